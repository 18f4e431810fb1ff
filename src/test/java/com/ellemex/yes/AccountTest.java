/*
 * Robolectric tests that drive the account screens against the local backend started by AppTest:
 * login, registration and password reset by SMS code, the agreement and privacy pages, feedback,
 * password change, cache clearing, push-notification routing and phone binding after WeChat login.
 * Each test builds a screen, fills its fields with type and taps with click, then checks the
 * latest toast, the next started activity and the rows in the server's store. Requests finish off
 * the main thread, so the tests call waitFor to idle the looper until a toast, a finishing screen
 * or a stored SMS code appears. grantPermissions runs before every test, after AppTest's own
 * @Before method.
 */
package com.ellemex.yes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.CheckBox;


import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.ui.home.MainActivity;
import com.ellemex.yes.ui.home.MessageActivity;
import com.ellemex.yes.ui.home.PreConstractDetailActivity;
import com.ellemex.yes.ui.home.QueryDetailActivity;
import com.ellemex.yes.ui.mine.BindActivity;
import com.ellemex.yes.ui.mine.ChangePwdActivity;
import com.ellemex.yes.ui.mine.FeedBackActivity;
import com.ellemex.yes.ui.mine.LoginActivity;
import com.ellemex.yes.ui.mine.PayLawerFeeActivity;
import com.ellemex.yes.ui.mine.RegisterActivity;
import com.ellemex.yes.ui.mine.RegisterProtocolActivity;
import com.ellemex.yes.ui.mine.SettingActivity;
import com.orhanobut.hawk.Hawk;
import com.umeng.socialize.UMShareAPI;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J03-J06, J73-J75, J77, S1, S2: login and registration, settings, push. */
public class AccountTest extends AppTest {

    @Before
    public void grantPermissions() throws Exception {
        // As a user who allowed them: LoginActivity asks for these on start.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    @Test
    public void j03_logInWithPhoneAndPassword() {
        // Built directly rather than through start, so closeScreens does not destroy this screen
        // after the test.
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // With both fields empty, the phone check fails first; the password check is only reached
        // once a phone number is typed.
        click(a, R.id.fb_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(a, R.id.login_et_phone, "13800000001");
        click(a, R.id.fb_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(a, R.id.login_et_pwd, "123456");
        click(a, R.id.fb_login);
        // The login request completes asynchronously, and the screen finishes only after its reply
        // is handled.
        waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The app's token must equal the token in the server's user row, which shows that the
        // login reply was saved.
        assertEquals(account("13800000001").get("token").getAsString(), MyApplication.getInstances().getToken());
    }

    @Test
    public void j03_theLoginScreenStoresTheServiceNumbers() {
        // Clearing the key first means the wait below passes only once this screen stores the
        // number again, not from a value left by an earlier test.
        Hawk.delete("cs_mobile");
        start(LoginActivity.class, null); // all four permissions already granted
        waitFor(() -> "400-800-1234".equals(Hawk.get("cs_mobile")));
        assertEquals("400-800-1234,0755-86660000", Hawk.get("appoint_mobile"));
    }

    @Test
    public void j04_registerWithAnSmsCode() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.fb_register);
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("注册", text(a, R.id.tv_title));
        click(a, R.id.fb_login);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        type(a, R.id.login_et_phone, "13600000009");
        click(a, R.id.fb_register_code);
        // The server records the code under the phone number and the purpose "register", and the
        // test reads it back from there.
        waitFor(() -> server.smsCode("13600000009", "register") != null);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Appending "0" makes the code wrong, so the server's rejection can be checked after the
        // local checks pass.
        type(a, R.id.login_et_ver_code, server.smsCode("13600000009", "register") + "0");
        type(a, R.id.login_et_pwd, "abc123");
        type(a, R.id.login_et_ver_pwd, "abc123");
        click(a, R.id.fb_login);
        assertEquals("请勾选协议", ShadowToast.getTextOfLatestToast());
        click(a, R.id.ll_protocol);
        assertTrue(((CheckBox) a.findViewById(R.id.cb_check)).isChecked());
        click(a, R.id.fb_login);
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // After the rejection, no progress dialog may be left open.
        assertFalse(busy());
        type(a, R.id.login_et_ver_code, server.smsCode("13600000009", "register"));
        click(a, R.id.fb_login);
        waitFor(a::isFinishing);
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        assertEquals("abc123", account("13600000009").get("password").getAsString());
    }

    @Test
    public void j05_resetAForgottenPassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The reset flow opens the same RegisterActivity, which shows a different title in this
        // mode.
        click(login, R.id.tv_forget_pwd);
        RegisterActivity a = Robolectric.buildActivity(RegisterActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        assertEquals("找回密码", text(a, R.id.tv_title));
        type(a, R.id.login_et_phone, "13700000001");
        click(a, R.id.fb_forget_code);
        waitFor(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        // Codes sent for a reset are stored under "resetpwd" and go into a separate field,
        // login_et_forget.
        type(a, R.id.login_et_forget, server.smsCode("13700000001", "resetpwd"));
        type(a, R.id.login_et_pwd, "654321");
        // The mismatch is caught locally, with a toast and no request.
        type(a, R.id.login_et_ver_pwd, "654322");
        click(a, R.id.fb_login);
        assertEquals("确认密码不一致", ShadowToast.getTextOfLatestToast());
        type(a, R.id.login_et_ver_pwd, "654321");
        click(a, R.id.fb_login);
        waitFor(a::isFinishing);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", account("13700000001").get("password").getAsString());
    }

    @Test
    public void j06_readTheAgreementAndThePrivacyPage() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("type", "register")).setup().get();
        click(reg, R.id.tv_register_protocol);
        RegisterProtocolActivity a = Robolectric.buildActivity(RegisterProtocolActivity.class,
                shadowOf(reg).getNextStartedActivity()).setup().get();
        assertEquals("用户协议", text(a, R.id.tv_title));
        // The WebView URL is built from the server's base URL plus the page type and "0".
        assertEquals(server.baseUrl() + "page/protocol/0", shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
        assertTrue(server.store().page("protocol", "0").contains("用户协议"));

        // The privacy entry is reached through SettingActivity, so an account is signed in first.
        signIn("13800000002");
        SettingActivity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(set, R.id.rl_privacy);
        a = Robolectric.buildActivity(RegisterProtocolActivity.class, shadowOf(set).getNextStartedActivity()).setup().get();
        assertEquals("隐私政策", text(a, R.id.tv_title));
        assertEquals(server.baseUrl() + "page/privacy/0", shadowOf((WebView) a.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void j73_sendFeedback() {
        signIn("13800000002");
        FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        assertEquals("用户反馈", text(a, R.id.tv_title));
        click(a, R.id.tv_save);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        type(a, R.id.et_content, "希望增加夜间咨询");
        click(a, R.id.tv_save);
        // message() waits until no progress dialog shows, then reads the last alert dialog's
        // message.
        waitFor(() -> "感谢您的反馈".equals(message()));
        // Row 0 is this feedback because no other test in this class writes to the feedback table.
        assertEquals("希望增加夜间咨询", server.store().table("feedback").get(0).get("content").getAsString());
    }

    @Test
    public void j74_changePassword() {
        // signIn uses password 123456, which is the value typed as the old password below.
        signIn("13700000002");
        ChangePwdActivity a = Robolectric.buildActivity(ChangePwdActivity.class).setup().get();
        type(a, R.id.et_oldPwd, "123456");
        type(a, R.id.et_newPwd, "new-pass");
        // Confirm stays disabled until all three fields are filled.
        assertFalse(a.findViewById(R.id.tv_confirm).isEnabled());
        type(a, R.id.et_newAgainPwd, "new-pass");
        click(a, R.id.tv_confirm);
        waitFor(() -> "修改成功".equals(message()));
        assertEquals("new-pass", account("13700000002").get("password").getAsString());
    }

    @Test
    public void j75_clearTheImageCache() {
        signIn("13800000002");
        SettingActivity a = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("V1.0.0", text(a, R.id.tv_version));
        click(a, R.id.rl_clear_cache);
        assertEquals("清理完成", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j77_openAPushNotification() {
        Application app = RuntimeEnvironment.getApplication();
        // Each pair is a jpush_type value and the screen that a tap on such a notification should
        // open.
        String[][] cases = {{"1", QueryDetailActivity.class.getName()}, {"3", QueryDetailActivity.class.getName()},
                {"2", PreConstractDetailActivity.class.getName()}, {"4", PreConstractDetailActivity.class.getName()},
                {"5", PayLawerFeeActivity.class.getName()}, {"9", MessageActivity.class.getName()}};
        for (String[] c : cases) {
            push(app, "{\"jpush_type\":\"" + c[0] + "\",\"model_id\":\"7\"}");
            Intent i = shadowOf(app).getNextStartedActivity();
            assertEquals(c[1], i.getComponent().getClassName());
            // Types 5 and 9 open screens without an "id" extra; the others pass model_id 7 as
            // "id".
            assertEquals(c[0].equals("5") || c[0].equals("9") ? null : "7", i.getStringExtra("id"));
        }
        // An extra that is not JSON starts no screen.
        push(app, "not json");
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void s1_weChatLoginIsNotAvailable() {
        LoginActivity a = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(a, R.id.ll_wx_login);
        // Without WeChat installed, the share library's "not available" text is shown, and the
        // login screen stays open with nothing started.
        assertEquals(UMShareAPI.NOT_AVAILABLE, ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void s2_bindAPhoneAfterWeChatLogin() {
        // The screen gets the WeChat unionid that it binds to the phone number.
        BindActivity a = Robolectric.buildActivity(BindActivity.class, new Intent().putExtra("unionid", "wx-u1")).setup().get();
        assertEquals("绑定手机", text(a, R.id.tv_title));
        // The code button starts disabled while the phone field is empty.
        assertFalse(a.findViewById(R.id.fb_register_code).isEnabled());
        type(a, R.id.login_et_phone, "13900000002");
        // Binding without a code stops at a local check and sends no request.
        click(a, R.id.fb_bind);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        click(a, R.id.fb_register_code);
        waitFor(() -> server.smsCode("13900000002", "bindphone") != null);
        type(a, R.id.login_et_ver_code, server.smsCode("13900000002", "bindphone"));
        click(a, R.id.fb_bind);
        waitFor(a::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // The server stores the unionid on the phone's account, and the app takes group id "2"
        // from the reply.
        assertEquals("wx-u1", account("13900000002").get("unionid").getAsString());
        assertEquals("2", MyApplication.getInstances().getGroup_id());
    }

    /** Delivers a tapped JPush notification to the manifest's receiver, as the JPush service does. */
    private static void push(Application app, String extra) {
        // The action, the category and the package address the app's receiver the same way a JPush
        // delivery does.
        app.sendBroadcast(new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra("cn.jpush.android.EXTRA", extra));
        // Idling the looper lets the receiver run before the caller reads the next started
        // activity.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
