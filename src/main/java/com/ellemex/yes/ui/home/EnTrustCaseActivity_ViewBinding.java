/*
 * Connects the activity's layout to its fields and click handler. Each view is looked up by id
 * under the given root, cast and written into the activity. The five clickable views (back,
 * submit, service row, category row, add photo) get a debouncing listener that calls
 * onViewClicked. References to those five are kept here so unbind can detach their listeners;
 * unbind also nulls every field it set and can run only once.
 */
package com.ellemex.yes.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellemex.yes.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class EnTrustCaseActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the bindings as already cleared.
   */
  private EnTrustCaseActivity target;

  /**
   * The clickable views are kept only so unbind can remove their listeners.
   */
  private View rlBackView;

  private View tvSubmitView;

  private View rlFwlxView;

  private View rlAjlxView;

  private View ivAddPhotoView;

  @UiThread
  public EnTrustCaseActivity_ViewBinding(EnTrustCaseActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnTrustCaseActivity_ViewBinding(final EnTrustCaseActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from the layout, so
    // a dropped view is reported by field and method name.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // All five listeners forward to the same onViewClicked, which switches on the view id; the
    // debouncing wrapper ignores further clicks until a re-enable, posted after the current click,
    // has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views that are not clickable are found and cast in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivNext1 = Utils.findRequiredViewAsType(source, R.id.iv_next1, "field 'ivNext1'", ImageView.class);
    target.tvFwlx = Utils.findRequiredViewAsType(source, R.id.tv_fwlx, "field 'tvFwlx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fwlx, "field 'rlFwlx' and method 'onViewClicked'");
    target.rlFwlx = Utils.castView(view, R.id.rl_fwlx, "field 'rlFwlx'", RelativeLayout.class);
    rlFwlxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivNext2 = Utils.findRequiredViewAsType(source, R.id.iv_next2, "field 'ivNext2'", ImageView.class);
    target.tvAjlx = Utils.findRequiredViewAsType(source, R.id.tv_ajlx, "field 'tvAjlx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ajlx, "field 'rlAjlx' and method 'onViewClicked'");
    target.rlAjlx = Utils.castView(view, R.id.rl_ajlx, "field 'rlAjlx'", RelativeLayout.class);
    rlAjlxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
    target.easyrecycleviewImg = Utils.findRequiredViewAsType(source, R.id.easyrecycleview_img, "field 'easyrecycleviewImg'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onViewClicked'");
    target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
    ivAddPhotoView = view;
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
    EnTrustCaseActivity target = this.target;
    // A second call throws instead of silently repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvSubmit = null;
    target.ivNext1 = null;
    target.tvFwlx = null;
    target.rlFwlx = null;
    target.ivNext2 = null;
    target.tvAjlx = null;
    target.rlAjlx = null;
    target.etMoney = null;
    target.etDes = null;
    target.easyrecycleviewImg = null;
    target.ivAddPhoto = null;

    // Listeners are removed so the views no longer reference this binding or its activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    rlFwlxView.setOnClickListener(null);
    rlFwlxView = null;
    rlAjlxView.setOnClickListener(null);
    rlAjlxView = null;
    ivAddPhotoView.setOnClickListener(null);
    ivAddPhotoView = null;
  }
}
