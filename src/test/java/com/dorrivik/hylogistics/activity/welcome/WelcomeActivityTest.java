/*
 * Starts the welcome screen with no extras, taps its image, and checks that the next started
 * activity is the login screen and that the welcome screen itself is finishing.
 */
package com.dorrivik.hylogistics.activity.welcome;

import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The first-launch page: a tap goes on to login. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void tapOpensLogin() {
        WelcomeActivity activity = AppTestSupport.start(WelcomeActivity.class, null);
        activity.findViewById(R.id.ivImg).performClick();
        assertEquals(LoginActivity.class.getName(),
                AppTestSupport.nextStarted(activity).getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
