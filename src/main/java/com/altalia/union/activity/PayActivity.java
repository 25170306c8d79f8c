/*
 * Runs the membership fee payment screen. On start it requests a pay order for the current user
 * and stores it. The pay button hands that stored order to WxPay. On success the user is marked
 * active, this screen closes and the success screen opens; on failure a snackbar reports it and
 * the screen stays open.
 */
package com.altalia.union.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import butterknife.OnClick;

import com.altalia.union.R;
import com.altalia.union.entity.BaseResponse;
import com.altalia.union.entity.request.GetPayInfoRequest;
import com.altalia.union.entity.request.WxPayReq;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.public_store.retrofit.RetrofitUtils;
import com.altalia.union.public_store.retrofit.UnionServices;
import com.altalia.union.public_store.rx.ProgressSubscriber;
import com.altalia.union.system.BaseActivity;
import com.altalia.union.weixinapi.WxPay;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 缴纳会费
 */
public class PayActivity extends BaseActivity {

    /**
     * Order data from the server, set only when getOrderInfoForApp succeeds, so it is null until
     * that response arrives.
     */
    private WxPayReq wxPayReq;
    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_pay;
    }

    @Override
    public void bindViewAndEvent(Bundle savedInstanceState) {
        initTitle("缴纳会费");

        getOrderInfoForApp();
    }

    /**
     * Builds a new WxPay on each click and registers its result listener before the payment
     * starts.
     */
    @OnClick(R.id.pay)
    public void onClick() {
        WxPay wxPay=new WxPay(PayActivity.this);
        wxPay.setOnPayResultListener(new WxPay.OnPayResultListener() {
            @Override
            public void onSuccess() {
                finish();
                // Updates the shared user info so that other screens see the member as active.
                ConstDefine.userInfo.setIsactive("1");
                Intent intent=new Intent(PayActivity.this,PaySuccessActivity.class);
                startActivity(intent);
            }

            @Override
            public void onError() {
                showSnackBar("支付失败");
            }
        });
        wxPay.pay(wxPayReq);
    }

    /**
     * 获取微信支付订单
     */
    private void getOrderInfoForApp(){
        // The request carries only the user's wid from ConstDefine.userInfo.
        GetPayInfoRequest getPayInfoRequest=new GetPayInfoRequest();
        getPayInfoRequest.setWid(ConstDefine.userInfo.getWid());
        // Creates a fresh API client for each call; the network work runs on io, the result is
        // handled on the main thread, and the subscription is dropped at ON_DESTROY.
        RetrofitUtils.createApi(UnionServices.class,ConstDefine.HttpAdress).getOrderInfoForApp(getPayInfoRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<BaseResponse<WxPayReq>>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new ProgressSubscriber<BaseResponse<WxPayReq>>(this){
                    @Override
                    public void success(BaseResponse<WxPayReq> response) {
                        wxPayReq=response.getData();
                    }
                });

    }
}
