package com.ellefen.c5n.lockscreen;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound and started by LockScreenModule; clears the media notification when the app's task is
 * removed, since its buttons would no longer reach anything.
 */
public class LockScreenService extends Service
{
    private final IBinder mBinder               = new LocalBinder();

    public class LocalBinder extends Binder
    {
        /**
         * Lets a bound caller reach this very instance directly, which works only within the same
         * process.
         */
        public final LockScreenService service  = LockScreenService.this;
    }

    @Override
    public IBinder onBind( Intent intent )
    {
        return this.mBinder;
    }

    @Override
    public void onTaskRemoved( Intent rootIntent )
    {
        NotificationManager nm = ( NotificationManager ) this.getSystemService( Context.NOTIFICATION_SERVICE );
        // Must match the id NotificationCenter posts under, or the notification outlives the task.
        nm.cancel( NotificationCenter.NOTIFICATION_ID );
        this.stopSelf();
    }
}
