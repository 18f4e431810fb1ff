/*
 * Fills HomeFragment's view fields from a source view by id and sends clicks on home_ll_sign to
 * onViewClicked; unbind undoes both. Each required lookup throws if the id is missing or the view
 * has the wrong type, and its message names the field.
 */
package com.ellemex.yes.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellemex.yes.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Holds the clicked view so unbind can remove its listener after the target's fields are nulled.
   */
  private View view2131230891;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.easyrecycleviewInfo = Utils.findRequiredViewAsType(source, R.id.easyrecycleview_info, "field 'easyrecycleviewInfo'", EasyRecyclerView.class);
    target.homeView = Utils.findRequiredView(source, R.id.home_view, "field 'homeView'");
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.home_ll_sign, "field 'homeLlSign' and method 'onViewClicked'");
    target.homeLlSign = Utils.castView(view, R.id.home_ll_sign, "field 'homeLlSign'", LinearLayout.class);
    view2131230891 = view;
    // DebouncingOnClickListener passes clicks on through doClick and filters rapid repeats.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.homeSearchln = Utils.findRequiredViewAsType(source, R.id.home_searchln, "field 'homeSearchln'", RelativeLayout.class);
    target.homeLn = Utils.findRequiredViewAsType(source, R.id.home_ln, "field 'homeLn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // target is cleared first, so a second unbind fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.easyrecycleviewInfo = null;
    target.homeView = null;
    target.ivSign = null;
    target.homeLlSign = null;
    target.homeSearchln = null;
    target.homeLn = null;

    view2131230891.setOnClickListener(null);
    view2131230891 = null;
  }
}
