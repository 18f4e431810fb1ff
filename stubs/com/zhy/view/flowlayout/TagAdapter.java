/**
 * Stand-in for com.zhy.view.flowlayout's TagAdapter (library not served), written for this app's
 * calls: supplies one view per item to a TagFlowLayout and the positions that start selected.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> data;
    private final Set<Integer> preChecked = new LinkedHashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> datas) {
        this.data = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Rebuilds the tag views from the (changed) list; the current selection is kept. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.onAdapterChanged(this, false);
        }
    }

    /** Selects exactly these positions (positions past the end are ignored). */
    public void setSelectedList(int... positions) {
        preChecked.clear();
        for (int p : positions) {
            preChecked.add(p);
        }
        if (layout != null) {
            layout.onAdapterChanged(this, true);
        }
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    Set<Integer> getPreChecked() {
        return preChecked;
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
