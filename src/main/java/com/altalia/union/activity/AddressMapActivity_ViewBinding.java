/*
 * Binds AddressMapActivity's map view by looking up R.id.map in the given root view, which
 * defaults to the window's decor view. unbind clears that field before the base class releases its
 * own bindings.
 */
package com.altalia.union.activity;

import android.view.View;

import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.altalia.union.R;
import com.altalia.union.system.BaseActivity_ViewBinding;

public class AddressMapActivity_ViewBinding extends BaseActivity_ViewBinding {
    private AddressMapActivity target;

    public AddressMapActivity_ViewBinding(AddressMapActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public AddressMapActivity_ViewBinding(AddressMapActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mapView = Utils.findRequiredViewAsType(source, R.id.map, "field 'mapView'", MapView.class);
    }

    @Override
    public void unbind() {
        AddressMapActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mapView = null;

        super.unbind();
    }
}
