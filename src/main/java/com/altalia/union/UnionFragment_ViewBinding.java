/*
 * Connects a UnionFragment to its inflated view tree. The constructor finds each of the twelve
 * item views by id and keeps a reference to it. It then installs a debouncing click listener that
 * passes the clicked view to target.onClick. unbind undoes this: it clears the target, detaches
 * every listener and drops every view reference. It may run only once after construction.
 */
package com.altalia.union;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UnionFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private UnionFragment target;

  /**
   * Each view is kept in a field only so that unbind can remove its listener later.
   */
  private View union01View;

  private View union02View;

  private View union03View;

  private View union04View;

  private View union05View;

  private View union06View;

  private View union07View;

  private View union08View;

  private View union09View;

  private View union10View;

  private View union11View;

  private View union12View;

  public UnionFragment_ViewBinding(final UnionFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout has no view with this id. The text names the bound
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.union01, "method 'onClick'");
    union01View = view;
    // ButterKnife's debouncing listener ignores rapid repeat clicks, so a double tap does not
    // start two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view through so onClick can tell the twelve items apart by id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.union02, "method 'onClick'");
    union02View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.union03, "method 'onClick'");
    union03View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.union04, "method 'onClick'");
    union04View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.union05, "method 'onClick'");
    union05View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.union06, "method 'onClick'");
    union06View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.union07, "method 'onClick'");
    union07View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.union08, "method 'onClick'");
    union08View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.union09, "method 'onClick'");
    union09View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.union10, "method 'onClick'");
    union10View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.union11, "method 'onClick'");
    union11View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same find, store and listen steps repeat for every id, and each one calls the same
    // target.onClick.
    view = Utils.findRequiredView(source, R.id.union12, "method 'onClick'");
    union12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UnionFragment target = this.target;
    // A second unbind fails fast instead of dereferencing views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the views, so a failure partway through still leaves the
    // binding marked as cleared.
    this.target = null;

    // Each anonymous listener captures the fragment. Removing it stops a view that outlives the
    // fragment from keeping the fragment reachable.
    union01View.setOnClickListener(null);
    union01View = null;
    union02View.setOnClickListener(null);
    union02View = null;
    union03View.setOnClickListener(null);
    union03View = null;
    union04View.setOnClickListener(null);
    union04View = null;
    union05View.setOnClickListener(null);
    union05View = null;
    union06View.setOnClickListener(null);
    union06View = null;
    union07View.setOnClickListener(null);
    union07View = null;
    union08View.setOnClickListener(null);
    union08View = null;
    union09View.setOnClickListener(null);
    union09View = null;
    union10View.setOnClickListener(null);
    union10View = null;
    union11View.setOnClickListener(null);
    union11View = null;
    union12View.setOnClickListener(null);
    union12View = null;
  }
}
