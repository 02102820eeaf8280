/*
 * Logs in the shipper and seeds ABOUT_US directly. Tapping 关于我们 must show the web view and load
 * that URL. Tapping 退出登录 must then empty USER_ID, start LoginActivity and finish the settings
 * screen.
 */
package com.dorrivik.hylogistics.activity.mine.setting;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.dorrivik.hylogistics.AppTestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings: 关于我们 shows the stored ABOUT_US page, 退出登录 logs out to the login screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void aboutUsThenLogout() {
        AppTestSupport.login(AppTestSupport.SHIPPER_UID, "1");
        // ABOUT_US is written here instead of by the splash, so no server reply is needed.
        PreferencesUtils.putString(context(), "ABOUT_US", "http://localhost/about.html");
        SettingActivity activity = AppTestSupport.start(SettingActivity.class, null);

        activity.findViewById(R.id.tvAbout).performClick();
        WebView webView = (WebView) activity.findViewById(R.id.webView);
        assertEquals(View.VISIBLE, webView.getVisibility());
        assertEquals("http://localhost/about.html", shadowOf(webView).getLastLoadedUrl());

        activity.findViewById(R.id.tvLogout).performClick();
        // Logout leaves USER_ID as an empty string rather than an absent key.
        assertEquals("", PreferencesUtils.getString(context(), "USER_ID"));
        Intent next = AppTestSupport.nextStarted(activity);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
