/*
 * Binds one list entry: a title, an optional right-hand subtitle and an icon loaded from the
 * model's image path. The model's mark code picks which bundled drawable Glide shows as the
 * placeholder while the image loads.
 */
package com.ellemex.yes.viewholders;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.models.home.MineModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class MineListHolder extends BaseViewHolder<MineModel> {
    ImageView iv_icon = $(R.id.iv_icon);
    TextView tv_title = $(R.id.tv_title);
    TextView tv_sub_title = $(R.id.tv_sub_title);
    public MineListHolder(ViewGroup parent) {
        super(parent, R.layout.mine_list_item);
    }

    @Override
    public void setData(MineModel data) {
        super.setData(data);
        tv_title.setText(data.getTitle());
        // The subtitle is set only when it is non-empty. Otherwise the view is left untouched and
        // keeps any text it already had, including text from an item bound earlier to this holder.
        if(!TextUtils.isEmpty(data.getRight_title()))
        tv_sub_title.setText(data.getRight_title());
        // Every case loads the same image path and differs only in its placeholder, and marks "3",
        // "5" and "7" share one. A mark outside the listed codes loads nothing and leaves iv_icon
        // as it was. A null mark throws, because a switch on a String calls hashCode on it.
        switch (data.getMark()){
            case "1":
                Glide.with(getContext())
                        .load(data.getImage_path())
                        .placeholder(R.mipmap.member_list)
                        .into(iv_icon);
                break;
            case "2":
                Glide.with(getContext())
                        .load(data.getImage_path())
                        .placeholder(R.mipmap.wallet_list)
                        .into(iv_icon);
                break;
            case "3":
                Glide.with(getContext())
                        .load(data.getImage_path())
                        .placeholder(R.mipmap.mine_information)
                        .into(iv_icon);
                break;
            case "4":
                Glide.with(getContext())
                        .load(data.getImage_path())
                        .placeholder(R.mipmap.hand)
                        .into(iv_icon);
                break;
            case "5":
                Glide.with(getContext())
                        .load(data.getImage_path())
                        .placeholder(R.mipmap.mine_information)
                        .into(iv_icon);
                break;
            case "6":
                Glide.with(getContext())
                        .load(data.getImage_path())
                        .placeholder(R.mipmap.talk_face)
                        .into(iv_icon);
                break;
            case "7":
                Glide.with(getContext())
                        .load(data.getImage_path())
                        .placeholder(R.mipmap.mine_information)
                        .into(iv_icon);
                break;

            case "8":
                Glide.with(getContext())
                        .load(data.getImage_path())
                        .placeholder(R.mipmap.mine_manager)
                        .into(iv_icon);
                break;
            // Cases match whole strings, so "99" is distinct from "9", which has no case here.
            case "99":
                Glide.with(getContext())
                        .load(data.getImage_path())
                        .placeholder(R.mipmap.set)
                        .into(iv_icon);
                break;
        }

    }
}
