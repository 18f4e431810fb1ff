/*
 * Drives one slot of a photo-picker grid that can show up to six photos. It posts
 * SelectPhotoaTopEvent rather than SelectPhotoEvent, so a subscriber can tell this grid's taps
 * apart. An empty path is an unfilled slot: the close button is hidden and a tap posts "click". A
 * filled slot shows a close button that posts "close", and a tap on it posts "brower". Every event
 * carries the adapter position read when the tap happens.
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
import com.ellemex.yes.event.SelectPhotoaTopEvent;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.greenrobot.event.EventBus;

public class ChoosePhotView2Holder extends BaseViewHolder<String>{

    ImageView image;
    ImageView close;
    public ChoosePhotView2Holder(ViewGroup parent, Context context) {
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
                EventBus.getDefault().post(new SelectPhotoaTopEvent(getAdapterPosition(),"close",""));
            }
        });
        // The slot at data position 6 is hidden along with its close button, so positions 0 to 5
        // stay visible.
        if (getDataPosition()!=6) {
            image.setVisibility(View.VISIBLE);
            Log.d("flag", getAdapterPosition()+"setData: " + data);
                // Every slot uses the same add_photo placeholder, which shows while the path is
                // empty or still loading.
                Glide.with(getContext()).load(data).placeholder(R.mipmap.add_photo).into(image);

            // Because data is final, each listener keeps the path bound at that time. The posted
            // action depends on whether a path exists.
            if (TextUtils.isEmpty(data)) {
                Log.d("flag", getAdapterPosition()+"setData: empty" + data);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new SelectPhotoaTopEvent(getAdapterPosition(),"click",""));
                    }
                });
            } else {
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.d("flag", "onClick: " + data);
                        EventBus.getDefault().post(new SelectPhotoaTopEvent(getAdapterPosition(),"brower",""));
                    }
                });
            }
        }else {
            image.setVisibility(View.GONE);
            close.setVisibility(View.GONE);
        }
    }
}
