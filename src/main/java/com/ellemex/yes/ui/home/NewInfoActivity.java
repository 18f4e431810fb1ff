/*
 * Two requests fill the screen. getHot fills hotList, which the single header rebuilds as tappable
 * headline rows on every bind. getData fills the paged list and keeps infoList in step with the
 * adapter, so a click position maps back to a model. page and keyword are shared by refresh,
 * load-more and search; a search sets keyword and refreshes, so later pages keep the same filter.
 * Headlines and list items both go through open().
 */
package com.ellemex.yes.ui.home;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.home.InfoModel;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.viewholders.HomeInfoHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * All news (the home tab's "更多"): the hot headlines (cms/hot) on top, then the news in pages of
 * 10. The search entry asks for a keyword and reloads the list with it. A headline or a news item
 * opens its page in WebviewActivity, as the home tab does.
 */
public class NewInfoActivity extends BaseActivity {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    RecyclerArrayAdapter<InfoModel> adapter;

    /**
     * Read only by the header's onBindView, so a change shows on screen only after
     * notifyDataSetChanged.
     */
    private final List<InfoModel> hotList = new ArrayList<>();
    /**
     * Holds the same items in the same order as the adapter, and onItemClick indexes into it by
     * position.
     */
    private final List<InfoModel> infoList = new ArrayList<>();
    /**
     * The number of the page last requested. getData sets it before each request.
     */
    private int page = 1;
    /**
     * Empty means no filter, and getData then sends no keyword parameter. It is never null: it
     * starts as "" and is only set from trim().
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_info);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        tvTitle.setText("资讯");
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<InfoModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new HomeInfoHolder(parent);
            }
        });
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                // Only an empty vertical container is built here. Its rows are built in
                // onBindView, so they can be rebuilt whenever hotList changes.
                LinearLayout head = new LinearLayout(NewInfoActivity.this);
                head.setOrientation(LinearLayout.VERTICAL);
                return head;
            }

            @Override
            public void onBindView(View headerView) {
                LinearLayout head = (LinearLayout) headerView;
                // Clearing first stops a rebind from stacking duplicate rows. With an empty
                // hotList the header stays empty.
                head.removeAllViews();
                for (final InfoModel m : hotList) {
                    TextView tv = (TextView) getLayoutInflater().inflate(R.layout.new_info_hot_item, head, false);
                    tv.setText("头条  " + m.getTitle());
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            open(m);
                        }
                    });
                    head.addView(tv);
                }
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Relies on infoList holding the adapter's items in the same order, which getData
                // keeps by always updating both lists together.
                open(infoList.get(position));
            }
        });
        // Reaching the end of the list calls getData(false), which asks for page + 1.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(false);
            }
        });
        adapter.setNoMore(R.layout.view_nomore, null);
        easyrecycleview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData(true);
            }
        });
        // The headlines and page 1 are requested independently and fill separate parts of the
        // adapter, so either may appear first.
        getHot();
        getData(true);
    }

    /**
     * Passes the item's web path as the page to load and its title and subtitle as share text. The
     * screen title is the same for every item.
     */
    private void open(InfoModel m) {
        Intent intent = new Intent(this, WebviewActivity.class);
        intent.putExtra("url", m.getWeb_path());
        intent.putExtra("title", "资讯详情");
        intent.putExtra("share_title", m.getTitle());
        intent.putExtra("share_des", m.getSubtitle());
        startActivity(intent);
    }

    private void getHot() {
        HttpUtil.getInstance().toSubscribe(Api.getDefault().getInfoBnner(), new ProgressSubscriber<List<InfoModel>>(this) {
            @Override
            protected void _onNext(List<InfoModel> ls) {
                hotList.clear();
                hotList.addAll(ls);
                adapter.notifyDataSetChanged();
            }
        }, "getInfoBnner", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    /**
     * refresh loads page 1 again (replacing the list); otherwise the next page is appended.
     */
    private void getData(final boolean refresh) {
        // Example: with pages 1 and 2 loaded, load-more sets page to 3 and sends page_index 3; a
        // pull-to-refresh or a search sets it back to 1.
        page = refresh ? 1 : page + 1;
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("page_index", "" + page);
        map.put("page_size", "10");
        if (!keyword.isEmpty()) {
            map.put("keyword", keyword);
        }
        HttpUtil.getInstance().toSubscribe(Api.getDefault().getInfo(map), new ProgressSubscriber<List<InfoModel>>(this) {
            @Override
            protected void _onNext(List<InfoModel> ls) {
                // Both lists are cleared inside the reply, so the old items stay visible until the
                // new page arrives.
                if (refresh) {
                    adapter.clear();
                    infoList.clear();
                }
                // Both lists are appended together, which keeps click positions aligned with
                // infoList.
                infoList.addAll(ls);
                adapter.addAll(ls);
            }
        }, "getInfo", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    @OnClick({R.id.rl_back, R.id.rl_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_search:
                final EditText et = new EditText(this);
                et.setHint("搜索资讯");
                // The dialog is prefilled with the current keyword so it can be edited. Clearing
                // it and searching removes the filter.
                et.setText(keyword);
                new AlertDialog.Builder(this).setView(et).setNegativeButton("取消", null)
                        .setPositiveButton("搜索", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Trimmed, so a keyword of only spaces counts as empty and no
                                // keyword parameter is sent.
                                keyword = et.getText().toString().trim();
                                // Restarts from page 1 with the new keyword. The headlines are not
                                // reloaded.
                                getData(true);
                            }
                        }).show();
                break;
        }
    }
}
