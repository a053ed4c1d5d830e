/*
 * Stand-in for React Native's ReactContext. Its bridge is native code that does not load on the
 * JVM: here the host hands the context its native modules, and the JavaScript side is a stand-in
 * that logs each call under the tag "ReactNativeJS".
 */
package com.facebook.react.bridge;

import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.List;

public class ReactContext extends ContextWrapper {
    private List<NativeModule> mNativeModules;

    public ReactContext(Context base) {
        super(base);
    }

    /** Called by the host once it has created the modules; until then JavaScript can't be called. */
    public void initializeWithInstance(List<NativeModule> nativeModules) {
        mNativeModules = nativeModules;
    }

    public <T extends NativeModule> T getNativeModule(Class<T> moduleInterface) {
        for (NativeModule module : mNativeModules) {
            if (moduleInterface.isInstance(module)) {
                return moduleInterface.cast(module);
            }
        }
        return null;
    }

    public <T> T getJSModule(Class<T> jsInterface) {
        if (mNativeModules == null) {
            throw new RuntimeException("Trying to invoke JS before CatalystInstance has been set!");
        }
        return jsInterface.cast(Proxy.newProxyInstance(jsInterface.getClassLoader(), new Class<?>[] {jsInterface},
                (proxy, method, args) -> {
                    Log.i("ReactNativeJS", method.getName() + " " + Arrays.toString(args));
                    return null;
                }));
    }
}
