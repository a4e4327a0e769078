// Stands in for Baidu's location SDK class com.baidu.location.LocationClient. There is no
// location service behind it: it keeps its option, listeners and started state, and delivers no
// fix, as a device that cannot locate itself would.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /**
     * Asks for a fix now; with no location service none arrives. Returns 0 when the request is
     * taken (the client is started), 1 otherwise, as the SDK does.
     */
    public int requestLocation() {
        return started ? 0 : 1;
    }
}
