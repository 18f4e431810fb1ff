/*
 * Binds one service entry from a ServiceModel by loading its image path into the icon through
 * Glide and showing its title as the name; no placeholder or transform is applied.
 */
package com.ellemex.yes.viewholders;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.models.home.ServiceModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class ServiceHolder extends BaseViewHolder<ServiceModel> {
    ImageView image = $(R.id.iv_service_icon);
    TextView name = $(R.id.tv_service_name);

    public ServiceHolder(ViewGroup parent) {
        super(parent, R.layout.service_list_item);
    }


    @Override
    public void setData(ServiceModel data) {
        super.setData(data);
        Glide.with(getContext()).load(data.getImage_path()).into(image);
        name.setText(data.getTitle());
    }
}
