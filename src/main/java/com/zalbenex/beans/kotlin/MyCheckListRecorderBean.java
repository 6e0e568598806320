/*
 * Carries one proofreading record as plain mutable fields behind getters and setters, with no
 * checks, so each value is whatever was last set: null for unset strings and the list, 0 for unset
 * ints. The record and each corrector return item type 0 under the BaseRecyclerViewAdapterHelper
 * MultiItemEntity contract, so an adapter that switches on item type treats them all alike. Both
 * classes implement Serializable. The nested corrector class must keep doing so, because the
 * record's list holds it and Java serialization fails on any element that is not serializable.
 */
package com.zalbenex.beans.kotlin;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * One book of the user's proofreading list (BCCheckListFragment, BCMyCheckListAdapter: item type 0), passed on
 * whole to BCMyCheckDetailsActivity; its correctors are listed in pressCorrectorInfoDTOList.
 */
public class MyCheckListRecorderBean implements MultiItemEntity, Serializable {
    /**
     * id and bookId are two separate strings. Nothing in this class links one to the other or
     * requires either to be set.
     */
    private String id;
    private String bookId;
    private String name;
    private String isbn;
    private String coverUrl;
    private String categoryName;
    private String referrerNickName;
    private int predictAic;
    /**
     * Int codes such as taskStatus, taskCount and groundingStatus are 0 when never set, so a
     * stored 0 cannot be told apart from a missing value.
     */
    private int taskStatus;
    private int taskCount;
    private int acceptedTask;
    private int groundingStatus;
    /**
     * The two times and proofreadNumber are kept as text exactly as given. Nothing here parses,
     * formats or checks them.
     */
    private String proofreadTime;
    private String completeTime;
    private String proofreadNumber;
    /**
     * Null, not an empty list, until setPressCorrectorInfoDTOList is called, so readers must test
     * for null before iterating.
     */
    private List<PressCorrectorInfoDTOListBean> pressCorrectorInfoDTOList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIsbn() {
        return isbn;
    }

    public void setIsbn(String isbn) {
        this.isbn = isbn;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getReferrerNickName() {
        return referrerNickName;
    }

    public void setReferrerNickName(String referrerNickName) {
        this.referrerNickName = referrerNickName;
    }

    public int getPredictAic() {
        return predictAic;
    }

    public void setPredictAic(int predictAic) {
        this.predictAic = predictAic;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public void setTaskStatus(int taskStatus) {
        this.taskStatus = taskStatus;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public int getAcceptedTask() {
        return acceptedTask;
    }

    public void setAcceptedTask(int acceptedTask) {
        this.acceptedTask = acceptedTask;
    }

    public int getGroundingStatus() {
        return groundingStatus;
    }

    public void setGroundingStatus(int groundingStatus) {
        this.groundingStatus = groundingStatus;
    }

    public String getProofreadTime() {
        return proofreadTime;
    }

    public void setProofreadTime(String proofreadTime) {
        this.proofreadTime = proofreadTime;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public String getProofreadNumber() {
        return proofreadNumber;
    }

    public void setProofreadNumber(String proofreadNumber) {
        this.proofreadNumber = proofreadNumber;
    }

    public List<PressCorrectorInfoDTOListBean> getPressCorrectorInfoDTOList() {
        // Returns the stored list itself, not a copy, so adding or removing through it changes
        // this record.
        return pressCorrectorInfoDTOList;
    }

    public void setPressCorrectorInfoDTOList(List<PressCorrectorInfoDTOListBean> pressCorrectorInfoDTOList) {
        this.pressCorrectorInfoDTOList = pressCorrectorInfoDTOList;
    }

    @Override
    public int getItemType() {
        // The constant 0 for every record, whatever its taskStatus or other fields, so all records
        // share one view type.
        return 0;
    }

    /** One corrector of the book (item type 0); flag 1 marks the user. */
    public static class PressCorrectorInfoDTOListBean implements MultiItemEntity, Serializable {
        private int flag;
        private String headPortrait;
        private String nickName;
        /**
         * Like flag, modifyStatus is a bare int that defaults to 0 when unset.
         */
        private int modifyStatus;

        public int getFlag() {
            return flag;
        }

        public void setFlag(int flag) {
            this.flag = flag;
        }

        public String getHeadPortrait() {
            return headPortrait;
        }

        public void setHeadPortrait(String headPortrait) {
            this.headPortrait = headPortrait;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public int getModifyStatus() {
            return modifyStatus;
        }

        public void setModifyStatus(int modifyStatus) {
            this.modifyStatus = modifyStatus;
        }

        @Override
        public int getItemType() {
            // Also 0, the same type as the outer record, so a corrector placed in the same adapter
            // cannot be told apart by item type.
            return 0;
        }
    }
}
