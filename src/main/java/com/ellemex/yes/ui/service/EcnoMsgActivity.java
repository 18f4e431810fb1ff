/*
 * Shows a paged list of information items loaded from the server, with pull-to-refresh and
 * load-more. initData sets up the EasyRecyclerView and its adapter, wires the refresh and
 * load-more callbacks to getData, and then loads the first page. getData keeps the current page
 * number in page and appends each response to both modelList and adapter, so the two lists hold
 * the same items in the same order. Tapping a row opens WebviewActivity with the web path of the
 * modelList entry at that position. The back button finishes the activity.
 */
package com.ellemex.yes.ui.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.InfoModel;
import com.ellemex.yes.ui.home.WebviewActivity;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.PxDp;
import com.ellemex.yes.viewholders.HomeInfoHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

/*
@Description: 金融信息列表界面
*/

public class EcnoMsgActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;

    RecyclerArrayAdapter<String> horAdapter;
    RecyclerArrayAdapter<InfoModel> adapter;
    /**
     * Page number sent as page_index. getData sets it to 1 on a refresh and increments it before
     * each load-more request.
     */
    private int page;
    /**
     * Kept in step with the adapter's items so that a click position from the adapter can index
     * this list; getData clears and fills both together.
     */
    private List<InfoModel> modelList = new ArrayList<>();
    private List<InfoModel> ls_banner = new ArrayList<>();
    private ConvenientBanner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecno_msg);

        // Binding has to happen after setContentView, so the views exist, and before initData,
        // which uses the bound fields.
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {

        tvTitle.setText("金融消息");
        easyrecycleview.getSwipeToRefresh().setColorSchemeResources(R.color.color_green_light, R.color.color_blue_bright, R.color.color_red_light);

        easyrecycleview.getSwipeToRefresh().setDistanceToTriggerSync(PxDp.dip2px(this, 60));//设置手指下滑多少距离才会刷新
        easyrecycleview.getSwipeToRefresh().setProgressViewOffset(false, 0, PxDp.dip2px(this, 40));//设置下拉的高度
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        // The field is assigned inside the same expression that installs it, because the listeners
        // set up below call methods on adapter.
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<InfoModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new HomeInfoHolder(parent);
            }
        });

        // The no-more footer calls resumeMore when it is tapped. The error footer below does the
        // same.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
            }

            @Override
            public void onNoMoreClick() {
                adapter.resumeMore();
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Load-more is delayed by 500 ms on the view's handler before the next page is
                // requested.
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(false);
                    }
                }, 500);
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

        easyrecycleview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull-to-refresh waits 800 ms and then reloads from page 1.
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getData(true);
                    }
                }, 800);

            }
        });

        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(EcnoMsgActivity.this,WebviewActivity.class);
                // Relies on modelList and the adapter holding the same items in the same order;
                // the position comes from the adapter.
                intent.putExtra("url",modelList.get(position).getWeb_path());
                intent.putExtra("title","消息详情");
                startActivity(intent);
            }
        });

        // The first load is treated as a refresh, so page starts at 1.
        getData(true);
    }

    /*
获取金融消息列表
*/
    private void getData(final boolean isRefresh) {

        // Example: the first load requests page 1, two load-mores then request pages 2 and 3, and
        // a pull-to-refresh goes back to 1.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
        // The paging and type parameters are added on top of the map returned by
        // createMapWithToken.
        Map<String, String> map = MapUtils.createMapWithToken();

        map.put("page_index", "" + page);
        // The page size is fixed at 10 per request.
        map.put("page_size", "10");
        map.put("cms_type", "2");
        Observable<HttpResult<List<InfoModel>>> ob = Api.getDefault().getInfoLsit(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<InfoModel>>(this) {
            @Override
            protected void _onNext(List<InfoModel> ls) {
                // On a refresh, the old rows are removed only when the new response arrives, so
                // they stay visible until then. On a load-more, the new page is appended after the
                // existing rows.
                if (isRefresh) {
                    modelList.clear();
                    adapter.clear();
                }
                modelList.addAll(ls);
                adapter.addAll(ls);
            }

        }, "getInfoLsit", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        finish();
    }
}
