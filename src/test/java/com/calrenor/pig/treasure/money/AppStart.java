/*
 * Drives the app's real start under Robolectric. It follows every screen, service and activity the
 * app starts, prints each screen's texts and renders it, then replays the requested taps and step
 * counter readings. open builds an activity and makes it current, and followStarts opens whatever
 * that activity started, calling open again, so one tap can go through several screens. The field
 * current is the screen that taps and back act on. The screens stack holds earlier screens that
 * are still open, which back returns to. The field shot numbers the PNG files across the whole
 * run.
 */
package com.calrenor.pig.treasure.money;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.startup.InitializationProvider;

import com.fenririx.android.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, as its users start it, on Robolectric (this Android app's host here): the backend
 * replacement comes up and the app is pointed at it, PigApp is created first, then the activity that
 * the PackageManager names as the LAUNCHER is started. Each
 * screen reached is printed (its texts) and rendered to target/screens/N.png.
 * -Dclicks="tv_agree;ny;tab_me" then taps views one after another, each named by its id or its text;
 * "back" presses the back key. -Dsteps="1000;1010" then feeds the phone's step counter those readings.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {
    private Activity current;
    private final ArrayDeque<Activity> screens = new ArrayDeque<>();
    /**
     * Counts rendered images, so the files are 1.png, 2.png and so on in the order the screens
     * were reached.
     */
    private int shot;

    @Test
    public void start() throws Exception {
        BackendServer server = TestBackend.get();
        System.out.println("BACKEND: " + server.getBaseUrl());
        Application app = RuntimeEnvironment.getApplication();
        // The manifest's androidx.startup provider, which starts ProcessLifecycleOwner.
        Robolectric.setupContentProvider(InitializationProvider.class, app.getPackageName() + ".androidx-startup");
        // The phone's step counter.
        Sensor stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        // The step counter is registered before the launcher starts, so the app already finds it
        // when it first asks the sensor manager.
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(stepCounter);
        // This is null when the package declares no launcher activity, and the next line then
        // fails with a NullPointerException.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("LAUNCHER: " + launch.getComponent().getClassName());
        open(launch);
        String clicks = System.getProperty("clicks", "");
        // Splitting an empty property yields one empty piece, and the check below skips it;
        // doubled semicolons are skipped the same way.
        for (String name : clicks.split(";")) {
            if (name.isEmpty()) continue;
            if (name.equals("back")) {
                System.out.println("BACK");
                current.onBackPressed();
                settle();
                // Only a screen that finished on back gives way to the previous one; a screen that
                // just closed a dialog or handled back itself stays current.
                if (current.isFinishing() && !screens.isEmpty()) current = screens.pop();
                // When back or a tap opened a new screen, open has already printed it, so the
                // screen is printed here only when nothing opened.
                if (!followStarts()) show();
                continue;
            }
            View view = find(name);
            // Fails loudly, so a wrong id or text does not leave the rest of the clicks running on
            // the wrong screen.
            if (view == null) throw new AssertionError("nothing to tap named " + name);
            System.out.println("TAP: " + name);
            view.performClick();
            settle();
            if (!followStarts()) show();
        }
        // -Dsteps="1000;1010;1025": readings of the step counter as the phone walks.
        String steps = System.getProperty("steps", "");
        // Without readings the run ends here, and notifications and broadcasts are not printed.
        if (steps.isEmpty()) return;
        for (String value : steps.split(";")) {
            // Each value is the counter's running total, as TYPE_STEP_COUNTER reports it, so 1000
            // then 1010 means ten new steps; a value that is not a number throws
            // NumberFormatException.
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(stepCounter).setValues(new float[]{Float.parseFloat(value)}).build());
        }
        // Two rounds give work posted during the first round, such as writes on background
        // threads, another 8 s of looper time to finish.
        settle();
        settle();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            System.out.println("NOTIFICATION: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                    + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        // Lists every broadcast of the whole run, including those sent during the taps.
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            System.out.println("BROADCAST: " + broadcast.getAction() + " " + broadcast.getExtras());
        }
    }

    private void open(Intent intent) throws Exception {
        Class<?> cls = Class.forName(intent.getComponent().getClassName());
        // asSubclass throws ClassCastException when the named component is not an Activity.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls.asSubclass(Activity.class), intent);
        controller.setup();
        // A screen that already finished itself, such as one that starts the next screen and
        // closes, is never pushed, so back does not return to it.
        if (current != null && !current.isFinishing()) screens.push(current);
        current = controller.get();
        settle();
        if (!followStarts()) show();
    }

    /** Starts what the screen asked the system to start, as the system would. */
    private boolean followStarts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        boolean opened = false;
        Intent next;
        // Services are drained first; each one is created and given a single start command with
        // flags 0 and start id 1, and none is kept or destroyed afterwards.
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            System.out.println("SERVICE STARTED: " + next.getComponent().getClassName());
            Class<?> cls = Class.forName(next.getComponent().getClassName());
            Robolectric.buildService(cls.asSubclass(Service.class), next).create().startCommand(0, 1);
        }
        // The current screen's starts are checked before the application's. Because open replaces
        // current, each pass also reads starts made by the screen that was just opened.
        while ((next = shadowOf(current).getNextStartedActivity()) != null
                || (next = shadowOf(app).getNextStartedActivity()) != null) {
            // An intent with no component, such as an implicit view or share intent, cannot be
            // built here, so it is only logged.
            if (next.getComponent() == null) {
                System.out.println("STARTED (outside the app): " + next);
                continue;
            }
            System.out.println("STARTED: " + next.getComponent().getClassName());
            open(next);
            opened = true;
        }
        // True means at least one new screen was opened and already shown, so the caller does not
        // show it again.
        return opened;
    }

    static void settle() throws InterruptedException {
        // Each of the 40 rounds advances the main looper clock by 200 ms, 8 s in all, and sleeps
        // 75 ms of real time, 3 s in all, so that background threads can post their results back.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(75);
        }
    }

    private View find(String name) {
        // An open dialog is searched first, because it covers the screen; when it has no match,
        // the activity's views are searched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View found = find(dialog.getWindow().getDecorView(), name);
            if (found != null) return found;
        }
        return find(current.getWindow().getDecorView(), name);
    }

    private View find(View view, String name) {
        // Views that are not VISIBLE hide their whole subtree, so a hidden view is never tapped.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view.getId() != View.NO_ID && name.equals(idName(view))) return view;
        // Text often sits in a plain label inside a clickable row, so the search climbs to the
        // nearest clickable ancestor. When no ancestor is clickable, the topmost view reached is
        // returned.
        if (view instanceof TextView && name.contentEquals(((TextView) view).getText())) {
            View target = view;
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            return target;
        }
        // The search is depth-first in child order, and the first match wins.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), name);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String idName(View view) {
        // An empty name never matches, because empty click names are skipped before find runs.
        if (view.getId() == View.NO_ID) return "";
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "";
        }
    }

    private void show() throws Exception {
        System.out.println("== SCREEN: " + current.getClass().getName() + (current.isFinishing() ? " (finishing)" : ""));
        print(current.getWindow().getDecorView(), "  ");
        render(current.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== DIALOG: " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView(), "  ");
            render(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out. The indent is passed down unchanged, so the output does not
        // show how deep a view is.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "[" + idName(view) + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) print(group.getChildAt(i), indent);
        }
    }

    private void render(View root) throws Exception {
        // A view that has not been laid out has zero size, and createBitmap rejects zero
        // dimensions, so such a view is skipped.
        if (root.getWidth() == 0 || root.getHeight() == 0) return;
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Pre-increment, so the first file is 1.png.
        File file = new File(dir, (++shot) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (rendered " + file + ")");
    }
}
