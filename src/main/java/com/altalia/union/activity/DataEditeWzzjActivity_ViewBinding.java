/*
 * Connects DataEditeWzzjActivity's spinner, date and recyclerView fields to the views with
 * matching ids, and sends clicks on the date and submit views to its onClick. unbind clears those
 * fields and listeners, and it can run only once.
 */
package com.altalia.union.activity;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalia.union.R;
import com.altalia.union.system.BaseActivity_ViewBinding;

public class DataEditeWzzjActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DataEditeWzzjActivity target;

  private View dateView;

  private View submitView;

  public DataEditeWzzjActivity_ViewBinding(DataEditeWzzjActivity target) {
    // With no root given, the ids are looked up in the activity's whole window.
    this(target, target.getWindow().getDecorView());
  }

  public DataEditeWzzjActivity_ViewBinding(final DataEditeWzzjActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.spiner = Utils.findRequiredViewAsType(source, R.id.spiner, "field 'spiner'", Spinner.class);
    // Each required lookup throws if the id is missing, and the text names the field and method
    // that needed it.
    view = Utils.findRequiredView(source, R.id.date, "field 'date' and method 'onClick'");
    target.date = Utils.castView(view, R.id.date, "field 'date'", TextView.class);
    dateView = view;
    // ButterKnife's debouncing listener filters out rapid repeat clicks, so one tap opens one
    // picker or sends one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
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
    DataEditeWzzjActivity target = this.target;
    // A second unbind fails at once, because target was set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.spiner = null;
    target.date = null;
    target.recyclerView = null;

    // The listeners hold the activity, so they are removed before the references are dropped.
    dateView.setOnClickListener(null);
    dateView = null;
    submitView.setOnClickListener(null);
    submitView = null;

    super.unbind();
  }
}
