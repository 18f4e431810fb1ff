/**
 * Part of the FlycoTabLayout stand-ins (library not served): the row of TextView tabs shared by
 * SlidingTabLayout and SegmentTabLayout, with the current tab and the tap → listener logic.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.OnTabSelectListener;

/**
 * Lays out equal-width TextView tabs from a title array and restyles them through the subclass
 * whenever the current tab changes. Unlike the library's tab layouts, switching tabs has no
 * animated indicator.
 */
abstract class TabStrip extends LinearLayout {

    static final int ACCENT = 0xFF00ADFF;

    int current;
    private OnTabSelectListener listener;

    TabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    void setTabs(String[] titles) {
        removeAllViews();
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setTextSize(15);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            tab.setPadding(dp(10), 0, dp(10), 0);
            tab.setOnClickListener(new OnClickListener() {
                public void onClick(View v) {
                    if (index == current) {
                        if (listener != null) {
                            listener.onTabReselect(index);
                        }
                    } else {
                        setCurrentTab(index);
                        if (listener != null) {
                            listener.onTabSelect(index);
                        }
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        if (current >= titles.length) {
            current = 0;
        }
        restyle();
    }

    public void setCurrentTab(int index) {
        current = index;
        restyle();
    }

    public void setOnTabSelectListener(OnTabSelectListener l) {
        listener = l;
    }

    void restyle() {
        for (int i = 0; i < getChildCount(); i++) {
            styleTab((TextView) getChildAt(i), i, i == current);
        }
        invalidate();
    }

    abstract void styleTab(TextView tab, int index, boolean selected);

    int dp(float v) {
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }
}
