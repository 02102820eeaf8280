/*
 * Starts the splash so it stores SHARE_URL from the public params, then opens RecommendActivity.
 * It checks that the URL is shown, and that sharing starts an intent wrapping an ACTION_SEND
 * intent that carries the URL as text.
 */
package com.dorrivik.hylogistics.activity.mine.recommend;

import android.content.Intent;
import android.widget.TextView;

import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.AppTestSupport;
import com.dorrivik.hylogistics.R;
import com.dorrivik.hylogistics.activity.guide.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** My recommendation shares the SHARE_URL that the splash stored from the public params. */
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {

    @Test
    public void sharesShareUrlAsText() throws Exception {
        AppTestSupport.login(AppTestSupport.DRIVER_UID, "2");
        AppTestSupport.start(GuideActivity.class, null);
        // The splash stores SHARE_URL from an asynchronous reply, so the test waits until the
        // preference exists.
        AppTestSupport.waitFor(() -> PreferencesUtils.getString(AppTestSupport.context(), "SHARE_URL") != null);
        RecommendActivity activity = AppTestSupport.start(RecommendActivity.class, null);
        assertEquals("http://localhost/share.html", ((TextView) activity.findViewById(R.id.tvUrl)).getText().toString());

        activity.findViewById(R.id.tvShare).performClick();
        // The started intent wraps the send intent under EXTRA_INTENT, as a chooser does.
        Intent send = AppTestSupport.nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("http://localhost/share.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
