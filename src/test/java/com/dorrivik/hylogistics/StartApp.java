package com.dorrivik.hylogistics;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dorrivik.base_libs.utils.PreferencesUtils;
import com.dorrivik.hylogistics.activity.guide.GuideActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * The start command (README): starts the backend stand-in, then the app's launcher GuideActivity
 * under Robolectric, the app's host here, lets the splash run and follows it to the next screen, as
 * a new user would. Saves a screenshot of each screen under target/screens/ and prints the paths.
 * Surefire leaves it out of the test run; `-Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class StartApp {

    /**
     * Kept out of the normal test run; it runs only when selected with -Dtest=StartApp.
     */
    @Test
    public void start() throws Exception {
        AppTestSupport.useServer();
        System.out.println("backend stand-in at " + System.getProperty("hylogistics.base_url"));
        Activity splash = AppTestSupport.start(GuideActivity.class, null);
        // The splash fetches the start image address, then the public params, which it stores, and
        // loads the start image from the stand-in.
        ImageView image = (ImageView) splash.findViewById(R.id.ivImg);
        // Both must hold: ABOUT_US is stored with the public params, and Glide has set the start
        // image.
        AppTestSupport.waitFor(() -> PreferencesUtils.getString(AppTestSupport.context(), "ABOUT_US") != null
                && image.getDrawable() instanceof GlideDrawable);
        screenshot(splash, "1-splash");
        // Advances the main looper clock by 3 seconds, so tasks the splash posted with a delay
        // run, including starting the next screen.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        Intent next = AppTestSupport.nextStarted(splash);
        Activity screen = AppTestSupport.start(
                Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
        ShadowLooper.idleMainLooper();
        screenshot(screen, "2-" + screen.getClass().getSimpleName());
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The decor view's size comes from the w360dp-h640dp qualifiers. A zero size would make
        // createBitmap throw, and NATIVE graphics mode gives real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Relative to the working directory the test runs in.
        File file = new File("target/screens/" + name + ".png").getAbsoluteFile();
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + activity.getClass().getSimpleName() + " -> " + file);
    }
}
