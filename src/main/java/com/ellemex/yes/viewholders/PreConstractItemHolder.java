/*
 * Binds an appointment row from a PreModel: its title, its estimated time, a circular image with a
 * traffic placeholder, and a status label whose color comes from the model.
 */
package com.ellemex.yes.viewholders;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.models.PreModel;
import com.ellemex.yes.utils.glide.GlideCircleTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class PreConstractItemHolder extends BaseViewHolder<PreModel> {

    TextView cate = $(R.id.tv_pre_cate);
    TextView time = $(R.id.tv_pre_time);
    TextView state = $(R.id.tv_pre_state);
    ImageView iv = $(R.id.iv_pre_img);


    public PreConstractItemHolder(ViewGroup parent) {
        super(parent, R.layout.preconstract_item);
    }


    @Override
    public void setData(PreModel data) {
        super.setData(data);
        cate.setText(data.getTitle());
        time.setText(data.getEstimated_time());
        Glide.with(getContext()).load(data.getImage_path()).transform(new GlideCircleTransform(getContext())).placeholder(R.mipmap.traffic).into(iv);
        state.setText(data.getAppoint_status_text());
        // The model gives the color as hex digits without the leading hash, so one is prepended;
        // for example FF0000 becomes #FF0000. Color.parseColor throws IllegalArgumentException for
        // text that is not a valid color. With no color, the label keeps whatever color the view
        // already had.
        if (!TextUtils.isEmpty(data.getAppoint_status_color())) {
            state.setTextColor(Color.parseColor("#"+data.getAppoint_status_color()));
        }
    }
}
