/*
 * Runs a two-step form for the mode-3 application (大病救助). During setup it sends the fields passed
 * in the "json" extra as the application. It also loads the document types for mode 3. The reply
 * to the first request holds the application id, which is kept in applyid. The document types go
 * into list, which the adapter also shows. On submit, the screen checks the required images, turns
 * list into doclist and sends doclist under that id; both setup requests run in the background, so
 * submit may run before either reply has arrived.
 */
package com.altalia.union.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.altalia.union.R;
import com.altalia.union.adapter.RescuestyleAdapter;
import com.altalia.union.entity.BaseResponse;
import com.altalia.union.entity.Doclist;
import com.altalia.union.entity.Rescuestyle;
import com.altalia.union.entity.Resucekey;
import com.altalia.union.entity.request.DataDbqzPhotoRequest;
import com.altalia.union.entity.request.DataDbqzRequest;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.public_store.LogUtils;
import com.altalia.union.public_store.retrofit.RetrofitUtils;
import com.altalia.union.public_store.retrofit.UnionServices;
import com.altalia.union.public_store.rx.DefaultSubscriber;
import com.altalia.union.public_store.rx.ProgressSubscriber;
import com.altalia.union.system.BaseActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 大病救助资料填写
 */
public class DataEditeDbjzActivity extends BaseActivity {

    /**
     * Assigned by the generated view binding before bindViewAndEvent runs.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private UnionServices services;
    private RescuestyleAdapter adapter;
    /**
     * The adapter gets this same instance, so later code changes it in place with clear and
     * addAll; giving the field a new list would leave the adapter showing the old one.
     */
    private List<Rescuestyle> list = new ArrayList<>();
    /**
     * Replaced during setup by the list parsed from the "json" extra.
     */
    private List<Resucekey> resucekeys = new ArrayList<>();
    /**
     * Rebuilt from list on each submit.
     */
    private List<Doclist> doclist = new ArrayList<>();
    /**
     * Set only when subapplywithinfoforapp succeeds; submit sends no documents without it.
     */
    private String applyid;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_data_edite_dbqz;
    }

    @Override
    public void bindViewAndEvent(Bundle savedInstanceState) {
        initTitle("大病救助资料填写");


        services = RetrofitUtils.createApi(UnionServices.class, ConstDefine.HttpAdress);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RescuestyleAdapter(this, list);
        recyclerView.setAdapter(adapter);

        // The extra is expected to hold a JSON array of Resucekey objects, which are sent back
        // unchanged as valuelist.
        String json = getIntent().getStringExtra("json");
        resucekeys = new Gson().fromJson(json, new TypeToken<List<Resucekey>>() {
        }.getType());


        DataDbqzRequest request = new DataDbqzRequest();
        request.setApplytelno(ConstDefine.userInfo.getTelno());
        request.setWid(ConstDefine.userInfo.getWid());
        // Must match the mode passed to queryrescuelistforapp, or the document types shown would
        // belong to another kind of application.
        request.setRescuestyle("3");
        request.setValuelist(new Gson().toJson(resucekeys));
        LogUtils.e("TAG", request.toString());
        // Asynchronous: applyid stays null until the success callback runs, and a submit before
        // that stops at the applyid check.
        subapplywithinfoforapp(request);


        // Runs alongside the application request, and the two replies can arrive in either order.
        queryrescuelistforapp();
    }

    @OnClick({R.id.submit})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.submit:
                submit();
                break;


        }
    }


    /**
     * 提交
     */
    public void submit() {

        // Cleared first so that repeated taps do not pile up entries from earlier attempts.
        doclist.clear();
        for (Rescuestyle rescuestyle : list) {
            // Only items whose ismust is the string "1" are required. For example, with three
            // types where the second is required and has no image, the loop adds the first, stops
            // at the second, shows "请上传" plus its dockind and sends nothing. Optional items are
            // still added, even with an empty url.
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

        // Checked after the document loop, so a missing required image is reported before a
        // missing application id.
        if (TextUtils.isEmpty(applyid)) {
            showSnackBar("申请信息未提交成功，请返回后重新进入");
            return;
        }
        DataDbqzPhotoRequest photoRequest = new DataDbqzPhotoRequest();
        photoRequest.setApplyid(applyid);
        // The documents go as a JSON string inside the request, not as a nested array.
        photoRequest.setDoclist(new Gson().toJson(doclist));
        subdocbyapplyidforapp(photoRequest);


    }


    /**
     * 获取救助模式对应的的审批资料类型列表
     * 3	大病救助
     */
    private void queryrescuelistforapp() {
        // AutoDispose ends the subscription at ON_DESTROY, so the callback never touches the
        // adapter of a destroyed screen.
        services.queryrescuelistforapp(3)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultSubscriber<BaseResponse<List<Rescuestyle>>>(this) {
                    @Override
                    public void success(BaseResponse<List<Rescuestyle>> response) {

                        // A null payload leaves the current list and the adapter unchanged.
                        if (response.getData() != null) {
                            list.clear();
                            list.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });

    }


    /**
     * 大病救助申请填写信息
     *
     * @param request
     */
    private void subapplywithinfoforapp(DataDbqzRequest request) {
        services.subapplywithinfoforapp(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultSubscriber<BaseResponse<String>>(this) {
                    @Override
                    public void success(BaseResponse<String> response) {

                        // The payload is the id that subdocbyapplyidforapp needs later.
                        applyid = response.getData();


                    }
                });
    }

    private void subdocbyapplyidforapp(DataDbqzPhotoRequest photoRequest) {

        services.subdocbyapplyidforapp(photoRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new ProgressSubscriber<BaseResponse>(this) {
                    @Override
                    public void success(BaseResponse response) {
                        showSnackBar("提交成功");
                        // Success runs on the main thread because of observeOn, so this Handler
                        // posts to the main looper. The 1500 ms delay keeps the snackbar visible
                        // before the screen closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 1500);
                    }
                });
    }


}
