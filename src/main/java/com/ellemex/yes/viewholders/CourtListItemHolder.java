/*
 * Binds one court row to its name, opening-time text and status text, and turns its taps into
 * EventBus events. Plain taps on the row or on the swipe layout post a CourtClickModel, and the
 * delete button posts a CourtClickDeleteModel. Each event carries the row's adapter position, so
 * whatever subscribes must look the item up in the same adapter.
 */
package com.ellemex.yes.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.CourtClickDeleteModel;
import com.ellemex.yes.event.CourtClickModel;
import com.ellemex.yes.models.home.CourtListModel;
import com.ellemex.yes.weight.SwipeMenuLayout;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

import de.greenrobot.event.EventBus;

public class CourtListItemHolder  extends BaseViewHolder<CourtListModel>{

    private TextView cate,time,status;
    ImageView iv;
    RelativeLayout rlClick;
    SwipeMenuLayout swipMenu;
    private TextView delete;
    public CourtListItemHolder(ViewGroup parent ) {
        super(parent,R.layout.court_list_item);
        cate = $(R.id.tv_cate);
        time = $(R.id.tv_time);
        status = $(R.id.tv_status);
        rlClick=$(R.id.rl_click);
        delete = $(R.id.tv_delete);
        swipMenu = $(R.id.swipMenu);

    }
    @Override
    public void setData(final CourtListModel data) {
        super.setData(data);
        // Swiping to reveal the delete button is enabled only when the application's group id is
        // exactly "2"; any other value disables it. Both branches run on every bind, so a recycled
        // row never keeps the previous row's setting. A null group id would throw here.
        if (!MyApplication.getInstances().getGroup_id().equals("2")){
            swipMenu.setSwipeEnable(false);
        }else {
            swipMenu.setSwipeEnable(true);
        }

        cate.setText(data.getCourt_name());
        time.setText(data.getOpen_time_text());
        status.setText(data.getCourt_status_text());

        // Each listener calls getAdapterPosition() when it is tapped rather than capturing a
        // position at bind time. This way an event still points at the right item after rows above
        // it are inserted or removed.
        rlClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CourtClickModel(getAdapterPosition()));
            }
        });
        swipMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new CourtClickModel(getAdapterPosition()));

            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The swipe menu is closed before the delete event is posted, so the row is not
                // left open whatever the subscriber does with the list.
                swipMenu.quickClose();
                EventBus.getDefault().post(new CourtClickDeleteModel(getAdapterPosition()));

            }
        });


    }
}
