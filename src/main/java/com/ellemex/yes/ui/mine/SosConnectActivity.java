/*
 * Loads the user's emergency contacts from the server and shows them in both a swipe-menu list and
 * a refreshable recycler list, where a tap edits a contact and a long press deletes it. getData
 * replaces the shared list on every load. This happens at start, after a pull-to-refresh delayed
 * by 800 ms, and whenever an AddConnectEvent arrives. delete asks the server to remove one contact
 * by id, and only on success removes the same index from both the list and the recycler adapter so
 * they stay aligned. EventBus registration in initData is paired with unregistration in onDestroy.
 */
package com.ellemex.yes.ui.mine;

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

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.ellemex.yes.R;
import com.ellemex.yes.adapter.ConnectListAdapter;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.event.AddConnectEvent;
import com.ellemex.yes.event.ConnectClickEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.ConnectModel;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.PxDp;
import com.ellemex.yes.viewholders.ConnectItemHolder;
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
 * Emergency contacts screen. modelList holds the data, shown through connectListAdapter and
 * mirrored in the recycler adapter. Taps, long presses and ConnectClickEvent all address entries
 * by their index in modelList.
 */
public class SosConnectActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_build)
    TextView tvBuild;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    /**
     * Created in initData and filled by getData with the same rows as modelList, so its positions
     * match the modelList indexes.
     */
    RecyclerArrayAdapter<ConnectModel> adapter;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.swipMenuLayout)
    SwipeMenuListView swipMenuLayout;
    ConnectListAdapter connectListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sos_connect);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("紧急联系人");
        // This registration is undone only in onDestroy, so initData must not run a second time
        // without an unregister in between.
        EventBus.getDefault().register(this);
        //RefreshLayout
        easyrecycleview.getSwipeToRefresh().setColorSchemeResources(R.color.color_green_light, R.color.color_blue_bright, R.color.color_red_light);
        easyrecycleview.getSwipeToRefresh().setDistanceToTriggerSync(PxDp.dip2px(this, 60));
        easyrecycleview.getSwipeToRefresh().setProgressViewOffset(false, 0, PxDp.dip2px(this, 40));
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        //设置Adapter
        adapter = new RecyclerArrayAdapter<ConnectModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ConnectItemHolder(parent);
            }

        };
        // setAdapterWithProgress shows the progress view until the first rows are added.
        easyrecycleview.setAdapterWithProgress(adapter);
        //设置没有多余数据显示的界面
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
                adapter.resumeMore();
            }

            @Override
            public void onNoMoreClick() {
                adapter.resumeMore();
            }
        });
        //设置错误提示信息的界面
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
                adapter.resumeMore();
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
        //下拉刷新监听
        easyrecycleview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload runs 800 ms after the pull and is posted on the recycler view's
                // handler, so the refresh spinner stays visible for at least that long.
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData();
                    }
                }, 800);

            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position is used as an index into modelList. This holds because the recycler
                // adapter is filled from the same reply in the same order.
                intentEdit(modelList.get(position));
            }
        });
        adapter.setOnItemLongClickListener(new RecyclerArrayAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(int position) {
                // A long press deletes right away with no confirmation, and returning true marks
                // the long press as handled.
                delete(position);
                return true;
            }
        });
        connectListAdapter = new ConnectListAdapter(this);
        swipMenuLayout.setAdapter(connectListAdapter);
        // Initial load. Both lists stay empty until the reply arrives.
        getData();
    }

    private List<ConnectModel> modelList = new ArrayList<>();

    private void getData() {
        // Every request starts from the map that MapUtils builds with the token.
        Map<String, String> map = MapUtils.createMapWithToken();
        Observable<HttpResult<List<ConnectModel>>> ob = Api.getDefault().getConnectList(map);

        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<ConnectModel>>(this) {
            @Override
            protected void _onNext(List<ConnectModel> ls) {
                // Clear and refill keeps the same list instance. An empty reply empties the
                // screen, and a null one throws at addAll. The recycler adapter gets the same rows,
                // which ends its refresh spinner and progress view.
                modelList.clear();
                modelList.addAll(ls);
                connectListAdapter.setListItems(modelList);
                adapter.clear();
                adapter.addAll(ls);
            }
        }, "getConnectList", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    @OnClick({R.id.rl_back, R.id.tv_build})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_build:
                openActivity(AddSosConnectActivity.class);
                break;
        }
    }

    /**
     * A contact saved elsewhere triggers a full reload rather than an insert.
     */
    @Subscribe
    public void event(AddConnectEvent event) {
        getData();
    }

    @Subscribe
    public void clickEvent(final ConnectClickEvent event) {
        // Type 0 opens the editor for that index, and any other type deletes it.
        int position = event.getPosition();
        if (event.getType() == 0) {
            intentEdit(modelList.get(position));
        } else {
            delete(position);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void intentEdit(ConnectModel model) {
        Intent intent = new Intent(this, AddSosConnectActivity.class);
        // The model is passed as the model extra for AddSosConnectActivity to edit. This list
        // shows changes only after a pull-to-refresh or an AddConnectEvent reload.
        intent.putExtra("model", model);
        startActivity(intent);
    }

    public void delete(final int position) {
        Map<String, String> map = MapUtils.createMapWithToken();
        // The id is read when the request is sent, so a position outside modelList throws here
        // before any request goes out.
        map.put("id", modelList.get(position).getId());
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().deleteConnect(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                // position is an int, so this calls List.remove(int) and removes by index.
                // Removing the same index from modelList and the recycler adapter keeps both in
                // the same order.
                modelList.remove(position);
                connectListAdapter.setListItems(modelList);
                adapter.remove(position);
            }
        }, "deleteConnect", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }


}
