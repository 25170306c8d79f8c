package com.altalia.union.weixinapi;

import android.content.Context;

import com.altalia.union.entity.request.WxPayReq;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付。WeChat answers in wxapi.WXPayEntryActivity, which hands the result to the listener
 * kept here in a static field.
 */
public class WxPay {
    /**
     * 当前支付的结果监听，由 WXPayEntryActivity 回调
     */
    public static OnPayResultListener payResultListener;
    /**
     * 最近一次支付订单的 appId，WXPayEntryActivity 用它创建 api
     */
    public static String appId;

    private Context context;

    public WxPay(Context context) {
        this.context = context;
    }

    public void setOnPayResultListener(OnPayResultListener onPayResultListener) {
        payResultListener = onPayResultListener;
    }

    /**
     * 调起微信支付。Without an order, or when the request can't be sent (e.g. WeChat not
     * installed), onError is called at once.
     */
    public void pay(WxPayReq wxPayReq) {
        if (wxPayReq == null) {
            if (payResultListener != null) {
                payResultListener.onError();
            }
            return;
        }
        appId = wxPayReq.getAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        PayReq req = new PayReq();
        req.appId = wxPayReq.getAppId();
        req.partnerId = wxPayReq.getPartnerId();
        req.prepayId = wxPayReq.getPrepayId();
        req.packageValue = wxPayReq.getPackageValue();
        req.nonceStr = wxPayReq.getNonceStr();
        req.timeStamp = wxPayReq.getTimeStamp();
        req.sign = wxPayReq.getSign();
        if (!api.sendReq(req) && payResultListener != null) {
            payResultListener.onError();
        }
    }

    public interface OnPayResultListener {
        void onSuccess();

        void onError();
    }
}
