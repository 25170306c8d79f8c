/*
 * A session-timeout prompt that the user cannot cancel. Its single sure button calls
 * MyApplication.removeAllActivity. show() widens the window to the display width and caps its
 * height before showing.
 */
package com.altalia.union.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.altalia.union.R;
import com.altalia.union.system.MyApplication;

public class SessionPromptDialog extends Dialog {

    private Context context;

    public SessionPromptDialog(Context context) {
        super(context, R.style.cp_dialogNoTitle);
        this.context = context;
        super.setContentView(R.layout.dialog_session_timeout_prompt);
        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The handler never calls dismiss; the dialog goes away only through what
                // removeAllActivity does to the activities.
                MyApplication.getInstance().removeAllActivity();
            }
        });
        // Blocking back and outside touch leaves the sure button as the only way out of the
        // prompt.
        setCancelAble(false);
    }


    public SessionPromptDialog setCancelAble(boolean cancelable) {
        this.setCancelable(cancelable);
        return this;
    }

    @Override
    public void show() {
        Window dialogWindow = this.getWindow();
        Display display = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = display.getWidth(); // 宽度
        // For example, a 720-pixel-wide display caps the height at 648. A wrap-content height is
        // negative and passes through unchanged.
        if (lp.height > display.getWidth() * 0.9) { // 如果大于屏幕
            lp.height = (int) (display.getWidth() * 0.9);
        }
        dialogWindow.setAttributes(lp);
        super.show();
    }
}
