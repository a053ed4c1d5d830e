/*
 * Runs AlarmModule as the host creates it under Robolectric and inspects the alarm manager's
 * shadow. setTime must leave exactly one daily RTC_WAKEUP alarm at the given hour and minute,
 * moved to tomorrow when that time has passed today, and remove must cancel it. Sending the
 * alarm's PendingIntent and draining the main looper checks that firing logs "ALARM REACHED" once
 * under ALARMTEST.
 */
package com.ellefen.c5n.alarm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.evvolio.streamingplayer.streamingplayer.MainActivityTest;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class AlarmModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private AlarmModule module;
    private ShadowAlarmManager alarms;

    @Before
    public void startApp() {
        // A freshly started app in each test gives the module the host made, reached as JavaScript
        // would reach it.
        module = MainActivityTest.startedModule(AlarmModule.class);
        alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    /** Sets the alarm at the hour and minute of now plus the offset, and returns the one scheduled. */
    private ShadowAlarmManager.ScheduledAlarm setTimeMinutesFromNow(int offset, Calendar expected) {
        // Seconds and milliseconds are zeroed because setTime takes only an hour and a minute, so
        // the trigger must fall on the minute; for example, 10:15:42 plus 90 minutes is expected
        // at 11:45:00.000.
        expected.add(Calendar.MINUTE, offset);
        expected.set(Calendar.SECOND, 0);
        expected.set(Calendar.MILLISECOND, 0);
        module.setTime(expected.get(Calendar.HOUR_OF_DAY), expected.get(Calendar.MINUTE));
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(1, scheduled.size());
        assertEquals(AlarmManager.RTC_WAKEUP, scheduled.get(0).getType());
        // A daily repeat interval lets this one alarm serve every following day.
        assertEquals(AlarmManager.INTERVAL_DAY, scheduled.get(0).getIntervalMs());
        return scheduled.get(0);
    }

    @Test
    public void setTimeSchedulesADailyAlarmThatLogsWhenItFires() throws Exception {
        Calendar expected = Calendar.getInstance();
        ShadowAlarmManager.ScheduledAlarm alarm = setTimeMinutesFromNow(90, expected);
        assertEquals(expected.getTimeInMillis(), alarm.getTriggerAtMs());

        // Sending the PendingIntent shows nothing until the main looper is idled, which runs its
        // delivery before the log is read.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ALARM REACHED"), MainActivityTest.logs("ALARMTEST"));

        module.remove();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void aTimeAlreadyPastTodayIsScheduledForTomorrow() {
        Calendar expected = Calendar.getInstance();
        // With -90 the hour and minute are already past today, for example setTime(8, 45) at
        // 10:15, so the alarm belongs to 08:45 tomorrow.
        ShadowAlarmManager.ScheduledAlarm alarm = setTimeMinutesFromNow(-90, expected);
        // Near midnight this still holds: at 00:30, now minus 90 minutes is 23:00 yesterday, and
        // the added day gives 23:00 today, the next time that hour comes.
        expected.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(expected.getTimeInMillis(), alarm.getTriggerAtMs());
    }

    @Test
    public void removeBeforeAnySetTimeDoesNothing() {
        // With nothing scheduled, remove must neither throw nor leave an alarm behind.
        module.remove();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
