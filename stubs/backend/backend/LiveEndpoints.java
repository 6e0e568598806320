/*
 * Part of the stand-in for the app's REST backend (see BackendServer): the live rooms. A room is a JSON
 * object in the table "liveRooms" (roomId, uid, nickName, headImgUrl, title, liveRoomName, liveImageUrl,
 * liveRoomStatus 0 not live / 1 live, pushUrl, pullUrl, appId, sign, linkMic); an operator (the start's data
 * file or a test) puts rooms there. Starting a live gives the anchor the push address and the IM credentials
 * and marks the room live; ending it marks it closed; the audience enters only a live room. Appointments and
 * past lives are kept in "liveReservations" and "liveRecords".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public final class LiveEndpoints {
    /** The IM application the rooms' groups live in (the IM stand-in accepts any). */
    public static final String IM_APP_ID = "1400000001";
    public static final int ROOM_CLOSED = 112;

    private LiveEndpoints() {
    }

    public static JsonObject room(BackendServer b, String roomId) {
        for (JsonElement e : b.table("liveRooms")) {
            JsonObject room = e.getAsJsonObject();
            if (roomId != null && roomId.equals(BackendServer.str(room, "roomId"))) return room;
        }
        return null;
    }

    private static JsonObject requireRoom(Call c, String roomId) throws ApiError {
        JsonObject room = room(c.backend, roomId);
        if (room == null) throw new ApiError(500, "直播间不存在");
        return room;
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date());
    }

    private static String sign(Call c, String userId) {
        return "im-sig-" + userId + "-" + c.backend.ids.incrementAndGet();
    }

    public static void register(BackendServer b) {
        // the anchor starts the live of a room: its push address and the IM credentials
        b.on("POST", "v2/course/anchor/manage/start/live", c -> {
            String roomId = c.require("courseId");
            JsonObject room = requireRoom(c, roomId);
            room.addProperty("liveRoomStatus", 1);
            room.addProperty("startPlayTime", now());
            room.addProperty("pushUrl", "rtmp://127.0.0.1/live/" + roomId);
            room.addProperty("pullUrl", "rtmp://127.0.0.1/live/" + roomId);
            JsonObject params = new JsonObject();
            params.addProperty("pushUrl", BackendServer.str(room, "pushUrl"));
            params.addProperty("appId", IM_APP_ID);
            params.addProperty("sign", sign(c, BackendServer.str(room, "uid")));
            return params;
        });
        // the anchor ends it: the room is closed and the live goes into its anchor's history
        b.on("GET", "v2/course/anchor/manage/end/live/{courseId}", c -> {
            JsonObject room = requireRoom(c, c.pathParam("courseId"));
            if (room.has("liveRoomStatus") && room.get("liveRoomStatus").getAsInt() == 1) {
                JsonObject record = new JsonObject();
                record.addProperty("id", c.backend.ids.incrementAndGet());
                record.addProperty("uid", room.get("uid").getAsInt());
                record.addProperty("roomId", room.get("roomId").getAsInt());
                record.addProperty("liveTitle", BackendServer.str(room, "title"));
                record.addProperty("startTime", BackendServer.str(room, "startPlayTime"));
                record.addProperty("endTime", now());
                record.addProperty("audienceNum", String.valueOf(room.has("countPeople") ? room.get("countPeople").getAsInt() : 0));
                c.backend.table("liveRecords").add(record);
            }
            room.addProperty("liveRoomStatus", 0);
            return null;
        });
        // the signed-in anchor's past lives, newest first, a page at a time
        b.on("POST", "v3/liveRoom/live/selLiveRecords", c -> {
            BackendServer.User user = c.user();
            JsonArray mine = new JsonArray();
            JsonArray all = c.backend.table("liveRecords");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject record = all.get(i).getAsJsonObject();
                if (record.get("uid").getAsInt() == user.userId) mine.add(record);
            }
            return BackendServer.page(mine, c.intParam("pageNumber", 1), c.intParam("pageSize", 10));
        });
        // the anchor's heartbeat: the audience and likes so far, or "closed"
        b.on("GET", "v2/course/callback/heartbeat/{courseId}/{role}", c -> {
            JsonObject room = requireRoom(c, c.pathParam("courseId"));
            if (room.has("liveRoomStatus") && room.get("liveRoomStatus").getAsInt() != 1) {
                throw new ApiError(ROOM_CLOSED, "直播已结束");
            }
            JsonObject beat = new JsonObject();
            beat.addProperty("inAllNumber", room.has("countPeople") ? room.get("countPeople").getAsInt() : 0);
            beat.addProperty("praiseCount", room.has("praiseCount") ? room.get("praiseCount").getAsInt() : 0);
            return beat;
        });
        // the signed-in anchor amends their room: its name, welcome line or introduction
        b.on("POST", "v3/liveRoom/live/editLiveRoom", c -> {
            BackendServer.User user = c.user();
            JsonObject mine = null;
            for (JsonElement e : c.backend.table("liveRooms")) {
                JsonObject room = e.getAsJsonObject();
                if (room.has("uid") && room.get("uid").getAsInt() == user.userId) mine = room;
            }
            if (mine == null) throw new ApiError(500, "直播间不存在");
            for (String field : new String[]{"liveRoomName", "autoPhrase", "liveIntroduction"}) {
                String value = c.param(field);
                if (value != null) mine.addProperty(field, value);
            }
            return null;
        });
        // a viewer the anchor agreed to link with: the address their own stream goes to (its signature last)
        b.on("POST", "v3/liveRoom/live/getGuestPush", c -> {
            JsonObject room = requireRoom(c, c.require("roomId"));
            if (!room.has("liveRoomStatus") || room.get("liveRoomStatus").getAsInt() != 1) {
                throw new ApiError(ROOM_CLOSED, "直播已结束");
            }
            String uid = c.require("uid");
            JsonObject answer = new JsonObject();
            int streamId = c.backend.ids.incrementAndGet();
            answer.addProperty("roomId", room.get("roomId").getAsInt());
            answer.addProperty("streamId", streamId);
            answer.addProperty("pushUrl", "rtmp://127.0.0.1/live/" + BackendServer.str(room, "roomId") + "_" + uid
                    + "?txSecret=" + sign(c, uid));
            return answer;
        });
        // the audience enters a live room: its stream and the IM credentials for this viewer
        b.on("POST", "v3/liveRoom/live/enterLive", c -> {
            JsonObject room = requireRoom(c, c.require("roomId"));
            if (!room.has("liveRoomStatus") || room.get("liveRoomStatus").getAsInt() != 1) {
                throw new ApiError(ROOM_CLOSED, "直播已结束");
            }
            BackendServer.User viewer = c.userOrNull();
            JsonObject answer = room.deepCopy();
            answer.remove("pushUrl");
            answer.addProperty("appId", IM_APP_ID);
            answer.addProperty("sign", sign(c, viewer == null ? "guest" : String.valueOf(viewer.userId)));
            room.addProperty("countPeople", (room.has("countPeople") ? room.get("countPeople").getAsInt() : 0) + 1);
            return answer;
        });
    }
}
