/*
 * Shows a paged, filterable list of lawyers fetched from the server, with three filter tabs above
 * it: a region chooser, a service-type picker and a sort popup. Each filter choice stores its
 * value in a shared field and calls getLawData(true), which builds the request from those fields
 * and replaces the list. Scrolling to the end calls getLawData(false) for the next page, and
 * pull-to-refresh clears every filter before reloading. The service-type picker is built only
 * after getServiceData returns, while the region dialog reads cities from the local database each
 * time it opens. Tapping a row opens the lawyer's detail screen after login and membership checks.
 */
package com.ellemex.yes.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import chihane.jdselector.BottomDialog;
import chihane.jdselector.DataProvider;
import chihane.jdselector.ISelectAble;
import chihane.jdselector.SelectedListener;
import chihane.jdselector.Selector;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.LazyLoadFragment;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.City;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.CaseCategoryModel;
import com.ellemex.yes.models.home.LowCompanyListModel;
import com.ellemex.yes.models.home.LowerListModel;
import com.ellemex.yes.models.home.ServiceModel;
import com.ellemex.yes.ui.home.CompanyDetailActivity;
import com.ellemex.yes.ui.home.LawerDetailActivity;
import com.ellemex.yes.ui.home.SearchLawerActivity;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.NetworkUtils;
import com.ellemex.yes.utils.PxDp;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.viewholders.LowerCompanyHolder;
import com.ellemex.yes.viewholders.NewLowerListHolder;
import com.ellemex.yes.weight.MyPopupWindow;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Every request casts context to BaseActivity to reach its lifecycleSubject, so the host activity
 * must be a BaseActivity.
 */
public class NewHomeThirdFragment extends LazyLoadFragment {

    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    Unbinder unbinder;
    @BindView(R.id.ll_filter)
    LinearLayout llFilter;

    /**
     * Kept in step with adapter so that a clicked position indexes the same model; both are
     * cleared together whenever page 1 loads or fails.
     */
    private List<LowerListModel> modelList = new ArrayList<>();
    RecyclerArrayAdapter<LowerListModel> adapter;

    private EasyRecyclerView recyclerViewHead;
    /**
     * Appended together with adapterHead so that a tapped header position maps to the right firm.
     */
    private List<LowCompanyListModel> lowCompanyList = new ArrayList<>();
    RecyclerArrayAdapter<LowCompanyListModel> adapterHead;

    /**
     * 1-based page index, shared by refresh and load-more: reset to 1 on refresh and raised by one
     * before each load-more request.
     */
    private int page = 1;
    private OptionsPickerBuilder optionsPickerBuilder;
    /**
     * build is the service-type picker; it is created in initCaseType and stays null until the
     * service list arrives.
     */
    private OptionsPickerView build,buildajlx;
    /**
     * Each entry's pid names its parent entry, and top-level provinces have pid "0"; see
     * getDataAddress.
     */
    private List<City> cityModels;
    private Context context;
    @BindView(R.id.sort1)
    LinearLayout sort1;
    @BindView(R.id.t_1)
    TextView t1;
    @BindView(R.id.sort2)
    LinearLayout sort2;
    @BindView(R.id.t_2)
    TextView t2;
    @BindView(R.id.t_3)
    TextView t3;
    @BindView(R.id.sort3)
    LinearLayout sort3;
    /**
     * Sent as server_id and is_year; an empty or null value leaves that key out of the request.
     */
    private String param_case, param_year;
    /**
     * str_city holds the chosen city's name, not an id, and is sent as the city filter.
     */
    private String str_province, str_city;
    /**
     * Tab last tapped, 1 to 3; changeState reads it to pick which tab is highlighted and what
     * opens.
     */
    private int clickPosition;
    @BindView(R.id.iv_1)
    ImageView iv1;
    @BindView(R.id.iv_2)
    ImageView iv2;
    @BindView(R.id.iv_3)
    ImageView iv3;
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    private List<CaseCategoryModel> caseModelList = new ArrayList<>();
    private List<String> caseStringList = new ArrayList<>();

    /**
     * Parallel lists: the picker shows serviceStringList, and the chosen index reads the id from
     * serviceModelList, so both must keep the same order and length.
     */
    private List<ServiceModel> serviceModelList = new ArrayList<>();
    private List<String> serviceStringList = new ArrayList<>();

    TextView tv_type1;
    LinearLayout ll_timg;
    private View contentView4;
    private MyPopupWindow mPopupWindow4;


    /**
     * With this constructor, context is set by onAttach, when the system recreates the fragment.
     */
    public NewHomeThirdFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    /**
     * Sets context at construction time, so it is available even before onAttach runs.
     */
    @SuppressLint("ValidFragment")
    public NewHomeThirdFragment(Context context) {
        this.context = context;
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_new_home_third;
    }

    /**
     * initPopup4 must run before any filter tab is tapped. Tab 3 uses mPopupWindow4.
     */
    @Override
    protected void initFragmentData() {
        rlBack.setVisibility(View.GONE);
        tvTitle.setText(getString(R.string.lawer));
        // Starts the service-list request; its response builds the picker that the service-type
        // tab needs.
        getServiceData();
        initPopup4();
        // 设置配色主题
        if(context!=null){
            easyrecycleview.getSwipeToRefresh().setColorSchemeResources(R.color.color_green_light, R.color.color_blue_bright, R.color.color_red_light);
            // The 60dp pull distance and 40dp spinner offset are converted to pixels for the
            // screen density.
            easyrecycleview.getSwipeToRefresh().setDistanceToTriggerSync(PxDp.dip2px(context,60));
            easyrecycleview.getSwipeToRefresh().setProgressViewOffset(false, 0, PxDp.dip2px(context,40));
        }

        easyrecycleview.setLayoutManager(new LinearLayoutManager(context));
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<LowerListModel>(context) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                return new NewLowerListHolder(parent);
            }
        });
        // Tapping either the no-more footer or the error footer calls resumeMore, so loading the
        // next page can be tried again.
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
        easyrecycleview.setRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // After 800 ms, clears all three filters, unhighlights the tabs, restores their
                // default labels and reloads page 1, so a refresh always shows the unfiltered
                // list.
                easyrecycleview.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        param_case = "";
                        param_year = "";
                        str_city = "";
                        sort1.setSelected(false);
                        sort2.setSelected(false);
                        sort3.setSelected(false);
                        t1.setText("全国");
                        t2.setText("服务类型");
                        t3.setText("智能排序");
                        getLawData(true);
                    }
                }, 800);
            }
        });
        adapter.setMore(R.layout.view_more, new RecyclerArrayAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After 500 ms, asks for the next page; getLawData(false) raises page before
                // building the request.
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
                // Nothing is started for a user who is not logged in. Users in group "1" also need
                // vip "1", otherwise openVip runs; any other group goes straight to the detail
                // screen with the row's id as low_id.
                if(CommonUtils.getInstance().isLogin(context)){
                    if(MyApplication.getInstances().getGroup_id().equals("1")) {
                        if(MyApplication.getInstances().getVip().equals("1")){
                            Intent intent = new Intent(context, LawerDetailActivity.class);
                            intent.putExtra("low_id", modelList.get(position).getId());
                            startActivity(intent);
                        }else{
                            CommonUtils.getInstance().openVip(context);
                        }
                    } else {
                        Intent intent = new Intent(context, LawerDetailActivity.class);
                        intent.putExtra("low_id", modelList.get(position).getId());
                        startActivity(intent);
                    }
                }
            }
        });


        // First load: page 1 with no filters set.
        getLawData(true);


    }


    @Override
    protected void lazyLoad() {

    }

    /**
     * A fresh adapter is built for each response, and the tapped position reads the firm's id from
     * lowCompanyList and passes it as company_id.
     */
    private void getLawerCompany() {
        Map<String, String> map = MapUtils.createMapWithToken();
        Observable<HttpResult<List<LowCompanyListModel>>> ob = Api.getDefault().lawerCompany(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<LowCompanyListModel>>(context) {
            @Override
            protected void _onNext(List<LowCompanyListModel> ls) {
                recyclerViewHead.setAdapter(adapterHead = new RecyclerArrayAdapter<LowCompanyListModel>(context) {
                    @Override
                    public BaseViewHolder OnCreateViewHolder(ViewGroup parent, int viewType) {
                        return new LowerCompanyHolder(parent);
                    }
                });
                adapterHead.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(context, CompanyDetailActivity.class);
                        intent.putExtra("company_id", lowCompanyList.get(position).getId());
                        startActivity(intent);
                    }
                });
                lowCompanyList.addAll(ls);
                adapterHead.addAll(ls);
            }

        }, "lawerCompany", ActivityLifeCycleEvent.DESTROY, ((BaseActivity) context).lifecycleSubject, false, false,false );
    }


    /**
     * The request carries page_index and a fixed page_size of 10, plus city, server_id and is_year
     * only when non-empty. Example: a refresh with only str_city set sends page_index 1, page_size
     * 10 and city.
     */
    private void getLawData(final boolean refresh) {
        if (refresh) {
            page = 1;
        } else {
            page = page + 1;
        }
        Map<String, String> map = MapUtils.createMapWithToken();
        map.put("page_index", "" + page);
        map.put("page_size", "10");
        if (!TextUtils.isEmpty(str_city)) {
            map.put("city", str_city);
        }
        if (!TextUtils.isEmpty(param_case)) {
            map.put("server_id", param_case);
        }
        if (!TextUtils.isEmpty(param_year)) {
            map.put("is_year", param_year);
        }

        final Observable<HttpResult<List<LowerListModel>>> ob = Api.getDefault().lawerList(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<LowerListModel>>(context) {
            @Override
            protected void _onNext(List<LowerListModel> ls) {
                // Page 1 means a refresh or a filter change, so old rows are dropped before the
                // new ones are added; any later page appends.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                }
                modelList.addAll(ls);
                adapter.addAll(ls);
            }

            @Override
            public void onError(Throwable e) {
                // This override closes the progress dialog itself before deciding how to handle
                // the failure.
                dismissProgressDialog();
                // If the first page fails, the list is emptied and a toast is shown: a network
                // hint when offline, otherwise the error message if there is one. If a later page
                // fails, it is asked for again on the next load-more; the load-more footer is
                // stopped, so rows already shown stay visible.
                if (page == 1) {
                    adapter.clear();
                    modelList.clear();
                    e.printStackTrace();
                    if (!NetworkUtils.getInstance().isNetworkAvailable(MyApplication.getInstances())) {
                        ToastUtils.getInstance().toastShow("请检查网络");
                    } else {
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtils.getInstance().toastShow(e.getMessage());
                        }
                    }
                } else {
                    page = page - 1;
                    adapter.stopMore();
                }

            }

        }, "lawerList", ActivityLifeCycleEvent.DESTROY, ((BaseActivity) context).lifecycleSubject, false, false,false);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view inflated by the base class; they stay null until
        // this runs.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }



    /**
     * Fills caseModelList and caseStringList from the category response in order, then rebuilds
     * the picker through initCaseType.
     */
    private void getCaseCateData() {
        Observable<HttpResult<List<CaseCategoryModel>>> ob = Api.getDefault().getCateCategoryLsit();
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<CaseCategoryModel>>(context) {
            @Override
            protected void _onNext(List<CaseCategoryModel> ls) {
                caseModelList.addAll(ls);
                for (int i = 0; i < ls.size(); i++) {
                    caseStringList.add(ls.get(i).getTitle());
                }
                initCaseType();
            }
        }, "getCateCategoryLsit", ActivityLifeCycleEvent.DESTROY, ((BaseActivity) context).lifecycleSubject, false, false,false);
    }

    /**
     * Builds a new single-column picker over serviceStringList each time the service list loads,
     * replacing any earlier one held in build.
     */
    private void initCaseType() {
        OptionsPickerBuilder optionsPickerBuilder = new OptionsPickerBuilder(context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                t2.setText(serviceStringList.get(options1));
                // The same index drives label and filter. Example: options1 = 2 shows the third
                // service title and sends the third model's id as server_id, then page 1 is
                // reloaded.
                param_case = serviceModelList.get(options1).getId();
                getLawData(true);
            }
        });
        // Cancel and confirm buttons share the same status colour.
        optionsPickerBuilder.setCancelColor(getResources().getColor(R.color.status_blue))
                .setSubmitColor(getResources().getColor(R.color.status_blue));
        build = optionsPickerBuilder.build();
        build.setPicker(serviceStringList);

    }


    private void getServiceData() {
        // With no context, no request is made, so build stays null and the service-type tab
        // ignores taps.
        if(context!=null){
            Observable<HttpResult<List<ServiceModel>>> ob = Api.getDefault().getServiceLsit();
            HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<ServiceModel>>(context) {
                @Override
                protected void _onNext(List<ServiceModel> ls) {
                    // Cleared first so that a repeated load replaces the entries instead of
                    // appending duplicates.
                    serviceModelList.clear();
                    serviceStringList.clear();
                    serviceModelList.addAll(ls);
                    for (int i = 0; i < ls.size(); i++) {
                        serviceStringList.add(ls.get(i).getTitle());
                    }
                    initCaseType();
                }
            }, "getInfoLsit", ActivityLifeCycleEvent.DESTROY, ((BaseActivity) context).lifecycleSubject, false, false,false);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView once the view is gone.
        unbinder.unbind();
    }

    @OnClick({R.id.rl_search, R.id.sort1, R.id.sort2, R.id.sort3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_search://搜索
                // Opens the search screen; the list and its filters are left as they are.
                openActivity(context, SearchLawerActivity.class);
                break;
            case R.id.sort1://地区
                // The region dialog is opened by changeState itself, not here.
                clickPosition = 1;
                changeState();

                break;
            case R.id.sort2://服务类型
                // The picker exists only once the service list has loaded.
                if (build == null) {
                    return;
                }
                clickPosition = 2;
                changeState();
                // Shown only when hidden, so tapping the tab again while the picker is open does
                // nothing.
                if (!build.isShowing()) {
                    build.show();
                }
                break;
            case R.id.sort3://智能排序
                // The sort popup is toggled inside changeState, so a second tap closes it.
                clickPosition = 3;
                changeState();

                break;
            default:
                break;
        }
    }

    /**
     * Highlights only the tapped tab and runs its action: tab 1 opens the region dialog and tab 3
     * opens or closes the sort popup, while tab 2's picker is shown by the caller.
     */
    private void changeState() {
        switch (clickPosition) {
            case 1:
                sort1.setSelected(true);
                sort2.setSelected(false);
                sort3.setSelected(false);
                showDialogAddress();
                break;
            case 2:
                sort1.setSelected(false);
                sort2.setSelected(true);
                sort3.setSelected(false);
                break;
            case 3:
                sort1.setSelected(false);
                sort2.setSelected(false);
                sort3.setSelected(true);
                if (mPopupWindow4.isShowing()) {
                    mPopupWindow4.dismiss();
                } else {
                    mPopupWindow4.showAsDropDown(llFilter);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Reused for every level of the region selector; getDataAddress clears and refills it on each
     * request.
     */
    List<ISelectAble> ls_yh = new ArrayList<>();

    private void showDialogAddress() {
        // read when opened: on a first start the cities arrive after the tab is created
        cityModels = MyApplication.getInstances().getDaoSession().getCityDao().loadAll();
        final BottomDialog dialog_yh = new BottomDialog(context);
        // The 2 sets the selector's depth: a province level followed by a city level.
        Selector selector = new Selector(context, 2);
        selector.setDataProvider(new DataProvider() {
            @Override
            public void provideData(int currentDeep, int preId, int position, DataProvider.DataReceiver dataReceiver) {
                // top level (provinces) always starts from parent id 0
                if (currentDeep == 0) {
                    preId = 0;
                }
                getDataAddress(currentDeep, preId, position, dataReceiver);
            }
        });

        selector.setSelectedListener(new SelectedListener() {
            @Override
            public void onAddressSelected(ArrayList<ISelectAble> arrayList) {
                String result = "";
                for (ISelectAble iSelectAble : arrayList) {
                    result += iSelectAble.getName() + " ";
                }
                // The province name is kept in str_province, while the city name becomes both the
                // request filter and the tab label.
                if (arrayList.get(0) != null) {
                    str_province = arrayList.get(0).getName();
                }
                if (arrayList.get(1) != null) {
                    str_city = arrayList.get(1).getName();
                }
                t1.setText(str_city);
                getLawData(true);
                dialog_yh.dismiss();
            }
        });
        dialog_yh.init(context, selector);
        dialog_yh.show();
        // Unhighlighting the tab on dismiss covers both a completed choice and a cancel.
        dialog_yh.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                sort1.setSelected(false);
            }
        });
    }


    /**
     * Sends the children of preId: every loaded city whose pid string equals preId. Example: preId
     * 0 sends the entries with pid "0"; picking one whose id is 5 then sends those with pid "5".
     * With an empty city table nothing is sent.
     */
    private void getDataAddress(int currentDeep, int preId, int position, DataProvider.DataReceiver dataReceiver) {
        if (cityModels.size() > 0) {
            ls_yh.clear();
            for (int i = 0; i < cityModels.size(); i++) {
                if (cityModels.get(i).getPid().equals("" + preId)) {
                    ls_yh.add(cityModels.get(i));
                }
            }
            dataReceiver.send(ls_yh);
        }
    }

    /**
     * Builds the sort popup once, sized to match its parent in both directions.
     */
    private void initPopup4() {
        contentView4 = LayoutInflater.from(context).inflate(R.layout.popup_type, null);
        mPopupWindow4 = new MyPopupWindow(contentView4, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tv_type1 = (TextView) contentView4.findViewById(R.id.t1);
        ll_timg = (LinearLayout) contentView4.findViewById(R.id.ll_timg);
        View v4 = contentView4.findViewById(R.id.v3);
        // Tapping v3 closes the popup and unhighlights the tab without changing any filter.
        v4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow4.dismiss();
                sort3.setSelected(false);
            }
        });

        // The only place param_year gets a value: it sets is_year to "1" and reloads page 1, and
        // only pull-to-refresh clears it again.
        ll_timg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sort3.setSelected(false);
                mPopupWindow4.dismiss();
                param_year = "1";
                getLawData(true);
            }
        });
    }
}
