/*
 * Collects a five-serious-illness claim: an illness picked from a spinner, a diagnosis date from a
 * date picker, and the uploaded documents that a RescuestyleAdapter shows. On start it asks the
 * server for the document kinds of rescue style 4 and shows them in the adapter's list. On submit
 * it checks the date and every required document, turns the two keys and the document list into
 * JSON strings, and posts them with the user's phone number and wid. After the server reports
 * success it shows a message and finishes 1.5 seconds later.
 */
package com.altalia.union.activity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;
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

public class DataEditeWzzjActivity extends BaseActivity {
    @BindView(R.id.spiner)
    Spinner spiner;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Created in bindViewAndEvent before either request is made; the query and the submit both go
     * through it.
     */
    private UnionServices services;
    private RescuestyleAdapter adapter;
    /**
     * The adapter holds this same list object, so the code changes it in place with clear and
     * addAll rather than assigning a new list, which the adapter would not see.
     */
    private List<Rescuestyle> list=new ArrayList<>();
    /**
     * Both are built in initKeys and sent as the value list on submit.
     */
    private Resucekey illnessKey,illDateKey;
    /**
     * Both lists are rebuilt from empty on each submit, so a submit that stopped at a check and is
     * then retried does not send entries twice.
     */
    private List<Resucekey> resucekeys=new ArrayList<>();
    private List<Doclist> doclist=new ArrayList<>();
    @Override
    public void bindViewAndEvent(Bundle savedInstanceState) {
        initTitle("五种重疾资料填写");
        services = RetrofitUtils.createApi(UnionServices.class, ConstDefine.HttpAdress);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter= new RescuestyleAdapter(this,list);
        recyclerView.setAdapter(adapter);

        // The spinner's position is used directly as an index into this array.
        final String[] type = getResources().getStringArray(R.array.wzzj);
        spiner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // illnessKey gets its value only from this callback. Spinner reports its first
                // selection after layout, and initKeys has already run by then.
                illnessKey.setInfovalue(type[position]);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // The query is asynchronous, so initKeys runs before its result arrives; each step touches
        // different state.
        queryrescuelistforapp();
        initKeys();

    }
    /**
     * Both keys are marked as required and audited, and they carry the server's field name in
     * infokey and a display label in infodisstr.
     */
    private void initKeys(){
        illnessKey=new Resucekey();
        illnessKey.setInfokey("illness");
        illnessKey.setInfodisstr("所患重疾");
        illnessKey.setIsmust(1);
        illnessKey.setIsuseauditing(1);
        illDateKey=new Resucekey();
        illDateKey.setInfokey("illdate");
        illDateKey.setInfodisstr("确诊时间或首次手术时间");
        illDateKey.setIsmust(1);
        illDateKey.setIsuseauditing(1);
    }



    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_data_edite_wzzj;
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
     * Checks run in order, date first and then documents in list order, and the method stops at
     * the first failure with a message, so nothing is posted until every check passes.
     */
    public void submit(){
        doclist.clear();
        resucekeys.clear();
        // initKeys always sets this to 1, so an empty date always stops the submit.
        if(illDateKey.getIsmust()==1){
            if(TextUtils.isEmpty(date.getText().toString())){
                showSnackBar("请选择首次确诊时间");
                return;
            }
        }
        // The date text is the yyyy-MM-dd part that showTimeDialog wrote into the view.
        illDateKey.setInfovalue(date.getText().toString());
        resucekeys.add(illnessKey);
        resucekeys.add(illDateKey);
        // A document that is not required and has no image is still added, with a null or empty
        // URL; only required ones block the submit.
        for(Rescuestyle rescuestyle:list){
            if(rescuestyle.getIsmust().equals("1")){
                if(TextUtils.isEmpty(rescuestyle.getImageUrl())){
                    showSnackBar("请上传"+rescuestyle.getDockind());
                    return;
                }
            }
            // Each adapter row becomes one entry, its kind as docstyle and its uploaded image as
            // docurl.
            Doclist doc=new Doclist();
            doc.setDocstyle(rescuestyle.getDockind());
            doc.setDocurl(rescuestyle.getImageUrl());
            doclist.add(doc);
        }
        DataZywwRequest request=new DataZywwRequest();
        request.setApplytelno(ConstDefine.userInfo.getTelno());
        request.setWid(ConstDefine.userInfo.getWid());
        // "4" matches the style number that queryrescuelistforapp asks for, so the documents sent
        // are the ones that style requires.
        request.setRescuestyle("4");
        request.setDoclist(new Gson().toJson(doclist));
        request.setValuelist(new Gson().toJson(resucekeys));
        subapplywithdocandinfoforapp(request);
    }


    /**
     * AutoDispose cancels the request at ON_DESTROY, so a late reply never touches a destroyed
     * screen.
     */
    private void queryrescuelistforapp(){
        services.queryrescuelistforapp(4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<BaseResponse<List<Rescuestyle>>>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultSubscriber<BaseResponse<List<Rescuestyle>>>(this){
                    @Override
                    public void success(BaseResponse<List<Rescuestyle>> response) {
                        // A reply with no data leaves the current list and the adapter unchanged.
                        if(response.getData()!= null) {
                            list.clear();
                            list.addAll(response.getData());
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    /**
     * ProgressSubscriber is used here, not DefaultSubscriber, so this call takes its behaviour
     * from that class, while the list query uses DefaultSubscriber.
     */
    private void subapplywithdocandinfoforapp(DataZywwRequest request){
        services.subapplywithdocandinfoforapp(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<BaseResponse>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new ProgressSubscriber<BaseResponse>(this){
                    @Override
                    public void success(BaseResponse response) {
                        showSnackBar("提交成功");
                        // success runs on the main thread because of observeOn, so this Handler
                        // posts to the main looper; the 1500 ms delay keeps the success message on
                        // screen before the activity closes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        },1500);
                    }
                });
    }


    /**
     * 显示时间选择器
     */
    private void showTimeDialog(){
        // The picker's range ends now and is formatted in the same pattern that TimeUtil is given
        // for startTime.
        String endTime = new SimpleDateFormat
                ("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date());
        // The start is derived from endTime with an offset of -20 in the same pattern, so both
        // ends are in the format the picker expects.
        String startTime = TimeUtil.getDateByYear(endTime, -20, "yyyy-MM-dd HH:mm");
        CustomDatePicker customDatePicker = new CustomDatePicker(mContext,new CustomDatePicker.ResultHandler() {
            @Override
            public void handle(String time) { // 回调接口，获得选中的时间
                // The picker returns date and time together, and only the text before the first
                // space, the yyyy-MM-dd part, is kept.
                date.setText(time.split(" ")[0]);
            }

        }, startTime,  endTime);


        customDatePicker.showSpecificTime(false); // 不显示时和分
        customDatePicker.setIsLoop(true); // 允许循环滚动
        customDatePicker.show(startTime);
    }
}
