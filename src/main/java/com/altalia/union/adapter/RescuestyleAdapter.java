/*
 * Shows one photo upload row per document type, built in code, with a red asterisk on mandatory
 * titles. Each holder remembers the Rescuestyle it currently shows, and the setImageUrl override
 * reaches it through the view tag. Tapping a row's sample image opens PhotoPreviewActivity with
 * the item's demo url.
 */
package com.altalia.union.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.altalia.union.R;
import com.altalia.union.activity.PhotoPreviewActivity;
import com.altalia.union.custom_view.PhotoSelectLayout;
import com.altalia.union.entity.Rescuestyle;

import java.util.List;

/**
 * 审批资料类型列表：每种资料一个图片上传框。The context must be a BaseActivity, as
 * PhotoSelectLayout requires.
 */
public class RescuestyleAdapter extends RecyclerView.Adapter<RescuestyleAdapter.ViewHolder> {
    private Context context;
    private List<Rescuestyle> list;

    public RescuestyleAdapter(Context context, List<Rescuestyle> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The override depends on the view's tag holding its ViewHolder, which is set just below,
        // right after construction.
        PhotoSelectLayout photoSelectLayout = new PhotoSelectLayout(context) {
            @Override
            public void setImageUrl(String imageUrl) {
                super.setImageUrl(imageUrl);
                // 上传得到的地址同时记到当前绑定的资料上，提交时从那里读取
                ((ViewHolder) getTag()).rescuestyle.setImageUrl(imageUrl);
            }
        };
        // The view is not inflated into the parent, so it is given RecyclerView params here: full
        // list width, and a height that fits its content.
        photoSelectLayout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final ViewHolder holder = new ViewHolder(photoSelectLayout);
        photoSelectLayout.setTag(holder);
        // 点击样例图查看大图
        photoSelectLayout.findViewById(R.id.image_remark).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, PhotoPreviewActivity.class);
                // Read at click time through the final holder, so after recycling it shows the
                // sample of the item bound now, not the one bound when the listener was made.
                intent.putExtra("url", holder.rescuestyle.getDemourl());
                context.startActivity(intent);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Rescuestyle rescuestyle = list.get(position);
        // Replacing this on every bind moves later uploads from this row onto the newly shown
        // item.
        holder.rescuestyle = rescuestyle;
        // A null dockind becomes an empty title instead of throwing.
        SpannableStringBuilder title = new SpannableStringBuilder(rescuestyle.getDockind() == null ? "" : rescuestyle.getDockind());
        // 必传的资料标红色 *
        if ("1".equals(rescuestyle.getIsmust())) {
            // start is the length before the asterisk: for a three-character title the span covers
            // index 3 to 4, only the "*". EXCLUSIVE_EXCLUSIVE keeps text added at either edge
            // uncolored.
            int start = title.length();
            title.append("*");
            title.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.red)),
                    start, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        holder.title.setText(title);
        holder.photoSelectLayout.setRemarkUrl(rescuestyle.getDemourl());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        PhotoSelectLayout photoSelectLayout;
        TextView title;
        /**
         * 当前绑定的资料
         */
        Rescuestyle rescuestyle;

        ViewHolder(PhotoSelectLayout photoSelectLayout) {
            super(photoSelectLayout);
            this.photoSelectLayout = photoSelectLayout;
            title = photoSelectLayout.findViewById(R.id.title);
        }
    }
}
