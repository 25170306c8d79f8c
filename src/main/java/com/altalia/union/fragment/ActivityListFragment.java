/*
 * Reuses all of NewListFragment's paging and display, and swaps only the endpoint that fetches
 * each page to the activity report list.
 */
package com.altalia.union.fragment;

import com.altalia.union.entity.BaseResponse;
import com.altalia.union.entity.NewBean;
import com.altalia.union.entity.request.NewListRequest;
import com.altalia.union.public_store.retrofit.UnionServices;

import io.reactivex.Observable;

import java.util.List;

/**
 * 活动风采
 */
public class ActivityListFragment extends NewListFragment {

    @Override
    protected Observable<BaseResponse<List<NewBean>>> request(UnionServices services, NewListRequest request) {
        return services.queryactivityreportforapp(request);
    }
}
