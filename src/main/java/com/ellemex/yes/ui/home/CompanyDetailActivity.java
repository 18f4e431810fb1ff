/*
 * Shows a law firm's header and its lawyers. When the intent carries a name, the header comes
 * straight from the extras. Without one, getCompany loads every firm and shows the one whose id
 * matches companyId. Separately, getLawers loads the firm's lawyers into both modelList and the
 * adapter, and a tap uses modelList to find the lawyer's id for LawerDetailActivity. companyId is
 * read at the start of initData because both requests depend on it.
 */
package com.ellemex.yes.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.home.LowCompanyListModel;
import com.ellemex.yes.models.home.LowerListModel;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.viewholders.CompanyLowerListHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * A law firm's page: its picture, name and description (from the extras "image", "name", "des"
 * when the caller has them, otherwise from lawyer/company by "company_id"), then its lawyers.
 * A lawyer opens LawerDetailActivity.
 */
public class CompanyDetailActivity extends BaseActivity {

    /**
     * Read from the "company_id" extra. It is matched against each firm's id in getCompany and
     * sent as the request parameter in getLawers.
     */
    private String companyId;
    private ImageView ivImage;
    private TextView tvName, tvDes;
    private RecyclerArrayAdapter<LowerListModel> adapter;
    /**
     * Parallel to the adapter's rows in the same order, so a click position indexes it directly.
     * getLawers appends to both in the same step.
     */
    private final List<LowerListModel> modelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_company_detail);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("律所详情");
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivImage = (ImageView) findViewById(R.id.iv_image);
        tvName = (TextView) findViewById(R.id.tv_name);
        tvDes = (TextView) findViewById(R.id.tv_des);
        companyId = getIntent().getStringExtra("company_id");
        String name = getIntent().getStringExtra("name");
        // Only the name decides the branch. A caller that passes a name but no image or
        // description gets no request, so the header shows def_x and the default text instead.
        if (TextUtils.isEmpty(name)) {
            getCompany();
        } else {
            showCompany(getIntent().getStringExtra("image"), name, getIntent().getStringExtra("des"));
        }
        EasyRecyclerView easyrecycleview = (EasyRecyclerView) findViewById(R.id.easyrecycleview);
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<LowerListModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new CompanyLowerListHolder(parent);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(CompanyDetailActivity.this, LawerDetailActivity.class);
                // The tapped row's position is used as the modelList index to get the lawyer id
                // passed as "low_id".
                intent.putExtra("low_id", modelList.get(position).getId());
                startActivity(intent);
            }
        });
        getLawers();
    }

    /**
     * Fills the header. Glide shows def_x while the image loads and also when loading fails. A
     * blank description is replaced with the fixed default text.
     */
    private void showCompany(String image, String name, String des) {
        Glide.with(this).load(image).placeholder(R.mipmap.def_x).error(R.mipmap.def_x).into(ivImage);
        tvName.setText(name);
        tvDes.setText(TextUtils.isEmpty(des) ? "暂无描述" : des);
    }

    private void getCompany() {
        // Requests the full firm list with only the token and filters it on the client. If no id
        // matches, the header stays unfilled.
        HttpUtil.getInstance().toSubscribe(Api.getDefault().lawerCompany(MapUtils.createMapWithToken()),
                new ProgressSubscriber<List<LowCompanyListModel>>(this) {
                    @Override
                    protected void _onNext(List<LowCompanyListModel> ls) {
                        for (LowCompanyListModel c : ls) {
                            // Every matching entry is passed to showCompany in turn, so with
                            // duplicates the last match is what stays on screen.
                            if (c.getId().equals(companyId)) {
                                showCompany(c.getImage_path(), c.getCom_name(), c.getDesc());
                            }
                        }
                    }
                }, "lawerCompany", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    /** All of the firm's lawyers in one list (a firm has few). */
    private void getLawers() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("company_id", companyId);
        HttpUtil.getInstance().toSubscribe(Api.getDefault().lawerList(map), new ProgressSubscriber<List<LowerListModel>>(this) {
            @Override
            protected void _onNext(List<LowerListModel> ls) {
                // The roster is fetched once, without paging, so appending to the empty modelList
                // and adapter gives the complete list.
                modelList.addAll(ls);
                adapter.addAll(ls);
            }
        }, "lawerList", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }
}
