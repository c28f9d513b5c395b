package com.sollaro.kt56yunchang.model.bean;

import java.util.List;

/**
 * 查询结果: one page of T. The server fills both list and rows with the same page, because
 * callers read one or the other; total counts every match, not just this page.
 */
public class SimpleQueryResult<T> extends ReturnBase {
    private List<T> list;
    private List<T> rows;
    private long total;

    public List<T> getList() {
        return list;
    }

    public List<T> getRows() {
        return rows;
    }

    public long getTotal() {
        return total;
    }
}
