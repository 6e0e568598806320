/*
 * Declares the works contract for paged product lists, product detail and its update, comments,
 * grading and collecting. The presenter takes flat arguments. The model takes a TreeMap of
 * parameters and an RxJava Observer wrapping a ResponseBean. Detail is typed to a single
 * WorksListBean.RecordsBean, and the three comment queries share CommentsListBean. Each of the
 * three callback interfaces extends IWorksView, so its implementer also handles onsucess and
 * onfailed.
 */
package com.priderex.intelligence_education.contract;

import com.zalbenex.beans.CommentsListBean;
import com.zalbenex.beans.ResponseBean;
import com.zalbenex.beans.WorksListBean;

import io.reactivex.Observer;

import java.util.TreeMap;

public class WorksContract {
    public interface IWorksView{
        void onsucess(Object o);
        void onfailed(String error);
    }
    public interface IWorksPresent extends BasePresent {
        void getPageProducts(String title,int pageNum,int pageSize,String nonceStr);
        void getDetailProducts(String id,String nonceStr);
        /**
         * Of the presenter methods, only updateDetail, addComment and collect take a callback
         * argument; the others take none.
         */
        void updateDetail(String id,String feature,String productName,String score,String studentId,String studentName,String title,String updateModifyStatus,IModifyStatusBack info);
        void addComment(String id,String content,int parentId,int score,ISendCallBack info);
        void getCourseComment(String id,int pageNum,int pageSize,String orderBy);
        /**
         * Unlike the course and product comment queries, the people comment query also takes a
         * nonceStr.
         */
        void getPeopleComment(String id,int pageNum,int pageSize,String nonceStr,String orderBy);
        void getProductComment(String id,int pageNum,int pageSize,String orderBy);
        void grade(String id,String itemName,String nonceStr);
        void collect(String id,int grade,ICollectCallBack info);
    }
    /**
     * This is a separate nested type from WShareContract.BasePresent, even though it declares the
     * same clearRequest method, so the two are not interchangeable as types.
     */
    public interface BasePresent {
        void clearRequest();
    }
    public  interface IWorksModel {
         void getPageProducts(TreeMap params, Observer<ResponseBean<WorksListBean>> info);
         void getDetailProducts(TreeMap params, Observer<ResponseBean<WorksListBean.RecordsBean>> info);
         void updateDetail(TreeMap params, Observer<ResponseBean<String>> info);
         void addComment(TreeMap params, Observer<ResponseBean<String>> info);
         void getCourseComment(TreeMap params, Observer<ResponseBean<CommentsListBean>> info);
         void getPeopleComment(TreeMap params, Observer<ResponseBean<CommentsListBean>> info);
         void getProductComment(TreeMap params, Observer<ResponseBean<CommentsListBean>> info);
         void grade(TreeMap params, Observer<ResponseBean<String>> info);
         void collect(TreeMap params, Observer<ResponseBean<String>> info);
        
    }
    public interface ISendCallBack extends IWorksView{
        void onSendSuccess(String list);
        void onSendFailed(String msg);
    }
    public interface IModifyStatusBack extends IWorksView{
        void onModifyStatusSuccess(String list);
        void onModifyStatusFailed(String msg);
    }
    public interface ICollectCallBack extends IWorksView{
        void onCollectSuccess(String list);
        void onCollectFailed(String msg);
    }
}
