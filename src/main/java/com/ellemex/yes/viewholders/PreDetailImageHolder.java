/*
 * Shows one detail image by loading the bound string, a path or URL, into the item's ImageView
 * through Glide, with no placeholder or transform.
 */
package com.ellemex.yes.viewholders;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class PreDetailImageHolder extends BaseViewHolder<String> {
    ImageView iv = $(R.id.iv_iamge);

    public PreDetailImageHolder(ViewGroup parent) {
        super(parent, R.layout.pre_detail_image_item);
    }

    @Override
    public void setData(String data) {
        Glide.with(getContext()).load(data).into(iv);
    }
}
