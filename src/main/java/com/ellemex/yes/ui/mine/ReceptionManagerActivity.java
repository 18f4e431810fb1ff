/*
 * Shows a paged list of receptions and lets the user open, edit, delete or add one. getData
 * fetches pages of 20 and stores the page number in a field that its response callbacks read back,
 * so the first page replaces the rows and later pages add to them. Row taps arrive as EventBus
 * events that carry a position. That position is looked up in modelList, which holds the same rows
 * in the same order as the adapter. A successful delete, or an AddReceptionEvent, reloads the list
 * from page 1.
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

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.AddReceptionEvent;
import com.ellemex.yes.event.ReceptionClickDeleteModel;
import com.ellemex.yes.event.ReceptionClickEditModel;
import com.ellemex.yes.event.ReceptionClickModel;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.ReceptionManagerModel;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.PxDp;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.ReceptionListItemHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class ReceptionManagerActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    /**
     * Holds the number of the page most recently requested. A refresh sets it to 1, each load-more
     * raises it by one, and a failed later page lowers it again.
     */
    private int page;
    /**
     * Keeps the adapter's rows in the same order, so an event position maps to its reception id.
     * Both lists are cleared and filled together.
     */
    private List<ReceptionManagerModel> modelList = new ArrayList<>();
    private RecyclerArrayAdapter<ReceptionManagerModel> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reception_manager);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("接待管理");
        EventBus.getDefault().register(this);

        easyrecycleview.getSwipeToRefresh().setColorSchemeResources(R.color.color_green_light, R.color.color_blue_bright, R.color.color_red_light);
        easyrecycleview.getSwipeToRefresh().setDistanceToTriggerSync(PxDp.dip2px(this, 60));
        easyrecycleview.getSwipeToRefresh().setProgressViewOffset(false, 0, PxDp.dip2px(this, 40));
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is also stored in a field because the paging, error and response callbacks
        // all use it.
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<ReceptionManagerModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new ReceptionListItemHolder(parent);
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
                // A pull-to-refresh reloads from page 1 after 800 ms. The call is posted to the
                // list view's handler, so it runs on the UI thread.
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
                // Load-more waits 500 ms and then requests the next page. getData raises page
                // before it sends the request.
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
     * Example: after a refresh and two load-mores, page is 3. If that request fails, onError sets
     * page back to 2, so the next load-more asks for page 3 again.
     */
    private void getData(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page = page + 1;
        }
        // The token map gets the page index and a fixed page size of 20, both as strings.
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("page_index", "" + page);
        map.put("page_size", "20");
        Observable<HttpResult<List<ReceptionManagerModel>>> ob = Api.getDefault().recep_index(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<ReceptionManagerModel>>(this) {
            @Override
            protected void _onNext(List<ReceptionManagerModel> ls) {
                // page is read when the response arrives, not when the request was made. A refresh
                // started in between therefore decides whether these rows replace the list or
                // extend it.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                }
                modelList.addAll(ls);
                adapter.addAll(ls);
            }


            @Override
            public void onError(Throwable e) {
                // This override does not call the superclass, so it dismisses the progress dialog
                // itself.
                dismissProgressDialog();
                // Only a failed first page empties the list and shows a toast. Without a network
                // it shows a fixed prompt, otherwise the error's non-empty message. A failed later
                // page stops load-more, keeps the rows already loaded and is asked for again next
                // time.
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
        }, "recep_index", ActivityLifeCycleEvent.DESTROY, this.lifecycleSubject, false, false, false);

    }


    /**
     * An AddReceptionEvent reloads the list from page 1, so a newly added reception appears.
     */
    @Subscribe
    public void event(AddReceptionEvent event) {
        getData(true);
    }

    @Subscribe
    public void event(ReceptionClickModel event) {
        // The position must be a valid index into modelList, or get throws.
        Intent intent = new Intent(this, ReceptionDetailActivity.class);
        intent.putExtra("id", modelList.get(event.getPosition()).getRecep_id());
        startActivity(intent);
    }

    @Subscribe
    public void event(ReceptionClickDeleteModel event) {
        // The row is not removed locally. It disappears only when a successful delete reloads page
        // 1.
        String delete_id = modelList.get(event.getPosition()).getRecep_id();
        detele(delete_id);
    }

    @Subscribe
    public void event(ReceptionClickEditModel event) {
        // Edit passes the reception id as "id". The add button opens the same screen without that
        // extra.
        Intent intent = new Intent(this, AddOrEditReceptionActivity.class);
        intent.putExtra("id", modelList.get(event.getPosition()).getRecep_id());
        startActivity(intent);
    }

    /**
     * Only a successful del_recep response triggers the reload. A failure leaves the list as it
     * was.
     */
    private void detele(String id) {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("recep_id", id);
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().del_recep(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> ls) {
                getData(true);
            }

        }, "del_recep", ActivityLifeCycleEvent.DESTROY, this.lifecycleSubject, false, false, true);
    }


    /**
     * Both bound views share this handler, which tells them apart by view id.
     */
    @OnClick({R.id.rl_back, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_add:
                openActivity(AddOrEditReceptionActivity.class);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initData, so the bus stops delivering events to this
        // activity once it is destroyed.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
