/* Stand-in for React Native's DeviceEventManagerModule: only its emitter, the JavaScript side of events. */
package com.facebook.react.modules.core;

public class DeviceEventManagerModule {
    public interface RCTDeviceEventEmitter {
        void emit(String eventName, Object data);
    }
}
