/*
 * Hosts the app's four main pages in a pager driven by a tab bar of custom views. On creation it
 * starts two requests: a version check that may show an update dialog, and a city-list fetch that
 * replaces the locally stored cities. Selecting a tab moves the pager to the same index, marks
 * that tab's text as selected through map_view and restyles the status bar for that position.
 * EventBus events rebuild and select tab 1 or 2, so the registration in initData pairs with the
 * unregister in onDestroy. Back needs a fast double press before it calls
 * ActivityManager.removeAllActivity.
 */
package com.ellemex.yes.ui.home;

import android.app.Fragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v13.app.FragmentPagerAdapter;
import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.jaeger.library.StatusBarUtil;
import com.ellemex.yes.R;
import com.ellemex.yes.base.ActivityManager;
import com.ellemex.yes.base.BaseActivity;
import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.ChangeEvent;
import com.ellemex.yes.event.LawerChangeEvent;
import com.ellemex.yes.http.Api;
import com.ellemex.yes.http.HttpUtil;
import com.ellemex.yes.http.ProgressSubscriber;
import com.ellemex.yes.models.ActivityLifeCycleEvent;
import com.ellemex.yes.models.City;
import com.ellemex.yes.models.HttpResult;
import com.ellemex.yes.models.VersionModel;
import com.ellemex.yes.ui.main.AdviserFragment;
import com.ellemex.yes.ui.main.HomeFragment;
import com.ellemex.yes.ui.main.InfoFragment;
import com.ellemex.yes.ui.main.MineFragment;
import com.ellemex.yes.ui.main.NewHomeThirdFragment;
import com.ellemex.yes.utils.CommonUtils;
import com.ellemex.yes.utils.GetTime;
import com.ellemex.yes.utils.MapUtils;
import com.ellemex.yes.utils.PxDp;
import com.ellemex.yes.utils.ToastUtils;
import com.ellemex.yes.utils.VersionUtils;
import com.ellemex.yes.weight.NoScrollViewPager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;

public class MainActivity extends BaseActivity{
    @BindView(R.id.home_tabLayout)
    TabLayout homeTabLayout;
    @BindView(R.id.home_viewpager)
    NoScrollViewPager homeViewpager;
    @BindView(R.id.line)
    View line;

    /**
     * Pages in pager order: HomeFragment, NewHomeThirdFragment, InfoFragment, MineFragment. The
     * adapter reads this list by index, so its order must match the order the tabs are added in.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Keys are tab positions 0 to 3, each holding the view shown in that tab. onTabSelected looks
     * keys up as 0 to size-1, so they must stay contiguous from 0.
     */
    private Map<Integer,ViewHolder> map_view;
    /**
     * Kept as fields so the event handlers can put the same views back into rebuilt tabs.
     */
    private View tabView2,tabView3;

    private NormalDialog dialog_version;
    /**
     * Read only by the forced dialog's cancel listener, to decide whether to reopen the dialog.
     */
    private boolean forceUpDate; // 是否强制更新

    HomeFragment homeFragment;
    MineFragment mineFragment;
    AdviserFragment adviserFragment;
    NewHomeThirdFragment lawerFragment;
    InfoFragment infoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        // Styles the status bar for page 0 up front. The tab listener is not attached yet when the
        // first tab is added, so selecting that tab does not do this.
        initStatusBar(0);
        checkVersion(); // 检查版本更新
        initData();
        getCity();
    }

    @Override
    protected void initData() {
        // The @Subscribe methods below receive events only while this registration lasts.
        EventBus.getDefault().register(this);

        homeFragment = new HomeFragment(this);

        lawerFragment = new NewHomeThirdFragment(this);
        infoFragment = new InfoFragment(this);
        mineFragment = new MineFragment(this);

        fragmentList.add(homeFragment);
        fragmentList.add(lawerFragment);
        fragmentList.add(infoFragment);
        fragmentList.add(mineFragment);

        View tabView1 = LayoutInflater.from(this).inflate(R.layout.home_action_1, null);
        tabView3 = LayoutInflater.from(this).inflate(R.layout.home_action_3, null);
        tabView2 = LayoutInflater.from(this).inflate(R.layout.home_action_2, null);
        View tabView4 = LayoutInflater.from(this).inflate(R.layout.home_action_4, null);


        // Tab 1 shows tabView3 and tab 2 shows tabView2, in the same order as the addTab calls
        // below. This way the holder under each key is the one inside the tab at that position.
        map_view = new ArrayMap<>();
        map_view.put(0,new ViewHolder(tabView1));
        map_view.put(2,new ViewHolder(tabView2));
        map_view.put(1,new ViewHolder(tabView3));
        map_view.put(3,new ViewHolder(tabView4));


        // Added before the listener is set, so this first selection does not run onTabSelected.
        homeTabLayout.addTab(homeTabLayout.newTab().setCustomView(tabView1), true);

        homeTabLayout.addTab(homeTabLayout.newTab().setCustomView(tabView3), false);
        homeTabLayout.addTab(homeTabLayout.newTab().setCustomView(tabView2), false);
        homeTabLayout.addTab(homeTabLayout.newTab().setCustomView(tabView4), false);

        homeTabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Jumps without smooth scrolling; the pager index equals the tab index because
                // fragmentList and the tabs share one order.
                homeViewpager.setCurrentItem((tab.getPosition()),false);
                // Only the selected position ends up selected. For example, picking tab 2 sets
                // keys 0, 1 and 3 to false and key 2 to true.
                for(int i=0;i<map_view.keySet().size();i++){
                    map_view.get(i).tv.setSelected(i == tab.getPosition());
                }
                initStatusBar(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });


        homeViewpager.setAdapter(new MyFrageStatePagerAdapter(getFragmentManager()));
        homeViewpager.setCurrentItem(0);
        // With four pages, a limit of 4 keeps every other page alive, so switching tabs does not
        // recreate fragments.
        homeViewpager.setOffscreenPageLimit(4);
    }

    /**
     * 按页签位置设置状态栏样式
     * @param position
     */
    private void initStatusBar(int position) {
        // On Lollipop and later, pages 1 and 2 keep content below the status bar and use a white
        // bar with dark icons, while other pages let content draw under a transparent bar. Below
        // Lollipop, only pages 1 and 2 change the bar, setting it to black_212121.
        if(position == 1 || position == 2){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // A new params object replaces the pager's layout params entirely, so only these
                // margins apply, not any from the layout XML or an earlier call.
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // The top margin equals the status bar height so the page starts below the bar;
                // the 48 dp bottom margin is the same in both branches.
                layout.setMargins(0, getStatusBarHeight(), 0, PxDp.dip2px(this, 48));
                homeViewpager.setLayoutParams(layout);
                View decorView = getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                StatusBarUtil.setColor(this, getResources().getColor(R.color.white), 0);
            } else {
                StatusBarUtil.setColor(this, getResources().getColor(R.color.black_212121), 0);
            }
        }else{

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                // No top margin here, so with LAYOUT_FULLSCREEN the page content starts under the
                // status bar.
                layout.setMargins(0, 0, 0, PxDp.dip2px(this, 48));
                homeViewpager.setLayoutParams(layout);
                View decorView = getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
            }
        }
    }

    /**
     * 获取城市列表
     */
    public void getCity() {

        Observable<HttpResult<List<City>>> ob = Api.getDefault().cityList();
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<City>>(this) {
            @Override
            protected void _onNext(List<City> ls) {
                // Deletes every stored city, then inserts the fresh list in one transaction, so
                // the table holds exactly the latest response.
                MyApplication.getInstances().getDaoSession().getCityDao().deleteAll();
                MyApplication.getInstances().getDaoSession().getCityDao().insertInTx(ls);
            }

        }, "citylists", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, false, false, false);
    }


    private void checkVersion() {
        Map<String, String> params_version = MapUtils.createMap();
        params_version.put("type", "2");

        Observable<HttpResult<List<VersionModel>>> ob = Api.getDefault().newVersionInfo(params_version);
        HttpUtil.getInstance().toSubscribe(ob, new ProgressSubscriber<List<VersionModel>>(this) {
            @Override
            protected void _onNext(final List<VersionModel> ls) {
                // Only the first entry is compared. Both version strings lose their dots and are
                // compared as integers: server "1.2.3" becomes 123 and installed "1.2.0" becomes
                // 120, and since 123 > 120 the dialog is shown. An empty list shows nothing.
                if (ls.size() > 0 &&
                        Integer.parseInt(ls.get(0).getNewversion().replace(".", "")) >
                                Integer.parseInt(VersionUtils.getInstance().getVersionName(MainActivity.this).replace(".", ""))) {

                    //   和服务器的版本比较
                    if (ls.get(0).getEnforce().equals("1")) {
                        // Forced update: one button and no cancelling by an outside touch. The
                        // button starts the download without dismissing, so the dialog stays up.
                        forceUpDate = true;
                        dialog_version = new NormalDialog(MainActivity.this);
                        dialog_version.btnNum(1);
                        dialog_version.widthScale(0.8f);
                        dialog_version.heightScale(0.3f);
                        dialog_version.content(ls.get(0).getContent()).title("新版本提醒").btnText("去更新")
                                .style(NormalDialog.STYLE_TWO).titleTextSize(18);

                        dialog_version.setCanceledOnTouchOutside(false);

                        // Cancelling, for example with the back key, goes to onBackPressed, so it
                        // needs a second quick press to leave the app; until then the dialog stays.
                        dialog_version.setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                if (forceUpDate) {
                                    onBackPressed();
                                    if (!isFinishing()) {
                                        dialog_version.show();
                                    }
                                }
                            }
                        });

                        dialog_version.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                CommonUtils.downLoadApk(MainActivity.this, ls.get(0).getDownloadurl());
                            }
                        });

                    } else {
                        // Optional update: the left button only dismisses, and the right one
                        // dismisses and then starts the download.
                        forceUpDate = false;
                        dialog_version = new NormalDialog(MainActivity.this);
                        dialog_version.widthScale(0.8f);
                        dialog_version.heightScale(0.3f);
                        dialog_version.content(ls.get(0).getContent()).title("新版本提醒").btnText("取消", "去更新")
                                .style(NormalDialog.STYLE_TWO).titleTextSize(18);

                        dialog_version.setCanceledOnTouchOutside(false);

                        dialog_version.setOnBtnClickL(new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog_version.dismiss();
                            }
                        }, new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog_version.dismiss();
                                CommonUtils.downLoadApk(MainActivity.this, ls.get(0).getDownloadurl());
                            }
                        });
                    }

                    // Reached only when the server version is higher. dialog_version keeps this
                    // dialog so its listeners can reopen or dismiss it.
                    dialog_version.show();
                }
            }
        }, "newVersionInfo", ActivityLifeCycleEvent.DESTROY, lifecycleSubject, true, true, false);

    }

    /**
     * Every tab layout must contain home_action_item_tv, since onTabSelected calls setSelected on
     * tv without a null check.
     */
    class ViewHolder{
        TextView tv;
        View parent;
        public ViewHolder(View v){
            tv = (TextView) v.findViewById(R.id.home_action_item_tv);
            parent = v;
        }
    }

    /**
     * Runs for each ChangeEvent posted on the default EventBus while this activity is registered.
     */
    @Subscribe
    public void event(ChangeEvent event) {
        // Replaces the tab at position 2 with a new one showing tabView2 and selects it. Through
        // onTabSelected this moves the pager to page 2.
        homeTabLayout.removeTabAt(2);
        homeTabLayout.addTab(homeTabLayout.newTab().setCustomView(tabView2), 2, true);
    }

    @Subscribe
    public void event(LawerChangeEvent event) {
        // Replaces the tab at position 1 with a new one showing tabView3 and selects it, moving
        // the pager to page 1.
        homeTabLayout.removeTabAt(1);
        homeTabLayout.addTab(homeTabLayout.newTab().setCustomView(tabView3), 1, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the default bus from holding or calling this activity once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Hands out the prebuilt fragments from fragmentList by position; the count is the list size,
     * 4.
     */
    class MyFrageStatePagerAdapter extends FragmentPagerAdapter{
        public MyFrageStatePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    /**
     * Never calls super, so Back does not simply finish this screen. A press that
     * isFastDoubleClick(2000) counts as a fast double click calls removeAllActivity, and any other
     * press only shows the "press again to exit" toast.
     */
    @Override
    public void onBackPressed() {
        if(GetTime.getInstance().isFastDoubleClick(2000)){
            ActivityManager.getInstance().removeAllActivity();
        }else{
            ToastUtils.getInstance().toastShow("再按一次退出程序");
        }
    }
}
