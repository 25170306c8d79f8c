/*
 * Connects GroupFragment's map entry to its onClick handler through a debounced listener and
 * disconnects it on unbind; target and groupMapView are the references that unbind clears.
 */
package com.altalia.union;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GroupFragment_ViewBinding implements Unbinder {
  private GroupFragment target;

  private View groupMapView;

  public GroupFragment_ViewBinding(final GroupFragment target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming onClick if the layout has no group_map view.
    view = Utils.findRequiredView(source, R.id.group_map, "method 'onClick'");
    groupMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    groupMapView.setOnClickListener(null);
    groupMapView = null;
  }
}
