/*
 * A ScrollView that, once given a title view, recomputes that view's background alpha from the
 * vertical scroll offset on every scroll change.
 */
package com.ellemex.yes.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that fades a title bar's blue background in as it scrolls: transparent at the top,
 * opaque after 150dp.
 */
public class ScrollChangeScrollView extends ScrollView {
    /**
     * An RGB value with zero alpha; the alpha byte is ORed in above it.
     */
    private static final int BLUE = 0x00adff;
    private View titleView;

    public ScrollChangeScrollView(Context context) {
        super(context);
    }

    public ScrollChangeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollChangeScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setupTitleView(View titleView) {
        this.titleView = titleView;
        // Applies the colour for the current offset at once, before any scroll happens.
        updateTitle(getScrollY());
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        updateTitle(t);
    }

    private void updateTitle(int scrollY) {
        if (titleView == null) {
            return;
        }
        float range = 150 * getResources().getDisplayMetrics().density;
        // Clamped to 0..1, e.g. at density 2 the range is 300px, so scrolling 150px gives 0.5 and
        // alpha 127.
        float fraction = Math.max(0f, Math.min(1f, scrollY / range));
        titleView.setBackgroundColor(((int) (fraction * 255) << 24) | BLUE);
    }
}
