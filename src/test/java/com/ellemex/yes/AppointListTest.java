/*
 * Drives the appointment list and the client's appointment detail in Robolectric against the test
 * server. Each test seeds data with appointment(...) or call(...) before signIn, so the screen
 * loads it over the network. The test waits for a known text before it asserts on the visible
 * texts and on the intents the screen starts. The activities are built by hand, because a started
 * activity is only recorded and never launched.
 */
package com.ellemex.yes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.ellemex.yes.models.PreModel;
import com.ellemex.yes.ui.gw.GWPrederailActivity;
import com.ellemex.yes.ui.home.ComplaintActivity;
import com.ellemex.yes.ui.home.PreConstractActivity;
import com.ellemex.yes.ui.home.PreConstractDetailActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * J30 (my appointments) and J31 (an appointment's detail, where J32's complaint starts). Compiled
 * once PreConstractDetailActivity is: it opens EnoughActivity, which needs the pay result screens.
 */
public class AppointListTest extends AppTest {

    @Test
    public void j30_myAppointmentsOpenTheirDetail() {
        // A new appointment is not yet arranged, so its row is found below by the "待安排" status
        // text rather than by its subject.
        String id = appointment("想咨询租房合同");
        // The same appointment is opened once per role; a fresh activity is built after each
        // signIn so the list is fetched again for that account.
        for (String mobile : new String[]{CLIENT, ADVISER}) {
            signIn(mobile);
            PreConstractActivity a = Robolectric.buildActivity(PreConstractActivity.class).setup().get();
            View list = a.findViewById(R.id.easyrecycleview);
            // The list fills asynchronously, so asserting straight after setup would see no rows.
            waitFor(() -> texts(list).contains("待安排"));
            assertTrue(texts(list).contains("预约面谈"));
            clickRow(list, "待安排");
            Intent next = shadowOf(a).getNextStartedActivity();
            // A client opens the client's detail, an adviser the adviser's.
            Class<?> detail = mobile.equals(CLIENT) ? PreConstractDetailActivity.class : GWPrederailActivity.class;
            assertEquals(detail.getName(), next.getComponent().getClassName());
            // Whichever detail screen opens, it receives the appointment id under the "id" extra.
            assertEquals(id, next.getStringExtra("id"));
        }
    }

    @Test
    public void j30_anAppointmentWithNoStatusColourIsListed() {
        signIn(CLIENT);
        // Hands the list a row whose JSON has a status text but no status colour, and expects its
        // title to show rather than the row being dropped or the bind failing.
        listShows(start(PreConstractActivity.class, null), PreModel.class, "{\"title\":\"没有状态颜色的预约\",\"appoint_status_text\":\"待安排\"}", "没有状态颜色的预约");
    }

    @Test
    public void j31_clientViewsAnArrangedAppointment() {
        String id = appointment("想咨询工程款");
        // Arranging as the adviser sets the fields the client's detail shows. For example, begin
        // 09:00 plus time_long 2 gives the 11:00 end and "2小时" checked below, and fee "500"
        // appears as "500.00".
        call(ADVISER, "appoint/execute", "id", id, "server_id", "1", "lawyer_user_id", "3", "begin_time", "2030-03-01 09:00",
                "time_long", "2", "fee", "500", "content", "带上合同");
        signIn(CLIENT);
        PreConstractDetailActivity d = Robolectric.buildActivity(PreConstractDetailActivity.class, new Intent().putExtra("id", id))
                .setup().get();
        View root = d.getWindow().getDecorView();
        // "500.00" only appears once the arranged detail has loaded, so it serves as the ready
        // signal for all the texts checked after it.
        waitFor(() -> texts(root).contains("500.00"));
        List<String> shown = texts(root);
        for (String s : new String[]{"合同纠纷", "陈顾问", "王明", "2030-03-01 09:00", "2030-03-01 11:00", "2小时", "未支付", "带上合同"}) {
            assertTrue(s + " in " + shown, shown.contains(s));
        }
        // The arrangement is still unpaid ("未支付"), which is why the pay-now button is expected to
        // be visible.
        assertEquals(View.VISIBLE, d.findViewById(R.id.tv_payNow).getVisibility());
        // The right title button is where a complaint about this appointment starts.
        click(d, R.id.tv_right);
        assertEquals(ComplaintActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
    }
}
