/*
 * Bundles a user section and a schools section into one item of type 1. mHomeUserBean starts as an
 * empty HomeUserBean, but mHomeSchoolsBean stays null until its setter runs, so readers must check
 * it.
 */
package com.zalbenex.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HomeFounctionUserBean implements MultiItemEntity {

    private HomeUserBean mHomeUserBean = new HomeUserBean();

    public HomeUserBean getmHomeUserBean() {
        return mHomeUserBean;
    }

    public void setmHomeUserBean(HomeUserBean mHomeUserBean) {
        this.mHomeUserBean = mHomeUserBean;
    }

    public HomeSchoolsBean getmHomeSchoolsBean() {
        return mHomeSchoolsBean;
    }

    public void setmHomeSchoolsBean(HomeSchoolsBean mHomeSchoolsBean) {
        this.mHomeSchoolsBean = mHomeSchoolsBean;
    }

    private HomeSchoolsBean mHomeSchoolsBean;

    @Override
    public int getItemType() {
        return 1;
    }
}
