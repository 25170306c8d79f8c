/*
 * Lists party-building and current-affairs news from the server in a pull-to-refresh RecyclerView.
 * The list loads once when the views are bound and again on every pull. Each load replaces the
 * whole list, since load-more is turned off. Rows are drawn by NewListAdapter, which shares the
 * same list instance with this activity.
 */
package com.altalia.union.activity;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.altalia.union.R;
import com.altalia.union.adapter.NewListAdapter;
import com.altalia.union.entity.BaseResponse;
import com.altalia.union.entity.NewBean;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.public_store.retrofit.RetrofitUtils;
import com.altalia.union.public_store.retrofit.UnionServices;
import com.altalia.union.public_store.rx.DefaultSubscriber;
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
 * 党建、时政信息列表
 */
public class PolicyListActivity extends BaseActivity {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private UnionServices services;
    private NewListAdapter adapter;
    /**
     * Handed to the adapter by reference, so it is changed in place and never reassigned; a new
     * list object would leave the adapter showing the old one.
     */
    private List<NewBean> list = new ArrayList<>();

    @Override
    public int getContentViewLayoutID() {
        return R.layout.activity_policy_list;
    }

    @Override
    public void bindViewAndEvent(Bundle savedInstanceState) {
        initTitle("党建时政");
        services = RetrofitUtils.createApi(UnionServices.class, ConstDefine.HttpAdress);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NewListAdapter(this, list);
        recyclerView.setAdapter(adapter);
        // With load-more off, only the pull gesture and the initial call start a query.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                querypoliticallistforapp();
            }
        });
        // The first load runs directly, without a pull gesture.
        querypoliticallistforapp();
    }

    /**
     * 查询党建、时政信息
     */
    private void querypoliticallistforapp() {
        services.querypoliticallistforapp()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<BaseResponse<List<NewBean>>>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultSubscriber<BaseResponse<List<NewBean>>>(this) {
                    @Override
                    public void success(BaseResponse<List<NewBean>> response) {
                        // Clearing before adding makes the reply replace the old rows; null data
                        // leaves the list empty instead of keeping stale items.
                        list.clear();
                        if (response.getData() != null) {
                            list.addAll(response.getData());
                        }
                        adapter.notifyDataSetChanged();
                        refreshComplete(refreshLayout, false);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base subscriber's error handling still runs before the refresh
                        // layout is told the load failed.
                        super.onError(t);
                        refreshError(refreshLayout);
                    }
                });
    }
}
