/**
 * Stand-in for FlycoTabLayout's SegmentTabLayout (library not served), written for this app's
 * calls: a framed row of equal-width TextView segments from setTabData, the current one filled.
 * Taps go to the OnTabSelectListener; the caller keeps its pager in step.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class SegmentTabLayout extends TabStrip {

    public SegmentTabLayout(Context context) {
        this(context, null);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SegmentTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
        GradientDrawable frame = new GradientDrawable();
        frame.setStroke(dp(1), ACCENT);
        frame.setCornerRadius(dp(4));
        setBackground(frame);
        int p = dp(1);
        setPadding(p, p, p, p);
    }

    public void setTabData(String[] titles) {
        setTabs(titles);
    }

    @Override
    void styleTab(TextView tab, int index, boolean selected) {
        tab.setTextColor(selected ? Color.WHITE : ACCENT);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(selected ? ACCENT : Color.TRANSPARENT);
        bg.setCornerRadius(dp(3));
        tab.setBackground(bg);
    }
}
