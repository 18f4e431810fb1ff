/*
 * Lists the user's cases, requested from myCase with type "2" and ten per page, with
 * pull-to-refresh and load-more paging. modleList mirrors the adapter in the same order so a
 * tapped position can be looked up in it. Tapping a row posts that case's id to chooseClassicCase.
 * On success the activity sets RESULT_OK and shows a success message read from Hawk under "msg",
 * but stays open.
 */
package com.ellemex.yes.ui.mine;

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
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.MyCaseModle;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.PxDp;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.CaseItemHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class ChooseClassicCaseActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;

    /**
     * Filled and cleared together with modleList, so a position refers to the same case in both.
     */
    RecyclerArrayAdapter<MyCaseModle> adapter;
    private List<MyCaseModle> modleList = new ArrayList<>();
    /**
     * Page last requested, starting at 1; load-more increments it and a failed later page
     * decrements it back.
     */
    private int page;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_classic_case);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("我的案例");
        easyrecycleview.getSwipeToRefresh().setColorSchemeResources(R.color.color_green_light,
                R.color.color_blue_bright, R.color.color_red_light);
        easyrecycleview.getSwipeToRefresh().setDistanceToTriggerSync(PxDp.dip2px(this, 60));
        easyrecycleview.getSwipeToRefresh().setProgressViewOffset(false, 0, PxDp.dip2px(this, 40));
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        easyrecycleview.setAdapterWithProgress(adapter = new RecyclerArrayAdapter<MyCaseModle>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new CaseItemHolder(parent);
            }
        });
        // Tapping the no-more footer calls resumeMore so the user can ask for another page;
        // showing it does nothing.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
            }

            @Override
            public void onNoMoreClick() {
                adapter.resumeMore();
            }
        });

        // Tapping the error footer likewise resumes loading more.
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
                // Refresh waits 800 ms and load-more 500 ms before requesting; both post to the
                // list's handler, so the request starts on the main thread.
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(true);
                    }
                }, 800);
            }
        });
        // Called by the adapter when the load-more footer is reached; asks for the next page
        // without clearing the list.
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
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                submit(position);
            }
        });
        getData(true);
    }

    /**
     * Sends the chosen case's case_id under the key "law_case_id"; the activity is not finished
     * here, so RESULT_OK reaches the caller only once the user leaves this screen.
     */
    private void submit(int position) {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("law_case_id", modleList.get(position).getCase_id());
        Observable<HttpResult<List<Object>>> ob = Api.getDefault().chooseClassicCase(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<Object>>(this) {
            @Override
            protected void _onNext(List<Object> list) {
                setResult(RESULT_OK);
                // The message shown is whatever string was stored earlier under "msg" in Hawk
                // storage.
                String msg = Hawk.get("msg");
                CommonUtils.showSuccess(ChooseClassicCaseActivity.this,msg);
            }
        }, "detail", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false,true);
    }

    private void getData(final boolean refresh) {
        if (refresh) {
            page = 1;
        }else{
            // Example: after a refresh page is 1; the first load-more makes it 2 and sends
            // page_index "2"; if that call fails, onError sets it back to 1, so the next load-more
            // sends "2" again.
            page ++;
        }
        Map<String,String> map = MapUtils.createMapWithToken();
        map.put("type","2");
        map.put("page_index", page + "");
        map.put("page_size", "10");
        Observable<HttpResult<List<MyCaseModle>>> ob = Api.getDefault().myCase(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<MyCaseModle>>(this) {
            @Override
            protected void _onNext(List<MyCaseModle> list) {
                // Clearing depends on refresh rather than on page, so a refresh result replaces
                // the list; an empty list adds nothing.
                if (refresh) {
                    modleList.clear();
                    adapter.clear();
                }
                modleList.addAll(list);
                adapter.addAll(list);
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // A failed first page empties the list and shows a toast. A failed later page
                // stops the load-more footer and is asked for again next time.
                if(page == 1){
                    adapter.clear();
                    modleList.clear();
                    e.printStackTrace();
                    // The network check comes first: with no network the toast asks the user to
                    // check it, otherwise the error message is shown only if it is non-empty.
                    if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                        ToastUtils.getInstance().toastShow("请检查网络");
                    }else if(e.getMessage() != null && !e.getMessage().equals("")){
                        ToastUtils.getInstance().toastShow(e.getMessage());
                    }
                }else{
                    page --;
                    adapter.stopMore();
                }
            }
        }, "myCase", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false,false);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked(View view) {
        // Only the back view is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
