/*
 * Exposes the daily alarm to JavaScript as AlarmModule. setTime creates one AlarmCenter on its
 * first call and reuses it afterwards, so each later call reschedules the same alarm rather than
 * adding a second one. remove cancels that alarm.
 */
package com.ellefen.c5n.alarm;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class AlarmModule extends ReactContextBaseJavaModule
{
    private static final String REACT_CLASS     =   "AlarmModule";
    private ReactApplicationContext mContext    =   null;
    /**
     * Null until the first setTime, so a remove before then does nothing.
     */
    private AlarmCenter mCenter                 =   null;
    public AlarmModule( ReactApplicationContext reactContext )
    {
        super( reactContext );
        mContext                                =   reactContext;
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
    public void remove()
    {
        if ( mCenter != null )
        {
            mCenter.remove();
        }
    }

    @ReactMethod
    public void setTime( int hour , int minutes )
    {
        if ( this.mCenter == null )
        {
            this.mCenter = new AlarmCenter( this.mContext );
        }
        // hour and minutes pass through unchecked. AlarmCenter rolls out-of-range values over and
        // moves times that have already passed to the next day, then cancels the previous alarm
        // before scheduling.
        this.mCenter.setAlarm( hour, minutes);
    }

}
