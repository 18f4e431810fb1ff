/*
 * Robolectric tests that drive the profile, certification, emergency contact, expertise, finance
 * service and news, reception and follow-up screens end to end against the in-process server from
 * AppTest. Each test signs in a seeded account, opens a screen, types and taps as a user would,
 * then checks both what the screens show and the rows in server.store(). Saves and list loads run
 * in the background, so checks poll with waitFor, and paging is driven by idling the main looper
 * for the 500 ms load-more delay. The private helpers at the end answer the image picker with
 * generated PNGs, pick date and time, seed receptions and filter store tables.
 */
package com.ellemex.yes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import cn.finalteam.rxgalleryfinal.ui.PickerActivity;

import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.event.UpDateInfoEvent;
import com.ellemex.yes.event.AddEconomicEvent;
import com.ellemex.yes.models.City;
import com.ellemex.yes.ui.mine.AddOrEditReceptionActivity;
import com.ellemex.yes.ui.mine.AddOrEditReceptionRecordActivity;
import com.ellemex.yes.ui.mine.AddSosConnectActivity;
import com.ellemex.yes.ui.mine.LawerGoodAtActivity;
import com.ellemex.yes.ui.mine.MyCertifyActivity;
import com.ellemex.yes.ui.mine.MyInfoActivity;
import com.ellemex.yes.ui.mine.ReceptionDetailActivity;
import com.ellemex.yes.ui.mine.ReceptionManagerActivity;
import com.ellemex.yes.ui.mine.ReceptionRecordeActivity;
import com.ellemex.yes.ui.mine.SosConnectActivity;
import com.ellemex.yes.ui.mine.auth.AuthSuccessActivity;
import com.ellemex.yes.ui.mine.auth.ReceiveReocrdDetailActivity;
import com.ellemex.yes.ui.service.AddEconomicActivity;
import com.ellemex.yes.ui.service.EcnoMsgActivity;
import com.ellemex.yes.ui.service.EcnomoicDetailActivity;
import com.ellemex.yes.ui.service.EconomicServiceActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * J59-J62, J80 (my profile, certification, emergency contacts, areas of expertise) and J53-J56,
 * J67-J71 (finance services and news, receptions and their follow-ups).
 */
public class AccountOfficeTest extends AppTest {

    /**
     * Grants storage and camera before each test, so screens that check these permissions before
     * picking photos find them granted.
     */
    @Before
    public void grantPhotoPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    // ------------------------------------------------------------ profile and certification

    @Test
    public void j59_editMyProfile() throws Exception {
        signIn("13900000003");
        // The area dialog reads the local city table, which is empty in a fresh test app unless
        // filled here.
        loadCities();
        MyInfoActivity a = start(MyInfoActivity.class, null);
        assertEquals("我的资料", text(a, R.id.tv_title));
        assertEquals("300.00", text(a, R.id.et_face_fee));
        click(a, R.id.rl_avatar);
        clickText(dialogView(), "我的相册");
        pick(a, png("avatar.png"));
        click(a, R.id.rl_gender);
        clickText(dialogView(), "女");
        click(a, R.id.rl_area);
        // The area is chosen level by level, each tap in the dialog opening the next level.
        for (String place : new String[]{"广东省", "深圳市", "福田区"}) {
            clickText(dialogView(), place);
        }
        type(a, R.id.et_address_detail, "科技园1号");
        type(a, R.id.et_person_detail, "专注合同纠纷");
        type(a, R.id.et_lawer_year, "12");
        type(a, R.id.et_face_fee, "500");
        click(a, R.id.save);
        JsonObject me = account("13900000003");
        // The save is asynchronous; the wait polls the account object me, which the save has to
        // change for the bio to show up.
        waitFor(() -> "专注合同纠纷".equals(s(me, "bio")));
        assertEquals("修改成功", message());
        assertTrue(s(me, "avatar").startsWith("/uploads/"));
        // All saved fields are joined into one string so one assertion checks them all; choosing
        // the second gender option is stored as 2.
        assertEquals("2|广东省|深圳市|福田区|科技园1号|12|500", s(me, "gender") + "|" + s(me, "province") + "|" + s(me, "city")
                + "|" + s(me, "district") + "|" + s(me, "address") + "|" + s(me, "year") + "|" + s(me, "talk_price"));
        // Each area part is followed by a space, so the shown text ends with one.
        assertEquals("广东省 深圳市 福田区 ", text(a, R.id.tv_area));
    }

    @Test
    public void j60_submitRealNameCertification() throws Exception {
        signIn("13800000002");
        MyInfoActivity info = start(MyInfoActivity.class, null);
        assertEquals("未认证", text(info, R.id.tv_certify_status));
        click(info, R.id.rl_certify);
        MyCertifyActivity a = startNext(info, MyCertifyActivity.class);
        click(a, R.id.tv_submit);
        // Each empty field is rejected in turn by toast before anything is sent: first the name,
        // then, after name and ID, the photos.
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_name, "李四");
        type(a, R.id.et_ID, "44030119900101123X");
        click(a, R.id.tv_submit);
        assertEquals("请上传身份证正反面照片", ShadowToast.getTextOfLatestToast());
        click(a, R.id.iv_face);
        pick(a, png("face.png"));
        click(a, R.id.iv_back);
        pick(a, png("back.png"));
        click(a, R.id.tv_submit);
        JsonObject me = account("13800000002");
        // The request is finished once the account gains an auth record.
        waitFor(() -> me.has("auth"));
        assertEquals("提交成功，请等待审核", message());
        JsonObject auth = me.getAsJsonObject("auth");
        assertEquals("李四|44030119900101123X|0", s(auth, "realname") + "|" + s(auth, "id_number") + "|" + s(auth, "auth_status"));
        assertTrue(s(auth, "image_face").startsWith("/uploads/") && s(auth, "image_back").startsWith("/uploads/"));
        // The new auth record holds status 0 while the account's own auth_status becomes 3; the
        // profile's label comes from the account.
        assertEquals("3", s(me, "auth_status"));
        // Signing in again reloads the cached account, which the profile screen reads to show the
        // label.
        signIn("13800000002"); // the account refreshed, as the mine tab does
        assertEquals("审核中", text(start(MyInfoActivity.class, null), R.id.tv_certify_status));
    }

    @Test
    public void j60_resultScreenShowsReviewPassAndRejection() {
        JsonObject auth = JsonParser.parseString("{auth_status:'1',realname:'赵静',id_number:'440301198802021234',remark:'',"
                + "image_face:'/uploads/seed/s1.png',image_back:'/uploads/seed/s2.png',create_time:'2024-05-01 10:00'}").getAsJsonObject();
        // signIn returns the account, so the test attaches a ready auth record instead of going
        // through the form.
        signIn("13900000002").add("auth", auth);
        MyInfoActivity info = start(MyInfoActivity.class, null);
        assertEquals("已认证", text(info, R.id.tv_certify_status));
        click(info, R.id.rl_certify);
        AuthSuccessActivity passed = startNext(info, AuthSuccessActivity.class);
        waitFor(() -> texts(passed.findViewById(android.R.id.content)).contains("440301198802021234"));
        assertEquals("认证结果|赵静|2024-05-01 10:00", text(passed, R.id.tv_title) + "|" + text(passed, R.id.tv_realname) + "|" + text(passed, R.id.iv_time));
        click(passed, R.id.rl_brower);
        // The viewer counter reads 1/2 because the record has a front and a back photo.
        assertTrue(texts(dialogView()).contains("1/2"));

        // The record is changed in place and a fresh screen started, so each status, 0 under
        // review and 2 rejected with its remark, is read on that screen's own load.
        auth.addProperty("auth_status", "0");
        AuthSuccessActivity reviewing = start(AuthSuccessActivity.class, null);
        waitFor(() -> texts(reviewing.findViewById(android.R.id.content)).contains("认证审核中"));

        auth.addProperty("auth_status", "2");
        auth.addProperty("remark", "照片不清晰");
        AuthSuccessActivity rejected = start(AuthSuccessActivity.class, null);
        waitFor(() -> texts(rejected.findViewById(android.R.id.content)).contains("拒绝理由：照片不清晰"));
        assertTrue(texts(rejected.findViewById(android.R.id.content)).contains("认证失败"));
        // From a rejection the button leads back to the certification form.
        click(rejected, R.id.tv_build);
        startNext(rejected, MyCertifyActivity.class);
    }

    @Test
    public void j60_anUpdateReloadsTheResultOnceAndAClosedResultHearsNoMore() {
        JsonObject auth = JsonParser.parseString("{auth_status:'1',realname:'赵静',id_number:'440301198802021234',remark:'',"
                + "image_face:'/uploads/seed/s1.png',image_back:'/uploads/seed/s2.png',create_time:'2024-05-01 10:00'}").getAsJsonObject();
        signIn("13900000002").add("auth", auth);
        // Built through a controller so the test can later drive pause, stop and destroy itself.
        ActivityController<AuthSuccessActivity> c = Robolectric.buildActivity(AuthSuccessActivity.class).setup();
        AuthSuccessActivity a = c.get();
        waitFor(() -> "赵静".equals(text(a, R.id.tv_realname)));
        auth.addProperty("realname", "赵静怡");
        // The posted UpDateInfoEvent makes the open screen load again and show the changed name
        // without being restarted.
        EventBus.getDefault().post(new UpDateInfoEvent());
        waitFor(() -> "赵静怡".equals(text(a, R.id.tv_realname)));
        // The photo viewer still opens with both photos after the reload.
        click(a, R.id.rl_brower);
        assertTrue(texts(dialogView()).contains("1/2"));
        c.pause().stop().destroy();
        // After destroy the screen must be off the bus, so later updates no longer reach it.
        assertFalse(EventBus.getDefault().isRegistered(a));
    }

    // ------------------------------------------------------------ emergency contacts

    @Test
    public void j61_listAndDeleteEmergencyContacts() {
        signIn("13800000001");
        // Contacts are added through the server API so the list has rows when the screen opens;
        // relation is stored as a code.
        call("13800000001", "user/edit_contacts", "true_name", "王五", "mobile", "13500000001", "relation", "1");
        call("13800000001", "user/edit_contacts", "true_name", "赵六", "mobile", "13500000002", "relation", "6");
        MyInfoActivity info = start(MyInfoActivity.class, null);
        click(info, R.id.rl_sos);
        SosConnectActivity a = startNext(info, SosConnectActivity.class);
        assertEquals("紧急联系人", text(a, R.id.tv_title));
        View list = a.findViewById(R.id.swipMenuLayout);
        waitFor(() -> texts(list).contains("王五") && texts(list).contains("赵六"));
        // A stored relation code is shown as its label, not as the number.
        assertTrue(texts(list).contains("朋友"));
        // Tapping the first delete found removes the second contact added; the first must stay, on
        // screen and in the store.
        clickText(list, "删除");
        waitFor(() -> !texts(list).contains("赵六"));
        assertTrue(texts(list).contains("王五"));
        assertEquals(1, mine("contact", "13800000001").size());
    }

    @Test
    public void j61_theLoadedContactsEndTheProgressView() {
        signIn("13800000002");
        SosConnectActivity a = start(SosConnectActivity.class, null);
        EasyRecyclerView rv = a.findViewById(R.id.easyrecycleview);
        // The load spinner is found among the list's children by type; if several match, the last
        // one is kept.
        View spinner = null;
        for (int i = 0; i < rv.getChildCount(); i++) {
            spinner = rv.getChildAt(i) instanceof ProgressBar ? rv.getChildAt(i) : spinner;
        }
        View progress = spinner;
        // Passes only once the loaded contacts have hidden the spinner.
        waitFor(() -> progress.getVisibility() == View.GONE);
    }

    @Test
    public void j62_addAndEditEmergencyContact() {
        signIn("13800000002");
        SosConnectActivity list = start(SosConnectActivity.class, null);
        click(list, R.id.tv_build);
        AddSosConnectActivity add = startNext(list, AddSosConnectActivity.class);
        assertEquals("添加联系人", text(add, R.id.tv_title));
        click(add, R.id.tv_add);
        // An empty form is rejected by toast before any request.
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        type(add, R.id.et_name, "钱七");
        type(add, R.id.et_phone, "13600000001");
        click(add, R.id.rl_relation);
        clickText(dialogView(), "配偶");
        assertEquals("配偶", text(add, R.id.tv_relation));
        click(add, R.id.tv_add);
        // The list screen stays open below the form, so after the save it must refresh to show the
        // new row.
        waitFor(() -> mine("contact", "13800000002").size() == 1);
        assertEquals("保存成功", message());
        View rowsView = list.findViewById(R.id.swipMenuLayout);
        waitFor(() -> texts(rowsView).contains("钱七"));

        // Tapping a row opens the same form in edit mode, prefilled from that contact.
        clickText(rowsView, "钱七");
        AddSosConnectActivity edit = startNext(list, AddSosConnectActivity.class);
        assertEquals("编辑联系人|钱七|配偶", text(edit, R.id.tv_title) + "|" + text(edit, R.id.et_name) + "|" + text(edit, R.id.tv_relation));
        type(edit, R.id.et_phone, "13600000009");
        click(edit, R.id.tv_add);
        // Fetched once and polled, so the wait sees the update reach the stored contact.
        JsonObject c = mine("contact", "13800000002").get(0);
        waitFor(() -> "13600000009".equals(s(c, "mobile")));
        // Saving an edit changes the one stored contact and does not add another; the chosen
        // relation stays stored as code 3.
        assertEquals(1, mine("contact", "13800000002").size());
        assertEquals("3", s(c, "relation"));
        waitFor(() -> texts(rowsView).contains("13600000009"));
    }

    // ------------------------------------------------------------ areas of expertise

    @Test
    public void j80_setMyAreasOfExpertise() {
        signIn("13900000001");
        LawerGoodAtActivity a = start(LawerGoodAtActivity.class, null);
        assertEquals("擅长领域|保存", text(a, R.id.tv_title) + "|" + text(a, R.id.tv_right));
        View tags = a.findViewById(R.id.tag_carType);
        // Waits for the tag list to load and all work to stop, so the taps hit real tags.
        waitFor(() -> texts(tags).contains("婚姻家庭") && !busy());
        clickText(tags, "合同纠纷");
        clickText(tags, "婚姻家庭");
        click(a, R.id.tv_right);
        // The tags are stored as ids joined in tap order: tapping 合同纠纷 then 婚姻家庭 saves 4,2.
        waitFor(() -> "4,2".equals(s(account("13900000001"), "tags")));
        assertEquals("保存成功", message());
    }

    // ------------------------------------------------------------ finance services

    @Test
    public void j53_listAndDeleteFinanceServices() {
        signIn("13700000002");
        call("13700000002", "financial_service/edit", "title", "贷款咨询", "content", "小微企业贷款");
        call("13700000002", "financial_service/edit", "title", "税务筹划", "content", "年度汇算");
        EconomicServiceActivity a = start(EconomicServiceActivity.class, null);
        // The screen's right action leads to finance news.
        assertEquals("金融服务|金融消息", text(a, R.id.tv_title) + "|" + text(a, R.id.tv_right));
        View list = a.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(list).contains("贷款咨询") && texts(list).contains("税务筹划"));
        // A newly added service shows the 待处理 status.
        assertTrue(texts(list).contains("待处理"));
        clickText(list, "删除");
        // The delete is checked in the store first, then on the list, which drops the second
        // service added.
        waitFor(() -> mine("fin", "13700000002").size() == 1);
        assertEquals("删除成功", message());
        waitFor(() -> !texts(list).contains("税务筹划"));
        assertEquals("贷款咨询", s(mine("fin", "13700000002").get(0), "title"));
    }

    @Test
    public void j53_aFailedPageIsAskedAgainAndTheListEndAsksNoMore() {
        signIn("13900000002");
        call("13900000002", "financial_service/edit", "title", "票据贴现", "content", "银行承兑汇票");
        EconomicServiceActivity a = start(EconomicServiceActivity.class, null);
        View list = a.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(list).contains("票据贴现"));
        failedPageIsAskedAgain(a, list);
    }

    @Test
    public void j53_aFailedRefreshLeavesNoOldEntryBehindARow() {
        // The loop adds 21 services, one more than a page of 20, so the list ends in a load-more
        // footer.
        signIn(LAWYER);
        for (int i = 1; i <= 21; i++) {
            call(LAWYER, "financial_service/edit", "title", "服务" + i, "content", "内容" + i);
        }
        EconomicServiceActivity a = start(EconomicServiceActivity.class, null);
        View list = a.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(list).contains("服务21"));
        RecyclerView rv = find(list, RecyclerView.class);
        // Showing the footer schedules the page 2 request.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1); // the footer shows: page 2 is asked for in 500 ms
        texts(list);
        // Runs the work already queued but not the request scheduled 500 ms ahead, which stays
        // pending through the failed refresh.
        shadowOf(Looper.getMainLooper()).idle();
        serverDown(true);
        // With the server down, the refresh posted here fails before the pending page 2 request
        // runs.
        EventBus.getDefault().post(new AddEconomicEvent()); // a refresh of page 1 fails first
        // The failed refresh clears the rows from page 1.
        waitFor(() -> !busy() && !texts(list).contains("服务21"));
        serverDown(false);
        // With the server back, the delayed request now runs and loads rows again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> !busy() && texts(list).contains("服务1"));
        clickText(list, "服务1");
        // The tapped row must open the entry it shows: the service created first,
        // mine(...).get(0), reached through the detail intent's id.
        assertEquals(s(mine("fin", LAWYER).get(0), "id"), next(a, EcnomoicDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void j54_viewAndReviewFinanceService() {
        signIn("13700000001");
        // The service is seeded with one image so the detail's photo grid has something to open.
        call("13700000001", "financial_service/edit", "title", "融资租赁", "content", "设备融资方案", "image_path", "/uploads/seed/s1.png");
        EconomicServiceActivity list = start(EconomicServiceActivity.class, null);
        View rowsView = list.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(rowsView).contains("融资租赁"));
        clickText(rowsView, "融资租赁");
        EcnomoicDetailActivity a = startNext(list, EcnomoicDetailActivity.class);
        JsonObject fin = mine("fin", "13700000001").get(0);
        waitFor(() -> texts(a.findViewById(android.R.id.content)).contains("设备融资方案") && !busy());
        // The title and the service number are checked against the stored row.
        assertEquals("金融服务详情|" + s(fin, "financial_service_number"), text(a, R.id.tv_title) + "|" + text(a, R.id.tv_no));
        clickText(a.findViewById(R.id.easyrecycleview), null);
        // A single image shows the viewer counter as 1/1.
        assertTrue(dialogText().contains("1/1"));
        click(a, R.id.tl_choose_score);
        // Option index 1 in the score picker shows 满意 and is stored as review category 2.
        pick(1);
        assertEquals("满意", text(a, R.id.tv_score));
        type(a, R.id.et_comment, "办理迅速");
        click(a, R.id.tv_add);
        // The review is finished once the service's review_status turns 1.
        waitFor(() -> "1".equals(s(fin, "review_status")));
        assertEquals("2|办理迅速|评价成功", s(fin, "review_category_id") + "|" + s(fin, "review") + "|" + message());
    }

    @Test
    public void j55_addFinanceServiceWithPhotos() throws Exception {
        signIn("13800000001");
        EconomicServiceActivity list = start(EconomicServiceActivity.class, null);
        click(list, R.id.tv_add);
        AddEconomicActivity a = startNext(list, AddEconomicActivity.class);
        assertEquals("添加金融服务", text(a, R.id.tv_title));
        click(a, R.id.tv_add);
        // A form without a title is refused by toast before any upload.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_dsr_name, "上市辅导");
        type(a, R.id.et_des, "股改与上市规划");
        click(a, R.id.iv_add_des);
        pick(a, png("fin.png"));
        click(a, R.id.tv_add);
        waitFor(() -> mine("fin", "13800000001").size() == 1);
        JsonObject fin = mine("fin", "13800000001").get(0);
        assertEquals("上市辅导|股改与上市规划|提交成功", s(fin, "title") + "|" + s(fin, "content") + "|" + message());
        // The uploaded image is stored under a new file name in /uploads, not the local name.
        assertTrue(s(fin, "image_path").matches("/uploads/\\w+\\.\\w+"));
        View rowsView = list.findViewById(R.id.easyrecycleview);
        // The list under the form refreshes to show the new service.
        waitFor(() -> texts(rowsView).contains("上市辅导"));
    }

    @Test
    public void j56_readFinanceNews() {
        signIn("13800000002");
        EconomicServiceActivity list = start(EconomicServiceActivity.class, null);
        click(list, R.id.tv_right);
        EcnoMsgActivity a = startNext(list, EcnoMsgActivity.class);
        View news = a.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(news).contains("企业所得税汇算清缴提醒"));
        // Only the finance news category is listed; an item from another category must not appear.
        assertFalse(texts(news).contains("劳动仲裁流程一览"));
        clickText(news, "企业所得税汇算清缴提醒");
        Intent web = shadowOf(a).getNextStartedActivity();
        // A news item opens the web view screen with its title and a page URL on the server base.
        assertEquals("com.ellemex.yes.ui.home.WebviewActivity", web.getComponent().getClassName());
        assertEquals("消息详情", web.getStringExtra("title"));
        assertEquals(server.baseUrl() + "page/cms/4", web.getStringExtra("url"));
    }

    @Test
    public void j56_theNewsListEndAsksNoMore() {
        signIn("13800000002");
        EcnoMsgActivity a = start(EcnoMsgActivity.class, null);
        View news = a.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(news).contains("企业所得税汇算清缴提醒"));
        // After 500 ms the load-more request for page 2 runs and comes back empty.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // page 2 is empty
        // An empty page ends the list with the 没有更多了 footer.
        waitFor(() -> !busy() && texts(news).contains("没有更多了"));
        scrollDown(news); // past the end of the list nothing more is asked for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The screen's page field stays at 2, so scrolling past the end asked for no page 3.
        assertEquals(2, intField(a, "page"));
    }

    // ------------------------------------------------------------ receptions

    @Test
    public void j67_listAndDeleteReceptions() {
        signIn("13700000002");
        recep("13700000002", "周一");
        recep("13700000002", "吴二");
        // The account may already own receptions, so counts are taken relative to this starting
        // size.
        int before = mine("recep", "13700000002").size();
        ReceptionManagerActivity a = start(ReceptionManagerActivity.class, null);
        assertEquals("接待管理", text(a, R.id.tv_title));
        View list = a.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(list).contains("周一") && texts(list).contains("吴二"));
        // The row shows the number of the reception created last.
        assertTrue(texts(list).contains("接待编号：" + s(mine("recep", "13700000002").get(before - 1), "recep_number")));
        // Tapping the first delete found removes the reception added second; the other stays.
        clickText(list, "删除");
        waitFor(() -> !texts(list).contains("吴二"));
        assertEquals(before - 1, mine("recep", "13700000002").size());
        assertTrue(texts(list).contains("周一"));
    }

    @Test
    public void j67_receptionsPastTwentyLoadPageByPage() {
        signIn("13700000001");
        // Adds receptions until there are at least 21, more than one page of 20.
        while (mine("recep", "13700000001").size() < 21) {
            recep("13700000001", "分页");
        }
        ReceptionManagerActivity a = start(ReceptionManagerActivity.class, null);
        View list = a.findViewById(R.id.easyrecycleview);
        morePages(list, mine("recep", "13700000001").size());
        // After the failed page 3 the screen's page field stays at 2.
        assertEquals(2, intField(a, "page"));
    }

    @Test
    public void j68_addAndEditReceptionWithBothPhotoGrids() throws Exception {
        signIn("13700000001");
        ReceptionManagerActivity list = start(ReceptionManagerActivity.class, null);
        click(list, R.id.tv_add);
        AddOrEditReceptionActivity a = startNext(list, AddOrEditReceptionActivity.class);
        assertEquals("添加", text(a, R.id.tv_title));
        type(a, R.id.et_dsr_name, "郑三");
        type(a, R.id.et_age, "35");
        type(a, R.id.et_phone, "13500000003");
        click(a, R.id.tv_add);
        // Consultation type is checked after name, age and phone, so it is the first missing field
        // reported.
        assertEquals("请选择咨询方式", ShadowToast.getTextOfLatestToast());
        click(a, R.id.tl_choose_type);
        // Option index 3 in the type picker is shown as 到访 and stored as type 4.
        pick(3);
        type(a, R.id.et_des, "劳动合同纠纷");
        type(a, R.id.et_supply, "补发工资");
        pickTime(a.findViewById(R.id.tl_choose_time));
        // One photo goes into each of the two grids, stored as image_path and data_image_path.
        click(a, R.id.iv_add_photo);
        pick(a, png("recep1.png"));
        click(a, R.id.iv_add_des);
        pick(a, png("recep2.png"));
        click(a, R.id.tv_add);
        waitFor(() -> !rows("recep", "litigant_real_name", "郑三").isEmpty());
        JsonObject r = rows("recep", "litigant_real_name", "郑三").get(0);
        // The picked time is stored with seconds set to 00.
        assertEquals("郑三|35|13500000003|4|劳动合同纠纷|补发工资|2024-05-01 09:30:00|保存成功", s(r, "litigant_real_name") + "|" + s(r, "age")
                + "|" + s(r, "phone") + "|" + s(r, "type") + "|" + s(r, "resume") + "|" + s(r, "pursue") + "|" + s(r, "recep_time") + "|" + message());
        String photo = s(r, "image_path"), data = s(r, "data_image_path");
        assertTrue(photo.matches("/uploads/\\w+\\.\\w+") && data.matches("/uploads/\\w+\\.\\w+"));
        View rowsView = list.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(rowsView).contains("郑三"));

        // The edit button opens the form prefilled from the stored reception, type label and time
        // included.
        clickText(rowsView, "编辑");
        AddOrEditReceptionActivity edit = startNext(list, AddOrEditReceptionActivity.class);
        waitFor(() -> "郑三".equals(text(edit, R.id.et_dsr_name)) && !busy());
        assertEquals("编辑|到访|2024-05-01 09:30:00", text(edit, R.id.tv_title) + "|" + text(edit, R.id.tv_type) + "|" + text(edit, R.id.tv_time));
        type(edit, R.id.et_phone, "13500000004");
        // The row count before saving, so the check after it shows the edit added no new
        // reception.
        int count = server.store().table("recep").size();
        click(edit, R.id.tv_add);
        waitFor(() -> "13500000004".equals(s(r, "phone")));
        // Saving an edit without touching the photos keeps both stored paths unchanged.
        assertEquals(photo + "|" + data, s(r, "image_path") + "|" + s(r, "data_image_path"));
        assertEquals(count, server.store().table("recep").size());
    }

    @Test
    public void j68_aRecycledPhotoSlotShowsItsImageAgain() {
        signIn("13700000001");
        ReceptionManagerActivity list = start(ReceptionManagerActivity.class, null);
        click(list, R.id.tv_add);
        AddOrEditReceptionActivity a = startNext(list, AddOrEditReceptionActivity.class);
        // Both photo grids are checked with seven slots, positions 0 to 6.
        assertTrue(recycledSlotShowsImage(a.findViewById(R.id.easyrecycleview_img), 6));
        assertTrue(recycledSlotShowsImage(a.findViewById(R.id.easyrecycleview_des), 6));
    }

    @Test
    public void j69_viewReception() {
        signIn("13700000002");
        recep("13700000002", "冯四");
        ReceptionManagerActivity list = start(ReceptionManagerActivity.class, null);
        View rowsView = list.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(rowsView).contains("冯四"));
        clickText(rowsView, "冯四");
        ReceptionDetailActivity a = startNext(list, ReceptionDetailActivity.class);
        assertEquals("详情", text(a, R.id.tv_title));
        waitFor(() -> "冯四".equals(text(a, R.id.et_dsr_name)) && !busy());
        // Stored type 1 from the recep helper shows as 电话; the other fields are the helper's fixed
        // values.
        assertEquals("电话|45|13500000005|合同纠纷|2024-04-01 10:00:00", text(a, R.id.tv_type) + "|" + text(a, R.id.et_age) + "|"
                + text(a, R.id.et_phone) + "|" + text(a, R.id.et_des) + "|" + text(a, R.id.tv_time));
        clickText(a.findViewById(R.id.easyrecycleview_des), null);
        // The description grid holds the helper's one photo, so the viewer reads 1/1.
        assertTrue(dialogText().contains("1/1"));
    }

    @Test
    public void j70_listViewAndDeleteFollowUps() {
        signIn("13700000002");
        String id = recep("13700000002", "陈五");
        // Two follow-ups for the same reception, the first with a photo and a next visit time, the
        // second with neither.
        call("13700000002", "adviser/recep_visit_edit", "recep_id", id, "real_name", "陈五", "visit_time", "2024-04-02 10:00:00",
                "next_visit_time", "2024-04-09 10:00:00", "resume", "首次回访", "image_path", "/uploads/seed/s3.png");
        call("13700000002", "adviser/recep_visit_edit", "recep_id", id, "real_name", "陈五", "visit_time", "2024-04-10 10:00:00",
                "next_visit_time", "", "resume", "二次回访");
        ReceptionDetailActivity detail = start(ReceptionDetailActivity.class, new Intent().putExtra("id", id));
        click(detail, R.id.tv_recode);
        ReceptionRecordeActivity a = startNext(detail, ReceptionRecordeActivity.class);
        View list = a.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(list).contains("首次回访") && texts(list).contains("二次回访"));
        clickText(list, "首次回访");
        ReceiveReocrdDetailActivity view = startNext(a, ReceiveReocrdDetailActivity.class);
        // Opening a follow-up shows its visit person, both times and summary.
        assertEquals("跟进详情|陈五|2024-04-02 10:00:00|2024-04-09 10:00:00|首次回访", text(view, R.id.tv_title) + "|"
                + text(view, R.id.tv_hfr_name) + "|" + text(view, R.id.tv_time) + "|" + text(view, R.id.tv_next_time) + "|" + text(view, R.id.et_des));
        // Back on the list, the first delete found removes the second follow-up; one stays stored
        // for this reception.
        clickText(list, "删除");
        waitFor(() -> !texts(list).contains("二次回访"));
        assertEquals(1, server.store().table("visit").stream().filter(v -> id.equals(s(v, "recep_id"))).count());
    }

    @Test
    public void j70_followUpsPastTwentyLoadPageByPage() {
        signIn("13700000002");
        String id = recep("13700000002", "孙七");
        // 21 follow-ups, one more than a page of 20, so the list pages.
        for (int i = 0; i < 21; i++) {
            call("13700000002", "adviser/recep_visit_edit", "recep_id", id, "real_name", "孙七", "visit_time", "2024-04-02 10:00:00",
                    "next_visit_time", "", "resume", "回访" + i);
        }
        ReceptionRecordeActivity a = start(ReceptionRecordeActivity.class, new Intent().putExtra("id", id));
        morePages(a.findViewById(R.id.easyrecycleview), 21);
        assertEquals(2, intField(a, "page"));
    }

    @Test
    public void j71_addAndEditFollowUp() throws Exception {
        signIn("13700000001");
        String id = recep("13700000001", "褚六");
        ReceptionDetailActivity detail = start(ReceptionDetailActivity.class, new Intent().putExtra("id", id));
        click(detail, R.id.tv_create);
        AddOrEditReceptionRecordActivity a = startNext(detail, AddOrEditReceptionRecordActivity.class);
        assertEquals("添加跟进", text(a, R.id.tv_title));
        click(a, R.id.tv_add);
        assertEquals("请完善信息", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_dsr_name, "褚六");
        // Both time rows are picked; the checks read only visit_time.
        pickTime(a.findViewById(R.id.tl_choose_time1));
        pickTime(a.findViewById(R.id.tl_choose_time));
        type(a, R.id.et_suggest, "电话回访");
        click(a, R.id.iv_add_photo);
        pick(a, png("visit.png"));
        click(a, R.id.tv_add);
        waitFor(() -> rows("visit", "recep_id", id).size() == 1);
        JsonObject v = rows("visit", "recep_id", id).get(0);
        // An empty form is refused first; once filled, the saved follow-up holds the typed name,
        // picked time and summary.
        assertEquals("褚六|2024-05-01 09:30:00|电话回访|保存成功", s(v, "real_name") + "|" + s(v, "visit_time") + "|" + s(v, "resume") + "|" + message());
        assertTrue(s(v, "image_path").startsWith("/uploads/"));

        // The list is opened directly with the reception id, the same extra the detail screen
        // passes on.
        ReceptionRecordeActivity list = start(ReceptionRecordeActivity.class, new Intent().putExtra("id", id));
        View rowsView = list.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(rowsView).contains("电话回访"));
        clickText(rowsView, "编辑");
        AddOrEditReceptionRecordActivity edit = startNext(list, AddOrEditReceptionRecordActivity.class);
        assertEquals("编辑跟进|褚六|电话回访", text(edit, R.id.tv_title) + "|" + text(edit, R.id.et_dsr_name) + "|" + text(edit, R.id.et_suggest));
        String photo = s(v, "image_path");
        type(edit, R.id.et_suggest, "上门回访");
        click(edit, R.id.tv_add);
        waitFor(() -> "上门回访".equals(s(v, "resume")));
        // Editing only the summary keeps the stored photo and the single row.
        assertEquals(photo, s(v, "image_path"));
        assertEquals(1, rows("visit", "recep_id", id).size());
        waitFor(() -> texts(rowsView).contains("上门回访"));
    }

    // ------------------------------------------------------------ helpers

    /**
     * On a list whose first page of 20 rows is followed by a load-more footer, the end of the list
     * asks for page 2 (total rows in all); then a page that fails leaves the list at page 2.
     */
    private static void morePages(View list, int total) {
        // The adapter counts the load-more footer as an item, so a first page of 20 rows shows 21.
        RecyclerView rv = find(list, RecyclerView.class);
        waitFor(() -> rv.getAdapter().getItemCount() == 21);
        toEnd(rv);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Rescrolls on each poll until every row plus the footer is counted; with total 21 that is
        // 22 items.
        waitFor(() -> toEnd(rv) && rv.getAdapter().getItemCount() == total + 1);
        serverDown(true);
        // With the server down, the next load-more request fails.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // page 3 fails
        // The failure shows as the count dropping from total plus one to total.
        waitFor(() -> rv.getAdapter().getItemCount() == total);
        serverDown(false);
    }

    /** Shows the end of the list, as a finger would scroll it there. */
    private static boolean toEnd(RecyclerView rv) {
        // Scrolling alone sets the position; the texts call after it walks the views at the end,
        // as the scroll would show them.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        texts(rv);
        // Always true, so it can sit inside a waitFor condition and rescroll on every poll.
        return true;
    }

    /** Starts the screen that from just opened, with the intent it used. */
    private <T extends Activity> T startNext(Activity from, Class<T> cls) {
        // next gives the intent from used for cls, and start opens the screen with it, so the new
        // screen gets the same extras.
        return start(cls, next(from, cls));
    }

    /** Binds one holder of the photo grid to slot last, then to slot 0, as a recycled cell is; whether its image shows. */
    @SuppressWarnings("unchecked")
    private static boolean recycledSlotShowsImage(View grid, int last) {
        RecyclerView rv = find(grid, RecyclerView.class);
        RecyclerArrayAdapter<String> adapter = (RecyclerArrayAdapter<String>) rv.getAdapter();
        // Adds last + 1 empty entries so that positions 0 to last all exist; with last 6 that is
        // seven entries.
        for (int i = 0; i <= last; i++) {
            adapter.add("");
        }
        // One holder, made with view type 0 and bound twice below, stands in for a recycled cell.
        BaseViewHolder holder = adapter.onCreateViewHolder(rv, 0);
        adapter.onBindViewHolder(holder, last);
        // Binding slot 0 after slot last must bring the image view back to visible, whatever the
        // bind at last did to it.
        adapter.onBindViewHolder(holder, 0);
        return holder.itemView.findViewById(R.id.suggest_item_image).getVisibility() == View.VISIBLE;
    }

    /** Answers the image picker that screen opened with one image, as the system picker would. */
    private void pick(Activity screen, File image) {
        PickerActivity picker = startNext(screen, PickerActivity.class);
        // The picker screen itself launches a GET_CONTENT request for result, which the test
        // answers.
        Intent get = shadowOf(picker).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        // Returns the file as the chosen item's Uri with RESULT_OK, as the system picker would.
        shadowOf(picker).receiveResult(get, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        // Done when the picker is closing and the upload or other background work has stopped.
        waitFor(() -> picker.isFinishing() && !busy());
    }

    private static File png(String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A 16 by 16 bitmap compressed to PNG gives a small real image file; PNG ignores the
            // quality value of 100.
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    /** Fills the local city table as MainActivity does at start. */
    private static void loadCities() {
        // Calls the store directly with empty params and files, not over HTTP, and reads the city
        // list from the reply's data.
        JsonObject reply = server.store().call("common/area", new HashMap<String, String>(), new HashMap<String, byte[]>(), server.baseUrl());
        List<City> cities = new Gson().fromJson(reply.get("data"), new TypeToken<List<City>>() {
        }.getType());
        // The table is cleared before inserting, so repeated calls leave no duplicate cities.
        MyApplication.getInstances().getDaoSession().getCityDao().deleteAll();
        MyApplication.getInstances().getDaoSession().getCityDao().insertInTx(cities);
    }

    /** A reception of mobile's with one photo in each grid; returns its id. */
    private static String recep(String mobile, String name) {
        // Type 1 and the other fixed values are what j69 expects to see on the detail screen.
        call(mobile, "adviser/recep_edit", "litigant_real_name", name, "age", "45", "phone", "13500000005", "type", "1",
                "resume", "合同纠纷", "recep_time", "2024-04-01 10:00:00", "image_path", "/uploads/seed/s1.png",
                "data_image_path", "/uploads/seed/s2.png");
        List<JsonObject> mine = mine("recep", mobile);
        // The row owned by mobile that comes last in the table is taken as the one just created,
        // and its id is returned.
        return s(mine.get(mine.size() - 1), "id");
    }

    /** The rows of table whose key is value. */
    private static List<JsonObject> rows(String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : server.store().table(table)) {
            // Compares as strings through s, so a numeric or string field both match value.
            if (value.equals(s(o, key))) {
                out.add(o);
            }
        }
        return out;
    }

    private static List<JsonObject> mine(String table, String mobile) {
        // A user's rows are those whose user_id equals the account's id.
        return rows(table, "user_id", s(account(mobile), "id"));
    }

    /** Taps the time row and picks 2024-05-01 09:30 in the date and time dialogs. */
    private static void pickTime(View row) {
        row.performClick();
        DatePickerDialog date = (DatePickerDialog) dialog();
        // DatePicker months start at 0, so the 4 here is the fifth month.
        date.updateDate(2024, 4, 1);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TimePickerDialog time = (TimePickerDialog) dialog();
        time.updateTime(9, 30);
        // Confirming the time dialog completes the pick; the row then shows the chosen date and
        // time.
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        dialog();
    }
}
