/*
 * Wires CaseDetailActivity's layout to its fields. Each view is looked up by id, cast and stored
 * on the activity, and seven views also get a debounced listener that passes the tapped view to
 * the activity's onViewClicked(View). Two of those seven, tv_chat_record and tv_right_list, have
 * no field on the activity and are bound only for their listener. unbind undoes all of this;
 * calling it a second time throws.
 */
package com.ellemex.yes.ui.home;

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

/**
 * Binds CaseDetailActivity's views and click handlers, and clears them again in unbind.
 */
public class CaseDetailActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value here is how a repeated unbind is detected.
     */
    private CaseDetailActivity target;

    /**
     * These seven views are kept only so unbind can remove the listeners set on them.
     */
    private View rlBackView;

    private View tvSubmitView;

    private View tvPayView;

    private View tvNextView;

    private View tvLookView;

    private View tvChatRecordView;

    private View tvRightListView;

    @UiThread
    public CaseDetailActivity_ViewBinding(CaseDetailActivity target) {
        // Views are looked up in the window's decor view, so the activity must have set its
        // content view before this is called.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CaseDetailActivity_ViewBinding(final CaseDetailActivity target, View source) {
        this.target = target;

        View view;
        // If rl_back is missing from the layout or is not a RelativeLayout, binding throws with a
        // message built from this description instead of leaving rlBack null.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // The debouncer ignores a second tap that comes before the main thread has handled the
        // first, so a double tap on back or pay calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that only display data are bound with findRequiredViewAsType and get no listener.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
        target.tvCounselor = Utils.findRequiredViewAsType(source, R.id.tv_counselor, "field 'tvCounselor'", TextView.class);
        target.tvLawer = Utils.findRequiredViewAsType(source, R.id.tv_lawer, "field 'tvLawer'", TextView.class);
        target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_createTime, "field 'tvCreateTime'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.easyrecycleview = Utils.findRequiredViewAsType(source, R.id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
        // The description uses tv_submit, the activity's field name with its underscore, so a
        // missing view is reported under the field's real name.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onViewClicked'");
        target.tv_submit = Utils.castView(view, R.id.tv_submit, "field 'tv_submit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onViewClicked'");
        target.tv_pay = Utils.castView(view, R.id.tv_pay, "field 'tv_pay'", TextView.class);
        tvPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'tvNext' and method 'onViewClicked'");
        target.tvNext = Utils.castView(view, R.id.tv_next, "field 'tvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_look, "field 'tvLook' and method 'onViewClicked'");
        target.tvLook = Utils.castView(view, R.id.tv_look, "field 'tvLook'", TextView.class);
        tvLookView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // tv_chat_record gets no field, but the view is still required, so a layout without it
        // makes binding throw here.
        view = Utils.findRequiredView(source, R.id.tv_chat_record, "method 'onViewClicked'");
        tvChatRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right_list, "method 'onViewClicked'");
        tvRightListView = view;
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
        CaseDetailActivity target = this.target;
        // A second call throws here instead of failing on the already-nulled view references
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Sixteen activity fields are nulled here; the two views that have only a listener leave
        // nothing to clear on the activity.
        target.rlBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvPrice = null;
        target.tvServiceType = null;
        target.tvCounselor = null;
        target.tvLawer = null;
        target.tvCreateTime = null;
        target.tvStatus = null;
        target.tvContent = null;
        target.easyrecycleview = null;
        target.tv_submit = null;
        target.tv_pay = null;
        target.llBottom = null;
        target.tvNext = null;
        target.tvLook = null;

        // Each of the seven listeners holds the activity, so removing them stops the views from
        // keeping it reachable.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvPayView.setOnClickListener(null);
        tvPayView = null;
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        tvLookView.setOnClickListener(null);
        tvLookView = null;
        tvChatRecordView.setOnClickListener(null);
        tvChatRecordView = null;
        tvRightListView.setOnClickListener(null);
        tvRightListView = null;
    }
}
