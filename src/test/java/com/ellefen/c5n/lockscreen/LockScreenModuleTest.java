/*
 * Checks LockScreenModule end to end under Robolectric. play starts LockScreenService and shows an
 * ongoing media notification whose Pause/Play and Stop actions each emit one LockScreenModule
 * event when their PendingIntents are sent. Pause swaps its title to Play, and Stop clears the
 * notification. The service is set up by hand and registered for bindService so that the module's
 * bind reaches its binder, and each step idles the main looper so that posted work runs before the
 * asserts.
 */
package com.ellefen.c5n.lockscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;

import com.evvolio.streamingplayer.streamingplayer.MainActivityTest;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LockScreenModuleTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private LockScreenModule module;
    private LockScreenService service;

    @Before
    public void startApp() {
        module = MainActivityTest.startedModule(LockScreenModule.class);
        // The host's part: bindService reaches the service's binder.
        service = Robolectric.setupService(LockScreenService.class);
        // Without this registration the shadow has no binder to hand the module's
        // ServiceConnection for this component.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LockScreenService.class), service.onBind(null));
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Gives null once the notification is cancelled, which the Stop and task-removal checks
        // rely on.
        return shadowOf(manager).getNotification(NotificationCenter.NOTIFICATION_ID);
    }

    private void play() {
        module.play();
        // Idling runs whatever play posted to the main looper before the test looks at the
        // notification.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void press(String button) throws Exception {
        Notification.Action[] actions = notification().actions;
        for (Notification.Action action : actions) {
            // Matches by title, so pressing "Play" only works after "Pause" has swapped the first
            // action's title.
            if (action.title.toString().equals(button)) {
                action.actionIntent.send();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> events(String... actions) {
        // The stub's JavaOnlyMap keeps insertion order, so this text also requires the module to
        // put error, always null here, before action.
        return Arrays.stream(actions).map(a -> "emit [LockScreenModule, {error=null, action=" + a + "}]").toList();
    }

    @Test
    public void playShowsTheMediaNotificationWhoseButtonsEachSendOneEvent() throws Exception {
        play();
        // The service is started, yet no ServiceConnection stays bound once play is done.
        assertEquals(LockScreenService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
        Notification shown = notification();
        assertTrue((shown.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("C5N", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Todas las noticias.", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("Pause", shown.actions[0].title);
        assertEquals("Stop", shown.actions[1].title);
        // Showing the notification already emits the play event.
        assertEquals(events("play"), MainActivityTest.logs("ReactNativeJS"));

        press("Pause");
        assertEquals("Play", notification().actions[0].title);
        press("Play");
        press("Stop");
        // Pressing Stop and then calling stop add only one stop event between them, as the
        // expected list shows.
        assertNull(notification());
        module.stop();
        assertEquals(events("play", "pause", "play", "stop"), MainActivityTest.logs("ReactNativeJS"));
    }

    @Test
    public void playAfterStopShowsTheNotificationAgainWithWorkingButtons() throws Exception {
        play();
        module.stop();
        // The second play must rebuild working action intents, since the press after it must still
        // reach the module and swap the title.
        play();
        press("Pause");
        assertEquals(events("play", "stop", "play", "pause"), MainActivityTest.logs("ReactNativeJS"));
        assertEquals("Play", notification().actions[0].title);
    }

    @Test
    public void removingTheAppsTaskClearsTheNotification() {
        play();
        // Called directly, as the system does when the app's task is removed; the notification
        // must go by its shared id.
        service.onTaskRemoved(null);
        assertNull(notification());
    }
}
