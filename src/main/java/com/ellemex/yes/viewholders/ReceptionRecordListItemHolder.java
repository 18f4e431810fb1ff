/*
 * Binds one reception record row from a ReceptionRecordModel into the same reception_list_item
 * layout the reception list uses. It shows the real name, the resume text and a labelled visit
 * date. Taps become EventBus events holding the adapter position at tap time.
 * ReceptionRecordClickModel comes from either the row area or the swipe container,
 * ReceptionRecordClickDeleteModel from delete, and ReceptionRecordClickEditModel from edit. Delete
 * and edit close the swipe menu first.
 */
package com.ellemex.yes.viewholders;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.event.ReceptionRecordClickDeleteModel;
import com.ellemex.yes.event.ReceptionRecordClickEditModel;
import com.ellemex.yes.event.ReceptionRecordClickModel;
import com.ellemex.yes.models.ReceptionRecordModel;
import com.ellemex.yes.weight.SwipeMenuLayout;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.greenrobot.event.EventBus;

public class ReceptionRecordListItemHolder extends BaseViewHolder<ReceptionRecordModel> {
    private TextView name = $(R.id.tv_name);
    private TextView order = $(R.id.tv_order);
    private TextView date = $(R.id.tv_date);
    private TextView edit = $(R.id.tv_edit);
    ImageView iv;
    RelativeLayout rlClick = $(R.id.rl_click);
    private TextView delete = $(R.id.tv_delete);
    SwipeMenuLayout swipMenu = $(R.id.swipMenu);

    public ReceptionRecordListItemHolder(ViewGroup parent) {
        super(parent, R.layout.reception_list_item);
    }


    @Override
    public void setData(ReceptionRecordModel data) {
        super.setData(data);
        name.setText(data.getReal_name());
        // In this row the tv_order view shows the resume text as given, without a label prefix.
        order.setText(data.getResume());
        date.setText("日期：" + data.getVisit_time());
        rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The debug messages event0 and event1 tell in the log which of the two click
                // targets fired, since both targets post the same event.
                Log.d("flag","event: event0");
                // The position is read when the tap happens, not at bind time, so it follows the
                // row after list changes; it may be -1 while a layout is pending.
                EventBus.getDefault().post(new ReceptionRecordClickModel(getAdapterPosition()));
            }
        });
        swipMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("flag","event: event1");
                EventBus.getDefault().post(new ReceptionRecordClickModel(getAdapterPosition()));
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipMenu.quickClose();
                EventBus.getDefault().post(new ReceptionRecordClickDeleteModel(getAdapterPosition()));
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing before posting keeps the row from staying swiped open after the edit
                // event is handled.
                swipMenu.quickClose();
                EventBus.getDefault().post(new ReceptionRecordClickEditModel(getAdapterPosition()));
            }
        });
    }
}
