/* Stand-in for Crashlytics (a crash-reporting service, not rebuilt here): the kit that Fabric starts. */
package com.crashlytics.android;

import io.fabric.sdk.android.Kit;

public class Crashlytics extends Kit {
}
