package com.dorrivik.hylogistics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.server.BackendServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: one backend stand-in for all tests, the app pointed at it, a logged-in user, and
 * waiting for replies that arrive on the io thread and are delivered on the paused main looper.
 */
public final class AppTestSupport {
    public static final String SHIPPER_UID = "1002";
    public static final String DRIVER_UID = "1003";

    private AppTestSupport() {
    }

    public static void useServer() {
        try {
            System.setProperty("hylogistics.base_url", BackendServer.startShared().baseUrl());
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static void login(String uid, String type) {
        useServer();
        PreferencesUtils.putString(context(), "IS_FIRST", "1");
        PreferencesUtils.putString(context(), "USER_ID", uid);
        PreferencesUtils.putString(context(), "TYPE", type);
    }

    /** Idles the main looper until the condition holds, for at most 10 seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            Thread.sleep(30);
        }
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls,
                intent == null ? new Intent(context(), cls) : intent.setClass(context(), cls));
        return controller.setup().get();
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
