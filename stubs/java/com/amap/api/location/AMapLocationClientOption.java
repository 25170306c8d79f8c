package com.amap.api.location;

/**
 * Stand-in for AMap's location options (AMap's location service cannot be reached here): the stand-in
 * client always locates once, from the device's last known location, with its address.
 */
public class AMapLocationClientOption {

    public enum AMapLocationMode {
        Hight_Accuracy
    }

    public void setLocationMode(AMapLocationMode mode) {
    }

    public void setNeedAddress(boolean needAddress) {
    }

    public void setOnceLocation(boolean onceLocation) {
    }

    public void setMockEnable(boolean mockEnable) {
    }
}
