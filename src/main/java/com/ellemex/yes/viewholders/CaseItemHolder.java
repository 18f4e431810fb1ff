/*
 * Shows one case in a list row: its category title, creation time, a status text with an optional
 * hex colour, and a round thumbnail. The views are found once against case_item and refilled on
 * every setData, so one holder can be rebound to different cases as rows scroll.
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
import com.ellemex.yes.models.MyCaseModle;
import com.ellemex.yes.utils.glide.GlideCircleTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class CaseItemHolder extends BaseViewHolder<MyCaseModle> {
    private TextView cate;
    private TextView time;
    private TextView status;
    ImageView iv;
    public CaseItemHolder(ViewGroup parent) {
        super(parent, R.layout.case_item);
        cate = $(R.id.tv_cate);
        time = $(R.id.tv_time);
        status = $(R.id.tv_status);
        iv = $(R.id.iv_img);

    }

    @Override
    public void setData(MyCaseModle data) {
        super.setData(data);
        cate.setText(data.getCase_category_title());
        time.setText(data.getCreate_time());
        status.setText(data.getCase_status_text());
        // The colour arrives without '#', so "33AA33" is parsed as "#33AA33". When the field is
        // empty, no colour is applied.
        if (!TextUtils.isEmpty(data.getCase_status_color())) {
            status.setTextColor(Color.parseColor("#"+data.getCase_status_color()));
        }
        // Glide shows def_z while the image loads, crops the result to a circle with
        // GlideCircleTransform, and caches it with DiskCacheStrategy.ALL, which keeps both the
        // source and the transformed image on disk.
        Glide.with(getContext()).load(data.getImage_path()).placeholder(R.mipmap.def_z).transform(new GlideCircleTransform(getContext())).diskCacheStrategy(DiskCacheStrategy.ALL).into(iv);
    }
}
