/*
 * Pages appointments 10 at a time and keeps modelList aligned with the adapter, so a tapped
 * position gives the appointment id passed as "id". The current user's group id, read at tap time,
 * picks the detail screen. page is shared by refresh and load-more, and the reply clears the list
 * whenever page is 1, so the first page always replaces what is shown. The activity registers with
 * EventBus in initData and unregisters in onDestroy.
 */
package com.ellemex.yes.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.PreEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.PreModel;
import com.ellemex.yes.ui.gw.GWPrederailActivity;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.viewholders.PreConstractItemHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 预约面谈: the appointments (appoint/index, 10 a page). A row opens the client's detail
 * (PreConstractDetailActivity) or, for an adviser (group "3"), the adviser's (GWPrederailActivity).
 * An appointment closed or arranged (PreEvent) reloads the list.
 */
public class PreConstractActivity extends BaseActivity {
    private RecyclerArrayAdapter<PreModel> adapter;
    /**
     * Holds the loaded appointments in the same order as the adapter, and item clicks read ids
     * from it by position.
     */
    private List<PreModel> modelList = new ArrayList<>();
    /**
     * The number of the page last requested. It is 0 until the first getData(true) sets it to 1.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses activity_message, which provides the tv_title, rl_back and easyrecycleview views
        // looked up in initData.
        setContentView(R.layout.activity_message);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("预约面谈");
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        EventBus.getDefault().register(this);
        EasyRecyclerView easyrecycleview = (EasyRecyclerView) findViewById(R.id.easyrecycleview);
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<PreModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new PreConstractItemHolder(parent);
            }
        });
        // Load-more requests the next page through getData(false).
        adapter.setMore(R.layout.view_more, () -> getData(false));
        adapter.setNoMore(R.layout.view_nomore, null);
        easyrecycleview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        adapter.setOnItemClickListener(position -> {
            // The group id is read on every tap, so a change of group takes effect without
            // reopening the list.
            boolean adviser = "3".equals(MyApplication.getInstances().getGroup_id());
            Intent intent = new Intent(this, adviser ? GWPrederailActivity.class : PreConstractDetailActivity.class);
            intent.putExtra("id", modelList.get(position).getId());
            startActivity(intent);
        });
        getData(true);
    }

    private void getData(boolean refresh) {
        // Example: after page 3, load-more asks for page 4, and a refresh or PreEvent sets it back
        // to 1.
        page = refresh ? 1 : page + 1;
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("page_index", "" + page);
        map.put("page_size", "10");
        HttpUtil.getInstance().toSubscribe(Api.getDefault().myPreList(map), new ProgressSubscriber<List<PreModel>>(this) {
            @Override
            protected void _onNext(List<PreModel> ls) {
                // Tests the shared page field rather than the argument. A refresh sets page to 1,
                // so this clear runs and page 1 replaces the old rows.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                }
                modelList.addAll(ls);
                adapter.addAll(ls);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                // stopMore ends the load-more state after a failed page, so the footer does not
                // keep waiting.
                adapter.stopMore();
            }
        }, "myPreList", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    @Subscribe
    public void event(PreEvent event) {
        // Reloads from page 1, so a closed or arranged appointment shows its new state.
        getData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
