/*
 * Reads ambient brightness from the device's default light sensor and tells the registered
 * callback when the reading crosses 40 lux. start registers one listener per start/stop cycle. The
 * listener flips the shared brightState flag so each crossing fires only once. stop unregisters
 * the listener and resets the flag to bright.
 */
package com.lanvilor.tao.home.imgsearch.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import com.lanvilor.tao.MyApplication;

/**
 * 光线传感器获取亮度，判断当前周围亮度
 */

public class LightSensorManager implements LightSensorController {

    private static final String TAG = "LightSensor";
    private static final boolean DEBUG = true;
    // 单例
    private static LightSensorManager instance;

    private SensorManager sensorManager;
    /**
     * Null when the device has no light sensor; start then only marks itself started.
     */
    private final Sensor lightSensor;
    private LuxListener listener;

    // 控制生命周期
    private boolean started = false;
    // 当前是否处于明亮状态
    private boolean brightState = true;

    private LightCallback callback;

    /**
     * Creates one shared instance on first call, though the public constructor can still make
     * others.
     */
    public static LightSensorManager getInstance() {
        if (instance == null) {
            instance = new LightSensorManager();
        }
        return instance;
    }

    public LightSensorManager() {
        sensorManager = (SensorManager) MyApplication.getAppContext().getSystemService(Context.SENSOR_SERVICE);
        lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
    }

    @Override
    public void start() {
        // The started guard keeps a second start from registering a second listener.
        if (!started) {
            if (lightSensor != null) {
                listener = new LuxListener();
                sensorManager.registerListener(listener, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }

            started = true;
        }
    }

    @Override
    public void stop() {
        if (started && sensorManager != null) {
            sensorManager.unregisterListener(listener);
            // After a restart, a dark first reading fires onDark again.
            brightState = true;
            started = false;
        }
    }

    public float getLux() {
        // Returns -1 until start creates a listener, and the last reading after stop.
        return listener != null ? listener.lux : -1;
    }

    public void setCallback(LightCallback callback) {
        this.callback = callback;
    }

    private class LuxListener implements SensorEventListener {
        private float lux = 0.0f;

        LuxListener() {

        }

        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_LIGHT) {
                lux = event.values[0];

                // At 30 lux while bright, onDark runs and the flag turns false; further readings
                // below 40 do nothing until one exceeds 40. Exactly 40 triggers neither.
                if (lux < 40 && brightState) {
                    if (callback != null) {
                        callback.onDark();
                    }
                    brightState = !brightState;
                }

                if ((lux > 40 && !brightState)) {
                    if (callback != null) {
                        callback.onBright();
                    }
                    // Only reached while the flag is false, so this sets it to true.
                    brightState = brightState ? false : true;
                }

                if (DEBUG) {
                    Log.d(TAG, "lux : " + event.values[0]);
                }
            }
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }

    public interface LightCallback {
        void onDark();
        void onBright();
    }
}
