/*
 * Finds price, date and the recycler view in the given root view. The date field and the submit
 * button both get debounced click listeners that send the click to the activity's single onClick,
 * which chooses the action by view id. unbind clears the fields, removes both listeners and throws
 * if called twice.
 */
package com.altalia.union.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalia.union.R;
import com.altalia.union.system.BaseActivity_ViewBinding;

public class DataEditeJtccActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DataEditeJtccActivity target;

  /**
   * Kept so unbind can clear the date and submit listeners.
   */
  private View dateView;

  private View submitView;

  public DataEditeJtccActivity_ViewBinding(DataEditeJtccActivity target) {
    // The decor view is used as the root, so the lookups cover the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public DataEditeJtccActivity_ViewBinding(final DataEditeJtccActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    // date is both a field and a click target, so one lookup serves both: it is cast for the field
    // and then given the listener.
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onClick'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", TextView.class);
    dateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    submitView = view;
    // Goes to the same onClick as the date listener. That method tells the two apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DataEditeJtccActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.price = null;
    target.date = null;
    target.recyclerView = null;

    // Removing the listeners drops the views' references to the activity held by the anonymous
    // classes.
    dateView.setOnClickListener(null);
    dateView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
