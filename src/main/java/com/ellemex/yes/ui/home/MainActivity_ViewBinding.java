/*
 * Looks up MainActivity's tab strip, view pager and divider view under a root view and stores them
 * in its fields, and unbind nulls those fields again. The one-argument constructor searches the
 * window's decor view, so it has to run after the activity has set its content view, or the
 * required lookups fail.
 */
package com.ellemex.yes.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ellemex.yes.R;
import com.ellemex.yes.weight.NoScrollViewPager;

/**
 * Binds MainActivity's views and click handlers, and clears them again in unbind.
 */
public class MainActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, and unbind's null check relies on that.
     */
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.homeTabLayout = Utils.findRequiredViewAsType(source, R.id.home_tabLayout, "field 'homeTabLayout'", TabLayout.class);
        target.homeViewpager = Utils.findRequiredViewAsType(source, R.id.home_viewpager, "field 'homeViewpager'", NoScrollViewPager.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind throws at once instead of nulling the fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.homeTabLayout = null;
        target.homeViewpager = null;
        target.line = null;
    }
}
