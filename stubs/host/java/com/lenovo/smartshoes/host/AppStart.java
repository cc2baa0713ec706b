package com.lenovo.smartshoes.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lenovo.smartshoes.R;
import com.lenovo.smartshoes.host.shoe.StandInShoePair;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start run (not a test): asks the host for the manifest's launcher intent and starts it with
 * the app's Application, lets the app run its own timers, follows each activity that a screen
 * starts, prints it and saves a PNG of each screen under target/screens.
 * Run it with: mvn test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -Dmaven.test.redirectTestOutputToFile=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    private static final int MAX_SCREENS = 20;

    @Test
    public void start() throws Exception {
        LocalCloud.start();
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("[start] application " + app.getClass().getName());
        StandInShoePair.install(app).withToday();
        System.out.println("[start] stand-in shoes in range: " + StandInShoePair.LEFT_ADDRESS + ", " + StandInShoePair.RIGHT_ADDRESS);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        for (int n = 1; next != null && n <= MAX_SCREENS; n++) {
            String name = next.getComponent().getClassName();
            Class<? extends Activity> cls;
            try {
                cls = Class.forName(name).asSubclass(Activity.class);
            } catch (ClassNotFoundException | NoClassDefFoundError e) {
                System.out.println("[start] missing: " + name + " (" + e + ")");
                return;
            }
            Activity activity = Robolectric.buildActivity(cls, next).setup().get();
            System.out.println("[start] screen " + n + ": " + name);
            next = runUntilNextScreen(activity, 10);
            if (next == null && choose(activity)) {
                next = runUntilNextScreen(activity, 10);
            }
            save(activity, new File(screens, n + "-" + cls.getSimpleName() + ".png"));
        }
        System.out.println("[start] no screen started another: the run ends");
    }

    /**
     * Where a screen waits for the user, makes the choice the run follows (and says so): the
     * intro's "try it first", then the trial intro's last page, "enter".
     */
    private static boolean choose(Activity activity) throws InterruptedException {
        String screen = activity.getClass().getSimpleName();
        if (screen.equals("SplashVedioActivity")) {
            System.out.println("[start]   choice: try it first");
            return activity.findViewById(R.id.btn_splash_experience).performClick();
        }
        if (screen.equals("StartExperienceActivity")) {
            System.out.println("[start]   choice: swipe to the last intro page, enter");
            ((ViewPager) activity.findViewById(R.id.viewPager)).setCurrentItem(1);
            runUntilNextScreen(activity, 1);
            return activity.findViewById(R.id.btn_enterhome).performClick();
        }
        return false;
    }

    /** Lets timers and the main looper run, in real time, for up to s seconds or until a screen is started. */
    private static Intent runUntilNextScreen(Activity activity, int s) throws InterruptedException {
        for (int i = 0; i < s * 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
        }
        return null;
    }

    private static void save(Activity activity, File file) throws Exception {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            return;
        }
        Bitmap bmp = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bmp));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start]   saved " + file);
    }
}
