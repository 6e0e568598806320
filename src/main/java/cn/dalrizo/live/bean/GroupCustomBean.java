/*
 * Plain holder of string fields for a group message; counts like onlineCount and likeCount stay
 * strings.
 */
package cn.dalrizo.live.bean;

public class GroupCustomBean {

    public String command;
    public String value;
    public String toUserId;
    public String streamId;
    public String onlineCount;
    public String allMemberCount;
    public String message;//="":消息
    public String likeCount;
}
