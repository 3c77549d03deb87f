/*
 * Detects a shake followed by stillness from accelerometer readings and then calls the
 * ShakeListener. getInstance keeps one shared instance until release clears it. stableState is 0
 * with no baseline, 1 when still and 2 when moving. A change of more than 1.4 between consecutive
 * int-truncated readings counts as movement. The first still reading after movement starts a 500
 * ms timer, and a still reading after it fires onShake once.
 */
package com.rd.recorder;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.util.Calendar;

public class SensorShakeDetector implements SensorEventListener {
	
	private ShakeListener listener;
	private SensorManager sensorManager;
	private Sensor accelerometer;
	private static SensorShakeDetector instance;
	private long lastShakeTime = 0;
	public boolean paused = false;
	private int lastX;
	private int lastY;
	private int lastZ;
	public boolean shaking = false;
	private Calendar calendar;
	public boolean listening = false;
	private int stableState = 0;
	private int rate = 1;
	
	private SensorShakeDetector(Context context) {
		if (context != null) {
			sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}
	}

	/**
	 * The context is used only when the instance is first created; later calls ignore their
	 * argument.
	 */
	public static SensorShakeDetector getInstance(Context context) {
		if (instance == null) {
			instance = new SensorShakeDetector(context);
		}
		return instance;
	}
	
	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		// While paused, every event resets the state, so a shake has to start over after resuming.
		if (sensorEvent.sensor == null)
			return;
		if (paused) {
			reset();
		} else if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
			int x = (int) sensorEvent.values[0];
			int y = (int) sensorEvent.values[1];
			int z = (int) sensorEvent.values[2];
			
			calendar = Calendar.getInstance();
			long timestamp = calendar.getTimeInMillis();
			calendar.get(Calendar.SECOND);
			
			if (stableState != 0) {
				int xx = Math.abs(lastX - x);
				int yy = Math.abs(lastY - y);
				int zz = Math.abs(lastZ - z);
				
				double max = 1.4;
				// Example: changes of (1,1,0) give 1.414, which counts as movement; (1,0,0) gives
				// 1.0, which counts as still.
				double dd = Math.sqrt(xx * xx + yy * yy + zz * zz);
				boolean moved = dd > max;
				if (moved) {
					stableState = 2;
				} else {
					// Any movement sets the state to 2 again, so the next still reading restarts
					// the 500 ms timer.
					if (stableState == 2) {
						lastShakeTime = timestamp;
						shaking = true;
					}
					
					if (shaking) {
						//shaken n stable
						boolean stable = timestamp - lastShakeTime > 500;
						if (stable) {
							if (paused == false) {
								shaking = false;
								if (listener != null) {
									listener.onShake();
								}
							}
						}
					}
					stableState = 1;
				}
			} else {
				// The first reading only sets the baseline and is never compared.
				lastShakeTime = timestamp;
				stableState = 1;
			}
			lastX = x;
			lastY = y;
			lastZ = z;
		}
	}
	
	public void stopListening() {
		sensorManager.unregisterListener(this, accelerometer);
		listening = false;
	}
	
	private void reset() {
		stableState = 0;
		shaking = false;
		lastX = lastY = lastZ = 0;
	}
	
	public void startListening() {
		reset();
		listening = true;
		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
	}

	/**
	 * Unregisters the listener and clears the singleton, so a later getInstance builds a new
	 * detector with fresh sensor lookups.
	 */
	public void release() {
		if (sensorManager != null) {
			stopListening();
		}
		accelerometer = null;
		sensorManager = null;
		instance = null;
		Log.d("SensorControler", "onPause");
	}
	
	public void setListener(ShakeListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		
	}
	
	public interface ShakeListener {
		void onShake();
	}
}
