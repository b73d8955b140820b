// The app's start here (README's start command): starts the backend stand-in, points the app at it,
// and under Robolectric as the host starts the launcher activity of the manifest, then follows every
// activity that the app starts, printing each screen's class and visible text and saving a screenshot
// under target/screens. It clicks only what a new user must to get past the privacy consent.
package backend;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cynetix.core.constant.Environment;
import com.zallato.town.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {
    private static final int MAX_SCREENS = 12;
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() {
        server = startAndPointAt();
        server.setVerbose(true);
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    /** Starts the backend stand-in and points the JVM's HTTP proxy at it. */
    public static BackendServer startAndPointAt() {
        BackendServer backend = new BackendServer().start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        return backend;
    }

    @Test
    public void start() throws Exception {
        // The app's own debug environment, whose servers the proxy leads to the stand-in.
        Environment.getInstance().saveEnvironment(Environment.ENV_DEBUG);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        File dir = new File("target/screens");
        dir.mkdirs();
        Dialog shownDialog = null;
        for (int n = 1; intent != null && n <= MAX_SCREENS; n++) {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
            settle(1500);
            show(n, activity.getClass().getSimpleName(), activity.getWindow().getDecorView(), dir);
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog != shownDialog && dialog.isShowing()) {
                shownDialog = dialog;
                show(n, activity.getClass().getSimpleName() + "-dialog", dialog.getWindow().getDecorView(), dir);
                View agree = dialog.findViewById(R.id.tv_agree);
                if (agree != null) {
                    System.out.println("-- agreeing to the privacy consent");
                    agree.performClick();
                }
            }
            intent = nextStarted(app);
        }
    }

    /** The next activity that the app starts, waiting for timers and replies from the backend. */
    private static Intent nextStarted(Application app) throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            settle(250);
        }
        return null;
    }

    /** Runs the main looper's due tasks and moves its clock on, giving network threads time too. */
    private static void settle(long millis) throws InterruptedException {
        long step = 50;
        for (long t = 0; t < millis; t += step) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(step));
            Thread.sleep(10);
        }
    }

    public static void show(int n, String name, View root, File dir) throws IOException {
        List<String> texts = new ArrayList<>();
        collectText(root, texts);
        System.out.println("== screen " + n + ": " + name);
        System.out.println("   " + String.join(" | ", texts));
        int width = Math.max(1, root.getWidth());
        int height = Math.max(1, root.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(dir, String.format("%02d_%s.png", n, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("   screenshot " + file.getPath());
    }

    private static void collectText(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim().replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectText(group.getChildAt(i), texts);
            }
        }
    }
}
