/*
 * Hosts a React Native component inside an Android activity, starts Crashlytics crash reporting
 * through Fabric when the activity is created, and tells comScore when the app enters or leaves
 * the foreground on resume and pause.
 */
package com.evvolio.streamingplayer.streamingplayer;

import android.os.Bundle;

import com.comscore.analytics.comScore;
import com.crashlytics.android.Crashlytics;
import com.facebook.react.ReactActivity;

import io.fabric.sdk.android.Fabric;

public class MainActivity extends ReactActivity {

    @Override
    protected String getMainComponentName() {
        // Must match the component name registered on the JavaScript side.
        return "C5N";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
    }

    @Override
    public void onPause() {
        super.onPause();
        comScore.onExitForeground();
    }

    @Override
    public void onResume() {
        super.onResume();
        comScore.onEnterForeground();
    }
}
