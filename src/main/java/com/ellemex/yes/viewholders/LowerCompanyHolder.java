/*
 * Binds one firm in a list of firms, loading its logo and showing its name.
 */
package com.ellemex.yes.viewholders;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.models.home.LowCompanyListModel;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class LowerCompanyHolder extends BaseViewHolder<LowCompanyListModel> {
    ImageView image;
    TextView company;
    public LowerCompanyHolder(ViewGroup parent){
        super(parent,R.layout.lower_company_item);
        image=$(R.id.iv_company);
        company=$(R.id.tv_lawer_company);
    }

    @Override
    public void setData(LowCompanyListModel data) {
        super.setData(data);
        // The def_x mipmap serves as both placeholder and error image, so a missing or broken logo
        // path still shows a picture.
        Glide.with(getContext()).load(data.getImage_path())
                .placeholder(R.mipmap.def_x)
                .error(R.mipmap.def_x)
                .into(image);
        company.setText(data.getCom_name());
    }
}
