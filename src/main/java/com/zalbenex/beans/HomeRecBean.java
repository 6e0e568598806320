/*
 * Same shape as HomeBannerBean, a list of advertising entries that starts empty, but it reports
 * item type 7, so an adapter can give these entries their own layout.
 */
package com.zalbenex.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeRecBean implements MultiItemEntity{
    private List<HomeBean.AdvertisingInfoDtosBean> advertisingInfoDtos = new ArrayList<>();

    public List<HomeBean.AdvertisingInfoDtosBean> getAdvertisingInfoDtos() {
        return advertisingInfoDtos;
    }

    public void setAdvertisingInfoDtos(List<HomeBean.AdvertisingInfoDtosBean> advertisingInfoDtos) {
        this.advertisingInfoDtos = advertisingInfoDtos;
    }

    @Override
    public int getItemType() {
        return 7;
    }
}
