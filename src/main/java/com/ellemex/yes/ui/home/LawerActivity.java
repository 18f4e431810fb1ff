/*
 * Shows a paged list of lawyers under a header that holds a list of companies, and each row or
 * company opens its own detail screen. initData wires the main adapter, the header, the footers
 * and the listeners, then loads page 1. The header view is built only when the adapter creates it,
 * and that starts the company request. getLawData shares the page field with its response
 * callbacks. A refresh resets page to 1 and load-more advances it, and the callbacks test page ==
 * 1 to decide whether to replace rows or append them.
 */
package com.ellemex.yes.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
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
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.LowCompanyListModel;
import com.ellemex.yes.models.home.LowerListModel;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.LowerCompanyHolder;
import com.ellemex.yes.viewholders.NewLowerListHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * 律师
 */
public class LawerActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    /**
     * Lawyer rows, kept in the same order as modelList so a click position can index modelList.
     */
    RecyclerArrayAdapter<LowerListModel> adapter;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    /**
     * Mirrors the adapter's rows: it is cleared and appended at the same points as adapter.
     */
    private List<LowerListModel> modelList = new ArrayList<>();
    /**
     * Appended on each company response and never cleared; header clicks index into it.
     */
    private List<LowCompanyListModel> lowCompanyList = new ArrayList<>();
    RecyclerArrayAdapter<LowCompanyListModel> adapterHead;
    /**
     * One-based number of the last requested page, read again by the callbacks when the response
     * arrives.
     */
    private int page = 1;
    /**
     * Assigned only inside the header's onCreateView, just before getLawerCompany runs, so the
     * company callback finds it set.
     */
    private EasyRecyclerView recyclerViewHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the bound views up in it.
        setContentView(R.layout.activity_lawer);
        ButterKnife.bind(this);
        setStatusBar();
        // Runs after binding because it uses tvTitle and easyrecycleview.
        initData();

    }

    @Override
    protected void initData() {
        tvTitle.setText(getString(R.string.lawer));
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        // Every view type gets a NewLowerListHolder.
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<LowerListModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new NewLowerListHolder(parent);
            }
        });
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                //头部view
                View view = LayoutInflater.from(LawerActivity.this).inflate(R.layout.head_lawer, null);
                recyclerViewHead = view.findViewById(R.id.easyrecycleview);
                // Turning off vertical scrolling leaves scrolling to the outer list.
                recyclerViewHead.setLayoutManager(new LinearLayoutManager(LawerActivity.this) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                // The company request starts whenever the adapter creates the header view, not
                // from initData.
                getLawerCompany();

                return view;
            }

            @Override
            public void onBindView(View headerView) {
            }
        });

        // Tapping the "no more" footer resumes load-more, so it can ask for further pages.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
            }

            @Override
            public void onNoMoreClick() {
                adapter.resumeMore();
            }
        });
        // Tapping the error footer also re-enables load-more, so a failed page can be requested
        // again.
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        // Pull-to-refresh reloads page 1 after an 800 ms delay posted on the list's handler.
        easyrecycleview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        getLawData(true);
                    }
                }, 800);
            }
        });
        // Reaching the load-more footer requests the next page after 500 ms.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getLawData(false);
                    }
                }, 500);

            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(LawerActivity.this, LawerDetailActivity.class);
                // The clicked lawyer's id goes to the detail screen under the key "low_id".
                intent.putExtra("low_id", modelList.get(position).getId());
                startActivity(intent);
            }
        });
        // First load: page becomes 1 and the rows are filled from the response.
        getLawData(true);
    }


    /**
     * 获取律师列表公司
     */
    private void getLawerCompany() {

        Map<String, String> map = MapUtils.createMapWithToken();
        Observable<HttpResult<List<LowCompanyListModel>>> ob = Api.getDefault().lawerCompany(map);

        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<LowCompanyListModel>>(this) {
            @Override
            protected void _onNext(List<LowCompanyListModel> list) {
                // A fresh header adapter is built on each successful response, and its click
                // listener is attached before any items are added.
                recyclerViewHead.setAdapter(adapterHead = new RecyclerArrayAdapter<LowCompanyListModel>(LawerActivity.this) {
                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new LowerCompanyHolder(parent);
                    }
                });

                adapterHead.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(LawerActivity.this, CompanyDetailActivity.class);
                        intent.putExtra("company_id", lowCompanyList.get(position).getId());
                        startActivity(intent);
                    }
                });
                // Both receive the same list in the same order, so a header click position indexes
                // lowCompanyList.
                lowCompanyList.addAll(list);
                adapterHead.addAll(list);
            }

        }, "lawerCompany", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);

    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * 获取律师list
     *
     * @param isRefrsh 是否从第一页重新加载
     */
    private void getLawData(boolean isRefrsh) {
        // Refresh always restarts at 1; load-more after page 3 asks for page 4.
        if (isRefrsh) {
            page = 1;
        } else {
            page += 1;
        }
        Map<String, String> map = MapUtils.createMapWithToken();
        // Sent as strings, for example page_index "2" with a fixed page_size of "10".
        map.put("page_index", page + "");
        map.put("page_size", "10");
        Observable<HttpResult<List<LowerListModel>>> ob = Api.getDefault().lawerList(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<LowerListModel>>(this) {
            @Override
            protected void _onNext(List<LowerListModel> list) {
                // A page-1 response replaces the old rows instead of appending, so a refresh does
                // not duplicate them.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                }
                modelList.addAll(list);
                adapter.addAll(list);
            }

            @Override
            public void onError(Throwable e) {
                // The progress dialog is dismissed before either failure branch.
                dismissProgressDialog();
                // When the first page fails, the list is emptied and a toast is shown: a network
                // prompt when no network is available, otherwise the exception's own message.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                    e.printStackTrace();
                    if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                        ToastUtils.getInstance().toastShow("请检查网络");
                    } else {
                        // A null or empty message shows no toast.
                        if (e.getMessage() != null && !e.getMessage().equals(""))
                            ToastUtils.getInstance().toastShow(e.getMessage());
                    }
                } else {
                    // A later-page failure keeps the rows already loaded and stops load-more; the
                    // next load-more asks for the failed page again.
                    page -= 1;
                    adapter.stopMore();
                }
            }
        }, "lawerList", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);

    }
}
