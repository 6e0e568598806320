/*
 * Models one page of records. The outer bean holds paging counters (current, size, pages, total),
 * an untyped attachment and the list of RecordsBean rows. Each row holds descriptive strings such
 * as name, isbn, publisher and several times, a set of int counters and statuses, and three lists
 * of nested person beans. RecordsBean and all three of its nested classes implement
 * MultiItemEntity with type 0 and Serializable, so a row can drive a multi-type adapter and be
 * written whole with Java serialization. Nothing is computed; fields are set from outside and read
 * back unchanged.
 */
package com.zalbenex.beans.kotlin;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The page wrapper itself is neither MultiItemEntity nor Serializable; only RecordsBean and its
 * nested beans are.
 */
public class MyRecBokListBean {
    /**
     * Paging counters are stored exactly as received; nothing here keeps current, size, pages and
     * total consistent with each other or with records.size().
     */
    private int current;
    private int size;
    private int pages;
    private int total;
    /**
     * Declared as Object, so any value can be stored and callers must inspect or cast it
     * themselves.
     */
    private Object attachment;
    /**
     * Null until setRecords is called; there is no empty-list default.
     */
    private List<RecordsBean> records;

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Object getAttachment() {
        return attachment;
    }

    public void setAttachment(Object attachment) {
        this.attachment = attachment;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Static nested class, so a record exists without a page and can be serialized alone. No
     * serialVersionUID is declared, so Java derives one from the class shape, and adding or
     * removing fields makes earlier serialized records unreadable.
     */
    public static class RecordsBean implements MultiItemEntity, Serializable {
        /**
         * Times are kept as unparsed strings; any format conversion happens wherever they are
         * read.
         */
        private String finishTime;
        private String coverPath;
        /**
         * coverPath and contentsPath are plain strings; nothing here resolves them to files or
         * URLs.
         */
        private String contentsPath;
        private String category;
        /**
         * taskCount and completeCount are independent ints; a caller computing completeCount /
         * taskCount must handle taskCount 0, which with int division throws ArithmeticException.
         */
        private int taskCount;
        private int completeCount;

        /**
         * recommendId is a String, so it must be compared with equals, not ==.
         */
        private String recommendId;
        private String publisher;
        private String publishTime;
        private String examineTime;

        private String refuseReason;
        private String summary;
        /**
         * This list and the two person lists below are not initialized and stay null until their
         * setters run.
         */
        private List<ProofreadMsgBean> proofreadMsg;
        private String createTime;
        private String isbn;
        private String name;
        private int aicMoney;
        /**
         * proofStatus and status are stored as raw ints with no mapping in this class.
         */
        private int proofStatus;
        private int status;
        private int recoCount;
        /**
         * remainProofCount is stored separately and is not derived from the sizes of the proof
         * lists.
         */
        private int remainProofCount;
        private List<ProofPersonMsgBean> proofPersonMsgDtos;
        private List<RecoPersonMsgBean> recoPersonMsgDtos;

        public String getFinishTime() {
            return finishTime;
        }

        public void setFinishTime(String finishTime) {
            this.finishTime = finishTime;
        }

        public String getCoverPath() {
            return coverPath;
        }

        public void setCoverPath(String coverPath) {
            this.coverPath = coverPath;
        }

        public String getContentsPath() {
            return contentsPath;
        }

        public void setContentsPath(String contentsPath) {
            this.contentsPath = contentsPath;
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public int getTaskCount() {
            return taskCount;
        }

        public void setTaskCount(int taskCount) {
            this.taskCount = taskCount;
        }

        public int getCompleteCount() {
            return completeCount;
        }

        public void setCompleteCount(int completeCount) {
            this.completeCount = completeCount;
        }

        public String getRecommendId() {
            return recommendId;
        }

        public void setRecommendId(String recommendId) {
            this.recommendId = recommendId;
        }

        public String getPublisher() {
            return publisher;
        }

        public void setPublisher(String publisher) {
            this.publisher = publisher;
        }

        public String getPublishTime() {
            return publishTime;
        }

        public void setPublishTime(String publishTime) {
            this.publishTime = publishTime;
        }

        public String getExamineTime() {
            return examineTime;
        }

        public void setExamineTime(String examineTime) {
            this.examineTime = examineTime;
        }

        public String getRefuseReason() {
            return refuseReason;
        }

        public void setRefuseReason(String refuseReason) {
            this.refuseReason = refuseReason;
        }

        public String getSummary() {
            return summary;
        }

        public void setSummary(String summary) {
            this.summary = summary;
        }

        public List<ProofreadMsgBean> getProofreadMsg() {
            return proofreadMsg;
        }

        public void setProofreadMsg(List<ProofreadMsgBean> proofreadMsg) {
            this.proofreadMsg = proofreadMsg;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getIsbn() {
            return isbn;
        }

        public void setIsbn(String isbn) {
            this.isbn = isbn;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getAicMoney() {
            return aicMoney;
        }

        public void setAicMoney(int aicMoney) {
            this.aicMoney = aicMoney;
        }

        public int getProofStatus() {
            return proofStatus;
        }

        public void setProofStatus(int proofStatus) {
            this.proofStatus = proofStatus;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getRecoCount() {
            return recoCount;
        }

        public void setRecoCount(int recoCount) {
            this.recoCount = recoCount;
        }

        public int getRemainProofCount() {
            return remainProofCount;
        }

        public void setRemainProofCount(int remainProofCount) {
            this.remainProofCount = remainProofCount;
        }

        public List<ProofPersonMsgBean> getProofPersonMsgDtos() {
            return proofPersonMsgDtos;
        }

        public void setProofPersonMsgDtos(List<ProofPersonMsgBean> proofPersonMsgDtos) {
            this.proofPersonMsgDtos = proofPersonMsgDtos;
        }

        public List<RecoPersonMsgBean> getRecoPersonMsgDtos() {
            return recoPersonMsgDtos;
        }

        public void setRecoPersonMsgDtos(List<RecoPersonMsgBean> recoPersonMsgDtos) {
            this.recoPersonMsgDtos = recoPersonMsgDtos;
        }

        /**
         * Every type in this record tree returns 0, so a multi-type adapter treats records and
         * nested beans as the same view type.
         */
        @Override
        public int getItemType() {
            return 0;
        }

        /**
         * Inner (non-static) class: each instance holds a hidden reference to its enclosing
         * RecordsBean, so outside code must write record.new RecoPersonMsgBean() to build one, and
         * serializing it also serializes that record.
         */
        public class RecoPersonMsgBean implements MultiItemEntity , Serializable {
            private String file;
            private String nickName;
            private String recommendTime;


            public String getFile() {
                return file;
            }

            public void setFile(String file) {
                this.file = file;
            }

            public String getNickName() {
                return nickName;
            }

            public void setNickName(String nickName) {
                this.nickName = nickName;
            }

            public String getRecommendTime() {
                return recommendTime;
            }

            public void setRecommendTime(String recommendTime) {
                this.recommendTime = recommendTime;
            }

            @Override
            public int getItemType() {
                return 0;
            }
        }


        /**
         * Also a non-static inner class, with the same construction and serialization behaviour as
         * RecoPersonMsgBean; it carries file, nickName and modifyStatus but no time field.
         */
        public  class ProofPersonMsgBean implements MultiItemEntity , Serializable{

            private String file;
            /**
             * modifyStatus is a raw int with no mapping here.
             */
            private int modifyStatus;
            private String nickName;


            public String getFile() {
                return file;
            }

            public void setFile(String file) {
                this.file = file;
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
                return 0;
            }
        }

        /**
         * Same fields as ProofPersonMsgBean plus proofreadTime; it is the element type of
         * proofreadMsg, whereas ProofPersonMsgBean fills proofPersonMsgDtos.
         */
        public class ProofreadMsgBean implements MultiItemEntity  , Serializable{
            private String proofreadTime;
            private String file;
            private String nickName;
            private int modifyStatus;

            public String getProofreadTime() {
                return proofreadTime;
            }

            public void setProofreadTime(String proofreadTime) {
                this.proofreadTime = proofreadTime;
            }

            public String getFile() {
                return file;
            }

            public void setFile(String file) {
                this.file = file;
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
                return 0;
            }
        }
    }
}
