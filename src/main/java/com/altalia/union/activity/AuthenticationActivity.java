/*
 * Runs the ID card step of membership: the user picks a photo for the front or back of the card,
 * the photo is shown, compressed on a worker thread when its size is above 2048, and uploaded, and
 * the returned image address is sent for card recognition. Recognition results collect in info.
 * The next button checks that both sides were read, computes the age from the stored ID number
 * and, for ages 18 to 60, asks the server whether that ID already belongs to a user, which leads
 * to the web form, the payment screen or a message. Picking a photo first goes through the
 * permission helper, whose success callback opens the album.
 */
package com.altalia.union.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.altalia.union.R;
import com.altalia.union.entity.AuthenticationInfo;
import com.altalia.union.entity.BaseResponse;
import com.altalia.union.entity.Faceid;
import com.altalia.union.entity.UserInfo;
import com.altalia.union.entity.request.FaceidRequest;
import com.altalia.union.entity.request.IsRepeatRequest;
import com.altalia.union.permission.PermissionHelper;
import com.altalia.union.permission.PermissionInterface;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.public_store.FileUtils;
import com.altalia.union.public_store.GlideEngine;
import com.altalia.union.public_store.ImageUtils;
import com.altalia.union.public_store.SpUtils;
import com.altalia.union.public_store.retrofit.RetrofitUtils;
import com.altalia.union.public_store.retrofit.UnionServices;
import com.altalia.union.public_store.rx.DefaultSubscriber;
import com.altalia.union.public_store.rx.ProgressSubscriber;
import com.altalia.union.system.BaseActivity;
import com.altalia.union.system.WebviewActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * ================================================
 * 身份证认证的activity
 *
 * ================================================
 */
public class AuthenticationActivity extends BaseActivity implements PermissionInterface {

    /**
     * Collects what the recognitions of both sides return; the next button reads it and, when the
     * ID is new, it is handed on to the web form.
     */
    private AuthenticationInfo info;
    private UnionServices services;
    private PermissionHelper mPermissionHelper;
    /**
     * Which card side the next picked photo is for; a tap on the front or back image sets it.
     */
    private Boolean isPositive = true;
    /**
     * Holds the latest recognition result, for either side.
     */
    private Faceid faceid;

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.national)
    TextView national;
    @BindView(R.id.idcard)
    TextView idcard;
    @BindView(R.id.positive)
    ImageView positive;
    @BindView(R.id.reverse)
    ImageView reverse;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_authentication;
    }

    @Override
    public void bindViewAndEvent(Bundle savedInstanceState) {
        initTitle("实名认证");
        // A fresh info per activity, so both image URLs start empty and next refuses until both
        // recognitions have succeeded.
        info = new AuthenticationInfo();
        // This one service instance makes the upload, recognition and duplicate query calls.
        services = RetrofitUtils.createApi(UnionServices.class, ConstDefine.HttpAdress);
        // The helper gets this activity as its PermissionInterface, so it calls back
        // requestPermissionsSuccess or requestPermissionsFail.
        mPermissionHelper = new PermissionHelper(this, this);
    }


    @OnClick({R.id.positive, R.id.positive_close, R.id.reverse, R.id.reverse_close,R.id.next})
    public void onClick(View view) {
        // One intent is reused for whichever prompt screen is opened.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.next:
                // The front URL is stored only after the service has read the front side, so a
                // photo it could not read still counts as missing.
                if(TextUtils.isEmpty(info.getFrontsfzurl())){
                    showSnackBar("请上传正确的身份证正面");
                    return;
                }
                if(TextUtils.isEmpty(info.getBacksfzurl())){
                    showSnackBar("请上传正确的身份证反面");
                    return;
                }
                // The age comes from the ID number the front side stored in info. An age of 61
                // goes to the prompt, while 60 passes.
                if (idCardToAge(info.getSfzid()) > 60) {
                    intent.setClass(this, PromptActivity.class);
                    intent.putExtra("content", "因为您的年龄超出了，工会成员年龄范围因此您没有成为零散务工人员工会会员，但是恭喜您成为水猫平台会员，您可享受平台提供的会员服务。");
                    startActivity(intent);
                    return;
                }
                // Together with the check above, only ages from 18 to 60 inclusive reach the
                // duplicate query.
                if (idCardToAge(info.getSfzid()) < 18) {
                    intent.setClass(this, PromptActivity.class);
                    intent.putExtra("content", "因为您的年龄未达到，工会成员年龄范围 因此您没有成为零散务工人员工会会员， 但是恭喜您成为水猫平台会员，您可享受平台提供的会员服务。");
                    startActivity(intent);
                    return;
                }
                // The ID number is stored in the same step as the front URL, so passing the front
                // check above guarantees there is a number to check here.
                querysfzrepeatfromapp(info.getSfzid());
                break;
            case R.id.positive:
                // isPositive must be set before the permission request because the album callback
                // reads it to decide which side the photo belongs to.
                isPositive = true;
                mPermissionHelper.requestPermissions();
                break;
            case R.id.reverse:
                isPositive = false;
                mPermissionHelper.requestPermissions();
                break;
        }
    }

    /**
     * Sends the file at imgpath as a multipart part named file, then hands the string the server
     * returns to faceid as the image URL, together with the side the photo was picked for.
     */
    private void uploadImage(String imgpath, Boolean side) {
        File file = new File(imgpath);
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // The subscription is disposed on ON_DESTROY, so a reply that arrives after the activity
        // is gone does not reach its views.
        services.uploadImage(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultSubscriber<BaseResponse<String>>(this) {
                    @Override
                    public void success(BaseResponse<String> result) {
                        faceid(result.getData(), side);
                    }
                });
    }

    /**
     * Asks the service to read the side the photo was picked for (side true: front). A FRONT
     * result fills the name, sex, nation and ID views and most of info. A BACK result only stores
     * the back image URL and the valid date.
     */
    private void faceid(String imgurl, Boolean side) {
        FaceidRequest request = new FaceidRequest();
        request.setImgurl(imgurl);
        // side decides which side the service is told to read and, in the callback, which fields
        // get filled.
        if (side) {
            request.setCardSide("FRONT");
        } else {
            request.setCardSide("BACK");
        }
        services.faceid(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new ProgressSubscriber<BaseResponse<Faceid>>(this) {

                    @Override
                    public void success(BaseResponse<Faceid> result) {
                        // Without data nothing in info changes and the server's message is shown,
                        // so that side stays missing for the next check.
                        if (result.getData() != null) {
                            faceid = result.getData();
                            if (side) {
                                name.setText(faceid.getName());
                                sex.setText(faceid.getSex());
                                national.setText(faceid.getNation());
                                idcard.setText(faceid.getIdNum());
                                info.setWname(faceid.getName());
                                info.setAddress(faceid.getAddress());
                                info.setFrontsfzurl(imgurl);
                                info.setGender(faceid.getSex());
                                info.setNation(faceid.getNation());
                                // This ID number is what next uses for the age checks and the
                                // duplicate query.
                                info.setSfzid(faceid.getIdNum());
                            } else {
                                info.setBacksfzurl(imgurl);
                                info.setSfzenddate(faceid.getValidDate());
                            }
                        } else {
                            showSnackBar(result.getMsg());
                        }
                    }
                });
    }

    /**
     * Asks the server whether a user already exists for the ID number. No user means a new member:
     * the web form opens with info attached and this screen closes. An existing user is saved to
     * the shared ConstDefine.userInfo and to preferences; if its isactive value is "1" the
     * application stops with a message, otherwise the payment screen opens.
     */
    private void querysfzrepeatfromapp(String sfzid) {
        IsRepeatRequest request = new IsRepeatRequest();
        request.setSfzid(sfzid);
        services.querysfzrepeatfromapp(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new ProgressSubscriber<BaseResponse<UserInfo>>(this) {

                    @Override
                    public void success(BaseResponse<UserInfo> result) {
                        if (result.getData() == null) {
                            Intent intent = new Intent();
                            intent.setClass(AuthenticationActivity.this, WebviewActivity.class);
                            intent.putExtra("url", ConstDefine.HttpAdressH5 + "/index.html#/memberFrom");
                            intent.putExtra("title", "填写资料");
                            intent.putExtra("AuthenticationInfo", info);
                            startActivity(intent);
                            // finish removes this screen, so going back from the form does not
                            // return to the card step.
                            finish();
                        } else {
                            // The user is saved in memory and in preferences before the isactive
                            // check, so even a refused application leaves this user stored.
                            ConstDefine.userInfo = result.getData();
                            SpUtils.putUserInfo(AuthenticationActivity.this, result.getData());
                            if (result.getData().getIsactive().equals("1")) {
                                showSnackBar("身份证重复，不能继续申请");
                            }else{
                                Intent intent = new Intent();
                                intent.setClass(AuthenticationActivity.this, PayActivity.class);
                                startActivity(intent);
                                finish();
                            }
                        }
                    }
                });

    }

    /**
     * 由身份证号码获取年龄
     *
     * @param idCard 身份证号码
     */
    public Integer idCardToAge(String idCard) {

        // Characters 6 to 9 are read as the birth year, 10 and 11 as the month, 12 and 13 as the
        // day; the string needs at least 14 characters with digits there, or substring or valueOf
        // throws.
        Integer birthYear = Integer.valueOf(idCard.substring(6, 10));
        Integer birthMonth = Integer.valueOf(idCard.substring(10, 12));
        Integer birthDay = Integer.valueOf(idCard.substring(12, 14));
        Calendar currentDate = Calendar.getInstance();// 当前日期
        Integer age = currentDate.get(Calendar.YEAR) - birthYear;
        // Calendar.MONTH counts from 0, hence the + 1 before comparing with the month taken from
        // the ID.
        Integer monthDiff = currentDate.get(Calendar.MONTH) + 1 - birthMonth;
        Integer dayDiff = currentDate.get(Calendar.DAY_OF_MONTH) - birthDay;
        // 今年生日未到时减一岁
        if (age > 0) {
            if (monthDiff == 0) {
                if (dayDiff < 0) {
                    age = age - 1;
                }
            } else if (monthDiff < 0) {
                age = age - 1;
            }
        }
        return age;
    }


    @Override
    public int getPermissionsRequestCode() {
        // The fixed request code handed to the permission helper through PermissionInterface.
        return 999;
    }

    @Override
    public String[] getPermissions() {
        // Storage and camera permissions are requested together, and the album opens only once the
        // helper reports success.
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
        };
    }

    @Override
    public void requestPermissionsSuccess() {
        // The album is limited to one photo, which is why the callback reads only the first entry
        // of photos.
        EasyPhotos.createAlbum(this, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.altalia.union.FileProvider")
                .setCount(1)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // The preview shows the chosen photo at once, before any upload or
                        // recognition, so a shown image does not mean that side was read.
                        if (isPositive) {
                            Glide.with(mContext).load(photos.get(0).path).error(R.mipmap.loading).placeholder(R.mipmap.loading).into(positive);
                        } else {
                            Glide.with(mContext).load(photos.get(0).path).error(R.mipmap.loading).placeholder(R.mipmap.loading).into(reverse);
                        }
                        // The upload and its recognition keep the side this photo was picked for.
                        final Boolean side = isPositive;
                        String compressPath = FileUtils.getCompressFilePath(AuthenticationActivity.this) + "/" + photos.get(0).name;
                        // Compression runs on a worker thread. The upload, of the compressed copy
                        // or the original, is posted back to the UI thread.
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Photos above 2048 are compressed into the app's compress folder
                                // under the same name and that copy is uploaded; smaller ones are
                                // uploaded from their original path.
                                if (photos.get(0).size > 2048) {
                                    File file = new File(photos.get(0).path);
                                    ImageUtils.compressBmp(AuthenticationActivity.this, file, compressPath, 2048);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            uploadImage(compressPath, side);
                                        }
                                    });
                                } else {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            uploadImage(photos.get(0).path, side);
                                        }
                                    });
                                }
                            }
                        }).start();

                    }

                    // Cancelling leaves the preview, isPositive and info as they were.
                    @Override
                    public void onCancel() {
                    }
                });

    }

    /**
     * On denial a message is shown and the album is not opened.
     */
    @Override
    public void requestPermissionsFail() {
        showSnackBar("权限被拒绝");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The helper is asked first, and only results it does not handle reach the base activity.
        if (mPermissionHelper.requestPermissionsResult(requestCode, permissions, grantResults)) {
            //权限请求结果，并已经处理了该回调
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
