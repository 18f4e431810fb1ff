package com.ellemex.yes.viewholders;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.event.SelectPhotoaTopEvent;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.greenrobot.event.EventBus;

/**
 * Read-only photo cell of the upper grid: like PhotoItemViewHolder, but posts
 * SelectPhotoaTopEvent(position, "brower", "") so the two grids can be told apart.
 * The position is the data position, i.e. the index of the URL in the adapter's list.
 */
public class PhotoTopItemViewHolder extends BaseViewHolder<String> {
    ImageView image;

    public PhotoTopItemViewHolder(ViewGroup parent, Context context) {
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
                EventBus.getDefault().post(new SelectPhotoaTopEvent(getDataPosition(), "brower", ""));
            }
        });
    }
}
