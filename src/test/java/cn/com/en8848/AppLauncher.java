/*
 * Runs the app screen by screen inside one Robolectric test. start builds the chosen activity,
 * settle advances the main looper so posted work and answers from LocalServer arrive, print dumps
 * the visible view tree plus any dialog the activity owns, and save renders the decor view to a
 * PNG. An optional click and a bounded chain of follow-on activities run between the first show
 * and the final save, and each step prints the screen it reaches.
 */
package cn.com.en8848;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;

import cn.com.en8848.dialog.hg.GuidePreferences;
import cn.com.en8848.global.App;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): starts the manifest's launcher activity, or the activity named by
 * -Dactivity=CLASS with string extras -Dextras=key=value,key=value (after the privacy agreement of a
 * first start), under Robolectric; runs the main
 * looper (-Dwait=MS, default 2000, of clock time for timers and server answers), prints the shown screen's view tree (class, id name, text) and saves it as a PNG
 * (-Dpng=PATH, default target/screen.png). -Dclick=ID_NAME taps that view first; -Dfollow=N follows
 * up to N activities that the screen starts.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        // Started first so the proxy properties are set before any screen sends a request.
        LocalServer.start();
        String name = System.getProperty("activity", "");
        Intent intent;
        if (name.isEmpty()) {
            intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        } else {
            // a screen started directly comes after the first start's privacy agreement
            GuidePreferences.setPrivacyAgreed(true);
            App.initAfterPrivacy();
            // Names without a dot are taken from cn.com.en8848.ui.activity: MainActivity resolves
            // to cn.com.en8848.ui.activity.MainActivity.
            intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name.contains(".") ? name : "cn.com.en8848.ui.activity." + name));
        }
        // Each pair is split at its first '=', so a=1,b=x=y gives a to 1 and b to x=y; pairs
        // without '=' or starting with it, and the empty default, add nothing.
        for (String pair : System.getProperty("extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        int follow = Integer.getInteger("follow", 0);
        String click = System.getProperty("click", "");
        Activity activity = show(intent);
        if (!click.isEmpty()) {
            View target = find(activity.getWindow().getDecorView(), click);
            System.out.println("== click " + click + (target == null ? ": not found" : ""));
            if (target != null) {
                target.performClick();
                settle();
                print(activity);
            }
        }
        for (int i = 0; i < follow; i++) {
            // getNextStartedActivity consumes the intent, so each pass sees a newer start; the
            // loop stops early when nothing was started or the intent has no component.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null || next.getComponent() == null) {
                break;
            }
            activity = show(next);
        }
        // A start left over after the follow budget is only printed, not shown.
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next != null) {
            System.out.println("== started next: " + next);
        }
        save(activity, System.getProperty("png", "target/screen.png"));
    }

    private Activity show(Intent intent) throws InterruptedException {
        System.out.println("== start " + intent);
        Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        settle();
        print(activity);
        return activity;
    }

    /** Lets the screen's timers and server answers come in: -Dwait ms (default 2000) of clock and real time. */
    private static void settle() throws InterruptedException {
        // One pass per 100 ms of -Dwait; each pass advances the looper clock by 100 ms and sleeps
        // 20 ms. The default 2000 gives 20 passes, 2 s of clock and about 0.4 s of real time, and
        // 250 rounds up to 3 passes.
        for (int waited = 0; waited < Integer.getInteger("wait", 2000); waited += 100) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // Needs an explicit component; the launcher intent, the directly named class and every
            // intent the follow loop lets through have one.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private void print(Activity activity) {
        System.out.println("== screen " + activity.getClass().getName() + (activity.isFinishing() ? " (finishing)" : ""));
        dump(activity.getWindow().getDecorView(), "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the latest dialog is checked, and only when it is showing and owned by this
        // activity.
        if (dialog != null && dialog.isShowing() && dialog.getOwnerActivity() == activity) {
            System.out.println("== dialog");
            dump(dialog.getWindow().getDecorView(), "  ");
        }
    }

    private static void dump(View view, String indent) {
        // Hidden and gone views are skipped together with their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID) {
            try {
                // Ids without a resource entry, such as generated ones, make getResourceEntryName
                // throw, and the number is printed instead.
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (Exception ignored) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ");
            }
        }
    }

    private static View find(View view, String idName) {
        // getIdentifier returns 0 for an unknown name, which yields null rather than a lookup of
        // id 0.
        int id = view.getResources().getIdentifier(idName, "id", view.getContext().getPackageName());
        return id == 0 ? null : view.findViewById(id);
    }

    private static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // A decor view that is not laid out yet is drawn at 480 by 800, since createBitmap rejects
        // a zero size.
        int w = root.getWidth() > 0 ? root.getWidth() : 480;
        int h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved " + path);
    }
}
