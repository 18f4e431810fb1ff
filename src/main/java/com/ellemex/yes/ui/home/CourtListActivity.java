/*
 * Lists the courts of one law case page by page, with pull-to-refresh and load-more, and reacts to
 * item events to open or delete a court. initData reads the "law_case_id" extra, configures the
 * recycler and its adapter callbacks, and loads page 1 through getData. The refresh and load-more
 * listeners also call getData, after a short delay. Results go to both the adapter and modelList,
 * kept in step so that a position from a click or delete event can look up the court id.
 * AddCourtEvent and a successful delete reload from page 1.
 */
package com.ellemex.yes.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.AddCourtEvent;
import com.ellemex.yes.event.CourtClickDeleteModel;
import com.ellemex.yes.event.CourtClickModel;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.CourtListModel;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.PxDp;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.CourtListItemHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 法庭列表
 */
public class CourtListActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    /**
     * Last page requested, starting at 1. getData moves it before the request, and onError steps
     * it back after a failed load-more.
     */
    private int page;
    /**
     * Law case id. It is sent with each list request and passed to the add and detail screens as
     * law_case_id.
     */
    private String id;
    private RecyclerArrayAdapter<CourtListModel> adapter;
    /**
     * Holds the same rows as the adapter, in the same order, so event positions index into it.
     */
    private List<CourtListModel> modelList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_court_list);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
        // The add button appears only when the app's group id is "2".
        if (MyApplication.getInstances().getGroup_id().equals("2")) {
            tvAdd.setVisibility(View.VISIBLE);
        } else {
            tvAdd.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initData() {
        tvTitle.setText("法庭列表");
        // Registered here and unregistered in onDestroy, so item and add events reach this screen
        // only while it exists.
        EventBus.getDefault().register(this);
        id = getIntent().getStringExtra("law_case_id");

        easyrecycleview.getSwipeToRefresh().setColorSchemeResources(R.color.color_green_light, R.color.color_blue_bright,
                R.color.color_red_light);
        easyrecycleview.getSwipeToRefresh().setDistanceToTriggerSync(PxDp.dip2px(this, 60));// 拉动距离
        easyrecycleview.getSwipeToRefresh().setProgressViewOffset(false, 0, PxDp.dip2px(this, 40));
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<CourtListModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {

                return new CourtListItemHolder(parent);
            }
        });
        // Tapping the no-more or error footer calls resumeMore, which lets the adapter offer
        // load-more again.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
            }

            @Override
            public void onNoMoreClick() {
                adapter.resumeMore();
            }
        });
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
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
                // Refresh waits 800 ms and load-more 500 ms before requesting.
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
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(false);
                    }
                }, 500);
            }
        });
        getData(true);
    }

    /**
     * With refresh true, the request restarts at page 1; otherwise the page counter advances
     * first. Example: after pages 1 and 2 have loaded, a load-more asks for page 3 with page_size
     * 20.
     */
    private void getData(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }

        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("law_case_id", id);
        map.put("page_index", page + "");
        map.put("page_size", "20");
        Observable<HttpResult<List<CourtListModel>>> ob = Api.getDefault().courtIndex(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<CourtListModel>>(this) {
            @Override
            protected void _onNext(List<CourtListModel> ls) {
                // Only page 1 clears old rows, so a refresh replaces the list while later pages
                // append.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                }
                // Both collections get the same rows so positions stay aligned.
                modelList.addAll(ls);
                adapter.addAll(ls);
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // A failed first page empties the list and shows a toast. A failed later page calls
                // stopMore on the adapter and is asked for again on the next load-more.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                    e.printStackTrace();
                    if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                        ToastUtils.getInstance().toastShow("请检查网络");
                    } else if (e.getMessage() != null && !e.getMessage().equals("")) {
                        ToastUtils.getInstance().toastShow(e.getMessage());
                    }
                } else {
                    page--;
                    adapter.stopMore();
                }
            }
        }, "courtIndex", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    @OnClick({R.id.rl_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_add:
                Intent intent = new Intent(this, AddCourtActivity.class);
                intent.putExtra("law_case_id", id);
                startActivity(intent);
                break;
        }
    }

    @Subscribe
    public void event(AddCourtEvent event) {
        // Any add or status change posted elsewhere reloads the list from page 1.
        getData(true);
    }

    @Subscribe
    public void event(CourtClickModel event) {
        Intent intent = new Intent(this, CourtDetailActivity.class);
        // The position indexes modelList, so it is valid only while modelList matches the adapter.
        intent.putExtra("id", modelList.get(event.getPosition()).getId());
        intent.putExtra("law_case_id", id);
        startActivity(intent);
    }


    /**
     * 删除
     *
     * @param event
     */
    @Subscribe
    public void event(CourtClickDeleteModel event) {
        // Looks up the court id by position, then deletes that court.
        String delete_id = modelList.get(event.getPosition()).getId();
        detele(delete_id);
    }

    /**
     * Deletes the court by id. The parameter hides the law-case field of the same name. On success
     * the list restarts from page 1.
     */
    private void detele(String id) {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("id", id);
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().courtDel(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                getData(true);
            }
        }, "courtDetail", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);


    }

    /**
     * Unregistering stops EventBus from delivering events to the destroyed activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
