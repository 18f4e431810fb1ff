/*
 * Lists the user's finished cases with paging, pull-to-refresh and reloads driven by events.
 * onCreateView builds the list, registers on EventBus and loads page 1. getData(true) restarts at
 * page 1 and replaces both modelList and the adapter; getData(false) appends the next page. Three
 * event types each trigger a full refresh. onDestroyView unregisters, so the registration lasts as
 * long as the view, not the fragment.
 */
package com.ellemex.yes.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.event.EnTrustPaySuccessEvent;
import com.ellemex.yes.event.GWAddPreEvent;
import com.ellemex.yes.event.LawerCloseEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.MyCaseModle;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.viewholders.CaseItemHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Tab "已完结" of CaseActivity: my finished cases (my_case type 2); a row opens the case. Reloads
 * on the events that change the case lists (a closed case moves here).
 */
public class HasFinishFragment extends Fragment {
    private EasyRecyclerView easyrecycleview;
    private RecyclerArrayAdapter<MyCaseModle> adapter;
    /**
     * Parallel to the adapter rows, so a clicked position gives the case id.
     */
    private final List<MyCaseModle> modelList = new ArrayList<>();
    /**
     * Last page requested. refresh resets it to 1 and load-more advances it before the request
     * goes out.
     */
    private int page;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_case, container, false);
        easyrecycleview = view.findViewById(R.id.easyrecycleview);
        easyrecycleview.setLayoutManager(new LinearLayoutManager(getContext()));
        // Uses the progress variant of setAdapter, so the list has a loading state before the
        // first page arrives.
        easyrecycleview.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<MyCaseModle>(getContext()) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new CaseItemHolder(parent);
            }
        });
        adapter.setNoMore(R.layout.view_nomore, null);
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(false);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getContext(), CaseDetailActivity.class);
                // The case is opened by case id, taken from modelList at the clicked index.
                intent.putExtra("id", modelList.get(position).getCase_id());
                startActivity(intent);
            }
        });
        easyrecycleview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        // Each onCreateView registers and each onDestroyView unregisters, which keeps the two
        // balanced if the fragment's view is built again.
        EventBus.getDefault().register(this);
        getData(true);
        return view;
    }

    private void getData(final boolean refresh) {
        page = refresh ? 1 : page + 1;
        Map<String, String> map = MapUtils.createMapWithToken();
        // Type "2" picks the finished cases from the shared myCase endpoint. Page size 10 fixes
        // how many rows each load-more adds.
        map.put("type", "2");
        map.put("page_index", page + "");
        map.put("page_size", "10");
        // The request is tied to the hosting activity's lifecycle subject through a cast, so this
        // fragment must sit in a BaseActivity.
        HttpUtil.getInstance().toSubscribe(Api.getDefault().myCase(map), new ProgressSubscriber<List<MyCaseModle>>(getContext()) {
            @Override
            protected void _onNext(List<MyCaseModle> ls) {
                // Here the refresh argument, captured as final, decides the clearing. A refresh
                // response empties both lists before page 1 is added.
                if (refresh) {
                    modelList.clear();
                    adapter.clear();
                }
                modelList.addAll(ls);
                adapter.addAll(ls);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // Ends the load-more state after a failed page.
                adapter.stopMore();
            }
        }, "myCase", ActivityLifeCycleEvent.DESTROY, ((BaseActivity) getContext()).lifecycleSubject, false, false, false);
    }

    /**
     * Each of these three handlers reloads from page 1, so any one event replaces the whole list.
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
        // Unregistering with the view stops events from calling getData while no view exists.
        EventBus.getDefault().unregister(this);
    }
}
