package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.List;

/**
 * Stand-in for AMap's location client (AMap's location service cannot be reached here): reports the
 * device's last known location with the city and district Android's Geocoder gives for it.
 */
public class AMapLocationClient {
    /** No location (none known, or no permission). */
    private static final int ERROR_NO_LOCATION = 1;
    /** A location, but no address for it. */
    private static final int ERROR_NO_ADDRESS = 2;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /** The stand-in always locates once, with the address. */
    public void setLocationOption(AMapLocationClientOption option) {
    }

    /**
     * Locates once and hands the result to the listener on the main thread.
     */
    public void startLocation() {
        final AMapLocation result = locate();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onLocationChanged(result);
                }
            }
        });
    }

    /** A destroyed client reports nothing more. */
    public void onDestroy() {
        listener = null;
    }

    private AMapLocation locate() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            List<String> providers = manager.getAllProviders();
            for (String provider : new String[]{LocationManager.GPS_PROVIDER,
                    LocationManager.NETWORK_PROVIDER, LocationManager.PASSIVE_PROVIDER}) {
                if (location == null && providers.contains(provider)) {
                    location = manager.getLastKnownLocation(provider);
                }
            }
        } catch (SecurityException e) {
            return new AMapLocation(ERROR_NO_LOCATION, "没有定位权限", null, null);
        }
        if (location == null) {
            return new AMapLocation(ERROR_NO_LOCATION, "没有可用的位置", null, null);
        }
        List<Address> addresses;
        try {
            addresses = new Geocoder(context).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException | IllegalArgumentException e) {
            return new AMapLocation(ERROR_NO_ADDRESS, "地址解析失败：" + e.getMessage(), null, null);
        }
        if (addresses == null || addresses.isEmpty()) {
            return new AMapLocation(ERROR_NO_ADDRESS, "没有找到地址", null, null);
        }
        Address address = addresses.get(0);
        return new AMapLocation(0, "success", address.getLocality(), address.getSubLocality());
    }
}
