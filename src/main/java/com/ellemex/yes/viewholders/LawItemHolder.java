/*
 * Binds one firm row, showing its logo, its name and a non-scrolling nested list of its lawyers
 * drawn by HomeLawSecondHolder. Tapping a lawyer opens LawerDetailActivity. Unlike HomeLawHolder,
 * this holder keeps no mirror list: the click reads the lawyer straight from the bound model's
 * getU_list() by position.
 */
package com.ellemex.yes.viewholders;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.models.home.HomeLawerModel;
import com.ellemex.yes.ui.home.LawerDetailActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class LawItemHolder extends BaseViewHolder<HomeLawerModel> {
    ImageView image;
    TextView company;
    EasyRecyclerView easyRecyclerView;
    RecyclerArrayAdapter<HomeLawerModel.UListBean> adapter;
    public LawItemHolder(ViewGroup parent ) {
       super(parent,R.layout.low_item_layout);

        image=$(R.id.iv_company);
        company=$(R.id.tv_lawer_company);
        easyRecyclerView=$(R.id.easyrecycleview_lawer);
    }
    @Override
    public void setData(HomeLawerModel data) {
        super.setData(data);
        // Vertical scrolling is turned off so the nested list does not scroll on its own, and the
        // outer list scrolls the whole row instead.
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // A fresh adapter is attached on every bind, so lawyers from a previously bound firm are
        // not carried over.
        easyRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<HomeLawerModel.UListBean>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new HomeLawSecondHolder(parent);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The detail screen opens with the clicked lawyer's id as "low_id", as
                // HomeLawHolder passes it.
                Intent intent =new Intent(getContext(), LawerDetailActivity.class);
                // The click position indexes the same getU_list() that is added to the adapter
                // below, so position 0 is the first lawyer in that list.
                intent.putExtra("low_id",data.getU_list().get(position).getId());
                getContext().startActivity(intent);

            }

        });
        adapter.addAll(data.getU_list());


        // The logo load sets no placeholder or error image. The view shows nothing new until Glide
        // delivers the image.
        Glide.with(getContext()).load(data.getImage_path()).into(image);
        company.setText(data.getCom_name());
    }
}
