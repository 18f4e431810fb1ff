/*
 * Wires the views of AddCaseActivity's layout to its fields and sends clicks on seven of them to
 * one handler, then undoes that wiring. The constructor looks up each view by resource id under a
 * root view, casts it to the field's type and assigns it to the activity. Clickable views also get
 * a debouncing listener that calls target.onViewClicked, so that method has to tell the views
 * apart by id. unbind may run only once; after it the activity's view fields are null and the
 * listeners are removed.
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

public class AddCaseActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value here is how unbind detects a second
   * call.
   */
  private AddCaseActivity target;

  /**
   * Each view* field keeps its own reference to a clickable view, so unbind can still remove the
   * listener after the matching activity field has been set to null.
   */
  private View viewRlBack;

  private View viewTvSubmit;

  private View viewRlFwlx;

  private View viewRlAjlx;

  private View viewRlWtr;

  private View viewRlLs;

  private View viewIvAddPhoto;

  /**
   * Uses the window's decor view as the lookup root, so the activity's layout must already be set
   * with setContentView before this runs; otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public AddCaseActivity_ViewBinding(AddCaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Each findRequiredView or findRequiredViewAsType throws if the id
   * is missing under source, and castView throws if the view is not of the expected class. The
   * quoted description only names the field and method in that error message. Binding stops at the
   * first failure, and fields assigned before it stay set.
   */
  @UiThread
  public AddCaseActivity_ViewBinding(final AddCaseActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    viewRlBack = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted reset runs on the main
    // thread, so a fast double tap calls onViewClicked once; v is the clicked view, and the
    // activity switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Display-only views are looked up and cast in one step and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
    target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
    viewTvSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNext1 = Utils.findRequiredViewAsType(source, R.id.iv_next1, "field 'ivNext1'", ImageView.class);
    target.tvFwlx = Utils.findRequiredViewAsType(source, R.id.tv_fwlx, "field 'tvFwlx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_fwlx, "field 'rlFwlx' and method 'onViewClicked'");
    target.rlFwlx = Utils.castView(view, R.id.rl_fwlx, "field 'rlFwlx'", RelativeLayout.class);
    viewRlFwlx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNext2 = Utils.findRequiredViewAsType(source, R.id.iv_next2, "field 'ivNext2'", ImageView.class);
    target.tvAjlx = Utils.findRequiredViewAsType(source, R.id.tv_ajlx, "field 'tvAjlx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ajlx, "field 'rlAjlx' and method 'onViewClicked'");
    target.rlAjlx = Utils.castView(view, R.id.rl_ajlx, "field 'rlAjlx'", RelativeLayout.class);
    viewRlAjlx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNext3 = Utils.findRequiredViewAsType(source, R.id.iv_next3, "field 'ivNext3'", ImageView.class);
    target.tvWtr = Utils.findRequiredViewAsType(source, R.id.tv_wtr, "field 'tvWtr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_wtr, "field 'rlWtr' and method 'onViewClicked'");
    target.rlWtr = Utils.castView(view, R.id.rl_wtr, "field 'rlWtr'", RelativeLayout.class);
    viewRlWtr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivNext4 = Utils.findRequiredViewAsType(source, R.id.iv_next4, "field 'ivNext4'", ImageView.class);
    target.tvLs = Utils.findRequiredViewAsType(source, R.id.tv_ls, "field 'tvLs'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_ls, "field 'rlLs' and method 'onViewClicked'");
    target.rlLs = Utils.castView(view, R.id.rl_ls, "field 'rlLs'", RelativeLayout.class);
    viewRlLs = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two edit fields and the image list are bound without listeners; the activity reads their
    // content itself.
    target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", EditText.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
    target.easyrecycleviewImg = Utils.findRequiredViewAsType(source, R.id.easyrecycleview_img, "field 'easyrecycleviewImg'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onViewClicked'");
    target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
    viewIvAddPhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. Because target is cleared first, the guard
   * still holds if a later line fails.
   */
  @Override
  @CallSuper
  public void unbind() {
    AddCaseActivity target = this.target;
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
    target.ivNext3 = null;
    target.tvWtr = null;
    target.rlWtr = null;
    target.ivNext4 = null;
    target.tvLs = null;
    target.rlLs = null;
    target.etMoney = null;
    target.etDes = null;
    target.easyrecycleviewImg = null;
    target.ivAddPhoto = null;

    // The listeners capture the activity, so removing them stops the views from holding it; the
    // view* references are then dropped as well.
    viewRlBack.setOnClickListener(null);
    viewRlBack = null;
    viewTvSubmit.setOnClickListener(null);
    viewTvSubmit = null;
    viewRlFwlx.setOnClickListener(null);
    viewRlFwlx = null;
    viewRlAjlx.setOnClickListener(null);
    viewRlAjlx = null;
    viewRlWtr.setOnClickListener(null);
    viewRlWtr = null;
    viewRlLs.setOnClickListener(null);
    viewRlLs = null;
    viewIvAddPhoto.setOnClickListener(null);
    viewIvAddPhoto = null;
  }
}
