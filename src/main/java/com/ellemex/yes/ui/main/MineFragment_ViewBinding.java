/*
 * Binds the views of a MineFragment's layout into its fields and routes taps on fourteen views to
 * its single onViewClicked(View) handler. The constructor does all the lookups and wiring at once
 * from a root view, and unbind() undoes it. Between the two, the class keeps the fragment and each
 * clickable view so their listeners can be removed later. The constructor must finish before
 * unbind() is called, and unbind() may run only once.
 */
package com.ellemex.yes.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellemex.yes.R.id;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Implements Unbinder so the caller can keep this object and call unbind() when the fragment's
 * views go away.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment from construction until unbind(); a null value means the bindings were
   * already cleared.
   */
  private MineFragment target;

  /**
   * Each of the fourteen view fields keeps a clickable view only so unbind() can detach its
   * listener, including the my-case view that has no matching fragment field.
   */
  private View viewMyWallet;

  private View viewMember;

  private View viewMyinfo;

  private View viewMyCommend;

  private View viewTocommend;

  private View viewSet;

  private View viewIcon;

  private View viewGoodAt;

  private View viewClassic;

  private View viewMyAdviser;

  private View viewMypacket;

  private View viewMymanager;

  private View viewMyOrder;

  private View viewMyCase;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // The quoted string only labels this binding in the exception message if the id is absent.
    target.tvMoney = Utils.findRequiredViewAsType(source, id.tv_money, "field 'tvMoney'", TextView.class);
    // For views that are both stored and clickable, the view is fetched untyped first so the same
    // reference can be cast into the fragment field, kept for unbind(), and given a listener.
    view = Utils.findRequiredView(source, id.ll_my_wallet, "field 'llMyWallet' and method 'onViewClicked'");
    // The cast checks that the view really is a LinearLayout and fails with the field name if it
    // is not.
    target.llMyWallet = Utils.castView(view, id.ll_my_wallet, "field 'llMyWallet'", LinearLayout.class);
    viewMyWallet = view;
    // A debouncing listener drops a tap that arrives while an earlier tap is still pending. Every
    // clickable view forwards to the same handler with the tapped view, so that view is the only
    // clue to which one was pressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only views such as this text are found and cast in one call and get no listener.
    target.tvMemberDate = Utils.findRequiredViewAsType(source, id.tv_member_date, "field 'tvMemberDate'", TextView.class);
    view = Utils.findRequiredView(source, id.ll_member, "field 'llMember' and method 'onViewClicked'");
    target.llMember = Utils.castView(view, id.ll_member, "field 'llMember'", LinearLayout.class);
    viewMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, id.rl_myinfo, "field 'rlMyinfo' and method 'onViewClicked'");
    target.rlMyinfo = Utils.castView(view, id.rl_myinfo, "field 'rlMyinfo'", RelativeLayout.class);
    viewMyinfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, id.rl_my_commend, "field 'rlMyCommend' and method 'onViewClicked'");
    target.rlMyCommend = Utils.castView(view, id.rl_my_commend, "field 'rlMyCommend'", RelativeLayout.class);
    viewMyCommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, id.rl_tocommend, "field 'rlTocommend' and method 'onViewClicked'");
    target.rlTocommend = Utils.castView(view, id.rl_tocommend, "field 'rlTocommend'", RelativeLayout.class);
    viewTocommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, id.rl_set, "field 'rlSet' and method 'onViewClicked'");
    target.rlSet = Utils.castView(view, id.rl_set, "field 'rlSet'", RelativeLayout.class);
    viewSet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIcon = Utils.findRequiredViewAsType(source, id.iv_icon, "field 'ivIcon'", ImageView.class);
    view = Utils.findRequiredView(source, id.rl_icon, "field 'rlIcon' and method 'onViewClicked'");
    target.rlIcon = Utils.castView(view, id.rl_icon, "field 'rlIcon'", RelativeLayout.class);
    viewIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, id.tv_name, "field 'tvName'", TextView.class);
    // The scroll view and refresh container are stored without listeners; any scroll or refresh
    // wiring lives in the fragment.
    target.scrollView = Utils.findRequiredViewAsType(source, id.scrollView, "field 'scrollView'", ScrollView.class);
    target.swipeContainer = Utils.findRequiredViewAsType(source, id.swipe_container, "field 'swipeContainer'", SwipeRefreshLayout.class);
    // This field and rl_classic keep underscore names, and the binding labels use those names
    // exactly.
    view = Utils.findRequiredView(source, id.rl_good_at, "field 'rl_good_at' and method 'onViewClicked'");
    target.rl_good_at = Utils.castView(view, id.rl_good_at, "field 'rl_good_at'", RelativeLayout.class);
    viewGoodAt = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, id.rl_classic, "field 'rl_classic' and method 'onViewClicked'");
    target.rl_classic = Utils.castView(view, id.rl_classic, "field 'rl_classic'", RelativeLayout.class);
    viewClassic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, id.rl_my_adviser, "field 'rlMyAdviser' and method 'onViewClicked'");
    target.rlMyAdviser = Utils.castView(view, id.rl_my_adviser, "field 'rlMyAdviser'", RelativeLayout.class);
    viewMyAdviser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAdviser = Utils.findRequiredViewAsType(source, id.tv_adviser, "field 'tvAdviser'", TextView.class);
    target.llTopInfo = Utils.findRequiredViewAsType(source, id.ll_top_info, "field 'llTopInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, id.rl_mypacket, "field 'rlMypacket' and method 'onViewClicked'");
    target.rlMypacket = Utils.castView(view, id.rl_mypacket, "field 'rlMypacket'", RelativeLayout.class);
    viewMypacket = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, id.rl_mymanager, "field 'rlMymanager' and method 'onViewClicked'");
    target.rlMymanager = Utils.castView(view, id.rl_mymanager, "field 'rlMymanager'", RelativeLayout.class);
    viewMymanager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, id.rl_my_order, "field 'rlMyOrder' and method 'onViewClicked'");
    target.rlMyOrder = Utils.castView(view, id.rl_my_order, "field 'rlMyOrder'", RelativeLayout.class);
    viewMyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivIsVip = Utils.findRequiredViewAsType(source, id.iv_is_vip, "field 'ivIsVip'", ImageView.class);
    target.easyrecycleview = Utils.findRequiredViewAsType(source, id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
    // This view is bound for clicks only: no fragment field receives it, so viewMyCase is the one
    // reference to it, and unbind() has no fragment field to clear for it.
    view = Utils.findRequiredView(source, id.rl_my_case, "method 'onViewClicked'");
    viewMyCase = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Subclasses that override unbind() must call this version so every field and listener is
   * released.
   */
  @CallSuper
  @Override
  public void unbind() {
    // The fragment is read into a local and the field is cleared before any other work. A second
    // call then fails fast on the null check instead of clearing an object that is already
    // unbound.
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 23 fragment fields assigned in the constructor are set back to null so the fragment no
    // longer holds references to views from the destroyed layout.
    target.tvMoney = null;
    target.llMyWallet = null;
    target.tvMemberDate = null;
    target.llMember = null;
    target.rlMyinfo = null;
    target.rlMyCommend = null;
    target.rlTocommend = null;
    target.rlSet = null;
    target.ivIcon = null;
    target.rlIcon = null;
    target.tvName = null;
    target.scrollView = null;
    target.swipeContainer = null;
    target.rl_good_at = null;
    target.rl_classic = null;
    target.rlMyAdviser = null;
    target.tvAdviser = null;
    target.llTopInfo = null;
    target.rlMypacket = null;
    target.rlMymanager = null;
    target.rlMyOrder = null;
    target.ivIsVip = null;
    target.easyrecycleview = null;

    // Each stored view has its listener removed before the reference is dropped. Otherwise the
    // view would keep a listener that points back at the fragment. These calls assume the
    // constructor completed, since every view field is set there.
    viewMyWallet.setOnClickListener(null);
    viewMyWallet = null;
    viewMember.setOnClickListener(null);
    viewMember = null;
    viewMyinfo.setOnClickListener(null);
    viewMyinfo = null;
    viewMyCommend.setOnClickListener(null);
    viewMyCommend = null;
    viewTocommend.setOnClickListener(null);
    viewTocommend = null;
    viewSet.setOnClickListener(null);
    viewSet = null;
    viewIcon.setOnClickListener(null);
    viewIcon = null;
    viewGoodAt.setOnClickListener(null);
    viewGoodAt = null;
    viewClassic.setOnClickListener(null);
    viewClassic = null;
    viewMyAdviser.setOnClickListener(null);
    viewMyAdviser = null;
    viewMypacket.setOnClickListener(null);
    viewMypacket = null;
    viewMymanager.setOnClickListener(null);
    viewMymanager = null;
    viewMyOrder.setOnClickListener(null);
    viewMyOrder = null;
    // The my-case view is handled last, in the same order it was bound.
    viewMyCase.setOnClickListener(null);
    viewMyCase = null;
  }
}
