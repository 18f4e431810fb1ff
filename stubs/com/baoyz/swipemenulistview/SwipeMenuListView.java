/**
 * Stand-in for com.baoyz.swipemenulistview's SwipeMenuListView (library not served), written for
 * this app's calls: the app uses it as a plain ListView (no swipe menus are created), so this is a
 * ListView that can be inflated from XML.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {

    public SwipeMenuListView(Context context) {
        super(context);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
