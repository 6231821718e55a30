/*
 * Acts as the system's activity handling under Robolectric. launch builds the manifest's launcher
 * activity, and follow then loops: on each pass it advances the main looper 10 ms, opens any
 * intent a screen started, answers permission requests and hands a finishing screen's result back
 * to the live screen under it. opened and intents grow in step, so index i of each belongs to the
 * same screen, and controller always names the screen in front. current, visibleTexts and the
 * permission methods all act on that front screen.
 */
package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Starts the app from its launcher and follows the screens it opens, as the device would. */
public final class AppRunner {
    /**
     * The screen in front; open replaces it with each new screen, and returnResult moves it back
     * to a caller.
     */
    public ActivityController<? extends Activity> controller;
    /** The screens opened so far with the intents that opened them, oldest first. */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();
    /**
     * Runs parallel to opened: the intent at an index opened the screen at the same index, and
     * returnResult passes it back as the request intent.
     */
    private final List<Intent> intents = new ArrayList<>();
    /** How the user answers the system's permission dialog. */
    public boolean grantPermissions = true;
    /** The last permission request answered (Robolectric keeps a screen's last request). */
    private ShadowActivity.PermissionsRequest answered;

    /** Builds the launcher activity named by the manifest. */
    public AppRunner launch() {
        Context context = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the MAIN/LAUNCHER activity declared in the manifest,
        // and its component names the class that open loads.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return open(intent);
    }

    public AppRunner open(Intent intent) {
        try {
            // The intent must name an explicit component, because the activity class is loaded
            // from that name.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the activity through create, start and resume, and visible attaches its
            // window so that views get laid out and can be drawn.
            controller = Robolectric.buildActivity(type, intent).setup().visible();
            opened.add(controller);
            intents.add(intent);
            return this;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public Activity current() {
        return controller.get();
    }

    /**
     * Runs the looper and opens each screen the current one starts, until nothing new is started
     * for quietMillis; returns the screen then in front.
     */
    public Activity follow(long quietMillis) {
        // A hard cap of 20 seconds of real time keeps a chain of screens that never settles from
        // looping forever; follow then returns whatever is in front.
        long end = System.currentTimeMillis() + 20_000;
        // Every event resets quietSince, so follow(2000) ends two seconds after the last screen
        // opened, permission answer or returned result.
        long quietSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            // time passes as on a device, so delayed tasks come due
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // any screen may start the next one, also one that is finishing
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // A permission request arrives as an intent with ACTION_REQUEST_PERMISSIONS; it is
            // answered instead of opened, since open would try to load its component as an app
            // class.
            if (next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
                answerPermissions();
                quietSince = System.currentTimeMillis();
            } else if (next != null) {
                open(next);
                quietSince = System.currentTimeMillis();
            } else if (answerPending()) {
                quietSince = System.currentTimeMillis();
            } else if (current().isFinishing() && returnResult()) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince > quietMillis) {
                break;
            }
            sleep();
        }
        return current();
    }

    /**
     * The finishing screen's result goes back to the screen under it, which comes to the front, as
     * the system does for a screen started for a result.
     */
    private boolean returnResult() {
        // Walks down from the screen below the front one and skips screens that are finishing. For
        // example, with opened as [welcome, login] and login finishing, welcome receives login's
        // result code and data and becomes current. The finished screen's opening intent is passed
        // so that Robolectric can match it to the caller's request.
        int index = opened.indexOf(controller);
        for (int i = index - 1; i >= 0; i--) {
            Activity caller = opened.get(i).get();
            if (caller.isFinishing()) continue;
            Activity finished = current();
            shadowOf(caller).receiveResult(intents.get(index), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
            controller = opened.get(i);
            return true;
        }
        // With no live screen below, the finishing screen stays current and follow keeps counting
        // quiet time.
        return false;
    }

    /** Answers the screen's permission request if it is not answered yet; true when it was. */
    public boolean answerPending() {
        ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
        // Robolectric keeps returning the last request, so without the identity check the same
        // request would be answered on every pass.
        if (request == null || request == answered) return false;
        answerPermissions();
        return true;
    }

    /** The user answers the pending permission request; the system reports it to the screen. */
    public void answerPermissions() {
        ShadowActivity.PermissionsRequest request = shadowOf(current()).getLastRequestedPermission();
        // Recorded before answering, so that answerPending will not answer this request again.
        answered = request;
        // Every permission in the request gets the same answer; for example, two permissions with
        // grantPermissions false give [PERMISSION_DENIED, PERMISSION_DENIED].
        int[] results = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(results, grantPermissions ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
        // Granting through the application's shadow makes later permission checks see the grant; a
        // denial records nothing.
        if (grantPermissions) shadowOf(current().getApplication()).grantPermissions(request.requestedPermissions);
        // Delivered straight to the activity in place of the system dialog and its callback.
        current().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** The texts of the visible text views of the current screen, top to bottom. */
    public List<String> visibleTexts() {
        List<String> texts = new ArrayList<>();
        collect(current().getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE hides its whole subtree, so its children are skipped too; the
        // walk is depth-first by child index.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            // Views with null or empty text add nothing.
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }

    /**
     * A real 10 ms pause between passes lets worker threads, such as those answering requests,
     * progress while the looper is idled.
     */
    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }
}
