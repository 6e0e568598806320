/*
 * Declares the interfaces for sharing, broadcast recording, share detail and paging, labels and
 * file upload. The view has one generic success and failure pair. The presenter takes each field
 * as its own argument. The model takes a TreeMap of parameters and an RxJava Observer typed to
 * each response body. None of these nested types holds state.
 */
package com.priderex.intelligence_education.contract;

import com.zalbenex.beans.LabelBean;
import com.zalbenex.beans.ResponseBean;
import com.zalbenex.beans.WShare1Bean;
import com.zalbenex.beans.WShareListBean;

import io.reactivex.Observer;

import java.io.File;
import java.util.List;
import java.util.TreeMap;

import okhttp3.MultipartBody;

public class WShareContract {
    public interface IWShareView{
        void onsucess(Object o);
        void onfailed(String error);
    }

    public interface IWSharePresent extends BasePresent {
        void addShareInfo(String title,String cover,String content,String videoId,String userId,String nonceStr);
        void recordBroadCast(String id,String cover,String title,String content,String videoId,String userId,String duration,String nonceStr);
        void cancleShare(String productId);
        void getShareDetail(String id);
        void getPageShareInfo(String records,int pageNum,int pageSize,int sort,String title);
        /**
         * ILabelsBack extends IWShareView, so whoever implements it must also supply onsucess and
         * onfailed as well as the two label methods.
         */
        void getAllLabel(ILabelsBack callBack);
        void upLoadFile(File file, PersonalContract.IUploadFileBack callBack);
    }
    public interface BasePresent {
        void clearRequest();
    }
    public  interface IWShareModel {
         void addShareInfo(TreeMap params, Observer<ResponseBean<String>> info);
         void recordBroadCast(TreeMap params, Observer<ResponseBean<String>> info);
         void cancleShare(TreeMap params, Observer<ResponseBean<String>> info);
         void getShareDetail(TreeMap params, Observer<ResponseBean<WShare1Bean>> info);
         void getPageShareInfo(TreeMap params, Observer<ResponseBean<WShareListBean>> info);
         void getAllLabel(Observer<ResponseBean<List<LabelBean>>> info);
         /**
          * The model's upload takes a ready MultipartBody.Part, while the presenter's upLoadFile
          * takes a plain File, so the File has to be wrapped as a multipart part before it reaches
          * this method.
          */
         void upLoadFile(MultipartBody.Part file, Observer<ResponseBean<String>> info);
    }
    public interface ILabelsBack extends IWShareView{
        void getLabelsSuccess(List<LabelBean> labels);
        void getLabelsFailed(String msg);
    }
}
