/*
 * Builds a lawyer screen with a title bar, a segmented tab control and a ViewPager, kept in sync,
 * plus a paged lawyer list. The ViewPager holds a LawLeftFragment and a LawerRightFragment. The
 * list's header contains a second, non-scrolling list of law companies. initFragmentData wires up
 * all the views and loads lawyer page 1. Creating the header starts getLawerCompany, which fetches
 * companies with only the token map and builds a new header adapter for each response. getLawData
 * pages the lawyer list: a reload resets to 1, load-more increments, and a failed later page rolls
 * back. modelList and lowCompanyList mirror the two adapters for click lookups.
 */
package com.ellemex.yes.ui.main;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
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
import butterknife.Unbinder;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.ellemex.yes.R;
import com.ellemex.yes.base.LazyLoadFragment;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.LowCompanyListModel;
import com.ellemex.yes.models.home.LowerListModel;
import com.ellemex.yes.ui.home.CompanyDetailActivity;
import com.ellemex.yes.ui.home.LawerDetailActivity;
import com.ellemex.yes.ui.home.MainActivity;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.LowerCompanyHolder;
import com.ellemex.yes.viewholders.NewLowerListHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class LawerFragment extends LazyLoadFragment {
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    @BindView(R.id.segment_tablayout)
    SegmentTabLayout segmentTablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * One-based lawyer page index. It is set to 1 on reload, incremented on load-more, and
     * decremented when a later page fails.
     */
    private int page;
    RecyclerArrayAdapter<LowerListModel> adapter;
    /**
     * Assigned when the header view is created. getLawerCompany is started right after that, so
     * its response finds this field set.
     */
    private EasyRecyclerView recyclerViewHead;
    /**
     * Replaced by a new adapter on every successful company response.
     */
    RecyclerArrayAdapter<LowCompanyListModel> adapterHead;
    Unbinder unbinder;
    /**
     * Lawyer items in adapter order. The item click handler reads low_id from it by position.
     */
    private List<LowerListModel> modelList = new ArrayList<>();
    /**
     * Company items in adapterHead order. The header's click handler reads extras from it by
     * position.
     */
    private List<LowCompanyListModel> lowCompanyList = new ArrayList<>();
    /**
     * Tab titles. Index i names ls_fragment_viewpager's page i, both in setTabData and in
     * getPageTitle.
     */
    private String[] ls_type = {"律师事务所", "  律师  "};
    /**
     * Pages for the ViewPager, in the same order as ls_type.
     */
    private List<Fragment> ls_fragment_viewpager = new ArrayList<>();
    /**
     * Set by a constructor or onAttach. It must be a MainActivity, because both requests cast it.
     */
    Context context;

    /**
     * No-argument constructor used when the system recreates the fragment. onAttach supplies
     * context.
     */
    public LawerFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Stores context directly. initFragmentData also passes it on to both child pages.
     */
    @SuppressLint("ValidFragment")
    public LawerFragment(Context context) {
        this.context = context;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_lawer;
    }

    @Override
    protected void initFragmentData() {

        // The back button is hidden on this screen.
        rlBack.setVisibility(View.GONE);
        tvTitle.setText("律师");

        // Clearing first means a second run of initFragmentData still leaves exactly two pages,
        // not four.
        ls_fragment_viewpager.clear();
        ls_fragment_viewpager.add(new LawLeftFragment(context));
        ls_fragment_viewpager.add(new LawerRightFragment(context));

        segmentTablayout.setTabData(ls_type);
        // A tab tap moves the pager, and onPageSelected below moves the tab after a swipe, so the
        // two stay in step in both directions.
        segmentTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewpager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                segmentTablayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        viewpager.setCurrentItem(0);
        // getChildFragmentManager() is a platform FragmentManager, matching the v13
        // FragmentPagerAdapter and the android.app.Fragment pages nested in this fragment.
        viewpager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));

        easyrecycleview.setLayoutManager(new LinearLayoutManager(context));


        // return holder
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<LowerListModel>(context) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new NewLowerListHolder(parent);
            }

        });
        // The header inflates head_lawer with no parent and finds its inner EasyRecyclerView. It
        // disables that list's vertical scrolling so the outer list handles scrolling, then starts
        // the company request.
        adapter.addHeader(new RecyclerArrayAdapter.ItemView() {
            @Override
            public View onCreateView(ViewGroup parent) {
                View view = LayoutInflater.from(context).inflate(R.layout.head_lawer, null);

                recyclerViewHead = (EasyRecyclerView) view.findViewById(R.id.easyrecycleview);

                // Returning false from canScrollVertically stops the inner list from scrolling on
                // its own.
                recyclerViewHead.setLayoutManager(new LinearLayoutManager(context) {
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
                getLawerCompany();
                return view;
            }

            @Override
            public void onBindView(View headerView) {

            }
        });

        //no more event
        adapter.setNoMore(R.layout.view_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
            @Override
            public void onNoMoreShow() {
            }

            @Override
            public void onNoMoreClick() {
                // Tapping the no-more footer lets load-more run again.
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
                // Tapping the error footer lets load-more run again.
                adapter.resumeMore();
            }
        });

        //refresh
        easyrecycleview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 800 ms, then reloads lawyer page 1.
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
                // Waits 500 ms, then requests the next lawyer page.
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
                // Opens the lawyer detail screen with only the id of the item at the tapped
                // position.
                Intent intent = new Intent(context, LawerDetailActivity.class);
                intent.putExtra("low_id", modelList.get(position).getId());
                startActivity(intent);
            }
        });
        // First lawyer load, page 1.
        getLawData(true);
    }

    /**
     * Fetches law companies for the header with only the token map, with no paging keys, and under
     * the same "lawerCompany" tag as LawLeftFragment. It relies on recyclerViewHead already being
     * set, and on context being a MainActivity for the cast.
     */
    private void getLawerCompany() {
        Map<String, String> map = MapUtils.createMapWithToken();
        Observable<HttpResult<List<LowCompanyListModel>>> ob = Api.getDefault().lawerCompany(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<LowCompanyListModel>>(context) {

            @Override
            protected void _onNext(List<LowCompanyListModel> lawerCompanyList) {
                // Sets a fresh adapter and click listener on every response.
                recyclerViewHead.setAdapter(adapterHead = new RecyclerArrayAdapter<LowCompanyListModel>(context) {
                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new LowerCompanyHolder(parent);
                    }
                });
                adapterHead.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // Sends id, image path, name and description of the tapped company to
                        // CompanyDetailActivity.
                        Intent intent = new Intent(context, CompanyDetailActivity.class);
                        intent.putExtra("company_id", lowCompanyList.get(position).getId());
                        intent.putExtra("image", lowCompanyList.get(position).getImage_path());
                        intent.putExtra("name", lowCompanyList.get(position).getCom_name());
                        intent.putExtra("des", lowCompanyList.get(position).getDesc());
                        startActivity(intent);
                    }
                });
                // Items go to both lists in the same order, so header click positions match.
                lowCompanyList.addAll(lawerCompanyList);
                adapterHead.addAll(lawerCompanyList);
            }
        }, "lawerCompany", ActivityLifeCycleEvent.DESTROY, ((MainActivity) context).lifecycleSubject, false, false, false);
    }

    /**
     * Works out the page, then requests 10 lawyers under the tag "lawerList". Example: after page
     * 2, a load-more sends page_index "3" and page_size "10". This method has no _onError override
     * beyond onError, which handles failures.
     */
    private void getLawData(boolean reload) {

        if (reload == true) {
            page = 1;
        } else {
            page = page + 1;
        }

        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("page_index", page + "");
        map.put("page_size", "10");
        Observable<HttpResult<List<LowerListModel>>> ob = Api.getDefault().lawerList(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<LowerListModel>>(context) {

            @Override
            protected void _onNext(List<LowerListModel> lowerLawerList) {
                // Page 1 replaces the list, so a refresh drops everything loaded before it.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                }
                // Items go to both lists together, keeping positions aligned.
                modelList.addAll(lowerLawerList);
                adapter.addAll(lowerLawerList);
            }

            @Override
            public void onError(Throwable e) {
                dismissProgressDialog();
                // A failed first page empties the list and shows a network or server message. A
                // failed later page is asked for again on the next load-more.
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
                    // Example: if page 4 fails, page returns to 3, so the next load-more asks for
                    // page 4 again.
                    page = page - 1;
                    adapter.stopMore();
                }
            }
        }, "lawerList", ActivityLifeCycleEvent.DESTROY, ((MainActivity) context).lifecycleSubject, false, false, false);
    }

    /**
     * Does nothing, because loading starts from initFragmentData.
     */
    @Override
    protected void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binds every @BindView field to the root view built by the base class and keeps the
        // Unbinder.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound views to null. A second unbind throws IllegalStateException.
        unbinder.unbind();
    }


    /**
     * Serves the page fragments by index from ls_fragment_viewpager. getCount uses that list's
     * size and getPageTitle uses ls_type, so both must keep the same length and order.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return ls_fragment_viewpager.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // If ls_fragment_viewpager grew past ls_type, this would throw
            // ArrayIndexOutOfBoundsException.
            return ls_type[position];
        }

        @Override
        public android.app.Fragment getItem(int position) {
            // Returns the stored instance rather than creating a new one.
            return ls_fragment_viewpager.get(position);
        }
    }

}
