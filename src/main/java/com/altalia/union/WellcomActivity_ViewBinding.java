/*
 * Binds WellcomActivity's "into" button to its onClick, on top of whatever the base binding does.
 * The constructor finds the view and installs a debouncing listener. unbind clears this class's
 * state first and then delegates to the base.
 */
package com.altalia.union;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalia.union.system.BaseActivity_ViewBinding;

public class WellcomActivity_ViewBinding extends BaseActivity_ViewBinding {
  private WellcomActivity target;

  private View intoView;

  public WellcomActivity_ViewBinding(WellcomActivity target) {
    // Without an explicit view the whole window's decor view is searched, so any view in the
    // activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  public WellcomActivity_ViewBinding(final WellcomActivity target, View source) {
    // The base binding is built first, and this class adds its own lookup afterwards.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.into, "method 'onClick'");
    intoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    intoView.setOnClickListener(null);
    intoView = null;

    // The base unbind runs last, after this class has released its own view.
    super.unbind();
  }
}
