/*
 * Serves as the app's ReactApplication: one host, made with this application, whose only package
 * is C5NPackage, so every native module comes from there.
 */
package com.evvolio.streamingplayer.streamingplayer;

import android.app.Application;

import com.ellefen.c5n.C5NPackage;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactNativeHost;
import com.facebook.react.ReactPackage;

import java.util.Arrays;
import java.util.List;

public class MainApplication extends Application implements ReactApplication {

    private final ReactNativeHost mReactNativeHost = new ReactNativeHost(this) {
        @Override
        protected List<ReactPackage> getPackages() {
            return Arrays.<ReactPackage>asList(new C5NPackage());
        }
    };

    @Override
    public ReactNativeHost getReactNativeHost() {
        // The same host on every call, so all callers share whatever it holds.
        return mReactNativeHost;
    }
}
