/*
 * Shows a paged list of LowerListModel entries in a pull-to-refresh EasyRecyclerView and opens
 * LawerDetailActivity for a tapped entry. getLawData is the one request path. A refresh resets
 * page to 1 and a load-more moves to the next page. The response either replaces or extends both
 * the adapter and modelList. page and modelList are shared by the request and its callbacks, and
 * modelList stays in adapter order so a clicked position finds its id. The host context must be a
 * MainActivity, since each request casts it to reach lifecycleSubject.
 */
package com.ellemex.yes.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ellemex.yes.models.home.LowerListModel;
import com.ellemex.yes.ui.home.LawerDetailActivity;
import com.ellemex.yes.ui.home.MainActivity;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.PxDp;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.NewLowerListHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class LawerRightFragment extends LazyLoadFragment {
    /**
     * Set by the constructor or by onAttach, and read by every request, dp conversion and adapter
     * creation.
     */
    Context context;
    Unbinder unbinder;

    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    RecyclerArrayAdapter<LowerListModel> adapter;

    /**
     * One-based number of the page last asked for; getLawData sets or advances it and the error
     * path steps it back.
     */
    private int page;
    /**
     * Holds the adapter's items in the same order, so item clicks can read ids from it by adapter
     * position.
     */
    private List<LowerListModel> modelList = new ArrayList<>();

    /**
     * Stores the context up front; onAttach later replaces it with the attached host.
     */
    @SuppressLint("ValidFragment")
    public LawerRightFragment(Context context) {
        this.context = context;
    }

    public LawerRightFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Keeps context pointing at the host when the system re-creates the fragment through the
        // no-arg constructor.
        this.context = context;
    }


    @Override
    protected int setLayout() {
        // Reuses the fragment_law_left layout, which must hold a view with id easyrecycleview for
        // the binding.
        return R.layout.fragment_law_left;
    }

    @Override
    protected void initFragmentData() {

        easyrecycleview.getSwipeToRefresh().setColorSchemeResources(R.color.color_green_light, R.color.color_blue_bright, R.color.color_red_light);
        easyrecycleview.getSwipeToRefresh().setDistanceToTriggerSync(PxDp.dip2px(context, 60));
        easyrecycleview.getSwipeToRefresh().setProgressViewOffset(false, 0, PxDp.dip2px(context, 40));

        easyrecycleview.setLayoutManager(new LinearLayoutManager(context));
        // Kept in a field so the footer, error, load-more and click listeners and the request
        // callbacks can all reach it.
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<LowerListModel>(context) {
            @Override
            public com.jude.easyrecyclerview.adapter.BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new NewLowerListHolder(parent);
            }
        });

        // Tapping the footer calls resumeMore, so the footer goes back to the load-more listener.
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
            }

            @Override
            public void onNoMoreClick() {
                adapter.resumeMore();
            }

        });


        // Same handling as the no-more footer: tapping the error view calls resumeMore.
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
                // The request runs 800 ms after the pull; getLawData(true) resets page to 1, so
                // the callback clears and refills the list.
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getLawData(true);
                    }
                }, 800);
            }
        });

        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Loads the next page 500 ms after the load-more footer shows; with page_size 10,
                // page 2 asks for the entries after the first ten.
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getLawData(false);
                    }
                }, 500);
            }
        });
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(context, LawerDetailActivity.class);
                // Looks up by adapter position in modelList, which holds the same items in the
                // same order; the id is passed under the extra key low_id.
                intent.putExtra("low_id", modelList.get(position).getId());
                startActivity(intent);
            }
        });
        // First load when the view is set up, fetching page 1.
        getLawData(true);


    }


    /**
     * Requests one page of 10. Example: a refresh gives page 1 and two load-mores give pages 2 and
     * 3. If page 3 fails, onError steps back to 2, so the next load-more asks for 3 again.
     */
    private void getLawData(boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page++;
        }
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("page_index", page + "");
        map.put("page_size", "10");
        Observable<HttpResult<List<LowerListModel>>> ob = Api.getDefault().lawerList(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<LowerListModel>>(context) {
            @Override
            protected void _onNext(List<LowerListModel> ls) {
                // page is read when the response arrives, so a page-1 result replaces the list and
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
                // A first-page failure empties the list and shows a toast. A later-page failure
                // is asked for again on the next load-more; stopMore shows the footer.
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
        }, "lawerList", ActivityLifeCycleEvent.DESTROY, ((MainActivity) context).lifecycleSubject, false, false, false);


    }

    @Override
    protected void lazyLoad() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds easyrecycleview from the root view, so it must follow super.onCreateView, which
        // supplies that root.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls easyrecycleview through the binding; a second unbind would throw
        // IllegalStateException.
        unbinder.unbind();
    }
}
