/*
 * Each search takes the trimmed keyword, rejects an empty one, hides the keyboard and loads page
 * 1. Scrolling to the list's end loads the next page with the same keyword. Each response goes
 * into both the adapter and modelList in the same order, so a clicked position maps straight to
 * its model. A first-page response clears both before adding, and later pages append.
 */
package com.ellemex.yes.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.home.LowerListModel;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.LowerListHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lawyer search (the lawyer tab's search bar): lawyer/index with the typed keyword, ten a page.
 * A row opens the lawyer's page behind the same login and VIP gate as the lawyer tab.
 */
public class SearchLawerActivity extends BaseActivity {

    private EditText etSearch;
    private EasyRecyclerView easyrecycleview;
    private RecyclerArrayAdapter<LowerListModel> adapter;
    private final List<LowerListModel> modelList = new ArrayList<>();
    /**
     * The last submitted keyword, not the live text: editing the box without searching again does
     * not change what load-more pages request.
     */
    private String keyword = "";
    /**
     * Example: a search sets 1, two load-mores request 2 then 3, and the next search goes back to
     * 1.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_lawer);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        etSearch = (EditText) findViewById(R.id.et_search);
        easyrecycleview = (EasyRecyclerView) findViewById(R.id.easyrecycleview);
        findViewById(R.id.rl_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // The keyboard's search key does the same as the search button. Returning true consumes
        // only that action; any other action is left to the default handling.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<LowerListModel>(this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new LowerListHolder(parent);
            }
        });
        // Shows the view_more footer and calls onLoadMore when the list is scrolled to its end.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                getData(false);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // When isLogin returns false, nothing is opened.
                if (!CommonUtils.getInstance().isLogin(SearchLawerActivity.this)) {
                    return;
                }
                // A user whose group_id is "1" and whose vip is not "1" gets openVip instead of
                // the detail page.
                if (MyApplication.getInstances().getGroup_id().equals("1") && !MyApplication.getInstances().getVip().equals("1")) {
                    CommonUtils.getInstance().openVip(SearchLawerActivity.this);
                    return;
                }
                Intent intent = new Intent(SearchLawerActivity.this, LawerDetailActivity.class);
                // modelList stays in step with the adapter because both are cleared and filled
                // together in getData.
                intent.putExtra("low_id", modelList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    private void search() {
        keyword = etSearch.getText().toString().trim();
        if (keyword.isEmpty()) {
            ToastUtils.getInstance().toastShow("请输入搜索内容");
            return;
        }
        CommonUtils.hideSoft(this, etSearch);
        getData(true);
    }

    private void getData(boolean refresh) {
        // The page is advanced before the request, so _onNext sees the page this request asked for
        // when it checks page == 1.
        page = refresh ? 1 : page + 1;
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("keyword", keyword);
        map.put("page_index", "" + page);
        map.put("page_size", "10");
        HttpUtil.getInstance().toSubscribe(Api.getDefault().lawerList(map), new ProgressSubscriber<List<LowerListModel>>(this) {
            @Override
            protected void _onNext(List<LowerListModel> ls) {
                // Clearing happens only for page 1, so load-more results append. The "no results"
                // toast is shown only when the first page is empty; an empty later page just adds
                // nothing.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                    if (ls.isEmpty()) {
                        ToastUtils.getInstance().toastShow("没有找到相关律师");
                    }
                }
                modelList.addAll(ls);
                adapter.addAll(ls);
            }
        }, "lawerList", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }
}
