// Stand-in for the Baidu location SDK (com.baidu.location), a device: one location fix.
package com.baidu.location;

/** A fix as {@link LocationClient} reads it from the device: coordinates and, if asked for, the address. */
public class BDLocation {

    private final double latitude;
    private final double longitude;
    private final String addrStr;

    BDLocation(double latitude, double longitude, String addrStr) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
    }

    /** The address; null when the option did not ask for it or the device has none. */
    public String getAddress() {
        return addrStr;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
