/*
 * Connects AddOrEditPartyActivity's annotated fields to the views of its layout and routes five
 * clickable views to onViewClicked. The constructor looks up each ID under a root view and casts
 * it to the field's type. For clickable views it also keeps the view and attaches a listener.
 * unbind() reverses all of this and can run only once, because it clears target and throws if
 * called again.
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

public class AddOrEditPartyActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null value marks the binding as released.
   */
  private AddOrEditPartyActivity target;

  /**
   * These five views are kept only so unbind() can remove the click listeners attached to them.
   */
  private View rlBackView;
  private View tvSubmitView;
  private View rlCateView;
  private View rlCharacterView;
  private View rlAgentView;

  @UiThread
  public AddOrEditPartyActivity_ViewBinding(AddOrEditPartyActivity target) {
    // Searches from the window's decor view, so setContentView must already have run, as it does
    // before ButterKnife.bind in onCreate.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrEditPartyActivity_ViewBinding(final AddOrEditPartyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the ID is absent from the layout.
    // castView then checks that the view is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    rlBackView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClicked,
    // which switches on the clicked view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a click handler are looked up and type-checked in a single call.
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
    target.ivAreaNext = Utils.findRequiredViewAsType(source, R.id.iv_area_next, "field 'ivAreaNext'", ImageView.class);
    target.tvCate = Utils.findRequiredViewAsType(source, R.id.tv_cate, "field 'tvCate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_cate, "field 'rlCate' and method 'onViewClicked'");
    target.rlCate = Utils.castView(view, R.id.rl_cate, "field 'rlCate'", RelativeLayout.class);
    rlCateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivCharacterNext = Utils.findRequiredViewAsType(source, R.id.iv_character_next, "field 'ivCharacterNext'", ImageView.class);
    target.tvCharacter = Utils.findRequiredViewAsType(source, R.id.tv_character, "field 'tvCharacter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_character, "field 'rlCharacter' and method 'onViewClicked'");
    target.rlCharacter = Utils.castView(view, R.id.rl_character, "field 'rlCharacter'", RelativeLayout.class);
    rlCharacterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTip1 = Utils.findRequiredViewAsType(source, R.id.tv_tip1, "field 'tvTip1'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.tvTip2 = Utils.findRequiredViewAsType(source, R.id.tv_tip2, "field 'tvTip2'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.tvTip3 = Utils.findRequiredViewAsType(source, R.id.tv_tip3, "field 'tvTip3'", TextView.class);
    target.etCard = Utils.findRequiredViewAsType(source, R.id.et_card, "field 'etCard'", EditText.class);
    target.ivAgentNext = Utils.findRequiredViewAsType(source, R.id.iv_agent_next, "field 'ivAgentNext'", ImageView.class);
    target.tvAgent = Utils.findRequiredViewAsType(source, R.id.tv_agent, "field 'tvAgent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_agent, "field 'rlAgent' and method 'onViewClicked'");
    target.rlAgent = Utils.castView(view, R.id.rl_agent, "field 'rlAgent'", RelativeLayout.class);
    rlAgentView = view;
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
    // Copying target and clearing the field first means a second unbind() hits the null check and
    // throws.
    AddOrEditPartyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding its views after unbinding.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvSubmit = null;
    target.ivAreaNext = null;
    target.tvCate = null;
    target.rlCate = null;
    target.ivCharacterNext = null;
    target.tvCharacter = null;
    target.rlCharacter = null;
    target.tvTip1 = null;
    target.etName = null;
    target.tvTip2 = null;
    target.etAddress = null;
    target.tvTip3 = null;
    target.etCard = null;
    target.ivAgentNext = null;
    target.tvAgent = null;
    target.rlAgent = null;

    // Each listener captures target, so removing them drops the views' references back to the
    // activity.
    rlBackView.setOnClickListener(null);
    rlBackView = null;
    tvSubmitView.setOnClickListener(null);
    tvSubmitView = null;
    rlCateView.setOnClickListener(null);
    rlCateView = null;
    rlCharacterView.setOnClickListener(null);
    rlCharacterView = null;
    rlAgentView.setOnClickListener(null);
    rlAgentView = null;
  }
}
