/*
 * Groups live labels into an ordinary list and an activity list of SimpleLabel, each with an id, a
 * name and a type code. UploadLabel is a separate name-and-id pair. Both nested classes are
 * static, so they can be built without an outer instance.
 */
package com.priderex.common.bean;

import java.util.List;

public class LiveLabelBean {

    /**
     * ordinary : [{"labelId":"26","labelName":"农贸市场","labelType":1},{"labelId":"27","labelName":"农贸市场多","labelType":1}]
     * activity : []
     */

    public List<SimpleLabel> ordinary;
    public List<SimpleLabel> activity;


    public static class SimpleLabel {
        /**
         * labelId : 26
         * labelName : 农贸市场
         * labelType : 1
         */

        public String labelId;
        public String labelName;
        public int labelType;//1普通标签 2活动标签

        @Override
        public String toString() {
            return "SimpleLabel{" +
                    "labelId='" + labelId + '\'' +
                    ", labelName='" + labelName + '\'' +
                    ", labelType=" + labelType +
                    '}';
        }
    }

    public static class UploadLabel {
        public String name;
        public String id;
    }
}
