/*
 * Looks up each view the activity needs under a root view, stores them in the activity's fields,
 * and sends clicks on six views to onViewClicked; unbind undoes both. The one-argument constructor
 * uses the window's decor view as the root, so it must run after setContentView. The six view
 * fields keep the clickable views so that unbind can remove their listeners, including those of
 * the two rows that have no field in the activity.
 */
package com.ellemex.yes.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellemex.yes.R;

public class EnoughActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private EnoughActivity target;

  private View view2131231136;

  private View view2131231133;

  private View view2131231222;

  private View view2131230786;

  private View view2131231160;

  private View view2131231161;

  @UiThread
  public EnoughActivity_ViewBinding(EnoughActivity target) {
    // Passes the decor view, so the lookups search the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnoughActivity_ViewBinding(final EnoughActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with a message naming the field and method when the layout lacks the
    // id, so a missing view fails at bind time rather than later as a null field.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    // castView checks that the view really is a RelativeLayout and throws, naming the field, if it
    // is not.
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131231136 = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap does
    // not call onViewClicked twice at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.alipayLogo = Utils.findRequiredViewAsType(source, R.id.alipay_logo, "field 'alipayLogo'", ImageView.class);
    target.tvAlipayText = Utils.findRequiredViewAsType(source, R.id.tv_alipay_text, "field 'tvAlipayText'", TextView.class);
    target.ivAlipayCheck = Utils.findRequiredViewAsType(source, R.id.iv_alipay_check, "field 'ivAlipayCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_alipay_pay, "field 'rlAlipayPay' and method 'onViewClicked'");
    target.rlAlipayPay = Utils.castView(view, R.id.rl_alipay_pay, "field 'rlAlipayPay'", RelativeLayout.class);
    view2131231133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.wxLogo = Utils.findRequiredViewAsType(source, R.id.wx_logo, "field 'wxLogo'", ImageView.class);
    target.tvWxText = Utils.findRequiredViewAsType(source, R.id.tv_wx_text, "field 'tvWxText'", TextView.class);
    target.ivWxCheck = Utils.findRequiredViewAsType(source, R.id.iv_wx_check, "field 'ivWxCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_wx_pay, "field 'rlWxPay' and method 'onViewClicked'");
    target.rlWxPay = Utils.castView(view, R.id.rl_wx_pay, "field 'rlWxPay'", RelativeLayout.class);
    view2131231222 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCnyTip = Utils.findRequiredViewAsType(source, R.id.tv_cny_tip, "field 'tvCnyTip'", TextView.class);
    target.etPayMoney = Utils.findRequiredViewAsType(source, R.id.et_pay_money, "field 'etPayMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.confirm_pay, "field 'confirmPay' and method 'onViewClicked'");
    target.confirmPay = Utils.castView(view, R.id.confirm_pay, "field 'confirmPay'", TextView.class);
    view2131230786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llIsregister = Utils.findRequiredViewAsType(source, R.id.ll_isregister, "field 'llIsregister'", LinearLayout.class);
    target.llCate = Utils.findRequiredViewAsType(source, R.id.ll_cate, "field 'llCate'", LinearLayout.class);
    target.ivBalanceCheck = Utils.findRequiredViewAsType(source, R.id.iv_balance_check, "field 'ivBalanceCheck'", ImageView.class);
    target.ivInsureCheck = Utils.findRequiredViewAsType(source, R.id.iv_insure_check, "field 'ivInsureCheck'", ImageView.class);
    // The balance and insure rows get only a click binding and no field, so the activity reaches
    // them only through the id in onViewClicked.
    view = Utils.findRequiredView(source, R.id.rl_enough_balance, "method 'onViewClicked'");
    view2131231160 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_enough_insure, "method 'onViewClicked'");
    view2131231161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EnoughActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in the activity throws NullPointerException, so unbind
    // must come after the last view access.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.alipayLogo = null;
    target.tvAlipayText = null;
    target.ivAlipayCheck = null;
    target.rlAlipayPay = null;
    target.wxLogo = null;
    target.tvWxText = null;
    target.ivWxCheck = null;
    target.rlWxPay = null;
    target.tvCnyTip = null;
    target.etPayMoney = null;
    target.confirmPay = null;
    target.llIsregister = null;
    target.llCate = null;
    target.ivBalanceCheck = null;
    target.ivInsureCheck = null;

    // Removing each listener breaks the link from the view back to target through the anonymous
    // listener.
    view2131231136.setOnClickListener(null);
    view2131231136 = null;
    view2131231133.setOnClickListener(null);
    view2131231133 = null;
    view2131231222.setOnClickListener(null);
    view2131231222 = null;
    view2131230786.setOnClickListener(null);
    view2131230786 = null;
    view2131231160.setOnClickListener(null);
    view2131231160 = null;
    view2131231161.setOnClickListener(null);
    view2131231161 = null;
  }
}
