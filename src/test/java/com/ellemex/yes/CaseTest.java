/*
 * Tests the case screens against the test server: lists by status, detail, steps, parties,
 * communication records, courts, classic cases and case orders. Each test seeds its own case
 * through newCase and server calls, signs in as the role under test, and drives the screen through
 * clicks and pickers. It then checks both the texts shown and the rows in server.store(). Forms
 * are usually tested twice, once as add and once as edit. The edit screen is opened with the id of
 * the row just stored, and the same stored JsonObject is then polled for the change. Screens a tap
 * starts are read back with next(...) and, when the flow continues, built with start(...).
 */
package com.ellemex.yes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.models.City;
import com.ellemex.yes.models.MyCaseModle;
import com.ellemex.yes.models.home.PreDetailModel;
import com.ellemex.yes.ui.home.AddCaseActivity;
import com.ellemex.yes.ui.home.AddCourtActivity;
import com.ellemex.yes.ui.home.AddOrEditPartyActivity;
import com.ellemex.yes.ui.home.CaseActivity;
import com.ellemex.yes.ui.home.CaseDetailActivity;
import com.ellemex.yes.ui.home.CaseStepActivity;
import com.ellemex.yes.ui.home.ClassicActivity;
import com.ellemex.yes.ui.home.CourtDetailActivity;
import com.ellemex.yes.ui.home.CourtListActivity;
import com.ellemex.yes.ui.home.MyCaseFragment;
import com.ellemex.yes.ui.home.NextStepActivity;
import com.ellemex.yes.ui.home.PartyListActivity;
import com.ellemex.yes.ui.mine.AddOrEditChatRecordActivity;
import com.ellemex.yes.ui.mine.ChatRecordActivity;
import com.ellemex.yes.ui.mine.ChooseClassicCaseActivity;
import com.ellemex.yes.ui.mine.MyCaseOrderActivity;
import com.ellemex.yes.ui.mine.MyClassicCaseListActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jude.easyrecyclerview.adapter.BaseViewHolder;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** J37-J50, J66, J79: cases, their steps, parties, communication records and courts, classic cases. */
public class CaseTest extends AppTest {

    @Test
    public void j37_casesByStatusInThreeTabs() {
        // Two cases for the same client: one gets a hearing, so it shows under the hearing tab,
        // and the other is closed.
        String ongoing = newCase(CLIENT), finished = newCase(CLIENT);
        call(LAWYER, "court/edit", "law_case_id", ongoing, "court_name", "第一法庭", "open_time", "2030-05-06 09:30");
        call(LAWYER, "law_case/close", "id", finished);
        signIn(CLIENT);
        CaseActivity a = start(CaseActivity.class, null);
        List<String> tabs = texts(a.findViewById(R.id.slidingTabLayout));
        // The middle tab's title starts with a space, so it is matched exactly, space included,
        // here and wherever that tab is clicked.
        assertEquals(Arrays.asList("待开庭", " 进行中", "已完结"), tabs);
        View pager = a.findViewById(R.id.viewPager);
        // Waits for the hearing's court name and time, the lawyer's name and the 已完结 status
        // together, all read from the views inside the pager.
        waitFor(() -> texts(pager).containsAll(Arrays.asList("法庭名称：第一法庭", "2030-05-06 09:30", "王明", "已完结")));
        clickText(a.findViewById(R.id.slidingTabLayout), " 进行中");
        waitFor(() -> texts(pager).contains("进行中"));
        clickRow(pager, "已完结");
        // Tapping the closed case's row must open that case's detail with its id.
        assertEquals(finished, next(a, CaseDetailActivity.class).getStringExtra("id"));
        // A client may add a case from here (a lawyer or adviser may not).
        a.findViewById(R.id.tv_right).performClick();
        // Only the check inside next(...) on which screen was started matters here, so its intent
        // is not kept.
        next(a, AddCaseActivity.class);
    }

    @Test
    public void j37_ongoingCasesAskAFailedPageAgainAndLoadAgainInARebuiltView() {
        newCase("13800000002"); // a client with a few cases: the list's end is on the screen
        signIn("13800000002");
        CaseActivity a = start(CaseActivity.class, null);
        clickText(a.findViewById(R.id.slidingTabLayout), " 进行中");
        MyCaseFragment f = null;
        // Keeps the last MyCaseFragment among the attached fragments; if there were none, f stays
        // null and the next step fails with a NullPointerException.
        for (Fragment x : a.getSupportFragmentManager().getFragments()) {
            f = x instanceof MyCaseFragment ? (MyCaseFragment) x : f;
        }
        View list = f.getView().findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(list).contains("进行中"));
        // Runs the shared check on this fragment's list, as the court and classic-case lists do
        // further down.
        failedPageIsAskedAgain(f, list);
        // The pager drops the fragment's view and builds it again: the new list loads too.
        a.getSupportFragmentManager().beginTransaction().detach(f).commitNow();
        a.getSupportFragmentManager().beginTransaction().attach(f).commitNow();
        View rebuilt = f.getView().findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(rebuilt).contains("进行中"));
    }

    @Test
    public void j38_createCaseFromAnAdvisersAppointment() {
        // appoint/create answers with a data array whose first element holds the new
        // appointment_id.
        String appoint = call(CLIENT, "appoint/create", "true_name", "张三", "mobile", CLIENT, "remark", "合同问题", "lawyer_id", "3")
                .getAsJsonArray("data").get(0).getAsJsonObject().get("appoint_id").getAsString();
        // Arranging sets lawyer 3 (王明) and the content, which the add-case screen is expected to
        // fill in from the model.
        call(ADVISER, "appoint/execute", "id", appoint, "server_id", "1", "lawyer_user_id", "3", "begin_time", "2030-01-02 10:00",
                "time_long", "2", "fee", "500", "content", "合同纠纷面谈");
        JsonObject detail = call(ADVISER, "appoint/detail", "id", appoint).getAsJsonArray("data").get(0).getAsJsonObject();
        signIn(ADVISER);
        // The adviser's add-case screen gets both the appointment id and the appointment detail,
        // parsed with Gson into PreDetailModel and passed as a Serializable extra.
        Intent intent = new Intent().putExtra("id", appoint).putExtra("model", new Gson().fromJson(detail, PreDetailModel.class));
        AddCaseActivity a = start(AddCaseActivity.class, intent);
        assertEquals("王明", text(a, R.id.tv_ls));
        assertEquals("合同纠纷面谈", text(a, R.id.et_des));
        idle();
        a.findViewById(R.id.rl_wtr).performClick();
        // Choosing the first entry of the client picker fills in 张三, the name the appointment was
        // booked under.
        pick(0);
        assertEquals("张三", text(a, R.id.tv_wtr));
        ((TextView) a.findViewById(R.id.et_money)).setText("800元");
        // Counts the case rows first, so that waiting for exactly one more row tells the new case
        // apart from rows left by other calls.
        int before = server.store().table("case").size();
        a.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> server.store().table("case").size() == before + 1);
        JsonObject c = last("case");
        // The joined fields are user, lawyer, adviser, service, fee and content. For example,
        // 1|3|6|1 means client 1, lawyer 3, the signed-in adviser 6 and service 1.
        assertEquals("1|3|6|1|800.00|合同纠纷面谈", String.join("|", s(c, "user_id"), s(c, "lawyer_user_id"),
                s(c, "adviser_user_id"), s(c, "server_id"), s(c, "fee"), s(c, "content")));
        waitFor(() -> texts(dialogView()).contains("创建成功"));
    }

    @Test
    public void j38_aCaseTakesNoMoreThanSixPhotos() throws Exception {
        signIn(CLIENT);
        AddCaseActivity a = start(AddCaseActivity.class, null);
        idle();
        // Same check as the step screen's photo limit, with 5 here against 3 there; the helper
        // must report 1 in both.
        assertEquals(1, slotAfterFailedUpload(a, R.id.easyrecycleview_img, 5));
    }

    @Test
    public void j39_viewCase() {
        String id = newCase(CLIENT);
        // Executing step 1 with log_status 1 adds a case_log row, which the detail shows as the
        // step 接受委托 with the case 进行中.
        call(LAWYER, "law_case/execute", "law_case_id", id, "step_id", "1", "log_status", "1");
        signIn(LAWYER);
        CaseDetailActivity a = start(CaseDetailActivity.class, new Intent().putExtra("id", id));
        waitFor(() -> texts(a.getWindow().getDecorView()).containsAll(Arrays.asList("服务类型：合同纠纷", "律师：王明", "进行中", "接受委托")));
        // A lawyer sees the bottom bar and the close button but no pay button; a client sees the
        // reverse, as the end of this test checks.
        assertTrue(visible(a, R.id.ll_bottom) && visible(a, R.id.tv_submit) && !visible(a, R.id.tv_pay));
        clickRow(a.findViewById(R.id.easyrecycleview), "接受委托");
        Intent step = next(a, CaseStepActivity.class);
        assertEquals(id, step.getStringExtra("case_id"));
        // The step screen is opened with the newest case_log id as "id" and the case as "case_id".
        assertEquals(last("case_log").get("id").getAsString(), step.getStringExtra("id"));
        // The bottom bar and the record rows open the case's other screens (one tap per frame).
        Object[][] opens = {{R.id.tv_look, PartyListActivity.class, "id"}, {R.id.tv_next, NextStepActivity.class, "case_id"},
                {R.id.tv_chat_record, ChatRecordActivity.class, "law_case_id"}, {R.id.tv_right_list, CourtListActivity.class, "law_case_id"}};
        // Each entry holds a view id, the screen it must open and the extra name under which that
        // screen receives the case id.
        for (Object[] o : opens) {
            a.findViewById((Integer) o[0]).performClick();
            // A condition that is always true just lets queued work run once before the started
            // intent is read.
            waitFor(() -> true);
            assertEquals(id, next(a, (Class<?>) o[1]).getStringExtra((String) o[2]));
        }

        signIn(CLIENT);
        CaseDetailActivity b = start(CaseDetailActivity.class, new Intent().putExtra("id", id));
        // The client's detail is ready once the pay button shows, and the lawyer-only bar must
        // then be hidden.
        waitFor(() -> visible(b, R.id.tv_pay));
        assertFalse(visible(b, R.id.ll_bottom));
    }

    @Test
    public void j40_viewCaseStep() {
        String id = newCase(CLIENT);
        // Step 2 with log_status 2 and content shows as 收集证据, 已完成 and 证据已交 on the step screen.
        call(LAWYER, "law_case/execute", "law_case_id", id, "step_id", "2", "log_status", "2", "content", "证据已交");
        String log = last("case_log").get("id").getAsString();
        signIn(LAWYER);
        CaseStepActivity a = start(CaseStepActivity.class, new Intent().putExtra("id", log).putExtra("case_id", id));
        waitFor(() -> texts(a.getWindow().getDecorView()).containsAll(Arrays.asList("步骤详情", "收集证据", "已完成", "证据已交", "编辑")));
        a.findViewById(R.id.tv_right).performClick();
        Intent edit = next(a, NextStepActivity.class);
        // Editing from the step screen passes on both the log id and the case id, joined here so
        // that one assertion covers both.
        assertEquals(log + "|" + id, edit.getStringExtra("id") + "|" + edit.getStringExtra("case_id"));
    }

    @Test
    public void j41_addAndEditCaseStep() {
        String id = newCase(CLIENT);
        signIn(LAWYER);
        NextStepActivity a = start(NextStepActivity.class, new Intent().putExtra("case_id", id));
        // With no "id" extra the form is in add mode, which the title shows.
        assertEquals("添加步骤", text(a, R.id.tv_title));
        idle();
        a.findViewById(R.id.rl_next_step).performClick();
        // Step option 2 is 立案 and state option 0 is log_status 1, as the stored row asserted below
        // shows.
        pick(2);
        a.findViewById(R.id.rl_next_state).performClick();
        pick(0);
        ((TextView) a.findViewById(R.id.et_content)).setText("已立案");
        a.findViewById(R.id.tv_submit).performClick();
        // Waits for a case_log row of this very case, because last("case_log") could still be a
        // row from another case until the request lands.
        waitFor(() -> last("case_log") != null && id.equals(s(last("case_log"), "law_case_id")));
        JsonObject log = last("case_log");
        assertEquals("立案|1|已立案", s(log, "step_name") + "|" + s(log, "log_status") + "|" + s(log, "content"));

        // Passing the stored log's id switches the same screen to edit mode and makes it load the
        // saved content.
        NextStepActivity b = start(NextStepActivity.class, new Intent().putExtra("id", s(log, "id")).putExtra("case_id", id));
        assertEquals("编辑步骤", text(b, R.id.tv_title));
        waitFor(() -> "已立案".equals(text(b, R.id.et_content)));
        b.findViewById(R.id.rl_next_state).performClick();
        // State option 1 changes log_status from 1 to 2.
        pick(1);
        ((TextView) b.findViewById(R.id.et_content)).setText("立案完成");
        b.findViewById(R.id.tv_submit).performClick();
        // Polls the same JsonObject taken from the store earlier, which the test relies on being
        // updated in place by the edit.
        waitFor(() -> "2".equals(s(log, "log_status")));
        assertEquals("立案完成", s(log, "content"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void j41_aRecycledPhotoSlotShowsItsImageAgain() {
        String id = newCase(CLIENT);
        signIn(LAWYER);
        NextStepActivity a = start(NextStepActivity.class, new Intent().putExtra("case_id", id));
        idle();
        RecyclerView rv = find(a.findViewById(R.id.easyrecycleview), RecyclerView.class);
        RecyclerArrayAdapter<String> adapter = (RecyclerArrayAdapter<String>) rv.getAdapter();
        // Adds five entries, one more than the four photos, so that position 4 is the slot after
        // them.
        for (int i = 0; i <= 4; i++) {
            adapter.add("");
        }
        BaseViewHolder holder = adapter.onCreateViewHolder(rv, 0);
        adapter.onBindViewHolder(holder, 4); // the slot after the four photos hides the image
        adapter.onBindViewHolder(holder, 0); // the same cell recycled for the first photo
        // The cell was hidden for position 4, so the image must be shown again when the cell is
        // bound to a photo.
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.suggest_item_image).getVisibility());
    }

    @Test
    public void j41_aStepTakesNoMoreThanFourPhotos() throws Exception {
        String id = newCase(CLIENT);
        signIn(LAWYER);
        NextStepActivity a = start(NextStepActivity.class, new Intent().putExtra("case_id", id));
        idle();
        // Called with 3 here against 5 for a case, in line with a four-photo limit against six.
        assertEquals(1, slotAfterFailedUpload(a, R.id.easyrecycleview, 3));
    }

    @Test
    public void j42_closeCase() {
        String id = newCase(CLIENT);
        signIn(LAWYER);
        CaseDetailActivity a = start(CaseDetailActivity.class, new Intent().putExtra("id", id));
        idle();
        a.findViewById(R.id.tv_submit).performClick();
        // Closing asks for confirmation first; the case changes only after 关闭 is chosen in the
        // dialog.
        assertTrue(texts(dialogView()).contains("是否确认关闭案件？"));
        clickDialog("关闭");
        // A closed case is stored with law_case_status "5", and only then does the 案件已完结 dialog
        // follow.
        waitFor(() -> "5".equals(s(last("case"), "law_case_status")));
        waitFor(() -> texts(dialogView()).contains("案件已完结"));
    }

    @Test
    public void j43_listCaseParties() {
        String id = newCase(CLIENT);
        // litigant_type_id 1 is listed as 原告, and the list row shows both the name and that type.
        call(LAWYER, "law_case/add_case_litigant", "law_case_id", id, "litigant_type_id", "1", "name_type", "1", "litigant_name", "甲公司员工");
        signIn(LAWYER);
        PartyListActivity a = start(PartyListActivity.class, new Intent().putExtra("id", id));
        View list = a.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(list).containsAll(Arrays.asList("甲公司员工", "原告")));
        clickText(list, "甲公司员工");
        // The row's tap starts the edit screen asynchronously, so the test waits until an intent
        // is recorded before next(...) reads it.
        waitFor(() -> peekStarted(a) != null);
        Intent edit = next(a, AddOrEditPartyActivity.class);
        assertEquals(id, edit.getStringExtra("case_id"));
        assertEquals(last("litigant").get("id").getAsString(), edit.getStringExtra("id"));
        // The edit screen gets the party itself as a Serializable "model" extra, besides the case
        // and party ids.
        assertNotNull(edit.getSerializableExtra("model"));
    }

    @Test
    public void j44_addAndEditParty() {
        String id = newCase(CLIENT);
        signIn(LAWYER);
        PartyListActivity list = start(PartyListActivity.class, new Intent().putExtra("id", id));
        list.findViewById(R.id.tv_add).performClick();
        AddOrEditPartyActivity a = start(AddOrEditPartyActivity.class, next(list, AddOrEditPartyActivity.class));
        assertEquals("添加当事人", text(a, R.id.tv_title));
        idle();
        a.findViewById(R.id.rl_cate).performClick();
        // Category option 1 stores litigant_type_id 2, and nature option 1 stores name_type 2,
        // shown later as 企业. It also relabels the third field to 法人姓名.
        pick(1);
        a.findViewById(R.id.rl_character).performClick();
        pick(1);
        assertEquals("法人姓名", text(a, R.id.tv_tip3));
        ((TextView) a.findViewById(R.id.et_name)).setText("乙公司");
        ((TextView) a.findViewById(R.id.et_address)).setText("13811112222");
        ((TextView) a.findViewById(R.id.et_card)).setText("王总");
        a.findViewById(R.id.rl_agent).performClick();
        // Agent option 1 stores is_self 0.
        pick(1);
        a.findViewById(R.id.tv_submit).performClick();
        // Waits for a litigant row of this case, so that a row from another case is not read by
        // mistake.
        waitFor(() -> last("litigant") != null && id.equals(s(last("litigant"), "law_case_id")));
        JsonObject row = last("litigant");
        assertEquals("2|2|乙公司|13811112222|王总|0", String.join("|", s(row, "litigant_type_id"), s(row, "name_type"),
                s(row, "litigant_name"), s(row, "litigant_phone"), s(row, "litigant_ex"), s(row, "is_self")));
        View rows = list.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(rows).contains("乙公司"));

        clickText(rows, "乙公司");
        waitFor(() -> peekStarted(list) != null);
        AddOrEditPartyActivity b = start(AddOrEditPartyActivity.class, next(list, AddOrEditPartyActivity.class));
        assertEquals("编辑当事人|乙公司|企业", text(b, R.id.tv_title) + "|" + text(b, R.id.et_name) + "|" + text(b, R.id.tv_character));
        ((TextView) b.findViewById(R.id.et_name)).setText("乙有限公司");
        b.findViewById(R.id.tv_submit).performClick();
        // The stored row is polled in place for the new name, and then the list, which must reload
        // after the edit.
        waitFor(() -> "乙有限公司".equals(s(row, "litigant_name")));
        waitFor(() -> texts(rows).contains("乙有限公司"));
    }

    @Test
    public void j44_idNumberBeforeItsKindWarns() {
        signIn(LAWYER);
        AddOrEditPartyActivity a = start(AddOrEditPartyActivity.class, new Intent().putExtra("case_id", newCase(CLIENT)));
        View card = a.findViewById(R.id.et_card);
        // Focusing the ID field before a nature is chosen shows a toast and disables the field;
        // choosing a nature enables it again with the 证件号 label.
        card.requestFocus();
        assertEquals("请选择性质", ShadowToast.getTextOfLatestToast());
        assertFalse(card.isEnabled());
        idle();
        a.findViewById(R.id.rl_character).performClick();
        pick(0);
        assertTrue(card.isEnabled());
        assertEquals("证件号", text(a, R.id.tv_tip3));
    }

    @Test
    public void j44_theCategoryRowWaitsForTheCategories() {
        signIn(LAWYER);
        String id = newCase(CLIENT);
        // The server is down while the screen loads, so the categories never arrive. The server is
        // brought back before the assertion, and the category text must still be empty.
        serverDown(true);
        AddOrEditPartyActivity a = start(AddOrEditPartyActivity.class, new Intent().putExtra("case_id", id));
        idle();
        a.findViewById(R.id.rl_cate).performClick(); // the categories could not be loaded: nothing opens
        serverDown(false);
        assertEquals("", text(a, R.id.tv_cate));
    }

    @Test
    public void j45_lawyerDeletesParty() {
        String id = newCase(CLIENT);
        call(LAWYER, "law_case/add_case_litigant", "law_case_id", id, "litigant_type_id", "2", "name_type", "1", "litigant_name", "丙");
        signIn(LAWYER);
        PartyListActivity a = start(PartyListActivity.class, new Intent().putExtra("id", id));
        View list = a.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(list).contains("丙"));
        clickText(list, "删除");
        waitFor(() -> !texts(list).contains("丙"));
        // No litigant row of this case may remain in the store after the delete.
        assertFalse(rowsOf("litigant", id));
    }

    @Test
    public void j46_listAndDeleteCommunicationRecords() {
        String id = newCase(CLIENT);
        call(LAWYER, "law_case/add_talk_history", "law_case_id", id, "talk_time", "2030-01-01 10:00", "resume", "电话沟通证据");
        signIn(LAWYER);
        ChatRecordActivity a = start(ChatRecordActivity.class, new Intent().putExtra("law_case_id", id));
        View list = a.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(list).containsAll(Arrays.asList("电话沟通证据", "2030-01-01 10:00")));
        clickText(list, "删除");
        waitFor(() -> !texts(list).contains("电话沟通证据"));
        assertFalse(rowsOf("talk", id));
    }

    @Test
    public void j47_addAndEditCommunicationRecord() {
        String id = newCase(CLIENT);
        signIn(LAWYER);
        ChatRecordActivity list = start(ChatRecordActivity.class, new Intent().putExtra("law_case_id", id));
        list.findViewById(R.id.tv_add).performClick();
        AddOrEditChatRecordActivity a = start(AddOrEditChatRecordActivity.class, next(list, AddOrEditChatRecordActivity.class));
        assertEquals("添加沟通记录", text(a, R.id.tv_title));
        a.findViewById(R.id.tv_submit).performClick();
        // Submitting without a time shows a toast and stores no talk row.
        waitFor(() -> "请选择沟通时间".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(rowsOf("talk", id));
        a.findViewById(R.id.tv_time).performClick();
        pickDateTime();
        String time = text(a, R.id.tv_time);
        // The picked time must be shown as yyyy-MM-dd HH:mm; the same string is expected in the
        // stored talk_time.
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        ((TextView) a.findViewById(R.id.et_content)).setText("当面沟通");
        a.findViewById(R.id.tv_submit).performClick();
        View rows = list.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(rows).contains("当面沟通"));
        JsonObject row = last("talk");
        assertEquals(id + "|" + time, s(row, "law_case_id") + "|" + s(row, "talk_time"));

        // The row's 编辑 opens the edit screen, which must show the saved content and time.
        clickText(rows, "编辑");
        AddOrEditChatRecordActivity b = start(AddOrEditChatRecordActivity.class, next(list, AddOrEditChatRecordActivity.class));
        assertEquals("编辑沟通记录|当面沟通|" + time, text(b, R.id.tv_title) + "|" + text(b, R.id.et_content) + "|" + text(b, R.id.tv_time));
        ((TextView) b.findViewById(R.id.et_content)).setText("当面沟通，已签约");
        b.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> texts(rows).contains("当面沟通，已签约"));
        // The edit updates the resume field of the same stored row.
        assertEquals("当面沟通，已签约", s(row, "resume"));
    }

    @Test
    public void j48_listAndDeleteCourts() {
        String id = newCase(CLIENT);
        call(LAWYER, "court/edit", "law_case_id", id, "court_name", "中院", "open_time", "2030-03-04 09:00");
        signIn(LAWYER);
        CourtListActivity a = start(CourtListActivity.class, new Intent().putExtra("law_case_id", id));
        // A lawyer sees the add button; the end of this test checks that a client does not.
        assertTrue(visible(a, R.id.tv_add));
        View list = a.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(list).containsAll(Arrays.asList("中院", "2030-03-04 09:00", "待开庭")));
        clickText(list, "删除");
        waitFor(() -> !texts(list).contains("中院"));
        assertFalse(rowsOf("court", id));
        // Only a lawyer adds hearings.
        signIn(CLIENT);
        assertFalse(visible(start(CourtListActivity.class, new Intent().putExtra("law_case_id", id)), R.id.tv_add));
    }

    @Test
    public void j48_aFailedPageIsAskedAgainAndTheListEndAsksNoMore() {
        String id = newCase(CLIENT);
        call(LAWYER, "court/edit", "law_case_id", id, "court_name", "中院", "open_time", "2030-03-04 09:00");
        signIn(LAWYER);
        CourtListActivity a = start(CourtListActivity.class, new Intent().putExtra("law_case_id", id));
        View list = a.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(list).contains("中院"));
        // The court list runs the same check as the ongoing-cases tab and the classic-case
        // chooser.
        failedPageIsAskedAgain(a, list);
    }

    @Test
    public void j49_addAndEditCourt() {
        // Seeds the local city table with three rows. The area dialog then offers them level by
        // level, and tapping the first item three times gives "广东省 广州市 天河区".
        MyApplication.getInstances().getDaoSession().getCityDao().insertOrReplaceInTx(Arrays.asList(
                new City(1, "0", "广东省"), new City(2, "1", "广州市"), new City(3, "2", "天河区")));
        String id = newCase(CLIENT);
        signIn(LAWYER);
        CourtListActivity list = start(CourtListActivity.class, new Intent().putExtra("law_case_id", id));
        list.findViewById(R.id.tv_add).performClick();
        AddCourtActivity a = start(AddCourtActivity.class, next(list, AddCourtActivity.class));
        assertEquals("添加法庭", text(a, R.id.tv_title));
        ((TextView) a.findViewById(R.id.et_name)).setText("天河区法院");
        a.findViewById(R.id.tv_area).performClick();
        for (int i = 0; i < 3; i++) {
            ListView levels = find(dialogView(), ListView.class);
            levels.performItemClick(levels.getChildAt(0), 0, 0);
        }
        assertEquals("广东省 广州市 天河区", text(a, R.id.tv_area));
        ((TextView) a.findViewById(R.id.et_address)).setText("天河路1号");
        a.findViewById(R.id.tv_time).performClick();
        pickDateTime();
        a.findViewById(R.id.tv_submit).performClick();
        View rows = list.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(rows).contains("天河区法院"));
        JsonObject court = last("court");
        // The province, district, street address and picked time must all reach the stored court
        // row.
        assertEquals("广东省|天河区|天河路1号|" + text(a, R.id.tv_time), String.join("|", s(court, "court_province"),
                s(court, "court_district"), s(court, "court_address"), s(court, "open_time")));

        // The detail's right button opens the edit form for this court, passing its id and the
        // case id.
        CourtDetailActivity detail = start(CourtDetailActivity.class, new Intent().putExtra("id", s(court, "id")).putExtra("law_case_id", id));
        detail.findViewById(R.id.tv_right).performClick();
        AddCourtActivity b = start(AddCourtActivity.class, next(detail, AddCourtActivity.class));
        assertEquals("编辑法庭", text(b, R.id.tv_title));
        waitFor(() -> "天河路1号".equals(text(b, R.id.et_address)));
        ((TextView) b.findViewById(R.id.et_name)).setText("广州市天河区人民法院");
        b.findViewById(R.id.tv_submit).performClick();
        // After the edit, the detail screen must reload and show the new name, while the stored
        // city stays as first chosen.
        waitFor(() -> texts(detail.getWindow().getDecorView()).contains("法庭名称：广州市天河区人民法院"));
        assertEquals("广州市", s(court, "court_city"));
    }

    @Test
    public void j50_viewCourtAndChangeStatusAndResult() {
        String id = newCase(CLIENT);
        call(LAWYER, "court/edit", "law_case_id", id, "court_name", "高院", "open_time", "2030-07-08 14:00", "note", "带齐材料");
        JsonObject court = last("court");
        signIn(CLIENT);
        // Without a law_case_id extra and signed in as a client, the detail hides its bottom bar
        // of actions.
        CourtDetailActivity c = start(CourtDetailActivity.class, new Intent().putExtra("id", s(court, "id")));
        waitFor(() -> texts(c.getWindow().getDecorView()).contains("法庭名称：高院"));
        assertFalse(visible(c, R.id.ll_bottom));
        signIn(LAWYER);
        CourtDetailActivity a = start(CourtDetailActivity.class, new Intent().putExtra("id", s(court, "id")).putExtra("law_case_id", id));
        View root = a.getWindow().getDecorView();
        waitFor(() -> texts(root).containsAll(Arrays.asList("法庭名称：高院", "开庭时间：2030-07-08 14:00", "法庭状态：待开庭",
                "法庭结果：未分", "带齐材料", "编辑")));
        a.findViewById(R.id.tv_change).performClick();
        // Status option 1 is 已开庭 and result option 1 is 胜诉, both stored as 1.
        pick(1);
        waitFor(() -> texts(root).contains("法庭状态：已开庭"));
        a.findViewById(R.id.tv_end).performClick();
        pick(1);
        waitFor(() -> texts(root).contains("法庭结果：胜诉"));
        assertEquals("1|1", s(court, "court_status") + "|" + s(court, "result_status"));
    }

    @Test
    public void j66_manageMyClassicCases() {
        String id = newCase(CLIENT);
        // Only a closed case is offered in the chooser, so this case is closed first.
        call(LAWYER, "law_case/close", "id", id);
        signIn(LAWYER);
        MyClassicCaseListActivity a = start(MyClassicCaseListActivity.class, null);
        a.findViewById(R.id.tv_right).performClick();
        Intent choose = next(a, ChooseClassicCaseActivity.class);
        ChooseClassicCaseActivity c = start(ChooseClassicCaseActivity.class, choose);
        View cases = c.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(cases).contains("已完结"));
        clickRow(cases, "已完结");
        // Waits until a classic row exists and no request is still running, so the result code is
        // read after the chooser is done.
        waitFor(() -> rowsOf("classic", id) && !busy());
        assertEquals(Activity.RESULT_OK, shadowOf(c).getResultCode());
        // Hands the chooser's result back to the list by hand, as Robolectric does not return it
        // on its own; the list then reloads.
        shadowOf(a).receiveResult(choose, Activity.RESULT_OK, null);
        View list = a.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(list).contains("合同纠纷一案"));
        clickRow(list, "合同纠纷一案");
        // A tap on a classic case opens its view; a long press on the same row offers 删除.
        next(a, ClassicActivity.class);
        longClickRow(list, "合同纠纷一案");
        clickDialog("删除");
        waitFor(() -> !texts(list).contains("合同纠纷一案"));
        // No classic row of this case may remain after the delete.
        assertFalse(rowsOf("classic", id));
    }

    @Test
    public void j66_aFailedPageOfCasesIsAskedAgainAndTheListEndAsksNoMore() {
        String id = newCase(CLIENT);
        call(LAWYER, "law_case/close", "id", id);
        signIn(LAWYER);
        ChooseClassicCaseActivity c = start(ChooseClassicCaseActivity.class, null);
        View cases = c.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(cases).contains("已完结"));
        failedPageIsAskedAgain(c, cases);
    }

    @Test
    public void j79_myCaseOrders() {
        // Uses a second client's account, so only these two cases appear in the order list.
        String open = newCase("13800000002"), closed = newCase("13800000002");
        call(LAWYER, "law_case/close", "id", closed);
        signIn("13800000002");
        MyCaseOrderActivity a = start(MyCaseOrderActivity.class, null);
        assertEquals("案件订单", text(a, R.id.tv_title));
        View list = a.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(list).containsAll(Arrays.asList("进行中", "已完结")));
        clickRow(list, "进行中");
        // Tapping the ongoing order opens its case detail with that case's id.
        assertEquals(open, next(a, CaseDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void j79_aCaseWithNoStatusColourIsListed() {
        signIn(CLIENT);
        // Feeds the order list a case with a status text but no status colour and expects its
        // title to be listed.
        listShows(start(MyCaseOrderActivity.class, null), MyCaseModle.class, "{\"case_category_title\":\"没有状态颜色的案件\",\"case_status_text\":\"进行中\"}", "没有状态颜色的案件");
    }

    // ---------------------------------------------------------------- helpers

    /** A case of the client with lawyer 王明 (id 3), service 合同纠纷; returns its id. */
    private static String newCase(String client) {
        // Creates the case as the lawyer for the client's account id, with service 1, fee 300 and
        // the content shown as the case's title in lists.
        call(LAWYER, "law_case/create", "server_id", "1", "user_id", s(account(client), "id"), "fee", "300", "content", "合同纠纷一案");
        // Returns the id of the case row just stored, read back from the test server.
        return s(last("case"), "id");
    }

    /**
     * Scans a table of the test server for any row whose law_case_id equals caseId. It returns on
     * the first match and gives false for an empty table.
     */
    private static boolean rowsOf(String table, String caseId) {
        for (JsonObject o : server.store().table(table)) {
            if (caseId.equals(s(o, "law_case_id"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean visible(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Peeks without taking the intent off the queue, so a later next(...) can still read it.
     */
    private static Intent peekStarted(Activity a) {
        return shadowOf(a).peekNextStartedActivity();
    }

    private static void clickDialog(String text) {
        // Runs pending work after the dialog click, so whatever the choice starts has begun before
        // the caller checks it.
        clickText(dialogView(), text);
        idle();
    }

    /**
     * Long-presses the row holding the text, which opens its menu of actions.
     */
    private static void longClickRow(View list, String text) {
        row(list, text).performLongClick();
    }

}
