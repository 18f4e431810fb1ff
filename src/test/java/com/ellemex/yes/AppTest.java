package com.ellemex.yes;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.models.home.LoginModel;
import com.ellemex.yes.utils.UserInfoUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Base of the app's tests: the backend replacement runs on this machine for each test class, the
 * app is pointed at it, and the main looper is idled until the requests' results are there.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BackendServer.start(0);
        System.setProperty("yes.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Each test starts as a fresh app would: ButterKnife takes no tap until a post re-enables taps
     * (a test that ended before that post ran would leave taps off for the next one), and screens of
     * earlier tests that are still registered must not answer this test's events.
     */
    @Before
    public void freshProcess() throws Exception {
        Field f = DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.setBoolean(null, true);
        f = EventBus.class.getDeclaredField("defaultInstance");
        f.setAccessible(true);
        f.set(null, null);
    }

    /** Idles the main looper until the condition holds (requests run on RxJava's io threads). */
    public static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("condition not met in time");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs in as the seeded account the way LoginActivity does: the login reply is kept by UserInfoUtils. */
    public static JsonObject signIn(String mobile) {
        Map<String, String> p = new HashMap<>();
        p.put("account", mobile);
        p.put("password", "123456");
        JsonObject reply = server.store().call("user/login", p, new HashMap<String, byte[]>(), server.baseUrl());
        List<LoginModel> ls = new Gson().fromJson(reply.get("data"), new TypeToken<List<LoginModel>>() {
        }.getType());
        UserInfoUtils.saveInfo(MyApplication.getInstances(), ls);
        return account(mobile);
    }

    /** The account's row in the server's store. */
    public static JsonObject account(String mobile) {
        for (JsonObject u : server.store().table("user")) {
            if (mobile.equals(u.get("mobile").getAsString())) {
                return u;
            }
        }
        throw new AssertionError("no account " + mobile);
    }

    /** The texts that the views under root show, in layout order (laid out first, as a screen would be). */
    public static List<String> texts(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, root.getMeasuredWidth(), root.getMeasuredHeight());
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }
}
