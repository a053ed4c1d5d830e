/*
 * Lets JavaScript drive the lock-screen media notification as LockScreenModule. The first play
 * creates a NotificationCenter and, through startCleanerService, binds to LockScreenService and
 * starts it; only then does it play. Later plays go straight to the NotificationCenter. pause and
 * stop forward to it and do nothing before the first play.
 */
package com.ellefen.c5n.lockscreen;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import java.util.concurrent.Callable;

public class LockScreenModule extends ReactContextBaseJavaModule
{
    private static final String REACT_CLASS     =   "LockScreenModule";
    private ReactApplicationContext mContext    =   null;
    /**
     * Set when the bind is requested, not when it connects, and never cleared in this class. A
     * play that arrives before the connection goes straight to play without waiting for the
     * service.
     */
    private boolean serviceRunning              =   false;
    private NotificationCenter notificationCenter = null;
    public LockScreenModule(ReactApplicationContext reactContext)
    {
        super(reactContext);
        mContext = reactContext;
    }
    @Override
    public String getName()
    {
        return REACT_CLASS;
    }
    @ReactMethod
    public void play()
    {
        if ( this.notificationCenter == null )
        {
            this.notificationCenter = new NotificationCenter( this.mContext );
        }
        if ( this.serviceRunning )
        {
            this.notificationCenter.play();
        }
        else
        {
            // The play is deferred into this callback so that it runs after onServiceConnected has
            // started the service.
            this.startCleanerService( new Callable<Void>() {
                @Override
                public Void call() throws Exception
                {
                    notificationCenter.play();
                    return null;
                }
            });            
        }
    }

    @ReactMethod
    public void pause()
    {
        if ( this.notificationCenter != null )
        {
            this.notificationCenter.pause();
        }
    }

    @ReactMethod
    public void stop()
    {
        if ( this.notificationCenter != null )
        {
            this.notificationCenter.stop();
        }
    }

    private void startCleanerService( @Nullable final Callable<Void> func )
    {
        this.serviceRunning      =  true;
        ServiceConnection sCon   =  new ServiceConnection()
        {
            @Override
            public void onServiceConnected( ComponentName name, IBinder binder )
            {
                LockScreenService lService = ( ( LockScreenService.LocalBinder ) binder ).service;
                // Starting the service keeps it alive beyond this binding, which is then let go so
                // that the service's stopSelf can end it.
                lService.startService( new Intent( mContext, LockScreenService.class ) );
                mContext.unbindService( this );
                // Runs on the connection callback. An exception from func is printed and not
                // rethrown, and the service stays started.
                if ( func != null )
                {
                    try
                    {
                        func.call();
                    }
                    catch ( Exception e )
                    {
                        e.printStackTrace();
                    }
                }
            }
            @Override
            public void onServiceDisconnected( ComponentName name ) {}
        };
        // BIND_AUTO_CREATE creates the service if it is not running. The connection is used once
        // and released in onServiceConnected.
        this.mContext.bindService( new Intent( mContext, LockScreenService.class ), sCon, Context.BIND_AUTO_CREATE );
    }
}
