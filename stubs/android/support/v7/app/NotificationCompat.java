/*
 * Stand-in for the Android support library's v7 NotificationCompat (no registry here serves the
 * library): its Builder and MediaStyle hand on to the framework's Notification.Builder and
 * Notification.MediaStyle, so a real notification is built.
 */
package android.support.v7.app;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

public class NotificationCompat extends android.support.v4.app.NotificationCompat {

    public static class Builder {
        private final Notification.Builder mBuilder;

        public Builder(Context context) {
            mBuilder = new Notification.Builder(context);
        }

        public Builder setSmallIcon(int icon) {
            mBuilder.setSmallIcon(icon);
            return this;
        }

        public Builder setLargeIcon(Bitmap icon) {
            mBuilder.setLargeIcon(icon);
            return this;
        }

        public Builder setContentTitle(CharSequence title) {
            mBuilder.setContentTitle(title);
            return this;
        }

        public Builder setContentText(CharSequence text) {
            mBuilder.setContentText(text);
            return this;
        }

        /**
         * Takes only a MediaStyle, where the support library's setStyle accepts any Style.
         */
        public Builder setStyle(MediaStyle style) {
            mBuilder.setStyle(style.mStyle);
            return this;
        }

        public Builder setColor(int argb) {
            mBuilder.setColor(argb);
            return this;
        }

        public Builder setOngoing(boolean ongoing) {
            mBuilder.setOngoing(ongoing);
            return this;
        }

        public Builder setWhen(long when) {
            mBuilder.setWhen(when);
            return this;
        }

        public Builder setShowWhen(boolean show) {
            mBuilder.setShowWhen(show);
            return this;
        }

        public Builder addAction(Action action) {
            mBuilder.addAction(new Notification.Action(action.icon, action.title, action.actionIntent));
            return this;
        }

        public Notification build() {
            return mBuilder.build();
        }
    }

    public static class MediaStyle {
        private final Notification.MediaStyle mStyle = new Notification.MediaStyle();

        public MediaStyle setMediaSession(MediaSessionCompat.Token token) {
            mStyle.setMediaSession((MediaSession.Token) token.getToken());
            return this;
        }

        public MediaStyle setShowActionsInCompactView(int... actions) {
            mStyle.setShowActionsInCompactView(actions);
            return this;
        }
    }
}
