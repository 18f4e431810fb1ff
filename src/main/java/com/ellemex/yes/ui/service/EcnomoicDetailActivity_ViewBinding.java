/*
 * Wires EcnomoicDetailActivity's view fields to views found under a root view, routes clicks on
 * three of them to the activity's onViewClicked, and undoes all of it in unbind. The two
 * constructors share one path, and the one-argument form searches from the activity window's decor
 * view. Each lookup goes through Utils with a description string that names the field, and that
 * string appears in the error when a required id is missing or has the wrong type. Binding must
 * finish before the activity reads its fields, and unbind can succeed only once.
 */
package com.ellemex.yes.ui.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellemex.yes.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

public class EcnomoicDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can null the activity's fields; it becomes null after unbind, which marks
   * the binding as cleared.
   */
  private EcnomoicDetailActivity target;

  /**
   * The three View fields keep the clickable views so unbind can detach their listeners:
   * view2131231136 holds rl_back, view2131231325 holds tl_choose_score and view2131231348 holds
   * tv_add.
   */
  private View view2131231136;

  private View view2131231348;

  private View view2131231325;

  @UiThread
  public EcnomoicDetailActivity_ViewBinding(EcnomoicDetailActivity target) {
    // Searching from the decor view means every id below must already be in the window's content,
    // so this needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EcnomoicDetailActivity_ViewBinding(final EcnomoicDetailActivity target, View source) {
    this.target = target;

    View view;
    // One lookup both feeds the field cast and gets the listener, so its description names both
    // the field and the method.
    view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
    target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
    view2131231136 = view;
    // All three clickable views pass the clicked view to the same onViewClicked, which can tell
    // them apart only by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Plain fields need only a typed lookup; a missing id or a view of another class stops binding
    // with an exception that names the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvNextTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_next_time_tip, "field 'tvNextTimeTip'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    target.tlChooseNextTime = Utils.findRequiredViewAsType(source, R.id.tl_choose_next_time, "field 'tlChooseNextTime'", RelativeLayout.class);
    target.tvTitleTip = Utils.findRequiredViewAsType(source, R.id.tv_title_tip, "field 'tvTitleTip'", TextView.class);
    target.tvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'tvTitleText'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
    target.tvSuggest = Utils.findRequiredViewAsType(source, R.id.tv_suggest, "field 'tvSuggest'", TextView.class);
    target.easyrecycleview = Utils.findRequiredViewAsType(source, R.id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
    target.tvTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'tvTimeTip'", TextView.class);
    target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tl_choose_score, "field 'tlChooseScore' and method 'onViewClicked'");
    target.tlChooseScore = Utils.castView(view, R.id.tl_choose_score, "field 'tlChooseScore'", RelativeLayout.class);
    view2131231325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
    target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
    view2131231348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llPub = Utils.findRequiredViewAsType(source, R.id.ll_pub, "field 'llPub'", LinearLayout.class);
    target.llProcess = Utils.findRequiredViewAsType(source, R.id.ll_process, "field 'llProcess'", LinearLayout.class);
    target.llCommentBottom = Utils.findRequiredViewAsType(source, R.id.ll_comment_bottom, "field 'llCommentBottom'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared so the steps below still reach the activity; a
    // second call finds null and throws.
    EcnomoicDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so any code that reads them
    // after unbind sees null.
    target.rlBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvNextTimeTip = null;
    target.tvNo = null;
    target.tlChooseNextTime = null;
    target.tvTitleTip = null;
    target.tvTitleText = null;
    target.tvDes = null;
    target.tvSuggest = null;
    target.easyrecycleview = null;
    target.tvTimeTip = null;
    target.tvScore = null;
    target.tlChooseScore = null;
    target.etComment = null;
    target.tvAdd = null;
    target.llPub = null;
    target.llProcess = null;
    target.llCommentBottom = null;

    // Removing the listeners means a click after unbind no longer calls back into the activity.
    view2131231136.setOnClickListener(null);
    view2131231136 = null;
    view2131231325.setOnClickListener(null);
    view2131231325 = null;
    view2131231348.setOnClickListener(null);
    view2131231348 = null;
  }
}
