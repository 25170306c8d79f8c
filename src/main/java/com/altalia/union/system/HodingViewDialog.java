/*
 * Non-cancelable loading dialog with an animated progress image and an HTML-formatted caption that
 * falls back to the app name when empty; show() resizes its window before displaying.
 */
package com.altalia.union.system;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.altalia.union.R;

public class HodingViewDialog extends Dialog {
    private Context mContext = null;
    private ImageView ivProcess;
    private TextView tvHodingText;

    public HodingViewDialog(Context context, String text) {
        super(context, R.style.dialogHodingView);
        // The content view is set before init() so findViewById can find the progress image and
        // caption.
        setContentView(R.layout.layout_viewhandler);
        mContext = context;
        init();
        // Back presses and outside taps do not close it; only dismiss() does.
        setCancelable(false);
        if (text == null || TextUtils.isEmpty(text)) {
            text = context.getResources().getString(R.string.app_name);
        }
        tvHodingText.setText(Html.fromHtml(text));//Html.fromHtml
        // The progress image's background must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        AnimationDrawable loadingAnimation = (AnimationDrawable) ivProcess.getBackground();
        loadingAnimation.start();
    }

    public void setMessage(String text) {
        // Does nothing until the caption view has been found.
        if (!(mContext == null || tvHodingText == null)) {
            if (text == null || TextUtils.isEmpty(text)) {
                text = mContext.getResources().getString(R.string.app_name);
            }
            tvHodingText.setText(Html.fromHtml(text));//Html.fromHtml
        }
    }



    private void init() {
        ivProcess = findViewById(R.id.iv_progressbar);
        tvHodingText = findViewById(R.id.tv_hodingtext);
    }

    @Override
    public void show() {
        Window dialogWindow = getWindow();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值

        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = display.getWidth(); // 宽度
        // Height also takes the display width, giving a square window: on a 1080-pixel-wide
        // screen, 1080 by 1080.
        lp.height = display.getWidth(); // 高度
        dialogWindow.setAttributes(lp);
        super.show();
    }
}
