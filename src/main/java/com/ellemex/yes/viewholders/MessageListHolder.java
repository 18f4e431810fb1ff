/*
 * Fills one conversation row with an avatar loaded by Glide into a rounded image, the name, the
 * last message and its time, and an unread-count badge. Every setData call resets each of these
 * views from the bound model, so a recycled row shows nothing from its previous item.
 */
package com.ellemex.yes.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.models.message.MessageListModel;
import com.ellemex.yes.utils.glide.GlideRoundTransform;
import com.ellemex.yes.weight.CircleTextView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MessageListHolder extends BaseViewHolder<MessageListModel> {
    ImageView ivHead = $(R.id.iv_head);
    TextView name = $(R.id.tv_name);
    TextView msg = $(R.id.tv_msg);
    TextView time = $(R.id.tv_time);
    CircleTextView circleTextView = $(R.id.circle_view);
    public MessageListHolder(ViewGroup parent) {
        super(parent, R.layout.message_list_item);
    }


    @Override
    public void setData(MessageListModel data) {
        super.setData(data);
        // The head drawable shows while the avatar loads, and fitCenter is applied before the
        // rounded transform, which is given a radius argument of 10.
        Glide.with(getContext())
                .load(data.getProfile())
                .placeholder(R.mipmap.head)
                .fitCenter()
                .transform(new GlideRoundTransform(getContext(), 10))
                .into(ivHead);
        name.setText(data.getRealname());
        msg.setText(data.getMessage());
        time.setText(data.getMessage_time());
        // The count arrives as a string. Null, empty and "0" all hide the badge, and any other
        // value, such as "5", is shown as it is.
        if(!TextUtils.isEmpty(data.getUn_read_count())){
            if (data.getUn_read_count().equals("0")){
                circleTextView.setVisibility(View.GONE);
            }else {
                circleTextView.setVisibility(View.VISIBLE);
                circleTextView.setText(data.getUn_read_count());
            }
        }else {
            circleTextView.setVisibility(View.GONE);
        }
    }
}
