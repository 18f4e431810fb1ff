/*
 * Binds one comment in a free-query detail thread. It shows the commenter's real name, creation
 * time and comment text, and loads the profile image into the head view through Glide.
 */
package com.ellemex.yes.viewholders;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ellemex.yes.R;
import com.ellemex.yes.models.FreeDetailModel;
import com.ellemex.yes.utils.glide.GlideCircleTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class FreeQueryDetailItemHolder extends BaseViewHolder<FreeDetailModel.ListBean>{

    private TextView phone,time,content;
    private ImageView head;
    public FreeQueryDetailItemHolder(ViewGroup parent) {
        super(parent, R.layout.free_querydetail_item);
        phone = $(R.id.iv_phone);
        head = $(R.id.iv_head);
        time = $(R.id.tv_time);
        content = $(R.id.tv_content);
    }

    @Override
    public void setData(FreeDetailModel.ListBean data) {
        super.setData(data);
        // The TextView found under the iv_phone id shows the real name here, not a phone number.
        phone.setText(data.getRealname());

        // The mipmap head image is shown while the picture loads. DiskCacheStrategy.ALL keeps both
        // the source image and the transformed result on disk, so a recycled row reloads from
        // cache. GlideCircleTransform is applied before the image reaches the view.
        Glide.with(getContext()).load(data.getProfile())
                .placeholder(R.mipmap.head)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .transform(new GlideCircleTransform(getContext()))
                .into(head);
        time.setText(data.getCreate_time());
        content.setText(data.getComment_content());
    }
}
