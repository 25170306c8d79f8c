/*
 * Home tab with two entries: the news entry opens the news list screen and the join entry opens
 * real-name authentication. A single onClick serves both views and picks the target screen from
 * the clicked view's id.
 */
package com.altalia.union;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altalia.union.activity.AuthenticationActivity;
import com.altalia.union.activity.NewListActivity;
import com.altalia.union.system.BaseFragment;

/**
 * 首页：工会要闻与入会两个入口
 */
public class HomeFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.home_news, R.id.home_join})
    public void onClick(View view) {
        Intent intent = new Intent();
        // Each case sets the class and starts the activity itself; an id outside these two starts
        // nothing, because the prepared intent is then never used.
        switch (view.getId()) {
            case R.id.home_news:
                intent.setClass(getActivity(), NewListActivity.class);
                startActivity(intent);
                break;
            case R.id.home_join:
                intent.setClass(getActivity(), AuthenticationActivity.class);
                startActivity(intent);
                break;
        }
    }
}
