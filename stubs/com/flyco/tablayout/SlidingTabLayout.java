/**
 * Stand-in for FlycoTabLayout's SlidingTabLayout (library not served), written for this app's
 * calls: a row of equal-width TextView tabs with a line under the current one. setViewPager
 * installs a support FragmentPagerAdapter (from fa.getSupportFragmentManager()) over the given
 * fragments and titles, makes one tab per title and follows the pager's page; setCurrentTab also
 * moves the pager.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The tabs are equal-weight children of a LinearLayout, so tabs that do not fit are squeezed
 * rather than scrolled. The library's SlidingTabLayout is a HorizontalScrollView.
 */
public class SlidingTabLayout extends TabStrip {

    private final Paint paint = new Paint();
    private ViewPager pager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        paint.setColor(ACCENT);
    }

    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        pager = vp;
        vp.setAdapter(new Adapter(fa.getSupportFragmentManager(), titles, fragments));
        vp.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != current) {
                    setCurrentTab(position);
                }
            }
        });
        current = vp.getCurrentItem();
        setTabs(titles);
    }

    @Override
    public void setCurrentTab(int index) {
        super.setCurrentTab(index);
        if (pager != null && pager.getCurrentItem() != index) {
            pager.setCurrentItem(index);
        }
    }

    @Override
    void styleTab(TextView tab, int index, boolean selected) {
        tab.setTextColor(selected ? ACCENT : 0xFF666666);
    }

    /**
     * The underline jumps to the current tab. It does not slide with the pager while a swipe is in
     * progress, as the library's indicator does.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        View tab = getChildAt(current);
        if (tab != null) {
            int inset = tab.getWidth() / 4;
            canvas.drawRect(tab.getLeft() + inset, getHeight() - dp(2), tab.getRight() - inset, getHeight(), paint);
        }
    }

    private static class Adapter extends FragmentPagerAdapter {
        private final String[] titles;
        private final ArrayList<Fragment> fragments;

        Adapter(FragmentManager fm, String[] titles, ArrayList<Fragment> fragments) {
            super(fm);
            this.titles = titles;
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
