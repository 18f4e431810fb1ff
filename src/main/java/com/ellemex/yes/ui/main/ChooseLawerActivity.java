/*
 * Lets the user pick a person from a paged server list and returns that choice to the caller. The
 * intent extra "type" chooses the loader everywhere: "law" uses getData with type 2, and any other
 * value uses getGw with type 3. type must not be null, because equals is called on it. Both
 * loaders share page, modelList and the adapter. A tap sets RESULT_OK with the chosen id and name
 * and finishes the activity.
 */
package com.ellemex.yes.ui.main;

import android.content.Intent;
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
import com.ellemex.yes.models.LawerOrGwModel;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.PxDp;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.ChooseLawListHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class ChooseLawerActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    /**
     * Read once in initData. It is checked again on each refresh and each load-more, so the same
     * loader is used for every page.
     */
    private String type;
    /**
     * Page counter shared by getData and getGw. It is set or raised before each request and taken
     * back one when a later page fails.
     */
    private int page;
    RecyclerArrayAdapter<LawerOrGwModel> adapter;
    /**
     * Holds the same items as the adapter, in the same order, so an item click can read the row at
     * its position.
     */
    List<LawerOrGwModel> modelList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_lawer);
        // Binding must happen before initData, because initData uses the bound views at once.
        ButterKnife.bind(this);
        setStatusBarBlue();
        initData();
    }

    @Override
    protected void initData() {
        type = getIntent().getStringExtra("type");
        easyrecycleview.getSwipeToRefresh().setColorSchemeResources(R.color.color_green_light, R.color.color_blue_bright,
                R.color.color_red_light);
        easyrecycleview.getSwipeToRefresh().setDistanceToTriggerSync(PxDp.dip2px(this, 60));
        easyrecycleview.getSwipeToRefresh().setProgressViewOffset(false, 0, PxDp.dip2px(this, 40));
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<LawerOrGwModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ChooseLawListHolder(parent);
            }
        });
        // Tapping the no-more or error footer calls resumeMore, which asks for the next page again.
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
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Picks the loader again from type. Refresh waits 800 ms, and load-more
                        // waits 500 ms.
                        if (type.equals("law")) {
                            getData(true);
                        } else {
                            getGw(true);
                        }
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
                        if (type.equals("law")) {
                            getData(false);
                        } else {
                            getGw(false);
                        }
                    }
                }, 500);
            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The result intent has no target. It carries the tapped row's id as "id" and its
                // realname as "name" back to the caller.
                Intent intent = new Intent();
                intent.putExtra("id", modelList.get(position).getId());
                intent.putExtra("name", modelList.get(position).getRealname());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        // Sets the title and loads page 1 with the loader that matches type.
        if (type.equals("law")) {
            tvTitle.setText("选择律师");
            getData(true);
        } else {
            tvTitle.setText("选择顾问");
            getGw(true);
        }
    }


    /**
     * Loads the "law" list (type 2). getGw is identical except for type 3, so changes to one must
     * be mirrored in the other. isRefresh true restarts at page 1, and false fetches the next page of 10.
     */
    private void getData(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        Map<String, String> map = MapUtils.createMapWithToken();
        // The type value sent to getLawerGw is the only field that differs from getGw.
        map.put("type", "2");
        map.put("page_index", "" + page);
        map.put("page_size", "10");
        Observable<HttpResult<List<LawerOrGwModel>>> ob = Api.getDefault().getLawerGw(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<LawerOrGwModel>>(this) {
            @Override
            protected void _onNext(List<LawerOrGwModel> ls) {
                // A page-1 result replaces both lists, and later pages are added to the end. For
                // example, 10 items from page 1 followed by 7 from page 2 give 17 rows.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                }
                modelList.addAll(ls);
                adapter.addAll(ls);
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // A first-page failure empties the list and shows a network hint or the non-empty
                // error message. A later-page failure is asked for again on the next load-more;
                // stopMore shows the footer.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                    e.printStackTrace();
                    if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                        ToastUtils.getInstance().toastShow("请检查网络");
                    } else {
                        if (e.getMessage() != null && !e.getMessage().equals("")) {
                            ToastUtils.getInstance().toastShow(e.getMessage());
                        }
                    }
                } else {
                    page--;
                    adapter.stopMore();
                }
            }
        }, "getLawerGw", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }


    private void getGw(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("type", "3");
        map.put("page_index", "" + page);
        map.put("page_size", "10");
        Observable<HttpResult<List<LawerOrGwModel>>> ob = Api.getDefault().getLawerGw(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<LawerOrGwModel>>(this) {
            @Override
            protected void _onNext(List<LawerOrGwModel> ls) {
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                }
                modelList.addAll(ls);
                adapter.addAll(ls);
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // The errors are handled the same way as in getData. A page-1 failure empties the
                // list and shows a toast, and a later-page failure takes page back one.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                    e.printStackTrace();
                    if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                        ToastUtils.getInstance().toastShow("请检查网络");
                    } else {
                        if (e.getMessage() != null && !e.getMessage().equals("")) {
                            ToastUtils.getInstance().toastShow(e.getMessage());
                        }
                    }
                } else {
                    // For example, if page 2 fails, page returns to 1 and the next load-more asks
                    // for page 2 again.
                    page--;
                    adapter.stopMore();
                }
            }
        }, "getLawerGw", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    /**
     * Finishes without calling setResult, so the caller gets RESULT_CANCELED and no id or name.
     */
    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
