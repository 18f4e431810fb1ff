/*
 * Binds one cell of the nested grid built by NewInfoHolder, showing the item's image loaded from
 * its image path and its title.
 */
package com.ellemex.yes.viewholders;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.models.home.NewInfoModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class NewInfoChildHolder extends BaseViewHolder<NewInfoModel.ListBean> {
    ImageView iv = $(R.id.iv_action);
    TextView tv = $(R.id.tv_action);
    public NewInfoChildHolder(ViewGroup parent) {
        super(parent, R.layout.home_action_item);
    }


    @Override
    public void setData(NewInfoModel.ListBean data) {
        super.setData(data);
        // The request is tied to the holder's context, so Glide manages it along that context's
        // lifecycle.
        Glide.with(getContext())
                .load(data.getImage_path())
                .into(iv);
        tv.setText(data.getTitle());
    }
}
