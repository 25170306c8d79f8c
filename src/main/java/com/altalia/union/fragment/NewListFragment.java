/*
 * Shows a paged news list in a RecyclerView inside a pull-to-refresh layout. Refresh and the
 * initial load ask for page 1, which replaces the list. Load-more asks for the page after the last
 * one that loaded and appends it. Each page is fetched through the overridable request method on
 * an IO thread, and the result is handled on the main thread.
 */
package com.altalia.union.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.altalia.union.R;
import com.altalia.union.adapter.NewListAdapter;
import com.altalia.union.entity.BaseResponse;
import com.altalia.union.entity.NewBean;
import com.altalia.union.entity.request.NewListRequest;
import com.altalia.union.public_store.ConstDefine;
import com.altalia.union.public_store.retrofit.RetrofitUtils;
import com.altalia.union.public_store.retrofit.UnionServices;
import com.altalia.union.public_store.rx.DefaultSubscriber;
import com.altalia.union.system.BaseFragment;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态新闻；ActivityListFragment 换用活动风采的接口
 */
public class NewListFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private UnionServices services;
    private NewListAdapter adapter;
    /**
     * The adapter holds this same list object, so it is changed in place and then notified, never
     * replaced.
     */
    private List<NewBean> list = new ArrayList<>();
    /**
     * 已加载的页码，从 1 开始
     */
    private int page = 1;
    /**
     * A page of exactly this size signals that another page may exist.
     */
    private int pagesize = 10;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_list, container, false);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // The service is created before the first query, which uses it immediately.
        services = RetrofitUtils.createApi(UnionServices.class, ConstDefine.HttpAdress);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new NewListAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout layout) {
                query(1);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout layout) {
                // page holds the last page that loaded successfully, so after pages 1 and 2 have
                // loaded this asks for page 3.
                query(page + 1);
            }
        });
        query(1);
    }

    /**
     * 查询一页的接口
     */
    protected Observable<BaseResponse<List<NewBean>>> request(UnionServices services, NewListRequest request) {
        // Subclasses override this to fetch the same item type from another endpoint. The paging
        // logic stays unchanged.
        return services.querynewlist(request);
    }

    /**
     * 查询一页；第 1 页替换列表，其余页追加
     */
    private void query(final int requestPage) {
        NewListRequest request = new NewListRequest();
        request.setPage(requestPage);
        request.setPagesize(pagesize);
        // The callbacks are disposed at ON_DESTROY, so a late response never touches views after
        // the fragment is destroyed.
        request(services, request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.<BaseResponse<List<NewBean>>>autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new DefaultSubscriber<BaseResponse<List<NewBean>>>(getActivity()) {
                    @Override
                    public void success(BaseResponse<List<NewBean>> response) {
                        if (requestPage == 1) {
                            // Page 1 clears the old items first, so a pull-to-refresh shows only
                            // fresh data.
                            list.clear();
                        }
                        // A null payload counts as an empty page, which also ends further loading
                        // because 0 is not equal to pagesize.
                        List<NewBean> data = response.getData() != null ? response.getData() : new ArrayList<NewBean>();
                        list.addAll(data);
                        // page moves only on success, so a failed load-more retries the same page
                        // next time.
                        page = requestPage;
                        adapter.notifyDataSetChanged();
                        // The second argument is true only for a full page. For example, 10 items
                        // give true and 7 give false.
                        refreshComplete(refreshLayout, data.size() == pagesize);
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base handler runs first, then the refresh layout is told that the
                        // request failed.
                        super.onError(t);
                        refreshError(refreshLayout);
                    }
                });
    }
}
