/*
 * Keeps the caller's list by reference rather than copying it, so the owner changes that list and
 * calls notifyDataSetChanged, as PolicyListActivity does. A tap on a row opens WebviewActivity
 * with the row's url and title in the extras "url" and "title".
 */
package com.altalia.union.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.altalia.union.R;
import com.altalia.union.entity.NewBean;
import com.altalia.union.system.WebviewActivity;

import java.util.List;

/**
 * 新闻列表：标题与日期，点击打开该条的 wxurl
 */
public class NewListAdapter extends RecyclerView.Adapter<NewListAdapter.ViewHolder> {

    private Context context;
    private List<NewBean> list;

    public NewListAdapter(Context context, List<NewBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params without adding it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_news, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final NewBean newBean = list.get(position);
        holder.wxtitle.setText(newBean.getWxtitle());
        holder.createDate.setText(newBean.getCreate_date());
        // A new listener on each bind captures this position's bean, so a recycled row opens the
        // item it currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, WebviewActivity.class);
                intent.putExtra("url", newBean.getWxurl());
                intent.putExtra("title", newBean.getWxtitle());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reports the shared list's current size, so it matches the rows only once the owner has
        // notified the change.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView wxtitle;
        TextView createDate;

        ViewHolder(View itemView) {
            super(itemView);
            wxtitle = itemView.findViewById(R.id.wxtitle);
            createDate = itemView.findViewById(R.id.create_date);
        }
    }
}
