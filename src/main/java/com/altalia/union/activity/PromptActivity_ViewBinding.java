/*
 * Binds PromptActivity's content text view and routes the know button's taps to onClick, which
 * takes no view because only one button is handled. unbind releases both and then the base class
 * bindings.
 */
package com.altalia.union.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalia.union.R;
import com.altalia.union.system.BaseActivity_ViewBinding;

public class PromptActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PromptActivity target;

  private View knowView;

  public PromptActivity_ViewBinding(PromptActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PromptActivity_ViewBinding(final PromptActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Fails with an exception naming the field if the layout has no TextView with this id.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.know, "method 'onClick'");
    knowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets the content field be cleared after target is set to null.
    PromptActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.content = null;

    knowView.setOnClickListener(null);
    knowView = null;

    super.unbind();
  }
}
