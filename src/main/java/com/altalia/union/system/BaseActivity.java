/*
 * Base screen for the app's activities. onCreate locks portrait, hides the keyboard, inflates the
 * subclass's layout, binds the optional title-bar views and then hands control to the subclass
 * through bindViewAndEvent. Helpers set title texts, show snack-bar messages, drive the shared
 * HodingView loading dialog and close out SmartRefreshLayout refresh or load-more states. Each
 * instance is registered with MyApplication on create and removed on destroy.
 */
package com.altalia.union.system;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.snackbar.Snackbar;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.altalia.union.R;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Title-bar views are optional: a layout without a given id leaves its field null, so each
     * title helper checks before use.
     */
    @Nullable
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @Nullable
    @BindView(R.id.app_name)
    public
    TextView appName;
    @Nullable
    @BindView(R.id.right_text)
    public TextView rightText;

    @Nullable
    @BindView(R.id.ll_right)
    public LinearLayout llRight;

    @Nullable
    @BindView(R.id.right_icon)
    public ImageView rightIcon;

    public String TAG = null;
    public Context mContext=null;


    /**
     * Returning 0 skips inflation, view binding and bindViewAndEvent entirely.
     */
    public abstract int getContentViewLayoutID();

    /**
     * Called once from onCreate after the layout is inflated and views are bound, so subclasses
     * can use the bound fields here.
     */
    public abstract void bindViewAndEvent(Bundle savedInstanceState);

    public void initTitle(String title) {
        if (appName != null) {
            appName.setText(title);
        }
    }
    public void initTitle(String title,String rightTitle) {
        if (appName != null) {
            appName.setText(title);
        }
        // The right text is made visible and filled only when the layout contains it; the title is
        // set independently.
        if(rightText != null){
            rightText.setVisibility(View.VISIBLE);
            rightText.setText(rightTitle);
        }
    }

    public void initTitle(String title, int iconRes) {
        if (appName != null) {
            appName.setText(title);
        }
        if (llRight != null) {
            llRight.setVisibility(View.VISIBLE);
            rightIcon.setImageResource(iconRes);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //强制为竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        //隐藏键盘，布局随键盘调整
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onCreate(savedInstanceState);
        TAG = getClass().getSimpleName();
        mContext=this;
        // With a nonzero id the steps run as inflate, bind, then subclass setup: the view lookups
        // need the inflated hierarchy, and bindViewAndEvent needs the bound fields.
        if (0 != getContentViewLayoutID()) {
            super.setContentView(getContentViewLayoutID());
            ButterKnife.bind(this);
            bindViewAndEvent(savedInstanceState);
            if (toolbar != null) {
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
            }
        }
        // Registration happens even when no layout was set, matching the unconditional removal in
        // onDestroy.
        MyApplication.getInstance().addActivity(this);
    }

    @Override
    protected void onDestroy() {
        MyApplication.getInstance().removeActivity(this);
        super.onDestroy();
    }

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
            Snackbar.make(getWindow().getDecorView(), msg, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * 显示进度条
     */
    public void showProgressBar(String message) {
        // HodingView is one shared instance, so this replaces any loading dialog already open and
        // uses this activity as its context.
        HodingView.build().setContext(mContext).show(message);
    }
    /**
     * 取消进度条；
     */
    public void hideProgressBar() {
        HodingView.build().hide();
    }

    /**
     * Example: refreshing with hasMore true calls finishRefresh, then clears the no-more-data
     * flag; loading with hasMore false skips finishLoadMore because finishLoadMoreWithNoMoreData
     * both ends the load and marks the end. hasMore must not be null, since unboxing a null
     * Boolean throws NullPointerException.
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
            // Passing false reports the refresh as failed; the no-more-data flag is left as it
            // was.
            layout.finishRefresh(false);
        } else if (layout.isLoading()) {
            layout.finishLoadMore();
        }
    }
}
