/*
 * Connects the activity's annotated fields and click handler to its layout. The constructor looks
 * up each view by id, casts it to the field's type, and assigns it. Five views also get a
 * debouncing click listener that forwards to onViewClicked, and those views are kept so unbind can
 * detach their listeners. unbind clears the fields and listeners, and may run only once per
 * binding.
 */
package com.ellemex.yes.ui.mine;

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

public class AddOrEditReceptionRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private AddOrEditReceptionRecordActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can remove those listeners.
   */
  private View rlBackView;
  private View tlChooseTime1View;
  private View tlChooseTimeView;
  private View tvAddView;
  private View ivAddPhotoView;

  @UiThread
  public AddOrEditReceptionRecordActivity_ViewBinding(AddOrEditReceptionRecordActivity target) {
    // Binds against the activity's decor view, so any view in its window can be found by id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrEditReceptionRecordActivity_ViewBinding(final AddOrEditReceptionRecordActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so a missing view can be reported
    // against the code that needs it.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous tap has been handled.
    // It then passes the clicked view on, so onViewClicked can switch on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvDsrTip = Utils.findRequiredViewAsType(source, R.id.tv_dsr_tip, "field 'tvDsrTip'", TextView.class);
    target.etDsrName = Utils.findRequiredViewAsType(source, R.id.et_dsr_name, "field 'etDsrName'", EditText.class);
    target.tvTimeTip1 = Utils.findRequiredViewAsType(source, R.id.tv_time_tip1, "field 'tvTimeTip1'", TextView.class);
    target.tvTime1 = Utils.findRequiredViewAsType(source, R.id.tv_time1, "field 'tvTime1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tl_choose_time1, "field 'tlChooseTime1' and method 'onViewClicked'");
    target.tlChooseTime1 = Utils.castView(view, R.id.tl_choose_time1, "field 'tlChooseTime1'", RelativeLayout.class);
    tlChooseTime1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'tvTimeTip'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tl_choose_time, "field 'tlChooseTime' and method 'onViewClicked'");
    target.tlChooseTime = Utils.castView(view, R.id.tl_choose_time, "field 'tlChooseTime'", RelativeLayout.class);
    tlChooseTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSuggest = Utils.findRequiredViewAsType(source, R.id.et_suggest, "field 'etSuggest'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.easyrecycleviewImg = Utils.findRequiredViewAsType(source, R.id.easyrecycleview_img, "field 'easyrecycleviewImg'", EasyRecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onViewClicked'");
    target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
    ivAddPhotoView = view;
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
    AddOrEditReceptionRecordActivity target = this.target;
    // Guards against unbinding twice; this.target is nulled first so the guard holds for every
    // later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvDsrTip = null;
    target.etDsrName = null;
    target.tvTimeTip1 = null;
    target.tvTime1 = null;
    target.tlChooseTime1 = null;
    target.tvTimeTip = null;
    target.tvTime = null;
    target.tlChooseTime = null;
    target.etSuggest = null;
    target.tvAdd = null;
    target.easyrecycleviewImg = null;
    target.ivAddPhoto = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tlChooseTime1View.setOnClickListener(null);
    tlChooseTime1View = null;
    tlChooseTimeView.setOnClickListener(null);
    tlChooseTimeView = null;
    tvAddView.setOnClickListener(null);
    tvAddView = null;
    ivAddPhotoView.setOnClickListener(null);
    ivAddPhotoView = null;
  }
}
