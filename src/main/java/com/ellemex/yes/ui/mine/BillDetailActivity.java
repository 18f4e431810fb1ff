/*
 * Shows a paged list of account billing entries, loading ten per request from the billDetail call.
 * The first load and each pull to refresh ask for page 1 and replace the rows. Reaching the end of
 * the list asks for the next page and appends its rows. Both paths share the page counter and
 * advance it before the request, and the response handler reads it to decide whether to clear.
 */
package com.ellemex.yes.ui.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.ellemex.yes.models.BillDetailModel;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.viewholders.BillDetailItemHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;
import java.util.Map;

/**
 * The wallet's money log ("账户明细", account/money_log): every change with its type, time, amount
 * and status. Pull to refresh, 10 a page.
 */
public class BillDetailActivity extends BaseActivity {
    private RecyclerArrayAdapter<BillDetailModel> adapter;
    /**
     * The page most recently requested; the first getData(true) sets it to 1 anyway.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_list);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("账户明细");
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        EasyRecyclerView easyrecycleview = findViewById(R.id.easyrecycleview);
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        easyrecycleview.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<BillDetailModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new BillDetailItemHolder(parent);
            }
        });
        // The no-more footer has no click handler; the more footer calls getData(false) when the
        // list scrolls to it.
        adapter.setNoMore(R.layout.view_nomore, null);
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(false);
            }
        });
        easyrecycleview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        getData(true);
    }

    private void getData(boolean isRefresh) {
        // Example: after pages 1 and 2 have loaded, a load-more requests page 3, while a pull to
        // refresh goes back to page 1.
        page = isRefresh ? 1 : page + 1;
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("page_index", page + "");
        map.put("page_size", "10");
        HttpUtil.getInstance().toSubscribe(Api.getDefault().billDetail(map), new ProgressSubscriber<List<BillDetailModel>>(this) {
            @Override
            protected void _onNext(List<BillDetailModel> ls) {
                // Clearing only when page 1 arrives is what makes a refresh replace the rows while
                // later pages append to them.
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addAll(ls);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // After the base subscriber handles the error, stopMore ends the footer's loading
                // state.
                adapter.stopMore();
            }
        }, "billDetail", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }
}
