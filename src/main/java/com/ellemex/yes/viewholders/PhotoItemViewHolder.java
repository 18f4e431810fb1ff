package com.ellemex.yes.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.event.SelectPhotoEvent;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.greenrobot.event.EventBus;

/**
 * Read-only photo cell (detail screens): loads the URL; a tap posts SelectPhotoEvent(position,
 * "brower", "") to open the image browser.
 * The position is the data position, i.e. the index of the URL in the adapter's list.
 */
public class PhotoItemViewHolder extends BaseViewHolder<String> {
    ImageView image;

    public PhotoItemViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.layout_suggest_item);
        image = $(R.id.suggest_item_image);
        // Same cell as the editable grids, without the remove button.
        $(R.id.suggest_item_close).setVisibility(View.GONE);
    }

    @Override
    public void setData(String data) {
        Glide.with(getContext()).load(data).placeholder(R.mipmap.default_z).error(R.mipmap.default_z).into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(clickEvent(getDataPosition()));
            }
        });
    }

    /** The event a tap posts. */
    protected Object clickEvent(int position) {
        return new SelectPhotoEvent(position, "brower", "");
    }
}
