package com.priderex.common.bean;

/**
 * Heartbeat reply for a live room.
 */
public class LiveHeartBeatV3Bean {

    /**
     * countPeople : 1
     * linePeople : 0
     * isSpeak : true
     * blacklist : true
     * liveStatus:1//直播间状态 0未直播 1直播中
     */

    public int countPeople;
    public int linePeople;
    public boolean isSpeak;
    public boolean blacklist;

    //直播间状态 0未直播 1直播中
    public int liveStatus;

    //0当前直播间用户 1直播间用户（主持人或副主持人）
    public boolean liveIsSpeak;
}
