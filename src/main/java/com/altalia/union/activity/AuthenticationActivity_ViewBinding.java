/*
 * Connects AuthenticationActivity to its layout. The constructor finds each required view in the
 * given root, which defaults to the window's decor view, and stores the text and image views in
 * the activity's fields. It gives the five clickable views a debouncing listener that forwards to
 * the activity's onClick. The clicked views are kept here so that unbind can detach their
 * listeners: unbind nulls the activity fields, then the stored views, then lets the base class
 * release its part, and a second call throws.
 */
package com.altalia.union.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalia.union.R;
import com.altalia.union.system.BaseActivity_ViewBinding;

public class AuthenticationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AuthenticationActivity target;

  /**
   * Kept only so unbind can remove the listener set in the constructor; the four fields below
   * serve the same purpose.
   */
  private View positiveView;

  private View reverseView;

  private View positiveCloseView;

  private View reverseCloseView;

  private View nextView;

  public AuthenticationActivity_ViewBinding(AuthenticationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AuthenticationActivity_ViewBinding(final AuthenticationActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.sex = Utils.findRequiredViewAsType(source, R.id.sex, "field 'sex'", TextView.class);
    target.national = Utils.findRequiredViewAsType(source, R.id.national, "field 'national'", TextView.class);
    target.idcard = Utils.findRequiredViewAsType(source, R.id.idcard, "field 'idcard'", TextView.class);
    // The positive view is both a field and a click target, so it is looked up once, cast, stored
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.positive, "field 'positive' and method 'onClick'");
    target.positive = Utils.castView(view, R.id.positive, "field 'positive'", ImageView.class);
    positiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reverse, "field 'reverse' and method 'onClick'");
    target.reverse = Utils.castView(view, R.id.reverse, "field 'reverse'", ImageView.class);
    reverseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The close buttons and next have no activity field, so only their listeners are attached.
    view = Utils.findRequiredView(source, R.id.positive_close, "method 'onClick'");
    positiveCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reverse_close, "method 'onClick'");
    reverseCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.next, "method 'onClick'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AuthenticationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.sex = null;
    target.national = null;
    target.idcard = null;
    target.positive = null;
    target.reverse = null;

    // Listeners are removed before the references are dropped so the views no longer call into the
    // activity after unbinding.
    positiveView.setOnClickListener(null);
    positiveView = null;
    reverseView.setOnClickListener(null);
    reverseView = null;
    positiveCloseView.setOnClickListener(null);
    positiveCloseView = null;
    reverseCloseView.setOnClickListener(null);
    reverseCloseView = null;
    nextView.setOnClickListener(null);
    nextView = null;

    super.unbind();
  }
}
