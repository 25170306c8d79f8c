/*
 * Keeps one lazily created loading indicator for the whole process: callers set a context, then
 * show or hide. Each show first dismisses and drops the current dialog, then builds a new
 * HodingViewDialog with the latest context and message.
 */
package com.altalia.union.system;

import android.content.Context;

public class HodingView   {
    private String message = "";
    private Context activityContext;
    /**
     * Created on the first build() call and reused afterwards.
     */
    private static HodingView mHodingView;
    public HodingViewDialog hodingViewDialog;

    protected HodingView() {

    }

    public static HodingView build() {
        if (mHodingView == null) {
            mHodingView = new HodingView();
        }
        return mHodingView;
    }

    public HodingView setContext(Context activityContext) {
        this.activityContext = activityContext;
        // Returns the shared instance so calls chain, as in build().setContext(ctx).show(msg).
        return mHodingView;
    }

    public void show() {
        // An empty message makes the dialog fall back to the app name.
        message = "";
        hide();
        if (hodingViewDialog == null) {
            hodingViewDialog = new HodingViewDialog(this.activityContext, this.message);
        }
        if (!hodingViewDialog.isShowing()) {
            hodingViewDialog.setMessage(this.message);
            hodingViewDialog.show();
        }
    }

    public void show(String message) {
        this.message = message;
        hide();
        if (hodingViewDialog == null) {
            hodingViewDialog = new HodingViewDialog(this.activityContext, this.message);
        }
        if (!hodingViewDialog.isShowing()) {
            hodingViewDialog.setMessage(this.message);
            hodingViewDialog.show();
        }
    }

    public void hide() {
        if (hodingViewDialog != null) {
            try {
                // Dismiss failures are swallowed so the reference below is still cleared.
                hodingViewDialog.dismiss();
            } catch (Exception e) {

            }
            hodingViewDialog = null;
        }
    }
}
