/*
 * Shows the user's cases in a paged, pull-to-refresh list, inside a fragment that loads lazily.
 * The first page is fetched only once the view exists and the fragment is visible, which is
 * checked from both onViewCreated and setUserVisibleHint. Later loads come from refresh, load-more
 * and three EventBus events, and all of them go through getData. getData shares a page counter
 * with its reply handlers and keeps modleList in step with the adapter, because item clicks look
 * up the case id in modleList by position.
 */
package com.ellemex.yes.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.EnTrustPaySuccessEvent;
import com.ellemex.yes.event.GWAddPreEvent;
import com.ellemex.yes.event.LawerCloseEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.MyCaseModle;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.PxDp;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.CaseItemHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MyCaseFragment extends Fragment {
    RecyclerArrayAdapter<MyCaseModle> adapter;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    /**
     * Set after the first lazy load. It is reset with the view in onDestroyView, so a recreated
     * view starts a lazy load again.
     */
    private boolean hasLoadData;
    /**
     * True between onViewCreated and onDestroyView. Without it, a visibility hint that arrives
     * before the view exists would start a load against unbound views.
     */
    private boolean isViewPrepare;
    private List<MyCaseModle> modleList = new ArrayList<>();
    /**
     * Last requested page: 1 after a refresh, raised by one per load-more and lowered again when a
     * load-more fails.
     */
    private int page;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_case, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewPrepare = true;
        unbinder = ButterKnife.bind(this, view);
        ininView();
        lazyLoadDataIfPrepared();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint may arrive before or after the view is ready. Only the visible case is passed
        // on, so hiding the fragment neither starts nor stops a load.
        if (isVisibleToUser) {
            lazyLoadDataIfPrepared();
        }
    }

    private void lazyLoadDataIfPrepared() {
        // Both entry points call this method. The flag limits it to one lazy load per view.
        if (getUserVisibleHint() && isViewPrepare && !hasLoadData) {
            lazyLoad();
            hasLoadData = true;
        }
    }

    private void lazyLoad() {
        getData(true);
    }

    /**
     * Runs once per created view, so the EventBus registration here pairs with the single
     * unregister in onDestroyView; registering the same subscriber twice would fail.
     */
    private void ininView() {
        EventBus.getDefault().register(this);

        easyrecycleview.getSwipeToRefresh().setColorSchemeResources(R.color.color_green_light, R.color.color_blue_bright, R.color.color_red_light);
        // Both sizes go through PxDp.dip2px, from 60 and 40. The first sets how far to pull before
        // a refresh starts. The second sets where the spinner ends, starting from 0.
        easyrecycleview.getSwipeToRefresh().setDistanceToTriggerSync(PxDp.dip2px(getContext(), 60));
        easyrecycleview.getSwipeToRefresh().setProgressViewOffset(false, 0, PxDp.dip2px(getContext(), 40));
        easyrecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        easyrecycleview.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<MyCaseModle>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new CaseItemHolder(parent);
            }
        });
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
        // Refresh waits 800 ms and load-more waits 500 ms before calling getData, both posted
        // through the list's handler.
        easyrecycleview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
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
        // Correct only while modleList holds the same items in the same order as the adapter,
        // since position indexes modleList. The detail screen receives the case id in the "id"
        // extra.
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), CaseDetailActivity.class);
                intent.putExtra("id", modleList.get(position).getCase_id());
                startActivity(intent);
            }
        });
    }

    /**
     * Requests the current page with 10 items and type "1", then merges the reply. Example: a
     * refresh asks for page 1 and two load-mores ask for 2 and 3. If page 3 fails, page drops back
     * to 2, so the next load-more asks for 3 again.
     */
    private void getData(final boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            ++page;
        }
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("type", 1 + "");
        map.put("page_index", page + "");
        map.put("page_size", "10");

        Observable<HttpResult<List<MyCaseModle>>> ob = Api.getDefault().myCase(map);
        // The host must be a BaseActivity, since its lifecycleSubject is passed to HttpUtil; any
        // other host makes this cast throw ClassCastException.
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<MyCaseModle>>(getContext()) {
                    @Override
                    protected void _onNext(List<MyCaseModle> ls) {
                        // Here the refresh flag of this call decides: a refresh reply replaces
                        // both lists, and any other reply appends to both in the same order.
                        if (refresh) {
                            modleList.clear();
                            adapter.clear();
                        }
                        modleList.addAll(ls);
                        adapter.addAll(ls);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // A failure on page 1 empties both lists together and shows a fixed
                        // message when the network is down, or else the exception's message, or
                        // nothing if that message is null or empty. A failure on a later page
                        // keeps the items shown and stops load-more.
                        if (page == 1) {
                            adapter.clear();
                            modleList.clear();
                            e.printStackTrace();
                            if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                                ToastUtils.getInstance().toastShow("请检查网络");
                            } else {
                                if (TextUtils.isEmpty(e.getMessage())) {
                                } else {
                                    ToastUtils.getInstance().toastShow(e.getMessage());
                                }
                            }
                        } else {
                            --page;
                            adapter.stopMore();
                        }
                    }
                },
                "myCase", ActivityLifeCycleEvent.DESTROY, ((BaseActivity) getContext()).lifecycleSubject, false, false, false);
    }

    /**
     * Each of the three events below reloads the list from page 1.
     */
    @Subscribe
    public void event(GWAddPreEvent event) {
        getData(true);
    }

    @Subscribe
    public void event(EnTrustPaySuccessEvent event) {
        getData(true);
    }

    @Subscribe
    public void event(LawerCloseEvent event) {
        getData(true);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are released before the bus registration ends. The two calls undo
        // onViewCreated/ininView; the flags let a recreated view load again.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        isViewPrepare = false;
        hasLoadData = false;
    }
}
