// Stand-in for the Baidu location SDK (com.baidu.location), a device: the listener of location fixes.
package com.baidu.location;

/** Receives each fix a started {@link LocationClient} gets, on the main thread. */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
