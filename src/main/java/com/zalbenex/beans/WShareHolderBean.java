/*
 * Wraps a list of CloudWorldListBean.SmallShareBean as a single MultiItemEntity reporting item
 * type 1; the list starts empty and setWsharelist replaces the reference itself.
 */
package com.zalbenex.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class WShareHolderBean implements MultiItemEntity {
    private List<CloudWorldListBean.SmallShareBean> wsharelist = new ArrayList<>();
    public List<CloudWorldListBean.SmallShareBean> getWsharelist(){
        return wsharelist;
    }
    public void setWsharelist(List<CloudWorldListBean.SmallShareBean> list){
        wsharelist = list;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
