/*
 * Shows a paged list of comments for the id passed in the "low_id" extra, with a header row of
 * category tags that filters the list. Creating the header starts a category request. Its reply
 * fills the tag row, installs the selection listener and asks for the first comment page. Refresh,
 * load-more, tag selection and that first call all go through getComment. getComment shares the
 * page counter and the category id with its reply handlers, which read page as it stands when they
 * run.
 */
package com.ellemex.yes.ui.home;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.ellemex.yes.models.home.CommentItemModel;
import com.ellemex.yes.models.home.CommentServiceModel;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.LowerCommentHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import rx.Observable;

/**
 * Extends BaseActivity, whose lifecycleSubject both requests pass to HttpUtil together with
 * ActivityLifeCycleEvent.DESTROY.
 */
public class MoreCommentActivity extends BaseActivity {

    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    /**
     * Value of the "low_id" intent extra, sent as lawyer_id by both getTagList and getComment.
     */
    private String low_id;
    /**
     * Page index of the last comment request: set to 1 by a refresh, raised by one for each
     * load-more and lowered again when a load-more fails.
     */
    private int page;
    RecyclerArrayAdapter<CommentItemModel> adapter;
    /**
     * Mirrors the adapter's items: both are cleared together on page 1 and extended with the same
     * list for each page.
     */
    private List<CommentItemModel> modelList = new ArrayList<>();
    private List<String> tagList = new ArrayList<>();
    private String service_id = "";
    TagFlowLayout tag_flowlayout;
    TagAdapter<String> adapte_tag;
    /**
     * Labels for the category tags, rebuilt from each category reply in the form name(count).
     */
    private List<String> tagCommentList = new ArrayList<>();
    private TagAdapter<String> adapte_comment_tag;
    /**
     * Category filter sent with every comment request. It is set from the selected tag and returns
     * to empty when no tag is selected.
     */
    private String lawyer_comment_category_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more_comment);
        ButterKnife.bind(this);
        setStatusBar();
        initData();
    }

    @Override
    protected void initData() {
        low_id = getIntent().getStringExtra("low_id");
        tvTitle.setText("评价");
        easyrecycleview.setLayoutManager(new LinearLayoutManager(this));
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<CommentItemModel>(MoreCommentActivity.this) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new LowerCommentHolder(parent);
            }
        });
        // The header holds the tag row. Creating it sets an adapter over tagList, preselects
        // position 0 and starts the category request, so that request runs when the list builds
        // its header view, not directly in initData.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(MoreCommentActivity.this).inflate(R.layout.head_more_comment, null);
                tag_flowlayout = (TagFlowLayout) view.findViewById(R.id.tag_flowlayout);
                adapte_tag = new TagAdapter<String>(tagList) {

                    @Override
                    public View getView(FlowLayout parent, int position, String s) {
                        TextView tv = (TextView) LayoutInflater.from(MoreCommentActivity.this).inflate(R.layout.more_comment_tag_select_text,
                                tag_flowlayout, false);
                        tv.setText(s);
                        return tv;
                    }
                };
                tag_flowlayout.setAdapter(adapte_tag);
                adapte_tag.setSelectedList(new int[]{0});
                getTagList();
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });
        // resumeMore is called when the footer is clicked, so load-more can fire again.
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
        // Pull-to-refresh waits 800 ms, then reloads from page 1 with the current category.
        easyrecycleview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getComment(true);
                    }
                }, 800);
            }
        });
        // When the list reaches the load-more footer, it waits 500 ms and then asks for the next
        // page.
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getComment(false);
                    }
                }, 500);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {

            }
        });
    }

    /**
     * Fetches the categories for this lawyer with type "1" and turns them into selectable tags. On
     * success the tag row gets a new adapter built from the reply, replacing the one set up in the
     * header, and the first comment page is requested. Example: a category named A with count 3
     * shows as "A(3)".
     */
    private void getTagList() {
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("lawyer_id", low_id);
        map.put("type", 1 + "");
        Observable<HttpResult<List<CommentServiceModel>>> ob = Api.getDefault().lawyer_comment_category(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<CommentServiceModel>>(this) {
                    @Override
                    protected void _onNext(List<CommentServiceModel> ls) {
                        // Clearing first stops labels from piling up if the categories are loaded
                        // again.
                        tagCommentList.clear();
                        for (int i = 0; i < ls.size(); i++) {
                            tagCommentList.add(ls.get(i).getName() + "(" + ls.get(i).getCount() + ")");
                        }
                        adapte_comment_tag = new TagAdapter<String>(tagCommentList) {
                            @Override
                            public View getView(FlowLayout parent, int position, String s) {
                                TextView tv = (TextView) LayoutInflater.from(MoreCommentActivity.this).inflate(R.layout.more_comment_tag_select_text,
                                        tag_flowlayout, false);
                                tv.setText(s);
                                return tv;
                            }
                        };
                        tag_flowlayout.setAdapter(adapte_comment_tag);
                        // Selected positions index the reply list ls, and the labels were built
                        // from that same list in the same order, so a tag and its category id line
                        // up. Only the first position the iterator yields is used, and an empty
                        // set clears the filter. Every change reloads from page 1.
                        tag_flowlayout.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                            @Override
                            public void onSelected(Set<Integer> selectPosSet) {
                                Iterator<Integer> iterator = selectPosSet.iterator();
                                if (iterator.hasNext()) {
                                    lawyer_comment_category_id = ls.get(iterator.next().intValue()).getLawyer_comment_category_id();
                                } else {
                                    lawyer_comment_category_id = "";
                                }
                                getComment(true);
                            }
                        });
                        // The first comment page is requested from here once the categories
                        // arrive, using the category id as it stands, which is empty on the first
                        // load.
                        getComment(true);
                    }
                },
                "lawyer_comment_category", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    /**
     * Works out the page to request, sends it with a page size of 10 and the current category, and
     * merges the reply into the list. Example: after page 1 loads, two load-mores ask for pages 2
     * and 3, and a refresh then sets page back to 1.
     */
    private void getComment(final boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            ++page;
        }
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("page_index", page + "");
        map.put("page_size", "10");
        map.put("lawyer_id", low_id);
        map.put("lawyer_comment_category_id", lawyer_comment_category_id);
        Observable<HttpResult<List<CommentItemModel>>> ob = Api.getDefault().lawyer_comment(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<CommentItemModel>>(this) {
                    @Override
                    protected void _onNext(List<CommentItemModel> ls) {
                        // The page field decides, not the refresh flag: a reply that arrives while
                        // page is 1 clears the adapter and modelList before adding its items, and
                        // any later page is appended.
                        if (page == 1) {
                            adapter.clear();
                            modelList.clear();
                        }
                        modelList.addAll(ls);
                        adapter.addAll(ls);
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissProgressDialog();
                        // A failure on page 1 empties the list and shows a toast. A failure on a
                        // later page stops load-more, keeps the items already shown and is asked
                        // for again on the next load-more.
                        if (page == 1) {
                            adapter.clear();
                            e.printStackTrace();
                            // With no network a fixed message is shown. Otherwise the exception's
                            // message is shown, or nothing if that message is null or empty.
                            if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                                ToastUtils.getInstance().toastShow("请检查网络");
                            } else {
                                if (TextUtils.isEmpty(e.getMessage())) {
                                } else {
                                    ToastUtils.getInstance().toastShow(e.getMessage());
                                }
                            }
                        } else {
                            // Example: a failed request for page 3 puts page back to 2, so the
                            // next load-more asks for page 3 again.
                            --page;
                            adapter.stopMore();
                        }
                    }
                },
                "lawerList", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }

    @OnClick(R.id.rl_back)
    public void onViewClicked() {
        this.finish();
    }
}
