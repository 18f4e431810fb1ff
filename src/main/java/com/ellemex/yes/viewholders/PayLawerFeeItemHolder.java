/*
 * Fills one lawyer-fee order row from a LawerOrderItemModel with a circular avatar loaded through
 * Glide, the name, a labelled price and the creation time.
 */
package com.ellemex.yes.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.models.LawerOrderItemModel;
import com.ellemex.yes.utils.glide.GlideCircleTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class PayLawerFeeItemHolder extends BaseViewHolder<LawerOrderItemModel> {
    ImageView iv_pre_img =$(R.id.iv_pre_img);
    TextView  tv_name=$(R.id.tv_name);
    TextView  tv_price=$(R.id.tv_price);
    TextView  tv_time=$(R.id.tv_time);
    TextView  tv_state=$(R.id.tv_state);

    public PayLawerFeeItemHolder(ViewGroup parent) {
        super(parent, R.layout.pay_lawer_fee_item);
    }


    @Override
    public void setData(LawerOrderItemModel data) {
        super.setData(data);
        // GlideCircleTransform crops the avatar round, and the head image shows until the load
        // finishes.
        Glide.with(getContext()).load(data.getProfile()).transform(new GlideCircleTransform(getContext())).placeholder(R.mipmap.head).into(iv_pre_img);
        tv_name.setText(data.getRealname());
        // The pay amount is appended as text after a fixed label prefix.
        tv_price.setText("价格："+data.getPay_amount());
        tv_state.setText(data.getPay_status());
        // The status text is still assigned, but the view is hidden on every bind, so it never
        // shows in this row.
        tv_state.setVisibility(View.GONE);
        tv_time.setText(data.getCreate_time());
    }
}
