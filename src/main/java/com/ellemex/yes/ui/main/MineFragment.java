/*
 * Builds the personal page: a header with avatar and name, a server-driven menu list, and fixed
 * rows that open account screens. getUserinfo fetches the user's info, passes it to
 * UserInfoUtils.saveInfo, then fills the header from MyApplication getters. It runs on first
 * setup, on pull-to-refresh and on each of the three EventBus events. getListData loads the menu
 * once per view creation and keeps mineModelList in step with the adapter, so a tapped position
 * maps to its mark. Every click path first checks CommonUtils.isLogin, and both requests need the
 * context to be a BaseActivity for its lifecycleSubject.
 */
package com.ellemex.yes.ui.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.ellemex.yes.R;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.LazyLoadFragment;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.PriviledgePaySuccessEvent;
import com.ellemex.yes.event.UpDateInfoEvent;
import com.ellemex.yes.event.WalletPaySuccessEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.home.LoginModel;
import com.ellemex.yes.models.home.MineModel;
import com.ellemex.yes.ui.mine.LawerGoodAtActivity;
import com.ellemex.yes.ui.mine.MyAdviserActivity;
import com.ellemex.yes.ui.mine.MyCaseOrderActivity;
import com.ellemex.yes.ui.mine.MyClassicCaseListActivity;
import com.ellemex.yes.ui.mine.MyInfoActivity;
import com.ellemex.yes.ui.mine.MyOrderActivity;
import com.ellemex.yes.ui.mine.MyRecommendActivity;
import com.ellemex.yes.ui.mine.MyWalletActivity;
import com.ellemex.yes.ui.mine.NewMyVipActivity;
import com.ellemex.yes.ui.mine.ReceptionManagerActivity;
import com.ellemex.yes.ui.mine.SettingActivity;
import com.ellemex.yes.ui.mine.ToRecommendActivity;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.UserInfoUtils;
import com.ellemex.yes.utils.glide.GlideCircleTransform;
import com.ellemex.yes.viewholders.MineListHolder;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MineFragment extends LazyLoadFragment {

    /**
     * Host context, set by the constructor or onAttach and cast to BaseActivity by both requests.
     */
    Context context;
    Unbinder unbinder;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_adviser)
    TextView tvAdviser;
    @BindView(R.id.rl_icon)
    RelativeLayout rlIcon;
    @BindView(R.id.iv_is_vip)
    ImageView ivIsVip;
    @BindView(R.id.swipe_container)
    SwipeRefreshLayout swipeContainer;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.ll_top_info)
    LinearLayout llTopInfo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_member_date)
    TextView tvMemberDate;
    @BindView(R.id.ll_member)
    LinearLayout llMember;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_my_wallet)
    LinearLayout llMyWallet;
    @BindView(R.id.rl_my_order)
    RelativeLayout rlMyOrder;
    @BindView(R.id.rl_set)
    RelativeLayout rlSet;
    @BindView(R.id.rl_my_adviser)
    RelativeLayout rlMyAdviser;
    @BindView(R.id.rl_my_commend)
    RelativeLayout rlMyCommend;
    @BindView(R.id.rl_tocommend)
    RelativeLayout rlTocommend;
    @BindView(R.id.rl_myinfo)
    RelativeLayout rlMyinfo;
    @BindView(R.id.rl_mypacket)
    RelativeLayout rlMypacket;
    @BindView(R.id.rl_mymanager)
    RelativeLayout rlMymanager;
    @BindView(R.id.easyrecycleview)
    EasyRecyclerView easyrecycleview;
    /**
     * Created in onCreateView before initListener, which attaches the item click listener to it.
     */
    RecyclerArrayAdapter<MineModel> adapter;

    @BindView(R.id.rl_classic)
    RelativeLayout rl_classic;
    @BindView(R.id.rl_good_at)
    RelativeLayout rl_good_at;

    /**
     * Menu entries in adapter order; item clicks index it by position, so it is cleared and
     * refilled together with the adapter.
     */
    List<MineModel> mineModelList = new ArrayList<>();

    public MineFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Replaces any constructor-supplied context with the attached host, which the requests
        // cast to BaseActivity.
        this.context = context;
    }

    /**
     * context must be a BaseActivity: getListData and getUserinfo cast it to reach
     * lifecycleSubject. With the no-arg constructor, onAttach sets it when the system recreates the
     * fragment.
     */
    @SuppressLint("ValidFragment")
    public MineFragment(Context context) {
        this.context = context;
    }

    @Override
    protected int setLayout() {
        // The layout must hold every view id bound above, including swipe_container, scrollView
        // and easyrecycleview.
        return R.layout.fragment_mine;
    }

    @Override
    protected void initFragmentData() {
        // Pull-to-refresh reloads only the user header, not the menu list.
        swipeContainer.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swipeContainer.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getUserinfo();
                        // The indicator is hidden as soon as the request starts, not when its
                        // response arrives.
                        swipeContainer.setRefreshing(false);
                    }
                }, 800);
            }
        });
        // Pull-to-refresh is enabled only while scrollView is at the top (scrollY 0). At scrollY
        // 120, a downward drag scrolls the content instead of refreshing.
        scrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            @Override
            public void onScrollChanged() {
                swipeContainer.setEnabled(scrollView.getScrollY() == 0);
            }
        });

        // Initial header load; getUserinfo skips it when there is no login.
        getUserinfo();
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        // Paired with unregister in onDestroyView.
        EventBus.getDefault().register(this);
        MyApplication.getInstances().getGroup_id();
        // The list and adapter are set up right after binding, so getListData's callback and
        // initListener find adapter non-null.
        easyrecycleview.setLayoutManager(new LinearLayoutManager(context));
        easyrecycleview.setAdapter(adapter = new RecyclerArrayAdapter<MineModel>(context) {
            @Override
            public BaseViewHolder OnCreateViewHolder(ViewGroup viewGroup, int viewType) {
                return new MineListHolder(viewGroup);
            }
        });

        // The menu is fetched once per view creation; pull-to-refresh does not repeat it.
        getListData();

        initListener();

        return rootView;
    }

    /**
     * One listener for all menu rows; the tapped row's mark picks the screen.
     */
    private void initListener() {
        adapter.setOnItemClickListener(new RecyclerArrayAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (CommonUtils.getInstance().isLogin(context)) {
                    // Matches the row's mark string: a row with mark "5" opens
                    // MyCaseOrderActivity, and a mark with no case, such as "0", does nothing. A
                    // null mark would throw NullPointerException in the string switch.
                    switch (mineModelList.get(position).getMark()) {
                        case "1":
                            openActivity(context, NewMyVipActivity.class);
                            break;
                        case "2":
                            openActivity(context, MyWalletActivity.class);
                            break;
                        case "3":
                            openActivity(context, MyInfoActivity.class);
                            break;
                        case "4":
                            openActivity(context, MyRecommendActivity.class);
                            break;
                        case "5":
                            openActivity(context, MyCaseOrderActivity.class);
                            break;
                        case "6":
                            openActivity(context, MyClassicCaseListActivity.class);
                            break;
                        case "7":
                            openActivity(context, LawerGoodAtActivity.class);
                            break;
                        case "8":
                            openActivity(context, ReceptionManagerActivity.class);
                            break;
                        case "99":
                            openActivity(context, SettingActivity.class);
                            break;
                    }
                }
            }
        });
    }

    /**
     * Loads the menu with the token map and replaces the list on success. The adapter and
     * mineModelList are both cleared before the same items are added, keeping positions aligned.
     */
    private void getListData() {
        Map<String, String> map = MapUtils.createMapWithToken();
        Observable<HttpResult<List<MineModel>>> ob = Api.getDefault().menu(map);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<MineModel>>(context) {
            @Override
            protected void _onNext(List<MineModel> ls) {
                adapter.clear();
                mineModelList.clear();
                mineModelList.addAll(ls);
                adapter.addAll(mineModelList);
            }
        }, "info", ActivityLifeCycleEvent.DESTROY, ((BaseActivity) context).lifecycleSubject, false, false, false);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        // Stops event delivery once the views are unbound.
        EventBus.getDefault().unregister(this);
    }

    /**
     * One handler for every bound row, and each case opens its screen only when isLogin returns
     * true. Two pairs share a target: rl_icon and rl_myinfo both open MyInfoActivity, and
     * ll_my_wallet and rl_mypacket both open MyWalletActivity.
     */
    @OnClick({R.id.rl_icon, R.id.rl_myinfo, R.id.ll_member, R.id.rl_my_case, R.id.ll_my_wallet, R.id.rl_mypacket, R.id.rl_my_adviser, R.id.rl_my_order, R.id.rl_mymanager, R.id.rl_my_commend, R.id.rl_tocommend, R.id.rl_set, R.id.rl_classic, R.id.rl_good_at})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_icon:
                if (CommonUtils.getInstance().isLogin(context)) {
                    openActivity(context, MyInfoActivity.class);
                }
                break;
            case R.id.rl_myinfo:
                if (CommonUtils.getInstance().isLogin(context)) {
                    openActivity(context, MyInfoActivity.class);
                }
                break;
            case R.id.ll_member:
                if (CommonUtils.getInstance().isLogin(context)) {
                    openActivity(context, NewMyVipActivity.class);
                }
                break;
            case R.id.ll_my_wallet:
                if (CommonUtils.getInstance().isLogin(context)) {
                    openActivity(context, MyWalletActivity.class);
                }
                break;
            case R.id.rl_mypacket:
                if (CommonUtils.getInstance().isLogin(context)) {
                    openActivity(context, MyWalletActivity.class);
                }
                break;
            case R.id.rl_my_adviser:
                if (CommonUtils.getInstance().isLogin(context)) {
                    openActivity(context, MyAdviserActivity.class);
                }

                break;
            case R.id.rl_my_order:
                if (CommonUtils.getInstance().isLogin(context)) {
                    // Users in group "1" need vip "1" to see orders, otherwise openVip is called.
                    // Example: group_id "1" with vip "0" calls openVip, while group_id "2" opens
                    // MyOrderActivity whatever the vip value.
                    String group_id = MyApplication.getInstances().getGroup_id();
                    if (group_id.equals("1")) {
                        if (!MyApplication.getInstances().getVip().equals("1")) {
                            CommonUtils.getInstance().openVip(context);
                        } else {
                            openActivity(context, MyOrderActivity.class);
                        }
                    } else {
                        openActivity(context, MyOrderActivity.class);
                    }

                }
                break;

            case R.id.rl_mymanager:
                if (CommonUtils.getInstance().isLogin(context)) {
                    openActivity(context, ReceptionManagerActivity.class);
                }
                break;

            case R.id.rl_my_commend:
                if (CommonUtils.getInstance().isLogin(context)) {
                    openActivity(context, MyRecommendActivity.class);
                }
                break;
            case R.id.rl_tocommend:
                if (CommonUtils.getInstance().isLogin(context)) {
                    openActivity(context, ToRecommendActivity.class);
                }
                break;
            case R.id.rl_set:
                if (CommonUtils.getInstance().isLogin(context)) {
                    openActivity(context, SettingActivity.class);
                }
                break;
            //我的案例
            case R.id.rl_my_case:
                if (CommonUtils.getInstance().isLogin(context)) {
                    // Same group and VIP gate as the order row, leading to MyCaseOrderActivity.
                    String group_id = MyApplication.getInstances().getGroup_id();
                    if (group_id.equals("1")) {
                        if (!MyApplication.getInstances().getVip().equals("1")) {
                            CommonUtils.getInstance().openVip(context);
                        } else {
                            openActivity(context, MyCaseOrderActivity.class);
                        }
                    } else {
                        openActivity(context, MyCaseOrderActivity.class);
                    }
                }
                break;


            case R.id.rl_classic:
                if (CommonUtils.getInstance().isLogin(context)) {
                    openActivity(context, MyClassicCaseListActivity.class);
                }

                break;
            case R.id.rl_good_at:
                if (CommonUtils.getInstance().isLogin(context)) {
                    openActivity(context, LawerGoodAtActivity.class);
                }
                break;

        }
    }

    //更新个人信息
    @Subscribe
    public void event(UpDateInfoEvent event) {
        // A non-empty message resets the header to its logged-out look: the login label, the
        // placeholder avatar, and empty money and member date.
        if (!TextUtils.isEmpty(event.getMsg())) {
            tvName.setText("登录");
            Glide.with(context).load("")
                    .placeholder(R.mipmap.head)
                    .transform(new GlideCircleTransform(context))
                    .into(ivIcon);
            tvMoney.setText("");
            tvMemberDate.setText("");
        }
        // Runs in every case; after a logout isLogin fails, so no request is made and the reset
        // header stays as is.
        getUserinfo();
    }

    //购买了钱包后更新个人信息
    @Subscribe
    public void event(WalletPaySuccessEvent event) {
        getUserinfo();
    }

    //购买了特权后更新个人信息
    @Subscribe
    public void event(PriviledgePaySuccessEvent event) {
        getUserinfo();
    }

    //获取个人信息
    public void getUserinfo() {
        // Skips the request if there is no context or no login.
        if (context != null && CommonUtils.getInstance().isLogin(context)) {
            Map<String, String> map = MapUtils.createMapWithToken();
            Observable<HttpResult<List<LoginModel>>> ob = Api.getDefault().info(map);
            HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<LoginModel>>(context) {
                @Override
                protected void _onNext(List<LoginModel> ls) {
                    // The response must hold at least one element, because ls.get(0) is read
                    // before anything else.
                    LoginModel model = ls.get(0);
                    // The header lines below read MyApplication getters after saveInfo has been
                    // given the whole list.
                    UserInfoUtils.saveInfo(context, ls);
                    Glide.with(context).load(MyApplication.getInstances().getProfile()).placeholder(R.mipmap.head)
                            .transform(new GlideCircleTransform(context))
                            .into(ivIcon);

                    // Shows the real name when it is set, otherwise the mobile number.
                    if (!TextUtils.isEmpty(MyApplication.getInstances().getRealName())) {
                        tvName.setText(MyApplication.getInstances().getRealName());
                    } else {
                        tvName.setText(MyApplication.getInstances().getMobile());
                    }

                    if (!TextUtils.isEmpty(MyApplication.getInstances().getRealname_color())) {
                        // The stored color is kept without a leading '#', so "FF5500" becomes
                        // "#FF5500" for Color.parseColor, which throws IllegalArgumentException on
                        // text it cannot parse. When the color is empty, the previous text color
                        // stays.
                        tvName.setTextColor(Color.parseColor("#" + MyApplication.getInstances().getRealname_color()));
                    }

                }
            }, "info", ActivityLifeCycleEvent.DESTROY, ((BaseActivity) context).lifecycleSubject, false, false, false);
        }
    }
}
