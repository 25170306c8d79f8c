/*
 * Receives WeChat's payment answer: it builds an IWXAPI with the appId that WxPay.pay stored, then
 * lets handleIntent call back onResp. The result goes to WxPay's static listener, and the activity
 * then closes.
 */
package com.altalia.union.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.altalia.union.weixinapi.WxPay;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付结果回调页（微信SDK约定的包名与类名），把结果交给 WxPay 的监听后关闭
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, WxPay.appId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent current when an already running instance is reused, and handles the new
        // payment result too.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    /**
     * errCode 0 为支付成功，其它（取消、失败）都按失败处理
     */
    @Override
    public void onResp(BaseResp resp) {
        // Responses of other types, or a missing listener, are ignored.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && WxPay.payResultListener != null) {
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                WxPay.payResultListener.onSuccess();
            } else {
                WxPay.payResultListener.onError();
            }
        }
        // Finishes in every case, so this page never stays on screen.
        finish();
    }
}
