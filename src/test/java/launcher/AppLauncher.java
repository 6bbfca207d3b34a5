/*
 * Runs one real start of the app against the backend from TestApp and reports it on standard
 * output: the text each screen shows, the sites, versions and ads left in ObjectBox after the
 * splash screen, and a screenshot's path. The splash activity is run to its finish, then whatever
 * activity its Intent names is built with that Intent, so the report follows the app's own choice
 * of next screen.
 */
package launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.BrisaDex.activity.SplashScreenActivity;
import com.BrisaDex.app.App;
import com.BrisaDex.entities.TMAppVersionEntity;
import com.BrisaDex.entities.TorrentSitesEntity;
import com.BrisaDex.entities.sponsor_Ads.RenvaTorEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import testsupport.AppTestRunner;
import testsupport.TestApp;

/**
 * The host's part of the start: Robolectric has created App from the manifest; this starts the stand-in
 * backend, launches SplashScreenActivity, runs it to the next screen, prints what shows and saves a screenshot.
 * Run alone: mvn -o -B test -Dtest=AppLauncher
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        TestApp.reset();
        System.out.println("Stand-in backend: " + TestApp.server().baseUrl());
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        print(splash);
        // The splash waits on the main looper clock; three seconds are advanced and the looper is
        // then polled until the activity finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        TestApp.idleUntil(splash::isFinishing);
        // These loops print what the splash stored; an empty box prints nothing.
        for (TorrentSitesEntity site : App.getBoxStore().boxFor(TorrentSitesEntity.class).getAll()) {
            System.out.println("Stored site: " + site.getName() + " " + site.getUrl());
        }
        for (TMAppVersionEntity version : App.getBoxStore().boxFor(TMAppVersionEntity.class).getAll()) {
            System.out.println("Stored version: " + version.getVersionName() + " (" + version.getVersionCode() + ")");
        }
        for (RenvaTorEntity ads : App.getBoxStore().boxFor(RenvaTorEntity.class).getAll()) {
            System.out.println("Stored ads: " + ads);
        }
        Intent next = shadowOf(splash).getNextStartedActivity();
        // The next screen's class is resolved by name from the Intent, so the launcher works
        // whichever screen follows.
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                .asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        print(screen);
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and NATIVE graphics mode lets draw
        // render real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The folder comes from the system property screenshot.dir, else target/screenshots, and
        // is created if absent.
        File png = new File(System.getProperty("screenshot.dir", "target/screenshots"), "start.png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        TestApp.server().stop();
    }

    private static void print(Activity activity) {
        StringBuilder texts = new StringBuilder();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + " shows:" + texts);
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A view that is not shown is skipped with all its children; a shown one adds its text in
        // brackets when it is a TextView with text, buttons included, then visits its children in
        // order, depth first.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
