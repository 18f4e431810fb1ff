/*
 * Binds one firm card on the home screen: its logo, its name and a nested list of its lawyers
 * built from getU_list(), with HomeLawSecondHolder drawing each lawyer. Tapping a lawyer opens
 * LawerDetailActivity with that lawyer's id. Tapping the logo opens CompanyDetailActivity with the
 * firm's id, image, name and description. modelList mirrors the nested adapter's contents so that
 * a click position can be turned back into a lawyer.
 */
package com.ellemex.yes.viewholders;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.ellemex.yes.R;
import com.ellemex.yes.models.home.HomeLawerModel;
import com.ellemex.yes.ui.home.CompanyDetailActivity;
import com.ellemex.yes.ui.home.LawerDetailActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomeLawHolder extends BaseViewHolder<HomeLawerModel> {
    ImageView image;
    TextView company;
    EasyRecyclerView easyRecyclerView;
    RecyclerArrayAdapter<HomeLawerModel.UListBean> adapter;
    /**
     * This list outlives a single bind because the holder is reused for other firms. It must be
     * cleared and refilled on each bind in the same order as the adapter.
     */
    private List<HomeLawerModel.UListBean> modelList = new ArrayList<>();
    public HomeLawHolder(ViewGroup parent ){
        super(parent,R.layout.home_low_item);

        image=$(R.id.iv_company);
        company=$(R.id.tv_lawer_company);
        easyRecyclerView=$(R.id.easyrecycleview_lawer);
    }
    @Override
    public void setData(final HomeLawerModel data) {
        super.setData(data);
        // Vertical scrolling is switched off in the nested list, so it does not take scroll
        // gestures away from the outer list that contains this card.
        easyRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });

        // A new adapter is created and attached on every bind. The nested list therefore starts
        // from this firm's lawyers only.
        easyRecyclerView.setAdapter(adapter = new RecyclerArrayAdapter<HomeLawerModel.UListBean>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new HomeLawSecondHolder(parent);
            }

        });
        adapter.clear();
        // Clearing here drops the previous firm's lawyers. Without it, position 0 would still map
        // to a lawyer from the firm this holder showed before.
        modelList.clear();
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), LawerDetailActivity.class);
                // The position from the nested adapter indexes modelList. This works because both
                // were filled from the same getU_list() just below, so for example position 2 is
                // the third lawyer in both.
                intent.putExtra("low_id",modelList.get(position).getId());
                getContext().startActivity(intent);

            }

        });
        // The adapter and modelList receive the same list in the same order, which is the
        // invariant the click handler depends on.
        adapter.addAll(data.getU_list());
        modelList.addAll(data.getU_list());


        Glide.with(getContext()).load(data.getImage_path()).placeholder(R.mipmap.def_x).diskCacheStrategy(DiskCacheStrategy.ALL).into(image);
        company.setText(data.getCom_name());

        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(getContext(), CompanyDetailActivity.class);
                intent.putExtra("company_id",data.getCompany_id());
                intent.putExtra("image",data.getImage_path());
                intent.putExtra("name",data.getCom_name());
                // TextUtils.isEmpty covers both null and "". In either case a fixed default text
                // is sent as "des", so the detail screen always receives a value for that key.
                if (!TextUtils.isEmpty(data.getDesc())){
                    intent.putExtra("des",data.getDesc());

                }else {
                    intent.putExtra("des","暂无描述");
                }
                getContext().startActivity(intent);
            }
        });
    }
}
