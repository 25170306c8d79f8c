/*
 * Shows the page named by the "title" and "url" extras with JavaScript on, and exposes JsInterface
 * to it as "android". Through that interface the page can read the UserInfo or AuthenticationInfo
 * passed in the intent as JSON. It can also open one of four data-entry screens once a user is
 * logged in, or submit a membership request. A submission is sent on an io thread, and its answer
 * is handled on the main thread and dropped once the activity is destroyed. On success the user is
 * stored globally and in preferences, PayActivity is opened and this screen closes.
 */
package com.altalia.union.system;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.google.gson.Gson;
import com.altalia.union.R;
import com.altalia.union.activity.DataEditeDbjzActivity;
import com.altalia.union.activity.DataEditeJtccActivity;
import com.altalia.union.activity.DataEditeWzzjActivity;
import com.altalia.union.activity.DataEditeXcjzActivity;
import com.altalia.union.activity.PayActivity;
import com.altalia.union.entity.AuthenticationInfo;
import com.altalia.union.entity.BaseResponse;
import com.altalia.union.entity.UserInfo;
import com.altalia.union.entity.request.SubnewworkerRequest;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.public_store.SpUtils;
import com.altalia.union.public_store.retrofit.RetrofitUtils;
import com.altalia.union.public_store.retrofit.UnionServices;
import com.altalia.union.public_store.rx.ProgressSubscriber;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * H5 页面容器：标题取 "title"，加载 "url"，并向页面提供名为 android 的 JS 接口
 */
public class WebviewActivity extends BaseActivity {

    /**
     * Filled in by WebviewActivity_ViewBinding, which is why the field is not private.
     */
    @BindView(R.id.webview)
    WebView webView;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_webview;
    }

    @Override
    public void bindViewAndEvent(Bundle savedInstanceState) {
        initTitle(getIntent().getStringExtra("title"));
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // a browser app.
        webView.setWebViewClient(new WebViewClient());
        // Each @JavascriptInterface method below becomes callable from page script as
        // android.<method>.
        webView.addJavascriptInterface(new JsInterface(), "android");
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 返回键先在网页历史中后退
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            // Consuming the key keeps the activity open; with no history left, the default
            // handling below runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 提交入会资料，成功后保存用户并去缴纳会费
     */
    private void subnewworkerfromapp(SubnewworkerRequest request) {
        // AutoDispose ends the subscription at ON_DESTROY, so an answer arriving after the screen
        // is gone never reaches success.
        RetrofitUtils.createApi(UnionServices.class, ConstDefine.HttpAdress).subnewworkerfromapp(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<BaseResponse<UserInfo>>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new ProgressSubscriber<BaseResponse<UserInfo>>(this) {
                    @Override
                    public void success(BaseResponse<UserInfo> result) {
                        // Setting the global user is what lets later toApply calls pass their
                        // login check.
                        ConstDefine.userInfo = result.getData();
                        SpUtils.putUserInfo(WebviewActivity.this, result.getData());
                        Intent intent = new Intent();
                        intent.setClass(WebviewActivity.this, PayActivity.class);
                        startActivity(intent);
                        // Closing here means going back from the payment screen does not return to
                        // the submitted form.
                        finish();
                    }
                });
    }

    /**
     * 页面调用的方法；它们不在主线程上运行，界面操作经 runOnUiThread 执行
     */
    public class JsInterface {

        /**
         * 传入的用户信息 JSON，没有时为空串
         */
        @JavascriptInterface
        public String getUserInfo() {
            UserInfo userInfo = (UserInfo) getIntent().getSerializableExtra("UserInfo");
            if (userInfo == null) {
                // The page always gets a string, so it can test for an empty one rather than null.
                return "";
            }
            return new Gson().toJson(userInfo);
        }

        /**
         * 传入的实名认证信息 JSON，没有时为空串
         */
        @JavascriptInterface
        public String getAuthenticationInfo() {
            AuthenticationInfo info = (AuthenticationInfo) getIntent().getSerializableExtra("AuthenticationInfo");
            if (info == null) {
                return "";
            }
            return new Gson().toJson(info);
        }

        /**
         * 救助页面打开对应的资料填写页，需先登录；json 为页面填写的 Resucekey 列表
         */
        @JavascriptInterface
        public void toApply(final int type, final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The login check is made when the runnable executes, so it sees the current
                    // global user.
                    if (ConstDefine.userInfo == null) {
                        showSnackBar("请先登录");
                        return;
                    }
                    Intent intent = new Intent();
                    // Only types 1, 3, 4 and 6 open a screen, and any other value starts nothing.
                    // Only type 3 forwards the page's json; the other screens ignore it.
                    switch (type) {
                        case 1:
                            intent.setClass(WebviewActivity.this, DataEditeXcjzActivity.class);
                            break;
                        case 3:
                            intent.setClass(WebviewActivity.this, DataEditeDbjzActivity.class);
                            intent.putExtra("json", json);
                            break;
                        case 4:
                            intent.setClass(WebviewActivity.this, DataEditeWzzjActivity.class);
                            break;
                        case 6:
                            intent.setClass(WebviewActivity.this, DataEditeJtccActivity.class);
                            break;
                        default:
                            return;
                    }
                    startActivity(intent);
                }
            });
        }

        /**
         * 入会资料页提交的 SubnewworkerRequest JSON
         */
        @JavascriptInterface
        public void subnewworker(final String json) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Gson maps the page's JSON keys onto SubnewworkerRequest fields by name.
                    subnewworkerfromapp(new Gson().fromJson(json, SubnewworkerRequest.class));
                }
            });
        }
    }
}
