/*
 * Wraps authentication entries as one item of type 2, matching HomePageAuthenDtosBean's own type.
 * The list starts empty, and HomeFounctionUserBean creates one of these by default.
 */
package com.zalbenex.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

public class HomeUserBean implements MultiItemEntity {

    private List<HomeBean.HomePageAuthenDtosBean> homePageAuthenDtos = new ArrayList<>();

    public List<HomeBean.HomePageAuthenDtosBean> getHomePageAuthenDtos() {
        return homePageAuthenDtos;
    }

    public void setHomePageAuthenDtos(List<HomeBean.HomePageAuthenDtosBean> homePageAuthenDtos) {
        this.homePageAuthenDtos = homePageAuthenDtos;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
