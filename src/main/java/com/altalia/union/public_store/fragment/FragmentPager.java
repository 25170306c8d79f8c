/*
 * A ViewPager whose pages are created by fragment class, one per tab. Swiping can be turned off,
 * and each finished page change is reported to a listener together with that page's tab title.
 * Call init before setTabAndFragmentData, because the adapter is built with the FragmentManager
 * that init stores. The tabs array must be at least as long as the fragments array, because page
 * selection indexes tabs by page position.
 */
package com.altalia.union.public_store.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * 可禁止滑动的ViewPager，页面 i 对应 fragment i。Page changes are reported to the listener.
 */
public class FragmentPager extends ViewPager {
    private FragmentManager fragmentManager;
    private FragmentPagerListener listener;
    private FragmentTab[] tabs;
    private Class<? extends Fragment>[] fragments;
    private boolean canScroll = true;
    /**
     * Starts at 0, matching the first page shown when the adapter is set.
     */
    private int lastPosition = 0;

    public FragmentPager(@NonNull Context context) {
        super(context);
    }

    public FragmentPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FragmentPager init(FragmentManager fragmentManager, FragmentPagerListener listener) {
        this.fragmentManager = fragmentManager;
        this.listener = listener;
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The previous position is saved before updating, so the listener receives both
                // the old page and the new page.
                int last = lastPosition;
                lastPosition = position;
                FragmentPager.this.listener.onItemChanged(last, position, tabs[position].getTitle());
            }
        });
        return this;
    }

    /**
     * 设置tab与fragment，两个数组按下标对应
     */
    public FragmentPager setTabAndFragmentData(FragmentTab[] tabs, Class<? extends Fragment>[] fragments) {
        this.tabs = tabs;
        this.fragments = fragments;
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page reaches the resumed
        // state, and pages beside it stay started.
        setAdapter(new FragmentPagerAdapter(fragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                try {
                    // Each fragment class needs a public no-argument constructor. A failure is
                    // rethrown with the class name so a bad entry is easy to find.
                    return FragmentPager.this.fragments[position].newInstance();
                } catch (Exception e) {
                    throw new RuntimeException("无法创建 " + FragmentPager.this.fragments[position].getName(), e);
                }
            }

            @Override
            public int getCount() {
                return FragmentPager.this.fragments.length;
            }
        });
        return this;
    }

    /**
     * 设置是否可以滑动
     */
    public FragmentPager setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off, neither touch method lets the pager react to a swipe, but
        // setCurrentItem still changes the page.
        return canScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return canScroll && super.onTouchEvent(ev);
    }

    public interface FragmentPagerListener {
        /**
         * 页面切换完成
         */
        void onItemChanged(int lastPosition, int curPosition, String tabTitle);

        /**
         * 判断设置的Tab是否可用
         */
        boolean boforeItemChangedItemEnable(int position);

        /**
         * 控制tab开启为可选或不可选状态
         */
        void controlItemEnable(int position, boolean enable);
    }
}
