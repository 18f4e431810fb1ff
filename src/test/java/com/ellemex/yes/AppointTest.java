/*
 * Covers booking a meeting, complaining, and an adviser's work on one appointment: viewing,
 * closing, arranging it and keeping follow-up records. Each test seeds or signs in first, then
 * drives the real screens by typing and clicking. It checks toasts, dialogs, results and the rows
 * the test server stored. Screens a tap starts are built by hand from the recorded intent, so that
 * one test can follow a flow across several activities. The two private helpers open an adviser's
 * detail once it has loaded and attach one picture through the gallery picker.
 */
package com.ellemex.yes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import cn.finalteam.rxgalleryfinal.ui.PickerActivity;

import com.ellemex.yes.ui.gw.GWPreCaseActivity;
import com.ellemex.yes.ui.gw.GWPreRecordActivity;
import com.ellemex.yes.ui.gw.GWPrederailActivity;
import com.ellemex.yes.ui.home.ComplaintActivity;
import com.ellemex.yes.ui.home.RequestPreConActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J18 (book a meeting), J32 (complain), J33–J36 (the adviser's work on an appointment). */
public class AppointTest extends AppTest {

    @Test
    public void j18_bookAMeetingWithALawyer() throws Exception {
        signIn(CLIENT);
        // As LawerDetailActivity starts it, for result 1001.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RequestPreConActivity.class)
                .putExtra("lawer_id", "3").putExtra("lawer_name", "王明");
        // The screen's title line is built from the lawer_name extra, which the next assertion
        // checks.
        RequestPreConActivity a = Robolectric.buildActivity(RequestPreConActivity.class, intent).setup().get();
        assertTrue(texts(a.getWindow().getDecorView()).contains("预约律师：王明"));
        // Submitting before anything is typed must stop at the name check and show its toast.
        click(a, R.id.tv_submit);
        assertTrue(ShadowToast.showedToast("请输入姓名"));
        type(a, R.id.et_name, "张三");
        type(a, R.id.et_mobile, "13800000001");
        type(a, R.id.et_remark, "合同纠纷，想当面谈");
        // Runs pending work before the counsellor row is tapped, so the choice dialog has its rows
        // to pick from.
        idle();
        click(a, R.id.rl_counselar);
        // Choosing 刘顾问 is what later stores adviser_user_id 7 in the appointment row.
        clickRow(dialogView(), "刘顾问");
        assertEquals("刘顾问", ((TextView) a.findViewById(R.id.tv_counselar)).getText().toString());
        click(a, R.id.tv_submit);
        // The screen finishes itself after a successful submit, so isFinishing marks the moment
        // the request has returned.
        waitFor(a::isFinishing);
        JsonObject row = last("appoint");
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        // The result intent carries the amount to pay and the new appointment's id back to the
        // caller that started the screen for a result.
        assertEquals("200.00", shadowOf(a).getResultIntent().getStringExtra("money"));
        // The id handed back must be the id of the row just stored, which last("appoint") reads
        // from the test server.
        assertEquals(row.get("id").getAsString(), shadowOf(a).getResultIntent().getStringExtra("id"));
        assertEquals("3", row.get("lawyer_user_id").getAsString());
        assertEquals("7", row.get("adviser_user_id").getAsString());
        assertEquals("合同纠纷，想当面谈", row.get("content").getAsString());
    }

    @Test
    public void j32_complainAboutAnAppointment() {
        signIn(CLIENT);
        ComplaintActivity a = Robolectric.buildActivity(ComplaintActivity.class).setup().get();
        type(a, R.id.et_content, "律师迟到了一个小时");
        click(a, R.id.tv_save);
        // A complaint ends in a thanks dialog rather than a finish, so the dialog text is the
        // signal that the feedback was sent.
        waitFor(() -> dialogText().contains("感谢您的反馈"));
        assertEquals("律师迟到了一个小时", last("feedback").get("content").getAsString());
    }

    @Test
    public void j33_j34_adviserViewsAndClosesAnAppointment() {
        String id = appointment("想咨询股权转让");
        signIn(ADVISER);
        // The helper returns only after the lawyer's name has shown, so the detail's own texts are
        // already loaded here.
        GWPrederailActivity d = detail(id);
        View root = d.getWindow().getDecorView();
        assertTrue(texts(root).contains("预约面谈"));
        assertTrue(texts(root).contains("王明"));
        // The left bottom button closes the appointment; its stored status becomes "2" once the
        // confirmation dialog shows.
        click(d, R.id.tv_submitLeft);
        waitFor(() -> dialogText().contains("预约已关闭"));
        assertEquals("2", byId("appoint", id).get("appoint_status").getAsString());
    }

    @Test
    public void j35_adviserArrangesAnAppointment() throws Exception {
        String id = appointment("想咨询债务纠纷");
        signIn(ADVISER);
        GWPrederailActivity d = detail(id);
        click(d, R.id.tv_submitRight);
        // Robolectric only records this start, so the arrange screen is built from the same intent
        // to carry the appointment id across.
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals(id, next.getStringExtra("id"));
        GWPreCaseActivity a = Robolectric.buildActivity(GWPreCaseActivity.class, next).setup().get();
        // Lets the arrange screen's option lists load before its pickers are opened.
        idle();
        // Option 0 of the service types and option 1 of the lawyers become server_id 1 and
        // lawyer_user_id 4 in the assertions below.
        pick(a.findViewById(R.id.rl_service_type), 0);
        pick(a.findViewById(R.id.rl_service_law), 1);
        click(a, R.id.rl_service_date);
        pickDateTime();
        type(a, R.id.et_duration, "2");
        type(a, R.id.et_fee, "500");
        type(a, R.id.et_des, "带上借条原件");
        addPhoto(a);
        click(a, R.id.tv_submit);
        waitFor(() -> dialogText().contains("安排成功"));
        JsonObject row = byId("appoint", id);
        assertEquals("1", row.get("appoint_status").getAsString());
        assertEquals("1", row.get("server_id").getAsString());
        assertEquals("4", row.get("lawyer_user_id").getAsString());
        assertEquals("500.00", row.get("fee").getAsString());
        assertEquals("2", row.get("time_long").getAsString());
        // begin_time is compared with whatever date the picker put on screen, so the test does not
        // depend on which date pickDateTime chooses.
        assertEquals(((TextView) a.findViewById(R.id.tv_service_date)).getText().toString(), row.get("begin_time").getAsString());
        // The photo attached earlier must reach the stored row as a non-empty image_path.
        assertFalse(row.get("image_path").getAsString().isEmpty());
        // The detail behind it reloads on GWAddPreEvent.
        waitFor(() -> texts(d.getWindow().getDecorView()).contains("500.00"));
    }

    @Test
    public void j36_adviserKeepsFollowUpRecords() {
        String id = appointment("想咨询遗产继承");
        signIn(ADVISER);
        GWPrederailActivity d = detail(id);
        // The record screen is shared by several kinds of object, and "pre" marks it as working on
        // an appointment, as the stored log's type confirms.
        click(d, R.id.tv_recode);
        Intent next = shadowOf(d).getNextStartedActivity();
        assertEquals("pre", next.getStringExtra("type"));
        GWPreRecordActivity r = Robolectric.buildActivity(GWPreRecordActivity.class, next).setup().get();
        type(r, R.id.et_title, "电话回访");
        type(r, R.id.et_content, "客户确认面谈时间");
        click(r, R.id.tv_add);
        View list = r.findViewById(R.id.easyrecycleview);
        waitFor(() -> texts(list).contains("客户确认面谈时间"));
        JsonObject log = last("use_log");
        assertEquals(id, log.get("object_id").getAsString());
        assertEquals("pre", log.get("type").getAsString());
        // A long press opens the row's menu, and choosing 删除 removes the record both from the list
        // and from the store, where byId then finds nothing.
        row(list, "电话回访").performLongClick();
        clickText(dialogView(), "删除");
        waitFor(() -> !texts(list).contains("电话回访"));
        assertEquals(null, byId("use_log", log.get("id").getAsString()));
    }

    /**
     * Builds the adviser's detail for one appointment and returns it only after the lawyer's name
     * has shown, so callers can click its buttons straight away.
     */
    private static GWPrederailActivity detail(String id) {
        GWPrederailActivity d = Robolectric.buildActivity(GWPrederailActivity.class, new Intent().putExtra("id", id)).setup().get();
        waitFor(() -> texts(d.getWindow().getDecorView()).contains("王明"));
        return d;
    }

    /** Adds one picture through the image picker, as the system's picker would answer. */
    private static void addPhoto(Activity a) throws Exception {
        // Grants the camera and storage permissions up front, so the picker flow is not held at a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File png = new File(a.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes the bytes decoded from this Base64 text, with flag 0 (Base64.DEFAULT), into
            // photo.png in the activity's cache dir, to be returned as the picked image.
            out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0));
        }
        click(a, R.id.iv_add_photo);
        // The add-photo tap starts the gallery picker, and it is built from that recorded intent.
        PickerActivity p = Robolectric.buildActivity(PickerActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        // Answers the picker's own outgoing request with RESULT_OK and the file's URI, as a system
        // picker would.
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // The add button hides once a photo is attached, so its visibility marks the end of the
        // picker round trip.
        waitFor(() -> a.findViewById(R.id.iv_add_photo).getVisibility() == View.GONE);
    }
}
