/*
 * Binds one person row: a circular avatar, the name, the years text, province and city, the
 * company name, an optional label icon and an optional service tag. Each call sets every one of
 * these views from the model.
 */
package com.ellemex.yes.viewholders;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.models.home.LowerListModel;
import com.ellemex.yes.utils.glide.GlideCircleTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

public class NewLowerListHolder extends BaseViewHolder<LowerListModel> {
    private TagAdapter<String> adapte_tag;
    private List<String> tagList=new ArrayList<>();
    ImageView ivHead = $(R.id.iv_head);
    TextView name = $(R.id.tv_name);
    ImageView ivV = $(R.id.iv_v);
    ImageView ivLable = $(R.id.iv_lable);
    TextView term = $(R.id.tv_term);
    TextView address = $(R.id.tv_address);
    TextView house = $(R.id.tv_house);
    TagFlowLayout tag_flowlayout = $(R.id.tag_flowlayout);
    TextView tv_tag = $(R.id.tv_tag);
    public NewLowerListHolder(ViewGroup parent) {
        super(parent, R.layout.lower_list_item);
    }

    @Override
    public void setData(LowerListModel data) {
        super.setData(data);
        // The avatar is cropped to a circle, and the head drawable shows while it loads.
        Glide.with(getContext())
                .load(data.getProfile())
                .placeholder(R.mipmap.head)
                .transform(new GlideCircleTransform(getContext()))
                .into(ivHead);
        name.setText(data.getRealname());
        term.setText(data.getYear_text());
        // Province and city are joined with two spaces, so "A" and "B" give "A  B"; a null part
        // appears as the text "null".
        address.setText(data.getProvince()+"  "+data.getCity());
        house.setText(data.getCom_name());
        // Only a fine_status of exactly "1" shows the label, and any other value hides it.
        ivLable.setVisibility(data.getFine_status().equals("1")?View.VISIBLE:View.GONE);
               tagList.clear();
        // A null or empty tag hides tv_tag instead of leaving a blank view on screen.
        if(!TextUtils.isEmpty(data.getTag_server())){
            tv_tag.setVisibility(View.VISIBLE);
            tv_tag.setText(data.getTag_server());
        }else {
            tv_tag.setVisibility(View.GONE);
        }
    }
}
