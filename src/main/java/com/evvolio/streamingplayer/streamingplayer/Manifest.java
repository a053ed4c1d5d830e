/*
 * Holds the app's custom C2D_MESSAGE permission name as a compile-time string constant.
 */
package com.evvolio.streamingplayer.streamingplayer;

public final class Manifest {
    public static final class permission {
        public static final java.lang.String C2D_MESSAGE = "com.evvolio.streamingplayer.streamingplayer.permission.C2D_MESSAGE";
    }
}
