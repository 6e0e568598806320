/*
 * Models the home page payload as one object whose lists feed different home sections, plus the
 * nested item types those lists hold. No list field has an initializer, and each setter keeps the
 * caller's list, so a section that is never set reads back as null, not as an empty list. Four
 * nested classes implement MultiItemEntity and report a fixed item type (product 5, page item 0,
 * school message 1, authentication entry 2), which a multi-type list adapter uses to choose a
 * layout. AdvertisingInfoDtosBean has no item type and is held in lists by HomeBannerBean and
 * HomeRecBean.
 */
package com.zalbenex.beans;

import androidx.annotation.NonNull;
import androidx.room.PrimaryKey;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class HomeBean {

    /**
     * productDto : [{"resourceId":"1","title":"小星星_0","info":"test_0","cover":"新闻资讯服务网','总页数","keywords":null
     * ,"shareStatus":null,"commentStatus":4,"likeStatus":null,"type":null:4}]
     * advertisingInfoDtos : [{"dbId":1,"serialNumber":"1","title":"title_0","describes":"describes_0","resources":"resources_0","resourcesType":null,"imgId":"1",
     * "imgUrl":"http://img....1.jpg"}]
     * userNames : ["姓名..","姓名..",姓名.."..","姓...","姓..","姓..","姓..","姓..","姓..","姓..","姓.."]
     */

    private List<ProductDtoBean> productDto;
    /**
     * Advertising entries for the general slot; typeAAdvertisingDto holds a second, separate list
     * of the same element type.
     */
    private List<AdvertisingInfoDtosBean> advertisingInfoDtos;
    private List<String> userNames;
    /**
     * Declared as Object, so its shape is not fixed here; callers must check its runtime type
     * before casting.
     */
    private Object advertisingSwitch;
    private List<HomePageAuthenDtosBean> homePageAuthenDtos;
    private List<SchoolMessageBean> schoolMessage;


    /**
     * Same element type as advertisingInfoDtos but kept apart; nothing in this class merges the
     * two lists.
     */
    private List<AdvertisingInfoDtosBean> typeAAdvertisingDto;

    public List<AdvertisingInfoDtosBean> getTypeAAdvertisingDto() {
        return typeAAdvertisingDto;
    }

    public void setTypeAAdvertisingDto(List<AdvertisingInfoDtosBean> typeAAdvertisingDto) {
        this.typeAAdvertisingDto = typeAAdvertisingDto;
    }

    public Object getAdvertisingSwitch() {
        return advertisingSwitch;
    }

    public void setAdvertisingSwitch(Object advertisingSwitch) {
        this.advertisingSwitch = advertisingSwitch;
    }

    public List<SchoolMessageBean> getSchoolMessage() {
        return schoolMessage;
    }

    public void setSchoolMessage(List<SchoolMessageBean> schoolMessage) {
        this.schoolMessage = schoolMessage;
    }

    public List<ProductDtoBean> getProductDto() {
        return productDto;
    }

    public void setProductDto(List<ProductDtoBean> productDto) {
        this.productDto = productDto;
    }

    public List<AdvertisingInfoDtosBean> getAdvertisingInfoDtos() {
        return advertisingInfoDtos;
    }

    public void setAdvertisingInfoDtos(List<AdvertisingInfoDtosBean> advertisingInfoDtos) {
        this.advertisingInfoDtos = advertisingInfoDtos;
    }


    public List<HomePageAuthenDtosBean> getHomePageAuthenDtos() {
        return homePageAuthenDtos;
    }

    public void setHomePageAuthenDtos(List<HomePageAuthenDtosBean> homePageAuthenDtos) {
        this.homePageAuthenDtos = homePageAuthenDtos;
    }

    public List<String> getUserNames() {
        return userNames;
    }

    public void setUserNames(List<String> userNames) {
        this.userNames = userNames;
    }

    /**
     * Product or content item, reported as item type 5. Several status fields are Object, so a
     * null or non-numeric value from the source can be held as it is.
     */
    public static class ProductDtoBean implements MultiItemEntity {
        /**
         * resourceId : 1
         * title : 小星星_0
         * info : test_0
         * cover : 新闻资讯服务网','总页数
         * keywords : null
         * shareStatus : null
         * commentStatus : 4
         * likeStatus : null
         * type : null:4
         */

        private String resourceId;
        private String title;
        private String info;
        private String cover;
        private Object keywords;
        private Object shareStatus;
        /**
         * Unlike courseStatus and status, this is a primitive int, so a missing value reads 0
         * rather than null.
         */
        private int productStatus;
        private Object courseStatus;
        private String createTime;//创建时间

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns the int field declared further down; an item whose type was never set reads 0.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        private int type;

        /**
         * 0:进入视频
         *
         * 1投递结果列表
         * 2:课程详情
         *3:系列课程
         *4:作品详情
         */

        private Object status;

        /**
         * Object-typed, so it may hold a number, a string or null; compare by runtime type, not
         * with ==.
         */
        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public String getResourceId() {
            return resourceId;
        }

        public void setResourceId(String resourceId) {
            this.resourceId = resourceId;
        }


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public Object getKeywords() {
            return keywords;
        }

        public void setKeywords(Object keywords) {
            this.keywords = keywords;
        }

        public Object getShareStatus() {
            return shareStatus;
        }

        public void setShareStatus(Object shareStatus) {
            this.shareStatus = shareStatus;
        }

        public int getProductStatus() {
            return productStatus;
        }

        public void setProductStatus(int productStatus) {
            this.productStatus = productStatus;
        }

        public Object getCourseStatus() {
            return courseStatus;
        }

        public void setCourseStatus(Object courseStatus) {
            this.courseStatus = courseStatus;
        }

        @Override
        public int getItemType() {
            return 5;
        }
    }

    /**
     * One advertising entry: its position, resource type and link text, and the image to show.
     */
    public static class AdvertisingInfoDtosBean {
        /**
         * dbId : 1
         * serialNumber : 1
         * title : title_0
         * describes : describes_0
         * resources : resources_0
         * resourcesType : null
         * imgId : 1
         * imgUrl : http://img....1.jpg
         */
        private int advertisingPosition;//1文字云课件 2文字云直播间 3验证机构 4 轮播图

        /**
         * The values 0 to 3 among these constants line up with the codes listed beside
         * resourcesType.
         */
        public static final int WORK = 1;
        public static final int SHARE = 2;
        public static final int CLOUDCOURSE = 3;//云课件
        public static final int WEBPAGE = 4;//H5链接

        /**
         * VIDEO (5) lies outside the 0 to 3 range noted for resourcesType.
         */
        public static final int VIDEO = 5;
        public static final int BLANK = 0;//首页标签是1个的空白占位广告位


        /**
         * HomeCacheDao.findBanner orders cached entries by this value, highest first.
         */
        private int dbId;
        private String serialNumber;
        private String title;
        private String describes;
        private String resources;
        /**
         * Primitive, so an entry with no resource type reads 0, the same value as BLANK.
         */
        private int resourcesType;//0 空白   1 作品  2 分享 3 云课件
        private String imgId;
        private String imgUrl;

        public int getDbId() {
            return dbId;
        }

        public void setDbId(int dbId) {
            this.dbId = dbId;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public int getResourcesType() {
            return resourcesType;
        }

        public int getAdvertisingPosition() {
            return advertisingPosition;
        }

        public void setAdvertisingPosition(int advertisingPosition) {
            this.advertisingPosition = advertisingPosition;
        }

        public String getSerialNumber() {
            return serialNumber;
        }

        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getImgId() {
            return imgId;
        }

        public void setImgId(String imgId) {
            this.imgId = imgId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescribes() {
            return describes;
        }

        public void setDescribes(String describes) {
            this.describes = describes;
        }

        public String getResources() {
            return resources;
        }

        public void setResources(String resources) {
            this.resources = resources;
        }

        public void setResourcesType(int resourcesType) {
            this.resourcesType = resourcesType;
        }
    }

    /**
     * Home page content card, reported as item type 0. HomeCacheDao stores and reads these in
     * tb_homeinformation, filtered by type. The getters return Integer and the setters take
     * Integer while the fields are int: a getter never returns null, and passing null to any
     * Integer setter throws NullPointerException on unboxing.
     */
    public static class HomePageItemDetail  implements MultiItemEntity {


        @PrimaryKey(autoGenerate = true)
        @NonNull
        private Integer TbId;
        /** Set on items shown from the local cache (not stored). */
        private transient boolean fromDB;

        public boolean getFromDB() {
            return fromDB;
        }

        public void setFromDB(boolean fromDB) {
            this.fromDB = fromDB;
        }
        /**
         * Ordering key for HomeCacheDao.selectHomePageItemDetailByType, highest first; for
         * example, ids 7, 3 and 9 come back as 9, 7, 3.
         */
        private int id;
        /**
         * The value HomeCacheDao filters on when it selects or deletes by type.
         */
        private int type;//1.视频，2，大赛作品, 3：云课件,4课程，5型号
        private int jumpLinkType;//1：进入直播间 2：投递结果列表 3：课程 4.作品 5 系列课程

        private String title;
        private String coverUrl;
        private String describes;
        private String jumpLinkUrl;
        private int anchorId;
        private String anchorNickName;
        private int anchorLiveRoomId;
        private String anchorHeadPortrait;
        /**
         * Kept as text, so arithmetic on a duration needs parsing first.
         */
        private String duration;
        private int likeNum;
        private int messageNum;

        public Integer getTbId() {
            return TbId;
        }

        public void setTbId( Integer mTbId) {
            TbId = mTbId;
        }

        /**
         * Boxes the int field: with nothing set it returns 0, never null.
         */
        public Integer getId() {
            return id;
        }

        public void setId( Integer mId) {
            // Unboxes mId, so setId(null) throws NullPointerException before anything is stored.
            id = mId;
        }

        public Integer getType() {
            return type;
        }

        public void setType( Integer mType) {
            type = mType;
        }

        public Integer getJumpLinkType() {
            return jumpLinkType;
        }

        public void setJumpLinkType( Integer mJumpLinkType) {
            jumpLinkType = mJumpLinkType;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String mTitle) {
            title = mTitle;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String mCoverUrl) {
            coverUrl = mCoverUrl;
        }

        public String getDescribes() {
            return describes;
        }

        public void setDescribes(String mDescribes) {
            describes = mDescribes;
        }

        public String getJumpLinkUrl() {
            return jumpLinkUrl;
        }

        public void setJumpLinkUrl(String mJumpLinkUrl) {
            jumpLinkUrl = mJumpLinkUrl;
        }

        public Integer getAnchorId() {
            return anchorId;
        }

        public void setAnchorId( Integer mAnchorId) {
            anchorId = mAnchorId;
        }

        public String getAnchorNickName() {
            return anchorNickName;
        }

        public void setAnchorNickName(String mAnchorNickName) {
            anchorNickName = mAnchorNickName;
        }

        public Integer getAnchorLiveRoomId() {
            return anchorLiveRoomId;
        }

        public void setAnchorLiveRoomId( Integer mAnchorLiveRoomId) {
            anchorLiveRoomId = mAnchorLiveRoomId;
        }

        public String getAnchorHeadPortrait() {
            return anchorHeadPortrait;
        }

        public void setAnchorHeadPortrait(String mAnchorHeadPortrait) {
            anchorHeadPortrait = mAnchorHeadPortrait;
        }

        public String getDuration() {
            return duration;
        }

        public void setDuration(String mDuration) {
            duration = mDuration;
        }

        public Integer getLikeNum() {
            return likeNum;
        }

        public void setLikeNum( Integer mLikeNum) {
            likeNum = mLikeNum;
        }

        public Integer getMessageNum() {
            return messageNum;
        }

        public void setMessageNum( Integer mMessageNum) {
            messageNum = mMessageNum;
        }

        /**
         * Type 0 is also returned by HomeBannerBean, so an adapter mixing the two cannot tell them
         * apart by item type.
         */
        @Override
        public int getItemType() {
            return 0;
        }
    }

    /**
     * School statistics row, reported as item type 1. Both counts are Strings, so a value such as
     * "11" must be parsed before any arithmetic.
     */
    public static class SchoolMessageBean implements MultiItemEntity{
        /**
         * schoolLevel : 0
         * schoolCount : 11
         * teacherCount : 12
         */

        private int schoolLevel;
        private String schoolCount;
        private String teacherCount;

        public int getSchoolLevel() {
            return schoolLevel;
        }

        public void setSchoolLevel(int schoolLevel) {
            this.schoolLevel = schoolLevel;
        }

        public String getSchoolCount() {
            return schoolCount;
        }

        public void setSchoolCount(String schoolCount) {
            this.schoolCount = schoolCount;
        }

        public String getTeacherCount() {
            return teacherCount;
        }

        public void setTeacherCount(String teacherCount) {
            this.teacherCount = teacherCount;
        }

        @Override
        public int getItemType() {
            // HomeSchoolsBean and HomeFounctionUserBean also return type 1, so an adapter mixing
            // these cannot tell them apart by item type.
            return 1;
        }
    }


    /**
     * Authentication entry, reported as item type 2. HomeCacheDao caches these in tb_authinfos and
     * reads them back in descending id order.
     */
    public static class HomePageAuthenDtosBean  implements MultiItemEntity{
        /**
         * id : 535
         * isRestiste : false
         * school : 北京航空航天大学
         * schoolLevel : 2
         */

        private int id;
        /**
         * The accessors are isRestiste() and setRestiste(), so bean-style mappers see a property
         * named restiste, while field-based ones see isRestiste.
         */
        private boolean isRestiste;
        private String name;
        private String school;
        private int schoolLevel;
        private String realName;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isRestiste() {
            return isRestiste;
        }

        public void setRestiste(boolean restiste) {
            isRestiste = restiste;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getSchool() {
            return school;
        }

        public void setSchool(String school) {
            this.school = school;
        }

        public int getSchoolLevel() {
            return schoolLevel;
        }

        public void setSchoolLevel(int schoolLevel) {
            this.schoolLevel = schoolLevel;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        @Override
        public int getItemType() {
            // HomeUserBean also returns type 2, so an adapter mixing the two cannot tell them
            // apart by item type.
            return 2;
        }
    }
}
