/*
 * Robolectric tests of the splash screen, each run against the test server started through
 * AppTestSupport. Three routing tests seed IS_FIRST and USER_ID, then share routeAfterSplash,
 * which advances the main looper past the delay and returns the intent the splash started. The
 * fourth test waits for the asynchronous public-params reply to be stored, and checks that Glide
 * has a request on the image view. It then hands showResult a second reply directly and sends a
 * back key, and checks that neither one changes the stored values or closes the screen.
 */
package com.dorrivik.hylogistics.activity.guide;

import android.content.Intent;
import android.view.KeyEvent;

import com.bumptech.glide.request.Request;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.activity.MainActivity;
import com.dorrivik.hylogistics.activity.login.LoginActivity;
import com.dorrivik.hylogistics.activity.welcome.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static com.dorrivik.hylogistics.AppTestSupport.context;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * The splash: after 3 seconds it routes by IS_FIRST and USER_ID; meanwhile it loads the start image
 * and keeps the public params of a successful reply.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

    /**
     * Idles 2900 ms and asserts nothing has started yet, then idles 200 ms more and expects the
     * splash to be finishing, so the route must fire between 2.9 s and 3.1 s. It returns the
     * intent started at that moment.
     */
    private Intent routeAfterSplash() {
        AppTestSupport.useServer();
        GuideActivity activity = AppTestSupport.start(GuideActivity.class, null);
        ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
        assertNull(AppTestSupport.nextStarted(activity));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        return AppTestSupport.nextStarted(activity);
    }

    @Test
    public void firstLaunchOpensWelcomeAndStoresFlag() {
        // Nothing is seeded here, so the route goes to WelcomeActivity and writes IS_FIRST as "1"
        // on the way.
        assertEquals(WelcomeActivity.class.getName(), routeAfterSplash().getComponent().getClassName());
        assertEquals("1", PreferencesUtils.getString(context(), "IS_FIRST"));
    }

    @Test
    public void storedUserOpensMain() {
        // IS_FIRST "1" skips the welcome screen, and a non-empty USER_ID leads to the main screen.
        PreferencesUtils.putString(context(), "IS_FIRST", "1");
        PreferencesUtils.putString(context(), "USER_ID", AppTestSupport.SHIPPER_UID);
        assertEquals(MainActivity.class.getName(), routeAfterSplash().getComponent().getClassName());
    }

    @Test
    public void emptyUserOpensLogin() {
        // Both keys are set to empty strings rather than left unset, and this routes to login,
        // unlike the unset IS_FIRST of the first test, which routes to welcome.
        PreferencesUtils.putString(context(), "IS_FIRST", "");
        PreferencesUtils.putString(context(), "USER_ID", "");
        assertEquals(LoginActivity.class.getName(), routeAfterSplash().getComponent().getClassName());
    }

    @Test
    public void fetchesStartImageThenStoresParamsOnlyOnSuccessAndSwallowsBack() throws Exception {
        // ABOUT_US is cleared first, so the wait below passes only after this run's reply has
        // written it.
        PreferencesUtils.putString(context(), "ABOUT_US", "");
        AppTestSupport.useServer();
        final GuideActivity activity = AppTestSupport.start(GuideActivity.class, null);
        AppTestSupport.waitFor(() -> "http://localhost/about.html".equals(
                PreferencesUtils.getString(context(), "ABOUT_US")));
        assertEquals("4008001234", PreferencesUtils.getString(context(), "SERVICE_PHONE"));
        assertEquals("http://localhost/share.html", PreferencesUtils.getString(context(), "SHARE_URL"));
        // Glide keeps its request for the start image on the image view.
        assertTrue(activity.findViewById(R.id.ivImg).getTag() instanceof Request);

        // This reply carries a different aboutUrl; ABOUT_US keeping the earlier value shows that
        // it was not stored.
        activity.showResult(AppTestSupport.reply(
                "{\"result\":\"1\",\"resultNote\":\"x\",\"aboutUrl\":\"http://other/\"}"));
        assertEquals("http://localhost/about.html", PreferencesUtils.getString(context(), "ABOUT_US"));

        // Both the down and the up event of back are sent; the activity not finishing afterwards
        // shows the key is consumed.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }
}
