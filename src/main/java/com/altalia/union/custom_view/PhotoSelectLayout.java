/*
 * A form widget for one titled photo slot: tapping the image starts a permission request, and only
 * requestPermissionsSuccess opens a single-photo EasyPhotos album. The picked photo is shown at
 * once with Glide, compressed on a worker thread when large, and then uploaded from the UI thread
 * as a multipart "file" part. The server's string reply is stored through setImageUrl.
 * setRemarkUrl loads a separate, caller-supplied image into the remark view. The hosting context
 * must be a BaseActivity, because the permission helper, the album, the UI-thread hop and the
 * upload lifecycle all cast it.
 */
package com.altalia.union.custom_view;

import android.Manifest;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.altalia.union.R;
import com.altalia.union.entity.BaseResponse;
import com.altalia.union.permission.PermissionHelper;
import com.altalia.union.permission.PermissionInterface;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.public_store.FileUtils;
import com.altalia.union.public_store.GlideEngine;
import com.altalia.union.public_store.ImageUtils;
import com.altalia.union.public_store.retrofit.RetrofitUtils;
import com.altalia.union.public_store.retrofit.UnionServices;
import com.altalia.union.public_store.rx.DefaultSubscriber;
import com.altalia.union.system.BaseActivity;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PhotoSelectLayout extends LinearLayout implements PermissionInterface {
    /**
     * Kept for Glide loads and for the BaseActivity casts made later inside callbacks.
     */
    private Context context;
    private ImageView image, remark;
    private TextView title;
    private PermissionHelper mPermissionHelper;
    /**
     * imageUrl is filled by the upload reply; remarkUrl only ever holds what a caller passes in,
     * because nothing in this class uploads it.
     */
    private String imageUrl, remarkUrl;

    /**
     * Both shorter constructors chain to the three-argument one, so inflation and wiring happen in
     * a single place.
     */
    public PhotoSelectLayout(Context context) {
        this(context, null);
    }

    public PhotoSelectLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoSelectLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        // The photoTitle attribute becomes the title text.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.PhotoSelectLayout);
        // The layout must be inflated before the findViewById calls below, or they would return
        // null.
        LayoutInflater.from(context).inflate(R.layout.photo_select, this);
        image = findViewById(R.id.image);
        // A context that is not a BaseActivity, such as a wrapping ContextThemeWrapper, makes this
        // cast throw ClassCastException.
        mPermissionHelper = new PermissionHelper((BaseActivity) context, this);
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap starts a new request, so a denied request can be retried by tapping
                // again.
                mPermissionHelper.requestPermissions();
            }
        });
        remark = findViewById(R.id.image_remark);
        title = findViewById(R.id.title);
        // The TypedArray is read here and recycled only afterwards; reading it after recycle is
        // not allowed.
        title.setText(array.getText(R.styleable.PhotoSelectLayout_photoTitle));
        array.recycle();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getRemarkUrl() {
        return remarkUrl;
    }

    public void setRemarkUrl(String remarkUrl) {
        this.remarkUrl = remarkUrl;
        // The remark image reloads on every set, and the camera icon covers both the loading state
        // and a failed load.
        Glide.with(context).load(remarkUrl).placeholder(R.mipmap.icon_camera).error(R.mipmap.icon_camera).centerCrop().into(remark);
    }

    @Override
    public String[] getPermissions() {
        return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA};
    }

    @Override
    public int getPermissionsRequestCode() {
        return 999;
    }

    @Override
    public void requestPermissionsSuccess() {
        // setCount(1) limits selection to one photo, which is why onResult reads only
        // photos.get(0). The authority string must match the FileProvider declared for the app, or
        // camera capture cannot hand out a file URI.
        EasyPhotos.createAlbum((BaseActivity) context, true, false, GlideEngine.getInstance())
                .setFileProviderAuthority("com.altalia.union.FileProvider")
                .setCount(1)
                .setPuzzleMenu(false)
                .setCleanMenu(false)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // The local preview appears before any upload. If the upload later fails,
                        // the preview still shows the photo.
                        Glide.with(context).load(photos.get(0).path).error(R.mipmap.loading).placeholder(R.mipmap.loading).into(image);
                        // The output path reuses the original file name, so picking a same-named
                        // photo again writes to the same compressed path.
                        String compressPath = FileUtils.getCompressFilePath(context) + "/" + photos.get(0).name;
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // Photos over 2 * 1024 = 2048 (in Photo.size units) are compressed
                                // off the main thread and then uploaded from the UI thread.
                                // Smaller ones upload the original file, also from the UI thread.
                                if (photos.get(0).size > 2 * 1024) {
                                    File file = new File(photos.get(0).path);
                                    // Example: a size of 3000 exceeds 2048, so the file is
                                    // compressed toward the same 2 * 1024 target and written to
                                    // compressPath. A size of exactly 2048 fails the strict > test
                                    // and is uploaded unchanged.
                                    ImageUtils.compressBmp(context, file, compressPath, 2 * 1024);
                                    ((BaseActivity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // The compressed copy is uploaded, not the original.
                                            // This relies on compressBmp having written the file
                                            // to compressPath before returning.
                                            uploadImage(compressPath);
                                        }
                                    });
                                } else {
                                    ((BaseActivity) context).runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            uploadImage(photos.get(0).path);
                                        }
                                    });
                                }
                            }
                        }).start();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
    }

    @Override
    public void requestPermissionsFail() {

    }

    private void uploadImage(String path) {
        // A service is created for each upload against ConstDefine.HttpAdress.
        UnionServices services = RetrofitUtils.createApi(UnionServices.class, ConstDefine.HttpAdress);
        File file = new File(path);
        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The server receives one form field named "file", whose filename is the last segment of
        // the uploaded path.
        MultipartBody.Part filePart = MultipartBody.Part
                .createFormData("file",
                        file.getName(),
                        fileBody
                );
        // The request runs on the io scheduler and delivers on the main thread. It is disposed at
        // ON_DESTROY, so a late reply does not call setImageUrl after the activity is gone.
        services.uploadImage(filePart).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose
                        .autoDisposable(
                                AndroidLifecycleScopeProvider.from((BaseActivity) context, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultSubscriber<BaseResponse<String>>(context) {
                    @Override
                    public void success(BaseResponse<String> response) {
                        // The returned data goes through setImageUrl, so a subclass can record it
                        // too; the displayed image is not reloaded from it.
                        setImageUrl(response.getData());
                    }
                });

    }
}
