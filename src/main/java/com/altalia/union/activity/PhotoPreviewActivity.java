/*
 * Displays one image, whose address comes from the "url" intent extra, in a zoomable PhotoView
 * scaled to fit. A loading image shows both while the image loads and if it fails. Tapping the
 * close view finishes the screen.
 */
package com.altalia.union.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.chrisbanes.photoview.PhotoView;
import com.altalia.union.R;
import com.altalia.union.system.BaseActivity;

public class PhotoPreviewActivity extends BaseActivity {
    @BindView(R.id.photoview)
    PhotoView photoview;
    @BindView(R.id.remark)
    TextView remark;

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_photo_preview;
    }

    @Override
    public void bindViewAndEvent(Bundle savedInstanceState) {
        String url=getIntent().getStringExtra("url");

        Glide.with(this)
                .load(url)
                .fitCenter()
                .error(R.mipmap.loading)
                .placeholder(R.mipmap.loading)
                .into(photoview);
    }

    @OnClick(R.id.close)
    public void onClick() {
        finish();
    }
}
