/**
 * Stand-in for FlycoDialog's OnOperItemClickL (library not served), written for this app's calls:
 * an item of an ActionSheetDialog was clicked; position is its index in the items.
 */
package com.flyco.dialog.listener;

import android.view.View;
import android.widget.AdapterView;

public interface OnOperItemClickL {
    void onOperItemClick(AdapterView<?> parent, View view, int position, long id);
}
