/**
 * Stand-in for ConvenientBanner's Holder (library not served), written for this app's calls: one
 * banner page; the ctor calls initView(itemView), updateUI shows one item.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public abstract class Holder<T> {

    public Holder(View itemView) {
        initView(itemView);
    }

    protected abstract void initView(View itemView);

    public abstract void updateUI(T data);
}
