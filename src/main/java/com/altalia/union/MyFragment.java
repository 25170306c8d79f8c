/*
 * "My" page fragment that shows the user in ConstDefine.userInfo and routes the page's taps.
 * onResume copies the shared user into a field and fills in name, member badge and phone from it.
 * onClick, wired to ten views, uses that copy to decide between a login prompt and the target
 * screen. Most entries open WebviewActivity with a hash route under ConstDefine.HttpAdressH5, a
 * title and the user object. The two member views swap visibility on each tap.
 */
package com.altalia.union;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altalia.union.activity.LoginActivity;
import com.altalia.union.activity.SetActivity;
import com.altalia.union.activity.WelfareListActivity;
import com.altalia.union.entity.UserInfo;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.system.BaseFragment;
import com.altalia.union.system.WebviewActivity;

public class MyFragment extends BaseFragment {

    @BindView(R.id.avator)
    ImageView avator;

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.image_member)
    ImageView imageMember;

    @BindView(R.id.image_member2)
    RelativeLayout imageMember2;

    @BindView(R.id.phone)
    TextView phone;

    /**
     * Copy taken at each onResume; a later change to ConstDefine.userInfo is seen here only after
     * the next resume.
     */
    private UserInfo userInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View viewContent = inflater.inflate(R.layout.fragment_my, container, false);
        // Fills the @BindView fields, which onResume uses right after, and connects the onClick
        // handler.
        ButterKnife.bind(this, viewContent);
        return viewContent;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Read on every resume, so the page reflects the user after returning from login or
        // settings screens.
        userInfo = ConstDefine.userInfo;
        if (userInfo != null){
            name.setText(ConstDefine.userInfo.getWname());
            // The member badge and phone are shown only when isactive is "1". Any other value
            // hides the badge and clears the phone.
            if (userInfo.getIsactive().equals("1")){
                imageMember.setVisibility(View.VISIBLE);
                phone.setText(ConstDefine.userInfo.getTelno());
            }else{
                imageMember.setVisibility(View.GONE);
                phone.setText("");
            }
        }else{
            // A null user means not logged in, so this shows the login prompt, hides the badge and
            // clears the phone.
            name.setText("点击登录/注册");
            imageMember.setVisibility(View.GONE);
            phone.setText("");
        }
    }

    @OnClick({R.id.set, R.id.personal, R.id.welfare, R.id.jz, R.id.px, R.id.js, R.id.wt,R.id.fl,R.id.image_member2,R.id.image_member})
    public void onClick(View view) {
        // One Intent is shared by all cases; branches that return early or do nothing leave it
        // unused.
        Intent intent = new Intent();
        switch (view.getId()){
            case R.id.set:
                intent.setClass(getActivity(), SetActivity.class);
                startActivity(intent);
                break;
            case R.id.personal:
                // A logged-in user gets no action here; only a null user goes to LoginActivity.
                if (userInfo == null){
                    intent.setClass(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.welfare:
                if (userInfo == null){
                    // Without a user, a prompt is shown and return skips the startActivity below;
                    // the same guard repeats in each web entry.
                    showSnackBar("请先登录");
                    return;
                }
                intent.setClass(getActivity(), WelfareListActivity.class);
                startActivity(intent);
                break;
            case R.id.jz:
                if (userInfo == null){
                    showSnackBar("请先登录");
                    return;
                }
                intent.setClass(getActivity(), WebviewActivity.class);
                // The address is ConstDefine.HttpAdressH5 followed by the route, so the base must
                // not end in "/" or the path would contain "//".
                intent.putExtra("url", ConstDefine.HttpAdressH5 +"/index.html#/userrescuelist");
                intent.putExtra("title", "我的救助");
                // The user object goes along with the url and title, which WebviewActivity
                // receives as extras.
                intent.putExtra("UserInfo", userInfo);
                startActivity(intent);
                break;
            case R.id.px:
                if (userInfo == null){
                    showSnackBar("请先登录");
                    return;
                }
                intent.setClass(getActivity(), WebviewActivity.class);
                // The training, competition, activity and legal entries share one route and differ
                // only in the type query value.
                intent.putExtra("url", ConstDefine.HttpAdressH5 +"/index.html#/usertrainlist?type=jnpx");
                intent.putExtra("title", "我的培训");
                intent.putExtra("UserInfo", userInfo);
                startActivity(intent);
                break;
            case R.id.js:
                if (userInfo == null){
                    showSnackBar("请先登录");
                    return;
                }
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("url", ConstDefine.HttpAdressH5 +"/index.html#/usertrainlist?type=ldjs");
                intent.putExtra("title", "我的竞赛");
                intent.putExtra("UserInfo", userInfo);
                startActivity(intent);
                break;
            case R.id.wt:
                if (userInfo == null){
                    showSnackBar("请先登录");
                    return;
                }
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("url", ConstDefine.HttpAdressH5 +"/index.html#/usertrainlist?type=wthd");
                intent.putExtra("title", "我的文体活动");
                intent.putExtra("UserInfo", userInfo);
                startActivity(intent);
                break;
            case R.id.fl:
                if (userInfo == null){
                    showSnackBar("请先登录");
                    return;
                }
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("url", ConstDefine.HttpAdressH5 +"/index.html#/usertrainlist?type=flyz");
                intent.putExtra("title", "我的法律援助");
                intent.putExtra("UserInfo", userInfo);
                startActivity(intent);
                break;
            case R.id.image_member:
                // Tapping the badge hides it and shows imageMember2; tapping imageMember2 reverses
                // this, so the two alternate.
                imageMember.setVisibility(View.GONE);
                imageMember2.setVisibility(View.VISIBLE);
                break;
            case R.id.image_member2:
                imageMember.setVisibility(View.VISIBLE);
                imageMember2.setVisibility(View.GONE);
                break;
        }
    }

}
