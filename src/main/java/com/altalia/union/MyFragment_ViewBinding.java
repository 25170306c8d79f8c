/*
 * Connects MyFragment's views to its fields and sends taps on ten views to MyFragment.onClick,
 * then undoes both in unbind. Each click view is kept in its own field only so that unbind can
 * remove its listener. The two member views are both fields and click targets; the other six click
 * targets are not stored on the fragment.
 */
package com.altalia.union;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MyFragment_ViewBinding implements Unbinder {
  private MyFragment target;

  /**
   * Kept so unbind can detach the listener; each of the ten view fields below works the same way.
   */
  private View imageMemberView;

  private View imageMember2View;

  private View setView;

  private View personalView;

  private View welfareView;

  private View jzView;

  private View pxView;

  private View jsView;

  private View wtView;

  private View flView;

  /**
   * Every id must be found in source; a missing view fails in the constructor, not later at click
   * time.
   */
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    target.avator = Utils.findRequiredViewAsType(source, R.id.avator, "field 'avator'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    View view;
    // Looked up once as a plain View so the same object both gets the listener and is cast into
    // the ImageView field.
    view = Utils.findRequiredView(source, R.id.image_member, "field 'imageMember' and method 'onClick'");
    target.imageMember = Utils.castView(view, R.id.image_member, "field 'imageMember'", ImageView.class);
    imageMemberView = view;
    // The debouncing listener forwards to target.onClick, which switches on the view id; it is the
    // ButterKnife listener that drops rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.image_member2, "field 'imageMember2' and method 'onClick'");
    target.imageMember2 = Utils.castView(view, R.id.image_member2, "field 'imageMember2'", RelativeLayout.class);
    imageMember2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // phone is a field only, so it gets no listener.
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    // The six entries from set to fl are click-only, so only the View is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.set, "method 'onClick'");
    setView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.personal, "method 'onClick'");
    personalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.welfare, "method 'onClick'");
    welfareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jz, "method 'onClick'");
    jzView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.px, "method 'onClick'");
    pxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.js, "method 'onClick'");
    jsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wt, "method 'onClick'");
    wtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl, "method 'onClick'");
    flView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avator = null;
    target.name = null;
    target.imageMember = null;
    target.imageMember2 = null;
    target.phone = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the fragment.
    imageMemberView.setOnClickListener(null);
    imageMemberView = null;
    imageMember2View.setOnClickListener(null);
    imageMember2View = null;
    setView.setOnClickListener(null);
    setView = null;
    personalView.setOnClickListener(null);
    personalView = null;
    welfareView.setOnClickListener(null);
    welfareView = null;
    jzView.setOnClickListener(null);
    jzView = null;
    pxView.setOnClickListener(null);
    pxView = null;
    jsView.setOnClickListener(null);
    jsView = null;
    wtView.setOnClickListener(null);
    wtView = null;
    flView.setOnClickListener(null);
    flView = null;
  }
}
