/*
 * Keeps one React context and sends each event through its device event emitter, so a failure to
 * reach JavaScript costs only that event and not the app.
 */
package com.ellefen.c5n.lockscreen.helper;

import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.DeviceEventManagerModule;

/**
 * Makes the maps of events and emits them to JavaScript.
 */
public class EventHelper
{
    private ReactApplicationContext mContext    = null;
    public EventHelper( ReactApplicationContext context )
    {
        this.mContext   = context;
    }

    public WritableMap getMap()
    {
        return Arguments.createMap();
    }

    public void send( String eventName, WritableMap map )
    {
        try
        {
            this.mContext.getJSModule( DeviceEventManagerModule.RCTDeviceEventEmitter.class ).emit( eventName, map );
        }
        catch ( RuntimeException e )
        {
            // A failed emit, such as one made before the context's JavaScript side is up, loses
            // the event and leaves one line under the tag ERROR.
            Log.e( "ERROR", "Event " + eventName + " dropped: " + e.getMessage() );
        }
    }
}
