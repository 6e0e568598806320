/*
 * Holds the home feed's five lists of HomePageItemDetail, each preset to an empty ArrayList. It
 * also holds an advertising switch kept as an untyped Object and an update-state code. It serves
 * as a single-type list item of type 0. toString prints the five lists and the switch but not
 * updateState.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalbenex.beans.HomeBean;

import java.util.ArrayList;
import java.util.List;

public class HomePageResult implements MultiItemEntity {


    /**
     * bannerInfoDtos : [] accessPath
     * functionInfoDtos : []
     * activityInfoDtos : []
     * recAnchorInfoDtos : []
     * recVideoInfoDtos : []
     */

    public List<HomeBean.HomePageItemDetail> bannerInfoDtos = new ArrayList<>();
    public List<HomeBean.HomePageItemDetail> functionInfoDtos = new ArrayList<>();
    public List<HomeBean.HomePageItemDetail> activityInfoDtos = new ArrayList<>();
    public List<HomeBean.HomePageItemDetail> recAnchorInfoDtos = new ArrayList<>();
    public List<HomeBean.HomePageItemDetail> recVideoInfoDtos = new ArrayList<>();
    /**
     * Declared as Object, so the switch may arrive as any JSON form. Callers must test its runtime
     * type before using it.
     */
    public Object advertisingSwitch;

    public int updateState;


    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public String toString() {
        return "HomePageResult{" +
                "bannerInfoDtos=" + bannerInfoDtos +
                ", functionInfoDtos=" + functionInfoDtos +
                ", activityInfoDtos=" + activityInfoDtos +
                ", recAnchorInfoDtos=" + recAnchorInfoDtos +
                ", recVideoInfoDtos=" + recVideoInfoDtos +
                ", advertisingSwitch=" + advertisingSwitch +
                '}';
    }
}
