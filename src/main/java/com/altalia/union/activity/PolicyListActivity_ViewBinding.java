/*
 * Assigns PolicyListActivity's refresh layout and recycler view from the source view after the
 * base class binds, and nulls them on unbind before the base class unbinds. The activity has no
 * click handlers, so no listeners are kept.
 */
package com.altalia.union.activity;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.altalia.union.R;
import com.altalia.union.system.BaseActivity_ViewBinding;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PolicyListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PolicyListActivity target;

  public PolicyListActivity_ViewBinding(PolicyListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PolicyListActivity_ViewBinding(PolicyListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PolicyListActivity target = this.target;
    // A second unbind throws because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;

    super.unbind();
  }
}
