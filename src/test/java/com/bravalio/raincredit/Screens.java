package com.bravalio.raincredit;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicLong;

import com.bravalio.raincredit.model.bean.sys.User;
import com.bravalio.raincredit.utils.AppHelper;

import org.robolectric.RuntimeEnvironment;

import stubserver.Seed;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the tests do as a person would: wait for the server's answers, type, click, follow the
 * screen that opens next and look at it.
 */
public class Screens {
    /**
     * Starts from the clock so separate runs begin at different numbers; each call adds one, and
     * numbers stay distinct until the count wraps at 100000000.
     */
    private static final AtomicLong phones = new AtomicLong(System.nanoTime() % 100000000L);

    /** A phone number no test has used yet. */
    public static String newPhone() {
        // E.g. counter 12345 gives 13900012345: eleven digits, fitting the server's phone check.
        return "139" + String.format("%08d", phones.incrementAndGet() % 100000000L);
    }

    /** A user registered on the server with that many profile steps saved, logged in on this device. */
    public static User loggedIn(String phone, int profileSteps) throws IOException {
        User user = new User();
        user.setUserId(Seed.user(phone, "secret123", profileSteps));
        // Mirrors the server after that many saves: page stepN, and infoCompleted only once step 4
        // is saved.
        user.setPage("step" + profileSteps);
        user.setInfoCompleted(profileSteps == 4);
        AppHelper.saveUser(RuntimeEnvironment.getApplication(), user);
        return user;
    }

    /** Runs the main looper until the condition holds; xUtils answers arrive on it. */
    public static void waitUntil(Callable<Boolean> condition) {
        // Sixty seconds. fail throws an AssertionError, which the catch below lets through since
        // it is no Exception.
        long end = System.currentTimeMillis() + 60000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out waiting");
                }
                // Answers arrive from server threads and are posted to the main looper, so it is
                // run, then given time for the next.
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(10);
            }
            // Runs what the answer that met the condition queued.
            shadowOf(Looper.getMainLooper()).idle();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the activity to start another screen and returns that intent. */
    public static Intent nextIntent(final Activity activity) {
        final Intent[] next = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Robolectric removes the intent it returns, so later calls see only intents
                // started after it.
                next[0] = shadowOf(activity).getNextStartedActivity();
                return next[0] != null;
            }
        });
        return next[0];
    }

    /** Opens the screen that the activity started, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(Activity from, Class<T> expected) {
        Intent intent = nextIntent(from);
        assertNotNull(intent.getComponent());
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " but " + intent.getComponent().getClassName() + " opened");
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull(view);
        view.performClick();
        // Runs what the click posted to the main thread before the test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The popup window shown last, after waiting for one to show. */
    public static android.widget.PopupWindow popup() {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                android.widget.PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
                return window != null && window.isShowing();
            }
        });
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    public static void clickInPopup(int id) {
        View view = popup().getContentView().findViewById(id);
        assertNotNull(view);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    public static void waitForToast(final String text) {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only the latest toast counts: a match followed by another toast never satisfies
                // this.
                return text.equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Draws the activity's window into target/screens/NAME.png. */
    public static File picture(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero side, which a window not yet laid out has.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } finally {
            out.close();
        }
        return file;
    }
}
