/*
 * Shows the logged-in user's welfare items and lets the user claim one. The list is fetched by the
 * user's wid when the views are bound and on each pull to refresh, and every fetch replaces the
 * rows. A row's button first checks membership: a non-member gets a dialog leading to real-name
 * authentication, while a member claims an unclaimed item. A successful claim reloads the list, so
 * the row shows its new state. The inner adapter reads the activity's own list directly.
 */
package com.altalia.union.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.altalia.union.R;
import com.altalia.union.dialog.DialogNoMemberDialog;
import com.altalia.union.entity.BaseResponse;
import com.altalia.union.entity.WelfareResponse;
import com.altalia.union.entity.request.GetWelfareRequest;
import com.altalia.union.entity.request.WelfareListRequest;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.public_store.retrofit.RetrofitUtils;
import com.altalia.union.public_store.retrofit.UnionServices;
import com.altalia.union.public_store.rx.DefaultSubscriber;
import com.altalia.union.public_store.rx.ProgressSubscriber;
import com.altalia.union.system.BaseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的福利
 */
public class WelfareListActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private UnionServices services;
    private WelfareAdapter adapter;
    /**
     * Read directly by WelfareAdapter, so it is only changed in place and followed by
     * notifyDataSetChanged.
     */
    private List<WelfareResponse> list = new ArrayList<>();

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_welfare_list;
    }

    @Override
    public void bindViewAndEvent(Bundle savedInstanceState) {
        initTitle("我的福利");
        services = RetrofitUtils.createApi(UnionServices.class, ConstDefine.HttpAdress);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WelfareAdapter();
        recyclerView.setAdapter(adapter);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                getalllistbywid();
            }
        });
        // The first load runs directly, without a pull gesture.
        getalllistbywid();
    }

    /**
     * 获取福利列表
     */
    private void getalllistbywid() {
        WelfareListRequest request = new WelfareListRequest();
        // The request is keyed by the wid of ConstDefine.userInfo, which must be set, as
        // LoginActivity does on success, before this runs.
        request.setWid(ConstDefine.userInfo.getWid());
        services.getalllistbywid(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<BaseResponse<List<WelfareResponse>>>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultSubscriber<BaseResponse<List<WelfareResponse>>>(this) {
                    @Override
                    public void success(BaseResponse<List<WelfareResponse>> response) {
                        // Each reply replaces all rows; null data leaves an empty list.
                        list.clear();
                        if (response.getData() != null) {
                            list.addAll(response.getData());
                        }
                        adapter.notifyDataSetChanged();
                        refreshComplete(refreshLayout, false);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // DefaultSubscriber's own error handling runs first, then the refresh
                        // layout is told the load failed.
                        super.onError(t);
                        refreshError(refreshLayout);
                    }
                });
    }

    /**
     * 领取福利，成功后刷新列表
     */
    private void getwelfarebywid(String welfareid) {
        GetWelfareRequest request = new GetWelfareRequest();
        request.setWid(ConstDefine.userInfo.getWid());
        request.setWelfareid(welfareid);
        // Only success is handled here, so a failed claim leaves the list as it was.
        services.getwelfarebywid(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<BaseResponse>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new ProgressSubscriber<BaseResponse>(this) {
                    @Override
                    public void success(BaseResponse response) {
                        showSnackBar("领取成功");
                        // Reloading from the server, rather than editing the row, makes the row's
                        // label follow the server's new isreceive value.
                        getalllistbywid();
                    }
                });
    }

    /**
     * 非会员提示入会，确定后进入实名认证
     */
    private void showNoMemberDialog() {
        DialogNoMemberDialog dialog = new DialogNoMemberDialog(this);
        // Only the sure callback opens authentication, and this activity is not finished, so it
        // stays underneath.
        dialog.setOnSureListener(new DialogNoMemberDialog.OnSureListener() {
            @Override
            public void onSureListener() {
                Intent intent = new Intent();
                intent.setClass(WelfareListActivity.this, AuthenticationActivity.class);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    /**
     * Non-static so it can read the activity's list and call showNoMemberDialog and
     * getwelfarebywid.
     */
    class WelfareAdapter extends RecyclerView.Adapter<WelfareHolder> {

        @NonNull
        @Override
        public WelfareHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(WelfareListActivity.this).inflate(R.layout.item_welfare, parent, false);
            return new WelfareHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull WelfareHolder holder, int position) {
            // The item is captured per bind. Holders are recycled, so the click listener is
            // replaced each time and always acts on the row currently shown.
            final WelfareResponse item = list.get(position);
            holder.name.setText(item.getWelfarename());
            holder.content.setText(item.getWelfarecontent());
            // isreceive 为 "1" 表示已领取
            holder.receive.setText("1".equals(item.getIsreceive()) ? "已领取" : "领取");
            holder.receive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Membership is checked before the claim state, so a non-member sees the
                    // dialog even on a claimed row. Cases: isactive "0" opens the dialog; isactive
                    // "1" with isreceive "1" does nothing; isactive "1" with isreceive "0" or null
                    // sends the claim. Comparing with "1".equals keeps null values from throwing.
                    if (!"1".equals(ConstDefine.userInfo.getIsactive())) {
                        showNoMemberDialog();
                        return;
                    }
                    if (!"1".equals(item.getIsreceive())) {
                        getwelfarebywid(item.getId());
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    /**
     * Static because it only holds the three row views, looked up once per created item.
     */
    static class WelfareHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView content;
        Button receive;

        WelfareHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.welfare_name);
            content = itemView.findViewById(R.id.welfare_content);
            receive = itemView.findViewById(R.id.receive);
        }
    }
}
