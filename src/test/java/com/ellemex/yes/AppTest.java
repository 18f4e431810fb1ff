package com.ellemex.yes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import backend.BackendServer;

import butterknife.internal.DebouncingOnClickListener;

import cn.finalteam.rxgalleryfinal.ui.PickerActivity;

import com.ellemex.yes.base.MyApplication;
import com.ellemex.yes.models.home.LoginModel;
import com.ellemex.yes.utils.UserInfoUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Base of the app's tests: the backend replacement runs on this machine for each test class, the
 * app is pointed at it, and the main looper is idled until the requests' results are there.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String CLIENT = "13800000001", LAWYER = "13900000001", ADVISER = "13700000001";
    protected static BackendServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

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

    /** Destroys the screens the test started: they stay on the (process-wide) EventBus until then. */
    @After
    public void closeScreens() {
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
    }

    /** Starts the screen (intent null: a plain one); closeScreens destroys it after the test. */
    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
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

    /** A tap; the looper runs after it, so ButterKnife's debounce lets the next tap through. */
    public static void tap(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the screen's view with that id. */
    public static void click(Activity a, int id) {
        tap(a.findViewById(id));
    }

    /** Types text into the screen's field with that id. */
    public static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** The text of the screen's view with that id. */
    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The first visible view under v (invisible ones and their children left out) that passes test. */
    public static View find(View v, Predicate<View> test) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (test.test(v)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = find(((ViewGroup) v).getChildAt(i), test);
            if (f != null) {
                return f;
            }
        }
        return null;
    }

    /** The first visible view of that type under root. */
    public static <T extends View> T find(View root, Class<T> type) {
        return type.cast(find(root, type::isInstance));
    }

    /** The visible view under root that shows exactly text (fields being typed in left out). */
    public static View find(View root, String text) {
        return find(root, v -> v instanceof TextView && !(v instanceof EditText) && text.equals(((TextView) v).getText().toString()));
    }

    /**
     * Taps the view showing text (null: the first image that takes taps) as a finger would: its list item, or the
     * nearest view that takes taps; then the looper runs.
     */
    public static void clickText(View root, String text) {
        texts(root);
        View v = text == null ? find(root, x -> x instanceof ImageView && x.hasOnClickListeners()) : find(root, text);
        assertNotNull("no view showing " + text + " in " + texts(root), v);
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p.getParent();
                int pos = list.getPositionForView(p);
                list.performItemClick(p, pos, list.getItemIdAtPosition(pos));
                break;
            }
            if (p.hasOnClickListeners()) {
                p.performClick();
                break;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list row (a RecyclerView child) that shows text, once the list is laid out as a screen. */
    public static View row(View list, String text) {
        texts(list);
        View v = find(list, text);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** A tap on the list row that shows text. */
    public static void clickRow(View list, String text) {
        tap(row(list, text));
    }

    /** The activity the screen started last, checked for its class. */
    public static Intent next(Activity a, Class<?> cls) {
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(cls.getName(), i.getComponent().getClassName());
        return i;
    }

    /** The latest dialog, once the looper has run. */
    public static Dialog dialog() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    /** The latest dialog's view. */
    public static View dialogView() {
        return dialog().getWindow().getDecorView();
    }

    /** The texts of all dialogs showing. */
    public static List<String> dialogText() {
        List<String> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                out.addAll(texts(d.getWindow().getDecorView()));
            }
        }
        return out;
    }

    /** The message of the last message dialog shown (progress dialogs left out) once no request runs; null if none. */
    public static String message() {
        idle();
        String text = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof AlertDialog && !(d instanceof ProgressDialog)) {
                text = String.valueOf(shadowOf((AlertDialog) d).getMessage());
            }
        }
        return text;
    }

    /** A request's progress dialog is showing. */
    public static boolean busy() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressDialog && d.isShowing()) {
                return true;
            }
        }
        return false;
    }

    /** Waits until no request's progress dialog is showing. */
    public static void idle() {
        waitFor(() -> !busy());
    }

    /** Chooses entry index in the open options picker and confirms it (a load-more may open a progress dialog over it). */
    public static void pick(int index) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View picker = shown.get(i).getWindow().getDecorView();
            NumberPicker p = find(picker, NumberPicker.class);
            if (shown.get(i).isShowing() && p != null) {
                p.setValue(index);
                clickText(picker, "确定");
                idle();
                return;
            }
        }
        throw new AssertionError("no picker shown");
    }

    /** Opens the picker behind row, then picks entry index. */
    public static void pick(View row, int index) {
        tap(row);
        pick(index);
    }

    /** Confirms the date dialog, then the time dialog it opens (CommonUtils.getPickTime). */
    public static void pickDateTime() {
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** A request's parameters as the account with that mobile sends them: its token, then the key-value pairs. */
    public static Map<String, String> params(String mobile, String... kv) {
        Map<String, String> p = new HashMap<>();
        p.put("token", account(mobile).get("token").getAsString());
        for (int i = 0; i < kv.length; i += 2) {
            p.put(kv[i], kv[i + 1]);
        }
        return p;
    }

    /** One endpoint called as the account with that mobile; it must succeed. */
    public static JsonObject call(String mobile, String path, String... kv) {
        JsonObject r = server.store().call(path, params(mobile, kv), new HashMap<String, byte[]>(), server.baseUrl());
        assertEquals(r.toString(), 200, r.get("code").getAsInt());
        return r;
    }

    /** The table's last row (null: none). */
    public static JsonObject last(String table) {
        List<JsonObject> t = server.store().table(table);
        return t.isEmpty() ? null : t.get(t.size() - 1);
    }

    /** The table's row with that id (null: none). */
    public static JsonObject byId(String table, String id) {
        for (JsonObject o : server.store().table(table)) {
            if (id.equals(o.get("id").getAsString())) {
                return o;
            }
        }
        return null;
    }

    /** The row's value for key ("" if it has none). */
    public static String s(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    /** While down, the app's requests fail as they do when the server can't be reached (a port where none listens). */
    public static void serverDown(boolean down) {
        System.setProperty("yes.server", down ? "http://127.0.0.1:9/" : server.baseUrl());
    }

    /** A drag further down the list, as a finger gives at its end; then the looper runs. */
    public static void scrollDown(View list) {
        RecyclerView rv = list instanceof RecyclerView ? (RecyclerView) list : find(list, RecyclerView.class);
        texts(rv.getRootView());
        try {
            java.lang.reflect.Method m = RecyclerView.class.getDeclaredMethod("dispatchOnScrolled", int.class, int.class);
            m.setAccessible(true);
            m.invoke(rv, 0, 1);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's next page fails, a tap on the footer asks for that page again, and past its end nothing more is asked for. */
    public static void failedPageIsAskedAgain(Object screen, View list) {
        serverDown(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)); // the footer asks for page 2: it fails
        waitFor(() -> !busy() && texts(list).contains("没有更多了"));
        serverDown(false);
        clickText(list, "没有更多了"); // a tap on the footer asks for page 2 again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        waitFor(() -> !busy() && texts(list).contains("没有更多了"));
        assertEquals(2, intField(screen, "page"));
        scrollDown(list); // past the end of the list nothing more is asked for
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, intField(screen, "page"));
    }

    /** Adds n pictures through the image picker opened by the view with that id, as the system's picker would answer. */
    public static void addPhotos(Activity a, int id, int n) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent picked = new Intent();
        for (int i = 0; i < n; i++) {
            File png = new File(a.getCacheDir(), "photo" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                out.write(Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", 0));
            }
            if (picked.getClipData() == null) {
                picked.setClipData(ClipData.newRawUri("", Uri.fromFile(png)));
            } else {
                picked.getClipData().addItem(new ClipData.Item(Uri.fromFile(png)));
            }
        }
        click(a, id);
        PickerActivity p = Robolectric.buildActivity(PickerActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        shadowOf(p).receiveResult(shadowOf(p).getNextStartedActivity(), Activity.RESULT_OK, picked);
        waitFor(() -> a.findViewById(id).getVisibility() == View.GONE);
    }

    /**
     * Adds n pictures through the screen's picker, submits while the server can't be reached (the uploads fail), then
     * taps the grid's empty slot: how many more pictures the picker it opens may take.
     */
    public static int slotAfterFailedUpload(Activity a, int grid, int n) throws Exception {
        addPhotos(a, R.id.iv_add_photo, n);
        serverDown(true);
        a.findViewById(R.id.tv_submit).performClick();
        idle();
        serverDown(false);
        RecyclerView list = find(a.findViewById(grid), RecyclerView.class);
        texts(list);
        tap(list.findViewHolderForAdapterPosition(n).itemView.findViewById(R.id.suggest_item_image));
        return shadowOf(a).getNextStartedActivity().getIntExtra("rxgalleryfinal.max", 0);
    }

    /** The screen's list (easyrecycleview) takes the item, given as its model's JSON, as a reply would add it, and shows text. */
    @SuppressWarnings("unchecked")
    public static <T> void listShows(Activity a, Class<T> model, String json, String text) {
        View list = a.findViewById(R.id.easyrecycleview);
        idle();
        ((RecyclerArrayAdapter<T>) find(list, RecyclerView.class).getAdapter()).add(new Gson().fromJson(json, model));
        assertTrue(texts(list).contains(text));
    }

    /** The value of the screen's int field with that name (the page a list screen asked for last). */
    public static int intField(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.getInt(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** An appointment the client booked with 王明 (id 3); its id. */
    public static String appointment(String remark) {
        call(CLIENT, "appoint/create", "true_name", "张三", "mobile", CLIENT, "remark", remark, "lawyer_id", "3");
        return last("appoint").get("id").getAsString();
    }
}
