package com.ellemex.yes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.management.ManagementFactory;
import java.net.URL;
import java.net.URLClassLoader;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.StringJoiner;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The README's start command (not a test: surefire runs *Test classes only). It starts the backend
 * stand-in on this machine, launches the manifest's MAIN/LAUNCHER activity under Robolectric as a
 * tap on the app's icon does, follows the screens it routes to, saves a PNG of the screen it lands
 * on (target/start.png) and prints that activity's name and its visible texts.
 */
public class Start {

    public static void main(String[] args) throws Exception {
        if (!ManagementFactory.getRuntimeMXBean().getInputArguments().contains("-Xverify:none")) {
            // Umeng's classes carry no stack map frames: as in the tests (surefire's argLine), the JVM
            // that hosts the app runs without the verifier. Run again in such a JVM.
            String cp = System.getProperty("java.class.path");
            if (Start.class.getClassLoader() instanceof URLClassLoader) {
                StringJoiner j = new StringJoiner(File.pathSeparator);
                for (URL u : ((URLClassLoader) Start.class.getClassLoader()).getURLs()) {
                    j.add(new File(u.toURI()).getPath());
                }
                cp = j.toString();
            }
            System.exit(new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-Xverify:none", "-cp", cp,
                    Start.class.getName()).inheritIO().start().waitFor());
        }
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result r = new JUnitCore().run(App.class);
        for (Failure f : r.getFailures()) {
            System.err.println(f.getTrace());
        }
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** Robolectric hosts the app through its JUnit runner; this one "test" is the app's start. */
    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public static class App {
        @Test
        public void start() throws Exception {
            BackendServer server = BackendServer.start(0);
            System.setProperty("yes.server", server.baseUrl());
            try {
                Application app = RuntimeEnvironment.getApplication();
                Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
                Activity a = null;
                // Each screen that finishes at once hands over to the one it started.
                for (int hop = 0; intent != null && hop < 5; hop++) {
                    a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                            intent).setup().get();
                    settle();
                    intent = a.isFinishing() ? shadowOf(app).getNextStartedActivity() : null;
                }
                View decor = a.getWindow().getDecorView();
                Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
                decor.draw(new Canvas(bmp));
                File png = new File("target/start.png");
                try (OutputStream out = new FileOutputStream(png)) {
                    bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
                }
                System.out.println("Screen: " + a.getClass().getName() + " (" + decor.getWidth() + "x" + decor.getHeight()
                        + ", saved to " + png.getPath() + ")");
                System.out.println("Texts: " + onScreen(decor, new ArrayList<String>()));
            } finally {
                server.stop();
            }
        }

        /** The texts of the views that show on the screen (not those of pages beside it). */
        private static List<String> onScreen(View v, List<String> out) {
            if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) {
                return out;
            }
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
            for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
                onScreen(((ViewGroup) v).getChildAt(i), out);
            }
            return out;
        }

        /** Runs the main looper until no request's progress dialog is showing, then draws a few frames. */
        private static void settle() throws InterruptedException {
            long end = System.currentTimeMillis() + 15000;
            boolean busy = true;
            while (busy && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                busy = false;
                for (Dialog d : ShadowDialog.getShownDialogs()) {
                    busy |= d instanceof ProgressDialog && d.isShowing();
                }
                Thread.sleep(10);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        }
    }
}
