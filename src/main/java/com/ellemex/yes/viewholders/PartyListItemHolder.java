/*
 * Binds one party row to a PartyModel, showing the litigant name and the litigant type name. Taps
 * are not handled here but posted as EventBus events. A tap on the row area or the swipe container
 * posts PartyClickModel, and the delete button posts PartyClickDeleteModel. Each event carries the
 * adapter position read at the moment of the tap, so a subscriber must map it back to its own data
 * list. Swiping to reveal delete is enabled only when the application's group id equals "2".
 */
package com.ellemex.yes.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.PartyClickDeleteModel;
import com.ellemex.yes.event.PartyClickModel;
import com.ellemex.yes.models.PartyModel;
import com.ellemex.yes.weight.SwipeMenuLayout;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.greenrobot.event.EventBus;

public class PartyListItemHolder extends BaseViewHolder<PartyModel> {
    private TextView cate = $(R.id.tv_cate);
    private TextView time = $(R.id.tv_time);
    ImageView iv;
    RelativeLayout rlClick = $(R.id.rl_click);
    private TextView delete = $(R.id.tv_delete);
    SwipeMenuLayout swipMenu = $(R.id.swipMenu);


    public PartyListItemHolder(ViewGroup parent) {
        super(parent, R.layout.party_list_item);
    }


    @Override
    public void setData(PartyModel data) {
        super.setData(data);
        // Decided again on every bind because a recycled row keeps the previous enable state;
        // equals is called on the returned group id, so that value must not be null.
        if (!MyApplication.getInstances().getGroup_id().equals("2")){
            swipMenu.setSwipeEnable(false);
        }else {
            swipMenu.setSwipeEnable(true);
        }
        cate.setText(data.getLitigant_name());
        time.setText(data.getCase_litigant_type_name());
        // Listeners are replaced on each bind, and the position is read inside onClick rather than
        // captured here, so it follows the row after insertions or removals; while a layout is
        // pending it can be RecyclerView.NO_POSITION (-1).
        rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new PartyClickModel(getAdapterPosition()));
            }
        });
        swipMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                EventBus.getDefault().post(new PartyClickModel(getAdapterPosition()));
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing the menu before posting keeps the row from staying swiped open whatever
                // the subscriber does with the delete event.
                swipMenu.quickClose();
                EventBus.getDefault().post(new PartyClickDeleteModel(getAdapterPosition()));
            }
        });
    }
}
