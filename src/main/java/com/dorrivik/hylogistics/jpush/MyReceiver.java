/*
 * Receives the push SDK's broadcasts and acts on them by action string. A registration broadcast
 * stores the registration id in preferences. A custom message posts a notification, vibrates,
 * plays the bundled sound and, while MainActivity is in the foreground, sends a local broadcast
 * with the message and its extras. Opening a notification starts LoginActivity when no user id is
 * stored and MainActivity otherwise; other actions are only logged, and every extra is logged
 * first through printBundle.
 */
package com.dorrivik.hylogistics.jpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.dorrivik.base_libs.utils.ConstantsUtils;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.MainActivity;
import com.dorrivik.hylogistics.activity.login.LoginActivity;
import com.dorrivik.hylogistics.util.MyNotificationManager;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    /**
     * Shared by every receiver instance, since the system makes a new one for each broadcast; one
     * player is created and reused.
     */
    private static MediaPlayer musicPlayer;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception thrown while handling is caught and ignored, so onReceive returns normally
        // whatever the intent holds.
        try {
            Bundle bundle = intent.getExtras();
            Log.i(TAG, "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + printBundle(bundle));
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                // An empty id leaves any JPUSH_REGISTER_ID saved earlier in place.
                if (!"".equals(regId)) {
                    PreferencesUtils.putString(context, "JPUSH_REGISTER_ID", regId);
                }
                Log.i(TAG, "[MyReceiver] 接收Registration Id : " + regId);

            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Log.i(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                // The message text is passed in directly, and the bundle goes along so the message
                // and its extras can be forwarded in the local broadcast.
                processCustomMessage(context, bundle, bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.i(TAG, "[MyReceiver] 接收到推送下来的通知");

                // The id is read as an int and only logged.
                int notifactionId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Log.i(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.i(TAG, "[MyReceiver] 用户点击打开了通知");
                //打开自定义的Activity

                Intent i;
                // A null or empty USER_ID counts as logged out, so the tap leads to the login
                // screen instead of the main screen.
                if (PreferencesUtils.getString(context, "USER_ID") == null || "".equals(PreferencesUtils.getString(context, "USER_ID"))) {
                    i = new Intent(context, LoginActivity.class);
                } else {
                    i = new Intent(context, MainActivity.class);
                }
                // NEW_TASK is required because the start comes from a receiver context, not an
                // activity; CLEAR_TOP closes any activities above an existing instance of the
                // target.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);

            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.i(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Defaults to false when the extra is absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Log.i(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Log.i(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());

            }
        } catch (Exception e) {
        }

    }

    // 打印所有的 intent extra 数据
    private static String printBundle(Bundle bundle) {
        // Builds one line per extra, reading the notification id as an int, the connection flag as
        // a boolean and other keys as strings; the EXTRA JSON becomes one line per key, so
        // {"a":"1","b":"2"} gives "key:cn.jpush.android.EXTRA, value: [a - 1]" and "[b - 2]".
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty EXTRA adds nothing to the output, only a log line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Log.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    // When EXTRA is not valid JSON, nothing from it is appended and the loop goes
                    // on with the remaining keys.
                    Log.i(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
            }
        }
        return sb.toString();
    }

    /**
     * Alerts the user in a fixed order: notification, vibration, sound, then the local broadcast
     * if MainActivity reports that it is in the foreground.
     */
    private void processCustomMessage(Context context, Bundle bundle,String msg) {

        // From Android O (API 26) a notification must belong to a channel, so those versions go
        // through MyNotificationManager, and older ones use initNotification25.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            MyNotificationManager.showChannel1Notification(context, msg);
        } else {
            initNotification25(context, msg);
        }
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates once for 500 milliseconds.
        vibrator.vibrate(500);

        //初始化播放器
        if (musicPlayer == null){
            // Created only for the first message; later messages call start on the same shared
            // player.
            musicPlayer = MediaPlayer.create(context, R.raw.b);
        }
        musicPlayer.start();


        // MainActivity.isForeground is a static flag, and only while it is true is the message
        // forwarded inside the app.
        if (MainActivity.isForeground) {
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            Intent msgIntent = new Intent("com.dorrivik.hylogistics.MESSAGE_RECEIVED_ACTION");
            msgIntent.putExtra("message", message);
            // Extras are attached only when non-empty, valid JSON and holding at least one key;
            // for example "{}" parses but has length 0, so the intent then carries just the
            // message.
            if (!ConstantsUtils.isEmpty(extras)) {
                try {
                    JSONObject extraJson = new JSONObject(extras);
                    if (extraJson.length() > 0) {
                        msgIntent.putExtra("extras", extras);
                    }
                } catch (JSONException e) {

                }

            }
            // A local broadcast is delivered only to receivers registered within this app.
            LocalBroadcastManager.getInstance(context).sendBroadcast(msgIntent);
        }


    }

    /**
     * Builds and posts the notification on versions below Android O; tapping it opens the login or
     * main screen, chosen by the same USER_ID rule as a tapped push notification.
     */
    private void initNotification25(Context context,String msg) {
        //创建大的意图
        Intent intent;
        if(PreferencesUtils.getString(context,"USER_ID")==null || "".equals(PreferencesUtils.getString(context,"USER_ID"))){
            intent = new Intent(context, LoginActivity.class);
        }else {
            intent = new Intent(context, MainActivity.class);
        }
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces its
        // extras, so every notification built here shares it.
        PendingIntent contextIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setContentText(msg)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle("示例运输");

        // The default sound is left out so that the app's own sound is the one played.
        builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
                .setAutoCancel(true)
                .setSound(Uri.parse("android.resource://com.dorrivik.hylogistics/raw/b"))
                .setContentIntent(contextIntent);


        //得到Builder建造出来的Notification
        builder.setAutoCancel(true);
        Notification notification = builder.build();
        // Id 1 is used for each message, so a new notification replaces the previous one instead
        // of stacking.
        notificationManager.notify(1, notification);
    }


}
