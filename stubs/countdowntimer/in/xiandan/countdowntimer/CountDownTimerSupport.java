// Stand-in for CountDownTimer (in.xiandan.countdowntimer.CountDownTimerSupport): a countdown on the
// main looper that ticks every interval with the time left, finishes at zero, and can be reset to
// its full length.
package in.xiandan.countdowntimer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

public class CountDownTimerSupport {
    private final long millisInFuture;
    private final long countDownInterval;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountDownTimerListener listener;
    private long millisLeft;
    private long endAt;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) return;
            millisLeft = endAt - SystemClock.elapsedRealtime();
            if (millisLeft <= 0) {
                millisLeft = 0;
                running = false;
                if (listener != null) listener.onFinish();
                return;
            }
            if (listener != null) listener.onTick(millisLeft);
            handler.postDelayed(this, Math.min(countDownInterval, millisLeft));
        }
    };

    public CountDownTimerSupport(long millisInFuture, long countDownInterval) {
        this.millisInFuture = millisInFuture;
        this.countDownInterval = countDownInterval;
        this.millisLeft = millisInFuture;
    }

    public void setOnCountDownTimerListener(OnCountDownTimerListener listener) {
        this.listener = listener;
    }

    /** Starts (or goes on) counting from the time left. */
    public void start() {
        if (running) return;
        running = true;
        endAt = SystemClock.elapsedRealtime() + millisLeft;
        handler.post(tick);
    }

    /** Stops counting and sets the time left back to the full length. */
    public void reset() {
        if (running) {
            handler.removeCallbacks(tick);
            running = false;
        }
        millisLeft = millisInFuture;
    }
}
