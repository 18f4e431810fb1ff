/*
 * Binds one chat record into a swipeable row and turns taps on it into EventBus events. The
 * record's resume and talk time fill two text views. A tap on the row body or on the swipe
 * container posts a click event. The delete and edit buttons in the swipe menu first close the
 * menu, then post their own events. Each event carries only the adapter position, so a subscriber
 * must look the record up in its own list.
 */
package com.ellemex.yes.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.event.ChatRecordClickDeleteModel;
import com.ellemex.yes.event.ChatRecordClickEditModel;
import com.ellemex.yes.event.ChatRecordClickModel;
import com.ellemex.yes.models.ChatRecordMdoel;
import com.ellemex.yes.weight.SwipeMenuLayout;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.greenrobot.event.EventBus;

public class ChatRecordItemHolder extends BaseViewHolder<ChatRecordMdoel> {
    ImageView iv;
    private TextView name;
    private TextView order;
    private TextView date;
    private TextView edit;
    RelativeLayout rlClick;
    private TextView delete;
    SwipeMenuLayout swipMenu;
    public ChatRecordItemHolder(ViewGroup parent) {
        super(parent, R.layout.chat_record_list_item);
        name = $(R.id.tv_name);
        order = $(R.id.tv_order);
        date = $(R.id.tv_date);
        edit = $(R.id.tv_edit);
        rlClick = $(R.id.rl_click);
        delete = $(R.id.tv_delete);
        swipMenu = $(R.id.swipMenu);
    }

    @Override
    public void setData(ChatRecordMdoel data) {
        super.setData(data);
        order.setText(data.getResume());
        // The talk time is shown in the view found as tv_name.
        name.setText(data.getTalk_time());
        // The listeners are set again on every bind. getAdapterPosition is read when the tap
        // happens, not when the row is bound, so the posted position stays correct after rows
        // above it are added or removed.
        rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChatRecordClickModel(getAdapterPosition()));
            }
        });
        swipMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new ChatRecordClickModel(getAdapterPosition()));
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delete and edit both call quickClose on the swipe menu before posting their
                // event with the row's current position.
                swipMenu.quickClose();
                EventBus.getDefault().post(new ChatRecordClickDeleteModel(getAdapterPosition()));
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipMenu.quickClose();
                EventBus.getDefault().post(new ChatRecordClickEditModel(getAdapterPosition()));
            }
        });
    }
}
