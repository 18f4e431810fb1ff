/*
 * Draws one lawyer inside the nested lists of HomeLawHolder and LawItemHolder. It shows the real
 * name and loads the avatar through GlideCircleTransform, with the mipmap head image shown while
 * the avatar loads.
 */
package com.ellemex.yes.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.models.home.HomeLawerModel;
import com.ellemex.yes.utils.glide.GlideCircleTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class HomeLawSecondHolder extends BaseViewHolder<HomeLawerModel.UListBean> {

    TextView name;
    ImageView icon;
    View line,ll_line;

    public HomeLawSecondHolder(ViewGroup parent) {
        super(parent, R.layout.second_lawer_layout);

        // All four views are looked up once here when the holder is created, and setData reuses
        // them on each bind.
        name = $(R.id.tv_law_name);
        icon = $(R.id.iv_icon);
        line = $(R.id.view_line);
        ll_line = $(R.id.ll_line);


    }

    @Override
    public void setData(final HomeLawerModel.UListBean data) {
        super.setData(data);
        name.setText(data.getRealname());

        // No disk cache strategy is set here, so Glide's default caching applies to the avatar.
        Glide.with(getContext())
                .load(data.getAvatar())
                .transform(new GlideCircleTransform(getContext()))
                .placeholder(R.mipmap.head)
                .into(icon);
    }
}
