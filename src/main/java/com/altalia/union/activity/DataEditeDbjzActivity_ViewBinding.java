/*
 * Finds the recycler view and the submit button in the given root view. It sends debounced submit
 * clicks to the activity's onClick, and unbind undoes both.
 */
package com.altalia.union.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalia.union.R;
import com.altalia.union.system.BaseActivity_ViewBinding;

public class DataEditeDbjzActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DataEditeDbjzActivity target;

  private View submitView;

  public DataEditeDbjzActivity_ViewBinding(DataEditeDbjzActivity target) {
    // Uses the window's decor view as the root, so both ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public DataEditeDbjzActivity_ViewBinding(final DataEditeDbjzActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Only the view is kept, as submitView, so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataEditeDbjzActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    // Removing the listener drops the button's reference to the activity through the anonymous
    // class.
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
