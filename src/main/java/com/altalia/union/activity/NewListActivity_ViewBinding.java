/*
 * Binds NewListActivity's views from its layout and sends clicks on the news and activity labels
 * to its onClick; unbind reverses both. A lookup throws an exception naming the field if a
 * required view id is missing from the layout. Both listeners are DebouncingOnClickListener
 * instances, which ignore a second click that arrives before the first has been handled.
 */
package com.altalia.union.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.altalia.union.R;
import com.altalia.union.public_store.fragment.FragmentPager;
import com.altalia.union.system.BaseActivity_ViewBinding;

public class NewListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewListActivity target;

  private View newsView;
  private View activityView;

  /**
   * Searches from the window decor view, so the activity's content view must already be set.
   */
  public NewListActivity_ViewBinding(NewListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewListActivity_ViewBinding(final NewListActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.bgaBanner = Utils.findRequiredViewAsType(source, R.id.bga_banner, "field 'bgaBanner'", BGABanner.class);
    // One lookup serves both the field and the click handler, and the view is kept in newsView so
    // its listener can be removed later.
    view = Utils.findRequiredView(source, R.id.news, "field 'news' and method 'onClick'");
    target.news = Utils.castView(view, R.id.news, "field 'news'", TextView.class);
    newsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity, "field 'activity' and method 'onClick'");
    target.activity = Utils.castView(view, R.id.activity, "field 'activity'", TextView.class);
    activityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivCursor = Utils.findRequiredViewAsType(source, R.id.iv_header_cursor, "field 'ivCursor'", ImageView.class);
    target.fragmentPager = Utils.findRequiredViewAsType(source, R.id.fragment_continer, "field 'fragmentPager'", FragmentPager.class);
  }

  /**
   * Throws if called a second time; otherwise it clears the activity's fields and both click
   * listeners before the base class unbinds its own views.
   */
  @Override
  public void unbind() {
    NewListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgaBanner = null;
    target.news = null;
    target.activity = null;
    target.ivCursor = null;
    target.fragmentPager = null;

    newsView.setOnClickListener(null);
    newsView = null;
    activityView.setOnClickListener(null);
    activityView = null;

    super.unbind();
  }
}
