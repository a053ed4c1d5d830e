/*
 * Drives GyroscopeModule through Robolectric's sensor manager shadow and reads back the events it
 * emits, which the React context stub logs under ReactNativeJS as "emit [Gyroscope, {...}]". The
 * tests pin down the module's behaviour: readings add up into running totals rounded to three
 * decimals, reset walks the totals down to zero over the next readings, stop ends the events,
 * start without a gyroscope registers no listener, and an event sent before JavaScript is up is
 * dropped with an error log.
 */
package com.ellefen.c5n.gyroscope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;

import com.evvolio.streamingplayer.streamingplayer.MainActivityTest;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class GyroscopeModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
    /**
     * The shadow manager does not hold this gyroscope until a test adds it, which lets one test
     * start with no gyroscope at all.
     */
    private final Sensor gyroscope = ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE);
    private GyroscopeModule module;

    @Before
    public void startApp() {
        module = MainActivityTest.startedModule(GyroscopeModule.class);
    }

    private static SensorEvent reading(Sensor sensor, float x, float y, float z) {
        return SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {x, y, z}).setTimestamp(1).build();
    }

    private void read(float x, float y, float z) {
        sensors.sendSensorEventToListeners(reading(gyroscope, x, y, z));
    }

    /**
     * Gives the text the stub's emitter logs for one event, with Java's double formatting, so two
     * appears as 2.0.
     */
    private static String event(double x, double y, double z) {
        return "emit [Gyroscope, {x=" + x + ", y=" + y + ", z=" + z + "}]";
    }

    private static List<String> events() {
        return MainActivityTest.logs("ReactNativeJS");
    }

    @Test
    public void startSendsTheRunningTotalsRoundedToThreeDecimals() {
        sensors.addSensor(gyroscope);
        module.start();
        // 1.23456 is sent rounded as 1.235; the next reading adds 1 to give 2.235, y goes from
        // -0.5 to -0.25, and z stays 2.0, so each event carries the totals, not the single
        // reading.
        read(1.23456f, -0.5f, 2f);
        read(1f, 0.25f, 0f);
        assertEquals(Arrays.asList(event(1.235, -0.5, 2.0), event(2.235, -0.25, 2.0)), events());
    }

    @Test
    public void resetBringsTheTotalsToZeroOverTheNextReadingsThenTheyAddUpAgain() {
        sensors.addSensor(gyroscope);
        module.start();
        read(1f, -1f, 1f);
        module.reset();
        for (int i = 0; i < 11; i++) {
            read(5f, 5f, 5f);
        }
        read(1f, 2f, 3f);
        List<String> events = events();
        // One reading before reset, eleven during it and one after give one event each.
        assertEquals(13, events.size());
        // After reset the readings of 5 are ignored, and each event is the pre-reset total times
        // 0.8 once more: event 1 is 0.8, and event 10 is 0.8 to the tenth, about 0.107.
        assertEquals(event(0.8, -0.8, 0.8), events.get(1));
        assertEquals(event(0.107, -0.107, 0.107), events.get(10));
        // Event 11 is exactly zero rather than 0.8 to the eleventh (about 0.086), and event 12
        // adds up from zero again.
        assertEquals(event(0.0, 0.0, 0.0), events.get(11));
        assertEquals(event(1.0, 2.0, 3.0), events.get(12));
    }

    @Test
    public void stopEndsTheEvents() {
        sensors.addSensor(gyroscope);
        module.start();
        module.stop();
        // This reading would show up as an event if stop had left the listener in place.
        read(1f, 1f, 1f);
        assertTrue(events().isEmpty());
    }

    @Test
    public void withoutAGyroscopeStartListensToNothing() {
        // No addSensor here, so the shadow has no gyroscope and start must register nothing.
        module.start();
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void anEventBeforeTheJavaScriptSideIsUpIsDroppedAndLogged() {
        // No host has initialized this bare context, so the stub's getJSModule throws; the manager
        // must catch that, log one ERROR line and send nothing.
        new GyroscopeManager(new ReactApplicationContext(app)).onSensorChanged(reading(gyroscope, 1f, 1f, 1f));
        assertEquals(1, MainActivityTest.logs("ERROR").size());
        assertTrue(events().isEmpty());
    }
}
