/*
 * Shows a map under the title "地址地图" and forwards the activity's create, resume, pause, destroy
 * and save-state events to the bound MapView, which needs each of them in order to run.
 */
package com.altalia.union.activity;

import android.os.Bundle;

import butterknife.BindView;

import com.amap.api.maps.MapView;
import com.altalia.union.R;
import com.altalia.union.system.BaseActivity;

/**
 * 地址地图
 */
public class AddressMapActivity extends BaseActivity {

    @BindView(R.id.map)
    MapView mapView;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_address_map;
    }

    @Override
    public void bindViewAndEvent(Bundle savedInstanceState) {
        initTitle("地址地图");
        //创建地图
        mapView.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the map's state into the same bundle that comes back as savedInstanceState when
        // the screen is recreated, so the map can restore it in onCreate.
        mapView.onSaveInstanceState(outState);
    }
}
