/*
 * Connects GWPreCaseActivity's layout to its fields. The constructor looks up each view by id,
 * casts it to the field's type and stores it on the activity. Six of them also get a debounced
 * listener that passes the tapped view to the activity's single onViewClicked(View), and those six
 * views are also kept here. unbind runs once, after binding: it nulls the activity's fields,
 * removes the six listeners and drops the reference to the activity.
 */
package com.ellemex.yes.ui.gw;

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

/**
 * Binds GWPreCaseActivity's views and click handlers, and clears them again in unbind.
 */
public class GWPreCaseActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null value here is how a second unbind call is detected.
     */
    private GWPreCaseActivity target;

    /**
     * Each of these View fields holds a view that got a click listener from this binding, so
     * unbind can remove that listener; only the six clickable views have one.
     */
    private View rlServiceTypeView;

    private View rlServiceDateView;

    private View rlBackView;

    private View ivAddPhotoView;

    private View tvSubmitView;

    private View rlServiceLawView;

    @UiThread
    public GWPreCaseActivity_ViewBinding(GWPreCaseActivity target) {
        // With no source given, views are looked up from the window's decor view, so the
        // activity's content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GWPreCaseActivity_ViewBinding(final GWPreCaseActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the field, if the id is missing from the layout or
        // the view has another type, so a layout change fails at bind time instead of leaving a
        // null field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        // Clickable views are found once as a plain View, then cast for the field, remembered for
        // unbind and given a listener; the description names both the field and the method for the
        // error message.
        view = Utils.findRequiredView(source, R.id.rl_service_type, "field 'rlServiceType' and method 'onViewClicked'");
        target.rlServiceType = Utils.castView(view, R.id.rl_service_type, "field 'rlServiceType'", RelativeLayout.class);
        rlServiceTypeView = view;
        // DebouncingOnClickListener ignores further taps until the main thread has handled the
        // first, so a rapid double tap reaches onViewClicked once; the activity tells the views
        // apart by the View it is passed.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_service_date, "field 'rlServiceDate' and method 'onViewClicked'");
        target.rlServiceDate = Utils.castView(view, R.id.rl_service_date, "field 'rlServiceDate'", RelativeLayout.class);
        rlServiceDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views bound this way, such as rlServiceDuration, get no listener, so taps on them never
        // reach onViewClicked.
        target.rlServiceDuration = Utils.findRequiredViewAsType(source, R.id.rl_service_duration, "field 'rlServiceDuration'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.easyrecycleviewAddImg = Utils.findRequiredViewAsType(source, R.id.easyrecycleview_addImg, "field 'easyrecycleviewAddImg'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onViewClicked'");
        target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
        ivAddPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvServiceType = Utils.findRequiredViewAsType(source, R.id.tv_service_type, "field 'tvServiceType'", TextView.class);
        target.tvServiceDate = Utils.findRequiredViewAsType(source, R.id.tv_service_date, "field 'tvServiceDate'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        tvSubmitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etDuration = Utils.findRequiredViewAsType(source, R.id.et_duration, "field 'etDuration'", EditText.class);
        target.ivNext1 = Utils.findRequiredViewAsType(source, R.id.iv_next1, "field 'ivNext1'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_service_law, "field 'rlServiceLaw' and method 'onViewClicked'");
        target.rlServiceLaw = Utils.castView(view, R.id.rl_service_law, "field 'rlServiceLaw'", RelativeLayout.class);
        rlServiceLawView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvServiceLawer = Utils.findRequiredViewAsType(source, R.id.tv_service_lawer, "field 'tvServiceLawer'", TextView.class);
        target.ivNext2 = Utils.findRequiredViewAsType(source, R.id.iv_next2, "field 'ivNext2'", ImageView.class);
        target.etFee = Utils.findRequiredViewAsType(source, R.id.et_fee, "field 'etFee'", EditText.class);
        target.ivNext3 = Utils.findRequiredViewAsType(source, R.id.iv_next3, "field 'ivNext3'", ImageView.class);
        target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GWPreCaseActivity target = this.target;
        // A second call throws here instead of failing on the already-nulled view fields below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field stops the activity from holding its views after unbind, and any
        // later use of them fails as a null dereference.
        target.tvTitle = null;
        target.tvRight = null;
        target.rlServiceType = null;
        target.rlServiceDate = null;
        target.rlServiceDuration = null;
        target.rlBack = null;
        target.easyrecycleviewAddImg = null;
        target.ivAddPhoto = null;
        target.tvServiceType = null;
        target.tvServiceDate = null;
        target.tvSubmit = null;
        target.etDuration = null;
        target.ivNext1 = null;
        target.rlServiceLaw = null;
        target.tvServiceLawer = null;
        target.ivNext2 = null;
        target.etFee = null;
        target.ivNext3 = null;
        target.etDes = null;

        // Each anonymous listener holds the activity as target, so removing it breaks the link
        // from the view back to the activity.
        rlServiceTypeView.setOnClickListener(null);
        rlServiceTypeView = null;
        rlServiceDateView.setOnClickListener(null);
        rlServiceDateView = null;
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        ivAddPhotoView.setOnClickListener(null);
        ivAddPhotoView = null;
        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        rlServiceLawView.setOnClickListener(null);
        rlServiceLawView = null;
    }
}
