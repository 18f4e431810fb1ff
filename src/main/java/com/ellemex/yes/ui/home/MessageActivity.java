/*
 * Lists the notices returned by get_notice in an EasyRecyclerView, ten per page, with
 * pull-to-refresh and load-more. Both gestures wait briefly and then call getData. getData moves
 * the shared page counter and sends page_index and page_size with the token map from MapUtils. A
 * first-page response replaces the list and later pages append to it. A failed later page rolls
 * the counter back, so the same page is requested again.
 */
package com.ellemex.yes.ui.home;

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
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.MyPersonMessageModel;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.PxDp;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.MessageHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    RecyclerArrayAdapter<MyPersonMessageModel> adapter; // 适配器

    /**
     * Changed by getData before each request and rolled back when a load-more fails. For example,
     * if page 3 fails, page is 2 again and the next load-more asks for 3.
     */
    private int page = 1; // 分页（从1开始）
    private List<MyPersonMessageModel> modelLsit = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("站内信");
        // 下拉刷新颜色
        easyrecycleview.getSwipeToRefresh().setColorSchemeResources(R.color.color_green_light,
                R.color.color_blue_bright, R.color.color_red_light);
        // 下拉刷新偏移量
        easyrecycleview.getSwipeToRefresh().setDistanceToTriggerSync(PxDp.dip2px(MessageActivity.this, 60));
        easyrecycleview.getSwipeToRefresh().setProgressViewOffset(false, 0, PxDp.dip2px(MessageActivity.this, 40));

        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        // The assignment inside the call sets the adapter field that the footers and getData use;
        // every row is a MessageHolder.
        easyrecycleview.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<MyPersonMessageModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MessageHolder(parent);
            }
        });

        // 没有更多数据时
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
            }

            @Override
            public void onNoMoreClick() {

                // Clicking the no-more footer calls resumeMore so loading can run again.
                adapter.resumeMore();
            }
        });
        // 错误的时候
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {

                // Clicking the error footer after a failed page calls resumeMore to retry the
                // load.
                adapter.resumeMore();
            }
        });

        easyrecycleview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh waits 800 ms, then reloads from page 1.
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(true);
                    }
                }, 800);
            }
        });

        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more waits 500 ms, then requests the next page.
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(false);
                    }
                }, 500);
            }
        });

        // Loads the first page as soon as the screen opens.
        getData(true);

    }

    /**
     * A refresh resets to page 1, otherwise the counter advances by one; either way it changes
     * before the request is sent.
     */
    private void getData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page += 1;
        }

        Map<String, String> map = MapUtils.createMapWithToken();

        map.put("page_index", page + "");
        map.put("page_size", "10");

        Observable<HttpResult<List<MyPersonMessageModel>>> ob = Api.getDefault().get_notice(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<MyPersonMessageModel>>(this) {
            @Override
            protected void _onNext(List<MyPersonMessageModel> ls) {
                // Reads page when the response arrives, not when the request went out; on page 1
                // the old rows are cleared so a refresh replaces them instead of appending.
                if (page == 1) {
                    adapter.clear();
                }
                adapter.addAll(ls);

            }

            @Override
            public void onError(Throwable e) {
                // This override replaces the subscriber's own onError, so it closes the progress
                // dialog itself.
                dismissProgressDialog();
                // A failed first page empties the list. It toasts a network hint when offline,
                // otherwise the error message if it is non-null and non-empty. A failed later page
                // is asked for again on the next load-more; stopMore shows the footer.
                if (page == 1) {
                    adapter.clear();
                    e.printStackTrace();
                    if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                        ToastUtils.getInstance().toastShow("请检查网络");
                    } else if (e.getMessage() != null && !e.getMessage().equals("")) {
                        ToastUtils.getInstance().toastShow(e.getMessage());
                    }
                } else {
                    page -= 1;
                    adapter.stopMore();
                }

            }

        }, "get_notice", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        // The back arrow only closes this screen.
        finish();
    }
}
