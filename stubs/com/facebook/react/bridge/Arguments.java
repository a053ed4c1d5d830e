/* Stand-in for React Native's Arguments: its native map does not load on the JVM, so maps are JavaOnlyMaps. */
package com.facebook.react.bridge;

public class Arguments {
    public static WritableMap createMap() {
        return new JavaOnlyMap();
    }
}
