// Stands in for the video SDK's com.selvalio.uvod.UMediaProfile (the SDK is not served): the
// player's integer options by name ("start-on-prepared", "enable-background-play",
// "enable-network-recovery-reconnect", "max-reconnect-count", ...), read by UVideoView.
package com.selvalio.uvod;

import java.util.HashMap;
import java.util.Map;

public class UMediaProfile {

    private final Map<String, Integer> integers = new HashMap<>();

    public void setInteger(String key, int value) {
        integers.put(key, value);
    }

    public int getInteger(String key, int defaultValue) {
        Integer value = integers.get(key);
        return value != null ? value : defaultValue;
    }
}
