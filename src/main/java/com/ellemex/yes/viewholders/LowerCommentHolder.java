/*
 * Binds one comment about a lawyer. It shows the commenter's profile image, mobile number, time,
 * grade and comment text.
 */
package com.ellemex.yes.viewholders;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.models.home.CommentItemModel;
import com.ellemex.yes.utils.glide.GlideCircleTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class LowerCommentHolder extends BaseViewHolder<CommentItemModel> {

    ImageView iv_head;
    private TextView tv_phone,tv_time,tv_satisfy,tv_content;
    public LowerCommentHolder(ViewGroup parent) {
        super(parent,R.layout.lower_comment_item);
        iv_head=$(R.id.iv_head);
        tv_phone=$(R.id.tv_phone);
        tv_time=$(R.id.tv_time);
        tv_satisfy=$(R.id.tv_satisfy);
        tv_content=$(R.id.tv_content);
    }

    @Override
    public void setData(CommentItemModel data) {
        super.setData(data);

        // The head mipmap is shown while the profile image loads, and GlideCircleTransform is
        // applied to the result before it reaches iv_head. Glide's default caching is used.
        Glide.with(getContext())
                .load(data.getProfile())
                .placeholder(R.mipmap.head)
                .transform(new GlideCircleTransform(getContext()))
                .into(iv_head);

        tv_phone.setText(data.getMobile());
        tv_time.setText(data.getCreate_time());
        // The grade goes into the satisfaction view exactly as returned, with no formatting or
        // mapping.
        tv_satisfy.setText(data.getGrade());
        tv_content.setText(data.getContent());
        }
}
