package com.dorrivik.hylogistics;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.activity.MainActivity;
import com.dorrivik.hylogistics.activity.address.AddressActivity;
import com.dorrivik.hylogistics.api.Api;
import com.dorrivik.hylogistics.api.ApiService;
import com.dorrivik.hylogistics.bean.BaseBeanResult;
import com.dorrivik.hylogistics.fragment.send.SendFragment;
import com.dorrivik.hylogistics.fragment.send.common.CommonWaybillFragment;
import com.dorrivik.hylogistics.fragment.send.mine.MyWaybillFragment;
import com.dorrivik.hylogistics.server.BackendServer;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.Callable;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import static com.dorrivik.hylogistics.ListTestSupport.items;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Test helpers: one backend stand-in for all tests, the app pointed at it, a logged-in user, and
 * waiting for replies that arrive on the io thread and are delivered on the paused main looper;
 * screens started and followed, their texts read and typed, popups and pickers answered.
 */
public final class AppTestSupport {
    /**
     * The shipper and driver accounts of the test backend. Tests log in as them with TYPE "1" and
     * "2".
     */
    public static final String SHIPPER_UID = "1002";
    public static final String DRIVER_UID = "1003";

    private AppTestSupport() {
    }

    /**
     * Points the app at the shared BackendServer through hylogistics.base_url. An IOException from
     * starting it fails the test.
     */
    public static void useServer() {
        try {
            System.setProperty("hylogistics.base_url", BackendServer.startShared().baseUrl());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs step with the app's client pointed at a closed port of this machine, as with no network:
     * the requests it starts fail.
     */
    public static <T> T offline(Callable<T> step) throws Exception {
        // Kept so the finally block restores it even when step throws.
        ApiService online = Api.getInstance().service;
        // Nothing normally listens on port 1 of the loopback address, so connections are refused
        // at once instead of timing out.
        Api.getInstance().service = new Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create()).build().create(ApiService.class);
        try {
            // Only calls made while step runs use this client. Their failures arrive later, once
            // the main looper is idled.
            return step.call();
        } finally {
            Api.getInstance().service = online;
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Writes the keys a logged-in session is read from. useServer runs first so the screens
     * started afterwards reach the test backend.
     */
    public static void login(String uid, String type) {
        useServer();
        PreferencesUtils.putString(context(), "IS_FIRST", "1");
        PreferencesUtils.putString(context(), "USER_ID", uid);
        PreferencesUtils.putString(context(), "TYPE", type);
    }

    /** Logs in and stores the user's profile as USER_INFO, as the mine page leaves it; returns it. */
    public static BaseBeanResult loginWithUserInfo(String uid, String type) {
        login(uid, type);
        BaseBeanResult user = userInfo(uid);
        PreferencesUtils.putString(context(), "USER_INFO", new Gson().toJson(user));
        return user;
    }

    /** Idles the main looper until the condition holds, for at most 10 seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Replies made on the io thread are posted to the paused main looper; idling delivers
            // them.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            // Checked after the condition, so a reply that lands at the deadline still counts.
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            // Gives the io thread time to finish requests before the next idle.
            Thread.sleep(30);
        }
    }

    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setClass keeps the intent's extras but sends it to cls. setup runs the screen through
        // create, start, resume and visible.
        return Robolectric.buildActivity(cls,
                intent == null ? new Intent(context(), cls) : intent.setClass(context(), cls)).setup().get();
    }

    public static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Starts the screen from has just started, checking that it is cls. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        // If from started nothing, next is null and the next line throws.
        Intent next = nextStarted(from);
        assertEquals(cls.getName(), next.getComponent().getClassName());
        return start(cls, next);
    }

    /** Shows the fragment alone in a plain screen, as its tab would. */
    public static <F extends Fragment> F hostFragment(F fragment) {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow makes the fragment's view exist by the time this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    /** The fragment of the given class among those added to manager, once its view is made; or null. */
    public static <F extends Fragment> F fragment(FragmentManager manager, Class<F> cls) {
        for (Fragment f : manager.getFragments()) {
            // Fragments whose view is not yet created are skipped, so callers can wait for a
            // non-null result.
            if (cls.isInstance(f) && f.getView() != null) {
                return cls.cast(f);
            }
        }
        return null;
    }

    /** The send tab's page of the given class. */
    public static <F extends Fragment> F sendPage(MainActivity main, Class<F> cls) {
        // Throws if the send tab's fragment has no view yet.
        return fragment(fragment(main.getSupportFragmentManager(), SendFragment.class).getChildFragmentManager(), cls);
    }

    /**
     * MainActivity of the verified shipper 1002, logged in as LoginActivity leaves it (USER_ID,
     * PHONE, TYPE), once the mine page has stored IS_IDENTIFY and the send tab's lists are loaded.
     */
    public static MainActivity mainAsShipper() throws Exception {
        // TYPE "1" is the shipper role, as in MainActivityTest.
        login(SHIPPER_UID, "1");
        PreferencesUtils.putString(context(), "PHONE", "13800000002");
        MainActivity main = start(MainActivity.class, null);
        // All four conditions are needed: the mine page's reply sets IS_IDENTIFY, and both
        // send-tab lists must hold rows.
        waitFor(() -> "1".equals(PreferencesUtils.getString(context(), "IS_IDENTIFY"))
                && sendPage(main, CommonWaybillFragment.class) != null
                && !items(sendPage(main, CommonWaybillFragment.class)).isEmpty()
                && !items(sendPage(main, MyWaybillFragment.class)).isEmpty());
        return main;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static void type(Activity activity, int id, String text) {
        type(activity.getWindow().getDecorView(), id, text);
    }

    public static void clickText(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches any view whose text contains the string, ignoring case. The
        // first match is clicked; with none, get(0) throws.
        views.get(0).performClick();
    }

    /** Taps a view that opens a popup of server options; returns its content, laid out. */
    public static View popup(View trigger) throws Exception {
        // Remembered so a popup that is still showing from earlier is not mistaken for the new
        // one.
        PopupWindow before = latestPopup();
        trigger.performClick();
        waitFor(() -> latestPopup() != before && latestPopup().isShowing());
        View view = latestPopup().getContentView();
        // Laid out here at 480 px wide and unbounded height, so every option has a view to find
        // and click.
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return view;
    }

    private static PopupWindow latestPopup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /**
     * Picks a place in the AddressActivity host has just opened, after searching city unless it is
     * null, confirms it and hands the result back; returns the place picked.
     */
    public static String pickPlace(Activity host, String city) {
        // The same intent is handed back in receiveResult, so the host can match the result to its
        // request.
        Intent request = nextStarted(host);
        // Copied so starting the picker does not alter the recorded request.
        AddressActivity picker = start(AddressActivity.class, new Intent(request));
        if (city != null) {
            EditText search = (EditText) picker.findViewById(R.id.et_search);
            search.setText(city);
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        }
        picker.findViewById(R.id.tv_confirm).performClick();
        Intent result = shadowOf(picker).getResultIntent();
        shadowOf(host).receiveResult(request, shadowOf(picker).getResultCode(), result);
        return result.getStringExtra("address");
    }

    /** A small image file on external storage whose content is its name. */
    public static File image(String name) throws IOException {
        // On external storage, where the image picker looks for pictures.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        file.getParentFile().mkdirs();
        // The file's bytes are its name, which assertUploaded compares against.
        return Files.write(file.toPath(), name.getBytes()).toFile();
    }

    /** Ticks the files in the image picker host has just opened, taps 完成 and hands the result back. */
    public static void pickImages(Activity host, File... files) {
        // startActivityForResult is recorded in both queues. The next line drops the plain entry,
        // so a later nextStarted does not return the picker.
        ShadowActivity.IntentForResult request = shadowOf(host).getNextStartedActivityForResult();
        shadowOf(host).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(MultiImageSelectorActivity.class, request.intent).setup().get();
        // Relies on the picker's layout: child 1 of the root is the image list, child 0 the 完成
        // control.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        ListView list = (ListView) root.getChildAt(1);
        for (File file : files) {
            for (int i = 0; i < list.getCount(); i++) {
                // List items are absolute paths. A file that is not listed is silently left
                // unticked.
                if (file.getAbsolutePath().equals(list.getItemAtPosition(i))) {
                    list.performItemClick(null, i, i);
                }
            }
        }
        root.getChildAt(0).performClick();
        shadowOf(host).receiveResult(request.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }

    /** Asserts that the stand-in serves file's content at url. */
    public static void assertUploaded(File file, String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(Files.readAllBytes(file.toPath()), in.readAllBytes());
        }
    }

    /** The stand-in's reply to one request sent as the models send it, e.g. {cmd:'getCardList',uid:'1002'}. */
    public static BaseBeanResult ask(String json) {
        useServer();
        // toBlocking() waits on this thread, so no looper idling is needed here.
        return Api.getInstance().service.getBaseRemote(json).toBlocking().first();
    }

    public static BaseBeanResult userInfo(String uid) {
        return ask("{cmd:'getUserInfo',uid:'" + uid + "'}");
    }

    /** A reply as the app parses it from the stand-in's JSON. */
    public static BaseBeanResult reply(String json) {
        return new Gson().fromJson(json, BaseBeanResult.class);
    }
}
