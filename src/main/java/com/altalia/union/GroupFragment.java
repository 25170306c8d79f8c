/*
 * Shows the group tab's layout and opens the address map screen when its map entry is tapped;
 * ButterKnife attaches the tap handler when the view is created.
 */
package com.altalia.union;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altalia.union.activity.AddressMapActivity;
import com.altalia.union.system.BaseFragment;

/**
 * 群众：地址地图入口
 */
public class GroupFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group, container, false);
        // Binding here connects onClick to the group_map view; without it the tap does nothing.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.group_map)
    public void onClick() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), AddressMapActivity.class);
        startActivity(intent);
    }
}
