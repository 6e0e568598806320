/*
 * Plain holder of one anchor's id, nickname, signature and head portrait, usable as a list row
 * through MultiItemEntity.
 */
package com.zalbenex.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One anchor of the anchor list (AnchorListActivity, AnchorAdapter: item type 1).
 */
public class AnchorV2Bean implements MultiItemEntity {
    /**
     * userId is a primitive int, so it reads 0 when never set; the string fields read null.
     */
    private int userId;
    private String nickName;
    private String selfSignature;
    private String headPortrait;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    @Override
    public int getItemType() {
        // The same value for every instance, whatever its data.
        return 1;
    }
}
