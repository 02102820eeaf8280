package com.dorrivik.hylogistics;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.*;
import android.widget.*;

import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.bean.BaseBeanResult;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.io.*;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the personal-centre tests: screens, the picker, taps, and the backend stand-in. */
public final class MineTestSupport {
    private MineTestSupport() {
    }

    /** Starts the screen from has just started, checking that it is cls. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = AppTestSupport.nextStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return AppTestSupport.start(cls, next);
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static void clickText(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        views.get(0).performClick();
    }

    /** A small image file on external storage whose content is its name. */
    public static File image(String name) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        return Files.write(file.toPath(), name.getBytes()).toFile();
    }

    /** Taps the photo slot, ticks file in the picker it opens, taps 完成 and hands the result back. */
    public static void pick(Activity host, int slot, File file) {
        host.findViewById(slot).performClick();
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, request.intent).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        for (int i = 0; i < list.getCount(); i++) {
            if (file.getAbsolutePath().equals(list.getItemAtPosition(i))) {
                list.performItemClick(null, i, i);
            }
        }
        root.getChildAt(0).performClick();
        shadowOf(host).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Taps row position of a RecyclerView with a down and an up touch. */
    public static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        View row = list.getLayoutManager().findViewByPosition(position);
        float y = (row.getTop() + row.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, 5, y, 0));
    }

    /** Sends one request to the stand-in as the models do, e.g. {cmd:'getCardList',uid:'1002'}. */
    public static BaseBeanResult call(String json) {
        return Api.getInstance().service.getBaseRemote(json).toBlocking().first();
    }

    public static BaseBeanResult userInfo(String uid) {
        return call("{cmd:'getUserInfo',uid:'" + uid + "'}");
    }

    /** Asserts that the stand-in serves file's content at url. */
    public static void assertUploaded(File file, String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }
}
