/*
 * Robolectric tests of LoginActivity. Before each test, open selects the test server, clears
 * USER_ID and starts a fresh activity, and login types both fields and taps the login button. One
 * test checks that the seeded credentials reach MainActivity and store USER_ID, PHONE and TYPE.
 * The other checks that the empty-field toasts and a wrong password keep the user on the screen
 * with no user stored.
 */
package com.dorrivik.hylogistics.activity.login;

import android.content.Intent;

import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.dorrivik.hylogistics.AppTestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Login with a seeded phone and password (13800000002 / 123456 is the verified shipper 1002). */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Replaced for each test by open.
     */
    private LoginActivity activity;

    @Before
    public void open() {
        AppTestSupport.useServer();
        // USER_ID is cleared so that the empty check at the end of the failure test reflects only
        // what these logins wrote.
        PreferencesUtils.putString(context(), "USER_ID", "");
        activity = AppTestSupport.start(LoginActivity.class, null);
    }

    private void login(String phone, String password) {
        AppTestSupport.type(activity, R.id.etPhone, phone);
        AppTestSupport.type(activity, R.id.etPassword, password);
        activity.findViewById(R.id.tvLogin).performClick();
    }

    @Test
    public void seededUserLogsInAndOpensMain() throws Exception {
        login("13800000002", "123456");
        AppTestSupport.waitFor(() -> activity.isFinishing());
        Intent next = AppTestSupport.nextStarted(activity);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(AppTestSupport.SHIPPER_UID, PreferencesUtils.getString(context(), "USER_ID"));
        assertEquals("13800000002", PreferencesUtils.getString(context(), "PHONE"));
        // TYPE "1" is the value stored for this shipper account.
        assertEquals("1", PreferencesUtils.getString(context(), "TYPE"));
    }

    @Test
    public void emptyFieldOrWrongPasswordShowsNoteAndStays() throws Exception {
        login("", "123456");
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        // A password of a single space is rejected like the empty phone above. The toast is read
        // without waiting, so this check happens before any request is made.
        login("13800000002", " ");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // Only the wrong password reaches the server, so its toast has to be waited for.
        login("13800000002", "654321");
        AppTestSupport.waitFor(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        assertNull(AppTestSupport.nextStarted(activity));
        assertTrue(PreferencesUtils.getString(context(), "USER_ID").isEmpty());
    }
}
