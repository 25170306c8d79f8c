/*
 * Settings screen whose only action, logout, drops the user from ConstDefine.userInfo and from
 * SpUtils storage and then closes, undoing what a successful login in LoginActivity stores.
 */
package com.altalia.union.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.altalia.union.R;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.public_store.SpUtils;
import com.altalia.union.system.BaseActivity;

/**
 * 设置
 */
public class SetActivity extends BaseActivity {

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_set;
    }

    @Override
    public void bindViewAndEvent(Bundle savedInstanceState) {
        initTitle("设置");
    }

    /**
     * 退出登录：清除内存与本地保存的用户
     */
    @OnClick(R.id.logout)
    public void onClick() {
        ConstDefine.userInfo = null;
        SpUtils.putUserInfo(this, null);
        finish();
    }
}
