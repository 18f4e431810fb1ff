/*
 * Covers finding lawyers and law firms and a lawyer's detail page: keyword search, the member
 * check for a client without VIP, profile and comments filtered by category, and the pay button
 * whose target follows the chosen service tab. It also covers following, classic cases, entrusting
 * a case and the firm pages. Data is seeded straight through server.store().call with parameters
 * built for a phone number, and results are checked both on screen and in the store's tables. The
 * private helpers seed a comment, open a detail page and wait until the lawyer's name from the
 * user table is shown, and count follow rows.
 */
package com.ellemex.yes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ellemex.yes.models.home.HomeLawerModel;
import com.ellemex.yes.ui.home.CirclelateActivity;
import com.ellemex.yes.ui.home.ClassicActivity;
import com.ellemex.yes.ui.home.ClassicCaseListActivity;
import com.ellemex.yes.ui.home.CompanyDetailActivity;
import com.ellemex.yes.ui.home.EnTrustCaseActivity;
import com.ellemex.yes.ui.home.LawDetailPayFeeActivity;
import com.ellemex.yes.ui.home.LawerActivity;
import com.ellemex.yes.ui.home.LawerDetailActivity;
import com.ellemex.yes.ui.home.MoreCommentActivity;
import com.ellemex.yes.ui.home.RequestPreConActivity;
import com.ellemex.yes.ui.home.SearchLawerActivity;
import com.ellemex.yes.ui.mine.NewMyVipActivity;
import com.ellemex.yes.viewholders.LawItemHolder;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J13-J17, J19-J21: finding lawyers and law firms, a lawyer's page, comments and classic cases. */
public class LawyerTest extends AppTest {

    @Test
    public void j13_searchLawyersByFirmNameAndOpenOne() {
        signIn("13700000001");
        SearchLawerActivity a = Robolectric.buildActivity(SearchLawerActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_search)).setText("明理");
        tap(a.findViewById(R.id.tv_search));
        View root = a.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("孙强"));
        assertTrue(texts(root).contains("王明"));
        // 赵静 must not match, so the search filters by the keyword rather than listing every
        // lawyer.
        assertFalse(texts(root).contains("赵静"));
        clickText(root, "孙强");
        // The detail page is given the lawyer's id in the low_id extra; 孙强 is user 5.
        assertEquals("5", next(a, LawerDetailActivity.class).getStringExtra("low_id"));
    }

    @Test
    public void j13_emptyKeywordIsRefused() {
        signIn("13700000001");
        SearchLawerActivity a = Robolectric.buildActivity(SearchLawerActivity.class).setup().get();
        // An empty keyword is refused with a toast before any request.
        tap(a.findViewById(R.id.tv_search));
        assertTrue(ShadowToast.showedToast("请输入搜索内容"));
    }

    @Test
    public void j14_clientWithoutVipIsSentToTheVipPage() {
        // This number signs in as a client without membership, so opening a lawyer is refused with
        // a toast and the VIP page starts instead.
        signIn("13800000001");
        SearchLawerActivity a = Robolectric.buildActivity(SearchLawerActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.et_search)).setText("王明");
        tap(a.findViewById(R.id.tv_search));
        View root = a.getWindow().getDecorView();
        waitFor(() -> find(root, "王明") != null);
        clickText(root, "王明");
        assertTrue(ShadowToast.showedToast("请先开通会员"));
        next(a, NewMyVipActivity.class);
    }

    @Test
    public void j14_lawyerPageShowsProfileCommentsByCategoryAndOpensPay() {
        // Two comments by another client are seeded under categories 1 and 2, so the category
        // filter below has one comment to drop.
        comment("3", "1", "11", "合同审查很细致");
        comment("3", "2", "12", "回复有点慢");
        signIn("13700000001");
        LawerDetailActivity a = detail("3");
        View root = a.getWindow().getDecorView();
        List<String> t = texts(root);
        // The profile is shown as soon as the detail page is ready; the fee appears with two
        // decimals.
        assertTrue(t.containsAll(Arrays.asList("律师详情", "执业8年", "福田区深南大道1号  深圳明理律师事务所",
                "执业八年，擅长合同与债务纠纷。", "合同纠纷", "债权债务", "200.00", "关注")));
        waitFor(() -> texts(root).containsAll(Arrays.asList("回复有点慢", "合同纠纷(1)"))); // the comments and their categories come in two replies
        // Choosing the category tab that has one comment reloads the list with only that category.
        clickText(root, "合同纠纷(1)");
        waitFor(() -> !texts(root).contains("回复有点慢"));
        assertTrue(texts(root).contains("合同审查很细致"));
        tap(a.findViewById(R.id.ll_pay));
        Intent pay = next(a, LawDetailPayFeeActivity.class);
        // On the default tab the pay button opens the fee page with choose_type 1 and the lawyer's
        // id.
        assertEquals("1", pay.getStringExtra("choose_type"));
        assertEquals("3", pay.getStringExtra("law_id"));
        // Each service tab changes what the same pay button opens: the interview tab opens the
        // appointment request with the lawyer's name, the fee-standard tab opens the calculator
        // for this lawyer.
        clickText(root, "预约面谈");
        tap(a.findViewById(R.id.ll_pay));
        assertEquals("王明", next(a, RequestPreConActivity.class).getStringExtra("lawer_name"));
        clickText(root, "收费标准");
        tap(a.findViewById(R.id.ll_pay));
        assertEquals("3", next(a, CirclelateActivity.class).getStringExtra("lawer_id"));
    }

    @Test
    public void j14_payOnAPageWithoutALawyerOpensNothing() {
        signIn("13700000001");
        // Id 999 matches no lawyer: the page still shows its title, with a no-data toast.
        LawerDetailActivity a = start(LawerDetailActivity.class, new Intent().putExtra("low_id", "999"));
        View root = a.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("律师详情") && ShadowToast.showedToast("暂无数据"));
        tap(a.findViewById(R.id.ll_pay));
        // With no lawyer loaded the pay button must start no activity.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void j15_allCommentsOfALawyerByCategory() {
        comment("4", "2", "11", "离婚案办得很好");
        comment("4", "3", "13", "工伤赔偿没谈下来");
        signIn("13900000001");
        LawerDetailActivity d = detail("4");
        // 查看更多 opens all comments of the lawyer on MoreCommentActivity.
        clickText(d.getWindow().getDecorView(), "查看更多");
        Intent more = next(d, MoreCommentActivity.class);
        View root = Robolectric.buildActivity(MoreCommentActivity.class, more).setup().get().getWindow().getDecorView();
        waitFor(() -> texts(root).contains("工伤赔偿没谈下来"));
        List<String> t = texts(root);
        // The commenter's phone number is shown masked as 138****0002, next to the category tabs
        // with their counts.
        assertTrue(t.containsAll(Arrays.asList("评价", "婚姻家庭(1)", "劳动争议(1)", "离婚案办得很好", "138****0002", "差评")));
        clickText(root, "婚姻家庭(1)");
        // As on the detail page, a category tab reloads the list with only that category.
        waitFor(() -> !texts(root).contains("工伤赔偿没谈下来"));
        assertTrue(texts(root).contains("离婚案办得很好"));
    }

    @Test
    public void j15_aFailedPageIsAskedAgainAndTheListEndAsksNoMore() {
        comment("4", "2", "11", "离婚案办得很好");
        signIn("13900000001");
        MoreCommentActivity a = start(MoreCommentActivity.class, new Intent().putExtra("low_id", "4"));
        View list = a.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(list).contains("离婚案办得很好"));
        // Runs the shared paging check from AppTest on the comment list.
        failedPageIsAskedAgain(a, list);
    }

    @Test
    public void j16_followAndUnfollowALawyer() {
        signIn("13700000001");
        LawerDetailActivity a = detail("5");
        TextView label = a.findViewById(R.id.tv_atention);
        tap(a.findViewById(R.id.ll_attention));
        // The label flips only after the server answers, so the test waits for it.
        waitFor(() -> label.getText().toString().equals("取消关注"));
        assertEquals("关注成功", message());
        // Following stores one follow row from user 6, the signed-in user, to lawyer 5;
        // unfollowing removes it and leaves zero.
        assertEquals(1, follows("6", "5"));
        tap(a.findViewById(R.id.ll_attention));
        waitFor(() -> label.getText().toString().equals("关注"));
        assertEquals("取消关注成功", message());
        assertEquals(0, follows("6", "5"));
    }

    @Test
    public void j17_classicCasesOfALawyer() {
        Map<String, String> p = params("13900000001", "server_id", "4", "user_id", "1", "fee", "5000", "content", "追回货款三十万");
        // The case is created directly through the store as 13900000001, and the call must return
        // code 200 before the case is marked classic.
        assertEquals(200, server.store().call("law_case/create", p, new HashMap<>(), server.baseUrl()).get("code").getAsInt());
        List<JsonObject> cases = server.store().table("case");
        // The new case is taken as the last row of the case table; its id is what add_classic_case
        // needs.
        String caseId = cases.get(cases.size() - 1).get("id").getAsString();
        server.store().call("lawyer/add_classic_case", params("13900000001", "law_case_id", caseId), new HashMap<>(), server.baseUrl());

        signIn("13700000001");
        LawerDetailActivity d = detail("3");
        // tv_right on the detail page opens the lawyer's classic-case list, keyed by the same
        // low_id.
        tap(d.findViewById(R.id.tv_right));
        Intent list = next(d, ClassicCaseListActivity.class);
        assertEquals("3", list.getStringExtra("low_id"));
        ClassicCaseListActivity a = Robolectric.buildActivity(ClassicCaseListActivity.class, list).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> texts(root).contains("追回货款三十万"));
        // Each row also shows the case's type name next to its content.
        assertTrue(texts(root).contains("债权债务"));
        clickText(root, "追回货款三十万");
        ClassicActivity c = Robolectric.buildActivity(ClassicActivity.class, next(a, ClassicActivity.class)).setup().get();
        assertTrue(texts(c.getWindow().getDecorView()).contains("经典案例"));
    }

    @Test
    public void j19_entrustACaseFromTheLawyerPage() {
        signIn("13700000001");
        LawerDetailActivity a = detail("4");
        int before = server.store().table("case").size();
        clickText(a.getWindow().getDecorView(), "委托申请");
        // Choosing the entrust tab changes the pay tip, and the pay button then submits a case at
        // once instead of opening another page.
        assertEquals("委托发起申请", ((TextView) a.findViewById(R.id.tv_pay_tip)).getText().toString());
        tap(a.findViewById(R.id.ll_pay));
        waitFor(() -> "提交成功".equals(message()));
        List<JsonObject> cases = server.store().table("case");
        assertEquals(before + 1, cases.size());
        JsonObject c = cases.get(cases.size() - 1);
        assertEquals("4", c.get("lawyer_user_id").getAsString());
        // The new case links lawyer 4 and the signed-in user 6.
        assertEquals("6", c.get("user_id").getAsString());
    }

    @Test
    public void j19_anEntrustedCaseKeepsItsTypesFeeAndPhotos() throws Exception {
        signIn(CLIENT);
        EnTrustCaseActivity a = start(EnTrustCaseActivity.class, new Intent().putExtra("law_id", "3"));
        idle();
        pick(a.findViewById(R.id.rl_fwlx), 1);
        pick(a.findViewById(R.id.rl_ajlx), 1);
        // Index 1 of each picker is shown as these names, and below must be stored as server_id 2
        // and law_case_category_id 2.
        assertEquals("婚姻家庭|刑事案件", text(a, R.id.tv_fwlx) + "|" + text(a, R.id.tv_ajlx));
        type(a, R.id.et_money, "800");
        type(a, R.id.et_des, "离婚财产分割");
        addPhotos(a, R.id.iv_add_photo, 1);
        int before = server.store().table("case").size();
        click(a, R.id.tv_submit);
        waitFor(() -> server.store().table("case").size() == before + 1);
        JsonObject c = last("case");
        // The fee typed as 800 is stored with two decimals.
        assertEquals("3|2|2|800.00|离婚财产分割", String.join("|", s(c, "lawyer_user_id"), s(c, "server_id"),
                s(c, "law_case_category_id"), s(c, "fee"), s(c, "content")));
        // The photo is uploaded before the case is sent, and the case keeps the server's upload
        // path.
        assertTrue(s(c, "image_path").startsWith("/uploads/"));
    }

    @Test
    public void j19_anEntrustTakesNoMoreThanSixPhotos() throws Exception {
        signIn(CLIENT);
        EnTrustCaseActivity a = start(EnTrustCaseActivity.class, new Intent().putExtra("law_id", "3"));
        idle();
        // The description is filled so that only the photo limit is under test.
        type(a, R.id.et_des, "离婚财产分割");
        assertEquals(1, slotAfterFailedUpload(a, R.id.easyrecycleview_img, 5)); // the uploads fail; then a tap on the empty slot
    }

    @Test
    public void j20_browseLawyersAndLawFirms() {
        signIn("13700000001");
        LawerActivity a = Robolectric.buildActivity(LawerActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        waitFor(() -> texts(root).containsAll(Arrays.asList("广州正和律师事务所", "王明", "赵静", "孙强")) && !busy()); // the firms' list too
        // Firms and lawyers share the page; a firm row opens the firm page with its company_id, a
        // lawyer row the detail page.
        clickText(root, "深圳明理律师事务所");
        Intent firm = next(a, CompanyDetailActivity.class);
        assertEquals("1", firm.getStringExtra("company_id"));
        clickText(root, "赵静");
        assertEquals("4", next(a, LawerDetailActivity.class).getStringExtra("low_id"));
    }

    @Test
    public void j20_aFailedPageIsAskedAgainAndTheListEndAsksNoMore() {
        signIn("13700000001");
        LawerActivity a = start(LawerActivity.class, null);
        View list = a.findViewById(R.id.easyrecycleview);
        // Waiting also for !busy lets every request finish before paging is checked.
        waitFor(() -> texts(list).contains("赵静") && !busy());
        failedPageIsAskedAgain(a, list);
    }

    @Test
    public void j20_aLawyerRowOfAFirmItemOpensThatLawyer() {
        signIn("13700000001");
        LawerActivity a = start(LawerActivity.class, null);
        // The holder is bound by hand with a firm whose u_list holds two lawyers, so a tap on the
        // second name must open that lawyer, not the first or the firm.
        LawItemHolder holder = new LawItemHolder(new FrameLayout(a));
        holder.setData(new Gson().fromJson("{\"com_name\":\"深圳明理律师事务所\",\"u_list\":[{\"id\":\"3\",\"realname\":\"王明\"},"
                + "{\"id\":\"4\",\"realname\":\"赵静\"}]}", HomeLawerModel.class));
        clickText(holder.itemView, "赵静");
        assertEquals("4", next(a, LawerDetailActivity.class).getStringExtra("low_id"));
    }

    @Test
    public void j21_aLawFirmWithItsLawyers() {
        signIn("13700000001");
        Intent firm = new Intent().putExtra("company_id", "1");
        CompanyDetailActivity c = Robolectric.buildActivity(CompanyDetailActivity.class, firm).setup().get();
        View page = c.getWindow().getDecorView();
        // The firm page shows the firm's description and each of its lawyers with years of
        // practice.
        waitFor(() -> texts(page).containsAll(Arrays.asList("深圳明理律师事务所", "专注民商事诉讼与企业法律顾问。", "王明", "执业12年")));
        // 赵静 is not one of firm 1's lawyers, so she must not be listed.
        assertFalse(texts(page).contains("赵静"));
        clickText(page, "王明");
        assertEquals("3", next(c, LawerDetailActivity.class).getStringExtra("low_id"));
    }

    /** A client's comment on a lawyer, as AddCommentActivity sends it. */
    private static void comment(String lawyerId, String category, String grade, String content) {
        // Sent as client 13800000002; the call must return code 200, so a refused comment fails
        // here rather than later on screen.
        Map<String, String> p = params("13800000002", "lawyer_id", lawyerId, "lawyer_comment_category_id", category,
                "grade", grade, "content", content);
        assertEquals(200, server.store().call("lawyer/add_lawyer_comment", p, new HashMap<>(), server.baseUrl()).get("code").getAsInt());
    }

    private static LawerDetailActivity detail(String lawyerId) {
        Intent i = new Intent().putExtra("low_id", lawyerId);
        LawerDetailActivity a = Robolectric.buildActivity(LawerDetailActivity.class, i).setup().get();
        View root = a.getWindow().getDecorView();
        // Waits for both the title and the lawyer's name, so the profile reply has been shown
        // before the caller reads the page.
        waitFor(() -> texts(root).contains("律师详情") && texts(root).contains(name(lawyerId)));
        return a;
    }

    private static String name(String id) {
        // Linear search of the user table by id; an unknown id returns null, and detail would then
        // wait for a null name.
        for (JsonObject u : server.store().table("user")) {
            if (u.get("id").getAsString().equals(id)) {
                return u.get("realname").getAsString();
            }
        }
        return null;
    }

    /**
     * Counts matching rows instead of testing for one, so a duplicate follow row would show as 2.
     */
    private static int follows(String user, String lawyer) {
        int n = 0;
        for (JsonObject f : server.store().table("follow")) {
            if (f.get("user_id").getAsString().equals(user) && f.get("lawyer_id").getAsString().equals(lawyer)) {
                n++;
            }
        }
        return n;
    }
}
