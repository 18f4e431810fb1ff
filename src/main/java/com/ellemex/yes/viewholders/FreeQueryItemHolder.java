/*
 * Binds one free-query list entry. It shows the asker's real name, time and question text, loads
 * the asker's profile image through Glide with GlideCircleTransform, and shows the status text in
 * a color supplied by the server.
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
import com.ellemex.yes.models.FreeQueryListModel;
import com.ellemex.yes.utils.glide.GlideCircleTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class FreeQueryItemHolder extends BaseViewHolder<FreeQueryListModel>{

    private TextView phone,time,content,iv_state;
    private ImageView head;
    public FreeQueryItemHolder(ViewGroup parent) {
        super(parent, R.layout.free_query_item);
        phone = $(R.id.iv_phone);
        head = $(R.id.iv_head);
        time = $(R.id.tv_time);
        content = $(R.id.tv_content);
        iv_state=$(R.id.iv_state);
    }

    @Override
    public void setData(FreeQueryListModel data) {
        super.setData(data);
        phone.setText(data.getAsk_user_realname());
        time.setText(data.getCreate_time());
        content.setText(data.getContent());

        // Unlike the detail rows, this load sets no placeholder. The head view therefore keeps
        // whatever it held until Glide replaces it.
        Glide.with(getContext()).load(data.getAsk_user_profile())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransform(getContext()))
                .into(head);

        // The view is named iv_state but is a TextView that carries the status label.
        iv_state.setText(data.getAsk_status_text());
        // The color arrives without '#', e.g. "00AA00" becomes "#00AA00". An empty or null value
        // leaves the current text color unchanged.
        if (!TextUtils.isEmpty(data.getAsk_status_color())) {
            iv_state.setTextColor(Color.parseColor("#"+data.getAsk_status_color()));
        }

    }
}
