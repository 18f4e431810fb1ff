/*
 * Shows a paged list of law companies fetched from the lawerCompany endpoint, with pull-to-refresh
 * and a load-more footer. initFragmentData sets up the list, its footers and its listeners, then
 * loads page 1. getLawData serves both refresh and load-more: reload resets page to 1, and
 * load-more moves to the next page. Each response either replaces or extends both the adapter and
 * modelList, kept in the same order so a click can read the tapped item's details by position.
 * Every request passes ActivityLifeCycleEvent.DESTROY and the host MainActivity's lifecycleSubject
 * to HttpUtil.
 */
package com.ellemex.yes.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ellemex.yes.R;
import com.ellemex.yes.base.LazyLoadFragment;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.LowCompanyListModel;
import com.ellemex.yes.ui.home.CompanyDetailActivity;
import com.ellemex.yes.ui.home.MainActivity;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.PxDp;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.LowerCompanyHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * @function 律所
 */

public class LawLeftFragment extends LazyLoadFragment {
    /**
     * Filled by ButterKnife in onCreateView and set back to null by unbind in onDestroyView.
     */
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    /**
     * One-based index of the last page requested. It starts at 0, but the first call is always a
     * reload, which sets it to 1.
     */
    private int page;
    /**
     * Created in initFragmentData. Its contents must match modelList entry for entry.
     */
    RecyclerArrayAdapter<LowCompanyListModel> adapter;
    Unbinder unbinder;
    /**
     * Holds the same items as adapter, in the same order. The item click handler reads extras from
     * it by position.
     */
    private List<LowCompanyListModel> modelList = new ArrayList<>();
    /**
     * Set by either constructor path or by onAttach. It must be a MainActivity, because getLawData
     * casts it.
     */
    Context context;

    /**
     * The no-argument constructor the system uses to recreate the fragment. context is then filled
     * in by onAttach.
     */
    public LawLeftFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * This constructor sets context, and onAttach sets it again when the system recreates the
     * fragment. Layout setup, dp conversion and the request code all use it, and getLawData casts
     * it to MainActivity to tie requests to its lifecycleSubject.
     */
    @SuppressLint("ValidFragment")
    public LawLeftFragment(Context context) {
        this.context = context;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_law_left;
    }

    @Override
    protected void initFragmentData() {

        // Sets the refresh spinner's colours. 60dp is the pull distance that triggers a refresh,
        // and 40dp is the spinner's end offset; PxDp converts both to pixels for this context.
        easyrecycleview.getSwipeToRefresh().setColorSchemeResources(R.color.color_green_light,

                R.color.color_blue_bright, R.color.color_red_light);
        easyrecycleview.getSwipeToRefresh().setDistanceToTriggerSync(PxDp.dip2px(context, 60.0F));
        easyrecycleview.getSwipeToRefresh().setProgressViewOffset(false, 0, PxDp.dip2px(context, 40.0F));

        // A vertical LinearLayoutManager must be in place before the adapter can lay out items.
        easyrecycleview.setLayoutManager(new LinearLayoutManager(context));

        // return holder
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<LowCompanyListModel>(context) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new LowerCompanyHolder(parent);
            }

        });
        //no more event
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
            }

            @Override
            public void onNoMoreClick() {
                // Re-enables load-more when the no-more footer is tapped, so the footer can
                // request another page.
                adapter.resumeMore();
            }
        });
        //error event
        adapter.setError(R.layout.view_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                // Same for the error footer: tapping it lets load-more run again.
                adapter.resumeMore();
            }
        });

        //refresh
        easyrecycleview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 800 ms on the list view's handler, then reloads page 1. getHandler()
                // depends on the view being attached.
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getLawData(true);
                    }
                }, 800);
            }
        });
        //loadmore event
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Waits 500 ms, then asks for the next page.
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getLawData(false);
                    }
                }, 500);
            }
        });
        //item click event
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Sends id, image path, name and description taken from modelList at the tapped
                // position, so modelList must line up with the adapter's items.
                Intent intent = new Intent(context, CompanyDetailActivity.class);
                intent.putExtra("company_id", modelList.get(position).getId());
                intent.putExtra("image", modelList.get(position).getImage_path());
                intent.putExtra("name", modelList.get(position).getCom_name());
                intent.putExtra("des", modelList.get(position).getDesc());
                startActivity(intent);
            }
        });
        // First load when the view is set up; reload sets page to 1.
        getLawData(true);
    }

    /**
     * Works out the page number, then sends it with a fixed size of 10. Example: with pages 1 and
     * 2 loaded, a load-more sets page to 3 and sends page_index "3" and page_size "10". A refresh
     * sends page_index "1".
     */
    private void getLawData(boolean reload) {

        if (reload == true) {
            page = 1;
        } else {
            page = page + 1;
        }

        // Starts from the token map that MapUtils builds, then adds the paging keys as strings.
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("page_index", page + "");
        map.put("page_size", "10");
        Observable<HttpResult<List<LowCompanyListModel>>> ob = Api.getDefault().lawerCompany(map);
        // Tagged "lawerCompany". The cast ((MainActivity) context) throws ClassCastException if
        // the host is any other activity.
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<LowCompanyListModel>>(context) {

            @Override
            protected void _onNext(List<LowCompanyListModel> lowerLawerList) {
                // A page-1 result replaces the list rather than adding to it. For example,
                // refreshing after 30 items are loaded leaves only the new page's items.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                }
                // Both lists get the same items in the same order, so click positions stay
                // aligned.
                modelList.addAll(lowerLawerList);
                adapter.addAll(lowerLawerList);
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // A failed first page empties the list and shows a toast. A failed later page is
                // asked for again on the next load-more; stopMore keeps the items already loaded.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                    e.printStackTrace();
                    if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                        ToastUtils.getInstance().toastShow("请检查网络");
                    } else {
                        // An empty or null error message produces no toast.
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.getInstance().toastShow(e.getMessage());
                        }
                    }
                } else {
                    // Example: if page 3 fails, page drops back to 2, so the next
                    // getLawData(false) sends page_index 3 again.
                    page = page - 1;
                    adapter.stopMore();
                }
            }
        }, "lawerCompany", ActivityLifeCycleEvent.DESTROY, ((MainActivity) context).lifecycleSubject, false, false, false);
    }

    /**
     * Does nothing here, because the data load starts from initFragmentData.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the root view. Binding it here fills easyrecycleview and keeps the
        // Unbinder for onDestroyView.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets easyrecycleview to null. A second unbind on the same binder throws
        // IllegalStateException.
        unbinder.unbind();
    }
}
