/*
 * Detects shakes from the accelerometer between start and stop and calls the registered listener
 * at most once per minIntervalMs. A reading counts when any one axis exceeds threshold in absolute
 * value, and lastShakeTime, updated after each call, enforces the gap.
 */
package com.norrinix;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeSensorHelper implements SensorEventListener {

    public static final String TAG = "ShakeUtils";

    public interface ShakeSensorListener {
        void onSensorChanged();
    }

    public SensorManager sensorManager;

    public volatile long lastShakeTime;

    public long minIntervalMs = 1000;

    public float threshold = 20;

    public ShakeSensorListener listener;

    public ShakeSensorHelper(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    public void start() {
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_NORMAL);
    }

    public void stop() {
        sensorManager.unregisterListener(ShakeSensorHelper.this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        float[] values = event.values;

        switch (sensorType) {
            case Sensor.TYPE_ACCELEROMETER: //加速度传感器
                // With the default threshold of 20, a reading of 3, 25, 9 qualifies through its
                // second axis. A device at rest, which reads about 9.8 on one axis from gravity,
                // does not.
                if (Math.abs(values[0]) > threshold || Math.abs(values[1]) > threshold
                        || Math.abs(values[2]) > threshold) {
                    ReaperLog.logDebugWithTag(TAG, "sensor degree value ==  "
                            + values[0] + " " + values[1] + " " + values[2]);
                    if (listener != null) {
                        // lastShakeTime starts at 0, so the first qualifying reading always
                        // passes. With no listener set, the time is not updated.
                        if ((System.currentTimeMillis() - lastShakeTime) > minIntervalMs) {
                            listener.onSensorChanged();
                            lastShakeTime = System.currentTimeMillis();
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public void setThreshold(float threshold) {
        // Values outside 10 to 100 are ignored without error, so setThreshold(5) keeps the
        // previous threshold.
        if (threshold >= 10 && threshold <= 100) {
            this.threshold = threshold;
        }
    }

    public void setListener(ShakeSensorListener listener) {
        this.listener = listener;
    }
}
