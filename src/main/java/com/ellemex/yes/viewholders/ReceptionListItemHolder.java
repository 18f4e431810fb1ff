/*
 * Binds one reception row from a ReceptionManagerModel, showing the litigant's real name, a
 * labelled reception number and a labelled date. User actions leave the holder only as EventBus
 * events carrying the adapter position at tap time. ReceptionClickModel comes from the row area or
 * the swipe container, ReceptionClickDeleteModel from delete, and ReceptionClickEditModel from
 * edit. Swipe enabling is not toggled here, so the menu keeps the enable state given by the layout
 * or by earlier code.
 */
package com.ellemex.yes.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.event.ReceptionClickDeleteModel;
import com.ellemex.yes.event.ReceptionClickEditModel;
import com.ellemex.yes.event.ReceptionClickModel;
import com.ellemex.yes.models.ReceptionManagerModel;
import com.ellemex.yes.weight.SwipeMenuLayout;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.greenrobot.event.EventBus;

public class ReceptionListItemHolder extends BaseViewHolder<ReceptionManagerModel> {
    private TextView name = $(R.id.tv_name);
    private TextView order = $(R.id.tv_order);
    private TextView date = $(R.id.tv_date);
    private TextView edit = $(R.id.tv_edit);
    ImageView iv;
    RelativeLayout rlClick = $(R.id.rl_click);
    private TextView delete = $(R.id.tv_delete);
    SwipeMenuLayout swipMenu = $(R.id.swipMenu);

    public ReceptionListItemHolder(ViewGroup parent) {
        super(parent, R.layout.reception_list_item);
    }


    @Override
    public void setData(ReceptionManagerModel data) {
        super.setData(data);
        name.setText(data.getLitigant_real_name());
        order.setText("接待编号：" + data.getRecep_number());
        date.setText("日期：" + data.getRecep_time());
        // Listeners are recreated on every bind, and getAdapterPosition is called at tap time, so
        // the posted index tracks the row after list changes; while a layout is pending it can be
        // -1.
        rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ReceptionClickModel(getAdapterPosition()));
            }
        });
        swipMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new ReceptionClickModel(getAdapterPosition()));
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delete and edit both close the swipe menu before posting, so a recycled row is
                // not left open.
                swipMenu.quickClose();
                EventBus.getDefault().post(new ReceptionClickDeleteModel(getAdapterPosition()));
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                swipMenu.quickClose();
                EventBus.getDefault().post(new ReceptionClickEditModel(getAdapterPosition()));
            }
        });
    }
}
