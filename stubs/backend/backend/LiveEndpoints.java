/*
 * Part of the stand-in for the app's REST backend (see BackendServer): the live rooms. A room is a JSON
 * object in the table "liveRooms" (roomId, uid, nickName, headImgUrl, title, liveRoomName, liveImageUrl,
 * liveRoomStatus 0 not live / 1 live, pushUrl, pullUrl, appId, sign, linkMic); an operator (the start's data
 * file or a test) puts rooms there, and an open course made in the app (table "courses") is a room of its id.
 * Starting a live gives the anchor the push address and the IM credentials and marks the room live; ending it
 * marks it closed; the audience enters only a live room. Appointments and
 * past lives are kept in "liveReservations" and "liveRecords", the lives' recordings in "liveRecorded". The classes and labels a live is filed under are
 * operator content ("liveSorts", "liveLabels").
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

    /** The room by its id: those opened here, then the data file's, then the open courses' (each its own room). */
    public static JsonObject room(BackendServer b, String roomId) {
        JsonArray rooms = operator(b, "liveRooms");
        rooms.addAll(b.table("courses"));
        for (JsonElement e : rooms) {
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

    /** Operator content: the data file's entries, then those a test put in the table of that name. */
    private static JsonArray operator(BackendServer b, String name) {
        JsonArray all = new JsonArray();
        JsonElement given = b.content(name);
        if (given != null && given.isJsonArray()) all.addAll(given.getAsJsonArray());
        all.addAll(b.table(name));
        return all;
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(new java.util.Date());
    }

    private static String sign(Call c, String userId) {
        // Tencent Cloud IM accepts a UserSig only when it is signed with the application's secret
        // key; this stub's value is just "im-sig-", the user id and a counter, so Tencent's own
        // service would refuse it.
        return "im-sig-" + userId + "-" + c.backend.ids.incrementAndGet();
    }

    /** The live room's chat group, owned by its anchor, with the room's state: no link mic, chat open. */
    private static void chatGroup(JsonObject room) {
        String roomId = BackendServer.str(room, "roomId");
        java.util.Map<String, String> state = new java.util.HashMap<>();
        state.put("linkmic", "0");
        state.put("linkmicerName", "");
        state.put("linkmicerAvatar", "");
        state.put("allMute", "0");
        com.tencent.imsdk.v2.IMService.createGroup(BackendServer.str(room, "uid"), BackendServer.str(room, "nickName"),
                "AVChatRoom", roomId, roomId, state);
    }

    /** The signed-in anchor's appointment of a live in their room (LiveAppointmentActivity): a record, pending (0). */
    static JsonObject appoint(Call c) throws ApiError {
        BackendServer.User user = c.user();
        JsonObject room = null;
        for (JsonElement e : c.backend.table("liveRooms")) {
            JsonObject r = e.getAsJsonObject();
            if (String.valueOf(r.get("id")).equals(c.param("roomId")) || String.valueOf(r.get("roomId")).equals(c.param("roomId"))) room = r;
        }
        if (room == null || room.get("uid").getAsInt() != user.userId) throw new ApiError(500, "直播间不存在");
        JsonObject record = new JsonObject();
        record.addProperty("recordId", c.backend.ids.incrementAndGet());
        record.addProperty("id", room.get("id").getAsInt());
        record.addProperty("roomId", room.get("roomId").getAsInt());
        record.addProperty("uid", user.userId);
        record.addProperty("liveReserveStatus", 0);
        record.addProperty("liveTitle", c.require("liveTitle"));
        record.addProperty("startPlayTime", c.require("startPlayTime"));
        record.addProperty("liveImageUrl", c.param("liveImgUrl", ""));
        record.addProperty("sortId", c.intParam("sortId", -1));
        fileUnder(c.backend, record);
        record.addProperty("labelInfo", c.param("labelInfo", "[]"));
        record.addProperty("labelName", c.param("labelName", ""));
        record.addProperty("linkMic", Boolean.parseBoolean(c.param("linkMic", "false")));
        record.addProperty("isMute", Boolean.parseBoolean(c.param("isMute", "false")));
        record.addProperty("reserveCreateTime", now());
        c.backend.table("liveReservations").add(record);
        return null;
    }

    /** The names of the class a live is filed under (sortId, one of "liveSorts"' classes), as the lists show them. */
    private static void fileUnder(BackendServer b, JsonObject record) {
        String sortId = String.valueOf(record.get("sortId"));
        for (JsonElement e : operator(b, "liveSorts")) {
            JsonObject parent = e.getAsJsonObject();
            JsonElement subs = parent.get("opusSortInfoList");
            for (JsonElement s : subs != null && subs.isJsonArray() ? subs.getAsJsonArray() : new JsonArray()) {
                if (!sortId.equals(String.valueOf(s.getAsJsonObject().get("id")))) continue;
                record.addProperty("sortNameP", BackendServer.str(parent, "name"));
                record.addProperty("sortName", BackendServer.str(s.getAsJsonObject(), "sortName"));
            }
        }
    }

    private static JsonObject reservation(Call c) throws ApiError {
        int recordId = Integer.parseInt(c.require("recordId"));
        for (JsonElement e : c.backend.table("liveReservations")) {
            JsonObject r = e.getAsJsonObject();
            if (r.get("recordId").getAsInt() == recordId && r.get("uid").getAsInt() == c.user().userId) return r;
        }
        throw new ApiError(20001, "该记录已经被删除");
    }

    public static void register(BackendServer b) {
        // the signed-in anchor's lives by state (liveState: 0 pending, 1 live, 3 over; none: all), a page at a time
        b.on("POST", "v3/liveRoom/live/liveRoom", c -> {
            BackendServer.User user = c.user();
            int state = c.intParam("liveState", -1);
            JsonArray mine = new JsonArray();
            JsonArray all = c.backend.table("liveReservations");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject r = all.get(i).getAsJsonObject();
                if (r.get("uid").getAsInt() != user.userId) continue;
                if (state != -1 && r.get("liveReserveStatus").getAsInt() != state) continue;
                mine.add(r);
            }
            JsonObject page = BackendServer.page(mine, c.intParam("pageNumber", 1), c.intParam("pageSize", 10));
            page.add("roomAndRecordInfo", page.remove("records"));
            return page;
        });
        // one of them as it stands now
        b.on("POST", "v3/liveRoom/live/liveRoomInfo", c -> {
            // a recorded live (its recording's recordId) stands as recorded: status 4
            for (JsonElement e : c.backend.table("liveRecorded")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("recordId").getAsString().equals(c.require("recordId")) && r.get("uid").getAsInt() == c.user().userId) {
                    JsonObject status = r.deepCopy();
                    status.addProperty("liveReserveStatus", 4);
                    return status;
                }
            }
            return reservation(c);
        });
        // the anchor's pending appointment in their room (roomId) as its editor saves it
        b.on("POST", "v3/liveRoom/live/liveReserveEdit", c -> {
            BackendServer.User user = c.user();
            String roomId = c.require("roomId");
            JsonObject pending = null;
            for (JsonElement e : c.backend.table("liveReservations")) {
                JsonObject r = e.getAsJsonObject();
                if (r.get("uid").getAsInt() == user.userId && roomId.equals(r.get("roomId").getAsString())
                        && r.get("liveReserveStatus").getAsInt() == 0) pending = r;
            }
            if (pending == null) throw new ApiError(20001, "该记录已经被删除");
            pending.addProperty("liveTitle", c.require("liveTitle"));
            pending.addProperty("startPlayTime", c.require("startPlayTime"));
            for (String field : new String[]{"liveImgUrl", "labelInfo", "labelName"}) {
                if (c.param(field) != null) pending.addProperty(field.equals("liveImgUrl") ? "liveImageUrl" : field, c.param(field));
            }
            pending.addProperty("sortId", c.intParam("sortId", pending.get("sortId").getAsInt()));
            fileUnder(c.backend, pending);
            for (String flag : new String[]{"linkMic", "isMute"}) {
                if (c.param(flag) != null) pending.addProperty(flag, Boolean.parseBoolean(c.param(flag)));
            }
            return null;
        });
        // the live tab's anchors: the users who opened a room or made an open course, newest users
        // first, a page at a time
        b.on("GET", "v2/course/user/manage/list/anchor", c -> {
            java.util.Set<String> ids = new java.util.HashSet<>();
            for (JsonElement e : c.backend.table("liveRooms")) ids.add(BackendServer.str(e.getAsJsonObject(), "uid"));
            for (JsonElement e : c.backend.table("courses")) ids.add(BackendServer.str(e.getAsJsonObject(), "userId"));
            java.util.List<BackendServer.User> users = new java.util.ArrayList<>(c.backend.users.values());
            users.sort((x, y) -> Integer.compare(y.userId, x.userId));
            JsonArray anchors = new JsonArray();
            for (BackendServer.User u : users) {
                if (!ids.contains(String.valueOf(u.userId))) continue;
                JsonObject a = new JsonObject();
                a.addProperty("userId", u.userId);
                a.addProperty("nickName", u.nickName);
                a.addProperty("selfSignature", u.selfSignature);
                a.addProperty("headPortrait", u.headPortrait);
                anchors.add(a);
            }
            return BackendServer.page(anchors, c.intParam("pageIndex", 1), c.intParam("pageSize", 10));
        });
        // a pending appointment withdrawn, with the anchor's reason
        b.on("POST", "v3/liveRoom/live/liveReserveDel", c -> {
            JsonObject r = reservation(c);
            if (r.get("liveReserveStatus").getAsInt() != 0) throw new ApiError(500, "该直播不能删除");
            c.require("delCause");
            c.backend.table("liveReservations").remove(r);
            return null;
        });
        // the anchor starts the live of a room: its push address and the IM credentials
        b.on("POST", "v2/course/anchor/manage/start/live", c -> {
            String roomId = c.require("courseId");
            JsonObject room = requireRoom(c, roomId);
            room.addProperty("liveRoomStatus", 1);
            if (room.has("courseId")) room.addProperty("status", 2); // an open course: live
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
                // the cloud's recording of the live, kept as the anchor's recorded live (a work)
                JsonObject recorded = new JsonObject();
                recorded.addProperty("opusId", c.backend.ids.incrementAndGet());
                recorded.addProperty("uid", room.get("uid").getAsInt());
                recorded.addProperty("recordId", record.get("id").getAsInt());
                recorded.addProperty("opusName", BackendServer.str(room, "title"));
                recorded.addProperty("imgUrl", BackendServer.str(room, "liveImageUrl"));
                recorded.addProperty("videoUrl", "http://127.0.0.1/record/" + BackendServer.str(room, "roomId") + ".mp4");
                recorded.addProperty("sortParentName", "");
                recorded.addProperty("sortName", "");
                recorded.addProperty("watchOpusCount", room.has("countPeople") ? room.get("countPeople").getAsInt() : 0);
                recorded.addProperty("likeOpusCount", room.has("praiseCount") ? room.get("praiseCount").getAsInt() : 0);
                c.backend.table("liveRecorded").add(recorded);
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
        // the signed-in anchor's recorded lives, newest first, a page at a time
        b.on("POST", "v1/opus/opusManages/queryRecordedBroadcastUserIdPage", c -> {
            BackendServer.User user = c.user();
            JsonArray mine = new JsonArray();
            JsonArray all = c.backend.table("liveRecorded");
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject recorded = all.get(i).getAsJsonObject();
                if (recorded.get("uid").getAsInt() == user.userId) mine.add(recorded);
            }
            return BackendServer.page(mine, c.intParam("pageIndex", 1), c.intParam("pageSize", 10));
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
        // the classes a live is filed under (operator content: the data file's or a test's "liveSorts")
        b.on("GET", "v3/op/sort/getSort", c -> operator(c.backend, "liveSorts"));
        // the labels an anchor can give a live: ordinary (labelType 1) and activity ones (2), from "liveLabels"
        b.on("POST", "v3/op/label/getLabel", c -> {
            JsonObject labels = new JsonObject();
            JsonArray ordinary = new JsonArray();
            JsonArray activity = new JsonArray();
            for (JsonElement e : operator(c.backend, "liveLabels")) {
                JsonObject label = e.getAsJsonObject();
                (label.has("labelType") && label.get("labelType").getAsInt() == 2 ? activity : ordinary).add(label);
            }
            labels.add("ordinary", ordinary);
            labels.add("activity", activity);
            return labels;
        });
        // the signed-in anchor's new room cover (a multipart upload, kept and served at /files/<id>.jpg): its address
        b.on("POST", "v3/liveRoom/live/editLiveCover", c -> {
            BackendServer.User user = c.user();
            for (JsonElement e : c.backend.table("liveRooms")) {
                JsonObject room = e.getAsJsonObject();
                if (room.has("uid") && room.get("uid").getAsInt() == user.userId) {
                    String url = c.backend.url() + "/files/" + c.keepFile() + ".jpg";
                    room.addProperty("liveImageUrl", url);
                    return url;
                }
            }
            throw new ApiError(500, "直播间不存在");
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
            // Tencent Cloud live push addresses carry txSecret together with a txTime expiry. This
            // one has only txSecret, which is the counter-based value from sign, and it points at
            // the local host.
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
            // a room the data file lists live (its anchor on air from no device here): its chat group stands in the IM
            // service, made through the service's server-side API as the anchor's screen makes it on going live
            for (JsonElement e : BackendServer.array(c.backend.content, "liveRooms")) {
                if (c.require("roomId").equals(BackendServer.str(e.getAsJsonObject(), "roomId"))) chatGroup(room);
            }
            BackendServer.User viewer = c.userOrNull();
            JsonObject answer = room.deepCopy();
            answer.remove("pushUrl");
            answer.addProperty("appId", IM_APP_ID);
            answer.addProperty("sign", sign(c, viewer == null ? "guest" : String.valueOf(viewer.userId)));
            room.addProperty("countPeople", (room.has("countPeople") ? room.get("countPeople").getAsInt() : 0) + 1);
            return answer;
        });
        // a viewer about to enter a room (the live tab, home, the appointments): the room by its id as kept
        // (the rooms opened here, then the data file's), with its state, its cap (peopleMax, -1 none), the
        // viewers in it (linePeople) and its rights (roomAuth: 1 link mic, 2 OBS; from its link-mic setting)
        b.on("POST", "v3/liveRoom/live/selOneLiveRoom", c -> {
            String roomId = c.require("roomId");
            JsonArray rooms = c.backend.table("liveRooms").deepCopy();
            if (c.backend.content("liveRooms").isJsonArray()) rooms.addAll(c.backend.content("liveRooms").getAsJsonArray());
            for (JsonElement e : rooms) {
                JsonObject room = e.getAsJsonObject();
                if (!roomId.equals(BackendServer.str(room, "id")) && !roomId.equals(BackendServer.str(room, "roomId"))) continue;
                room.remove("pushUrl");
                if (!room.has("peopleMax")) room.addProperty("peopleMax", -1);
                if (!room.has("linePeople")) room.addProperty("linePeople", 0);
                if (!room.has("roomAuth")) {
                    room.addProperty("roomAuth", room.has("linkMic") && room.get("linkMic").getAsBoolean() ? 1 : 0);
                }
                return room;
            }
            throw new ApiError(500, "直播间不存在");
        });
    }
}
