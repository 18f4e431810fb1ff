/*
 * Assigns LawerFragment's six bound views from the root view and sets all six back to null on
 * unbind. Each lookup is by resource id, with a field description used in the failure message.
 * unbind takes target, clears the field, and only then sets the views to null, so calling it twice
 * throws IllegalStateException instead of touching a released fragment.
 */
package com.ellemex.yes.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SegmentTabLayout;
import com.ellemex.yes.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class LawerFragment_ViewBinding implements Unbinder {
  private LawerFragment target;

  @UiThread
  public LawerFragment_ViewBinding(LawerFragment target, View source) {
    this.target = target;

    // Each findRequiredViewAsType call throws if the id is absent from the layout or the view has
    // a different type. The fragment never sees a missing view as null.
    target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.easyrecycleview = Utils.findRequiredViewAsType(source, R.id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
    target.segmentTablayout = Utils.findRequiredViewAsType(source, R.id.segment_tablayout, "field 'segmentTablayout'", SegmentTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LawerFragment target = this.target;
    // target is cleared before the views are, so any later unbind hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.easyrecycleview = null;
    target.segmentTablayout = null;
    target.viewpager = null;
  }
}
