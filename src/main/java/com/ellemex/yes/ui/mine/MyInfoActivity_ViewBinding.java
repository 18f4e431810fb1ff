/*
 * Connects MyInfoActivity's fields to the views in its layout and routes clicks from seven of them
 * to the activity's single onViewClicked(View). The constructor looks up each id under the given
 * root view, casts it and assigns the matching target field. The views that take clicks are also
 * kept in this class's own fields so unbind can later remove their listeners. unbind nulls every
 * target field, then detaches and drops those listeners, and refuses a second call.
 */
package com.ellemex.yes.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellemex.yes.R;

/**
 * Binds MyInfoActivity's views and click handlers, and clears them again in unbind.
 */
public class MyInfoActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private MyInfoActivity target;

    /**
     * Kept only so unbind can remove this view's click listener; the other listener-holding fields
     * below serve the same purpose.
     */
    private View rlBackView;

    private View saveView;

    private View rlGenderView;

    private View rlAreaView;

    private View rlSosView;

    private View rlAvatarView;

    private View rlCertifyView;

    @UiThread
    public MyInfoActivity_ViewBinding(MyInfoActivity target) {
        // Uses the window's decor view as the search root, so the activity's content view must
        // already be set when this runs, or the required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws an IllegalStateException naming this description if the id is
        // missing under source, so a layout without it fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // Each clickable view gets its own DebouncingOnClickListener. These share one static
        // enabled flag, so after a click every bound click is ignored until the main thread next
        // runs a posted task, which drops double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All seven clickable views call the same method with the clicked view, so the
                // activity has to tell them apart from the view it receives.
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are fetched and cast in one step; findRequiredViewAsType
        // also throws if the view is not of the given class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.save, "field 'save' and method 'onViewClicked'");
        target.save = Utils.castView(view, R.id.save, "field 'save'", TextView.class);
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_gender, "field 'rlGender' and method 'onViewClicked'");
        target.rlGender = Utils.castView(view, R.id.rl_gender, "field 'rlGender'", RelativeLayout.class);
        rlGenderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlEmail = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rlEmail'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.rl_area, "field 'rlArea' and method 'onViewClicked'");
        target.rlArea = Utils.castView(view, R.id.rl_area, "field 'rlArea'", RelativeLayout.class);
        rlAreaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rlYear = Utils.findRequiredViewAsType(source, R.id.rl_year, "field 'rlYear'", RelativeLayout.class);
        target.rlFaceFee = Utils.findRequiredViewAsType(source, R.id.rl_face_fee, "field 'rlFaceFee'", RelativeLayout.class);
        target.etFaceFee = Utils.findRequiredViewAsType(source, R.id.et_face_fee, "field 'etFaceFee'", EditText.class);
        view = Utils.findRequiredView(source, R.id.rl_sos, "field 'rlSos' and method 'onViewClicked'");
        target.rlSos = Utils.castView(view, R.id.rl_sos, "field 'rlSos'", RelativeLayout.class);
        rlSosView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTypeUserinfo = Utils.findRequiredViewAsType(source, R.id.ll_type_userinfo, "field 'llTypeUserinfo'", LinearLayout.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", ImageView.class);
        target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
        target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'etUserName'", EditText.class);
        target.etID = Utils.findRequiredViewAsType(source, R.id.et_ID, "field 'etID'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
        target.et_address_detail = Utils.findRequiredViewAsType(source, R.id.et_address_detail, "field 'et_address_detail'", EditText.class);
        target.etPersonDetail = Utils.findRequiredViewAsType(source, R.id.et_person_detail, "field 'etPersonDetail'", EditText.class);
        target.etLawerYear = Utils.findRequiredViewAsType(source, R.id.et_lawer_year, "field 'etLawerYear'", EditText.class);
        target.ivHeadIcon = Utils.findRequiredViewAsType(source, R.id.iv_headIcon, "field 'ivHeadIcon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_avatar, "field 'rlAvatar' and method 'onViewClicked'");
        target.rlAvatar = Utils.castView(view, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
        rlAvatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivGenderNext = Utils.findRequiredViewAsType(source, R.id.iv_gender_next, "field 'ivGenderNext'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.rl_certify, "field 'rlCertify' and method 'onViewClicked'");
        target.rlCertify = Utils.castView(view, R.id.rl_certify, "field 'rlCertify'", RelativeLayout.class);
        rlCertifyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_year_limit = Utils.findRequiredViewAsType(source, R.id.rl_year_limit, "field 'rl_year_limit'", RelativeLayout.class);
        target.tvCertifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_certify_status, "field 'tvCertifyStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyInfoActivity target = this.target;
        // A second unbind finds target already null and throws, so callers must unbind only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so the check above catches any later call.
        this.target = null;

        // Nulls every field the constructor assigned on the activity, so the activity stops
        // holding these views after unbind.
        target.rlBack = null;
        target.tvTitle = null;
        target.save = null;
        target.rlGender = null;
        target.rlEmail = null;
        target.rlArea = null;
        target.rlYear = null;
        target.rlFaceFee = null;
        target.etFaceFee = null;
        target.rlSos = null;
        target.llTypeUserinfo = null;
        target.ivNext = null;
        target.tvGender = null;
        target.etUserName = null;
        target.etID = null;
        target.etPhone = null;
        target.tvArea = null;
        target.et_address_detail = null;
        target.etPersonDetail = null;
        target.etLawerYear = null;
        target.ivHeadIcon = null;
        target.rlAvatar = null;
        target.ivGenderNext = null;
        target.rlCertify = null;
        target.rl_year_limit = null;
        target.tvCertifyStatus = null;

        // Removing the listeners drops their references to the activity; the view references held
        // here are then released.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        saveView.setOnClickListener(null);
        saveView = null;
        rlGenderView.setOnClickListener(null);
        rlGenderView = null;
        rlAreaView.setOnClickListener(null);
        rlAreaView = null;
        rlSosView.setOnClickListener(null);
        rlSosView = null;
        rlAvatarView.setOnClickListener(null);
        rlAvatarView = null;
        rlCertifyView.setOnClickListener(null);
        rlCertifyView = null;
    }
}
