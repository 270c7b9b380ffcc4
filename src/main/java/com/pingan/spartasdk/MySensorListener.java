/*
 * Sensor callback that sets its handler's state to 1 on every reading and ignores accuracy
 * changes.
 */
package com.pingan.spartasdk;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class MySensorListener
        implements SensorEventListener
{
    public final SpartaHandler handler;

    public MySensorListener(SpartaHandler handler)
    {
        this.handler = handler;
    }

    public void onAccuracyChanged(Sensor s, int status) {
    }

    public void onSensorChanged(SensorEvent event) {
        // Only arrival matters; the event values are never read.
        SpartaHandler.markReady(handler);
    }
}
