/*
 * Wraps advertising entries as a single banner item of type 0 in a multi-type list. The list
 * starts empty and the setter replaces it wholesale. HomePageItemDetail also reports type 0.
 */
package com.zalbenex.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public  class HomeBannerBean implements MultiItemEntity{
    private List<HomeBean.AdvertisingInfoDtosBean> advertisingInfoDtos = new ArrayList<>();

    public List<HomeBean.AdvertisingInfoDtosBean> getAdvertisingInfoDtos() {
        return advertisingInfoDtos;
    }

    public void setAdvertisingInfoDtos(List<HomeBean.AdvertisingInfoDtosBean> advertisingInfoDtos) {
        this.advertisingInfoDtos = advertisingInfoDtos;
    }

    @Override
    public int getItemType() {
        return 0;
    }
}
