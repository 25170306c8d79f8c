/*
 * A centered prompt dialog that the user cannot cancel by back or outside touch, with a close
 * button and a confirm button. Close only dismisses. Confirm first runs the optional
 * OnSureListener and then dismisses. show() stretches the window to the display width before
 * showing.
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

public class DialogNoMemberDialog extends Dialog {

    private Context context;

    public interface OnSureListener{
        void onSureListener();
    }

    private OnSureListener onSureListener;

    public void setOnSureListener(OnSureListener onSureListener) {
        this.onSureListener = onSureListener;
    }

    public DialogNoMemberDialog(Context context) {
        super(context, R.style.cp_dialogNoTitle);
        this.context = context;
        // Content is set in the constructor so that the findViewById lookups that follow can find
        // the buttons.
        super.setContentView(R.layout.dialog_no_member_prompt);
        findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, confirm behaves like close. The callback runs before
                // dismiss, while the dialog is still showing.
                if(onSureListener!=null)onSureListener.onSureListener();
                dismiss();
            }
        });

        // With cancelable false, neither the back key nor a touch outside dismisses the dialog,
        // leaving the two buttons as the only exits.
        setCancelAble(false);
    }


    /**
     * Returns this so the call can be chained after construction.
     */
    public DialogNoMemberDialog setCancelAble(boolean cancelable) {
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
        // The height is capped against the display width, not its height. For example, a width of
        // 1080 gives a cap of 972. A wrap-content height is negative and never triggers the cap.
        if (lp.height > display.getWidth() * 0.9) { // 如果大于屏幕
            lp.height = (int) (display.getWidth() * 0.9);
        }
        dialogWindow.setAttributes(lp);
        super.show();
    }
}
