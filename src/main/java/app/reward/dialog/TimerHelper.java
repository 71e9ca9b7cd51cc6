/*
 * Delivers periodic ticks on the looper of the thread that constructed this object. A
 * java.util.Timer thread sends an empty Message each period, and the SafeHandler callback passes
 * it on to the listener. stop cancels both the timer and any pending messages.
 */
package app.reward.dialog;

import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class TimerHelper {

    private Timer timer;
    private TimerTask timerTask;
    private boolean running = false;

    private TickListener listener;

    private SafeHandler handler;

    public TimerHelper() {
        // listener is read at tick time, so setListener and clearListener take effect from the
        // next tick. The false return value is ignored by CallbackHandler.
        handler = new SafeHandler(msg -> {
            if (msg != null && listener != null) {
                listener.tickCounting();
            }
            return false;
        });
    }

    public void clearListener() {
        listener = null;
    }

    /**
     * Negative values are ignored. A period of 0 passes this check, but Timer.schedule throws
     * IllegalArgumentException for it. A timer already running is stopped first.
     */
    public void start(int delay, int period) {
        if (delay < 0 || period < 0) {
            return;
        }
        stop();
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                Message message = new Message();

                handler.sendMessage(message);
            }

        };
        timer.schedule(timerTask, delay, period);
        running = true;
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public void stop() {
        if (timer != null && timerTask != null) {
            timerTask.cancel();
            timer.cancel();
            timerTask = null;
            timer = null;
        }
        if (handler != null) {
            // A null token removes every queued message and callback on the handler, so ticks sent
            // just before stop are dropped.
            handler.removeCallbacks((Object) null);
        }
        running = false;
    }

    public interface TickListener {
        void tickCounting();
    }
}
