/*
 * Drives the client's consultation screens under Robolectric against the test server: free
 * questions (listing, asking, replying, closing), appointment consultations (listing, paging,
 * creating, closing by long press) and the chat with an adviser. Most tests first seed data
 * through the server with ask or appointAsk, which call the API as the client and take the id of
 * the newest ask row. They then sign in as the role the screen needs and build the activity.
 * Assertions check both what the screen shows and what the server stored, read back with last or
 * byId.
 */
package com.ellemex.yes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellemex.yes.models.FreeQueryListModel;
import com.ellemex.yes.models.NewPreQueryListModel;
import com.ellemex.yes.ui.home.AddQueryActivity;
import com.ellemex.yes.ui.home.ChatActivity;
import com.ellemex.yes.ui.home.FreeQueryActivity;
import com.ellemex.yes.ui.home.NewAddQueryActivity;
import com.ellemex.yes.ui.home.NewPreQueryActivity;
import com.ellemex.yes.ui.home.NewQueryDetailActivity;
import com.ellemex.yes.ui.home.QueryDetailActivity;
import com.ellemex.yes.ui.mine.MyAdviserActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J24–J29: free and appointment questions; J72: chat with my adviser. */
public class ConsultTest extends AppTest {

    @Test
    public void j24_myFreeQuestionsOpenTheirDetail() {
        // The question is created before sign-in and before the activity is built, so the data
        // already exists when the list first loads; its id is kept to check the intent the row
        // starts.
        String id = ask("合同违约怎么办");
        signIn(CLIENT);
        FreeQueryActivity a = Robolectric.buildActivity(FreeQueryActivity.class).setup().get();
        View list = a.findViewById(R.id.easyrecycleview);
        // The list is filled from a server reply, so the test waits for the row text instead of
        // asserting right after setup.
        waitFor(() -> texts(list).contains("合同违约怎么办"));
        // A question with no reply yet carries the awaiting-reply status label in its row.
        assertTrue(texts(list).contains("待回复"));
        clickRow(list, "合同违约怎么办");
        // Robolectric records started activities instead of launching them, so the intent is taken
        // from the shadow and checked by hand.
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(QueryDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen learns which question to load only from the id extra, which must match
        // the row created through the server.
        assertEquals(id, next.getStringExtra("id"));
    }

    @Test
    public void j24_aQuestionWithNoStatusColourIsListed() {
        // The JSON row below has content and a status text but no status colour field, so binding
        // the row must still work without it and show the content.
        signIn(CLIENT);
        listShows(start(FreeQueryActivity.class, null), FreeQueryListModel.class, "{\"content\":\"没有状态颜色的提问\",\"ask_status_text\":\"待回复\"}", "没有状态颜色的提问");
    }

    @Test
    public void j25_askAFreeQuestion() {
        signIn(CLIENT);
        FreeQueryActivity a = Robolectric.buildActivity(FreeQueryActivity.class).setup().get();
        click(a, R.id.tv_query);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(AddQueryActivity.class.getName(), next.getComponent().getClassName());
        // The add screen is built from the recorded intent so it gets the same extras the list
        // screen sent.
        AddQueryActivity add = Robolectric.buildActivity(AddQueryActivity.class, next).setup().get();
        idle();
        // Submitting before a service type is chosen must be refused with a toast, even with the
        // content box still empty.
        click(add, R.id.tv_submit);
        assertTrue(ShadowToast.showedToast("请选择服务类型"));
        // Picking index 1 of the service-type picker must reach the server as server_id 2, as the
        // stored row shows below.
        pick(add.findViewById(R.id.rl_fwlx), 1);
        type(add, R.id.et_content, "公司拖欠工资三个月");
        click(add, R.id.tv_submit);
        // Success is shown in a dialog, not a toast; the stored row is read only after the dialog
        // appears, so the request has finished.
        waitFor(() -> dialogText().contains("提问成功"));
        JsonObject row = last("ask");
        assertEquals("公司拖欠工资三个月", row.get("content").getAsString());
        assertEquals("2", row.get("server_id").getAsString());
        View list = a.findViewById(R.id.easyrecycleview);
        // The list screen behind the add screen must refresh and show the new question without
        // being rebuilt.
        waitFor(() -> texts(list).contains("公司拖欠工资三个月"));
    }

    @Test
    public void j26_lawyerRepliesToAQuestion() {
        // The question belongs to the client, but the detail is opened signed in as LAWYER so that
        // the reply is sent from the lawyer's side.
        String id = ask("房东不退押金");
        signIn(LAWYER);
        QueryDetailActivity d = Robolectric.buildActivity(QueryDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        View list = d.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(list).contains("房东不退押金"));
        click(d, R.id.tv_send);
        // An empty reply is refused with a toast before any text is typed.
        assertTrue(ShadowToast.showedToast("请输入内容"));
        type(d, R.id.et_content, "可以起诉要求返还");
        click(d, R.id.tv_send);
        waitFor(() -> texts(list).contains("可以起诉要求返还"));
        // After the reply the question's status text becomes replied.
        assertTrue(texts(list).contains("已回复"));
        // The input box is cleared once the reply is accepted, ready for the next message.
        assertEquals("", ((EditText) d.findViewById(R.id.et_content)).getText().toString());
        assertEquals("可以起诉要求返还", last("reply").get("content").getAsString());
    }

    @Test
    public void j27_clientClosesAQuestion() {
        String id = ask("邻居噪音扰民");
        signIn(CLIENT);
        QueryDetailActivity d = Robolectric.buildActivity(QueryDetailActivity.class, new Intent().putExtra("id", id)).setup().get();
        waitFor(() -> texts(d.findViewById(R.id.easyrecycleview)).contains("邻居噪音扰民"));
        // tv_right is the right-hand action of the title bar; it opens the dialog that offers
        // closing the question.
        click(d, R.id.tv_right);
        clickText(dialogView(), "关闭");
        // Closing hides the reply input area; the stored ask_status then becomes 2 and a dialog
        // confirms the close.
        waitFor(() -> d.findViewById(R.id.rl_input).getVisibility() == View.GONE);
        assertEquals("2", byId("ask", id).get("ask_status").getAsString());
        assertTrue(dialogText().contains("问题已关闭"));
    }

    @Test
    public void j27_longPressClosesAnAppointmentQuestion() {
        String id = appointAsk("工伤认定流程");
        signIn(CLIENT);
        NewPreQueryActivity a = Robolectric.buildActivity(NewPreQueryActivity.class).setup().get();
        View list = a.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(list).contains("工伤认定流程"));
        // On the appointment list the close option is reached by a long press on the row, not by a
        // button.
        row(list, "工伤认定流程").performLongClick();
        clickText(dialogView(), "关闭");
        // Both checks wait, because the server update and the toast come after the dialog click.
        waitFor(() -> "2".equals(byId("ask", id).get("ask_status").getAsString()));
        waitFor(() -> ShadowToast.showedToast("问题已关闭"));
    }

    @Test
    public void j28_browseAppointmentConsultations() {
        String id = appointAsk("离婚财产分割");
        signIn(CLIENT);
        NewPreQueryActivity a = Robolectric.buildActivity(NewPreQueryActivity.class).setup().get();
        View list = a.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(list).contains("离婚财产分割"));
        clickRow(list, "离婚财产分割");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewQueryDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("id"));
        NewQueryDetailActivity d = Robolectric.buildActivity(NewQueryDetailActivity.class, next).setup().get();
        View detail = d.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(detail).contains("离婚财产分割"));
        // appointAsk always books 2030-01-02 10:00, so that exact text must appear on the detail
        // page.
        assertTrue(texts(detail).contains("2030-01-02 10:00"));
        assertTrue(texts(detail).contains("待回复"));
    }

    @Test
    public void j28_aFailedPageIsAskedAgainAndTheListEndAsksNoMore() {
        appointAsk("离婚财产分割");
        signIn(CLIENT);
        NewPreQueryActivity a = start(NewPreQueryActivity.class, null);
        View list = a.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(list).contains("离婚财产分割"));
        // Runs the shared paging check from AppTest on this list once its first page is shown.
        failedPageIsAskedAgain(a, list);
    }

    @Test
    public void j28_aConsultationWithNoStatusColourIsListed() {
        signIn(CLIENT);
        // As with free questions, the row has no status colour field and must still be listed with
        // its content.
        listShows(start(NewPreQueryActivity.class, null), NewPreQueryListModel.class, "{\"content\":\"没有状态颜色的咨询\",\"ask_status_text\":\"待回复\"}", "没有状态颜色的咨询");
    }

    @Test
    public void j29_createAnAppointmentConsultation() {
        signIn(CLIENT);
        NewPreQueryActivity a = Robolectric.buildActivity(NewPreQueryActivity.class).setup().get();
        click(a, R.id.tv_query);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(NewAddQueryActivity.class.getName(), next.getComponent().getClassName());
        NewAddQueryActivity add = Robolectric.buildActivity(NewAddQueryActivity.class, next).setup().get();
        type(add, R.id.et_content, "想咨询劳动仲裁");
        click(add, R.id.tv_submit);
        // Content alone is not enough: without an appointment time the submit is refused with a
        // toast.
        assertTrue(ShadowToast.showedToast("请选择预约时间"));
        click(add, R.id.rl_time);
        pickDateTime();
        // The picked date and time are not fixed by the test, so the shown text is read back and
        // only its yyyy-MM-dd HH:mm shape is checked.
        String time = ((TextView) add.findViewById(R.id.tv_time)).getText().toString();
        assertTrue(time, time.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        click(add, R.id.tv_submit);
        waitFor(() -> dialogText().contains("提交成功"));
        JsonObject row = last("ask");
        // Appointment consultations go into the same ask table as free questions and are told
        // apart by kind appoint.
        assertEquals("appoint", row.get("kind").getAsString());
        // The stored appoint_time must equal the shown text, so the screen sends the time in the
        // same format it displays.
        assertEquals(time, row.get("appoint_time").getAsString());
        waitFor(() -> texts(a.findViewById(R.id.easyrecycleview)).contains("想咨询劳动仲裁"));
    }

    @Test
    public void j72_chatWithMyAdviser() {
        // The adviser sends a message to user 1 before the client signs in, so the client's
        // adviser list starts with that message unread.
        call(ADVISER, "message/send", "user_id", "1", "message", "您好，我是您的顾问");
        signIn(CLIENT);
        MyAdviserActivity m = Robolectric.buildActivity(MyAdviserActivity.class).setup().get();
        View list = m.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(list).contains("您好，我是您的顾问"));
        // The unread count is shown as the text 1 in the adviser's row.
        assertTrue(texts(list).contains("1")); // unread
        clickRow(list, "陈顾问");
        Intent next = shadowOf(m).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), next.getComponent().getClassName());
        // The chat is opened with the adviser's user id 6 in the user_id extra as the other party.
        assertEquals("6", next.getStringExtra("user_id"));
        ChatActivity c = Robolectric.buildActivity(ChatActivity.class, next).setup().get();
        // The chat title is the adviser's name, the same text clicked on the list row.
        assertEquals("陈顾问", ((TextView) c.findViewById(R.id.tv_title)).getText().toString());
        View chat = c.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(chat).contains("您好，我是您的顾问"));
        waitFor(() -> !texts(list).contains("1")); // read now: ReadMsgEvent reloaded the list
        type(c, R.id.et_content, "我想咨询合同问题");
        click(c, R.id.tv_send);
        waitFor(() -> texts(chat).contains("我想咨询合同问题"));
        JsonObject msg = last("message");
        // The sent message goes from the client, 1, to the adviser, 6, the reverse of the seeded
        // one.
        assertEquals("1", msg.get("from_id").getAsString());
        assertEquals("6", msg.get("to_id").getAsString());
        // The adviser list, still alive behind the chat, must also update its last-message preview
        // to the message just sent.
        waitFor(() -> texts(list).contains("我想咨询合同问题"));
    }

    // ---- helpers

    /** A free question of the client's, asked through the server; its id. */
    static String ask(String content) {
        // Created as CLIENT with server_id 1; the newest row of the ask table is taken as this
        // question, so no other ask insert may happen in between.
        call(CLIENT, "ask/create", "server_id", "1", "content", content);
        return last("ask").get("id").getAsString();
    }

    /**
     * Like ask, but for an appointment consultation booked for a fixed time that j28 later looks
     * for on the detail page.
     */
    static String appointAsk(String content) {
        call(CLIENT, "ask/appoint_ask_create", "appoint_time", "2030-01-02 10:00", "content", content);
        return last("ask").get("id").getAsString();
    }
}
