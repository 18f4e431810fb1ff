/**
 * Stand-in for FlycoTabLayout's OnTabSelectListener (library not served), written for this app's
 * calls: a tap on another tab (onTabSelect) or on the current one (onTabReselect).
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
