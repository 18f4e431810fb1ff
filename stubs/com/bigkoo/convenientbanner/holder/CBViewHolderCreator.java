/**
 * Stand-in for ConvenientBanner's CBViewHolderCreator (library not served), written for this
 * app's calls: gives the page layout and makes a Holder over each inflated page.
 */
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {
    Holder createHolder(View itemView);

    int getLayoutId();
}
