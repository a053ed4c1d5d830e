/*
 * Streams gyroscope readings to JavaScript as a "Gyroscope" event carrying x, y and z. start
 * registers this listener for the default gyroscope. Each reading is added to a running per-axis
 * total, which is then rounded and emitted. reset puts the following readings into a decay mode
 * that shrinks the totals to zero instead of adding to them. stop unregisters the listener.
 */
package com.ellefen.c5n.gyroscope;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.annotation.Nullable;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

public class GyroscopeManager implements SensorEventListener {

    private ReactContext context                = null;
    private SensorManager manager               = null;
    private Sensor gyro                         = null;
    /**
     * Running totals for x, y and z; stop does not clear them, so they carry over into a later
     * start on the same instance.
     */
    private double[] axes                       = { 0d , 0d , 0d };
    private boolean isResetting                 = false;
    public GyroscopeManager( ReactApplicationContext reactContext )
    {
        this.context        =   reactContext;
        this.manager        =   ( SensorManager ) this.context.getSystemService( Context.SENSOR_SERVICE );
    }

    public int start()
    {
        gyro                =   this.manager.getDefaultSensor( Sensor.TYPE_GYROSCOPE );
        // On a device without a gyroscope nothing is registered and no events follow; start still
        // returns 0 either way.
        if ( gyro != null )
        {
            this.manager.registerListener( this , gyro , SensorManager.SENSOR_DELAY_UI );
        }
        return 0;
    }

    public void reset()
    {
        this.isResetting = true;
    }

    public void stop()
    {
        this.manager.unregisterListener( this );
    }
    //---------------------------------------------------------------------------------------------------- // Actions - Sensor Executor
    @Override
    public void onSensorChanged(SensorEvent event)
    {
        WritableMap params = Arguments.createMap();
        if ( event.sensor.getType() == Sensor.TYPE_GYROSCOPE )
        {
            // While resetting, incoming readings are ignored. Each event multiplies every axis by
            // 0.8 and snaps values under 0.1 to zero, so a total of 1.0 takes 11 events (0.8^10 ≈
            // 0.107, 0.8^11 ≈ 0.086). Zeroed axes stay zero and are counted on every event, so the
            // mode ends on the first event where all three are zero.
            if ( this.isResetting )
            {
                // Decay the accumulated values towards zero until all axes settle
                int count = 0;
                for ( int i = 0; i < 3; i++ )
                {
                    this.axes[ i ] = this.axes[ i ] * 0.8;
                    if ( Math.abs( this.axes[ i ] ) < 0.1 )
                    {
                        this.axes[ i ] = 0;
                        count++;
                    }
                }
                if ( count == 3 )
                {
                    this.isResetting = false;
                }
            }
            else
            {
                for ( int i = 0; i < 3; i++ )
                {
                    // Readings are summed per event with no time step, so the totals depend on the
                    // event rate as well as on the rotation.
                    this.axes[ i ] = this.axes[ i ] + event.values[ i ];
                }
            }
            params.putDouble( "x" , this.roundTo( this.axes[ 0 ], 3 ) );
            params.putDouble( "y" , this.roundTo( this.axes[ 1 ], 3 ) );
            params.putDouble( "z" , this.roundTo( this.axes[ 2 ], 3 ) );
            this.sendEvent( "Gyroscope" , params );
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy)
    {

    }

    private void sendEvent(String eventName, @Nullable WritableMap params)
    {
        try
        {
            // If the JavaScript side is not ready, the RuntimeException is caught and logged, and
            // this event is dropped.
            this.context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(eventName, params);
        }
        catch (RuntimeException e)
        {
            Log.e("ERROR", "java.lang.RuntimeException: Trying to invoke JS before CatalystInstance has been set!");
        }
    }
    private double roundTo( double d , int dec )
    {
        double scale = Math.pow(10, dec);
        // Rounds half up to dec places: 1.23456 with dec 3 becomes 1234.56, rounds to 1235, then
        // divides back to 1.235.
        return Math.round(d * scale) / scale;
    }
}
