/*
 * Attaches debounced click listeners to the home_news and home_join views. Both forward the
 * clicked view to HomeFragment.onClick so it can branch on the id, and unbind detaches both and
 * drops the references.
 */
package com.altalia.union;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View homeNewsView;

  private View homeJoinView;

  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.home_news, "method 'onClick'");
    homeNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passing p0 through lets the fragment tell which of the two entries was tapped.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_join, "method 'onClick'");
    homeJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Calling unbind a second time throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    homeNewsView.setOnClickListener(null);
    homeNewsView = null;
    homeJoinView.setOnClickListener(null);
    homeJoinView = null;
  }
}
