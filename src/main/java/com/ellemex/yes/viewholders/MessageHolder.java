/*
 * Binds one message record to a list row, copying its title, creation time and content into three
 * text views of the message_item layout.
 */
package com.ellemex.yes.viewholders;

import android.view.ViewGroup;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.models.home.MyPersonMessageModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MessageHolder extends BaseViewHolder<MyPersonMessageModel> {
    /**
     * Field initializers run after the base constructor has inflated the layout, so each id lookup
     * here finds its view.
     */
    TextView time = $(R.id.tv_msg_time);
    TextView title = $(R.id.tv_msg_title);
    TextView content = $(R.id.tv_msg_content);
    public MessageHolder(ViewGroup parent) {
        super(parent, R.layout.message_item);
    }


    @Override
    public void setData(MyPersonMessageModel data) {
        super.setData(data);
        title.setText(data.getTitle());
        time.setText(data.getCreate_time());
        content.setText(data.getContent());
    }
}
