/*
 * Keeps one session per user id (token, current room id and role) and wraps the room server's HTTP
 * endpoints through HttpService. Every response callback adopts a refreshed "token" from the
 * response data when one is present, then passes code, message and data to the caller's Callback.
 * A successful login starts a periodic heartbeat on a Timer. The heartbeat tasks read the current
 * roomId, role and userId fields on every tick, so enterRoomAsAnchor or enterRoomAsAudiance must
 * succeed first for the heartbeat to name a room. Heartbeat results go to Listener (V2) or
 * ListenerV3 (V3), and both versions share one Timer.
 */
package cn.dalrizo.live.service;

import cn.dalrizo.live.common.Constants;

import com.priderex.common.bean.LiveHeartBeatV3Bean;
import com.priderex.common.http.IntelligenceEduApiV2;
import com.priderex.common.http.IntelligenceEduApiV3;
import com.priderex.common.http.OkhttpFactory;
import com.zalbenex.beans.LiveHeartBeatBean;
import com.zalbenex.beans.ResponseBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;

public class RoomService {
    /**
     * One instance per user id, created lazily by getInstance; this class never removes entries,
     * and the HashMap is not synchronized.
     */
    private static Map<String, RoomService> instanceMap = new HashMap<>();

    private String userId;
    /**
     * 0 for anchor and 1 for audience, as set by the enter methods; exitRoom sets it to null, and
     * the V2 heartbeat then sends it as the text "null".
     */
    private Integer role = 0;
    /**
     * Starts as null and is sent as-is with the first request; from then on it is replaced by any
     * token that a response returns.
     */
    private String token;
    private String roomId;

    /**
     * Each request passes a path such as "room/enter", relative to Constants.URL_ROOM.
     */
    private HttpService hs = new HttpService(Constants.URL_ROOM);

    private RoomService(String userId) {
        this.userId = userId;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    /**
     * Repeated calls with the same user id return the same object, so token and room state persist
     * across screens using that id.
     */
    public static RoomService getInstance(String userId) {
        RoomService rs = instanceMap.get(userId);
        if (rs == null) {
            rs = new RoomService(userId);
            instanceMap.put(userId, rs);
        }
        return rs;
    }

    /**
     * Codes 0 and 100 both count as success and are rewritten to 0, so the callback sees 0 for
     * either; only success restarts the V2 heartbeat.
     */
    public void login(final Callback callback) {
        Map m = new HashMap();
        m.put("id", userId);
        m.put("token", token);
        hs.request("user/login", m, new HttpService.OnResponseCallback() {
            @Override
            public void onResponse(int code, String msg, Map data) {
                if (code == 0 || 100 == code) {
                    code = 0;
                    String t = data == null ? null : (String) data.get("token");
                    if (t != null) RoomService.this.token = t;
                    resetHearBeat();
                }
                if (callback != null) callback.onResult(code, msg, data);
            }
        });
    }

    /**
     * Shared by both heartbeat versions, so starting one version cancels whatever the other had
     * scheduled.
     */
    private Timer timer = new Timer();
    private HeartbeatV2Task hbTask;
    private HeartbeatV3Task hbTaskV3;

    /**
     * Cancelling the Timer discards every task on it, including a running V3 task; a cancelled
     * Timer cannot schedule again, so a new one is made. Started at t=0, requests go out at 10 s,
     * 20 s, 30 s and so on, at a fixed rate.
     */
    public void resetHearBeat() {
        if (timer != null) timer.cancel();
        if(hbTask != null){
            hbTask.cancel();
        }
        timer = new Timer();
        hbTask = new HeartbeatV2Task();
        timer.scheduleAtFixedRate(hbTask, 1000 * 10, 1000 * 10);
    }

    /**
     * Same replacement of the shared timer as resetHearBeat, but the first tick comes after 500
     * ms; started at t=0, ticks run at 0.5 s, 10.5 s, 20.5 s.
     */
    public void resetHearBeatV3() {
        if (timer != null) timer.cancel();
        if(hbTaskV3 != null){
            hbTaskV3.cancel();
        }
        timer = new Timer();
        hbTaskV3 = new HeartbeatV3Task();
        timer.scheduleAtFixedRate(hbTaskV3, 500, 1000 * 10);
    }

    /**
     * Only code 0 adopts a returned token; the heartbeat keeps running until cancleHeartBeat is
     * called.
     */
    public void logout(final Callback callback) {
        Map m = new HashMap();
        m.put("token", token);
        hs.request("user/logout", m, new HttpService.OnResponseCallback() {
            @Override
            public void onResponse(int code, String msg, Map data) {
                if (code == 0) {
                    String t = data == null ? null : (String) data.get("token");
                    if (t != null) RoomService.this.token = t;
                }
                if (callback != null) callback.onResult(code, msg, data);
            }
        });
    }

    /**
     * Nulling the timer means a later reset skips the cancel step and simply creates a new Timer.
     */
    public void cancleHeartBeat() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if(hbTask != null){
            hbTask.cancel();
            hbTask = null;
        }
        if(hbTaskV3 != null){
            hbTaskV3.cancel();
            hbTaskV3 = null;
        }
    }

    /**
     * Code 110 is also treated as success and reported as 0; the room id is not stored here, only
     * sent.
     */
    public void createRoom(String roomId, final Callback callback) {
        Map m = new HashMap();
        m.put("id", roomId);
        m.put("token", token);
        hs.request("room/create", m, new HttpService.OnResponseCallback() {
            @Override
            public void onResponse(int code, String msg, Map data) {
                if (code == 0 || 110 == code) {
                    code = 0;
                    String t = data == null ? null : (String) data.get("token");
                    if (t != null) RoomService.this.token = t;
                }
                if (callback != null) callback.onResult(code, msg, data);
            }
        });
    }

    /**
     * Only code 0 counts as success here, with no code rewritten.
     */
    public void destroyRoom(final String roomId, final Callback callback) {
        Map m = new HashMap();
        m.put("id", roomId);
        m.put("token", token);
        hs.request("room/destroy", m, new HttpService.OnResponseCallback() {
            @Override
            public void onResponse(int code, String msg, Map data) {
                if (code == 0) {
                    String t = data == null ? null : (String) data.get("token");
                    if (t != null) RoomService.this.token = t;
                }
                if (callback != null) callback.onResult(code, msg, data);
            }
        });
    }

    /**
     * Code 120 counts as success; on success the room id and role 0 are stored so later heartbeats
     * report this room as anchor.
     */
    public void enterRoomAsAnchor(final String roomId, final Callback callback) {
        Map m = new HashMap();
        m.put("id", roomId);
        m.put("role", 0);
        m.put("token", token);
        hs.request("room/enter", m, new HttpService.OnResponseCallback() {
            @Override
            public void onResponse(int code, String msg, Map data) {
                if (code == 0 || 120 == code) {
                    code = 0;
                    String t = data == null ? null : (String) data.get("token");
                    if (t != null) RoomService.this.token = t;
                    RoomService.this.roomId = roomId;
                    RoomService.this.role = 0;
                }
                if (callback != null) callback.onResult(code, msg, data);
            }
        });
    }

    /**
     * Same request as the anchor path but with role 1.
     */
    public void enterRoomAsAudiance(final String roomId, final Callback callback) {
        Map m = new HashMap();
        m.put("id", roomId);
        m.put("role", 1);
        m.put("token", token);
        hs.request("room/enter", m, new HttpService.OnResponseCallback() {
            @Override
            public void onResponse(int code, String msg, Map data) {
                // The watcher count is pushed to the listener before the code is checked, so it
                // also fires on failure; a missing count or missing data gives 0, and a parsed
                // value of 12.0 becomes 12.
                if (listener != null) {
                    int wn = data == null || data.get("lookerNumber") == null ? 0 : ((Double) data.get("lookerNumber")).intValue();
                    listener.onWatcherNumUpd(wn, 0);
                }
                if (code == 0 || 120 == code) {
                    code = 0;
                    String t = data == null ? null : (String) data.get("token");
                    if (t != null) RoomService.this.token = t;
                    RoomService.this.roomId = roomId;
                    RoomService.this.role = 1;
                }
                if (callback != null) callback.onResult(code, msg, data);
            }
        });
    }

    /**
     * The room id and role are cleared whatever the result code, so the heartbeat stops naming a
     * room even if the server refused the exit.
     */
    public void exitRoom(String roomId, final Callback callback) {
        Map m = new HashMap();
        m.put("id", roomId);
        m.put("token", token);
        hs.request("room/exit", m, new HttpService.OnResponseCallback() {
            @Override
            public void onResponse(int code, String msg, Map data) {
                if (code == 0) {
                    String t = data == null ? null : (String) data.get("token");
                    if (t != null) RoomService.this.token = t;
                }
                RoomService.this.roomId = null;
                role = null;
                if (callback != null) callback.onResult(code, msg, data);
            }
        });
    }

    //获取播放地址
    public void roomUrl(String roomId, final Callback callback) {
        // The response data map is passed unchanged to the caller.
        Map m = new HashMap();
        m.put("id", roomId);
        m.put("token", token);
        hs.request("room/url", m, new HttpService.OnResponseCallback() {
            @Override
            public void onResponse(int code, String msg, Map data) {
                if (code == 0) {
                    String t = data == null ? null : (String) data.get("token");
                    if (t != null) RoomService.this.token = t;
                }
                if (callback != null) callback.onResult(code, msg, data);
            }
        });
    }

    /**
     * Sends only the token to "user/im"; the roomId argument is not included in the request.
     */
    public void roomIm(String roomId, final Callback callback) {
        Map m = new HashMap();
        m.put("token", token);
        hs.request("user/im", m, new HttpService.OnResponseCallback() {
            @Override
            public void onResponse(int code, String msg, Map data) {
                if (code == 0) {
                    String t = data == null ? null : (String) data.get("token");
                    if (t != null) RoomService.this.token = t;
                }
                if (callback != null) callback.onResult(code, msg, data);
            }
        });
    }

    /**
     * data is the response Map from HttpService, or null when the response carried none.
     */
    public interface Callback {
        void onResult(int code, String msg, Object data);
    }

    private Listener listener;

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Called from heartbeat responses and from audience entry, on whatever thread delivers them.
     */
    public interface Listener {
        void onRoomDestroy(String roomId);

        void onUserKickout(String userId);

        void onUserEnterRoom(String uid);

        void onUserExitRoom(String uid);

        void onLiveBan(String msg);

        /**
         * aiNum is the watcher total; praiseCount is 0 when the count comes from a response that
         * has no praise field.
         */
        void onWatcherNumUpd(int aiNum, int praiseCount);
    }

    private ListenerV3 listenerv3;

    public void setListenerv3(ListenerV3 listenerv3) {
        this.listenerv3 = listenerv3;
    }

    /**
     * Receives V3 heartbeat results: room info for code 200, otherwise an error message.
     */
    public static interface ListenerV3 {
        void onRoomInfo(LiveHeartBeatV3Bean info);
        void onOver();
        void onError(String msg);
    }

    @Deprecated
    class HeartbeatTask extends TimerTask {
        public void run() {
            try {
                Map m = new HashMap();
                m.put("token", RoomService.this.token);
                m.put("userId", RoomService.this.userId);
                m.put("roomId", RoomService.this.roomId);
                m.put("role", RoomService.this.role);
                hs.request("stat/heartbeat", m, new HttpService.OnResponseCallback() {
                    @Override
                    public void onResponse(int code, String msg, Map data) {
                        String t = data == null ? null : (String) data.get("token");
                        if (listener != null) {
                            // The cast assumes the parsed number arrives as a Double; a missing
                            // value gives 0.
                            int wn = data == null || data.get("lookerNumber") == null ? 0 : ((Double) data.get("lookerNumber")).intValue();
                            listener.onWatcherNumUpd(wn, 0);
                        }
                        if (t != null) RoomService.this.token = t;
                        if (112 == code && listener != null) {
                            listener.onRoomDestroy(RoomService.this.roomId);
                        }
                        if (801 == code && listener != null) {
                            listener.onUserKickout(RoomService.this.userId);
                        }
                    }
                });
            } catch (Exception e) {
            }
        }
    }

    /**
     * The task that resetHearBeat schedules; it builds a fresh API client on each tick and sends
     * the current room id and role.
     */
    class HeartbeatV2Task extends TimerTask {
        public void run() {
            try {
                ((IntelligenceEduApiV2) OkhttpFactory.create("env_prd", IntelligenceEduApiV2.class).mLuxgenApiServiceV2)
                        .heartBeat(RoomService.this.roomId, RoomService.this.role + "").subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBean<LiveHeartBeatBean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ResponseBean<LiveHeartBeatBean> stringResponseBean) {
                                // On code 200 the data is read without a null check, and its total
                                // and praise counts go to onWatcherNumUpd.
                                if (stringResponseBean.getCode() == 200) {
                                    if (listener != null) {
                                        listener.onWatcherNumUpd(stringResponseBean.getData().getInAllNumber(), stringResponseBean.getData().getPraiseCount());
                                    }
                                }
                                // 112 means room destroyed, 801 means user kicked out and 113
                                // means live ban; these reach only Listener, not ListenerV3.
                                if (112 == stringResponseBean.getCode() && listener != null) {
                                    listener.onRoomDestroy(RoomService.this.roomId);
                                }
                                if (801 == stringResponseBean.getCode() && listener != null) {
                                    listener.onUserKickout(RoomService.this.userId);
                                }
                                if (113 == stringResponseBean.getCode() && listener != null) {
                                    listener.onLiveBan(stringResponseBean.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A network or parse failure is only printed; the next tick still
                                // tries again.
                                e.printStackTrace();
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The task that resetHearBeatV3 schedules; it sends only the room id and user id, so role does
     * not matter here.
     */
    class HeartbeatV3Task extends TimerTask {
        public void run() {
            try {
                // A TreeMap keeps the keys sorted, which puts roomId before uid.
                TreeMap treeMap = new TreeMap();
                treeMap.put("roomId", RoomService.this.roomId);
                treeMap.put("uid", RoomService.this.userId);

                ((IntelligenceEduApiV3) OkhttpFactory.create("env_prd", IntelligenceEduApiV3.class).mLuxgenApiServiceV2)
                        .heartBeat(treeMap).subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBean<LiveHeartBeatV3Bean>>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(ResponseBean<LiveHeartBeatV3Bean> stringResponseBean) {
                                // Any code other than 200 goes to onError with the server's
                                // message.
                                if(stringResponseBean.getCode() == 200){
                                    if(listenerv3 != null){
                                        listenerv3.onRoomInfo(stringResponseBean.getData());
                                    }
                                }else{
                                    if(listenerv3 != null){
                                        listenerv3.onError(stringResponseBean.getMsg());
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // A transport failure reports a fixed message instead of the
                                // exception text.
                                if(listenerv3 != null){
                                    listenerv3.onError("请求直播间心跳出错");
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } catch (Exception e) {
                // Exceptions thrown while building the request are printed and the timer keeps
                // running.
                e.printStackTrace();
            }
        }
    }
}
