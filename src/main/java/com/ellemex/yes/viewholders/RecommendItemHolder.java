/*
 * Fills one recommendation row from a MyRecommentModel with the person's name, a circular avatar,
 * the mobile number, the profit sum and the creation time.
 */
package com.ellemex.yes.viewholders;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.models.MyRecommentModel;
import com.ellemex.yes.utils.glide.GlideCircleTransform;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;

public class RecommendItemHolder extends BaseViewHolder<MyRecommentModel> {
    private TextView tv_cate=$(R.id.tv_cate);
    private TextView tv_phone=$(R.id.tv_phone);
    private TextView tv_money=$(R.id.tv_money);
    private TextView tv_time=$(R.id.tv_time);
    ImageView iv_img=$(R.id.iv_img);

    public RecommendItemHolder(ViewGroup parent) {
        super(parent, R.layout.recommend_item);
    }


    @Override
    public void setData(MyRecommentModel data) {
        super.setData(data);
        tv_cate.setText(data.getRealname());
        // Glide shows the head image while loading and crops the avatar round with
        // GlideCircleTransform; the order of placeholder and transform on the request builder does
        // not change the result.
        Glide.with(getContext()).load(data.getAvatar()).placeholder(R.mipmap.head).transform(new GlideCircleTransform(getContext())).into(iv_img);
        tv_phone.setText(data.getMobile());
        // The profit sum is set exactly as the model gives it, with no currency or number
        // formatting.
        tv_money.setText(data.getProfit_sum());
        tv_time.setText(data.getCreate_time());
    }
}
