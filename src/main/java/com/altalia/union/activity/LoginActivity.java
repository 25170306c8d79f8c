/*
 * Logs a user in with a phone number and an SMS code. The get-code button asks the server to send
 * a code to the entered number. The login button sends the number and code, and on success stores
 * the returned user both in ConstDefine.userInfo and through SpUtils, then closes the screen. Both
 * requests run on an IO thread, deliver results on the main thread, and are disposed when the
 * activity reaches ON_DESTROY.
 */
package com.altalia.union.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.altalia.union.R;
import com.altalia.union.entity.BaseResponse;
import com.altalia.union.entity.UserInfo;
import com.altalia.union.entity.request.SmsCodeRequest;
import com.altalia.union.entity.request.SmsLoginRequest;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.public_store.SpUtils;
import com.altalia.union.public_store.retrofit.RetrofitUtils;
import com.altalia.union.public_store.retrofit.UnionServices;
import com.altalia.union.public_store.rx.DefaultSubscriber;
import com.altalia.union.public_store.rx.ProgressSubscriber;
import com.altalia.union.system.BaseActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 短信验证码登录
 */
public class LoginActivity extends BaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_code)
    EditText etCode;

    /**
     * Built in bindViewAndEvent; sendSmsCode and smsLogin rely on it being set before any click.
     */
    private UnionServices services;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_login;
    }

    @Override
    public void bindViewAndEvent(Bundle savedInstanceState) {
        initTitle("登录");
        services = RetrofitUtils.createApi(UnionServices.class, ConstDefine.HttpAdress);
    }

    @OnClick({R.id.get_code, R.id.login})
    public void onClick(View view) {
        // The phone is trimmed once for both buttons, so " 138 " is sent as "138" and a number
        // made only of spaces counts as empty.
        String telno = etPhone.getText().toString().trim();
        switch (view.getId()) {
            case R.id.get_code:
                if (TextUtils.isEmpty(telno)) {
                    showSnackBar("请输入手机号");
                    return;
                }
                sendSmsCode(telno);
                break;
            case R.id.login:
                String code = etCode.getText().toString().trim();
                // Login checks the phone before the code, so when both are empty only the phone
                // prompt is shown.
                if (TextUtils.isEmpty(telno)) {
                    showSnackBar("请输入手机号");
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    showSnackBar("请输入验证码");
                    return;
                }
                smsLogin(telno, code);
                break;
        }
    }

    /**
     * 发送验证码
     */
    private void sendSmsCode(String telno) {
        SmsCodeRequest request = new SmsCodeRequest();
        request.setTelno(telno);
        // Only success is handled here; errors go to DefaultSubscriber's own handling. The
        // AutoDispose scope drops the result if the activity is destroyed first, so the snackbar
        // is not shown on a destroyed screen.
        services.sendSmsCode(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<BaseResponse>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultSubscriber<BaseResponse>(this) {
                    @Override
                    public void success(BaseResponse response) {
                        showSnackBar("验证码已发送");
                    }
                });
    }

    /**
     * 登录成功后保存用户并关闭
     */
    private void smsLogin(String telno, String code) {
        SmsLoginRequest request = new SmsLoginRequest();
        request.setTelno(telno);
        request.setCode(code);
        services.smsLogin(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<BaseResponse<UserInfo>>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new ProgressSubscriber<BaseResponse<UserInfo>>(this) {
                    @Override
                    public void success(BaseResponse<UserInfo> response) {
                        // The in-memory copy is where other screens, such as the welfare list,
                        // read wid and isactive from; the SpUtils copy is the stored one that
                        // SetActivity clears on logout.
                        ConstDefine.userInfo = response.getData();
                        SpUtils.putUserInfo(LoginActivity.this, response.getData());
                        finish();
                    }
                });
    }
}
