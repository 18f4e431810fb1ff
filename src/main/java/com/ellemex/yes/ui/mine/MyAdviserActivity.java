/*
 * Shows a paged list of message conversations, ten per request from messageList, and opens a chat
 * with the tapped row's user id and name. Each response is added to two lists kept in step: the
 * adapter for display and modelList for click lookups, both cleared when page 1 arrives. The
 * activity registers on EventBus in initData and unregisters in onDestroy. While registered, each
 * ReadMsgEvent reloads the list from page 1.
 */
package com.ellemex.yes.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.event.ReadMsgEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.message.MessageListModel;
import com.ellemex.yes.ui.home.ChatActivity;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.viewholders.MessageListHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 我的顾问: my conversations (message/index, 10 a page) with the last message and the unread count.
 * A row opens ChatActivity with that person; its ReadMsgEvent reloads the list. (AdviserFragment
 * lists the same, but only inside MainActivity.)
 */
public class MyAdviserActivity extends BaseActivity {
    private RecyclerArrayAdapter<MessageListModel> adapter;
    /**
     * Mirrors the adapter's rows by position. It must receive the same clears and additions, or a
     * tap would open the wrong conversation or go out of range.
     */
    private List<MessageListModel> modelList = new ArrayList<>();
    /**
     * Starts at 0, but getData(true) sets it to 1 before the first request.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的顾问");
        findViewById(R.id.rl_back).setOnClickListener(v -> finish());
        // Paired with the unregister in onDestroy; from here on ReadMsgEvent posts reach event().
        EventBus.getDefault().register(this);
        EasyRecyclerView easyrecycleview = (EasyRecyclerView) findViewById(R.id.easyrecycleview);
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<MessageListModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new MessageListHolder(parent);
            }
        });
        // Reaching the more footer requests the next page; the no-more footer has no click
        // handler.
        adapter.setMore(R.layout.view_more, () -> getData(false));
        adapter.setNoMore(R.layout.view_nomore, null);
        easyrecycleview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        // The tapped position indexes modelList, which stays equal to the adapter's rows because
        // both receive the same data in the same order.
        adapter.setOnItemClickListener(position -> {
            Intent intent = new Intent(this, ChatActivity.class);
            intent.putExtra("user_id", modelList.get(position).getUser_id());
            intent.putExtra("title", modelList.get(position).getRealname());
            startActivity(intent);
        });
        getData(true);
    }

    private void getData(boolean refresh) {
        // Example: with pages 1 and 2 loaded, a load-more asks for page 3, while a refresh or a
        // ReadMsgEvent goes back to page 1.
        page = refresh ? 1 : page + 1;
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("page_index", "" + page);
        map.put("page_size", "10");
        HttpUtil.getInstance().toSubscribe(Api.getDefault().messageList(map), new ProgressSubscriber<List<MessageListModel>>(this) {
            @Override
            protected void _onNext(List<MessageListModel> ls) {
                // Both lists are cleared only when page 1 arrives, so a refresh replaces the rows
                // and later pages append.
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
                // After the base handling of the error, stopMore ends the footer's loading state.
                adapter.stopMore();
            }
        }, "messageList", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    @Subscribe
    public void event(ReadMsgEvent event) {
        // Any ReadMsgEvent refetches from page 1, so the list is loaded again after messages are
        // read.
        getData(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this unregister, EventBus would keep delivering ReadMsgEvent to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
