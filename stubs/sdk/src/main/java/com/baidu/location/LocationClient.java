// Stand-in for the Baidu location SDK (com.baidu.location), a device: the location client.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Locates the device. Its position comes from the system properties baidu.location.latitude,
 * baidu.location.longitude and baidu.location.address, which a run (-D...) or a test sets and may
 * change at any time; while no latitude and longitude are set the device has no fix and nothing
 * is delivered. Once started, a fix goes to the registered listeners on the main thread at once
 * and then every scan span (a span under 1000 ms gives one fix); requestLocation asks for one
 * now, in place of the pending one.
 */
public class LocationClient {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = read();
            if (location != null) {
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void start() {
        started = true;
        locateNow();
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    public boolean isStarted() {
        return started;
    }

    /** 0 when the request is taken, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        locateNow();
        return 0;
    }

    private void locateNow() {
        handler.removeCallbacks(fix);
        handler.post(fix);
    }

    private BDLocation read() {
        String lat = System.getProperty("baidu.location.latitude");
        String lng = System.getProperty("baidu.location.longitude");
        if (lat == null || lng == null) {
            return null;
        }
        String address = option.isNeedAddress ? System.getProperty("baidu.location.address") : null;
        return new BDLocation(Double.parseDouble(lat), Double.parseDouble(lng), address);
    }
}
