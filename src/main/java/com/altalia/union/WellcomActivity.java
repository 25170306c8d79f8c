/*
 * Welcome screen whose only action, the "into" button, opens MainActivity and closes itself.
 */
package com.altalia.union;

import android.content.Intent;
import android.os.Bundle;

import butterknife.OnClick;

import com.altalia.union.system.BaseActivity;

public class WellcomActivity extends BaseActivity {
    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_wellcom;
    }

    @Override
    public void bindViewAndEvent(Bundle savedInstanceState) {

    }
    @OnClick(R.id.into)
    public void onClick() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing means Back from MainActivity does not return to this screen.
        finish();
    }
}
