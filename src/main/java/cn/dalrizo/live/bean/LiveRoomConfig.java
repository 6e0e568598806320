/*
 * Mutable room settings with defaults equipment 2, viewType 1 and maxNum -1; toString prints
 * equipment under the label liveType and linkMic as isMic, and leaves out isPlayback.
 */
package cn.dalrizo.live.bean;

public class LiveRoomConfig {

    public int equipment = 2;
    public int viewType = 1;
    public int maxNum = -1;
    public String liveTitle;
    public boolean isMute = false;
    public boolean isSpeak = false;
    public boolean linkMic = false;
    public boolean isPlayback = false;

    @Override
    public String toString() {
        return "LiveRoomConfig{" +
                "liveType=" + equipment +
                ", viewType=" + viewType +
                ", maxNum=" + maxNum +
                ", liveTitle='" + liveTitle + '\'' +
                ", isMute=" + isMute +
                ", isSpeak=" + isSpeak +
                ", isMic=" + linkMic +
                '}';
    }
}
