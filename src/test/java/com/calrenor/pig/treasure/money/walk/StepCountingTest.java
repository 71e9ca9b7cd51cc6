/*
 * Feeds fake sensor events into WalkService through Robolectric's shadow sensor manager. It checks
 * what the step classes make of them: the day's count in StepManager, the stored record, the
 * foreground notification, the widget broadcast and a bound listener. Each test starts from an
 * empty step-record table and destroys its service afterwards. Because events are handled off the
 * main thread, feed and waitFor poll with real sleeps and then drain the main looper. Later tests
 * cover day rollover, sensor resets, walking duration, record writing and RankedItem ordering.
 */
package com.calrenor.pig.treasure.money.walk;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import app.reward.dialog.DailyStepRecord;
import app.reward.dialog.DateHelper;
import app.reward.dialog.RankedItem;
import app.reward.dialog.StatsListener;
import app.reward.dialog.StepCalculator;
import app.reward.dialog.StepCounter;
import app.reward.dialog.StepData;
import app.reward.dialog.StepDataHelper;
import app.reward.dialog.StepDatabase;
import app.reward.dialog.StepManager;
import app.reward.dialog.StepPrefs;
import app.reward.dialog.StepRecord;
import app.reward.dialog.ThreadPool;
import com.fenririx.android.walkcore.service.stepservice.StepCounterService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Steps fed through the sensors as a phone feeds them, counted by WalkService. The step counter
 * is a process singleton that keeps which sensors it found, so the test without step hardware
 * runs first (methods in name order).
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StepCountingTest {
    private Application app;
    private ShadowSensorManager sensors;
    /**
     * JUnit makes a new instance per test, so this field is null until the test builds a service,
     * and tearDown can destroy it even after a failed assertion.
     */
    private ServiceController<WalkService> service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        // Empties the step-record table so that counts from one test cannot show up in the next.
        StepDatabase.getInstance().getDatabase().getStepRecordDao().deleteAll();
    }

    @After
    public void tearDown() {
        // Only the last controller is destroyed here; tests that rebuild the service destroy the
        // earlier one themselves.
        if (service != null) service.destroy();
    }

    @Test
    public void a_withoutStepHardwareTheAccelerometerCounts() throws Exception {
        // Only an accelerometer is registered, so no step-counter sensor is available to the
        // service.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        service = Robolectric.buildService(WalkService.class).create();
        // Six swings of a walking phone; the first one only primes the detector.
        for (int swing = 0; swing < 6; swing++) {
            // Each swing sends a z-axis wave that rises from 9.8 to a 15 peak and falls to a 5
            // trough.
            for (float magnitude : new float[]{9.8f, 12f, 15f, 12f, 8f, 5f, 8f}) {
                sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(accelerometer).setValues(new float[]{0f, 0f, magnitude}).build());
            }
            // Each swing is followed by 300 ms of real time and 300 ms of main-looper time.
            Thread.sleep(300);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        // Six swings minus the priming one give 5 steps.
        assertEquals(5, StepManager.getInstance().getMaxStepCount());
    }

    @Test
    public void b_counterStepsAreStoredNotifiedAndSentToTheWidget() throws Exception {
        Sensor counter = addStepCounter();
        service = Robolectric.buildService(WalkService.class).create();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification 10001 already shows 0 steps right after creation, before any sensor event.
        assertEquals("今日步数 0", title(shadowOf(manager).getNotification(10001)));

        // The counter readings are cumulative. The first reading, 1000, is the baseline, so 1025 −
        // 1000 = 25 steps are counted.
        for (int value : new int[]{1000, 1010, 1025}) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(counter).setValues(new float[]{value}).build());
        }
        String today = DateHelper.today();
        // The step timer saves 4 s after the service starts.
        waitFor(() -> {
            // Polls until both the stored record and the per-day query report one entry with 25
            // steps.
            StepData stored = StepDataHelper.getRecordByKey(today);
            List<DailyStepRecord> daily = StepCalculator.queryStepsByDate(today);
            return stored != null && stored.getSteps() == 25 && daily.size() == 1 && daily.get(0).getStep() == 25;
        });
        assertEquals("今日步数 25", title(shadowOf(manager).getNotification(10001)));
        // The service runs in the foreground with this same notification id.
        assertEquals(10001, shadowOf(service.get()).getLastForegroundNotificationId());
        // The widget update must be the last broadcast the app sent.
        Intent widgetUpdate = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("com.androidhealth.steps.money.UPDATE_WIDGET_STEP", widgetUpdate.getAction());
        // The extra carries the same 25 steps; 0 is only the default when it is absent.
        assertEquals(25, widgetUpdate.getIntExtra("currentStep", 0));
    }

    @Test
    public void c_afterARebootTheCounterRestartsWithoutLosingTheDay() throws Exception {
        Sensor counter = addStepCounter();
        service = Robolectric.buildService(WalkService.class).create();
        // Baseline 500, so 20 steps are counted before the restart.
        feed(counter, 500, 520);
        service.destroy();
        // The phone restarts: the sensor counts from 0 again, the service is created anew.
        service = Robolectric.buildService(WalkService.class).create();
        // The sensor restarts below the saved 520. The counted steps are then the earlier 20 plus
        // 10 − 3 = 7, for 27 in all.
        feed(counter, 3, 10);
        assertEquals(27, StepManager.getInstance().getMaxStepCount());
    }

    @Test
    public void d_aNewDayStartsFromZero() throws Exception {
        // The stored state says yesterday ended at 500 steps with a sensor reading of 1000.
        StepPrefs.saveDayKey(DateHelper.yesterday());
        StepPrefs.saveSteps(500);
        StepPrefs.saveLastSensorValue(1000);
        Sensor counter = addStepCounter();
        service = Robolectric.buildService(WalkService.class).create();
        // 1040 acts as the new day's baseline, so 1045 adds 5. Neither yesterday's 500 nor the gap
        // from 1000 to 1040 is counted.
        feed(counter, 1040, 1045);
        assertEquals(5, StepManager.getInstance().getMaxStepCount());
    }

    @Test
    public void e_restoringTheDayKeepsItsWalkingTimeAndANewDayClearsIt() throws Exception {
        Sensor counter = addStepCounter();
        service = Robolectric.buildService(WalkService.class).create();
        // 20 steps; the test clock stands still, so each counts 500 ms.
        feed(counter, 500, 520);
        // On the same day, restoring keeps the duration: 20 steps × 500 ms = 10000 ms.
        StepCounter.getInstance().restoreState();
        assertEquals(10000, StepManager.getInstance().getDuration());
        service.destroy();
        service = Robolectric.buildService(WalkService.class).create();
        // A newly created service reports the same 10000 ms.
        assertEquals(10000, StepManager.getInstance().getDuration());
        // With the stored day key set to yesterday, the next restore treats today as a new day, so
        // the duration drops to 0.
        StepPrefs.saveDayKey(DateHelper.yesterday());
        StepCounter.getInstance().restoreState();
        assertEquals(0, StepManager.getInstance().getDuration());
    }

    @Test
    public void f_eachRecordKeepsItsOwnReadingAndALowerOneChangesNothing() throws Exception {
        // Keeps a task on the shared pool blocked until busy.countDown(), so the inserts below are
        // queued while it waits.
        CountDownLatch busy = new CountDownLatch(1);
        ThreadPool.get().execute(() -> {
            try {
                busy.await();
            } catch (InterruptedException ignored) {
            }
        });
        StepRecord writer = new StepRecord();
        // The same StepRecord object is updated between inserts, so the first row keeps 1000 steps
        // only if each insert captures its values at call time.
        writer.update(60, 160, 1000, 600, "20240101", 6000);
        writer.insertRecord();
        writer.update(60, 160, 2000, 1200, "20240102", 6000);
        writer.insertRecord();
        busy.countDown();
        // Waiting for the second record also shows that the queued inserts have run.
        waitFor(() -> StepDataHelper.getRecordByKey("20240102") != null);
        // A lower 400-step reading for the first day is saved, and the stored steps, distance and
        // calories must stay as they were.
        StepDataHelper.saveStepRecord(400, 0.1f, 1f, 240, "20240101", 6000);
        StepData first = StepDataHelper.getRecordByKey("20240101");
        assertEquals(1000, first.getSteps());
        // Distance and calories must equal values recomputed from the first update's 1000 steps
        // and its first two arguments.
        assertEquals(StepCalculator.calcDistance(1000, 160), first.getDistance(), 1e-6);
        assertEquals(StepCalculator.calcCalories(1000, 60, 160), first.getCalories(), 1e-6);
    }

    @Test
    public void g_targetsOfOneValueCompareEqual() {
        // Two items that differ only in their first argument, with the same 6000 target, must
        // compare as equal.
        assertEquals(0, new RankedItem(1L, 0, 6000, 0).compareTo(new RankedItem(2L, 0, 6000, 0)));
    }

    @Test
    public void h_aBoundClientHearsTheSteps() throws Exception {
        Sensor counter = addStepCounter();
        service = Robolectric.buildService(WalkService.class).create();
        List<Integer> heard = new ArrayList<>();
        ((StepCounterService.LocalBinder) service.get().onBind(new Intent())).setListener(new StatsListener() {
            // Only the step count of each update is collected; the other callbacks are left empty.
            public void onStepUpdate(int steps, float calories, float distance, long duration, int target, int bucket) {
                heard.add(steps);
            }

            public void onRankUpdate(int steps, float calories, float distance, String duration, RankedItem current, RankedItem next) {
            }

            public void onSummaryUpdate(String dayKey, int steps, long durationSeconds, int dailyGoal) {
            }
        });
        // 1010 − 1000 = 10 steps, so the listener must eventually hear 10.
        feed(counter, 1000, 1010);
        waitFor(() -> heard.contains(10));
    }

    private Sensor addStepCounter() {
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        sensors.addSensor(counter);
        return counter;
    }

    private void feed(Sensor counter, int... values) throws Exception {
        // Each reading is delivered to every registered listener, in order.
        for (int value : values) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(counter).setValues(new float[]{value}).build());
        }
        // The wait keys on the last value, so at least one value is required; an empty call would
        // throw an index error here.
        int last = values[values.length - 1];
        // Events are handled on the counter's own thread; wait until it has read the last one.
        waitFor(() -> StepPrefs.getLastSensorValue() == last);
        // Drains the main-looper work posted while the events were handled, so later assertions
        // see it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String title(Notification notification) {
        // String.valueOf turns an absent title into the text "null" instead of throwing.
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static void waitFor(BooleanSupplier done) throws Exception {
        // Tries up to 100 times with 100 ms sleeps, about 10 s in all, idling the main looper
        // between checks so that posted work can run.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The final check turns a timeout into a failed assertion.
        assertTrue(done.getAsBoolean());
    }
}
