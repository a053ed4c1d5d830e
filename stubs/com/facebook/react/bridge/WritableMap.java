/* Stand-in for React Native's WritableMap: a map sent to JavaScript. */
package com.facebook.react.bridge;

public interface WritableMap {
    void putDouble(String key, double value);

    void putString(String key, String value);

    void putNull(String key);
}
