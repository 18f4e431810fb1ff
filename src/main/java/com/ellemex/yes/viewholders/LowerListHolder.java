/*
 * Binds one lawyer entry in a list. It shows the profile image, the real name and the value of
 * getTag_server() as the message line.
 */
package com.ellemex.yes.viewholders;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.models.home.LowerListModel;
import com.ellemex.yes.utils.glide.GlideCircleTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class LowerListHolder extends BaseViewHolder<LowerListModel> {
    ImageView ivHead;
    TextView name,msg;
    public LowerListHolder(ViewGroup parent){
        super(parent,R.layout.lower_list_item);
        ivHead=$(R.id.iv_head);
        name=$(R.id.tv_name);
        msg=$(R.id.tv_msg);
    }

    @Override
    public void setData(LowerListModel data) {
        super.setData(data);
        // The head mipmap stands in while the profile loads, and GlideCircleTransform shapes the
        // result before it is set into ivHead.
        Glide.with(getContext())
                .load(data.getProfile())
                .placeholder(R.mipmap.head)
                .transform(new GlideCircleTransform(getContext()))
                .into(ivHead);
        name.setText(data.getRealname());
        msg.setText(data.getTag_server());
    }
}
