/*
 * Renders one message of a conversation. Each row layout holds both a left and a right bubble, and
 * setData shows only one of them, chosen by whether the message is the user's own. It loads the
 * sender's avatar as a circle into the head image on the same side and sets the matching text. A
 * time header appears only above the first row.
 */
package com.ellemex.yes.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.models.message.MessageDetailModel;
import com.ellemex.yes.utils.glide.GlideCircleTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ChatHolder extends BaseViewHolder<MessageDetailModel> {
    private ImageView headLeft;
    private ImageView headRight;
    private TextView time;
    private TextView leftContent;
    private TextView rightContent;
    RelativeLayout rlTime;
    RelativeLayout rlLeft;
    RelativeLayout rlRight;
    public ChatHolder(ViewGroup parent) {
        super(parent, R.layout.chat_detail_item);
        headLeft = $(R.id.iv_headleft);
        headRight = $(R.id.iv_headright);
        time = $(R.id.tv_time);
        leftContent = $(R.id.tv_content_left);
        rightContent = $(R.id.tv_content_right);
        rlTime = $(R.id.rl_time);
        rlLeft = $(R.id.rl_left);
        rlRight = $(R.id.rl_right);
    }

    @Override
    public void setData(MessageDetailModel data) {
        super.setData(data);

        // Only position 0 shows the time bar, filled with that message's time. Every other row
        // collapses it with GONE, so it takes no space.
        if (getAdapterPosition() == 0){
            rlTime.setVisibility(View.VISIBLE);
            time.setText(data.getMessage_time());
        }else {
            rlTime.setVisibility(View.GONE);
        }
        // is_self "0" puts the message on the left, and any other value puts it on the right.
        // equals is called on getIs_self(), so it must not be null.
        if (data.getIs_self().equals("0")){
            rlRight.setVisibility(View.GONE);
            rlLeft.setVisibility(View.VISIBLE);
            // The head placeholder shows while the avatar loads, and GlideCircleTransform then
            // crops the image to a circle.
            Glide.with(getContext()).load(data.getProfile()).placeholder(R.mipmap.head).transform(new GlideCircleTransform(getContext())).into(headLeft);
            leftContent.setText(data.getMessage());
        }else {
            rlRight.setVisibility(View.VISIBLE);
            rlLeft.setVisibility(View.GONE);
            rightContent.setText(data.getMessage());
            Glide.with(getContext()).load(data.getProfile()).placeholder(R.mipmap.head).transform(new GlideCircleTransform(getContext())).into(headRight);
        }
    }
}
