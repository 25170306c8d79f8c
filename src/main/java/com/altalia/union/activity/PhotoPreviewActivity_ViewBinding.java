/*
 * Finds PhotoPreviewActivity's photo and remark views and attaches a debounced click listener to
 * its close view that calls onClick; unbind clears the fields and the listener. Each required
 * lookup throws if the id is missing, and the typed lookups also throw if the view has a different
 * type.
 */
package com.altalia.union.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.chrisbanes.photoview.PhotoView;
import com.altalia.union.R;
import com.altalia.union.system.BaseActivity_ViewBinding;

public class PhotoPreviewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PhotoPreviewActivity target;

  private View closeView;

  /**
   * Searches from the window decor view, so setContentView must have run first.
   */
  public PhotoPreviewActivity_ViewBinding(PhotoPreviewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoPreviewActivity_ViewBinding(final PhotoPreviewActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.photoview = Utils.findRequiredViewAsType(source, R.id.photoview, "field 'photoview'", PhotoView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    // Copies the target to a local so that its fields can still be cleared after this.target is
    // set to null; a second unbind throws.
    PhotoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.photoview = null;
    target.remark = null;

    closeView.setOnClickListener(null);
    closeView = null;

    super.unbind();
  }
}
