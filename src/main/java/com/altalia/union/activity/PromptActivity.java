/*
 * Shows the text passed in the intent extra "content" under the title "温馨提示" and closes when the
 * know button is tapped; a missing extra leaves the text view empty.
 */
package com.altalia.union.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altalia.union.R;
import com.altalia.union.system.BaseActivity;

/**
 * 提示页：显示传入的 content
 */
public class PromptActivity extends BaseActivity {

    @BindView(R.id.content)
    TextView content;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_prompt;
    }

    @Override
    public void bindViewAndEvent(Bundle savedInstanceState) {
        initTitle("温馨提示");
        content.setText(getIntent().getStringExtra("content"));
    }

    @OnClick(R.id.know)
    public void onClick() {
        finish();
    }
}
