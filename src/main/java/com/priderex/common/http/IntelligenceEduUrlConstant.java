/*
 * Holds the app's fixed URLs as static strings. Each H5 page address is built by appending a page
 * path to getHost("env_prd") when the class is first initialised, so it is computed once. It picks
 * up the priderex.backend property only if that property is already set at that moment, and later
 * changes to the property leave it unchanged. The BASE_URL_* hosts and the two analytics URLs are
 * literal copies of values that IntelligenceEduHostConstant also returns, so editing one place
 * does not update the other.
 */
package com.priderex.common.http;

public class IntelligenceEduUrlConstant {
    //测试
    public static final String BASE_URL_TEST = "https://test.server.example";
    /**
     * Same value as BASE_URL_TEST, matching getHost, which sends both debug and env_test to one
     * host.
     */
    public static final String BASE_URL_DEBUG = "https://test.server.example";
    /**
     * Matches the env_dev branch of getHost, a private-network address that only works on that
     * network.
     */
    public static final String BASE_URL_DEV = "https://192.168.5.66";
    //正式
    public static final String BASE_URL_PRD = "https://www.server.example";
    //h5页面通用根地址
    public static final String BASE_URL_H5 = IntelligenceEduHostConstant.getHost("env_prd") + "/h5/";
    //分享页地址
    public static final String BASE_SHARE_URL_H5 = IntelligenceEduHostConstant.getHost("env_prd") + "/app/share/index.html";
    /**
     * 注册协议地址(正式)
     */
    public static final String BASE_REGISTER_URL_H5 = IntelligenceEduHostConstant.getHost("env_prd") + "/web_page/registration_agreement.html";
    /**
     * 用户协议地址(正式)
     */
    public static final String BASE_SERVER_URL_H5 = IntelligenceEduHostConstant.getHost("env_prd") + "/web_page/user_agreement.html";
    /**
     * 隐私协议地址(正式)
     */
    public static final String BASE_PRIVACY_URL_H5 = IntelligenceEduHostConstant.getHost("env_prd") + "/web_page/privacy_agreement.html";

    //数据统计上报地址
    public static final String PRO_SA_SERVER_URL = "https://higateway.hinadt.com/hn?token=YOUR_SA_TOKEN_PRD";
    /**
     * Equal to what getSAHost returns for env_dev, env_test, debug and unknown keys, just as
     * PRO_SA_SERVER_URL equals its env_prd result.
     */
    public static final String TEST_SA_SERVER_URL = "https://higateway.hinadt.com/hn?token=YOUR_SA_TOKEN_TEST";

    //APP布局默认获取数据更新
    public static final String version_data = "2022.11";

    /**
     * 创建赛事地址(正式)
     */
    public static final String BASE_CREATE_URL_H5 = IntelligenceEduHostConstant.getHost("env_prd") + "/event/APPstandard.html";
    /**
     * 提现地址
     */
    public static final String BASE_BALANCE_URL_H5 = IntelligenceEduHostConstant.getHost("env_prd") + "/app/money/withdraw.html";
    /**
     * 流水地址
     */
    public static final String BASE_STOCK_URL_H5 = IntelligenceEduHostConstant.getHost("env_prd") + "/app/money/particulars.html";
    /**
     * 关于我们页面
     */
    public static final String BASE_ABOUT_MINE_URL_H5 = IntelligenceEduHostConstant.getHost("env_prd") + "/app/about/home.html";
    /**
     * 为你推荐/App 平台公告地址
     */
    public static final String BASE_ABOUT_NOTICE_URL_H5 = IntelligenceEduHostConstant.getHost("env_prd") + "/app/money/inform.html";
    /**
     * 邀请码邀请有礼
     */
    public static final String BASE_ABOUT_INVITE_URL_H5 = IntelligenceEduHostConstant.getHost("env_prd") + "/app/money/invite.html";
    /*
     * 历史作品
     * */
    public static final String BASE_HISTORY_PRODUCT_URL_H5 = IntelligenceEduHostConstant.getHost("env_prd") + "/event/pawork.html";
    /**
     * 世界杯规则地址
     */
    public static final String BASE_WORD_CUP_RULE_URL_H5 = IntelligenceEduHostConstant.getHost("env_prd") + "/guess/rule.html";

    /**
     * 世界杯动态
     **/
    public static final String BASE_WORD_CUP_DYNAMIC_URL_H5 = IntelligenceEduHostConstant.getHost("env_prd") + "/guess/information.html";
    /**
     * 世界杯竞猜记录
     **/
    public static final String BASE_WORD_CUP_GUESS_RECORD_URL_H5 = IntelligenceEduHostConstant.getHost("env_prd") + "/guess/guessing.html";
    /**
     * 世界杯我的竞猜记录
     **/
    public static final String BASE_WORD_CUP_MY_GUESS_RECORD_URL_H5 = IntelligenceEduHostConstant.getHost("env_prd") + "/guess/standings.html";


}
