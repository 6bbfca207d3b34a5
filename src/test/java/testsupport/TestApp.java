package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ImageView;

import com.BrisaDex.app.App;

import core.shared.network.ServiceLocator;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubs.StandInServer;

/** What the tests share: the stand-in backend, and the app's singletons pointed at this test's App. */
public final class TestApp {

    private static StandInServer server;

    private TestApp() {
    }

    /** Starts the stand-in backend once per sandbox and points the app's services at it. */
    public static StandInServer server() {
        if (server == null) {
            try {
                server = StandInServer.start(0);
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
            ServiceLocator.setBaseUrl(server.baseUrl());
        }
        return server;
    }

    /** Singletons outlive an Application; Robolectric makes a new one per test. */
    public static void reset() {
        server();
        for (String name : new String[]{"app.ads.VersionManager", "app.ads.SponsorAdManager",
                "app.ads.UserConfigManager", "app.ads.TorrentSitesManager"}) {
            setStatic(name, "instance", null);
        }
        setStatic("com.BrisaDex.utils.ImageLoader", "picasso", null);
        try {
            Class<?> prefsManager = Class.forName("app.ads.PrefsManager");
            Object prefs = prefsManager.getMethod("getInstance").invoke(null);
            Field field = prefsManager.getDeclaredField("prefs");
            field.setAccessible(true);
            field.set(prefs, App.getPreferences());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper and its clock, which Picasso's batched delivery waits on, until the view has a picture. */
    public static void awaitPicture(ImageView view) {
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return view.getDrawable() != null;
        });
    }

    private static void setStatic(String className, String fieldName, Object value) {
        try {
            Field field = Class.forName(className).getDeclaredField(fieldName);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
