/**
 * Stand-in for easyrecyclerview's BaseViewHolder (library not served), written for this app's
 * calls: inflates its item layout in the ctor (subclasses look views up in field initialisers),
 * $(id), getContext(), setData (empty, overrides call super) and getDataPosition() (adapter
 * position minus the adapter's headers).
 */
package com.jude.easyrecyclerview.adapter;

import android.content.Context;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class BaseViewHolder<M> extends RecyclerView.ViewHolder {

    // Set by RecyclerArrayAdapter on every bind.
    int headerCount;
    int boundDataPosition = -1;

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    public BaseViewHolder(ViewGroup parent, @LayoutRes int res) {
        this(LayoutInflater.from(parent.getContext()).inflate(res, parent, false));
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V $(@IdRes int id) {
        return (V) itemView.findViewById(id);
    }

    protected Context getContext() {
        return itemView.getContext();
    }

    /** Called by the adapter with the item at this holder's data position. */
    public void setData(M data) {
    }

    protected int getDataPosition() {
        int p = getAdapterPosition();
        return p == RecyclerView.NO_POSITION ? boundDataPosition : p - headerCount;
    }
}
