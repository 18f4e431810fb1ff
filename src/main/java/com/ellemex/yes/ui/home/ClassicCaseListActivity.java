/*
 * Shows one lawyer's classic cases in a list. initData builds the list with ClassicCaseHolder
 * rows, then requests myClassicCase once with the lawyer's id and appends the result. There is no
 * paging or pull-to-refresh. Tapping any row opens ClassicActivity.
 */
package com.ellemex.yes.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.MyClassicCaseModle;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.ClassicCaseHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;
import java.util.Map;

/**
 * A lawyer's classic cases (extra "low_id", the lawyer's id), from the lawyer's page. A case
 * opens ClassicActivity.
 */
public class ClassicCaseListActivity extends BaseActivity {

    /**
     * Kept as a field so the response callback can append to the list built in initData.
     */
    private RecyclerArrayAdapter<MyClassicCaseModle> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classic_case_list);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("经典案例");
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        EasyRecyclerView easyrecycleview = (EasyRecyclerView) findViewById(R.id.easyrecycleview);
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<MyClassicCaseModle>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ClassicCaseHolder(parent);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The tapped position is not passed on, so ClassicActivity opens the same way
                // whichever case is tapped.
                openActivity(ClassicActivity.class);
            }
        });
        Map<String, String> map = MapUtils.createMapWithToken();
        // The id arrives in the "low_id" extra, but the request sends it under the key
        // "lawyer_id".
        map.put("lawyer_id", getIntent().getStringExtra("low_id"));
        HttpUtil.getInstance().toSubscribe(Api.getDefault().myClassicCase(map), new ProgressSubscriber<List<MyClassicCaseModle>>(this) {
            @Override
            protected void _onNext(List<MyClassicCaseModle> ls) {
                // An empty result still reaches addAll, so the list stays blank and only the toast
                // tells the user there are no cases.
                if (ls.isEmpty()) {
                    ToastUtils.getInstance().toastShow("暂无经典案例");
                }
                adapter.addAll(ls);
            }
        }, "myClassicCase", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }
}
