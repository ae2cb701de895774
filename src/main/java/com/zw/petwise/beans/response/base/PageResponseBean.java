package com.zw.petwise.beans.response.base;

/**
 * 分页数据: one page of rows and the total count
 */
public class PageResponseBean<T> {

    private T rows;

    private int total;

    public T getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }
}
