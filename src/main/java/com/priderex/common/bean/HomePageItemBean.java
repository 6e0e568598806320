/*
 * Represents one typed section of the home page list. The constructor fixes the item type and
 * fills every content slot with an empty list or a new wrapper, so getters return null only if a
 * setter stores null. getItemType returns the stored type, which a multi-type adapter uses to pick
 * the section's layout, and setItemType can change it later. Which of the four slots a section
 * uses is decided by callers.
 */
package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.zalbenex.beans.HomeAnchorBeanWrapper;
import com.zalbenex.beans.HomeBean;
import com.zalbenex.beans.SeriesBeanNewWrapper;
import com.zalbenex.beans.SingleVideoBean;

import java.util.ArrayList;
import java.util.List;

public class HomePageItemBean implements MultiItemEntity {

    private int itemType = 0;

    //单个作品
    private List<SingleVideoBean> SingleVideoBean;

    //横向and竖向 item
    private List<HomeBean.HomePageItemDetail> itemDetailBean;

    //系列课
    private SeriesBeanNewWrapper mSeriesBeanNewWrappers;

    private HomeAnchorBeanWrapper mHomeAnchorBeanWrapper;


    /**
     * Both wrappers are created for every item, even for section types that never read them.
     */
    public HomePageItemBean(int mItemType) {
        itemType = mItemType;
        itemDetailBean = new ArrayList<>();
        SingleVideoBean = new ArrayList<>();
        mSeriesBeanNewWrappers = new SeriesBeanNewWrapper();
        mHomeAnchorBeanWrapper = new HomeAnchorBeanWrapper();
    }


    public List<SingleVideoBean> getSingleVideoBean() {
        return SingleVideoBean;
    }

    /**
     * An ArrayList argument selects this overload over the List one below because it is more
     * specific. Both overloads store the reference without copying it.
     */
    public void setSingleVideoBean(ArrayList<SingleVideoBean> mSingleVideoBean) {
        SingleVideoBean = mSingleVideoBean;
    }

    public List<HomeBean.HomePageItemDetail> getItemDetailBean() {
        return itemDetailBean;
    }

    public void setItemDetailBean(List<HomeBean.HomePageItemDetail> mItemDetailBean) {
        itemDetailBean = mItemDetailBean;
    }

    /**
     * A List argument that is not statically typed as ArrayList comes here. The stored reference
     * is shared with the caller.
     */
    public void setSingleVideoBean(List<SingleVideoBean> mSingleVideoBean) {
        SingleVideoBean = mSingleVideoBean;
    }

    public SeriesBeanNewWrapper getSeriesBeanNewWrappers() {
        return mSeriesBeanNewWrappers;
    }

    public void setSeriesBeanNewWrappers(SeriesBeanNewWrapper mSeriesBeanNewWrappers) {
        this.mSeriesBeanNewWrappers = mSeriesBeanNewWrappers;
    }

    public HomeAnchorBeanWrapper getHomeAnchorBeanWrapper() {
        return mHomeAnchorBeanWrapper;
    }

    public void setHomeAnchorBeanWrapper(HomeAnchorBeanWrapper mHomeAnchorBeanWrapper) {
        this.mHomeAnchorBeanWrapper = mHomeAnchorBeanWrapper;
    }

    public void setItemType(int mItemType) {
        itemType = mItemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
