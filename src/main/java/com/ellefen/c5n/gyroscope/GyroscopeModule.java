/*
 * Exposes the gyroscope stream to JavaScript as GyroscopeModule. start creates one
 * GyroscopeManager on first use and reuses it afterwards, so the totals carry over a stop and a
 * later start. stop and reset do nothing until start has run once.
 */
package com.ellefen.c5n.gyroscope;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class GyroscopeModule extends  ReactContextBaseJavaModule
{
    private static final String REACT_CLASS     =   "GyroscopeModule";
    private GyroscopeManager mGyroscope         =   null;
    private ReactApplicationContext mContext    =   null;
    public GyroscopeModule( ReactApplicationContext reactContext )
    {
        super( reactContext );
        this.mContext       =   reactContext;
    }
    //---------------------------------------------------------------------------------------------------- // Methods - Multiple Threads - React Core
    /********************************************************************************************************
     * Name    : getName()
     * Feature : Returns the name of the native module
     * Type    : public Sync
     * Param   : NONE
     * Return  : String , name of the module class
     ******************************************************************************************************** */
    @Override
    public String getName()
    {
        return REACT_CLASS;
    }
    @ReactMethod
    public int start()
    {
        if ( this.mGyroscope == null )
        {
            this.mGyroscope =   new GyroscopeManager( this.mContext );
        }
        // Returns the manager's result, which is always 0.
        return this.mGyroscope.start();
    }

    @ReactMethod
    public void stop()
    {
        if ( this.mGyroscope != null )
        {
            this.mGyroscope.stop();
        }
    }
    @ReactMethod
    public void reset()
    {
        if ( this.mGyroscope != null )
        {
            // Only sets the manager's reset flag. The decay itself runs on later sensor events, so
            // it takes effect only while the listener is registered.
            this.mGyroscope.reset();
        }
    }
}
