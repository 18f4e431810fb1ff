/*
 * Drives one slot of a photo-picker grid of four slots, each with its own camera placeholder. An
 * empty path means the slot has no photo yet: the close button is hidden and a tap asks to pick
 * one. A filled slot shows the image, a close button to remove it, and a tap that opens it. Every
 * action goes out as a SelectPhotoEvent on EventBus with the adapter position and an action
 * string.
 */
package com.ellemex.yes.viewholders;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.event.SelectPhotoEvent;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.greenrobot.event.EventBus;

public class ChoosePhotFourViewHolder  extends BaseViewHolder<String>{

    ImageView image;
    ImageView close;
    public ChoosePhotFourViewHolder(ViewGroup parent, Context context) {
        super(parent, R.layout.layout_suggest_item);
        image = $(R.id.suggest_item_image);
        close = $(R.id.suggest_item_close);
    }
    @Override
    public void setData(final String data) {
        if (TextUtils.isEmpty(data)){
            close.setVisibility(View.GONE);
        }else {
            close.setVisibility(View.VISIBLE);
        }
        // The close button posts "close" with the position read when the tap happens.
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SelectPhotoEvent(getAdapterPosition(),"close",""));
            }
        });
        // Data position 4 would be a fifth slot. It is hidden together with its close button, so
        // only positions 0 to 3 show an image.
        if (getDataPosition()!=4) {
            image.setVisibility(View.VISIBLE);
            Log.d("flag", getAdapterPosition()+"setData: " + data);
            // Each of the four slots has its own placeholder, which shows while the path loads.
            // Slot 2, for example, shows camera_three.
            if (getDataPosition() == 0) {
                Glide.with(getContext()).load(data).placeholder(R.mipmap.camera_one).into(image);
            }
            if (getDataPosition() == 1) {
                Glide.with(getContext()).load(data).placeholder(R.mipmap.camera_two).into(image);
            }
            if (getDataPosition() == 2) {
                Glide.with(getContext()).load(data).placeholder(R.mipmap.camera_three).into(image);
            }
            if (getDataPosition() == 3) {
                Glide.with(getContext()).load(data).placeholder(R.mipmap.camera_four).into(image);
            }
            // The listener is chosen on each bind from the captured final data. An empty slot
            // posts "click" to start picking, and a filled slot posts "brower" to open the image.
            if (TextUtils.isEmpty(data)) {
                Log.d("flag", getAdapterPosition()+"setData: empty" + data);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new SelectPhotoEvent(getAdapterPosition(),"click",""));
                    }
                });
            } else {
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("flag", "onClick: " + data);
                        EventBus.getDefault().post(new SelectPhotoEvent(getAdapterPosition(),"brower",""));
                    }
                });
            }
        }else {
            image.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
        }
    }
}
