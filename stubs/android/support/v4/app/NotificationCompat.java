/*
 * Stand-in for the Android support library's v4 NotificationCompat (no registry here serves the
 * library): its Action, which the v7 Builder hands on to the framework's notification.
 */
package android.support.v4.app;

import android.app.PendingIntent;

public class NotificationCompat {
    public static class Action {
        public int icon;
        public CharSequence title;
        public PendingIntent actionIntent;

        public Action(int icon, CharSequence title, PendingIntent intent) {
            this.icon = icon;
            this.title = title;
            this.actionIntent = intent;
        }
    }
}
