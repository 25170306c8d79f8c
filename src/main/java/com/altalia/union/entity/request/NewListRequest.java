/*
 * Paging body. NewListFragment sets page from 1 and keeps pagesize at 10.
 */
package com.altalia.union.entity.request;

import java.io.Serializable;

/**
 * 分页列表请求，page 从1开始
 */
public class NewListRequest implements Serializable {
    private int page;
    private int pagesize;

    public void setPage(int page) {
        this.page = page;
    }

    public void setPagesize(int pagesize) {
        this.pagesize = pagesize;
    }
}
