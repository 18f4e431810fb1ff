/*
 * Binds NewHomeThirdFragment's list, its filter row with three sort containers, the labels t1 to
 * t3, the images iv1 to iv3 and the title bar. The fragment passes its inflated root as source.
 * Clicks on the three sort containers and on the search bar all go to the one onViewClicked, so
 * the fragment has to tell them apart by the clicked view's id. The search bar is bound for its
 * click only and gets no field. unbind nulls all fourteen fields and detaches the four listeners
 * through the references saved here.
 */
package com.ellemex.yes.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ellemex.yes.R;
import com.jude.easyrecyclerview.EasyRecyclerView;

/**
 * Binds NewHomeThirdFragment's views and click handlers, and clears them again in unbind.
 */
public class NewHomeThirdFragment_ViewBinding implements Unbinder {
    private NewHomeThirdFragment target;

    /**
     * Saved so unbind can remove the listener after the fragment's sort1 field is nulled;
     * sort2View and sort3View work the same way.
     */
    private View sort1View;

    private View sort2View;

    private View sort3View;

    /**
     * The only reference to the search bar, since the fragment has no field for it; unbind needs
     * it to remove the listener.
     */
    private View rlSearchView;

    @UiThread
    public NewHomeThirdFragment_ViewBinding(final NewHomeThirdFragment target, View source) {
        this.target = target;

        View view;
        // Every id here must be in the fragment's layout, or the lookup throws instead of binding
        // null.
        target.easyrecycleview = Utils.findRequiredViewAsType(source, R.id.easyrecycleview, "field 'easyrecycleview'", EasyRecyclerView.class);
        target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.sort1, "field 'sort1' and method 'onViewClicked'");
        target.sort1 = Utils.castView(view, R.id.sort1, "field 'sort1'", LinearLayout.class);
        sort1View = view;
        // All four listeners call the same method with the clicked view, so a new clickable view
        // must also be handled in the fragment's onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // t1 to t3 and iv1 to iv3 are bound without click handlers.
        target.t1 = Utils.findRequiredViewAsType(source, R.id.t_1, "field 't1'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sort2, "field 'sort2' and method 'onViewClicked'");
        target.sort2 = Utils.castView(view, R.id.sort2, "field 'sort2'", LinearLayout.class);
        sort2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.t2 = Utils.findRequiredViewAsType(source, R.id.t_2, "field 't2'", TextView.class);
        target.t3 = Utils.findRequiredViewAsType(source, R.id.t_3, "field 't3'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sort3, "field 'sort3' and method 'onViewClicked'");
        target.sort3 = Utils.castView(view, R.id.sort3, "field 'sort3'", LinearLayout.class);
        sort3View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
        target.rlBack = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rlBack'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        // The description names only the method, because no fragment field receives this view.
        view = Utils.findRequiredView(source, R.id.rl_search, "method 'onViewClicked'");
        rlSearchView = view;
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
        NewHomeThirdFragment target = this.target;
        // A second unbind fails here, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.easyrecycleview = null;
        target.llFilter = null;
        target.sort1 = null;
        target.t1 = null;
        target.sort2 = null;
        target.t2 = null;
        target.t3 = null;
        target.sort3 = null;
        target.iv1 = null;
        target.iv2 = null;
        target.iv3 = null;
        target.rlBack = null;
        target.tvTitle = null;
        target.tvRight = null;

        // The saved views are used because the fragment's own fields were nulled above, and
        // rlSearchView never had one.
        sort1View.setOnClickListener(null);
        sort1View = null;
        sort2View.setOnClickListener(null);
        sort2View = null;
        sort3View.setOnClickListener(null);
        sort3View = null;
        rlSearchView.setOnClickListener(null);
        rlSearchView = null;
    }
}
