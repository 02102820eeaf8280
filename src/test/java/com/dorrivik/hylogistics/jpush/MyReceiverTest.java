/*
 * Exercises the push receiver by broadcasting the intents the push service sends, then checks the
 * results. It checks that the registration id is stored, that a message is posted as a
 * notification and also forwarded by local broadcast while the main screen is in front, and that
 * opening a notification starts the login or main screen. send broadcasts one intent and runs the
 * main looper so the receiver has finished before any assertion. MainActivity.isForeground is
 * static state shared by every test.
 */
package com.dorrivik.hylogistics.jpush;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;

import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.activity.MainActivity;
import com.dorrivik.hylogistics.activity.login.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static com.dorrivik.hylogistics.AppTestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The JPush receiver, sent the broadcasts the push service would send. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {
    /**
     * Intents caught by listenLocally's receiver, in arrival order. JUnit makes a new instance for
     * each test, so every test starts with an empty list.
     */
    private final List<Intent> local = new ArrayList<>();

    private void send(String action, String message, String extra) {
        Intent intent = new Intent("cn.jpush.android.intent." + action).setPackage(context().getPackageName());
        intent.putExtra("cn.jpush.android.MESSAGE", message);
        // A null extra leaves the EXTRA key out entirely, which is the case of a message with no
        // extras.
        if (extra != null) {
            intent.putExtra("cn.jpush.android.EXTRA", extra);
        }
        context().sendBroadcast(intent);
        // Robolectric delivers broadcasts on the main looper. Idling it runs the receiver, and
        // anything the receiver posts there, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void listenLocally() {
        LocalBroadcastManager.getInstance(context()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                local.add(intent);
            }
        }, new IntentFilter("com.dorrivik.hylogistics.MESSAGE_RECEIVED_ACTION"));
    }

    @Before
    public void knowTheSound() {
        // Robolectric's player plays only sources it is told about: the receiver's raw/b sound.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void notForeground() {
        // isForeground is static, so resetting it after every test stops one test's foreground
        // state from leaking into the next, even when an assertion fails.
        MainActivity.isForeground = false;
    }

    @Test
    public void registrationMessageAndOpenedNotification() {
        Intent reg = new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(context().getPackageName());
        context().sendBroadcast(reg.putExtra("cn.jpush.android.REGISTRATION_ID", "reg-42"));
        shadowOf(Looper.getMainLooper()).idle();
        // The registration id is expected in preferences under JPUSH_REGISTER_ID.
        assertEquals("reg-42", PreferencesUtils.getString(context(), "JPUSH_REGISTER_ID"));

        listenLocally();
        MainActivity.isForeground = true;
        send("MESSAGE_RECEIVED", "新运单", "{\"waybillId\":\"7\"}");
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        // The message notification is expected under id 1 on channel1, with the message as its
        // text.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("channel1", n.getChannelId());
        assertEquals("新运单", shadowOf(n).getContentText());
        assertEquals(1, local.size());
        assertEquals("新运单", local.get(0).getStringExtra("message"));
        assertEquals("{\"waybillId\":\"7\"}", local.get(0).getStringExtra("extras"));

        Application app = (Application) context();
        // An empty USER_ID counts as logged out, so opening a notification should start the login
        // screen.
        PreferencesUtils.putString(context(), "USER_ID", "");
        send("NOTIFICATION_OPENED", null, null);
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        PreferencesUtils.putString(context(), "USER_ID", AppTestSupport.SHIPPER_UID);
        send("NOTIFICATION_OPENED", null, null);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        // The activity is started from a receiver's context rather than an activity, and Android
        // requires FLAG_ACTIVITY_NEW_TASK for that.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void extrasForwardedOnlyAsNonEmptyJsonWhileMainInFront() {
        listenLocally();
        MainActivity.isForeground = true;
        // Three extras that must not be forwarded: an empty JSON object, text that is not JSON,
        // and no extra at all. Each message still arrives, but without an extras key.
        send("MESSAGE_RECEIVED", "a", "{}");
        send("MESSAGE_RECEIVED", "b", "not json");
        send("MESSAGE_RECEIVED", "c", null);
        assertEquals(3, local.size());
        for (int i = 0; i < 3; i++) {
            assertEquals("abc".substring(i, i + 1), local.get(i).getStringExtra("message"));
            assertFalse(local.get(i).hasExtra("extras"));
        }
        // With the main screen in the background, a message only posts a notification. There is no
        // local broadcast, id 1 now shows d in place of the earlier one, and no activity starts.
        MainActivity.isForeground = false;
        send("MESSAGE_RECEIVED", "d", "{\"k\":\"v\"}");
        assertEquals(3, local.size());
        NotificationManager nm = (NotificationManager) context().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("d", shadowOf(shadowOf(nm).getNotification(1)).getContentText());
        assertNull(shadowOf((Application) context()).getNextStartedActivity());
    }
}
