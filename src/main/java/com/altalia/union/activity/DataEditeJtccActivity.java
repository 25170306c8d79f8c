/*
 * Collects a family property loss claim (mode 6): a fire loss amount typed into price, a fire date
 * picked with a date picker, and the uploaded documents whose types come from the server. Unlike
 * the two-step mode-3 screen, submit sends everything at once. It checks the two inputs and the
 * required images, then sends the two fixed keys as valuelist and the documents as doclist. On
 * success it shows a message and closes after 1500 ms.
 */
package com.altalia.union.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.altalia.union.R;
import com.altalia.union.adapter.RescuestyleAdapter;
import com.altalia.union.custom_view.CustomDatePicker;
import com.altalia.union.entity.BaseResponse;
import com.altalia.union.entity.Doclist;
import com.altalia.union.entity.Rescuestyle;
import com.altalia.union.entity.Resucekey;
import com.altalia.union.entity.request.DataZywwRequest;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.public_store.TimeUtil;
import com.altalia.union.public_store.retrofit.RetrofitUtils;
import com.altalia.union.public_store.retrofit.UnionServices;
import com.altalia.union.public_store.rx.DefaultSubscriber;
import com.altalia.union.public_store.rx.ProgressSubscriber;
import com.altalia.union.system.BaseActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 家庭财产损失资料填写
 */
public class DataEditeJtccActivity extends BaseActivity {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Its text goes into infovalue verbatim; it is never parsed as a number here.
     */
    @BindView(R.id.price)
    EditText price;
    /**
     * Shows only the date part of the picked time and also opens the picker when tapped.
     */
    @BindView(R.id.date)
    TextView date;


    private UnionServices services;
    private RescuestyleAdapter adapter;
    private List<Rescuestyle> list = new ArrayList<>();
    /**
     * Cleared on each submit and then refilled with exactly the two fixed keys.
     */
    private List<Resucekey> resucekeys = new ArrayList<>();
    private List<Doclist> doclist = new ArrayList<>();
    /**
     * Built once in initKeys and reused on every submit. Only their infovalue changes.
     */
    private Resucekey fireMoneyKey;
    private Resucekey fireDateKey;


    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_data_edite_jtcc;
    }

    @Override
    public void bindViewAndEvent(Bundle savedInstanceState) {
        initTitle("家庭财产损失资料填写");


        services = RetrofitUtils.createApi(UnionServices.class, ConstDefine.HttpAdress);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RescuestyleAdapter(this, list);
        recyclerView.setAdapter(adapter);
        // Asynchronous; initKeys below does not depend on its result.
        queryrescuelistforapp();
        // submit reads fireMoneyKey and fireDateKey, so they must be set before any click. Setting
        // them here, during setup, guarantees that.
        initKeys();
    }


    private void initKeys() {
        fireMoneyKey = new Resucekey();
        fireMoneyKey.setInfokey("firemoney");
        fireMoneyKey.setInfodisstr("火灾损失金额");
        // ismust is an int here and is compared with 1, whereas Rescuestyle ismust is a String
        // compared with "1".
        fireMoneyKey.setIsmust(1);
        fireMoneyKey.setIsuseauditing(1);


        fireDateKey = new Resucekey();
        fireDateKey.setInfokey("firedate");
        fireDateKey.setInfodisstr("火灾时间");
        fireDateKey.setIsmust(1);
        fireDateKey.setIsuseauditing(1);
    }

    @OnClick({R.id.date, R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.date:
                showTimeDialog();
                break;
            case R.id.submit:
                submit();
                break;

        }
    }


    /**
     * 提交家庭财产损失资料
     */
    public void submit() {

        doclist.clear();
        // Both lists are cleared at the start because a submit that fails validation leaves them
        // partly filled; the next attempt starts empty either way.
        resucekeys.clear();


        // Checks run in a fixed order: amount, then date, then documents. The first failure shows
        // its message and stops the submit.
        if (fireMoneyKey.getIsmust() == 1) {
            if (TextUtils.isEmpty(price.getText().toString())) {
                showSnackBar("请输入火灾损失金额");
                return;
            }
        }
        if (fireDateKey.getIsmust() == 1) {
            if (TextUtils.isEmpty(date.getText().toString())) {
                showSnackBar("请选择火灾时间");
                return;
            }
        }


        // initKeys fixes ismust at 1, so both values are non-empty by this point.
        fireMoneyKey.setInfovalue(price.getText().toString());
        fireDateKey.setInfovalue(date.getText().toString());

        // The same two objects are added on every submit. Because the list was just cleared, it
        // never holds more than these two.
        resucekeys.add(fireMoneyKey);
        resucekeys.add(fireDateKey);


        // Same rule as the mode-3 screen: a required type without an image stops the submit, and
        // optional ones are sent even with an empty url.
        for (Rescuestyle rescuestyle : list) {
            if (rescuestyle.getIsmust().equals("1")) {
                if (TextUtils.isEmpty(rescuestyle.getImageUrl())) {
                    showSnackBar("请上传" + rescuestyle.getDockind());
                    return;
                }

            }
            Doclist doc = new Doclist();
            doc.setDocstyle(rescuestyle.getDockind());
            doc.setDocurl(rescuestyle.getImageUrl());
            doclist.add(doc);
        }

        DataZywwRequest request = new DataZywwRequest();
        request.setApplytelno(ConstDefine.userInfo.getTelno());
        request.setWid(ConstDefine.userInfo.getWid());
        // Must match the mode passed to queryrescuelistforapp(6).
        request.setRescuestyle("6");
        request.setDoclist(new Gson().toJson(doclist));
        // Sent as a JSON string holding fireMoneyKey and then fireDateKey.
        request.setValuelist(new Gson().toJson(resucekeys));
        subapplywithdocandinfoforapp(request);


    }


    /**
     * 获取救助模式对应的的审批资料类型列表
     */
    private void queryrescuelistforapp() {
        // Disposed at ON_DESTROY. A null payload leaves the list unchanged.
        services.queryrescuelistforapp(6)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultSubscriber<BaseResponse<List<Rescuestyle>>>(this) {
                    @Override
                    public void success(BaseResponse<List<Rescuestyle>> response) {

                        if (response.getData() != null) {
                            list.clear();
                            list.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

    }


    private void subapplywithdocandinfoforapp(DataZywwRequest request) {

        services.subapplywithdocandinfoforapp(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new ProgressSubscriber<BaseResponse>(this) {
                    @Override
                    public void success(BaseResponse response) {
                        showSnackBar("提交成功");
                        // The callback runs on the main thread, so this Handler posts there. The
                        // delay lets the success message show before finish.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1500);

                    }
                });
    }


    /**
     * 显示时间选择器
     */
    private void showTimeDialog() {
        // The same pattern is passed to TimeUtil.getDateByYear so that it can read endTime back.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);

        String endTime = format.format(new Date()); // 获取系统时间
        // startTime and endTime are given to the picker as its two bounds.
        String startTime = TimeUtil.getDateByYear(endTime,-20,"yyyy-MM-dd HH:mm"); // 获取系统20年前时间
        CustomDatePicker mTimerPicker = new CustomDatePicker(mContext, new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) {
                // Keeps the text before the first space. A value in "yyyy-MM-dd HH:mm" form
                // becomes "yyyy-MM-dd", and a value with no space is kept whole.
                String[] split = time.split(" ");
                date.setText(split[0]);
            }
        }, startTime,endTime);
        mTimerPicker.showSpecificTime(false); // 不显示时和分
        mTimerPicker.setIsLoop(true); // 允许循环滚动
        mTimerPicker.show(startTime);  // 初始化显示数据 并弹出选择器。

    }


}
