/*
 * Shows one member of a company's lower list: a round avatar, the member's real name, and a line
 * giving their years in practice.
 */
package com.ellemex.yes.viewholders;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.models.home.LowerListModel;
import com.ellemex.yes.utils.glide.GlideCircleTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class CompanyLowerListHolder  extends BaseViewHolder<LowerListModel>{
    ImageView ivHead;
    TextView name;
    TextView msg;
    public CompanyLowerListHolder(ViewGroup parent) {
        super(parent, R.layout.company_lower_list_item);
        ivHead = $(R.id.iv_head);
        name = $(R.id.tv_name);
        msg = $(R.id.tv_msg);
    }

    @Override
    public void setData(LowerListModel data) {
        super.setData(data);
        // The head image shows while the profile loads, and the result is cropped to a circle.
        Glide.with(getContext()).load(data.getProfile()).placeholder(R.mipmap.head).transform(new GlideCircleTransform(getContext())).into(ivHead);
        name.setText(data.getRealname());
        // The year is joined between two fixed pieces of text, so a year of "5" gives 执业5年.
        msg.setText("执业"+data.getYear()+"年");
    }
}
