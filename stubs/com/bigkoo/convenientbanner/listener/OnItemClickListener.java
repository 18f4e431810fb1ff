/**
 * Stand-in for ConvenientBanner's OnItemClickListener (library not served), written for this
 * app's calls: position is the index of the tapped page's item in the list given to setPages.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {
    void onItemClick(int position);
}
