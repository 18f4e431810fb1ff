/*
 * Backs a list of emergency contacts, each row showing name, mobile and a relation label, with a
 * swipe menu. setListItems swaps in a copy of the caller's list and redraws. getView reuses
 * recycled rows, closes their swipe menu and binds new click listeners that hold the row's current
 * position. Whoever reads ConnectClickEvent must index a list in the same order as the one last
 * passed to setListItems.
 */
package com.ellemex.yes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.event.ConnectClickEvent;
import com.ellemex.yes.models.ConnectModel;
import com.ellemex.yes.weight.SwipeMenuLayout;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Emergency contact rows (name, mobile, relation) with a swipe menu. Tapping a row or its edit
 * button posts ConnectClickEvent(position, 0); the delete button posts ConnectClickEvent(position, 1).
 */
public class ConnectListAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty, so getCount is 0 until setListItems is first called.
     */
    private List<ConnectModel> items = new ArrayList<>();

    public ConnectListAdapter(Context context) {
        this.context = context;
    }

    /** Shows a copy of the given list (callers pass their own list again after changing it). */
    public void setListItems(List<ConnectModel> list) {
        // Null becomes an empty list. Because of the copy, later changes to the caller's list show
        // only after it is passed in again.
        items = list == null ? new ArrayList<ConnectModel>() : new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public ConnectModel getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids change whenever rows are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is; a new one is inflated with the parent for layout params
        // but not attached (false), as the adapter contract needs.
        View view = convertView;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.connect_list_item, parent, false);
        }
        final SwipeMenuLayout swipMenu = (SwipeMenuLayout) view.findViewById(R.id.swipMenu);
        // A recycled row may still be swiped open from its old item, so it is closed before new
        // data is shown in it.
        swipMenu.quickClose();
        ConnectModel model = items.get(position);
        ((TextView) view.findViewById(R.id.tv_connect_name)).setText(model.getRealname());
        ((TextView) view.findViewById(R.id.tv_connect_phone)).setText(model.getMobile());
        ((TextView) view.findViewById(R.id.tv_connect_relation)).setText(relation(model.getRelation()));
        // Created on every bind with this call's position, so a recycled row drops its old
        // listeners and never posts a stale position.
        View.OnClickListener edit = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipMenu.quickClose();
                EventBus.getDefault().post(new ConnectClickEvent(position, 0));
            }
        };
        view.findViewById(R.id.rl_click).setOnClickListener(edit);
        view.findViewById(R.id.tv_edit).setOnClickListener(edit);
        view.findViewById(R.id.tv_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swipMenu.quickClose();
                EventBus.getDefault().post(new ConnectClickEvent(position, 1));
            }
        });
        return view;
    }

    // Relation codes "1".."6", labelled as in ConnectItemHolder.
    private static String relation(String code) {
        // Null and any code outside "1".."6" (for example "7") both give an empty label.
        if (code == null) {
            return "";
        }
        switch (code) {
            case "1":
                return "父亲";
            case "2":
                return "母亲";
            case "3":
                return "配偶";
            case "4":
                return "子女";
            case "5":
                return "同事";
            case "6":
                return "朋友";
            default:
                return "";
        }
    }
}
