package com.priderex.common.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * [勋章]
 * [sameMedalUpBean.setType 来标识：0有新勋章（未升级） 1有历史勋章（需要先上交后升级） ]
 * [mMedalItemBean.setType 来标识：0未点击 1已点击（领取会用到）2显示文字描述]
 * [medalType : 0:普通勋章 1:勋章升级]
 **/

public class MedalBean implements MultiItemEntity {

    /**
     * medalType : 0:普通勋章 1:勋章升级
     */
    public int medalType;
    public String name;
    /**
     * Starts empty. Code elsewhere adds the items to it.
     */
    public List<MedalItemBean> mMedalItemBeans = new ArrayList<>();

    @Override
    public int getItemType() {
        return 0;
    }

    /**
     * A non-static inner class, so parsing it needs an outer MedalBean instance. It reuses type
     * for the client click state 0, 1, 2 described on the class.
     */
    public class MedalItemBean implements MultiItemEntity {
        /**
         * cycleType : 周期单位
         * cycleUseNum : 周期使用次数
         * deadline : 截止日期时间戳
         * extensionField1 : 扩展字段1
         * extensionField2 : 扩展字段2
         * functionId : 关联功能id
         * isOpenUseRestrict : 是否开启一次勋章是否限制使用多次 1开启，0未开启
         * medalConfigId : 勋章配置id
         * medalConfigName : 勋章配置名称
         * medalConfigState : 勋章配置状态 true启用，false停用
         * medalDesc : 勋章描述：获得勋章的条件要求
         * medalDescribe :
         * medalFunctionId : 勋章功能id
         * medalId : 勋章id
         * medalLogo : 勋章logo地址
         * medalName : 勋章名称
         * medalRank : 勋章等级
         * medalSortId : 勋章分类id
         * medalSortName : 勋章分类名称
         * medalSortState : 勋章分类状态 true启用，false停用
         * medalState : 勋章状态 true启用，false停用
         * sortDescribe : 分类描述
         * type : 0未获取 1免费获取 2机时获取 3其他方式获取
         * useNum : 已使用次数
         * useNumCount : 总共可以使用多少次
         */

        public String cycleType;
        public int cycleUseNum;
        /**
         * An int deadline timestamp. It will overflow if the server sends milliseconds.
         */
        public int deadline;
        public int extensionField1;
        public int extensionField2;
        public int functionId;
        /**
         * 1 means the limit is on and 0 means it is off.
         */
        public int isOpenUseRestrict;
        public int medalConfigId;
        public String medalConfigName;
        public boolean medalConfigState;
        public String medalDesc;
        public String medalDescribe;
        public int medalFunctionId;
        public int medalId;
        public String medalLogo;
        public String medalName;
        public int medalRank;
        public int medalSortId;
        public String medalSortName;
        public boolean medalSortState;
        public boolean medalState;
        public String sortDescribe;
        /**
         * From the server: 0 not obtained, 1 free, 2 by machine time, 3 other. The client also
         * changes it for click state.
         */
        public int type; //获取方式
        public int useNum;
        public int useNumCount;

        /**
         * gainStatus : 领取状态：true已领取，false未领取
         */
        public boolean gainStatus = false;

        //零时勋章
        public List<MedalTempBean> sameMedalUpBean = new ArrayList<>();

        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * [我的勋章]
     **/

    public class MyMedalItemBean implements MultiItemEntity {
        /**
         * medalConfigId : 30
         * medalId : 8
         * medalName : 三星勋章
         * medalRank : 0
         */

        public int medalConfigId;
        public int medalId;
        public String medalName;
        public int medalRank;


        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * Same fields as MedalItemBean. Used inside sameMedalUpBean, where type marks 0 for a new
     * medal and 1 for a historic medal that must be handed in first.
     */
    public class MedalTempBean implements MultiItemEntity {
        /**
         * cycleType : 周期单位
         * cycleUseNum : 周期使用次数
         * deadline : 截止日期时间戳
         * extensionField1 : 扩展字段1
         * extensionField2 : 扩展字段2
         * functionId : 关联功能id
         * isOpenUseRestrict : 是否开启一次勋章是否限制使用多次 1开启，0未开启
         * medalConfigId : 勋章配置id
         * medalConfigName : 勋章配置名称
         * medalConfigState : 勋章配置状态 true启用，false停用
         * medalDesc : 勋章描述：获得勋章的条件要求
         * medalDescribe :
         * medalFunctionId : 勋章功能id
         * medalId : 勋章id
         * medalLogo : 勋章logo地址
         * medalName : 勋章名称
         * medalRank : 勋章等级
         * medalSortId : 勋章分类id
         * medalSortName : 勋章分类名称
         * medalSortState : 勋章分类状态 true启用，false停用
         * medalState : 勋章状态 true启用，false停用
         * sortDescribe : 分类描述
         * type : 0未获取 1免费获取 2机时获取 3其他方式获取
         * useNum : 已使用次数
         * useNumCount : 总共可以使用多少次
         */

        public String cycleType;
        public int cycleUseNum;
        public int deadline;
        public int extensionField1;
        public int extensionField2;
        public int functionId;
        public int isOpenUseRestrict;
        public int medalConfigId;
        public String medalConfigName;
        public boolean medalConfigState;
        public String medalDesc;
        public String medalDescribe;
        public int medalFunctionId;
        public int medalId;
        public String medalLogo;
        public String medalName;
        public int medalRank;
        public int medalSortId;
        public String medalSortName;
        public boolean medalSortState;
        public boolean medalState;
        public String sortDescribe;
        public int type;
        public int useNum;
        public int useNumCount;
        /**
         * gainStatus : 领取状态：true已领取，false未领取
         */
        public boolean gainStatus = false;


        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * Two groups that both start empty.
     */
    public class MyMedalResultBean implements MultiItemEntity {

        /**
         * [我的勋章新旧分组]
         **/
        public List<MyMedalItemBean> medalGeneral = new ArrayList<>();//老勋章
        /**
         * Holds medals waiting to upgrade, in no fixed order.
         */
        public List<MyMedalItemBean> medalUp = new ArrayList<>();//会随着新的领取没升级前一直放置无序升级

        @Override
        public int getItemType() {
            return 0;
        }
    }
}
