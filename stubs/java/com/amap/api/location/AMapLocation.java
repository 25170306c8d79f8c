package com.amap.api.location;

/**
 * Stand-in for AMap's location result (AMap's location service cannot be reached here): an error code
 * (0 = success) with its info, and the city and district of the device's location.
 */
public class AMapLocation {
    private final int errorCode;
    private final String errorInfo;
    private final String city;
    private final String district;

    AMapLocation(int errorCode, String errorInfo, String city, String district) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.city = city;
        this.district = district;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
