/*
 * Holds one page of SingleVideoBean records and its paging figures as plain fields behind getters
 * and setters.
 */
package com.zalbenex.beans;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a list answer: the records and the paging figures (total, size, current, pages).
 */
public class CareChooseVideoListBean {
    /**
     * Starts empty, so getRecords stays non-null until setRecords is handed null.
     */
    private List<SingleVideoBean> records = new ArrayList<>();
    /**
     * Each figure is a primitive int, so one the answer leaves out reads as 0, and a total of 0
     * cannot be told apart from a missing total.
     */
    private int total;
    private int size;
    private int current;
    private int pages;

    public List<SingleVideoBean> getRecords() {
        return records;
    }

    public void setRecords(List<SingleVideoBean> records) {
        this.records = records;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }
}
