/*
 * Fills every @BindView field of ReceptionDetailActivity from a root view, and wires the back bar,
 * record and create views to its onViewClicked(View). All lookups happen during construction, so a
 * missing id or a wrong view type fails there rather than at first use. The three clickable views
 * are also kept in private fields so that unbind() can detach their listeners after nulling the
 * activity's fields. unbind() clears target first, which makes a second call throw.
 */
package com.ellemex.yes.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellemex.yes.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class ReceptionDetailActivity_ViewBinding implements Unbinder {
  private ReceptionDetailActivity target;

  /**
   * These three fields hold the clickable views only for unbind(); the activity's own fields are
   * nulled separately.
   */
  private View rlBackView;

  private View tvRecodeView;

  private View tvCreateView;

  @UiThread
  public ReceptionDetailActivity_ViewBinding(ReceptionDetailActivity target) {
    // Searches from the decor view, so all ids must be inside the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceptionDetailActivity_ViewBinding(final ReceptionDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, naming the field and the method from this
    // description. castView then checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // Each click passes the tapped view as p0, so onViewClicked(View) can switch on its id. The
    // debouncing listener drops further clicks until the main thread has run the reset it posts
    // after each click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Fields with no handler use findRequiredViewAsType, which finds and casts in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvDsrTip = Utils.findRequiredViewAsType(source, R.id.tv_dsr_tip, "field 'tvDsrTip'", TextView.class);
    target.etDsrName = Utils.findRequiredViewAsType(source, R.id.et_dsr_name, "field 'etDsrName'", TextView.class);
    target.tvAgeTip = Utils.findRequiredViewAsType(source, R.id.tv_age_tip, "field 'tvAgeTip'", TextView.class);
    target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", TextView.class);
    target.tvPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_phone_tip, "field 'tvPhoneTip'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.tvJsrTip = Utils.findRequiredViewAsType(source, R.id.tv_jsr_tip, "field 'tvJsrTip'", TextView.class);
    target.etJsrName = Utils.findRequiredViewAsType(source, R.id.et_jsr_name, "field 'etJsrName'", TextView.class);
    target.tvLawerTip = Utils.findRequiredViewAsType(source, R.id.tv_lawer_tip, "field 'tvLawerTip'", TextView.class);
    target.etLawerName = Utils.findRequiredViewAsType(source, R.id.et_lawer_name, "field 'etLawerName'", TextView.class);
    target.tvTypeTip = Utils.findRequiredViewAsType(source, R.id.tv_type_tip, "field 'tvTypeTip'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tlChooseType = Utils.findRequiredViewAsType(source, R.id.tl_choose_type, "field 'tlChooseType'", RelativeLayout.class);
    target.tvTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'tvTimeTip'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tlChooseTime = Utils.findRequiredViewAsType(source, R.id.tl_choose_time, "field 'tlChooseTime'", RelativeLayout.class);
    target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", TextView.class);
    target.etSupply = Utils.findRequiredViewAsType(source, R.id.et_supply, "field 'etSupply'", TextView.class);
    target.etSuggest = Utils.findRequiredViewAsType(source, R.id.et_suggest, "field 'etSuggest'", TextView.class);
    // The record view follows the back bar's pattern: it is cast, kept for unbind(), and given a
    // listener that forwards to onViewClicked(View).
    view = Utils.findRequiredView(source, R.id.tv_recode, "field 'tvRecode' and method 'onViewClicked'");
    target.tvRecode = Utils.castView(view, R.id.tv_recode, "field 'tvRecode'", TextView.class);
    tvRecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The create view is wired the same way and reaches the same switch in the activity.
    view = Utils.findRequiredView(source, R.id.tv_create, "field 'tvCreate' and method 'onViewClicked'");
    target.tvCreate = Utils.castView(view, R.id.tv_create, "field 'tvCreate'", TextView.class);
    tvCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // Both grids are bound here, before the activity's initData sets their layout managers and
    // adapters, because onCreate calls ButterKnife.bind first.
    target.easyrecycleview = Utils.findRequiredViewAsType(source, R.id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
    target.easyrecycleviewDes = Utils.findRequiredViewAsType(source, R.id.easyrecycleview_des, "field 'easyrecycleviewDes'", EasyRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReceptionDetailActivity target = this.target;
    // target is cleared before anything else, so a repeat call throws instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvDsrTip = null;
    target.etDsrName = null;
    target.tvAgeTip = null;
    target.etAge = null;
    target.tvPhoneTip = null;
    target.etPhone = null;
    target.tvJsrTip = null;
    target.etJsrName = null;
    target.tvLawerTip = null;
    target.etLawerName = null;
    target.tvTypeTip = null;
    target.tvType = null;
    target.tlChooseType = null;
    target.tvTimeTip = null;
    target.tvTime = null;
    target.tlChooseTime = null;
    target.etDes = null;
    target.etSupply = null;
    target.etSuggest = null;
    target.tvRecode = null;
    target.tvCreate = null;
    target.llBottom = null;
    target.easyrecycleview = null;
    target.easyrecycleviewDes = null;

    // Listeners are removed after the activity's fields are nulled. The private view references
    // make this possible even though the activity no longer holds the views.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvRecodeView.setOnClickListener(null);
    tvRecodeView = null;
    tvCreateView.setOnClickListener(null);
    tvCreateView = null;
  }
}
