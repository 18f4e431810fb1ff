/*
 * Looks up each view the reception form uses from a root view and writes it into a field of the
 * target activity. Clicks on six of those views go to the activity's single onViewClicked method
 * through debouncing listeners: the back row, the type row, the time row, the add text, the
 * add-photo image and the add-description image. Those six views are also kept in fields of this
 * object so that unbind can detach their listeners later. Construction must come after the
 * activity's content view is set, because a required view that cannot be found makes the lookup
 * throw. unbind may run only once; after it, every view field of the activity that was filled here
 * is null.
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

/**
 * Binds AddOrEditReceptionActivity's views and click handlers, and clears them again in unbind.
 */
public class AddOrEditReceptionActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; unbind sets it to null, and that null is how a second
     * unbind is detected.
     */
    private AddOrEditReceptionActivity target;

    /**
     * This and the five fields below hold the views that got click listeners, each kept only so
     * unbind can remove its listener.
     */
    private View rlBackView;

    private View tlChooseTypeView;

    private View tlChooseTimeView;

    private View tvAddView;

    private View ivAddPhotoView;

    private View ivAddDesView;

    @UiThread
    public AddOrEditReceptionActivity_ViewBinding(AddOrEditReceptionActivity target) {
        // Uses the window's decor view as the search root so the whole activity layout is
        // searched; setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddOrEditReceptionActivity_ViewBinding(final AddOrEditReceptionActivity target,
            View source) {
        this.target = target;

        View view;
        // Each clickable view is found once and then cast to its field's type. The description
        // string names the field and method, so a missing or wrongly typed view fails with a
        // message saying which binding broke.
        view = Utils.findRequiredView(source, R.id.rl_back, "field 'rlBack' and method 'onViewClicked'");
        target.rlBack = Utils.castView(view, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        rlBackView = view;
        // The debouncing listener ignores further clicks from debounced views until the main
        // thread re-enables them, so a quick double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All six listeners call the same onViewClicked with the clicked view, so the
                // activity has to tell them apart by view id.
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are found and cast in one call; a missing id or a wrong
        // type throws here rather than leaving a null field.
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.etDsrName = Utils.findRequiredViewAsType(source, R.id.et_dsr_name, "field 'etDsrName'", EditText.class);
        target.etJsrName = Utils.findRequiredViewAsType(source, R.id.et_jsr_name, "field 'etJsrName'", EditText.class);
        target.etLawerName = Utils.findRequiredViewAsType(source, R.id.et_lawer_name, "field 'etLawerName'", EditText.class);
        target.etAge = Utils.findRequiredViewAsType(source, R.id.et_age, "field 'etAge'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tl_choose_type, "field 'tlChooseType' and method 'onViewClicked'");
        target.tlChooseType = Utils.castView(view, R.id.tl_choose_type, "field 'tlChooseType'", RelativeLayout.class);
        tlChooseTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The tip text views sit beside the inputs above; none of them is clickable, so none needs
        // a kept reference.
        target.tvDsrTip = Utils.findRequiredViewAsType(source, R.id.tv_dsr_tip, "field 'tvDsrTip'", TextView.class);
        target.tvJsrTip = Utils.findRequiredViewAsType(source, R.id.tv_jsr_tip, "field 'tvJsrTip'", TextView.class);
        target.tvLawerTip = Utils.findRequiredViewAsType(source, R.id.tv_lawer_tip, "field 'tvLawerTip'", TextView.class);
        target.tvAgeTip = Utils.findRequiredViewAsType(source, R.id.tv_age_tip, "field 'tvAgeTip'", TextView.class);
        target.tvPhoneTip = Utils.findRequiredViewAsType(source, R.id.tv_phone_tip, "field 'tvPhoneTip'", TextView.class);
        target.tvTypeTip = Utils.findRequiredViewAsType(source, R.id.tv_type_tip, "field 'tvTypeTip'", TextView.class);
        target.tvTimeTip = Utils.findRequiredViewAsType(source, R.id.tv_time_tip, "field 'tvTimeTip'", TextView.class);
        target.etDes = Utils.findRequiredViewAsType(source, R.id.et_des, "field 'etDes'", EditText.class);
        target.etSupply = Utils.findRequiredViewAsType(source, R.id.et_supply, "field 'etSupply'", EditText.class);
        target.etSuggest = Utils.findRequiredViewAsType(source, R.id.et_suggest, "field 'etSuggest'", EditText.class);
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
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'tvAdd' and method 'onViewClicked'");
        target.tvAdd = Utils.castView(view, R.id.tv_add, "field 'tvAdd'", TextView.class);
        tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The two recycler views are bound only as fields; their adapters and contents are left to
        // the activity.
        target.easyrecycleviewImg = Utils.findRequiredViewAsType(source, R.id.easyrecycleview_img, "field 'easyrecycleviewImg'", EasyRecyclerView.class);
        target.easyrecycleviewDes = Utils.findRequiredViewAsType(source, R.id.easyrecycleview_des, "field 'easyrecycleviewDes'", EasyRecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'ivAddPhoto' and method 'onViewClicked'");
        target.ivAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'ivAddPhoto'", ImageView.class);
        ivAddPhotoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_add_des, "field 'ivAddDes' and method 'onViewClicked'");
        target.ivAddDes = Utils.castView(view, R.id.iv_add_des, "field 'ivAddDes'", ImageView.class);
        ivAddDesView = view;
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
        AddOrEditReceptionActivity target = this.target;
        // The target is read and cleared first, so a second call throws IllegalStateException
        // instead of touching an already released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every filled field means the activity holds no views after unbinding; any later
        // read of these fields sees null.
        target.rlBack = null;
        target.tvRight = null;
        target.tvTitle = null;
        target.etDsrName = null;
        target.etJsrName = null;
        target.etLawerName = null;
        target.etAge = null;
        target.etPhone = null;
        target.tvType = null;
        target.tlChooseType = null;
        target.tvDsrTip = null;
        target.tvJsrTip = null;
        target.tvLawerTip = null;
        target.tvAgeTip = null;
        target.tvPhoneTip = null;
        target.tvTypeTip = null;
        target.tvTimeTip = null;
        target.etDes = null;
        target.etSupply = null;
        target.etSuggest = null;
        target.tvTime = null;
        target.tlChooseTime = null;
        target.tvAdd = null;
        target.easyrecycleviewImg = null;
        target.easyrecycleviewDes = null;
        target.ivAddPhoto = null;
        target.ivAddDes = null;

        // Listeners are removed through the views kept in this object, because the activity's
        // fields were nulled just above. Each anonymous listener holds the activity, so leaving
        // them attached would keep it reachable from the views.
        rlBackView.setOnClickListener(null);
        rlBackView = null;
        tlChooseTypeView.setOnClickListener(null);
        tlChooseTypeView = null;
        tlChooseTimeView.setOnClickListener(null);
        tlChooseTimeView = null;
        tvAddView.setOnClickListener(null);
        tvAddView = null;
        ivAddPhotoView.setOnClickListener(null);
        ivAddPhotoView = null;
        ivAddDesView.setOnClickListener(null);
        ivAddDesView = null;
    }
}
