/*
 * Shows the paged list of free questions, with pull-to-refresh and load-more. getData(true)
 * restarts at page 1 and getData(false) asks for the next page. The callback clears the list only
 * when page is 1, then appends to both modelList and the adapter, so a row's position indexes
 * modelList. The activity registers on EventBus in initData and unregisters in onDestroy, and each
 * CreateAskEvent refreshes from page 1.
 */
package com.ellemex.yes.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.CreateAskEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.FreeQueryListModel;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.viewholders.FreeQueryItemHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 自由问: the free questions (ask/index, 10 a page). A row opens QueryDetailActivity; a client asks a
 * new one in AddQueryActivity. Asking or closing a question (CreateAskEvent) reloads the list.
 */
public class FreeQueryActivity extends BaseActivity {
    private EasyRecyclerView easyrecycleview;
    private RecyclerArrayAdapter<FreeQueryListModel> adapter;
    /**
     * Kept in the same order as the adapter rows, so the click handler can look up the question id
     * by position.
     */
    private List<FreeQueryListModel> modelList = new ArrayList<>();
    /**
     * Last page requested. getData writes it before the request and the callback reads it
     * afterwards.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_pre_query);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("自由问");
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        View query = findViewById(R.id.tv_query);
        // Questions are asked by clients; lawyers and advisers answer them.
        query.setVisibility("1".equals(MyApplication.getInstances().getGroup_id()) ? View.VISIBLE : View.GONE);
        query.setOnClickListener(v -> openActivity(AddQueryActivity.class));
        EventBus.getDefault().register(this);
        easyrecycleview = (EasyRecyclerView) findViewById(R.id.easyrecycleview);
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<FreeQueryListModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new FreeQueryItemHolder(parent);
            }
        });
        // Reaching the end of the list asks for the next page. onError calls stopMore so a failed
        // page ends the loading state.
        adapter.setMore(R.layout.view_more, () -> getData(false));
        adapter.setNoMore(R.layout.view_nomore, null);
        easyrecycleview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        adapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, QueryDetailActivity.class);
            intent.putExtra("id", modelList.get(position).getId());
            startActivity(intent);
        });
        getData(true);
    }

    private void getData(boolean refresh) {
        // Example: after pages 1 and 2 have loaded, a load-more asks for page 3, while a
        // pull-to-refresh or CreateAskEvent resets to page 1.
        page = refresh ? 1 : page + 1;
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("page_index", "" + page);
        map.put("page_size", "10");
        HttpUtil.getInstance().toSubscribe(Api.getDefault().askList(map), new ProgressSubscriber<List<FreeQueryListModel>>(this) {
            @Override
            protected void _onNext(List<FreeQueryListModel> ls) {
                // Tests the shared page field, not the refresh argument, so only a page-1 response
                // replaces the list.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                }
                modelList.addAll(ls);
                adapter.addAll(ls);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                adapter.stopMore();
            }
        }, "askList", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    /**
     * Works only while registered from initData. Without that registration this refresh never
     * fires.
     */
    @Subscribe
    public void event(CreateAskEvent event) {
        getData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData, so the bus stops delivering events to this
        // finished activity.
        EventBus.getDefault().unregister(this);
    }
}
