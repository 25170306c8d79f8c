/*
 * The ButterKnife binding for PrivacyRemarkDialog. Its constructor finds the checkbox, remark and
 * the three clickable views under a root view, assigns the fields and sends each click through a
 * debouncing listener to target.onClick. unbind reverses this by clearing the fields and
 * listeners, and it may be called only once.
 */
package com.altalia.union.dialog;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalia.union.R;

public class PrivacyRemarkDialog_ViewBinding implements Unbinder {
  private PrivacyRemarkDialog target;

  private View llAgreeView;

  private View leftView;

  private View rightView;

  @UiThread
  public PrivacyRemarkDialog_ViewBinding(PrivacyRemarkDialog target) {
    // The dialog's decor view is used as the root, so every lookup searches the dialog's whole
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivacyRemarkDialog_ViewBinding(final PrivacyRemarkDialog target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if the id is missing or has the wrong type, naming the field
    // or method in the message.
    target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", CheckBox.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_agree, "method 'onClick'");
    llAgreeView = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a quick double tap on "right" does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left, "method 'onClick'");
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right, "method 'onClick'");
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivacyRemarkDialog target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkbox = null;
    target.remark = null;

    // Each listener is cleared before its view reference is dropped, so the views stop calling
    // back into the dialog.
    llAgreeView.setOnClickListener(null);
    llAgreeView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    rightView.setOnClickListener(null);
    rightView = null;
  }
}
