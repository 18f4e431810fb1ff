package com.ellemex.yes.viewholders;

import android.content.Context;
import android.view.ViewGroup;

import com.ellemex.yes.event.SelectPhotoEvent;

/**
 * Read-only photo cell of a visit record: like PhotoItemViewHolder, but posts
 * SelectPhotoEvent(position, "brower_record", "").
 */
public class RecordPhotoItemViewHolder extends PhotoItemViewHolder {

    public RecordPhotoItemViewHolder(ViewGroup parent, Context context) {
        super(parent, context);
    }

    @Override
    protected Object clickEvent(int position) {
        return new SelectPhotoEvent(position, "brower_record", "");
    }
}
