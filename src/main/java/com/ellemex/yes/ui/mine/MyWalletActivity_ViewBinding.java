/*
 * Assigns MyWalletActivity's view fields from its layout and sends clicks on rl_back, tv_right,
 * tv_enough and tv_withdraw to the activity's onViewClicked(View). Those four views are also kept
 * here so unbind can remove their listeners after it nulls every activity field. unbind throws if
 * run twice.
 */
package com.ellemex.yes.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellemex.yes.R;

/**
 * Binds MyWalletActivity's views and click handlers, and clears them again in unbind.
 */
public class MyWalletActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value marks the bindings as already cleared.
     */
    private MyWalletActivity target;

    private View rlBackView;

    private View tvRightView;

    private View tvEnoughView;

    private View tvWithdrawView;

    @UiThread
    public MyWalletActivity_ViewBinding(MyWalletActivity target) {
        // Searches the window's decor view, so the activity's layout must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
        this.target = target;

        View view;
        // Throws an IllegalStateException carrying this description if rl_back is absent, so a
        // missing view fails at bind time.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // DebouncingOnClickListener instances share one static flag, so after any bound click,
        // further clicks are ignored until the next main-thread pass re-enables them.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // These three display fields take no clicks and are only looked up and cast.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvWithdrawNum = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_num, "field 'tvWithdrawNum'", TextView.class);
        target.tvInsureNum = Utils.findRequiredViewAsType(source, R.id.tv_insure_num, "field 'tvInsureNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_enough, "field 'tvEnough' and method 'onViewClicked'");
        target.tvEnough = Utils.castView(view, R.id.tv_enough, "field 'tvEnough'", TextView.class);
        tvEnoughView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_withdraw, "field 'tvWithdraw' and method 'onViewClicked'");
        target.tvWithdraw = Utils.castView(view, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
        tvWithdrawView = view;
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
        MyWalletActivity target = this.target;
        // Guards against a second unbind; target is nulled just after, so only the first call gets
        // past.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rlBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvMoney = null;
        target.tvWithdrawNum = null;
        target.tvInsureNum = null;
        target.tvEnough = null;
        target.tvWithdraw = null;

        // Listeners are removed after the activity fields are cleared, so the views no longer
        // point back to the activity.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvRightView.setOnClickListener(null);
        tvRightView = null;
        tvEnoughView.setOnClickListener(null);
        tvEnoughView = null;
        tvWithdrawView.setOnClickListener(null);
        tvWithdrawView = null;
    }
}
