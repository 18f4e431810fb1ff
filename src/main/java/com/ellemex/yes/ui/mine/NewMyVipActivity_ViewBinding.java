/*
 * Assigns NewMyVipActivity's view fields from its layout. Clicks on ll_vip1, ll_vip2, tv_protocol,
 * rl_wx_pay, rl_alipay_pay, tv_confirm, rl_back and rl_balance_pay go to the activity's
 * onViewClicked(View). The first seven of those are also activity fields, while rl_balance_pay is
 * looked up only to attach its listener. Each clickable view is kept here so unbind can detach it
 * after nulling every activity field, and unbind throws if called twice.
 */
package com.ellemex.yes.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellemex.yes.R;

/**
 * Binds NewMyVipActivity's views and click handlers, and clears them again in unbind.
 */
public class NewMyVipActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null here means the bindings are already cleared.
     */
    private NewMyVipActivity target;

    private View llVip1View;

    private View llVip2View;

    private View tvProtocolView;

    private View rlWxPayView;

    private View rlAlipayPayView;

    private View tvConfirmView;

    private View rlBackView;

    /**
     * Holds the one clickable view with no matching activity field, so this reference is unbind's
     * only handle for removing its listener.
     */
    private View rlBalancePayView;

    @UiThread
    public NewMyVipActivity_ViewBinding(NewMyVipActivity target) {
        // The decor view is the lookup root, so the activity must have set its content view first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewMyVipActivity_ViewBinding(final NewMyVipActivity target, View source) {
        this.target = target;

        View view;
        // Every lookup is required: a missing id throws an IllegalStateException with the given
        // description, and a view of the wrong class throws during the cast.
        target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
        target.tvLeftTop = Utils.findRequiredViewAsType(source, R.id.tv_left_top, "field 'tvLeftTop'", TextView.class);
        target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
        target.tvVip1 = Utils.findRequiredViewAsType(source, R.id.tv_vip1, "field 'tvVip1'", TextView.class);
        target.tvVip1Price = Utils.findRequiredViewAsType(source, R.id.tv_vip1_price, "field 'tvVip1Price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_vip1, "field 'llVip1' and method 'onViewClicked'");
        target.llVip1 = Utils.castView(view, R.id.ll_vip1, "field 'llVip1'", LinearLayout.class);
        llVip1View = view;
        // All the DebouncingOnClickListener instances share ButterKnife's static enabled flag. One
        // accepted click blocks every bound click until the main thread's next posted task
        // re-enables them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All eight listeners pass the clicked view to one method, so the activity must
                // tell the eight sources apart from the view it receives.
                target.onViewClicked(p0);
            }
        });
        target.tvVip2 = Utils.findRequiredViewAsType(source, R.id.tv_vip2, "field 'tvVip2'", TextView.class);
        target.tvVip2Price = Utils.findRequiredViewAsType(source, R.id.tv_vip2_price, "field 'tvVip2Price'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_vip2, "field 'llVip2' and method 'onViewClicked'");
        target.llVip2 = Utils.castView(view, R.id.ll_vip2, "field 'llVip2'", LinearLayout.class);
        llVip2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol, "field 'tvProtocol' and method 'onViewClicked'");
        target.tvProtocol = Utils.castView(view, R.id.tv_protocol, "field 'tvProtocol'", TextView.class);
        tvProtocolView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The check icons, logos and labels here are display-only fields with no listeners.
        target.ivWxCheck = Utils.findRequiredViewAsType(source, R.id.iv_wx_check, "field 'ivWxCheck'", ImageView.class);
        target.ivAlipayCheck = Utils.findRequiredViewAsType(source, R.id.iv_alipay_check, "field 'ivAlipayCheck'", ImageView.class);
        target.ivBalanceCheck = Utils.findRequiredViewAsType(source, R.id.iv_balance_check, "field 'ivBalanceCheck'", ImageView.class);
        target.wxLogo = Utils.findRequiredViewAsType(source, R.id.wx_logo, "field 'wxLogo'", ImageView.class);
        target.tvWxText = Utils.findRequiredViewAsType(source, R.id.tv_wx_text, "field 'tvWxText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_wx_pay, "field 'rlWxPay' and method 'onViewClicked'");
        target.rlWxPay = Utils.castView(view, R.id.rl_wx_pay, "field 'rlWxPay'", RelativeLayout.class);
        rlWxPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.alipayLogo = Utils.findRequiredViewAsType(source, R.id.alipay_logo, "field 'alipayLogo'", ImageView.class);
        target.tvAlipayText = Utils.findRequiredViewAsType(source, R.id.tv_alipay_text, "field 'tvAlipayText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_alipay_pay, "field 'rlAlipayPay' and method 'onViewClicked'");
        target.rlAlipayPay = Utils.castView(view, R.id.rl_alipay_pay, "field 'rlAlipayPay'", RelativeLayout.class);
        rlAlipayPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_totalPrice, "field 'tvTotalPrice'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
        target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
        tvConfirmView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_right and tv_title are bound as plain fields here, without listeners.
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_head_icon, "field 'ivHeadIcon'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
        target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
        // The description names only the method, because no activity field receives this view.
        view = Utils.findRequiredView(source, R.id.rl_balance_pay, "method 'onViewClicked'");
        rlBalancePayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewMyVipActivity target = this.target;
        // Throws on a second unbind; target is nulled right after the check, so only the first
        // call proceeds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears all twenty-eight view fields assigned in the constructor; rl_balance_pay has no
        // field to clear.
        target.ivLeft = null;
        target.tvLeftTop = null;
        target.ivRight = null;
        target.tvVip1 = null;
        target.tvVip1Price = null;
        target.llVip1 = null;
        target.tvVip2 = null;
        target.tvVip2Price = null;
        target.llVip2 = null;
        target.tvProtocol = null;
        target.ivWxCheck = null;
        target.ivAlipayCheck = null;
        target.ivBalanceCheck = null;
        target.wxLogo = null;
        target.tvWxText = null;
        target.rlWxPay = null;
        target.alipayLogo = null;
        target.tvAlipayText = null;
        target.rlAlipayPay = null;
        target.tvTotalPrice = null;
        target.tvConfirm = null;
        target.rlBack = null;
        target.tvRight = null;
        target.tvTitle = null;
        target.ivHeadIcon = null;
        target.tvName = null;
        target.tvPhone = null;
        target.tvDate = null;

        // Then detaches the eight listeners, rl_balance_pay's included, and drops the held views
        // so none keeps a reference to the activity.
        llVip1View.setOnClickListener(null);
        llVip1View = null;
        llVip2View.setOnClickListener(null);
        llVip2View = null;
        tvProtocolView.setOnClickListener(null);
        tvProtocolView = null;
        rlWxPayView.setOnClickListener(null);
        rlWxPayView = null;
        rlAlipayPayView.setOnClickListener(null);
        rlAlipayPayView = null;
        tvConfirmView.setOnClickListener(null);
        tvConfirmView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        rlBalancePayView.setOnClickListener(null);
        rlBalancePayView = null;
    }
}
