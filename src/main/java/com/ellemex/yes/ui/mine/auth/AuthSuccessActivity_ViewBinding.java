/*
 * Wires AuthSuccessActivity's layout to its fields: each required view is looked up by id and cast
 * to the field's type. Debouncing click listeners go on the back row, the image row and the build
 * button, and all three forward the tapped view to onViewClicked so the activity can branch on its
 * id. The three clickable views are also kept in private fields, so unbind can remove their
 * listeners after nulling every bound field of the target.
 */
package com.ellemex.yes.ui.mine.auth;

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

public class AuthSuccessActivity_ViewBinding implements Unbinder {
  private AuthSuccessActivity target;

  /**
   * This and the next two fields hold the same views as the target's rlBack, rlBrower and tvBuild,
   * kept here because unbind nulls the target's copies first.
   */
  private View rlBackView;

  private View rlBrowerView;

  private View tvBuildView;

  @UiThread
  public AuthSuccessActivity_ViewBinding(AuthSuccessActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthSuccessActivity_ViewBinding(final AuthSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with the quoted description if the id is absent, so a layout without
    // rl_back fails at bind time rather than at first use.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener ignores a second tap that arrives in quick succession, so a fast
    // double tap on back is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // ivTime is bound as a TextView; findRequiredViewAsType checks the view against this class and
    // throws if the layout holds another type.
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", TextView.class);
    target.tvRealname = Utils.findRequiredViewAsType(source, R.id.tv_realname, "field 'tvRealname'", TextView.class);
    target.tvID = Utils.findRequiredViewAsType(source, R.id.tv_ID, "field 'tvID'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_brower, "field 'rlBrower' and method 'onViewClicked'");
    target.rlBrower = Utils.castView(view, R.id.rl_brower, "field 'rlBrower'", RelativeLayout.class);
    rlBrowerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_build, "field 'tvBuild' and method 'onViewClicked'");
    target.tvBuild = Utils.castView(view, R.id.tv_build, "field 'tvBuild'", TextView.class);
    tvBuildView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReseason = Utils.findRequiredViewAsType(source, R.id.tv_reseason, "field 'tvReseason'", TextView.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthSuccessActivity target = this.target;
    // target is cleared just below, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivTime = null;
    target.tvRealname = null;
    target.tvID = null;
    target.ivNext = null;
    target.rlBrower = null;
    target.tvBuild = null;
    target.tvReseason = null;
    target.ivImg = null;
    target.tvResult = null;
    target.llBottom = null;

    // Listeners are removed after the target's fields are nulled; the local view fields keep this
    // step possible.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    rlBrowerView.setOnClickListener(null);
    rlBrowerView = null;
    tvBuildView.setOnClickListener(null);
    tvBuildView = null;
  }
}
