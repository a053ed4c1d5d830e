/*
 * Stand-in for the Android support library's MediaSessionCompat (no registry here serves the
 * library): hands on to the framework's MediaSession.
 */
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;

public class MediaSessionCompat {
    public static final int FLAG_HANDLES_MEDIA_BUTTONS = MediaSession.FLAG_HANDLES_MEDIA_BUTTONS;
    public static final int FLAG_HANDLES_TRANSPORT_CONTROLS = MediaSession.FLAG_HANDLES_TRANSPORT_CONTROLS;

    private final MediaSession mSession;

    public MediaSessionCompat(Context context, String tag) {
        mSession = new MediaSession(context, tag);
    }

    public void setFlags(int flags) {
        mSession.setFlags(flags);
    }

    public void setActive(boolean active) {
        mSession.setActive(active);
    }

    public Token getSessionToken() {
        return new Token(mSession.getSessionToken());
    }

    public void release() {
        mSession.release();
    }

    public static final class Token {
        private final Object mInner;

        Token(Object inner) {
            mInner = inner;
        }

        public Object getToken() {
            return mInner;
        }
    }

    /**
     * Unlike the support library, this stub has no setCallback, so no session ever calls these
     * empty hooks.
     */
    public abstract static class Callback {
        public void onPlay() {
        }

        public void onPause() {
        }

        public void onStop() {
        }
    }
}
