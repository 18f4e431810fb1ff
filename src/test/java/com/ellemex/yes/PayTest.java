/*
 * Drives the app's payment, wallet, withdrawal, order, comment and invite screens under
 * Robolectric, then checks both what the screens show and the records left in the test server's
 * store. Each test starts a screen from string extras, taps its views and catches the screens it
 * launches through next, whose returned intent is often started in turn to reach the following
 * screen. WeChat's reply is replayed by weChatAnswer through the SDK's own message send, so
 * WXPayEntryActivity receives it the way a WeChat reply arrives. BuyVipEvent posts are gathered by
 * onEvent while the test is registered on the default EventBus, and stopListening unregisters
 * after every test.
 */
package com.ellemex.yes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.BuyVipEvent;
import com.ellemex.yes.ui.home.AddCommentActivity;
import com.ellemex.yes.ui.home.LawDetailPayFeeActivity;
import com.ellemex.yes.ui.home.WebviewActivity;
import com.ellemex.yes.ui.mine.BillDetailActivity;
import com.ellemex.yes.ui.mine.EnoughActivity;
import com.ellemex.yes.ui.mine.MyOrderActivity;
import com.ellemex.yes.ui.mine.MyRecommendActivity;
import com.ellemex.yes.ui.mine.MyWalletActivity;
import com.ellemex.yes.ui.mine.NewMyVipActivity;
import com.ellemex.yes.ui.mine.PayFailActivity;
import com.ellemex.yes.ui.mine.PayLawerFeeActivity;
import com.ellemex.yes.ui.mine.PaySuccessActivity;
import com.ellemex.yes.ui.mine.ToRecommendActivity;
import com.ellemex.yes.ui.mine.WithDrawActivity;
import com.ellemex.yes.ui.mine.WithDrawDetailActivity;
import com.ellemex.yes.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.umeng.socialize.UMShareAPI;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** P1-P8, J63-J65, J78, J81, S3: paying, the result screens (WeChat's too), wallet, withdrawal, orders, invites. */
public class PayTest extends AppTest {
    /**
     * BuyVipEvents in arrival order; filled only while p7_weChatAnswerBecomesBuyVipEvent has this
     * instance registered, and JUnit builds a new instance for each test method, so no test sees
     * another's events.
     */
    private final List<BuyVipEvent> events = new ArrayList<>();

    @Test
    public void p1_payLawyerFeeWithBalance() {
        // The lawyer's money is read before paying, so the checks below are 1000.00 - 200 = 800.00
        // for the client and lawyerMoney + 200 for the lawyer.
        signIn(CLIENT).addProperty("money", "1000.00");
        String lawyerMoney = account(LAWYER).get("money").getAsString();
        // choose_type "1" with no money extra leaves the amount field empty and editable, unlike
        // choose_type "2" in the next test.
        Activity a = start(LawDetailPayFeeActivity.class, "choose_type", "1", "law_id", "3", "name", "王明", "icon", "");
        assertTrue(texts(a.getWindow().getDecorView()).contains("支付律师费"));
        // Submitting with no amount only shows a toast; nothing is ordered and the screen stays.
        tap(a.findViewById(R.id.tv_submit));
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_money)).setText("200");
        tap(a.findViewById(R.id.rl_pay_type));
        // Option index 2 of the pay-type chooser; the label checked next confirms it is the
        // balance option.
        pick(2);
        assertEquals("余额支付", ((TextView) a.findViewById(R.id.tv_type)).getText().toString());
        tap(a.findViewById(R.id.tv_submit));
        next(PaySuccessActivity.class);
        // The fee screen finishes itself once it has started PaySuccessActivity.
        assertTrue(a.isFinishing());
        assertEquals("800.00", account(CLIENT).get("money").getAsString());
        // BigDecimal keeps the larger scale of its operands, so a stored "350.00" plus "200" gives
        // "550.00", the same two-decimal form the server stores.
        assertEquals(new BigDecimal(lawyerMoney).add(new BigDecimal("200")).toString(),
                account(LAWYER).get("money").getAsString());
    }

    @Test
    public void p2_meetingFeeByAlipayEndsUnpaid() {
        signIn(CLIENT);
        // The appointment is made straight on the server; its talk_price and appoint_id become the
        // pay screen's money and case_id extras.
        JsonObject pre = api(CLIENT, "appoint/create", "true_name", "李雷", "mobile", CLIENT, "remark", "合同", "lawyer_id", "3");
        Activity a = start(LawDetailPayFeeActivity.class, "choose_type", "2", "money", pre.get("talk_price").getAsString(),
                "case_id", pre.get("appoint_id").getAsString(), "law_id", "3", "name", "王明", "icon", "");
        EditText money = a.findViewById(R.id.et_money);
        // With choose_type "2" and a money extra the amount is fixed: the field is disabled and
        // shows the server's price.
        assertFalse(money.isEnabled());
        assertEquals("200.00", money.getText().toString());
        // No pay type is picked, so the screen's default method is used, the one the test name
        // calls Alipay; it ends in failure here.
        tap(a.findViewById(R.id.tv_submit));
        // next yields the intent PayFailActivity was launched with; starting it lets its texts be
        // read.
        Activity fail = start(PayFailActivity.class, next(PayFailActivity.class));
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(fail.getWindow().getDecorView()).contains("支付失败，订单未完成支付"));
        // The failed payment still leaves an order row, of type 4 and unpaid, and the appointment
        // itself stays unpaid.
        JsonObject order = last("order");
        assertEquals("4", order.get("order_type").getAsString());
        assertEquals("0", order.get("pay_status").getAsString());
        assertEquals("0", last("appoint").get("pay_status").getAsString());
    }

    @Test
    public void p3_caseFeeNeedsEnoughBalance() {
        // Balance 100.00 against a case fee of 500, so the first balance payment must be refused.
        signIn(CLIENT).addProperty("money", "100.00");
        String caseId = api(CLIENT, "law_case/create_case", "lawyer_user_id", "3").get("law_case_id").getAsString();
        Activity a = start(LawDetailPayFeeActivity.class, "choose_type", "4", "money", "500", "case_id", caseId,
                "law_id", "3", "name", "王明", "icon", "");
        tap(a.findViewById(R.id.rl_pay_type));
        pick(2);
        tap(a.findViewById(R.id.tv_submit));
        // The refusal comes back from the server, hence the wait for the toast rather than a
        // direct check; the case stays unpaid.
        waitFor(() -> "余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", last("case").get("pay_status").getAsString());

        // Same screen, second try: with 1000.00 the payment goes through and leaves 1000.00 - 500
        // = 500.00.
        account(CLIENT).addProperty("money", "1000.00");
        tap(a.findViewById(R.id.tv_submit));
        next(PaySuccessActivity.class);
        assertEquals("1", last("case").get("pay_status").getAsString());
        assertEquals("500.00", account(CLIENT).get("money").getAsString());
    }

    @Test
    public void p4_rechargeDepositByAlipayEndsUnpaid() {
        signIn(CLIENT).addProperty("deposit", "0.00");
        Activity wallet = start(MyWalletActivity.class);
        // The wallet's recharge button is the way into EnoughActivity here.
        tap(wallet.findViewById(R.id.tv_enough));
        Activity a = start(EnoughActivity.class, next(EnoughActivity.class));
        View confirm = a.findViewById(R.id.confirm_pay);
        assertTrue(texts(a.getWindow().getDecorView()).contains("充值"));
        // Confirm stays disabled until an amount is typed, and turns on as soon as the field has
        // text.
        assertFalse(confirm.isEnabled());
        ((EditText) a.findViewById(R.id.et_pay_money)).setText("50");
        assertTrue(confirm.isEnabled());
        // With rl_enough_insure chosen the order made is of type 21 for 50.00, as checked below.
        tap(a.findViewById(R.id.rl_enough_insure));
        tap(confirm);
        next(PayFailActivity.class);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        JsonObject order = last("order");
        assertEquals("21", order.get("order_type").getAsString());
        assertEquals("50.00", order.get("pay_amount").getAsString());
        assertEquals("0", order.get("pay_status").getAsString());
        // Nothing was paid, so the deposit is still 0.00.
        assertEquals("0.00", account(CLIENT).get("deposit").getAsString());
    }

    @Test
    public void p5_appointmentByWeChatStaysUnpaidWhenTheServerSaysSo() {
        signIn(CLIENT);
        String id = api(CLIENT, "appoint/create", "true_name", "李雷", "mobile", CLIENT, "lawyer_id", "4").get("appoint_id").getAsString();
        // type "4" with the appointment's id puts EnoughActivity in appointment-payment mode,
        // shown by its title.
        Activity a = start(EnoughActivity.class, "type", "4", "money", "150.00", "id", id);
        assertTrue(texts(a.getWindow().getDecorView()).contains("预约付款"));
        ((EditText) a.findViewById(R.id.et_pay_money)).setText("150.00");
        tap(a.findViewById(R.id.rl_wx_pay));
        // The order count is taken before confirming so the wait below can tell that a new order
        // row was written.
        int orders = server.store().table("order").size();
        tap(a.findViewById(R.id.confirm_pay));
        waitFor(() -> server.store().table("order").size() > orders && !busy()); // and the app has the order's number
        assertEquals("wx", last("order").get("method").getAsString());
        // WeChat reports the payment done; the pay screen asks the server, which has no payment.
        start(WXPayEntryActivity.class, weChatAnswer(0));
        next(PayFailActivity.class);
        // Both the order and the appointment stay unpaid although WeChat answered with errCode 0.
        assertEquals("0", last("order").get("pay_status").getAsString());
        assertEquals("0", last("appoint").get("pay_status").getAsString());
    }

    @Test
    public void p5_anAppointmentIsOrderedAtItsOwnAmount() {
        signIn(CLIENT);
        String id = api(CLIENT, "appoint/create", "true_name", "李雷", "mobile", CLIENT, "lawyer_id", "4").get("appoint_id").getAsString();
        // The money extra says 150.00 while the field is given 1; the order must use the extra.
        Activity a = start(EnoughActivity.class, "type", "4", "money", "150.00", "id", id);
        ((EditText) a.findViewById(R.id.et_pay_money)).setText("1");
        tap(a.findViewById(R.id.rl_wx_pay));
        int orders = server.store().table("order").size();
        tap(a.findViewById(R.id.confirm_pay));
        waitFor(() -> server.store().table("order").size() > orders && !busy());
        // amountSent reads the screen's private pay_money field, which holds the amount sent with
        // the order.
        assertEquals("150.00", amountSent(a)); // not the typed 1
    }

    @Test
    public void p6_buyVipWithBalance() {
        // Balance 1000.00; the plan under ll_vip2 costs 120.00, so 880.00 must remain.
        signIn("13800000002").addProperty("money", "1000.00");
        Activity a = start(NewMyVipActivity.class);
        View root = a.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("季度会员"));
        assertTrue(texts(root).contains("开通会员"));
        tap(a.findViewById(R.id.ll_vip2));
        assertTrue(texts(root).contains("￥120.00"));
        tap(a.findViewById(R.id.rl_balance_pay));
        tap(a.findViewById(R.id.tv_confirm));
        start(PaySuccessActivity.class, next(PaySuccessActivity.class));
        JsonObject u = account("13800000002");
        assertEquals("1", u.get("is_vip").getAsString());
        Calendar c = Calendar.getInstance();
        // The expected expiry is today plus 90 days in yyyy-MM-dd form, the length of the
        // quarterly plan.
        c.add(Calendar.DAY_OF_MONTH, 90);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()), u.get("expire_date").getAsString());
        assertEquals("880.00", u.get("money").getAsString());
    }

    @Test
    public void p6_vipByAlipayEndsUnpaidAndTheAgreementOpens() {
        signIn(CLIENT);
        Activity a = start(NewMyVipActivity.class);
        waitFor(() -> texts(a.getWindow().getDecorView()).contains("年度会员"));
        // Confirm is tapped with the default plan and pay method; the payment fails and user/index
        // still reports is_vip "0".
        tap(a.findViewById(R.id.tv_confirm));
        waitFor(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("0", api(CLIENT, "user/index").get("is_vip").getAsString());

        tap(a.findViewById(R.id.tv_protocol));
        Intent page = next(WebviewActivity.class);
        WebviewActivity web = start(WebviewActivity.class, page);
        assertTrue(texts(web.getWindow().getDecorView()).contains("会员服务协议"));
        // The web view loads exactly the url extra the agreement link put in its intent.
        assertEquals(page.getStringExtra("url"), shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void p6_plansTappedBeforeTheyLoadedDoNothing() {
        signIn(CLIENT);
        // The server is down while the screen asks for its plans and back up before the taps, so
        // any order after this would come from plans that never loaded.
        serverDown(true); // the plans can't be loaded
        Activity a = start(NewMyVipActivity.class);
        idle();
        serverDown(false);
        int orders = server.store().table("order").size();
        tap(a.findViewById(R.id.ll_vip1));
        tap(a.findViewById(R.id.ll_vip2));
        tap(a.findViewById(R.id.tv_confirm));
        idle();
        // No order row was added by tapping both plans and confirm.
        assertEquals(orders, server.store().table("order").size());
    }

    @Test
    public void p7_paidWeChatOrderReachesTheSuccessScreen() {
        signIn(CLIENT);
        Activity a = start(LawDetailPayFeeActivity.class, "choose_type", "1", "law_id", "3", "name", "王明", "icon", "");
        ((EditText) a.findViewById(R.id.et_money)).setText("150");
        tap(a.findViewById(R.id.rl_pay_type));
        pick(1);
        int orders = server.store().table("order").size();
        tap(a.findViewById(R.id.tv_submit));
        waitFor(() -> server.store().table("order").size() > orders && !busy());
        JsonObject order = last("order");
        order.addProperty("pay_status", "1"); // the payment provider's notice, which only a test can give here
        start(WXPayEntryActivity.class, weChatAnswer(0));
        Activity ok = start(PaySuccessActivity.class, next(PaySuccessActivity.class));
        List<String> shown = texts(ok.getWindow().getDecorView());
        // The success screen's text block must carry the fee 150.00 and the order's own order_no.
        assertTrue(shown.toString(), shown.contains("支付成功\n律师费  ￥150.00\n订单号：" + order.get("order_no").getAsString()));
    }

    @Test
    public void p7_weChatAnswerBecomesBuyVipEvent() {
        EventBus.getDefault().register(this);
        // Each pair is a WeChat errCode and the BuyVipEvent code it must become: 0 gives 1, -1
        // gives 2, -2 gives 3.
        int[][] cases = {{0, 1}, {-1, 2}, {-2, 3}};
        for (int[] c : cases) {
            Activity a = start(WXPayEntryActivity.class, weChatAnswer(c[0]));
            assertEquals(c[1], events.get(events.size() - 1).getCode());
            assertTrue(a.isFinishing());
        }
        // Exactly one event per answer, no more.
        assertEquals(3, events.size());
    }

    @Test
    public void p8_withdrawThenSeeTheRecords() {
        JsonObject u = signIn("13800000002");
        u.addProperty("money", "500.00");
        // Both money and balance are set to 500.00; the withdrawal is taken from balance, which
        // drops to 400.00.
        u.addProperty("balance", "500.00");
        Activity wallet = start(MyWalletActivity.class);
        tap(wallet.findViewById(R.id.tv_withdraw));
        Activity a = start(WithDrawActivity.class, next(WithDrawActivity.class));
        idle();
        ((EditText) a.findViewById(R.id.et_money)).setText("100");
        tap(a.findViewById(R.id.rl_bank));
        // Bank option index 1, whose stored bank_name is checked below.
        pick(1);
        ((EditText) a.findViewById(R.id.et_account)).setText("6222000011112222");
        ((EditText) a.findViewById(R.id.et_name)).setText("韩梅梅");
        tap(a.findViewById(R.id.tv_submit));
        waitFor(() -> "提现申请已提交".equals(message()));
        JsonObject w = last("withdrawal");
        // The four stored fields are joined into one string so a single assertion shows all of
        // them on failure; status "0" is the new request's state.
        assertEquals("100.00 0 中国建设银行 6222000011112222", w.get("money").getAsString() + " " + w.get("status").getAsString()
                + " " + w.get("bank_name").getAsString() + " " + w.get("account").getAsString());
        assertEquals("400.00", account("13800000002").get("balance").getAsString());

        tap(a.findViewById(R.id.tv_right));
        Activity records = start(WithDrawDetailActivity.class, next(WithDrawDetailActivity.class));
        View root = records.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("申请中"));
        assertTrue(texts(root).contains("100.00"));
        // The reply is the whole list: its end says so and a drag there asks for nothing more.
        View list = records.findViewById(R.id.easyrecycleview);
        assertTrue(texts(list).contains("没有更多了"));
        scrollDown(list);
        // Half a second of looper time lets any load-more request the drag could start run before
        // the footer is checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(texts(list).contains("没有更多了"));
    }

    @Test
    public void j63_walletShowsItsMoneyAndTheMoneyLog() {
        JsonObject u = signIn(CLIENT);
        u.addProperty("money", "1000.00");
        u.addProperty("balance", "300.00");
        u.addProperty("deposit", "50.00");
        // A 100 balance payment of order_type 6 is made first, so the wallet shows 1000.00 - 100 =
        // 900.00 and the bill lists -100.00, while balance 300.00 and deposit 50.00 show
        // unchanged.
        api(CLIENT, "pay/balance_pay", "order_type", "6", "object_id", "3", "pay_amount", "100");
        Activity wallet = start(MyWalletActivity.class);
        View root = wallet.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("￥900.00"));
        assertTrue(texts(root).containsAll(Arrays.asList("钱包", "300.00", "50.00")));
        tap(wallet.findViewById(R.id.tv_right));
        Activity bill = start(BillDetailActivity.class, next(BillDetailActivity.class));
        waitFor(() -> texts(bill.getWindow().getDecorView()).contains("消费：律师费"));
        assertTrue(texts(bill.getWindow().getDecorView()).containsAll(Arrays.asList("账户明细", "-100.00", "成功")));
    }

    @Test
    public void j64_myRecommendationsListTheUsersIInvited() {
        signIn(CLIENT);
        View root = start(MyRecommendActivity.class).getWindow().getDecorView();
        // The invited account's mobile appearing means the list has loaded; its real name and 0.00
        // are then checked.
        waitFor(() -> texts(root).contains("13800000002"));
        assertTrue(texts(root).containsAll(Arrays.asList("我的推荐", account("13800000002").get("realname").getAsString(), "0.00")));
    }

    @Test
    public void j65_myOrdersListPaidLawyerFeesAndOpenTheComment() {
        signIn(CLIENT).addProperty("money", "1000.00");
        api(CLIENT, "pay/balance_pay", "order_type", "6", "object_id", "4", "pay_amount", "88");
        View root = start(MyOrderActivity.class).getWindow().getDecorView();
        waitFor(() -> texts(root).contains("价格：88.00"));
        assertTrue(texts(root).containsAll(Arrays.asList("我的订单", "赵静")));
        // From the view showing the lawyer's name, climb parents to the nearest ancestor with a
        // click listener, which is the order's row.
        View row = find(root, "赵静");
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        tap(row);
        Intent comment = next(AddCommentActivity.class);
        // The comment screen gets the lawyer id under the key "lawer_id" and the order's id under
        // "order_id".
        assertEquals("4", comment.getStringExtra("lawer_id"));
        assertEquals(last("order").get("id").getAsString(), comment.getStringExtra("order_id"));
    }

    @Test
    public void j78_commentOnTheLawyerOfAnOrder() {
        signIn(CLIENT);
        Activity a = start(AddCommentActivity.class, "lawer_id", "4", "order_id", "1");
        idle();
        tap(a.findViewById(R.id.rl_counselor));
        // Option index 0 in both choosers, the counselor one and the time one.
        pick(0);
        tap(a.findViewById(R.id.rl_time));
        pick(0);
        ((EditText) a.findViewById(R.id.et_comment)).setText("耐心专业");
        tap(a.findViewById(R.id.tv_submit));
        waitFor(() -> "评价成功".equals(message()));
        JsonObject c = last("comment");
        assertEquals("4 耐心专业", c.get("lawyer_id").getAsString() + " " + c.get("content").getAsString());
    }

    @Test
    public void j81_lawyerFeeOrdersOpenFromTheNotification() {
        signIn(CLIENT).addProperty("money", "1000.00");
        api(CLIENT, "pay/balance_pay", "order_type", "6", "object_id", "5", "pay_amount", "66");
        // The session switches to account 13900000003, whose fee-order list must show the client's
        // 66.00 payment with the client's real name.
        signIn("13900000003");
        // FLAG_ACTIVITY_NEW_TASK, as an activity started from outside an activity, such as a
        // notification, needs.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), PayLawerFeeActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        View root = start(PayLawerFeeActivity.class, push).getWindow().getDecorView();
        waitFor(() -> texts(root).contains("价格：66.00"));
        assertTrue(texts(root).containsAll(Arrays.asList("律师费订单", account(CLIENT).get("realname").getAsString())));
    }

    @Test
    public void s3_inviteLinkIsShownAndSharingIsNotAvailable() {
        signIn(CLIENT);
        Activity a = start(ToRecommendActivity.class);
        View root = a.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("邀请好友注册，一起享受专业法律服务"));
        // The invite link is the server's base URL followed by page/share/1.
        assertTrue(texts(root).contains(server.baseUrl() + "page/share/1"));
        tap(a.findViewById(R.id.tv_share));
        // The share button only reports that sharing is unavailable.
        assertEquals(UMShareAPI.NOT_AVAILABLE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webviewOffersSharingOnlyForSharedPages() {
        Activity plain = start(WebviewActivity.class, "url", "http://service.example/m/a", "title", "消息详情");
        // Without share_title and share_des the right-hand button has no text; with them it reads
        // the share label.
        assertEquals("", ((TextView) plain.findViewById(R.id.tv_right)).getText().toString());
        Activity news = start(WebviewActivity.class, "url", "http://service.example/m/b", "title", "资讯详情",
                "share_title", "新规", "share_des", "摘要");
        TextView share = news.findViewById(R.id.tv_right);
        assertEquals("分享", share.getText().toString());
        tap(share);
        assertEquals(UMShareAPI.NOT_AVAILABLE, ShadowToast.getTextOfLatestToast());
    }

    @Subscribe
    public void onEvent(BuyVipEvent event) {
        // Called by EventBus on the thread that posts, so events is filled before start returns.
        events.add(event);
    }

    @After
    public void stopListening() {
        // Only one test registers, so the check skips the rest; a registration left behind would
        // keep this instance on the process-wide default bus.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * extras are key/value pairs in order; an odd count throws on the last key.
     */
    private <T extends Activity> T start(Class<T> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return start(cls, intent);
    }

    /** Waits for the app to start a screen of the given class and returns its intent. */
    private static Intent next(Class<?> cls) {
        // One-element array so the lambda can hand its result out.
        final Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            // Drains the queue of started activities; intents of other classes are dropped, so a
            // later next cannot find them.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (cls.getName().equals(i.getComponent().getClassName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** WeChat's answer to a pay request, sent the way WeChat starts the app's WXPayEntryActivity. */
    private static Intent weChatAnswer(int errCode) {
        PayResp resp = new PayResp();
        // errCode is the only varying field; prepayId is fixed and the bundle is filled by
        // PayResp.toBundle plus the token key.
        resp.errCode = errCode;
        resp.prepayId = "wx1";
        Bundle b = new Bundle();
        resp.toBundle(b);
        b.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        // The content carries the app's APP_ID in the sendresp form the SDK uses for replies.
        args.content = "weixin://sendresp?appid=" + MyApplication.APP_ID;
        args.bundle = b;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // send starts WXPayEntryActivity through the application; next picks up that intent.
        return next(WXPayEntryActivity.class);
    }

    /** The pay_amount the pay screen sent with its last order. */
    private static String amountSent(Activity a) {
        try {
            java.lang.reflect.Field f = a.getClass().getDeclaredField("pay_money");
            f.setAccessible(true);
            return (String) f.get(a);
        } catch (ReflectiveOperationException e) {
            // Any reflection failure becomes an AssertionError, so the test fails instead of
            // declaring a checked exception.
            throw new AssertionError(e);
        }
    }

    /** A request made for the signed-in test account straight to the server (setting up data). */
    private static JsonObject api(String mobile, String path, String... kv) {
        JsonObject r = call(mobile, path, kv);
        // Returns the first element of the reply's data array, or null when it is empty, so
        // chained get calls then fail with a NullPointerException.
        return r.getAsJsonArray("data").size() == 0 ? null : r.getAsJsonArray("data").get(0).getAsJsonObject();
    }
}
