/*
 * Declares the contract for a cloud course and search screen in three interfaces. The model sends
 * each request with a TreeMap of parameters and hands the wrapped response to an RxJava Observer.
 * The view gets either a failure message or a result object. The presenter's calls take the
 * keyword, type, position and page-size values a search needs.
 */
package com.priderex.intelligence_education.contract;

import com.priderex.common.bean.CloudCourseListBean;
import com.priderex.common.bean.CloudWorldListBean;
import com.priderex.common.bean.CloudWorldSearchBean;
import com.priderex.common.bean.CourseHourBean;
import com.priderex.common.bean.ResponseBean;
import com.priderex.common.bean.WShareListBean;
import com.priderex.common.bean.WorksListBean;

import io.reactivex.Observer;

import java.util.List;
import java.util.TreeMap;

public class CloudWorldContract {


    public interface ICloudWorldModel{
        void cloudvisionHome(TreeMap params, Observer<ResponseBean<CloudWorldListBean>> listObserver);

        void cloudvisionSearch(TreeMap params, Observer<ResponseBean<CloudWorldSearchBean>> listObserver);


            void cloudvisionCourseSearch(TreeMap params, Observer<ResponseBean<CloudCourseListBean>> listObserver);

        void cloudvisionProductSearch(TreeMap params, Observer<ResponseBean<WorksListBean>> listObserver);

            void cloudvisionWShareSearch(TreeMap params, Observer<ResponseBean<WShareListBean>> listObserver);




         /**
          * The detail lookup yields one course record, while the menu lookup below yields a list
          * of course hours for the same kind of id.
          */
         void getCourseDetail(TreeMap params, Observer<ResponseBean<CloudCourseListBean.RecordsBean>> listObserver);
        void getCourseMenu(TreeMap params, Observer<ResponseBean<List<CourseHourBean>>> listObserver);
    }
    /**
     * Every result reaches the view as an untyped Object, so the receiver has to check its runtime
     * type before using it.
     */
    public interface ICloudWorldView{
        void onfailed(String e);
        void onsucess(Object o);

    }
    public interface ICloudWorldPresent{
        void cloudvisionHome();

        /**
         * position and PAGE_SIZE carry the paging values of the search list; the type argument
         * appears only on the course and product searches.
         */
        void cloudvisionSearch(String keyword, int position, int PAGE_SIZE);

        void cloudvisionCourseSearch(String keyword, String type, int position, int PAGE_SIZE);


        void cloudvisionProductSearch(String keyword, String type, int position, int PAGE_SIZE);

        void cloudvisionWShareSearch(String keyword, int position, int PAGE_SIZE);


        void getCourseDetail(String id);
        void getCourseMenu(String id);

    }

}
