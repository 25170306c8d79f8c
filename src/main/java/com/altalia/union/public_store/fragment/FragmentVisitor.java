/*
 * Switches a row of tab views between fragments by index: tab i shows the fragment class at
 * fragments[i]. init and setTabAndFragmentData must run before any tab click or setCurrentItem,
 * because both use the manager, the listener and the arrays. The container id must be set before
 * the first switch. A tab click first asks the listener whether to switch, and only then calls
 * setCurrentItem. That call adds or shows the chosen fragment, hides the others, commits at once,
 * marks the tab selected and reports the change to the listener.
 */
package com.altalia.union.public_store.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * 底部tab与fragment的切换：tab i 对应 fragment i。Each fragment is created once, added to the
 * container under its class name as tag, and hidden while another one is shown.
 */
public class FragmentVisitor {
    private FragmentManager fragmentManager;
    private FragmentVisitorListener listener;
    private int fragmentContiner;
    private FragmentTab[] tabs;
    private Class<? extends Fragment>[] fragments;
    /**
     * -1 until the first item is shown.
     */
    private int currentIndex = -1;

    public FragmentVisitor init(FragmentManager fragmentManager, FragmentVisitorListener listener) {
        this.fragmentManager = fragmentManager;
        this.listener = listener;
        return this;
    }

    /**
     * 设置fragment的容器id
     */
    public FragmentVisitor setFragmentContiner(int fragmentContiner) {
        this.fragmentContiner = fragmentContiner;
        return this;
    }

    /**
     * 设置tab与fragment，两个数组按下标对应
     */
    public FragmentVisitor setTabAndFragmentData(FragmentTab[] tabs, Class<? extends Fragment>[] fragments) {
        this.tabs = tabs;
        this.fragments = fragments;
        // The two arrays are expected to match in length, since clicking tab i reads fragments[i].
        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            tabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // 切换前询问是否允许
                    if (listener.boforeItemChangedItemEnable(index, currentIndex)) {
                        // The veto receives the clicked index and the current one, which is -1
                        // before the first switch.
                        setCurrentItem(index);
                    }
                }
            });
        }
        return this;
    }

    /**
     * 显示第index个fragment并选中对应的tab
     */
    public void setCurrentItem(int index) {
        // Taken before currentIndex is overwritten, so the listener receives the previous index
        // (-1 on the first call).
        int lastIndex = currentIndex;
        String tag = fragments[index].getName();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Looking the fragment up by tag, instead of holding references, reuses any fragment
        // already in the manager under that class name rather than adding a second copy.
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        if (fragment == null) {
            try {
                // newInstance needs a public no-argument constructor; any failure surfaces as the
                // RuntimeException below.
                fragment = fragments[index].newInstance();
            } catch (Exception e) {
                throw new RuntimeException("无法创建 " + tag, e);
            }
            transaction.add(fragmentContiner, fragment, tag);
        } else {
            transaction.show(fragment);
        }
        // Only fragments already in the manager can be hidden; classes never shown yet are
        // skipped.
        for (int i = 0; i < fragments.length; i++) {
            if (i != index) {
                Fragment other = fragmentManager.findFragmentByTag(fragments[i].getName());
                if (other != null) {
                    transaction.hide(other);
                }
            }
        }
        // Commits synchronously, so the fragment is attached before the tabs and the listener
        // update; it also does not throw after the state has been saved.
        transaction.commitNowAllowingStateLoss();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        currentIndex = index;
        // Fires even when index equals the previous index, with both arguments equal.
        listener.onItemChanged(currentIndex, lastIndex, tag);
    }

    public interface FragmentVisitorListener {
        /**
         * 切换完成
         */
        void onItemChanged(int currentIndex, int lastIndex, String currentTag);

        /**
         * 切换前调用，返回false时不切换
         */
        boolean boforeItemChangedItemEnable(int currentIndex, int lastIndex);

        /**
         * 控制tab是否可选
         */
        void controlItemEnable(boolean state);
    }
}
