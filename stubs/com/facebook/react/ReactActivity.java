/*
 * Stand-in for React Native's ReactActivity (the React Native runtime is the host of this app's
 * modules and does not load on the JVM): it takes the host from the application, has it create the
 * context and the native modules, and logs the main component that it runs.
 */
package com.facebook.react;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public abstract class ReactActivity extends Activity {

    protected abstract String getMainComponentName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ReactInstanceManager manager =
                ((ReactApplication) getApplication()).getReactNativeHost().getReactInstanceManager();
        if (manager.getCurrentReactContext() == null) {
            manager.createReactContextInBackground();
        }
        Log.i("ReactNative", "Running application \"" + getMainComponentName() + "\"");
    }
}
