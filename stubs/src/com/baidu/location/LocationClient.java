// Stands in for Baidu's location SDK class com.baidu.location.LocationClient (not served). It
// locates through the platform: while started it listens to the LocationManager's GPS (when the
// option opens it) and network providers every scanSpan, and requestLocation hands on the newest
// known fix at once. Each fix goes to the listeners on the main thread as a BDLocation, with its
// address from the platform's Geocoder when the option asks for one (looked up off the main
// thread). Coordinates stay the platform's (WGS-84), not converted to the option's coorType. With
// no provider to ask, a request answers TypeCriteriaException, as the SDK does.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationClient {

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener platformListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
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
        if (started) {
            return;
        }
        started = true;
        for (String provider : providers()) {
            try {
                manager().requestLocationUpdates(provider, Math.max(option.getScanSpan(), 0), 0, platformListener,
                        Looper.getMainLooper());
            } catch (SecurityException | IllegalArgumentException e) {
                // No location permission or no such provider: that provider gives nothing.
            }
        }
    }

    public void stop() {
        started = false;
        manager().removeUpdates(platformListener);
    }

    /**
     * Asks for a fix now. Returns 0 when the request is taken (the client is started), 1 otherwise,
     * as the SDK does.
     */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        Location newest = null;
        for (String provider : providers()) {
            try {
                Location known = manager().getLastKnownLocation(provider);
                if (known != null && (newest == null || known.getTime() > newest.getTime())) {
                    newest = known;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // As above.
            }
        }
        if (newest != null) {
            deliver(newest);
        } else if (providers().isEmpty()) {
            final BDLocation none = new BDLocation(BDLocation.TypeCriteriaException);
            handler.post(() -> notifyListeners(none));
        }
        return 0;
    }

    private LocationManager manager() {
        return (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    /** The enabled providers this client asks: GPS when the option opens it, and the network. */
    private List<String> providers() {
        List<String> providers = new ArrayList<>();
        LocationManager manager = manager();
        if (option.isOpenGps() && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        if (manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            providers.add(LocationManager.NETWORK_PROVIDER);
        }
        return providers;
    }

    private void deliver(final Location location) {
        final BDLocation fix = new BDLocation(LocationManager.GPS_PROVIDER.equals(location.getProvider())
                ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation);
        fix.setLatitude(location.getLatitude());
        fix.setLongitude(location.getLongitude());
        if (!option.isNeedAddress() || !Geocoder.isPresent()) {
            handler.post(() -> notifyListeners(fix));
            return;
        }
        new Thread(() -> {
            try {
                @SuppressWarnings("deprecation")
                List<Address> found = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (found != null && !found.isEmpty()) {
                    Address a = found.get(0);
                    fix.setAddress(a.getAdminArea(), a.getLocality(), a.getSubLocality(),
                            a.getMaxAddressLineIndex() >= 0 ? a.getAddressLine(0) : null);
                }
            } catch (Exception e) {
                // No address service: the fix goes on without an address.
            }
            handler.post(() -> notifyListeners(fix));
        }).start();
    }

    /** A stopped client tells nothing more, even of a fix looked up before it stopped. */
    private void notifyListeners(BDLocation location) {
        if (!started) {
            return;
        }
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(location);
        }
    }
}
