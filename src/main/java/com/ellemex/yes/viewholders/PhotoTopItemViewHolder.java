package com.ellemex.yes.viewholders;

import android.content.Context;
import android.view.ViewGroup;

import com.ellemex.yes.event.SelectPhotoaTopEvent;

/**
 * Read-only photo cell of the upper grid: like PhotoItemViewHolder, but posts
 * SelectPhotoaTopEvent(position, "brower", "") so the two grids can be told apart.
 */
public class PhotoTopItemViewHolder extends PhotoItemViewHolder {

    public PhotoTopItemViewHolder(ViewGroup parent, Context context) {
        super(parent, context);
    }

    @Override
    protected Object clickEvent(int position) {
        return new SelectPhotoaTopEvent(position, "brower", "");
    }
}
