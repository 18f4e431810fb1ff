/*
 * Shows the follow-up records of one reception and lets the user open, edit or delete each one.
 * The reception id is read once from the "id" intent extra and sent with every page request. Pages
 * of 20 load through getData, which stores the page number in a field that its callbacks read
 * back. Row events carry a position that is resolved against modelList. A successful delete or an
 * AddReceptionEvent reloads from page 1.
 */
package com.ellemex.yes.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.AddReceptionEvent;
import com.ellemex.yes.event.ReceptionRecordClickDeleteModel;
import com.ellemex.yes.event.ReceptionRecordClickEditModel;
import com.ellemex.yes.event.ReceptionRecordClickModel;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.ReceptionRecordModel;
import com.ellemex.yes.ui.mine.auth.ReceiveReocrdDetailActivity;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.PxDp;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.ReceptionRecordListItemHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class ReceptionRecordeActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    /**
     * Holds the page most recently requested. It is 1 after a refresh, rises by one per load-more,
     * and drops back when a later page fails.
     */
    private int page;
    /**
     * Keeps the same rows in the same order as the adapter, so event positions can be used as
     * indexes into it.
     */
    private List<ReceptionRecordModel> modelList = new ArrayList<>();
    private String id;
    RecyclerArrayAdapter<ReceptionRecordModel> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reception_recorde);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        tvTitle.setText("跟进记录");
        // The value is stored before the first getData call below, because every request puts it
        // under "recep_id".
        id = getIntent().getStringExtra("id");

        easyrecycleview.getSwipeToRefresh().setColorSchemeResources(R.color.color_green_light, R.color.color_blue_bright, R.color.color_red_light);
        easyrecycleview.getSwipeToRefresh().setDistanceToTriggerSync(PxDp.dip2px(this, 60));
        easyrecycleview.getSwipeToRefresh().setProgressViewOffset(false, 0, PxDp.dip2px(this, 40));
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<ReceptionRecordModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ReceptionRecordListItemHolder(parent);
            }
        });
        // Tapping the error view resumes load-more, so paging can be tried again.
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
                // A refresh runs getData(true) after 800 ms on the list view's handler.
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
                // Load-more waits 500 ms before it requests the next page.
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
     * Example: after a refresh and one load-more, page is 2. If page 2 fails, page returns to 1,
     * so the next load-more requests page 2 again.
     */
    private void getData(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page = page + 1;
        }
        Map<String, String> map = MapUtils.createMapWithToken();
        // Every page is filtered by the reception id taken from the intent.
        map.put("recep_id", id);
        map.put("page_index", "" + page);
        map.put("page_size", "20");
        Observable<HttpResult<List<ReceptionRecordModel>>> ob = Api.getDefault().recep_visit_index(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<ReceptionRecordModel>>(this) {
            @Override
            protected void _onNext(List<ReceptionRecordModel> ls) {
                // page is read when the response arrives, so a refresh started in between makes
                // these rows replace the list instead of being appended.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                }
                // Both lists get the same rows, which keeps positions aligned for the event
                // handlers.
                modelList.addAll(ls);
                adapter.addAll(ls);
            }


            @Override
            public void onError(Throwable e) {
                // This override does not call the superclass, so it closes the progress dialog
                // itself.
                dismissProgressDialog();
                // Only a failed first page empties the list and shows a toast: a fixed prompt
                // without a network, else the error's non-empty message. A later page stops
                // load-more and is asked for again next time.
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
                    page = page - 1;
                    adapter.stopMore();
                }
            }
        }, "recep_visit_index", ActivityLifeCycleEvent.DESTROY, this.lifecycleSubject, false, false, false);

    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }

    /**
     * This screen also listens for AddReceptionEvent, and on it reloads from page 1.
     */
    @Subscribe
    public void event(AddReceptionEvent event) {
        getData(true);
    }

    @Subscribe
    public void event(ReceptionRecordClickModel event) {
        Log.d("flag", "event: event");
        Intent intent = new Intent(this, ReceiveReocrdDetailActivity.class);
        // The whole row object is passed under "model", not just its id. The position must be a
        // valid index into modelList.
        intent.putExtra("model", modelList.get(event.getPosition()));
        startActivity(intent);
    }

    @Subscribe
    public void event(ReceptionRecordClickDeleteModel event) {
        // The row stays on screen until a successful delete reloads page 1.
        String delete_id = modelList.get(event.getPosition()).getRecep_visit_id();
        detele(delete_id);
    }

    @Subscribe
    public void event(ReceptionRecordClickEditModel event) {
        // The edit screen gets both the visit id and the full row object.
        Intent intent = new Intent(this, AddOrEditReceptionRecordActivity.class);
        intent.putExtra("recep_visit_id", modelList.get(event.getPosition()).getRecep_visit_id());
        intent.putExtra("model", modelList.get(event.getPosition()));
        startActivity(intent);
    }

    /**
     * Sends del_recep_visit for one visit id. Only a successful response reloads the list.
     */
    private void detele(String id) {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("recep_visit_id", id);
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().del_recep_visit(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                getData(true);
            }

        }, "del_recep_visit", ActivityLifeCycleEvent.DESTROY, this.lifecycleSubject, false, false, true);
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData, so no events are delivered after destruction.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
