/*
 * Fragment counterpart of BaseActivity's helpers: snack-bar messages, the shared HodingView
 * loading dialog and SmartRefreshLayout completion, with no layout or lifecycle setup of its own.
 */
package com.altalia.union.system;

import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class BaseFragment extends Fragment {
    /**
     * 显示snack-bar消息
     */
    public void showSnackBar(View view, String msg) {
        if (msg != null && !TextUtils.isEmpty(msg)) {
            Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示snack-bar消息
     */
    public void showSnackBar(String msg) {
        if (msg != null && !TextUtils.isEmpty(msg)) {
            // Uses the host activity's decor view, so the fragment must be attached; getActivity()
            // returns null otherwise.
            Snackbar.make(getActivity().getWindow().getDecorView(), msg, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示进度条
     */
    public void showProgressBar(String message) {
        // The host activity serves as the dialog's context, replacing any loading dialog already
        // open.
        HodingView.build().setContext(getActivity()).show(message);
    }
    /**
     * 取消进度条；
     */
    public void hideProgressBar() {
        HodingView.build().hide();
    }

    /**
     * Same rules as in BaseActivity: load-more is finished here only when more data remains, since
     * finishLoadMoreWithNoMoreData ends it otherwise; a null hasMore throws on unboxing.
     */
    public void refreshComplete(SmartRefreshLayout layout, Boolean hasMore) {
        if (layout.isRefreshing()) {
            layout.finishRefresh();
        } else if (layout.isLoading() && hasMore) {
            layout.finishLoadMore();
        }
        if (hasMore) {
            layout.setNoMoreData(false);
        } else {
            layout.finishLoadMoreWithNoMoreData();
        }
    }
    public void refreshError(SmartRefreshLayout layout) {
        if (layout.isRefreshing()) {
            layout.finishRefresh(false);
        } else if (layout.isLoading()) {
            layout.finishLoadMore();
        }
    }
}
