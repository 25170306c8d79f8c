package com.amap.api.location;

/**
 * Stand-in for AMap's location listener (AMap's location service cannot be reached here).
 */
public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
