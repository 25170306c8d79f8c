/*
 * Links MainActivity's frame container and four tab views to its fields, then sets them back to
 * null on unbind.
 */
package com.altalia.union;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.internal.Utils;

import com.altalia.union.public_store.fragment.FragmentTab;
import com.altalia.union.system.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    // With no view given, views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup needs the id to exist and the view to have the given type; the quoted text names
    // the field in any error.
    target.fragmentContiner = Utils.findRequiredViewAsType(source, R.id.fragment_continer, "field 'fragmentContiner'", FrameLayout.class);
    target.mtHome = Utils.findRequiredViewAsType(source, R.id.mt_home, "field 'mtHome'", FragmentTab.class);
    target.mtUnion = Utils.findRequiredViewAsType(source, R.id.mt_union, "field 'mtUnion'", FragmentTab.class);
    target.mtGroup = Utils.findRequiredViewAsType(source, R.id.mt_group, "field 'mtGroup'", FragmentTab.class);
    target.mtPersonal = Utils.findRequiredViewAsType(source, R.id.mt_personal, "field 'mtPersonal'", FragmentTab.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContiner = null;
    target.mtHome = null;
    target.mtUnion = null;
    target.mtGroup = null;
    target.mtPersonal = null;

    // The parent's bindings are cleared after this class's own fields.
    super.unbind();
  }
}
