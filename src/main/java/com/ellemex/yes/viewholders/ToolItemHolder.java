/*
 * Binds one tool entry from a ToolsModel into the home action item layout, setting its title as
 * the label and loading its image path into the icon through Glide without a placeholder or
 * transform.
 */
package com.ellemex.yes.viewholders;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.models.home.ToolsModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ToolItemHolder extends BaseViewHolder<ToolsModel> {
    ImageView iv = $(R.id.iv_action);
    TextView tv = $(R.id.tv_action);

    public ToolItemHolder(ViewGroup parent) {
        super(parent, R.layout.home_action_item);
    }


    @Override
    public void setData(ToolsModel data) {
        super.setData(data);
        tv.setText(data.getTitle());
        Glide.with(getContext()).load(data.getImage_path()).into(iv);
    }
}
