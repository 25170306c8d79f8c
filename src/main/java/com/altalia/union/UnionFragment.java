/*
 * Shows a menu of twelve tappable items and opens a screen for each one. The layout is inflated in
 * onCreateView, and ButterKnife.bind attaches the generated UnionFragment_ViewBinding, which sends
 * every click to onClick. onClick switches on the clicked view's id. Eleven items open
 * WebviewActivity with a "url" extra (ConstDefine.HttpAdressH5 plus an index.html hash route) and
 * a "title" extra. The item union11 opens PolicyListActivity instead. The items union07 to union10
 * and union12 first need a non-null ConstDefine.userInfo, which is shared static state; without it
 * they show a snackbar and open nothing.
 */
package com.altalia.union;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.altalia.union.activity.PolicyListActivity;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.system.BaseFragment;
import com.altalia.union.system.WebviewActivity;

public class UnionFragment extends BaseFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Lets this fragment add entries to the host activity's options menu.
        setHasOptionsMenu(true);
        // Passing false leaves the inflated view detached, because the fragment framework adds it
        // to the container itself.
        View view = inflater.inflate(R.layout.fragment_union, container, false);
        // Binding must follow inflation, because the generated binding looks up the twelve item
        // views in this view. Without it the clicks never reach onClick.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.union01, R.id.union02, R.id.union03, R.id.union04, R.id.union05, R.id.union06
            , R.id.union07, R.id.union08, R.id.union09, R.id.union10, R.id.union11, R.id.union12})
    public void onClick(View view) {
        // One Intent is built per click. Each branch sets its target class and extras before
        // starting it.
        Intent intent = new Intent();
        // Only the twelve ids in the @OnClick list are wired to this method, so there is no
        // default branch.
        switch (view.getId()) {
            case R.id.union01:
                // The web page is picked by the hash route after ConstDefine.HttpAdressH5. For
                // example, union01 loads HttpAdressH5 + "/index.html#/salvation?type=1".
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("url", ConstDefine.HttpAdressH5 + "/index.html#/salvation?type=1");
                intent.putExtra("title", "职工现场救助");
                startActivity(intent);
                break;
            case R.id.union02:
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("url", ConstDefine.HttpAdressH5 + "/index.html#/salvation?type=2");
                intent.putExtra("title", "住院慰问资料填写");
                startActivity(intent);
                break;
            case R.id.union03:
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("url", ConstDefine.HttpAdressH5 + "/index.html#/salvation?type=3");
                intent.putExtra("title", "大病救助资料填写");
                startActivity(intent);
                break;
            case R.id.union04:
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("url", ConstDefine.HttpAdressH5 + "/index.html#/salvation?type=4");
                intent.putExtra("title", "五种重疾资料填写");
                startActivity(intent);
                break;
            case R.id.union05:
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("url", ConstDefine.HttpAdressH5 + "/index.html#/salvation?type=6");
                intent.putExtra("title", "家庭财产损失资料填写");
                startActivity(intent);
                break;
            case R.id.union06:
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("url", ConstDefine.HttpAdressH5 + "/index.html#/salvation?type=5");
                intent.putExtra("title", "意外事故资料填写");
                startActivity(intent);
                break;
            case R.id.union07:
                // This is a login check: a null ConstDefine.userInfo means no user data is held.
                // The early return skips startActivity, so nothing opens and only the snackbar
                // shows.
                if (ConstDefine.userInfo == null) {
                    showSnackBar("请先登录");
                    return;
                }
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("url", ConstDefine.HttpAdressH5 + "/index.html#/sportList?type=jnpx");
                intent.putExtra("title", "技能培训");
                // Hands the current user object to the web screen under the "UserInfo" key, along
                // with the url and title.
                intent.putExtra("UserInfo", ConstDefine.userInfo);
                startActivity(intent);
                break;
            case R.id.union08:
                if (ConstDefine.userInfo == null) {
                    showSnackBar("请先登录");
                    return;
                }
                intent.setClass(getActivity(), WebviewActivity.class);
                // This branch checks login but sets only url and title, with no "UserInfo" extra.
                intent.putExtra("url", ConstDefine.HttpAdressH5 + "/index.html#/trainonlinelist");
                intent.putExtra("title", "线上培训");
                startActivity(intent);
                break;
            case R.id.union09:
                if (ConstDefine.userInfo == null) {
                    showSnackBar("请先登录");
                    return;
                }
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("url", ConstDefine.HttpAdressH5 + "/index.html#/sportList?type=ldjs");
                intent.putExtra("title", "技能大赛");
                intent.putExtra("UserInfo", ConstDefine.userInfo);
                startActivity(intent);
                break;
            case R.id.union10:
                if (ConstDefine.userInfo == null) {
                    showSnackBar("请先登录");
                    return;
                }
                intent.setClass(getActivity(), WebviewActivity.class);
                intent.putExtra("url", ConstDefine.HttpAdressH5 + "/index.html#/sportList?type=wthd");
                intent.putExtra("title", "文体活动");
                intent.putExtra("UserInfo", ConstDefine.userInfo);
                startActivity(intent);
                break;
            case R.id.union11:
                // This item is a native screen, not a web page. It takes no extras and needs no
                // login.
                intent.setClass(getActivity(), PolicyListActivity.class);
                startActivity(intent);
                break;
            case R.id.union12:
                if (ConstDefine.userInfo == null) {
                    showSnackBar("请先登录");
                    return;
                }
                intent.setClass(getActivity(), WebviewActivity.class);
                // Like union07, union09 and union10, this item checks login and also passes
                // "UserInfo".
                intent.putExtra("url", ConstDefine.HttpAdressH5 + "/index.html#/legalAid");
                intent.putExtra("title", "法律援助");
                intent.putExtra("UserInfo", ConstDefine.userInfo);
                startActivity(intent);
                break;

        }

    }

}
