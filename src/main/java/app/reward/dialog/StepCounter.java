/*
 * Keeps one running step count and walking duration for the current day, fed by whichever of the
 * step-counter, step-detector and accelerometer sources the device offers. Counter and detector
 * readings are handed as Messages to a Handler on a dedicated HandlerThread, where onCounterEvent
 * and onDetectorEvent turn them into deltas against stored baselines. Accelerometer steps arrive
 * through the WalkCallback instead. Each change to the total is persisted through StepPrefs and
 * pushed to the registered StepCallback listeners. restoreState and reloadState load the day's
 * persisted totals and realign the baselines to them, and start registers the sensors after
 * dropping any earlier registration.
 */
package app.reward.dialog;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class StepCounter {

    private static final String TAG = StepCounter.class.getSimpleName();

    // 当前总步数
    private int currentSteps = 0;

    // 计数传感器累计的步数
    private int baseStepCount = 0;

    // 累计的行走时长（毫秒）
    private long durationMillis = 0;

    // 步检测器累计的步数
    private int detectorBaseCount = 0;

    // 上次计数传感器事件的时间（elapsedRealtime）
    private long lastEventTime;

    // 已保存的计数步数
    private int savedStepCount = 0;

    // 步检测器上报的次数
    private int detectorCount = 0;

    /**
     * Created by useAccelerometer; when a step detector is also present, its steps go only to
     * accelStepCount.
     */
    private AccelerometerStepDetector accelerometerCounter;

    /**
     * Accelerometer total kept apart from currentSteps when a hardware step sensor was found; it
     * is persisted with saveAccelSteps and reseeds the accelerometer in useAccelerometer.
     */
    private int accelStepCount = 0;

    private SensorManager sensorManager;

    /**
     * Pause flag, read from StepPrefs in reloadState; while it is set, counter readings only move
     * the baseline, and detector and accelerometer steps are dropped.
     */
    private boolean disabled = false;

    /**
     * Last raw TYPE_STEP_COUNTER reading; 0 or less means there is no baseline, so the next
     * reading only sets one and counts nothing.
     */
    private int lastSensorValue;

    /**
     * Wall-clock time of the last detector or accelerometer step in the current session; 0 means
     * no session, so the next step starts one without adding time.
     */
    private long lastStepTime = 0;

    /**
     * Snapshot of currentSteps that idleCheckTask compares against to decide whether stepping has
     * stopped.
     */
    private int lastCheckedStepCount = 0;

    private SafeHandler timer = new SafeHandler();

    /**
     * Its Looper runs handler, so counter and detector events are processed one at a time, away
     * from the thread that delivers sensor callbacks.
     */
    private HandlerThread handlerThread = new HandlerThread("StepCounterService_HandlerThread");

    static class StepCounterHolder {
        private static final StepCounter impl = new StepCounter();
    }

    /**
     * These are compile-time constants, so they can serve as case labels in handler's switch.
     */
    private final int counterMessageWhat = 0;

    private final int detectorMessageWhat = 1;

    /**
     * Static; -1 until registration, then TYPE_STEP_COUNTER when a counter exists, otherwise
     * TYPE_ACCELEROMETER once useAccelerometer runs, including on detector-only devices.
     */
    private static int sensorType = -1;

    /**
     * Set on the first counter event after a baseline and never cleared in this class, so the
     * first-event branch runs once per instance.
     */
    private boolean firstEventDone;

    /**
     * Both flags are set during registration and never cleared here; they decide whether detector
     * and accelerometer steps drive currentSteps directly.
     */
    private boolean hasCounterSensor = false;

    private boolean hasDetectorSensor = false;

    /**
     * Created lazily by addListener; its own monitor is held while listeners are added and
     * notified.
     */
    private List<StepCallback> listeners;

    private Lock lock = new ReentrantLock();

    private StepCounter() {
    }

    /**
     * Sends the total, duration and sensor type to each listener on the calling thread: the
     * handler thread, the accelerometer callback or a restore call. Holding the list's monitor
     * keeps addListener from changing it mid-loop.
     */
    private void notifyListeners() {
        if (listeners != null) {
            synchronized (listeners) {
                for (StepCallback listener : listeners) {
                    listener.onStepRecorded(currentSteps, durationMillis, sensorType);
                }
            }
        }
    }

    /**
     * Registers whichever step sensors exist: the counter at normal delay and, independently, the
     * detector at the fastest rate. Without a counter the accelerometer is added too, so a
     * detector-only device runs both the detector and the accelerometer.
     */
    private void registerCounterSensors() {
        Sensor defaultStepSensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);

        Sensor defaultStepDetector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        if (defaultStepSensor != null || defaultStepDetector != null) {
            if (defaultStepSensor != null) {
                // 优先使用计步计数传感器
                Log.d(TAG, "Sensor.TYPE_STEP_COUNTER");
                hasCounterSensor = true;
                sensorType = Sensor.TYPE_STEP_COUNTER;

                sensorManager.registerListener(counterListener, defaultStepSensor,
                        SensorManager.SENSOR_DELAY_NORMAL);
            }

            if (defaultStepDetector != null) {
                hasDetectorSensor = true;
                Log.d(TAG, "Sensor.TYPE_STEP_DETECTOR");
                sensorManager.registerListener(detectorListener, defaultStepDetector,
                        SensorManager.SENSOR_DELAY_FASTEST);
            }
        }

        // 没有计数传感器时用加速度传感器计步
        if (!hasCounterSensor) {
            useAccelerometer();
        }

        Log.d(TAG, "Count sensor not available!");

    }

    public static StepCounter getInstance() {
        return StepCounterHolder.impl;
    }

    private void onCounterEvent(SensorEvent event) {
        if (event == null || event.values == null || event.values.length <= 0) {
            return;
        }

        // The counter reports a cumulative total since boot, so only differences between readings
        // are counted.
        int sensorValue = (int) event.values[0];

        // 暂停
        if (disabled) {
            // Moving the baseline while paused keeps paused steps out of later deltas: paused at
            // 1000 and resumed, a next reading of 1210 after 1200 adds only 10.
            lastSensorValue = sensorValue;

            // 更新全局状态
            StepPrefs.saveLastSensorValue(lastSensorValue);
            return;
        }

        // 第一次上报，记录基准值
        if (lastSensorValue <= 0) {
            // Reached when no baseline is stored, such as after a new-day reset sets it to 0.
            lastSensorValue = sensorValue;

            lastEventTime = SystemClock.elapsedRealtime();

            // 更新全局状态
            StepPrefs.saveLastSensorValue(lastSensorValue);
            return;
        }

        // Runs once. When the counter was last marked inactive by the detector path and a detector
        // exists, the base falls back to the saved counter total instead of the restored
        // currentSteps.
        if (!firstEventDone) {
            firstEventDone = true;

            // 条件满足时以已保存的步数为基准
            if (!StepPrefs.isCounterActive() && hasDetectorSensor) {
                baseStepCount = savedStepCount;
            }

            // 检测传感器重置
            if (sensorValue < lastSensorValue) {
                // A reading below the baseline means the sensor's running total restarted; the new
                // value becomes the baseline and nothing is counted.
                lastSensorValue = sensorValue;
                return;
            }
            // 计算增量
            int deltaSteps = sensorValue - lastSensorValue;

            // 更新累计值
            baseStepCount += deltaSteps;

            // There is no previous event time to measure, so duration is estimated at 500 ms per
            // step; a delta of 20 adds 10000 ms.
            durationMillis += deltaSteps * 500; // 假设每步500ms

            lastEventTime = SystemClock.elapsedRealtime();
            lastSensorValue = sensorValue;

            currentSteps = baseStepCount;
            savedStepCount = currentSteps;

            // 更新全局状态
            StepPrefs.saveSteps(baseStepCount);
            StepPrefs.saveCounterSteps(baseStepCount);

            // 通知监听器
            notifyListeners();

            // 更新全局状态
            StepPrefs.saveLastSensorValue(lastSensorValue);

            // Unlike the later path, this branch neither resyncs detectorBaseCount nor marks the
            // counter active.
            return;
        }

        // 计算增量
        int deltaSteps = sensorValue - lastSensorValue;

        // 只处理正增量
        if (deltaSteps > 0) {

            // Later events count only a positive delta. A missing timestamp is set to now, which
            // makes timeDiff 0 and falls through to the per-step estimate.
            if (lastEventTime <= 0) {
                lastEventTime = SystemClock.elapsedRealtime();
            }

            long timeDiff = SystemClock.elapsedRealtime() - lastEventTime;

            // 如果时间间隔在合理范围内，使用实际值
            if (timeDiff < 30000 && timeDiff > 0) { // 最大30秒
                // Gaps under 30 s count as real walking time. Longer or non-positive gaps use 500
                // ms per step, so 10 steps after a 45 s gap add 5000 ms rather than 45000.
                durationMillis += timeDiff;
            } else {
                // 时间间隔异常，使用固定值
                durationMillis += deltaSteps * 500;
            }

            // 更新累计值
            baseStepCount += deltaSteps;

            currentSteps = baseStepCount;
            // The detector restarts from the counter's total, so it only has to show how far it
            // has run ahead since this report.
            detectorBaseCount = baseStepCount;
            savedStepCount = baseStepCount;

            // 更新全局状态
            StepPrefs.saveSteps(baseStepCount);
            StepPrefs.saveCounterSteps(baseStepCount);

            // 通知监听器
            notifyListeners();
        }

        // 更新时间和基准值
        lastEventTime = SystemClock.elapsedRealtime();
        // Runs for every reading, including non-positive deltas, so the next delta is measured
        // from this one.
        lastSensorValue = sensorValue;

        // 更新全局状态
        StepPrefs.saveLastSensorValue(lastSensorValue);
        // Marks the counter as the active source; the detector path clears this when it overtakes,
        // and the first-event branch reads it.
        StepPrefs.setCounterActive(true);

    }

    /**
     * Handles one step-detector report on the handler thread. It times the walking session and,
     * for a value of exactly 1, adds a step either directly or only once the detector has pulled
     * ahead of the counter.
     */
    private void onDetectorEvent(SensorEvent event) {
        if (event == null || event.values == null || event.values.length <= 0) {
            return;
        }

        // The detector reports 1.0 per step; values below 1 are ignored.
        double stepCount = event.values[0];

        if (stepCount < 1) {
            return;
        }

        if (disabled) {
            return;
        }

        long now = System.currentTimeMillis();

        // First step of a session: no time is added, and idleCheckTask is scheduled to end the
        // session after a quiet spell of timeoutMillis.
        if (lastStepTime == 0) {
            lastStepTime = now;
            // 记录一下本次会话的初始步数
            lastCheckedStepCount = currentSteps;
            // 使用 Handler 延迟检测
            timer.postDelayed(idleCheckTask, timeoutMillis);
        } else {

            long timeDiff = now - lastStepTime;

            // Only gaps shorter than timeoutMillis count: steps 800 ms apart add 800 ms, while a 5
            // s gap adds nothing but still restarts the clock. Wall-clock jumps that make the gap
            // negative are skipped as well.
            if (timeDiff > 0 && timeDiff < timeoutMillis) {
                durationMillis += timeDiff;
            }

            lastStepTime = System.currentTimeMillis();
        }

        if (stepCount == 1) {
            // stepDetector由于没有计步功能，使用自增的方式
            if (hasCounterSensor) {
                detectorBaseCount = detectorBaseCount + 1;
                // With a counter present, the detector takes over only when it leads by more than
                // one. From base 100, the first detector step makes 101 and changes nothing; the
                // second makes 102 and sets currentSteps to 102.
                if (detectorBaseCount > baseStepCount + 1) {
                    currentSteps = detectorBaseCount;

                    // Records that the detector, not the counter, supplied the latest total.
                    StepPrefs.setCounterActive(false);

                    notifyListeners();

                    StepPrefs.saveSteps(currentSteps);
                }
            } else {
                // A detector without a counter adds one step per report.
                currentSteps++;
                notifyListeners();
                StepPrefs.saveSteps(currentSteps);
            }

            // Counted for every 1-valued report, whether or not it changed currentSteps.
            detectorCount++;

            StepPrefs.saveDetectorCount(detectorCount);
        }

    }

    /**
     * Clears the in-memory and persisted counts and durationMillis but not baseStepCount or
     * detectorBaseCount; callers set the bases afterwards.
     */
    private void resetCounts() {
        durationMillis = 0;
        savedStepCount = 0;
        detectorCount = 0;
        currentSteps = 0;
        accelStepCount = 0;
        StepPrefs.resetSteps();
    }

    /**
     * Forwards each reading to handler rather than processing it on the delivering thread, so
     * counter and detector events are serialised on handlerThread.
     */
    private SensorEventListener counterListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            Message message = Message.obtain();
            message.what = counterMessageWhat;
            message.obj = event;
            handler.sendMessage(message);
        }
    };

    /**
     * Same hand-off as counterListener, tagged with detectorMessageWhat.
     */
    private SensorEventListener detectorListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            Message message = Message.obtain();
            message.what = detectorMessageWhat;
            message.obj = event;
            handler.sendMessage(message);
        }
    };

    /**
     * Detaches every listener this class may have registered and cancels the idle check. start
     * calls it first so that repeated starts do not leave duplicate registrations.
     */
    private void unregisterSensors() {
        if (sensorManager != null) {
            Sensor defaultCountDetector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            Sensor defaultStepDetector =
                    sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
            if (defaultStepDetector != null) {
                sensorManager.unregisterListener(detectorListener);
            }
            if (defaultCountDetector != null) {
                sensorManager.unregisterListener(counterListener);
            }

            // Between this check and the next, which cover complementary cases, the accelerometer
            // listener is stopped and unregistered whenever sensorManager is set.
            if (defaultCountDetector == null && defaultStepDetector == null) {
                // unregister加速度传感器计步
                if (accelerometerCounter != null) {
                    accelerometerCounter.stop();
                    sensorManager.unregisterListener(accelerometerCounter.getSensorListener());
                }
            }

            if (defaultCountDetector != null || defaultStepDetector != null) {
                if (accelerometerCounter != null) {
                    accelerometerCounter.stop();
                    sensorManager.unregisterListener(accelerometerCounter.getSensorListener());
                }
            }

            // Later calls skip this whole branch until start fetches the manager again.
            sensorManager = null;
        }

        // Runs even without a sensorManager, so an existing accelerometer detector is released on
        // every call.
        if (accelerometerCounter != null) {
            accelerometerCounter.stop();
            accelerometerCounter.release();
        }

        if (timer != null) {
            timer.removeCallbacks(idleCheckTask);
            timer.removeCallbacks((Object) null);
        }
    }

    /**
     * Builds a fresh AccelerometerStepDetector, seeds it with a starting total, registers it at UI
     * rate and wires its callbacks. It is used when no counter exists or below API 19.
     */
    private void useAccelerometer() {
        Log.d(TAG, "use accelerometer sensor");

        accelerometerCounter = new AccelerometerStepDetector();

        // As the sole source it continues the day total; next to a detector it continues its own
        // persisted total, because its steps stay out of currentSteps.
        if (!hasCounterSensor && !hasDetectorSensor) {
            accelerometerCounter.setSteps(currentSteps);
        } else {
            accelerometerCounter.setSteps(accelStepCount);
        }

        Sensor accelerometerSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);

        // Overrides the sensor type even when a detector was registered.
        sensorType = Sensor.TYPE_ACCELEROMETER;

        // Returns false when the sensor is missing or cannot be registered; the result is only
        // logged.
        boolean sensorAvailable = sensorManager.registerListener(
                accelerometerCounter.getSensorListener(),
                accelerometerSensor,
                SensorManager.SENSOR_DELAY_UI);

        accelerometerCounter.setCallback(new WalkCallback() {

            @Override
            public void onWalkStart() {
                Log.d(TAG, "start walk");
                // Starting the clock here lets onStep count time from the walk's start. onWalkEnd
                // sets it back to 0, so pauses between walks are not added. With a detector,
                // lastStepTime is the detector's session clock, so the walk leaves it alone.
                if (!hasCounterSensor && !hasDetectorSensor) {
                    lastStepTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onStep(int steps) {
                if (disabled) {
                    // 停止
                    return;
                }

                if (!hasCounterSensor && !hasDetectorSensor) {
                    // steps is assigned, not added, so it is taken as the detector's running total
                    // seeded by setSteps.
                    currentSteps = steps;

                    // 第一次检测到步数时不增加时间
                    if (lastStepTime != 0) {
                        // Gaps between steps within a walk are added with no upper cap; idle time
                        // stays out only because onWalkEnd zeroes lastStepTime.
                        long timeDiff = System.currentTimeMillis() - lastStepTime;

                        if (timeDiff > 0) {
                            durationMillis += timeDiff;
                        }

                        lastStepTime = System.currentTimeMillis();
                    }

                    StepPrefs.saveSteps(currentSteps);

                    notifyListeners();
                } else {
                    // Shadow count only; it never reaches currentSteps or the listeners.
                    accelStepCount = steps;
                    StepPrefs.saveAccelSteps(accelStepCount);
                }
            }

            @Override
            public void onWalkEnd() {
                Log.d(TAG, "end walk");
                // 步伐停止,重置上次时间
                if (!hasCounterSensor && !hasDetectorSensor) {
                    lastStepTime = 0;
                }
            }
        });

        if (sensorAvailable) {
            Log.d(TAG, "accelerometer sensor is available");
        } else {
            Log.d(TAG, "accelerometer sensor is not available");
        }

    }

    /**
     * 恢复用户状态
     */
    public void restoreState() {
        // On a new day, this clears the counts and sensor baseline and stores the new day key.
        // Otherwise it restores persisted values and takes the largest of the live count, the stored
        // record and the saved prefs steps as the total.
        String dayKey = StepUtils.getDayKey();

        if (!StepPrefs.isSameDay(dayKey)) {
            // 更新全局状态
            lastSensorValue = 0;
            StepPrefs.saveLastSensorValue(0);

            // 计数清零
            resetCounts();

            // 更新dayKey
            StepPrefs.saveDayKey(dayKey);

            // Reseeds an existing accelerometer detector with the cleared total, so it starts the
            // new day from 0.
            if (accelerometerCounter != null) {
                accelerometerCounter.setSteps(currentSteps);
            }

        } else {
            // 更新全局状态
            lastSensorValue = StepPrefs.getLastSensorValue();

            savedStepCount = StepPrefs.getCounterSteps();
            detectorCount = StepPrefs.getDetectorCount();
            accelStepCount = StepPrefs.getAccelSteps();

            // 从数据表加载当前步数
            StepData todayRecord = StepDataHelper.getRecordByKey(dayKey);
            // Only raises currentSteps. The record's getLastUpdated value is treated as seconds,
            // so 1800 becomes 1800000 ms of duration.
            if (todayRecord != null && todayRecord.getSteps() > currentSteps) {
                currentSteps = todayRecord.getSteps();
                durationMillis = todayRecord.getLastUpdated() * 1000L;
                notifyListeners();
            }

            int savedSteps = StepPrefs.getSavedSteps();
            if (savedSteps > currentSteps) {
                currentSteps = savedSteps;
            }

        }

        // Both bases start at the restored total, so the next counter delta adds onto it and
        // detector steps must pass it by more than one before they show.
        baseStepCount = currentSteps;
        detectorBaseCount = currentSteps;
    }

    public void start(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("The Step Sensor Context can not be null");
        }

        // Drops any earlier registration before a new SensorManager is fetched.
        unregisterSensors();

        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);

        // No detector session is open, so the first step after start adds no time.
        lastStepTime = 0;

        // 注册传感器
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Step counter and detector sensors exist only from API 19 (KitKat); older devices go
            // straight to the accelerometer.
            registerCounterSensors();
        } else {
            useAccelerometer();
        }

    }

    /**
     * Raises the total to an external count and uses timestamp directly as the duration in
     * milliseconds. A negative timestamp, or a count not above currentSteps (say 400 when 500 are
     * counted), is ignored.
     */
    void updateStepCount(int count, long timestamp) {
        if (timestamp < 0) {
            return;
        }

        if (currentSteps >= count) {
            return;
        }

        baseStepCount = count;
        currentSteps = count;
        durationMillis = timestamp;

        notifyListeners();
    }

    /**
     * @param count 步数
     */
    public void setStepCount(int count) {
        // Overwrites the total even downwards and adds a fixed 100000 ms to the duration on every
        // call.
        baseStepCount = count;
        currentSteps = count;
        durationMillis += 100000;
        notifyListeners();
    }

    public void addDuration(long duration) {
        // No listener is notified; the new duration shows at the next notification.
        this.durationMillis += duration;
    }

    void addListener(StepCallback listener) {
        if (listeners == null) {
            listeners = new ArrayList<>();
        }
        synchronized (listeners) {
            // Null and duplicate listeners are ignored.
            if (listener != null && !listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

    }

    public int getStepCount() {
        return currentSteps;
    }

    public int getSensorType() {
        return sensorType;
    }

    /**
     * 重载状态
     */
    void reloadState() {

        // Unlike restoreState, this also reloads the pause flag, reads the stored record even on a
        // new day, reseeds the accelerometer and ends any detector session.
        disabled = StepPrefs.isDisabled();

        String dayKey = StepUtils.getDayKey();

        if (!StepPrefs.isSameDay(dayKey)) {
            // 更新全局状态
            lastSensorValue = 0;
            StepPrefs.saveLastSensorValue(0);

            // 计数清零
            resetCounts();

            // 更新dayKey
            StepPrefs.saveDayKey(dayKey);
        } else {
            // 更新全局状态
            lastSensorValue = StepPrefs.getLastSensorValue();
            savedStepCount = StepPrefs.getCounterSteps();
            detectorCount = StepPrefs.getDetectorCount();
            accelStepCount = StepPrefs.getAccelSteps();
        }

        // 从数据表加载当前步数
        StepData todayRecord = StepDataHelper.getRecordByKey(dayKey);
        // On a new day resetCounts has already zeroed currentSteps, so any record stored under the
        // new key wins.
        if (todayRecord != null && todayRecord.getSteps() > currentSteps) {
            currentSteps = todayRecord.getSteps();
            durationMillis = todayRecord.getLastUpdated() * 1000L;
            notifyListeners();
        }
        int savedSteps = StepPrefs.getSavedSteps();
        if (savedSteps > currentSteps) {
            currentSteps = savedSteps;
        }

        baseStepCount = currentSteps;
        detectorBaseCount = currentSteps;

        if (accelerometerCounter != null) {
            accelerometerCounter.setSteps(currentSteps);
        }

        // Ends the detector session and cancels its idle check, so the next step starts timing
        // afresh.
        lastStepTime = 0;

        if (timer != null) {
            timer.removeCallbacks(idleCheckTask);
        }
    }

    long getDurationMillis() {
        return durationMillis;
    }

    // 属性：3秒没有步数则暂停统计
    private long timeoutMillis = 3000;

    /**
     * Rechecks every timeoutMillis during a detector session. If currentSteps is unchanged the
     * session ends; otherwise the snapshot advances and the task reschedules itself. Any change to
     * currentSteps, including one from the counter, keeps the session open.
     */
    private Runnable idleCheckTask = new Runnable() {
        @Override
        public void run() {
            if (lastCheckedStepCount == currentSteps) {
                // 3秒內没有步数-表示停止
                lastStepTime = 0;
            } else {
                // Steps updated, update check count
                lastCheckedStepCount = currentSteps;
                // Check again later
                timer.postDelayed(this, timeoutMillis);
            }
        }
    };

    // 先启动线程，才能取得它的 Looper
    {
        // Must stay above the handler field, because initialisers run in textual order and
        // getLooper returns null for a thread that has not started.
        handlerThread.start();
    }

    /**
     * Dispatches queued sensor events by message type on handlerThread; an event whose sensor type
     * does not match its message tag is dropped.
     */
    private Handler handler = new Handler(handlerThread.getLooper()) {
        @Override
        public void handleMessage(Message msg) {
            SensorEvent event = (SensorEvent) msg.obj;

            switch (msg.what) {
                case counterMessageWhat:
                    if (event == null || event.sensor == null || event.sensor.getType() !=
                            Sensor.TYPE_STEP_COUNTER) {
                        return;
                    }

                    Log.d(TAG, "counterEventListener-before:" + currentSteps);

                    onCounterEvent(event);

                    Log.d(TAG, "counterEventListener-after:" + currentSteps);

                    break;
                case detectorMessageWhat:
                    if (event == null || event.sensor == null || event.sensor.getType() !=
                            Sensor.TYPE_STEP_DETECTOR) {
                        return;
                    }

                    Log.d(TAG, "detectorEventListener-before:" + currentSteps);

                    onDetectorEvent(event);

                    Log.d(TAG, "detectorEventListener-after:" + currentSteps);

                    break;
                default:
                    break;
            }
        }
    };
}
