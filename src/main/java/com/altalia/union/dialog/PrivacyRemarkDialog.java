/*
 * A privacy consent dialog. Its text is built from five string resources, with two link spans that
 * open the agreement page in WebviewActivity. The user must tick the checkbox, directly or through
 * the ll_agree row, before the right button dismisses, stores the PrivacyRemark flag and calls
 * onRight. The left button dismisses and finishes the host, which must be a MainActivity.
 * ButterKnife binds the views and routes the three clicks to onClick.
 */
package com.altalia.union.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altalia.union.MainActivity;
import com.altalia.union.R;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.public_store.SpUtils;
import com.altalia.union.system.BaseActivity;
import com.altalia.union.system.WebviewActivity;

public class PrivacyRemarkDialog extends Dialog {

    public interface OnItemClickListener {
        void onRight();
    }

    /**
     * This listener is optional; consent is still stored when it is absent.
     */
    OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    @BindView(R.id.remark)
    TextView remark;

    @BindView(R.id.checkbox)
    CheckBox checkbox;

    private Context context;

    public PrivacyRemarkDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
        // Content must be set before ButterKnife.bind so the views exist. initString runs after
        // bind because it writes into remark.
        setContentView(LayoutInflater.from(context).inflate(R.layout.dialog_privacy_remark, null));
        ButterKnife.bind(this);
        // With cancelable false, back cannot dismiss the dialog, so the user must answer through
        // one of the buttons.
        setCancelable(false);
        initString();
    }


    @OnClick({R.id.left, R.id.right, R.id.ll_agree})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left:
                dismiss();
                ((MainActivity) context).finish();
                break;
            case R.id.right:
                if (checkbox.isChecked()) {
                    dismiss();
                    // false is written under the key PrivacyRemark before onRight runs, so the
                    // stored value is set even when no listener is attached.
                    SpUtils.put(context, "PrivacyRemark", false);
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onRight();
                    }
                } else {
                    ((BaseActivity) context).showSnackBar("请先勾选同意事项");
                }
                break;
            case R.id.ll_agree:
                // The whole agreement row toggles the checkbox, so tapping its label works the
                // same as tapping the box.
                checkbox.setChecked(!checkbox.isChecked());
                break;
        }
    }

    private void initString() {
        String beforeText = context.getResources().getString(R.string.privacy_ramark_02);
        String firstLinkText = context.getResources().getString(R.string.privacy_ramark_03);
        String betweenText = context.getResources().getString(R.string.privacy_ramark_04);
        String secondLinkText = context.getResources().getString(R.string.privacy_ramark_05);
        String afterText = context.getResources().getString(R.string.privacy_ramark_06);

        SpannableString firstLink = new SpannableString(firstLinkText);
        // The span covers the full first link text, so any tap on it opens WebviewActivity with
        // the page passed as the "url" extra.
        firstLink.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View view) {
                Intent intent = new Intent();
                intent.setClass(context, WebviewActivity.class);
                intent.putExtra("url", ConstDefine.HttpAdress+"Uploads/privacyagreement/privacyagreement.html");
                context.startActivity(intent);
            }

            //设置文字的颜色
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                // Calling super keeps the default link styling before the color is replaced with
                // colorAccent.
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.colorAccent));
            }
        }, 0, firstLinkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        SpannableString secondLink = new SpannableString(secondLinkText);
        secondLink.setSpan(new ClickableSpan() {
            @Override
            public void onClick(final View view) {
                Intent intent = new Intent();
                intent.setClass(context, WebviewActivity.class);
                // Both links open the same agreement URL.
                intent.putExtra("url", ConstDefine.HttpAdress+"Uploads/privacyagreement/privacyagreement.html");
                context.startActivity(intent);
            }

            //设置文字的颜色
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(context.getResources().getColor(R.color.colorAccent));
            }
        }, 0, secondLinkText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);


        // setText starts the text fresh and the appends add the pieces in reading order. Without
        // the LinkMovementMethod, the ClickableSpans would not receive taps.
        remark.setText(beforeText);
        remark.append(firstLink);
        remark.append(betweenText);
        remark.append(secondLink);
        remark.append(afterText);
        remark.setMovementMethod(LinkMovementMethod.getInstance());
    }
}
