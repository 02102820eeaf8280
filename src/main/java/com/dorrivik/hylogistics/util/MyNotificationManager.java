package com.dorrivik.hylogistics.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.MainActivity;
import com.dorrivik.hylogistics.activity.login.LoginActivity;

/**
 * Posts push messages on Android 8 (API 26) and later, where a notification needs a channel.
 */
public class MyNotificationManager {
    private static final String CHANNEL_1 = "channel1";

    /**
     * Shows msg in channel "channel1"; a tap opens MainActivity, or LoginActivity when no user is
     * logged in. Fixed id 1, so a new message replaces the previous one.
     */
    public static void showChannel1Notification(Context context, String msg) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating a channel that already exists is allowed. Its importance stays as the user's
        // device first stored it, so a new value here does not reach existing installs.
        NotificationChannel channel = new NotificationChannel(CHANNEL_1, "消息通知", NotificationManager.IMPORTANCE_HIGH);
        notificationManager.createNotificationChannel(channel);

        Intent intent;
        // A missing or empty USER_ID counts as logged out.
        if (PreferencesUtils.getString(context, "USER_ID") == null || "".equals(PreferencesUtils.getString(context, "USER_ID"))) {
            intent = new Intent(context, LoginActivity.class);
        } else {
            intent = new Intent(context, MainActivity.class);
        }
        // NEW_TASK is needed because context need not be an activity. CLEAR_TOP reuses the target
        // if it is already in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 and FLAG_UPDATE_CURRENT give one shared PendingIntent, whose intent each
        // call replaces.
        PendingIntent contentIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new Notification.Builder(context, CHANNEL_1)
                .setContentTitle("示例运输")
                .setContentText(msg)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setAutoCancel(true)
                .setContentIntent(contentIntent)
                .build();
        notificationManager.notify(1, notification);
    }
}
