/* Stand-in for Fabric (a crash-reporting service, not rebuilt here): logs each kit that it is given. */
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

public class Fabric {
    public static Fabric with(Context context, Kit... kits) {
        for (Kit kit : kits) {
            Log.i("Fabric", "Initializing " + kit.getClass().getSimpleName());
        }
        return new Fabric();
    }
}
