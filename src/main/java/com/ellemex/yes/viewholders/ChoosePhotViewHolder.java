/*
 * Drives one slot of a photo-picker grid that can show up to six photos and reports actions as
 * SelectPhotoEvent on EventBus. An empty path string marks a free slot: its close button is hidden
 * and tapping the image posts "click" to start picking. A slot with a path shows its close button,
 * which posts "close", and tapping the image posts "brower". Each event carries the adapter
 * position read at tap time.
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

public class ChoosePhotViewHolder  extends BaseViewHolder<String>{

    ImageView image;
    ImageView close;
    public ChoosePhotViewHolder(ViewGroup parent, Context context) {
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
        close.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new SelectPhotoEvent(getAdapterPosition(),"close",""));
            }
        });
        // Data position 6 is the seventh slot. It and its close button are hidden, which caps the
        // grid at positions 0 to 5.
        if (getDataPosition()!=6) {
            image.setVisibility(View.VISIBLE);
            Log.d("flag", getAdapterPosition()+"setData: " + data);
                // All slots share the add_photo placeholder, which stays visible until the image
                // at the path loads.
                Glide.with(getContext()).load(data).placeholder(R.mipmap.add_photo).into(image);

            // The action is fixed at bind time from the captured path: "click" if it is empty,
            // "brower" otherwise.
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
