/*
 * Lays out a content child at full row width with the menu children lined up past its right edge,
 * then shows the menu by scrolling the whole group sideways. Measuring adds the menu children's
 * widths into menuWidth, which bounds every drag and sets the open position. onInterceptTouchEvent
 * takes a horizontal drag away from the children and closes an open row on a tap. onTouchEvent
 * moves the scroll with the finger and settles it on release. Settling runs through the Scroller,
 * which computeScroll steps on each frame until the animation ends.
 */
package com.ellemex.yes.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * List row with a menu revealed by swiping left. The first child is the content and fills the
 * row's width; the other children (menu buttons, e.g. edit/delete) sit in a line to its right.
 * Releasing past half of the menu's width opens it, otherwise it closes.
 */
public class SwipeMenuLayout extends ViewGroup {
    /**
     * Distance in pixels a finger must move before a gesture counts as a drag rather than a tap.
     */
    private final int touchSlop;
    private final Scroller scroller;
    private boolean swipeEnable = true;
    /**
     * Sum of the visible menu children's widths, refreshed on each measure; it is the largest
     * scrollX, the fully open position.
     */
    private int menuWidth;
    /**
     * downX and downY hold where the gesture started and are used for the slop tests; lastX is the
     * previous move's x, so each move scrolls only by its own step.
     */
    private float downX, downY, lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        // Turning swipes off also snaps an open menu shut, so a row cannot stay open with no
        // gesture able to close it.
        if (!swipeEnable) {
            quickClose();
        }
    }

    /** Closes the menu at once, without animation. */
    public void quickClose() {
        // Stops any running settle first, or computeScroll would keep scrolling the row after the
        // jump to 0.
        scroller.forceFinished(true);
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            LayoutParams lp = child.getLayoutParams();
            // The content child is forced to exactly the row width; menu children use their own
            // width params against the parent spec, with no padding taken off.
            int childWidthSpec = i == 0
                    ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : getChildMeasureSpec(widthMeasureSpec, 0, lp.width);
            int childHeightSpec = getChildMeasureSpec(heightMeasureSpec, 0, lp.height);
            child.measure(childWidthSpec, childHeightSpec);
            height = Math.max(height, child.getMeasuredHeight());
            if (i > 0) {
                // Example: two visible buttons measured at 90 px each give menuWidth 180, so a
                // drag can scroll at most 180 px.
                menuWidth += child.getMeasuredWidth();
            }
        }
        // The row takes its whole available width and the tallest child's height, limited by the
        // height spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
        // Menu buttons take the row's height.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE && child.getMeasuredHeight() != getMeasuredHeight()) {
                // The width is kept as first measured, so menuWidth stays correct after this
                // second pass.
                child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            // Children go side by side from x 0 with no padding; everything past the first child
            // sits beyond the right edge and shows only once scrollX is above 0.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // Only a move that passes the slop and is more horizontal than vertical is taken;
                // a mostly vertical move stays with the children and the parent list.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    lastX = ev.getX();
                    // Stops the enclosing list from taking the gesture back while the row is
                    // dragged.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap on the open row's content closes the menu instead of clicking it.
                if (getScrollX() > 0 && ev.getX() < getWidth() - getScrollX()
                        && Math.abs(ev.getX() - downX) < touchSlop) {
                    smoothTo(0);
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                dragging = false;
                // Passed to the base view so the press and click state starts; returning true
                // keeps the rest of the gesture coming here.
                super.onTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Unlike the intercept test, this one checks only the horizontal distance.
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    // The finger moving left lowers x and raises the scroll; the target is clamped
                    // to 0..menuWidth so the row never opens past its menu or the wrong way.
                    int target = (int) (getScrollX() + lastX - ev.getX());
                    scrollTo(Math.max(0, Math.min(menuWidth, target)), 0);
                    lastX = ev.getX();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    // Integer half of the menu decides: with menuWidth 180, a release at scrollX
                    // 91 opens and one at 90 closes.
                    smoothTo(getScrollX() > menuWidth / 2 ? menuWidth : 0);
                    // Cancel the press so a drag is not taken for a click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void smoothTo(int x) {
        // Drops any settle in progress so the new one starts from the current scroll.
        scroller.forceFinished(true);
        // Animates from the current scrollX to x over 200 ms; invalidate sets off the draw that
        // calls computeScroll.
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            // Asks for another frame while the Scroller still runs, so the row keeps moving until
            // the offset is done.
            postInvalidate();
        }
    }
}
