/*
 * Connects DataEditeXcjzActivity's four inputs, its recyclerView and its submit view to the views
 * with matching ids, and sends clicks on submit to the activity's onClick. unbind clears those
 * fields and the listener, and it can run only once.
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

public class DataEditeXcjzActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DataEditeXcjzActivity target;

  private View submitView;

  public DataEditeXcjzActivity_ViewBinding(DataEditeXcjzActivity target) {
    // With no root given, views are looked up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public DataEditeXcjzActivity_ViewBinding(final DataEditeXcjzActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.unit = Utils.findRequiredViewAsType(source, R.id.unit, "field 'unit'", EditText.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", EditText.class);
    target.income = Utils.findRequiredViewAsType(source, R.id.income, "field 'income'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    // Submit is bound twice, as the submit field and as the click target, so a single lookup
    // serves both and the view is cast to TextView.
    view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onClick'");
    target.submit = Utils.castView(view, R.id.submit, "field 'submit'", TextView.class);
    submitView = view;
    // The activity's onClick takes no view, so the clicked view p0 is dropped; the debouncing
    // listener filters out rapid repeat taps on submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    DataEditeXcjzActivity target = this.target;
    // target is set to null on the first call, so a second unbind throws here instead of clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.unit = null;
    target.price = null;
    target.income = null;
    target.recyclerView = null;
    target.submit = null;

    // The listener holds the activity, so it is removed before the view reference is dropped.
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
