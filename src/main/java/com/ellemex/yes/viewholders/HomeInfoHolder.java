/*
 * Binds one home-screen info card, with an image, a title and a subtitle shown as the content
 * text.
 */
package com.ellemex.yes.viewholders;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ellemex.yes.R;
import com.ellemex.yes.models.home.InfoModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class HomeInfoHolder extends BaseViewHolder<InfoModel> {
    ImageView image;
    TextView title,content;
    public HomeInfoHolder(ViewGroup parent ){
        super(parent,R.layout.home_info_item);
        image=$(R.id.iv_image);
        title=$(R.id.tv_title);
        content=$(R.id.tv_content);
    }

    @Override
    public void setData(InfoModel data) {
        super.setData(data);
        // The same default_z mipmap is used as both placeholder and error image. A loading, failed
        // or unusable path therefore shows one consistent picture, and DiskCacheStrategy.ALL keeps
        // the loaded result cached.
        Glide.with(getContext()).load(data.getImage_path())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.default_z)
                .error(R.mipmap.default_z).into(image);
        title.setText(data.getTitle());
        content.setText(data.getSubtitle());
    }
}
