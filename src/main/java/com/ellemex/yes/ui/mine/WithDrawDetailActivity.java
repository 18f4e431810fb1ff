/*
 * Shows the current user's withdrawal records in a pull-to-refresh list. initData sets up the
 * swipe spinner, the footers and the adapter, then loads once. Both refresh and load-more post a
 * delayed getData call on the list's handler. getData sends a token-bearing request and, on reply,
 * replaces the adapter contents and stops further loading, so the list holds the latest full
 * reply. The adapter field is assigned in initData and used by the listeners and by getData, so
 * initData must run before any load.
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
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.WithDrawModel;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.PxDp;
import com.ellemex.yes.viewholders.WithDrawDetailItemHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.List;
import java.util.Map;

import rx.Observable;

public class WithDrawDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * Assigned in initData while the list is set up; the footer listeners and getData all act on
     * this one instance.
     */
    RecyclerArrayAdapter<WithDrawModel> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_with_draw_detail);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("提现列表");

        easyrecycleview.getSwipeToRefresh().setColorSchemeResources(R.color.color_green_light,
                R.color.color_blue_bright,
                R.color.color_red_light);
        //设置header圆圈下滑的最大高度
        easyrecycleview.getSwipeToRefresh().setDistanceToTriggerSync(PxDp.dip2px(this, 60f));
        // Offsets are converted from dp with PxDp, so the spinner starts at the top edge and rests
        // 40dp down at the same physical size on any screen density.
        easyrecycleview.getSwipeToRefresh().setProgressViewOffset(false, 0, PxDp.dip2px(this, 40f));
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        // setAdapterWithProgress shows the list's progress view while the first load runs; every
        // row is built by WithDrawDetailItemHolder.
        easyrecycleview.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<WithDrawModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new WithDrawDetailItemHolder(parent);
            }
        });
        // Tapping the no-more footer calls resumeMore, so the load-more footer can fire again.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
            }

            @Override
            public void onNoMoreClick() {
                adapter.resumeMore();
            }
        });
        // The error footer also calls resumeMore, so tapping it lets load-more fire again after a
        // failed load.
        adapter.setError(R.layout.view_error, new
                RecyclerArrayAdapter.OnErrorListener() {
                    @Override
                    public void onErrorShow() {
                    }

                    @Override
                    public void onErrorClick() {
                        adapter.resumeMore();
                    }
                });


        easyrecycleview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 800 ms later on the list's handler, so the refresh spinner stays
                // visible for that delay before getData runs.
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(true);
                    }
                }, 800);

            }
        });
        // Load-more also calls getData, after 500 ms; because each reply replaces the whole list,
        // this reloads rather than appends a page.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    public void run() {
                        getData(false);
                    }
                }, 500);
            }
        });


        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });


        // Initial load, made after the footers and listeners are in place so the reply is shown
        // through the configured adapter.
        getData(true);
    }

    /**
     * Builds the request from MapUtils.createMapWithToken and subscribes through HttpUtil with the
     * tag withDrawDetail. Passing lifecycleSubject with ActivityLifeCycleEvent.DESTROY ties the
     * subscription to this activity's life.
     */
    private void getData(boolean isRef) {
        //设置参数
        Map<String, String> map = MapUtils.createMapWithToken();

        //创建被观察者
        Observable<HttpResult<List<WithDrawModel>>> observable;
        observable = Api.getDefault().withDrawDetail(map);
        //数据交换者
        HttpUtil.getInstance().toSubscribe(observable, new ProgressSubscriber<List<WithDrawModel>>(this) {
            @Override
            protected void _onNext(List<WithDrawModel> list) {
                // Clear before addAll so each reply replaces the list instead of appending a copy.
                // The reply is the whole list, so the footer shows that there is no more.
                adapter.clear();
                adapter.addAll(list);
                adapter.stopMore();
            }
        }, "withDrawDetail", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    /**
     * Back row tap, routed here by the binding class; closes the screen.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
