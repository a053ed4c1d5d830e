/*
 * Boots the app through MainActivity with Robolectric and the React Native stubs. Two helpers
 * serve the module tests: startedModule returns the module the host created, and logs reads the
 * captured messages for a tag. The tests here check the launcher activity, the three modules by
 * name, the Fabric and comScore calls made on start and pause, and the declared C2D_MESSAGE
 * permission.
 */
package com.evvolio.streamingplayer.streamingplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.ellefen.c5n.alarm.AlarmModule;
import com.ellefen.c5n.gyroscope.GyroscopeModule;
import com.ellefen.c5n.lockscreen.LockScreenModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactContext;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Starts the app as Android does and gives the module that the host created, as JavaScript reaches it. */
    public static <T extends NativeModule> T startedModule(Class<T> moduleClass) {
        // setup drives the activity through create and resume; the stub activity's onCreate makes
        // the React context only when none exists, so a second call in one test reuses the same
        // modules.
        Robolectric.buildActivity(MainActivity.class).setup();
        // The module is found by class in the context's own list, so the test gets the host's
        // instance, not a new one.
        return ((MainApplication) RuntimeEnvironment.getApplication()).getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext().getNativeModule(moduleClass);
    }

    public static List<String> logs(String tag) {
        // Only the message text, in the order it was logged.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    @Test
    public void launcherStartsTheAppWithItsModulesAndServices() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof MainApplication);
        String launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())
                .getComponent().getClassName();
        assertEquals(MainActivity.class.getName(), launcher);

        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The stub ReactActivity logs this line with the main component name that MainActivity
        // returns.
        assertTrue(logs("ReactNative").contains("Running application \"C5N\""));
        ReactContext context = ((MainApplication) app).getReactNativeHost().getReactInstanceManager()
                .getCurrentReactContext();
        assertEquals("AlarmModule", context.getNativeModule(AlarmModule.class).getName());
        assertEquals("GyroscopeModule", context.getNativeModule(GyroscopeModule.class).getName());
        assertEquals("LockScreenModule", context.getNativeModule(LockScreenModule.class).getName());
        // During startup Crashlytics is handed to Fabric and comScore is told of the foreground;
        // the stubs turn both into log lines.
        assertEquals(Arrays.asList("Initializing Crashlytics"), logs("Fabric"));
        assertEquals(Arrays.asList("onEnterForeground"), logs("comScore"));

        // Pausing must report leaving the foreground to comScore, after the earlier entry.
        controller.pause();
        assertEquals(Arrays.asList("onEnterForeground", "onExitForeground"), logs("comScore"));
    }

    @Test
    public void c2dMessageConstantIsTheDeclaredPermission() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
        // The generated Manifest.permission constant must name the first permission the package
        // declares.
        assertEquals(Manifest.permission.C2D_MESSAGE, info.permissions[0].name);
    }
}
