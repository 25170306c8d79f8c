/*
 * Collects an on-site rescue claim: four typed values and the uploaded documents that a
 * RescuestyleAdapter shows. On start it loads the document kinds for rescue style 1 into the list
 * that the adapter shares. On submit it turns the documents and the four values into JSON strings
 * and posts them with the user's phone number and wid through subapplywithdocbywidforapp. After
 * the server reports success it shows a message and finishes 1.5 seconds later.
 */
package com.altalia.union.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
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
import com.altalia.union.entity.BaseResponse;
import com.altalia.union.entity.Doclist;
import com.altalia.union.entity.Rescuestyle;
import com.altalia.union.entity.Resucekey;
import com.altalia.union.entity.request.DataXcjzRequest;
import com.altalia.union.public_store.ConstDefine;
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
import java.util.Arrays;
import java.util.List;

/**
 * Form for the on-site rescue type. Only the document list is checked; the four entered values
 * are sent with it.
 */
public class DataEditeXcjzActivity extends BaseActivity {
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.unit)
    EditText unit;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.income)
    EditText income;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.submit)
    TextView submit;

    /**
     * Created in bindViewAndEvent before queryrescuelistforapp, the first call to use it.
     */
    private UnionServices services;
    private RescuestyleAdapter adapter;
    /**
     * The adapter holds this same list object, so updates clear and refill it rather than
     * replacing it.
     */
    private List<Rescuestyle> list=new ArrayList<>();
    /**
     * Cleared at the start of each submit so a retry after a failed check starts from empty.
     */
    private List<Doclist> doclist=new ArrayList<>();
    @Override
    public void bindViewAndEvent(Bundle savedInstanceState) {
        initTitle("现场救助资料填写");
        services = RetrofitUtils.createApi(UnionServices.class, ConstDefine.HttpAdress);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter= new RescuestyleAdapter(this,list);
        recyclerView.setAdapter(adapter);
        // The list stays empty until the reply arrives, and a submit before then passes the loop
        // with no documents.
        queryrescuelistforapp();
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_data_edite_xcjz;
    }

    @OnClick(R.id.submit)
    public void onClick() {
        // If the check stops the submit part way, the entries added so far stay in doclist until
        // the next click clears them.
        doclist.clear();
        for(Rescuestyle rescuestyle:list){
            // Only rows flagged "1" need an image; other rows are sent with whatever URL they
            // hold, possibly none.
            if(rescuestyle.getIsmust().equals("1")){
                if(TextUtils.isEmpty(rescuestyle.getImageUrl())){
                    showSnackBar("请上传"+rescuestyle.getDockind());
                    return;
                }
            }
            Doclist doc=new Doclist();
            doc.setDocstyle(rescuestyle.getDockind());
            doc.setDocurl(rescuestyle.getImageUrl());
            doclist.add(doc);
        }
        DataXcjzRequest request=new DataXcjzRequest();
        request.setApplytelno(ConstDefine.userInfo.getTelno());
        request.setWid(ConstDefine.userInfo.getWid());
        // "1" matches the style number passed to queryrescuelistforapp.
        request.setRescuestyle("1");
        request.setDoclist(new Gson().toJson(doclist));
        // The value list has four entries in this fixed order, name, unit, price, income, and each
        // is read from its input at click time, so an empty input is sent as an empty string.
        request.setValuelist(new Gson().toJson(Arrays.asList(key("name", "姓名", name), key("unit", "工作单位", unit),
                key("price", "费用金额", price), key("income", "家庭月收入", income))));
        subapplywithdocbywidforapp(request);
    }


    /** One entered value for the value list. */
    private Resucekey key(String infokey, String infodisstr, EditText input) {
        // Unlike the keys in DataEditeWzzjActivity, setIsmust and setIsuseauditing are not called,
        // so those fields keep whatever Resucekey's defaults are.
        Resucekey key = new Resucekey();
        key.setInfokey(infokey);
        key.setInfodisstr(infodisstr);
        key.setInfovalue(input.getText().toString());
        return key;
    }

    private void queryrescuelistforapp(){
        // AutoDispose cancels the request at ON_DESTROY so a late reply does not update a
        // destroyed screen.
        services.queryrescuelistforapp(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<BaseResponse<List<Rescuestyle>>>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultSubscriber<BaseResponse<List<Rescuestyle>>>(this){
                    @Override
                    public void success(BaseResponse<List<Rescuestyle>> response) {
                        // A reply with no data leaves the list and the adapter unchanged.
                        if(response.getData()!= null) {
                            list.clear();
                            list.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private void subapplywithdocbywidforapp(DataXcjzRequest request){
        services.subapplywithdocbywidforapp(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<BaseResponse>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new ProgressSubscriber<BaseResponse>(this){
                    @Override
                    public void success(BaseResponse response) {
                        showSnackBar("提交成功");
                        // This runs on the main thread because of observeOn, and the 1500 ms delay
                        // lets the success message show before finish.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },1500);
                    }
                });
    }
}
