/*
 * Lists all of the user's cases from one unpaged myCase request and opens the case detail screen
 * with the tapped row's case id. Every response replaces both the adapter's rows and modelList,
 * which mirrors them for click lookups. The activity is registered on EventBus from initData until
 * onDestroy, and each EnTrustPaySuccessEvent fetches the list again.
 */
package com.ellemex.yes.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.event.EnTrustPaySuccessEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.MyCaseModle;
import com.ellemex.yes.ui.home.CaseDetailActivity;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.viewholders.CaseItemHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * "案件订单": all my cases, ongoing and finished (my_case without a type); a row opens the case,
 * where a client pays its fee. Reloads after a case payment.
 */
public class MyCaseOrderActivity extends BaseActivity {
    private RecyclerArrayAdapter<MyCaseModle> adapter;
    /**
     * Row data indexed by adapter position, used only to find the case id of a tapped row.
     */
    private final List<MyCaseModle> modelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_classic_case);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("案件订单");
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        EasyRecyclerView list = findViewById(R.id.easyrecycleview);
        list.setLayoutManager(new LinearLayoutManager(this));
        // setAdapterWithProgress shows the recycler's progress view until the first data arrives.
        list.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<MyCaseModle>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new CaseItemHolder(parent);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MyCaseOrderActivity.this, CaseDetailActivity.class);
                // The position indexes modelList; this relies on it holding exactly the adapter's
                // rows.
                intent.putExtra("id", modelList.get(position).getCase_id());
                startActivity(intent);
            }
        });
        // Registered after the adapter exists, because an event calls getData, whose response
        // handler uses the adapter.
        EventBus.getDefault().register(this);
        getData();
    }

    private void getData() {
        // Only the token is sent, with no page fields, so there is no load-more and each response
        // replaces every row.
        Map<String, String> map = MapUtils.createMapWithToken();
        HttpUtil.getInstance().toSubscribe(Api.getDefault().myCase(map), new ProgressSubscriber<List<MyCaseModle>>(this) {
            @Override
            protected void _onNext(List<MyCaseModle> ls) {
                // Both lists are cleared before filling so that row positions and modelList
                // indexes stay equal.
                modelList.clear();
                adapter.clear();
                modelList.addAll(ls);
                adapter.addAll(ls);
            }
        }, "myCase", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    @Subscribe
    public void event(EnTrustPaySuccessEvent event) {
        // A case payment makes the whole list load again, so the changed case appears with its new
        // data.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the register in initData, so payment events stop reaching this activity once
        // it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
