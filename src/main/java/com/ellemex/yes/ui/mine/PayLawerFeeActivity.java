/*
 * Lists the user's lawyer-fee orders in pages of ten, with pull-to-refresh and load-more at the
 * list's end. initData wires the adapter and its listeners, then starts the first load. getData
 * sets the page, requests lawyer_order, and either replaces or appends the results. The orders
 * list mirrors the adapter's items, so a tap position can be mapped back to an order. title and
 * onOrderClick are hooks a subclass can override.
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
import com.ellemex.yes.models.LawerOrderItemModel;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.viewholders.PayLawerFeeItemHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Paid lawyer-fee orders (lawyer/order), the ones the user paid or, for a lawyer, received; opened
 * from the "支付律师费" notification. Pull to refresh, 10 a page.
 */
public class PayLawerFeeActivity extends BaseActivity {
    private RecyclerArrayAdapter<LawerOrderItemModel> adapter;
    /**
     * Kept in step with the adapter: both are cleared together on page 1 and both get each page
     * appended, so a click position indexes the same order in both.
     */
    private final List<LawerOrderItemModel> orders = new ArrayList<>();
    private EasyRecyclerView easyrecycleview;
    /**
     * Page last requested, starting at 1; getData sets it before the request goes out.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_list);
        setStatusBar();
        initData();
    }

    /** The screen's title. */
    protected String title() {
        return "律师费订单";
    }

    /** A tapped order; the list itself only shows them. */
    protected void onOrderClick(LawerOrderItemModel order) {
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText(title());
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        easyrecycleview = findViewById(R.id.easyrecycleview);
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        easyrecycleview.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<LawerOrderItemModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PayLawerFeeItemHolder(parent);
            }
        });
        adapter.setNoMore(R.layout.view_nomore, null);
        // Reaching the load-more footer asks for the next page; view_nomore is the footer for when
        // no further page comes.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(false);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                onOrderClick(orders.get(position));
            }
        });
        easyrecycleview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        // The first load on opening takes the same path as a pull to refresh.
        getData(true);
    }

    private void getData(boolean isRefresh) {
        // A refresh restarts at page 1 and a load-more advances it, e.g. from 2 to 3, so the
        // request below sends page_index "3" with page_size "10".
        page = isRefresh ? 1 : page + 1;
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("page_index", page + "");
        map.put("page_size", "10");
        HttpUtil.getInstance().toSubscribe(Api.getDefault().lawyer_order(map), new ProgressSubscriber<List<LawerOrderItemModel>>(this) {
            @Override
            protected void _onNext(List<LawerOrderItemModel> ls) {
                // Page 1 replaces the list rather than appending, so a refresh does not leave old
                // rows above the new ones.
                if (page == 1) {
                    orders.clear();
                    adapter.clear();
                }
                orders.addAll(ls);
                adapter.addAll(ls);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Stops the load-more footer so the list does not keep asking after a failed page.
                adapter.stopMore();
            }
        }, "lawyer_order", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }
}
