/*
 * Shows the fee-paid confirmation screen with its title, and tapping the share view simply closes
 * the screen.
 */
package com.altalia.union.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.altalia.union.R;
import com.altalia.union.system.BaseActivity;

/**
 * 缴费成功
 */
public class PaySuccessActivity extends BaseActivity {

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_pay_success;
    }

    @Override
    public void bindViewAndEvent(Bundle savedInstanceState) {
        initTitle("缴费成功");
    }

    @OnClick(R.id.share)
    public void onClick() {
        finish();
    }
}
