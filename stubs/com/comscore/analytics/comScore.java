/* Stand-in for comScore (an analytics service, not rebuilt here): logs what it is told. */
package com.comscore.analytics;

import android.util.Log;

public class comScore {
    public static void onEnterForeground() {
        Log.i("comScore", "onEnterForeground");
    }

    public static void onExitForeground() {
        Log.i("comScore", "onExitForeground");
    }
}
