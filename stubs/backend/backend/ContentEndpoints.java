/*
 * Part of the stand-in for the app's REST backend (see BackendServer): what the start, the main
 * screen and its four tabs (home, live, books, mine) read. Operator content comes from the data
 * file's entries (named in each line below); what a user does is kept in BackendServer's state.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public final class ContentEndpoints {
    private ContentEndpoints() {
    }

    public static void register(BackendServer b) {
        // start and main screen
        value(b, "GET", "v1/system/system/version/searchVersion", "version");
        keyed(b, "GET", "v1/opus/appPage/queryAppPage", "appPages", "id");
        // Main keeps a signed-in user's token alive on each start (the answer: the token, kept; its callback
        // takes a non-null answer)
        b.on("POST", "v5/user/otherOperating/refreshToken", c -> {
            c.user();
            return c.token;
        });
        // the live tab's works (getProductList): the operator's works, newest first as given
        // the works tab: a page of the works (of a class: sortId; -1 or none: all)
        b.on("POST", "v1/opus/opusInfo/queryOpus", c -> {
            JsonElement opus = c.backend.content("opus");
            int sortId = c.intParam("sortId", -1);
            JsonArray chosen = new JsonArray();
            for (JsonElement e : opus.isJsonArray() ? opus.getAsJsonArray() : new JsonArray()) {
                JsonObject o = e.getAsJsonObject();
                if (sortId != -1 && (!o.has("sortId") || o.get("sortId").getAsInt() != sortId)) continue;
                chosen.add(o);
            }
            return page(c, chosen);
        });

        // home tab
        // the series (pid 0), or the series one holds (pid: its seriesId), each with its count of works
        b.on("POST", "v1/opus/seriesOpus/querySeriesList", c -> {
            JsonElement all = c.backend.content("series");
            for (JsonElement e : all.isJsonArray() ? all.getAsJsonArray() : new JsonArray()) countWorks(c.backend, e.getAsJsonObject());
            String pid = c.param("pid", "0");
            if (pid.equals("0") || !all.isJsonArray()) return all;
            for (JsonElement e : all.getAsJsonArray()) {
                if (pid.equals(BackendServer.str(e.getAsJsonObject(), "seriesId"))) return BackendServer.array(e.getAsJsonObject(), "list");
            }
            return new JsonArray();
        });
        // the works of a series (the data file's series, or a series one holds, with the ids of its works,
        // "opusIds"), in its order, from the data file's works
        b.on("GET", "v1/opus/seriesOpus/queryOpusListBySeriesId", c -> {
            String seriesId = c.require("seriesId");
            JsonArray all = new JsonArray();
            for (JsonElement e : BackendServer.array(c.backend.content, "series")) {
                all.add(e);
                all.addAll(BackendServer.array(e.getAsJsonObject(), "list"));
            }
            for (JsonElement e : all) {
                JsonObject series = e.getAsJsonObject();
                if (!seriesId.equals(BackendServer.str(series, "seriesId"))) continue;
                JsonArray works = new JsonArray();
                for (JsonElement id : BackendServer.array(series, "opusIds")) {
                    for (JsonElement o : BackendServer.array(c.backend.content, "opus")) {
                        if (id.getAsString().equals(BackendServer.str(o.getAsJsonObject(), "opusId"))) works.add(o.deepCopy());
                    }
                }
                JsonObject page = page(c, works);
                page.add("id", series.get("seriesId"));
                page.add("name", series.get("name"));
                page.addProperty("totalSeries", works.size());
                return page;
            }
            throw new ApiError(404, "系列不存在");
        });
        value(b, "GET", "v2/course/user/manage/home/course/series", "anchors2Series");
        // home's anchors, all of them (the "more" page): the operator's chosen anchors with whether the
        // signed-in user follows each (status 2 not followed, 1 followed, 0 both follow each other)
        b.on("GET", "v2/course/user/manage/home/moods/anchor", c -> {
            BackendServer.User user = c.userOrNull();
            JsonArray anchors = BackendServer.array(obj(c.backend.content("anchors2Series")), "siftAnchorList");
            for (JsonElement e : anchors) {
                JsonObject a = e.getAsJsonObject();
                int id = a.get("userId").getAsInt();
                BackendServer.User anchor = null;
                for (BackendServer.User u : c.backend.users.values()) if (u.userId == id) anchor = u;
                int status = 2;
                if (user != null && user.follows.contains(id)) status = anchor != null && anchor.follows.contains(user.userId) ? 0 : 1;
                a.addProperty("status", status);
            }
            return page(c, anchors);
        });
        b.on("GET", "v1/opus/opus/query/opusQueryList", c -> {
            JsonElement lists = c.backend.content("opusLists");
            JsonArray all = lists.isJsonObject() ? BackendServer.array(lists.getAsJsonObject(), c.require("type")) : new JsonArray();
            // the app asks without a page: each call gives the next batch, cycling
            String key = "opusBatch:" + c.param("type") + ":" + c.token;
            JsonArray counter = c.backend.table(key);
            int batches = Math.max(1, (all.size() + 9) / 10);
            int current = counter.size() % batches + 1;
            counter.add(current);
            return BackendServer.page(all, current, 10);
        });

        // search from home: works (type 1) by name, anchors (type 0) by nick name
        b.on("POST", "v1/opus/opusInfo/queryOpusByName", c -> {
            String name = c.param("name", "");
            int type = c.intParam("type", 1);
            JsonArray found = new JsonArray();
            java.util.Set<String> users = new java.util.HashSet<>();
            JsonElement opus = c.backend.content("opus");
            for (JsonElement e : opus.isJsonArray() ? opus.getAsJsonArray() : new JsonArray()) {
                JsonObject o = e.getAsJsonObject();
                String field = type == 1 ? "opusName" : "nickName";
                String value = o.has(field) ? o.get(field).getAsString() : "";
                if (!value.contains(name)) continue;
                if (type != 1 && !users.add(String.valueOf(o.get("userId")))) continue;
                found.add(o);
            }
            return page(c, found);
        });

        // live tab
        b.on("POST", "v3/liveRoom/live/selLiveRoom", c -> {
            // operator rooms and those users opened, filtered by class (sortId) and state
            // (liveState: 1 on air, 0 not; -1 or none: all); the page holds roomAndRecordInfo
            JsonArray rooms = new JsonArray();
            JsonElement given = c.backend.content("liveRooms");
            if (given.isJsonArray()) rooms.addAll(given.getAsJsonArray());
            rooms.addAll(c.backend.table("liveRooms"));
            int sortId = c.intParam("sortId", -1);
            int state = c.intParam("liveState", -1);
            JsonArray chosen = new JsonArray();
            for (JsonElement e : rooms) {
                JsonObject room = e.getAsJsonObject();
                if (sortId != -1 && (!room.has("sortId") || room.get("sortId").getAsInt() != sortId)) continue;
                if (state != -1 && (!room.has("liveRoomStatus") || room.get("liveRoomStatus").getAsInt() != state)) continue;
                chosen.add(room);
            }
            JsonObject page = BackendServer.page(chosen, c.intParam("pageNumber", 1), c.intParam("pageSize", 10));
            page.add("roomAndRecordInfo", page.remove("records"));
            return page;
        });
        b.on("POST", "v3/liveRoom/live/selUserLive", c -> {
            BackendServer.User user = c.user();
            for (JsonElement room : c.backend.table("liveRooms")) {
                if (room.getAsJsonObject().get("userId").getAsInt() == user.userId) return room;
            }
            // no room applied for yet: the app's callers (MyLiveManagerActivity, MainActivity's
            // MyLiveCallback) offer the application on this code
            throw new ApiError(20002, "直播间尚未开放");
        });
        b.on("POST", "v3/liveRoom/live/liveReservation", c -> {
            BackendServer.User user = c.user();
            JsonArray mine = c.backend.table("reservations:" + user.userId);
            String roomId = c.param("roomId");
            if (roomId != null) {
                // an anchor's appointment of a live in their room (it has a title): the live part's
                if (c.param("liveTitle") != null) return LiveEndpoints.appoint(c);
                JsonObject r = new JsonObject();
                r.addProperty("roomId", roomId);
                mine.add(r);
                return null;
            }
            return mine;
        });
        b.on("GET", "v2/course/user/manage/course/share/video/{type}", c ->
                page(c, BackendServer.array(obj(c.backend.content("liveLists")), c.pathParam("type"))));

        // home's "recommend a book" entry: how many books the signed-in user may recommend a day, the
        // daily base reward
        b.on("GET", "v2/book/app/book/recommend/check/authority", c -> {
            c.user();
            return c.backend.content("bookAuthority");
        });

        // books tab
        value(b, "GET", "v2/book/app/book/categories", "bookCategories");
        // the hot and latest books, each with its class by its name, as the book's detail
        b.on("GET", "v2/book/app/book/subscribe/booklist", c -> {
            JsonElement tab = c.backend.content("bookRecSub");
            if (!tab.isJsonObject()) return JsonNull.INSTANCE;
            for (String list : new String[]{"hotspot", "latest"}) {
                for (JsonElement book : BackendServer.array(tab.getAsJsonObject(), list)) className(c, book.getAsJsonObject());
            }
            return tab;
        });

        // mine tab
        b.on("GET", "v1/opus/systemMessage/queryCount", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("messageCount", c.backend.table("messages:" + c.user().userId).size());
            return o;
        });
        // the user's AIC and certificates (the wallet, kept with the exchange)
        b.on("GET", "v1/opus/award/manage/exchange/returnMsg", c -> ScreenEndpoints.wallet(c.backend, c.user()));
        b.on("GET", "v3/task/wealth/getWealth", c -> {
            BackendServer.User user = c.user();
            JsonObject o = obj(c.backend.content("growth"));
            o.addProperty("userId", user.userId);
            o.addProperty("growthValueCount", c.backend.table("funcRecord:" + user.userId).size());
            return o;
        });
        b.on("GET", "v3/op/event/opus/checkOpus", c -> {
            int uid = c.intParam("uid", c.user().userId);
            JsonArray opus = new JsonArray();
            for (JsonElement e : c.backend.table("opus")) {
                if (e.getAsJsonObject().get("userId").getAsInt() == uid) opus.add(e);
            }
            return opus.size() > 0 ? opus.get(0) : null;
        });
        // the event's works (those handed in from the web page, table "opus"), newest first, by current/pageSize
        b.on("POST", "v3/op/event/opus/listA", c -> {
            JsonArray all = c.backend.table("opus");
            JsonArray newest = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) newest.add(all.get(i));
            return page(c, newest);
        });
        b.on("POST", "v1/opus/func/record", c -> {
            BackendServer.User user = c.user();
            JsonObject r = new JsonObject();
            r.addProperty("funcName", c.require("funcName"));
            r.addProperty("values", c.intParam("values", 0));
            c.backend.table("funcRecord:" + user.userId).add(r);
            return r;
        });
    }

    /** Sets the series' count of works (totalSeries): the data file's works it lists (opusIds), then those of the series it holds. */
    private static int countWorks(BackendServer b, JsonObject series) {
        int count = 0;
        for (JsonElement id : BackendServer.array(series, "opusIds")) {
            for (JsonElement o : BackendServer.array(b.content, "opus")) {
                if (id.getAsString().equals(BackendServer.str(o.getAsJsonObject(), "opusId"))) count++;
            }
        }
        for (JsonElement e : BackendServer.array(series, "list")) count += countWorks(b, e.getAsJsonObject());
        series.addProperty("totalSeries", count);
        return count;
    }

    /** Puts a book's class (the data's category id) by its name, as the book's detail answers it. */
    static void className(Call c, JsonObject book) {
        for (JsonElement k : ScreenEndpoints.array(c.backend.content("bookCategories"))) {
            if (k.getAsJsonObject().get("id").getAsString().equals(BackendServer.str(book, "category"))) book.add("category", k.getAsJsonObject().get("name"));
        }
    }

    /** The entry as the data file gives it. */
    static void value(BackendServer b, String method, String path, String entry) {
        b.on(method, path, c -> orNull(c.backend.content(entry)));
    }

    /** The entry's member named by a parameter's value (e.g. appPages[id]). */
    static void keyed(BackendServer b, String method, String path, String entry, String param) {
        b.on(method, path, c -> {
            JsonObject all = obj(c.backend.content(entry));
            String key = c.require(param);
            if (!all.has(key)) throw new ApiError(404, "内容不存在");
            return orNull(all.get(key));
        });
    }

    /** A page of the list, by pageIndex/pageSize, current/size or pageNum/pageSize. */
    static JsonObject page(Call c, JsonArray all) {
        int current = c.intParam("pageIndex", c.intParam("current", c.intParam("pageNum", 1)));
        int size = c.intParam("pageSize", c.intParam("size", 10));
        return BackendServer.page(all, current, size);
    }

    static JsonObject obj(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static Object orNull(JsonElement e) {
        return e == null || e instanceof JsonNull ? null : e;
    }
}
