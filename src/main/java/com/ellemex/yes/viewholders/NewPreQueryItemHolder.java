/*
 * Binds one query record to a free_query_item row. It shows the asker's real name (in the view
 * with id iv_phone), the appointment time, the content, a circular avatar, and a status label
 * whose text and optional color come from the model.
 */
package com.ellemex.yes.viewholders;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ellemex.yes.R;
import com.ellemex.yes.models.NewPreQueryListModel;
import com.ellemex.yes.utils.glide.GlideCircleTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class NewPreQueryItemHolder extends BaseViewHolder<NewPreQueryListModel> {

    private TextView phone = $(R.id.iv_phone);
    private ImageView head = $(R.id.iv_head);
    private TextView time = $(R.id.tv_time);
    private TextView content = $(R.id.tv_content);
    private TextView iv_state = $(R.id.iv_state);

    public NewPreQueryItemHolder(ViewGroup parent) {
        super(parent, R.layout.free_query_item);
    }

    @Override
    public void setData(NewPreQueryListModel data) {
        super.setData(data);
        phone.setText(data.getAsk_user_realname());
        time.setText(data.getAppoint_time());
        content.setText(data.getContent());
        // DiskCacheStrategy.ALL caches the avatar on disk both as fetched and as transformed.
        Glide.with(getContext())
                .load(data.getAsk_user_profile())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransform(getContext()))
                .into(head);
        iv_state.setText(data.getAsk_status_text());
        // The color arrives without a leading '#', so "ff6600" becomes "#ff6600" for
        // Color.parseColor. When it is empty, the label keeps whatever color it already has.
        if (!TextUtils.isEmpty(data.getAsk_status_color())) {
            iv_state.setTextColor(Color.parseColor("#"+data.getAsk_status_color()));
        }
    }
}
