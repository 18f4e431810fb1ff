/*
 * Robolectric tests for how the app launches: the first-run guide, the route to login or the main
 * screen, the update dialog and leaving with two back presses. They also cover the four main tabs
 * (home news, lawyers, services, account) against the test server and its seeded store. Each test
 * starts activities through inherited helpers, idles the main looper so posted work and answers
 * settle, and reads the next started Intent to learn where a tap led. Tabs are found by the
 * fragment tag the pager adapter gives each page. Some tests change the server's store or app
 * singletons through reflection, and the version change is put back in a finally block.
 */
package com.ellemex.yes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.circ.CircActivity;
import com.ellemex.yes.event.ChangeEvent;
import com.ellemex.yes.event.LawerChangeEvent;
import com.ellemex.yes.ui.home.GuideActivity;
import com.ellemex.yes.ui.home.LawerDetailActivity;
import com.ellemex.yes.ui.home.MainActivity;
import com.ellemex.yes.ui.home.MessageActivity;
import com.ellemex.yes.ui.home.NewInfoActivity;
import com.ellemex.yes.ui.home.ServiceActivity;
import com.ellemex.yes.ui.home.WebviewActivity;
import com.ellemex.yes.ui.home.WelcomeActivity;
import com.ellemex.yes.ui.mine.LoginActivity;
import com.ellemex.yes.ui.mine.MyOrderActivity;
import com.ellemex.yes.ui.mine.NewMyVipActivity;
import com.ellemex.yes.ui.mine.SettingActivity;
import com.ellemex.yes.utils.GetTime;
import com.google.gson.JsonObject;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.UMShareAPI;
import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J01, J02, J07-J10, J12, J22, J23, J57, J58, J76, S4: start-up, guide and the main tabs. */
public class MainTabsTest extends AppTest {

    @Test
    public void j01_launchRoutesToGuideLoginOrMain() {
        // With no first-run flag saved, the launch screen routes to the guide, and the config it
        // fetches shows up in Hawk a little later.
        assertEquals(GuideActivity.class.getName(), launch());
        waitFor(() -> Hawk.get("appoint_mobile") != null);
        assertEquals("400-800-1234", Hawk.get("cs_mobile"));
        // Once the flag is "1", a launch with nobody signed in goes to login; after signIn the
        // same launch reaches MainActivity.
        Hawk.put("isfirst", "1");
        assertEquals(LoginActivity.class.getName(), launch());
        signIn("13800000001");
        assertEquals(MainActivity.class.getName(), launch());
    }

    @Test
    public void j01_theConfigIsStoredOnceTheLaunchScreenHasClosed() {
        // The config values still get stored when the launch screen is created and destroyed at
        // once, so saving them must not depend on the activity staying alive.
        Robolectric.buildActivity(WelcomeActivity.class).create().destroy(); // it finishes at once, and goes
        waitFor(() -> Hawk.get("appoint_mobile") != null);
        assertEquals("400-800-1234", Hawk.get("cs_mobile"));
    }

    @Test
    public void j02_firstLaunchGuide() {
        GuideActivity g = start(GuideActivity.class, null);
        ViewPager pager = g.findViewById(R.id.vp_guide);
        // The guide has three pages, and the start button stays hidden until the last page (index
        // 2) is reached.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(texts(pager).contains("专业律师 在线咨询"));
        assertEquals(View.GONE, g.findViewById(R.id.tv_start).getVisibility());
        pager.setCurrentItem(2);
        // Idling lets the page-change callback run, so the third page's text and its start button
        // are in place before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(pager).contains("案件进度 随时掌握"));
        // The start tap finishes the guide, opens login and saves "1" as the first-run flag, so a
        // later launch skips the guide.
        click(g, R.id.tv_start);
        assertTrue(g.isFinishing());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertEquals("1", MyApplication.getInstances().getFirst());
        assertEquals(LoginActivity.class.getName(), launch());
    }

    @Test
    public void j07_noUpdateDialogWhenTheServerVersionIsNotNewer() {
        main("13900000001");
        // Only progress dialogs may be shown here; any other dialog would be an update prompt,
        // which must not appear while the seeded version is not newer.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertTrue(d instanceof ProgressDialog);
        }
        // The start-up requests also fill the city table, which the lawyer tab's city picker
        // reads.
        assertFalse(MyApplication.getInstances().getDaoSession().getCityDao().loadAll().isEmpty());
    }

    @Test
    public void j07_backOnAForcedUpdateKeepsItsDialog() throws Exception {
        // Reflection reaches the store's private seed so the version row can be made newer (9.9.9)
        // and forced (enforce "1"); the finally block puts back 1.0.0 and "0".
        Field f = server.store().getClass().getDeclaredField("seed");
        f.setAccessible(true);
        JsonObject version = ((JsonObject) f.get(server.store())).getAsJsonArray("version").get(0).getAsJsonObject();
        version.addProperty("newversion", "9.9.9");
        version.addProperty("enforce", "1");
        try {
            main("13900000001");
            Dialog d = null;
            // Keeps the last non-progress dialog shown, which is the update prompt.
            for (Dialog x : ShadowDialog.getShownDialogs()) {
                d = x instanceof ProgressDialog ? d : x;
            }
            assertTrue(texts(d.getWindow().getDecorView()).contains("新版本提醒"));
            // GetTime records whether an earlier back press happened; clearing it makes this press
            // a first one, so it only shows the exit toast while the forced dialog stays open.
            Field pressed = GetTime.class.getDeclaredField("hasLast"); // no back press before this one
            pressed.setAccessible(true);
            pressed.setBoolean(GetTime.getInstance(), false);
            d.onBackPressed();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ShadowToast.showedToast("再按一次退出程序"));
            assertTrue(d.isShowing());
        } finally {
            version.addProperty("newversion", "1.0.0");
            version.addProperty("enforce", "0");
        }
    }

    @Test
    public void j08_leaveWithTwoBackPresses() {
        MainActivity m = main("13900000001");
        // Ten idle seconds let any earlier press window run out, so the first press here only
        // shows the toast and the second one finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        m.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(m.isFinishing());
        m.onBackPressed();
        assertTrue(m.isFinishing());
    }

    @Test
    public void j09_homeNewsAndBanners() {
        MainActivity m = main("13800000001");
        View home = page(m, 0);
        // The home list shows the first two seeded titles and leaves the third out.
        waitFor(() -> texts(home).contains("劳动仲裁流程一览"));
        assertTrue(texts(home).contains("民法典合同编要点解读"));
        assertFalse(texts(home).contains("企业所得税汇算清缴提醒"));
        ViewPager banner = find(home.findViewById(R.id.convenientBanner), ViewPager.class);
        // The banner's inner pager holds two pages once the banner answer arrives.
        waitFor(() -> banner.getAdapter().getCount() == 2);
        tap(row(home, "劳动仲裁流程一览"));
        Intent i = next();
        assertEquals(WebviewActivity.class.getName(), i.getComponent().getClassName());
        // A news row opens the web view at page/cms/<id>, titled "资讯详情", with the row's own title
        // as the share title.
        assertEquals(server.baseUrl() + "page/cms/2", i.getStringExtra("url"));
        assertEquals("资讯详情", i.getStringExtra("title"));
        assertEquals("劳动仲裁流程一览", i.getStringExtra("share_title"));
        tap(home.findViewById(R.id.home_ll_sign));
        assertEquals(MessageActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void j09_theNewsListEndAsksNoMore() {
        MainActivity m = main("13800000001");
        View list = page(m, 0).findViewById(R.id.easyrecycleview_info);
        waitFor(() -> texts(list).contains("劳动仲裁流程一览"));
        // Waiting 500 ms lets the footer ask for page 2; that page is empty, so the footer shows
        // the no-more text and the tab's page counter stays at 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the footer asks for page 2: it is empty
        waitFor(() -> !busy() && texts(list).contains("没有更多了"));
        assertEquals(2, intField(tab(m, 0), "page"));
        // Scrolling past the end again must not raise the page counter.
        scrollDown(list); // past the end of the list nothing more is asked for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, intField(tab(m, 0), "page"));
    }

    @Test
    public void j10_moreNewsAndSearch() {
        MainActivity m = main("13800000001");
        waitFor(() -> page(m, 0).findViewById(R.id.rl_info_more) != null);
        tap(page(m, 0).findViewById(R.id.rl_info_more));
        NewInfoActivity a = start(NewInfoActivity.class, next());
        View list = a.findViewById(R.id.easyrecycleview);
        // The full list has an item the home list lacks, and headline items carry the "头条  "
        // prefix.
        waitFor(() -> texts(list).contains("离婚财产如何分割") && texts(list).contains("头条  民法典合同编要点解读"));
        // The search dialog has one edit text; its positive button reloads the list with the
        // keyword "劳动", which drops the divorce item.
        click(a, R.id.rl_search);
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        find(d.getWindow().getDecorView(), EditText.class).setText("劳动");
        tap(d.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(() -> !texts(list).contains("离婚财产如何分割"));
        assertTrue(texts(list).contains("劳动仲裁流程一览"));
        tap(row(list, "劳动仲裁流程一览"));
        assertEquals(server.baseUrl() + "page/cms/2", next().getStringExtra("url"));
    }

    @Test
    public void j12_lawyerTabFilterAndVipGate() {
        MainActivity m = main("13800000002");
        ((TabLayout) m.findViewById(R.id.home_tabLayout)).getTabAt(1).select();
        View tab = page(m, 1);
        waitFor(() -> texts(tab).containsAll(List.of("王明", "赵静", "孙强")));
        // The city table can fill after the tab was built, so the test waits for it before opening
        // the province picker.
        waitFor(() -> MyApplication.getInstances().getDaoSession().getCityDao().count() > 0); // after the tab was made
        tap(tab.findViewById(R.id.sort1));
        assertTrue(texts(dialogView()).contains("广东省"));
        dialog().dismiss();
        tap(tab.findViewById(R.id.sort2));
        // Picking the second service type filters out 王明 and writes the chosen type into t_2.
        pick(1);
        waitFor(() -> !texts(tab).contains("王明"));
        assertTrue(texts(tab).contains("赵静"));
        assertEquals("婚姻家庭", ((TextView) tab.findViewById(R.id.t_2)).getText().toString());

        // A non-VIP tap only shows a toast and opens the VIP screen; after makeVip the same row
        // opens the detail screen with low_id "4".
        tap(row(tab, "赵静"));
        assertEquals("请先开通会员", ShadowToast.getTextOfLatestToast());
        assertEquals(NewMyVipActivity.class.getName(), next().getComponent().getClassName());
        makeVip("13800000002");
        tap(row(tab, "赵静"));
        Intent i = next();
        assertEquals(LawerDetailActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("4", i.getStringExtra("low_id"));
    }

    @Test
    public void j12_aFailedPageIsAskedAgainAndTheListEndAsksNoMore() {
        MainActivity m = main("13800000002");
        View list = page(m, 1).findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(list).contains("王明"));
        // Runs the shared paging check on the lawyer tab's fragment and its list.
        failedPageIsAskedAgain(tab(m, 1), list);
    }

    @Test
    public void j12_theServiceTypeTabWaitsForItsList() {
        signIn("13800000002");
        // The server is down while the tab is built, so the service-type list fails; the server
        // comes back before the tap, and the tap must still select nothing.
        serverDown(true);
        View tab = page(main(null), 1);
        serverDown(false);
        tap(tab.findViewById(R.id.sort2)); // the service types did not load: no picker yet
        assertFalse(tab.findViewById(R.id.sort2).isSelected());
    }

    @Test
    public void j12_theTabEventsSelectTheirOwnTabs() {
        MainActivity m = main("13800000002");
        TabLayout tabs = m.findViewById(R.id.home_tabLayout);
        // LawerChangeEvent selects tab 1 and ChangeEvent selects tab 2, and the four tab labels
        // stay the same.
        EventBus.getDefault().post(new LawerChangeEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("首页", "律师", "资讯", "我的"), texts(tabs));
        assertEquals(1, tabs.getSelectedTabPosition());
        assertEquals(1, ((ViewPager) m.findViewById(R.id.home_viewpager)).getCurrentItem());
        EventBus.getDefault().post(new ChangeEvent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("首页", "律师", "资讯", "我的"), texts(tabs));
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals(2, ((ViewPager) m.findViewById(R.id.home_viewpager)).getCurrentItem());
    }

    @Test
    public void j22_phoneThePlatform() {
        signIn("13900000001");
        // Launching first stores the config, so appoint_mobile is known before the phone row is
        // used.
        launch();
        waitFor(() -> Hawk.get("appoint_mobile") != null);
        View tab = servicesTab(main(null));
        tap(row(tab, "电话预约"));
        // The second choice dials 0755-86660000. The settings contact row below dials cs_mobile
        // from the same config.
        pick(1);
        Intent dial = next();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0755-86660000", dial.getDataString());

        SettingActivity s = start(SettingActivity.class, null);
        click(s, R.id.rl_connect);
        assertEquals("tel:400-800-1234", next().getDataString());
    }

    @Test
    public void j23_browseServicesAndOpenOne() {
        View tab = servicesTab(main("13900000001"));
        tap(row(tab, "服务分类"));
        ServiceActivity s = start(ServiceActivity.class, next());
        View list = s.findViewById(R.id.easyrecycleview_service);
        waitFor(() -> texts(list).contains("婚姻家庭"));
        tap(row(list, "婚姻家庭"));
        Intent i = next();
        assertEquals(WebviewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(server.baseUrl() + "page/service/2", i.getStringExtra("url"));
        assertEquals("service", i.getStringExtra("type"));
        // The store's service page 2 holds the category name that the opened URL points to.
        assertTrue(server.store().page("service", "2").contains("婚姻家庭"));
    }

    @Test
    public void j57_openTheCircEntry() {
        View tab = servicesTab(main("13900000001"));
        tap(row(tab, "圈子"));
        CircActivity c = start(CircActivity.class, next());
        assertEquals("圈子", text(c, R.id.tv_title));
        // The circle screen opens on its empty-state text.
        assertTrue(texts(c.getWindow().getDecorView()).contains("暂无内容"));
    }

    @Test
    public void j58_myAccountHeaderMenuRefreshAndVipGate() throws Exception {
        MainActivity m = main("13800000001");
        View mine = page(m, 3);
        View menu = mine.findViewById(R.id.easyrecycleview);
        // The header shows the account name, and the menu lists VIP state and settings but no 接待管理
        // for this account.
        waitFor(() -> texts(mine).contains("张三") && texts(menu).containsAll(List.of("我的会员", "未开通", "设置")));
        assertFalse(texts(menu).contains("接待管理"));
        tap(mine.findViewById(R.id.rl_my_order));
        assertEquals("请先开通会员", ShadowToast.getTextOfLatestToast());
        assertEquals(NewMyVipActivity.class.getName(), next().getComponent().getClassName());

        // The account's name is changed in the store and VIP is granted, so the pull must reload
        // the header to show 张三丰 and unlock the order screen.
        account("13800000001").addProperty("realname", "张三丰");
        makeVip("13800000001");
        pull(mine.findViewById(R.id.swipe_container));
        waitFor(() -> texts(mine).contains("张三丰"));
        tap(mine.findViewById(R.id.rl_my_order));
        assertEquals(MyOrderActivity.class.getName(), next().getComponent().getClassName());
        tap(row(menu, "设置"));
        assertEquals(SettingActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void j58_aRebuiltTabShowsItsMenuOnce() {
        MainActivity m = main("13800000001");
        waitFor(() -> texts(page(m, 3)).contains("设置"));
        android.app.Fragment f = tab(m, 3);
        // Detaching and attaching rebuilds the fragment's view; the menu must then list 设置 once,
        // not once per build.
        m.getFragmentManager().beginTransaction().detach(f).commitNow();
        m.getFragmentManager().beginTransaction().attach(f).commitNow();
        View menu = page(m, 3).findViewById(R.id.easyrecycleview);
        waitFor(() -> !busy() && texts(menu).contains("设置"));
        assertEquals(1, texts(menu).stream().filter("设置"::equals).count());
    }

    @Test
    public void j76_logOut() {
        MainActivity m = main("13800000002");
        View mine = page(m, 3);
        waitFor(() -> texts(mine).contains("李四"));
        tap(mine.findViewById(R.id.rl_set));
        SettingActivity s = start(SettingActivity.class, next());
        click(s, R.id.tv_exit);
        View dialog = dialogView();
        assertTrue(texts(dialog).contains("是否退出登录？"));
        // Confirming clears the token to "", opens login, finishes settings and resets the account
        // tab's name to 登录.
        clickText(dialog, "退出登录");
        assertEquals("", MyApplication.getInstances().getToken());
        assertEquals(LoginActivity.class.getName(), next().getComponent().getClassName());
        assertTrue(s.isFinishing());
        assertEquals("登录", ((TextView) mine.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void s4_shareAnArticleFromItsPage() {
        String url = server.baseUrl() + "page/cms/1";
        // The web view gets share extras, so the right-hand 分享 button shows.
        WebviewActivity w = start(WebviewActivity.class, new Intent().putExtra("url", url).putExtra("title", "资讯详情")
                .putExtra("share_title", "民法典合同编要点解读").putExtra("share_des", "签合同前必须知道的五件事"));
        assertEquals("资讯详情", text(w, R.id.tv_title));
        assertEquals(url, shadowOf((WebView) w.findViewById(R.id.webview)).getLastLoadedUrl());
        assertEquals("分享", text(w, R.id.tv_right));
        click(w, R.id.tv_right);
        // In the test environment sharing only shows UMShareAPI.NOT_AVAILABLE as a toast, and the
        // page stays open.
        assertEquals(UMShareAPI.NOT_AVAILABLE, ShadowToast.getTextOfLatestToast());
        assertFalse(w.isFinishing());
    }

    // ---------------------------------------------------------------- helpers

    /** Starts the launcher activity as a tap on the app icon does; returns the screen it routes to. */
    private String launch() {
        // The launch screen finishes at once; the screen it routed to is read from the next
        // started Intent.
        WelcomeActivity w = start(WelcomeActivity.class, null);
        assertTrue(w.isFinishing());
        return next().getComponent().getClassName();
    }

    /** MainActivity for the account (null: the one signed in), once its start-up requests have answered. */
    private MainActivity main(String mobile) {
        if (mobile != null) {
            signIn(mobile);
        }
        MainActivity m = start(MainActivity.class, null);
        // Idling the main looper runs posted work, then idle() waits for the start-up requests to
        // answer.
        shadowOf(Looper.getMainLooper()).idle();
        idle();
        return m;
    }

    private static Intent next() {
        // getNextStartedActivity removes the Intent it returns, so each call reads the next start
        // in order; an extra call skips one.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The view of the main pager's page at position (the tab's fragment). */
    private static View page(MainActivity m, int position) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<position>"; a page not
        // yet made has no fragment, and getView then fails on null.
        return m.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.home_viewpager + ":" + position).getView();
    }

    /** The main pager's page at position (the tab's fragment). */
    private static android.app.Fragment tab(MainActivity m, int position) {
        return m.getFragmentManager().findFragmentByTag("android:switcher:" + R.id.home_viewpager + ":" + position);
    }

    private View servicesTab(MainActivity m) {
        ((TabLayout) m.findViewById(R.id.home_tabLayout)).getTabAt(2).select();
        View tab = page(m, 2);
        // The services list is filled once its 圈子 row shows.
        waitFor(() -> texts(tab).contains("圈子"));
        return tab;
    }

    /** VIP is granted by test code only: the store's row, then the app's saved login as a new sign-in keeps it. */
    private static void makeVip(String mobile) {
        // The store row gets is_vip "1" and a far expire date, and signing in again makes the
        // app's saved login pick this up.
        JsonObject u = account(mobile);
        u.addProperty("is_vip", "1");
        u.addProperty("expire_date", "2099-12-31");
        signIn(mobile);
    }

    /** A pull on the refresh layout: its listener runs, then the 800 ms the tab waits before reloading. */
    private static void pull(SwipeRefreshLayout swipe) throws Exception {
        // The listener is read through reflection and called directly, because setting the refresh
        // state does not call it; idling 800 ms covers the tab's delay before it reloads.
        Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(swipe)).onRefresh();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
    }
}
