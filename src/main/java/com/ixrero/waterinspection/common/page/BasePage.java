/*
 * Paging holder: page (1-based, default 1) and limit (default 10) come in, and data carries the
 * rows back.
 */
package com.ixrero.waterinspection.common.page;

import java.util.List;

/**
 * 分页信息
 */
public class BasePage<T> {
    /**
     * 当前页，从1开始
     */
    private Integer page = 1;
    /**
     * 每页条数
     */
    private Integer limit = 10;
    private List<T> data;

    public Integer getPage() {
        return page;
    }

    public void setPage(Integer page) {
        this.page = page;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    /**
     * SQL 分页起始行
     */
    public Integer getOffset() {
        // For example, page 3 with limit 10 gives (3-1)*10 = 20, and page 1 gives 0. A null page
        // or limit throws NullPointerException on unboxing.
        return (page - 1) * limit;
    }
}
