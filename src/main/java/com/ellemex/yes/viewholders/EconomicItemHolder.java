/*
 * Binds one entry in the economic list, showing its date, title, content and a status text that
 * may have its own color. Row taps post an EconomicClickModel, while the swipe menu's delete and
 * edit buttons post EconomicClickDeleteModel and EconomicClickEditModel. Each event carries the
 * row's adapter position, which the subscriber resolves against the same adapter.
 */
package com.ellemex.yes.viewholders;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.event.EconomicClickDeleteModel;
import com.ellemex.yes.event.EconomicClickEditModel;
import com.ellemex.yes.event.EconomicClickModel;
import com.ellemex.yes.models.home.EcnomoicItemModel;
import com.ellemex.yes.weight.SwipeMenuLayout;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.greenrobot.event.EventBus;

public class EconomicItemHolder extends BaseViewHolder<EcnomoicItemModel> {

    private TextView date, tv_title, tv_detail, tv_state;
    ImageView iv;
    RelativeLayout rlClick;
    SwipeMenuLayout swipMenu;
    private TextView delete, edit;

    public EconomicItemHolder(ViewGroup parent) {
        super(parent, R.layout.economic_list_item);
        date = $(R.id.tv_date);
        tv_title = $(R.id.tv_title);
        tv_detail = $(R.id.tv_detail);
        tv_state = $(R.id.tv_state);
        edit = $(R.id.tv_edit);
        rlClick = $(R.id.rl_click);
        delete = $(R.id.tv_delete);
        swipMenu = $(R.id.swipMenu);

    }

    @Override
    public void setData(final EcnomoicItemModel data) {
        super.setData(data);
        // The creation time is shown after a fixed label prefix rather than on its own.
        date.setText("日期：" + data.getCreate_time());

        tv_title.setText(data.getTitle());
        tv_detail.setText(data.getContent());
        tv_state.setText(data.getProcess_status_text());
        // The server sends the status color without a leading '#', which is added here, so
        // "FF6600" becomes "#FF6600". An empty or null color skips the call. A value that
        // Color.parseColor cannot read throws IllegalArgumentException.
        if (!TextUtils.isEmpty(data.getProcess_status_color())) {
            tv_state.setTextColor(Color.parseColor("#" + data.getProcess_status_color()));
        }

        // The row body and the swipe layout both post the same open event, so a tap on either one
        // opens the entry.
        rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EconomicClickModel(getAdapterPosition()));
            }

        });
        swipMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new EconomicClickModel(getAdapterPosition()));

            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both menu buttons close the swipe menu before posting their event, so the row
                // returns to its closed state whichever action is handled.
                swipMenu.quickClose();
                EventBus.getDefault().post(new EconomicClickDeleteModel(getAdapterPosition()));

            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipMenu.quickClose();
                EventBus.getDefault().post(new EconomicClickEditModel(getAdapterPosition()));
            }
        });
    }
}
