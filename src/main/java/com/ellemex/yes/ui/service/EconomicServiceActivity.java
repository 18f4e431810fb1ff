/*
 * Shows a paged, pull-to-refresh list of financial service items fetched from the server, and
 * reacts to bus events to open, delete or reload them. initData sets up the list, its footers and
 * listeners, registers with EventBus and fetches the first page. getData is the single fetch path
 * for refresh, load-more and the reloads after an add or a delete. modelList mirrors the adapter's
 * items and is what the event handlers index by position, so the two are cleared and appended
 * together. The shared page field chooses the requested page and tells the callbacks whether a
 * reply is a first page.
 */
package com.ellemex.yes.ui.service;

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
import com.ellemex.yes.event.AddEconomicEvent;
import com.ellemex.yes.event.EconomicClickDeleteModel;
import com.ellemex.yes.event.EconomicClickEditModel;
import com.ellemex.yes.event.EconomicClickModel;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.EcnomoicItemModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.PxDp;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.EconomicItemHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.hawk.Hawk;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class EconomicServiceActivity extends BaseActivity{

    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    /**
     * Kept in step with the adapter so that a position from a row event maps to the same item; the
     * event handlers read from this list, not from the adapter.
     */
    private List<EcnomoicItemModel> modelList = new ArrayList<>();
    /**
     * One-based number of the last requested page; getData sets it and onError steps it back when
     * a later page fails.
     */
    private int page;
    RecyclerArrayAdapter<EcnomoicItemModel> adapter;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_msg)
    RelativeLayout rlMsg;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_add)
    TextView tvAdd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_economic_service);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("金融服务");
        rlMsg.setVisibility(View.GONE);
        tvRight.setText("金融消息");
        EventBus.getDefault().register(this);
        easyrecycleview.getSwipeToRefresh().setColorSchemeResources(R.color.color_green_light, R.color.color_blue_bright, R.color.color_red_light);
        easyrecycleview.getSwipeToRefresh().setDistanceToTriggerSync(PxDp.dip2px(this, 60));// 设置手指在屏幕下拉多少距离会触发下拉刷新
        easyrecycleview.getSwipeToRefresh().setProgressViewOffset(false, 0, PxDp.dip2px(this,40));
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        // Each row is built by EconomicItemHolder from the adapter's items.
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<EcnomoicItemModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new EconomicItemHolder(parent);
            }
        });
        // A tap on the no-more or error footer calls resumeMore, returning the adapter to its
        // load-more state.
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
        // Pull-to-refresh waits 800 ms on the list's handler before reloading from page 1;
        // load-more below waits 500 ms before asking for the next page.
        easyrecycleview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                easyrecycleview.getHandler().postDelayed(new Runnable() {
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
                    public void run() {
                        getData(false);
                    }
                }, 500);
            }
        });
        // The first load is a refresh, so it starts at page 1.
        getData(true);

    }

    private void getData(final boolean isRefresh) {
        // Refresh resets page to 1 and load-more increments it, so after a refresh two load-mores
        // request pages 2 and 3; if page 3 fails, onError steps back to 2 and the next load-more
        // asks for 3 again.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        // The page number is sent as a string, with a fixed size of 20 items per page.
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("page_index", ""+page);
        map.put("page_size", "20");
        Observable<HttpResult<List<EcnomoicItemModel>>> ob = Api.getDefault().ecnomoic_index(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<EcnomoicItemModel>>(this) {
            @Override
            protected void _onNext(List<EcnomoicItemModel>ls) {
                    // This checks the shared page field rather than isRefresh, so a reply counts
                    // as a first page whenever page is 1 when it arrives; both lists are then
                    // replaced instead of appended to.
                    if (page == 1) {
                        adapter.clear();
                        modelList.clear();
                    }
                    modelList.addAll(ls);
                    adapter.addAll(ls);

            }
            @Override
            public void onError(Throwable e) {
                // This override does not call the superclass, so it has to dismiss the progress
                // dialog itself.
                dismissProgressDialog();

                // On a failed first page the list is emptied and a toast shows either the network
                // hint or the error's non-empty message. A failed later page is asked for again on
                // the next load-more; stopMore shows the footer.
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

        }, "recep_index", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);

    }

    /**
     * The right header text opens the message list.
     */
    @OnClick(R.id.tv_right)
    public void onViewClicked() {
        openActivity(EcnoMsgActivity.class);
    }


    /**
     * An added item triggers a reload from page 1, replacing the whole list.
     */
    @Subscribe
    public void event(AddEconomicEvent event){
        getData(true);
    }

    /**
     * The event's position indexes modelList, so it must match the row order; the detail screen
     * receives the item's financial_service_id under the extra key id.
     */
    @Subscribe
    public void event(EconomicClickModel event){
        Intent intent = new Intent(EconomicServiceActivity.this, EcnomoicDetailActivity.class);
        intent.putExtra("id", modelList.get(event.getPosition()).getFinancial_service_id());
        startActivity(intent);
    }

    /**
     * Deletes by the item's financial_service_id; the list changes only after the server reports
     * success, when detele reloads page 1.
     */
    @Subscribe
    public void event(EconomicClickDeleteModel event){
        String delete_id = modelList.get(event.getPosition()).getFinancial_service_id();
        detele(delete_id);

    }
    @Subscribe
    public void event(EconomicClickEditModel event){

    }
    /**
     * On success this shows the message stored under msg in Hawk and then refreshes from page 1;
     * failures are left to ProgressSubscriber.
     */
    private void detele(String id) {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("financial_service_id", id);
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().ecno_del(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object>ls) {
                String msg = Hawk.get("msg");
                CommonUtils.showSuccessNoFinish(EconomicServiceActivity.this, msg);
                getData(true);
            }
        }, "ecno_del", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, true);
    }
    /**
     * Handles back and add; tv_right goes to the no-argument overload above.
     */
    @OnClick({R.id.rl_back, R.id.rl_msg, R.id.tv_add})
    public void onViewClicked(View view) {
        // Ids without a case here, rl_msg among them, do nothing.
        switch (view.getId()) {
            case R.id.rl_back:finish();
                break;
            case R.id.tv_add:openActivity(AddEconomicActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in initData; a closed list must not open details.
        EventBus.getDefault().unregister(this);
    }
}
