/*
 * An anchor that Room stores as a row of tb_homeanchor, keyed by userId, and that a multi-type
 * list adapter shows as item type 0.
 */
package com.zalbenex.beans;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * An anchor shown on the home page, cached in tb_homeanchor (AnchorsCacheDao).
 */
@Entity(tableName = "tb_homeanchor")
public class HomeAnchorBean implements MultiItemEntity {
    /**
     * There is no autoGenerate, so the caller supplies userId, and two anchors with the same
     * userId cannot be stored as separate rows.
     */
    @PrimaryKey
    private int userId;
    private String nickName;
    private String headPortrait;
    /**
     * status is a bare int column whose values this class leaves undefined.
     */
    private int status;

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

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    // one row type in the anchor grids (AnchorV2Adapter, AnchorListSortAdapter)
    @Override
    public int getItemType() {
        return 0;
    }
}
