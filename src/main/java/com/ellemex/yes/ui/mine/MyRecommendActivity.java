/*
 * Shows a paged list of recommended users fetched from the profit endpoint. getData(true) loads
 * page 1 and replaces the list, and runs on start and on pull to refresh. getData(false) moves to
 * the next page when the load-more footer is reached and appends to the list. A failed request
 * stops the load-more footer.
 */
package com.ellemex.yes.ui.mine;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.MyRecommentModel;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.viewholders.RecommendItemHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;
import java.util.Map;

/**
 * My recommendations (account/profit): the users I invited, with what each earned me. Pull to
 * refresh, 10 a page.
 */
public class MyRecommendActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    private RecyclerArrayAdapter<MyRecommentModel> adapter;
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_list);
        // Binding must follow setContentView, since ButterKnife finds the @BindView views in the
        // inflated layout.
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("我的推荐");
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        // setAdapterWithProgress shows the list's progress state until the adapter first receives
        // data.
        easyrecycleview.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<MyRecommentModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecommendItemHolder(parent);
            }
        });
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
        // The page number advances before the request. Starting at 1, the first load-more asks for
        // page_index 2 and the next for 3; a refresh resets it to 1.
        page = isRefresh ? 1 : page + 1;
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("page_index", page + "");
        map.put("page_size", "10");
        HttpUtil.getInstance().toSubscribe(Api.getDefault().profit(map), new ProgressSubscriber<List<MyRecommentModel>>(this) {
            @Override
            protected void _onNext(List<MyRecommentModel> ls) {
                // Reads the field rather than an argument, so a page-1 response clears the old
                // rows before appending, while later pages only append.
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addAll(ls);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // stopMore puts the load-more footer into its stopped state so it does not keep
                // loading after a failure.
                adapter.stopMore();
            }
        }, "profit", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
