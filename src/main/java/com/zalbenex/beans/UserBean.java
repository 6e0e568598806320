/*
 * Holds one user's profile, counters and account flags as plain fields, each with a getter and a
 * setter and no other logic. No setter checks or converts its value, so int fields read 0 and
 * reference fields read null until they are set. Several fields hold overlapping data but are kept
 * apart, such as phone, userTel, realPhone and phoneNumber, or area beside userArea, and setting
 * one never updates another. Fields typed Object hold whatever was assigned, so callers must check
 * the runtime type before casting.
 */
package com.zalbenex.beans;

public class UserBean {

    /**
     * 我收藏的作品数
     */
    private int myCollect;
    /**
     * 我的粉丝数
     */
    private int myFans;
    /**
     * 我关注的人数
     */
    private int myAttention;
    /**
     * 头像
     */
    private String headPortrait;
    /**
     * 邮箱
     */
    private Object userEmail;
    /**
     * 个人签名
     */
    private String selfSignature;
    /**
     * 个人说明
     */
    private Object selfInfo;
    /**
     * 用户账号
     */
    private String userName;
    /**
     * 用户密码
     */
    private Object passWord;
    /**
     * 用户电话号码
     */
    private String userTel;
    /**
     * Kept separate from userName; nothing here copies one into the other.
     */
    private String loginName;

    /**
     * 登录验证令牌
     */
    private String token;

    /**
     * 最后登录IP地址
     */
    private Object lastLoginIp;

    /**
     * 最后登录时间
     */
    private Object lastLoginTime;

    /**
     * 用户生日
     */
    private String userBirthday;

    /**
     * 用户性别
     */
    private int userSex;
    /**
     * Read and written only through getMySubscribe and setMySubscribe; like the other counters, it
     * starts at 0.
     */
    private int mySubscribe;
    /**
     * AIC币数
     */
    private int aicMoney;
    /**
     * 是否实名认证
     */
    private int isRealNameStatus;

    /**
     * A second int balance beside aicMoney; the two are separate fields, and neither getter
     * derives one from the other.
     */
    private int stockMoney;

    /**
     * teacherStatus and volunteerStatus are separate from isTeacher and isPostulant below; the
     * bean keeps all four and never syncs them.
     */
    private int teacherStatus;
    private int volunteerStatus;
    /**
     * 用户所在地区
     */
    private String userArea;

    /**
     * An int flag with no values defined in this class; it reads 0 until set.
     */
    private int stayDrawStatus;


    /**
     * Still read and written through getArea and setArea; userArea is a separate field, so a value
     * set through setUserArea never shows up here.
     */
    @Deprecated
    private String area;
    /**
     * Like area, independent of userBirthday: getBirthday returns only what setBirthday stored.
     */
    @Deprecated
    private String birthday;
    /**
     * Held as a String while userSex holds an int; the two are never converted or synced.
     */
    private String sex;
    private String file;
    private int likeOpusCount;  //喜欢作品数量
    private int commentOpusCount;  //评论作品数量
    private int watchOpusCount;  //观看作品数量

    /**
     * Separate from name below, which is typed Object.
     */
    private String nickName;
    /**
     * One of four phone-like fields, with userTel, realPhone and phoneNumber; each getter returns
     * only its own field.
     */
    private String phone;
    /**
     * Typed Object, so it may hold a String, a number or null, depending on what was assigned.
     */
    private Object name;
    private Object refTel;

    /**
     * status and attendStatus are plain ints whose values this class does not define.
     */
    private int status;

    private int attendStatus;

    /**
     * An int with no marker for "unset": 0 is both the default and a value that can be stored, so
     * it cannot show whether an id was ever assigned.
     */
    private int userId;
    private int isIdentity;
    /**
     * A separate field from isRealNameStatus above; the two names differ only in case, and both
     * are kept.
     */
    private int isRealname;
    private  int isPostulant;
    private int isTeacher;

    /**
     * Stored as given; the bean never increments or resets it.
     */
    private int errorPwdCount; //密码错误次数

    private int isBindWx;  //是否绑定微信
    private int isBindYzb;  //是否绑定云之帮

    private String realPhone;  //实际手机号码

    private String thirdPrimarykey;

    private String phoneNumber;


    /**
     * Returns realPhone as stored, with no fallback to phone or phoneNumber when it is null.
     */
    public String getRealPhone() {
        return realPhone;
    }

    public void setRealPhone(String realPhone) {
        this.realPhone = realPhone;
    }

    public int getCommentOpusCount() {
        return commentOpusCount;
    }

    public void setCommentOpusCount(int commentOpusCount) {
        this.commentOpusCount = commentOpusCount;
    }

    public int getLikeOpusCount() {
        return likeOpusCount;
    }

    public void setLikeOpusCount(int likeOpusCount) {
        this.likeOpusCount = likeOpusCount;
    }

    public int getWatchOpusCount() {
        return watchOpusCount;
    }

    public void setWatchOpusCount(int watchOpusCount) {
        this.watchOpusCount = watchOpusCount;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public int getIsIdentity() {
        return isIdentity;
    }

    public void setIsIdentity(int isIdentity) {
        this.isIdentity = isIdentity;
    }

    public int getIsRealname() {
        return isRealname;
    }

    public void setIsRealname(int isRealname) {
        this.isRealname = isRealname;
    }

    public int getIsPostulant() {
        return isPostulant;
    }

    public void setIsPostulant(int isPostulant) {
        this.isPostulant = isPostulant;
    }

    public int getIsTeacher() {
        return isTeacher;
    }

    public void setIsTeacher(int isTeacher) {
        this.isTeacher = isTeacher;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public int getAttendStatus() {
        return attendStatus;
    }

    public void setAttendStatus(int attendStatus) {
        this.attendStatus = attendStatus;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the Object as stored; callers that cast it to String must handle null and other
     * types.
     */
    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public Object getRefTel() {
        return refTel;
    }

    public void setRefTel(Object refTel) {
        this.refTel = refTel;
    }

    public int getMyCollect() {
        return myCollect;
    }

    public void setMyCollect(int myCollect) {
        this.myCollect = myCollect;
    }

    public int getMyFans() {
        return myFans;
    }

    public void setMyFans(int myFans) {
        this.myFans = myFans;
    }

    public int getMyAttention() {
        return myAttention;
    }

    public void setMyAttention(int myAttention) {
        this.myAttention = myAttention;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    /**
     * Like name, returned as a plain Object, so its type depends on what was last passed to
     * setUserEmail.
     */
    public Object getUserEmail() {
        return userEmail;
    }

    public void setUserEmail(Object userEmail) {
        this.userEmail = userEmail;
    }

    public String getSelfSignature() {
        return selfSignature;
    }

    public void setSelfSignature(String selfSignature) {
        this.selfSignature = selfSignature;
    }

    public Object getSelfInfo() {
        return selfInfo;
    }

    public void setSelfInfo(Object selfInfo) {
        this.selfInfo = selfInfo;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public Object getPassWord() {
        return passWord;
    }

    public void setPassWord(Object passWord) {
        this.passWord = passWord;
    }

    public String getUserTel() {
        return userTel;
    }

    public void setUserTel(String userTel) {
        this.userTel = userTel;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Object getLastLoginIp() {
        return lastLoginIp;
    }

    public void setLastLoginIp(Object lastLoginIp) {
        this.lastLoginIp = lastLoginIp;
    }

    public Object getLastLoginTime() {
        return lastLoginTime;
    }

    public void setLastLoginTime(Object lastLoginTime) {
        this.lastLoginTime = lastLoginTime;
    }

    public String getUserBirthday() {
        return userBirthday;
    }

    public void setUserBirthday(String userBirthday) {
        this.userBirthday = userBirthday;
    }

    public int getUserSex() {
        return userSex;
    }

    public void setUserSex(int userSex) {
        this.userSex = userSex;
    }

    public int getMySubscribe() {
        return mySubscribe;
    }

    public void setMySubscribe(int mySubscribe) {
        this.mySubscribe = mySubscribe;
    }

    public int getAicMoney() {
        return aicMoney;
    }

    public void setAicMoney(int aicMoney) {
        this.aicMoney = aicMoney;
    }

    public int getIsRealNameStatus() {
        return isRealNameStatus;
    }

    public void setIsRealNameStatus(int isRealNameStatus) {
        this.isRealNameStatus = isRealNameStatus;
    }

    public int getStockMoney() {
        return stockMoney;
    }

    public void setStockMoney(int stockMoney) {
        this.stockMoney = stockMoney;
    }

    public int getTeacherStatus() {
        return teacherStatus;
    }

    public void setTeacherStatus(int teacherStatus) {
        this.teacherStatus = teacherStatus;
    }

    public int getVolunteerStatus() {
        return volunteerStatus;
    }

    public void setVolunteerStatus(int volunteerStatus) {
        this.volunteerStatus = volunteerStatus;
    }

    public String getUserArea() {
        return userArea;
    }

    public void setUserArea(String userArea) {
        this.userArea = userArea;
    }

    public int getStayDrawStatus() {
        return stayDrawStatus;
    }

    public void setStayDrawStatus(int stayDrawStatus) {
        this.stayDrawStatus = stayDrawStatus;
    }

    public int getErrorPwdCount() {
        return errorPwdCount;
    }

    public void setErrorPwdCount(int errorPwdCount) {
        this.errorPwdCount = errorPwdCount;
    }

    public int getIsBindWx() {
        return isBindWx;
    }

    public void setIsBindWx(int isBindWx) {
        this.isBindWx = isBindWx;
    }

    public int getIsBindYzb() {
        return isBindYzb;
    }

    public void setIsBindYzb(int isBindYzb) {
        this.isBindYzb = isBindYzb;
    }

    public String getThirdPrimarykey() {
        return thirdPrimarykey;
    }

    public void setThirdPrimarykey(String thirdPrimarykey) {
        this.thirdPrimarykey = thirdPrimarykey;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }
}
