package com.priderex.common.bean;

/**
 * Public profile counts for a user. The int fields stay 0 when the response leaves them out.
 */
public class AnchorUserInfoBean {

    /**
     * opusCount : 6               		作品数量
     * commentOpusCount : 0              	评论作品数量
     * attention : 我是否关注该用户
     * selfSignature : 简介
     * headPortraitId : 13
     * userArea : 四川省
     * myCollect : 1                    	我收藏数量
     * id : 3                           	用户id
     * myAttention : 0                  	我关注数量
     * headPortrait :                   	头像url
     * likeOpusCount : 2                 	点赞作品数量
     * watchOpusCount : 0                	观看作品数量
     * nickName :                        	用户昵称
     * myFans : 0                        	我粉丝
     * userSex : 1                 		用户性别1男2女3保密
     */

    public int opusCount;
    public int commentOpusCount;
    /**
     * An int, not a boolean. It tells whether the current user follows this user.
     */
    public int attention;
    public String selfSignature;
    public int headPortraitId;
    public String userArea;
    public int myCollect;
    public int id;
    public int myAttention;
    public String headPortrait;
    public int likeOpusCount;
    public int watchOpusCount;
    public String nickName;
    public int myFans;
    /**
     * The sample comment gives the codes: 1 male, 2 female, 3 undisclosed. Any other value has no
     * meaning given here.
     */
    public int userSex;
}
