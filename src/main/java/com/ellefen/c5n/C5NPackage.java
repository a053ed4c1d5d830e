/*
 * Builds the app's native modules on the React context it is handed and gives them to the host;
 * MainApplication lists this package as its only one.
 */
package com.ellefen.c5n;

import com.ellefen.c5n.alarm.AlarmModule;
import com.ellefen.c5n.gyroscope.GyroscopeModule;
import com.ellefen.c5n.lockscreen.LockScreenModule;
import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Arrays;
import java.util.List;

/**
 * Hands React Native the app's native modules: AlarmModule, GyroscopeModule and LockScreenModule.
 */
public class C5NPackage implements ReactPackage
{
    @Override
    public List<NativeModule> createNativeModules( ReactApplicationContext reactContext )
    {
        // Arrays.asList gives a fixed-size list, so a caller that tries to add a module to it gets
        // an exception.
        return Arrays.<NativeModule>asList(
                new AlarmModule( reactContext ),
                new GyroscopeModule( reactContext ),
                new LockScreenModule( reactContext ) );
    }
}
