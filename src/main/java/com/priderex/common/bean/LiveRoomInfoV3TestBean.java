/*
 * A Serializable room record holding a subset of LiveRoomInfoV3Bean's fields, so it can travel
 * through Java serialization, such as a Serializable extra.
 */
package com.priderex.common.bean;

import java.io.Serializable;

public class LiveRoomInfoV3TestBean implements Serializable {

    /**
     * id : 7
     * uid : 888
     * recordId : 6083
     * liveRoomName : 123456
     * startPlayTime : 2021-04-10 07:24:00
     * stopPlayTime : 2021-04-10 07:24:00
     * liveIntroduction : 123456
     * peopleMax : 10
     * autoPhrase : 你好
     * liveRoomStatus : 0
     * createTime : 1617739593
     * updateTime : 1618040907
     * activeFlag : 1
     * version : 0
     * isDel : 0
     */

    public int id;
    public int uid;
    public int recordId;
    public String liveRoomName;
    public String liveImage;
    public String startPlayTime;
    public String stopPlayTime;
    public String liveIntroduction;
    public int peopleMax;
    public String autoPhrase;
    public int liveRoomStatus;
    /**
     * createTime and updateTime are int here, matching the sample's plain numeric values rather
     * than the time strings used for startPlayTime and stopPlayTime.
     */
    public int createTime;
    public int updateTime;
    public int activeFlag;
    public int version;
    public int isDel;
    /**
     * Not in the sample payload. It stays false unless the payload or a caller sets it.
     */
    public boolean roomIsSpeak;
}
