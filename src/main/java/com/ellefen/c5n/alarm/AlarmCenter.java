/*
 * Schedules one daily wake-up alarm at a given hour and minute, and receives that alarm's
 * broadcast in the same object. The constructor registers this receiver for the trigger action. It
 * also builds the single PendingIntent that setAlarm schedules and remove cancels; both must use
 * that same PendingIntent for the cancel to match. When the alarm fires, onReceive only logs it.
 * stop unregisters the receiver and clears the PendingIntent.
 */
package com.ellefen.c5n.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Calendar;

public class AlarmCenter extends BroadcastReceiver
{
    public static final String ACTION_ALARM_TRIGGER   = "com.ellefen.c5n.alarm.trigger";
    //---------------------------------------------------------------------------------------------------- // Members - Private
    private AlarmManager mAlarmManager        = null;
    private PendingIntent mIntent              = null;
    private ReactApplicationContext mContext       = null;
    public AlarmCenter( ReactApplicationContext context )
    {
        this.mContext       = context;

        initCenter();
    }

    private void initCenter()
    {
        this.mAlarmManager  = ( AlarmManager ) this.mContext.getSystemService(Context.ALARM_SERVICE);
        IntentFilter filter = new IntentFilter();
        filter.addAction( ACTION_ALARM_TRIGGER );
        // The receiver is registered at runtime rather than in the manifest, so the trigger
        // reaches onReceive only while this object stays registered in a running process.
        this.mContext.registerReceiver( this , filter );
        // setPackage keeps the broadcast inside this app. FLAG_CANCEL_CURRENT cancels any earlier
        // PendingIntent with the same intent and request code before this one is made.
        this.mIntent        = PendingIntent.getBroadcast( mContext,101,
                                    new Intent( ACTION_ALARM_TRIGGER ).setPackage( mContext.getPackageName() ) ,
                                    PendingIntent.FLAG_CANCEL_CURRENT );

    }
    //---------------------------------------------------------------------------------------------------- // Actions - Alarm Executor
    @Override
    public void onReceive(Context context, Intent intent)
    {
        String action = intent.getAction();
        if ( action.equalsIgnoreCase( ACTION_ALARM_TRIGGER ) )
        {
            Log.d("ALARMTEST", "ALARM REACHED" );
        }
    }
    //---------------------------------------------------------------------------------------------------- // Methods - Timer Handling
    public void setAlarm( int hour , int minutes )
    {
        // The alarm goes off at the start of that minute; a time not after now moves to the next
        // day, so it does not fire at once.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // Calendar is lenient by default, so out-of-range input rolls over: minutes 75 becomes 15
        // past the next hour. Example: at 14:30, setAlarm(9, 0) gives 09:00 today, which is not
        // after now, so it moves to 09:00 tomorrow.
        cal.set(Calendar.HOUR_OF_DAY, hour);
        cal.set(Calendar.MINUTE, minutes);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        if ( cal.getTimeInMillis() <= System.currentTimeMillis() )
        {
            cal.add(Calendar.DAY_OF_MONTH, 1);
        }

        // Cancelling first leaves a single scheduled alarm. setRepeating then fires at the
        // computed time and again every day after it, waking the device because of RTC_WAKEUP.
        this.remove();
        mAlarmManager.setRepeating( AlarmManager.RTC_WAKEUP , cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, this.mIntent );
    }
    public void remove()
    {
        this.mAlarmManager.cancel( this.mIntent );
    }

    public void stop()
    {
        this.mContext.unregisterReceiver( this );
        this.mIntent = null;
    }
}
