/**
 * Stand-in for FlycoDialog's OnBtnClickL (library not served), written for this app's calls: one
 * dialog button was clicked.
 */
package com.flyco.dialog.listener;

public interface OnBtnClickL {
    void onBtnClick();
}
