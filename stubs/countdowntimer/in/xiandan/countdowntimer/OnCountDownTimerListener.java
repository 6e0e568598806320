// Stand-in for CountDownTimer (in.xiandan.countdowntimer.OnCountDownTimerListener): what a
// CountDownTimerSupport tells its listener.
package in.xiandan.countdowntimer;

public interface OnCountDownTimerListener {
    void onTick(long millisUntilFinished);

    void onFinish();

    void onCancel();
}
