/*
 * Part of the stand-in for the app's REST backend (see BackendServer): what the app's list fragments
 * (app-views) read and write besides the search (ContentEndpoints' queryOpusByName): the comments users
 * leave on works, kept in the "opusComments" table, listed per work and per user and deleted by their
 * writer; on a work's screen, the user's likes ("like:<userId>", the works' ids), collections (the
 * favourites, "favorite:<userId>", kind 0) and watched works ("watch:<userId>"), the works recommended
 * beside it, and the watch reports ("watchTimes:<userId>", "buriedPoints:<userId>").
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class AppViewsEndpoints {
    private AppViewsEndpoints() {
    }

    public static void register(BackendServer b) {
        workScreen(b);
        // a comment on a work (the open-course playback screen writes it)
        b.on("POST", "v1/opus/opusComment/addOpusComment", c -> {
            BackendServer.User user = c.user();
            String text = c.param("content", "").trim();
            if (text.isEmpty()) throw new ApiError(400, "评论内容不能为空");
            JsonObject opus = opus(c, c.require("opusId"));
            JsonObject comment = new JsonObject();
            comment.addProperty("id", String.valueOf(c.backend.ids.incrementAndGet()));
            comment.addProperty("content", text);
            comment.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
            comment.addProperty("userId", user.userId);
            comment.addProperty("nickName", user.nickName);
            comment.addProperty("headPortrait", user.headPortrait);
            comment.addProperty("opusId", opus.get("opusId").getAsInt());
            comment.addProperty("opusName", BackendServer.str(opus, "opusName"));
            comment.addProperty("imgUrl", BackendServer.str(opus, "imgUrl"));
            comment.addProperty("videoUrl", BackendServer.str(opus, "videoUrl"));
            c.backend.table("opusComments").add(comment);
            return null;
        });
        // a work's comments, newest first (the video comment tab)
        b.on("POST", "v1/opus/opusComment/queryBizCommentByOpusIdList", c -> {
            String opusId = c.require("opusId");
            JsonArray found = new JsonArray();
            for (JsonElement e : newestFirst(c.backend.table("opusComments"))) {
                if (opusId.equals(e.getAsJsonObject().get("opusId").getAsString())) found.add(e);
            }
            JsonObject page = BackendServer.page(found, c.intParam("pageIndex", 1), c.intParam("pageSize", 10));
            page.addProperty("initIndex", c.intParam("initIndex", 0));
            return page;
        });
        // the signed-in user's comments, newest first (the comment management tab)
        b.on("POST", "v1/opus/opusComment/queryBizCommentByUserIdList", c -> {
            BackendServer.User user = c.user();
            JsonArray mine = new JsonArray();
            for (JsonElement e : newestFirst(c.backend.table("opusComments"))) {
                if (e.getAsJsonObject().get("userId").getAsInt() == user.userId) mine.add(e);
            }
            return BackendServer.page(mine, c.intParam("pageIndex", 1), c.intParam("pageSize", 10));
        });
        // only its writer, or the work's creator (who may shield several at once: "12,15"), deletes a comment
        b.on("POST", "v1/opus/opusComment/delBizComment/{commentId}", c -> {
            BackendServer.User user = c.user();
            JsonArray all = c.backend.table("opusComments");
            synchronized (all) {
                for (String id : c.pathParam("commentId").split(",")) {
                    int found = -1;
                    for (int i = 0; i < all.size() && found < 0; i++) {
                        if (all.get(i).getAsJsonObject().get("id").getAsString().equals(id)) found = i;
                    }
                    if (found < 0) throw new ApiError(404, "评论不存在");
                    JsonObject comment = all.get(found).getAsJsonObject();
                    if (comment.get("userId").getAsInt() != user.userId
                            && !CreatorEndpoints.createdBy(c.backend, comment.get("opusId").getAsString(), user)) {
                        throw new ApiError(403, "无权删除该评论");
                    }
                    all.remove(found);
                }
                return null;
            }
        });
    }

    /** The work's screen: like, collect, watch, what to watch next. */
    static void workScreen(BackendServer b) {
        // a like (state 0) or its withdrawal (any other state) of a work (relationId)
        b.on("POST", "v1/opus/currency/userLike", c -> {
            BackendServer.User user = c.user();
            JsonElement id = CreatorEndpoints.work(c.backend, c.require("relationId")).get("opusId");
            JsonArray likes = c.backend.table("like:" + user.userId);
            likes.remove(id);
            if (c.intParam("state", 0) == 0) likes.add(id);
            return null;
        });
        // a work collected (state 0) into the user's favourites, or let go (any other state)
        b.on("POST", "v1/opus/currency/userCollect", c -> {
            BackendServer.User user = c.user();
            JsonObject work = CreatorEndpoints.work(c.backend, c.require("relationId"));
            JsonArray favourites = c.backend.table("favorite:" + user.userId);
            for (int i = favourites.size() - 1; i >= 0; i--) {
                JsonObject f = favourites.get(i).getAsJsonObject();
                if (f.get("kind").getAsInt() == 0 && work.get("opusId").getAsString().equals(BackendServer.str(f, "id"))) favourites.remove(i);
            }
            if (c.intParam("state", 0) == 0) {
                JsonObject f = CreatorEndpoints.detail(c.backend, work);
                f.add("id", work.get("opusId"));
                f.addProperty("favorited", true);
                f.addProperty("kind", 0);
                favourites.add(f);
            }
            return null;
        });
        // a work watched (relationId) for so long: counted once among the user's watched works
        b.on("POST", "v1/opus/currency/userWatchAv", c -> {
            BackendServer.User user = c.user();
            JsonElement id = CreatorEndpoints.work(c.backend, c.require("relationId")).get("opusId");
            JsonArray watched = c.backend.table("watch:" + user.userId);
            if (!watched.contains(id)) watched.add(id);
            return null;
        });
        // the watch time of a video (courseId) from a start (startTime, duration in seconds)
        b.on("GET", "v2/course/user/manage/exit/record/video/{courseId}", c -> {
            BackendServer.User user = c.user();
            JsonObject r = new JsonObject();
            r.addProperty("courseId", c.pathParam("courseId"));
            r.addProperty("startTime", c.require("startTime"));
            r.addProperty("duration", c.intParam("duration", 0));
            c.backend.table("watchTimes:" + user.userId).add(r);
            return null;
        });
        // a use of a function (functionId, its measure extensionField1, remark) the app reports
        b.on("POST", "func/buriedPoint", c -> {
            BackendServer.User user = c.user();
            JsonObject r = new JsonObject();
            r.addProperty("functionId", c.require("functionId"));
            r.addProperty("extensionField1", c.param("extensionField1", ""));
            r.addProperty("remark", c.param("remark", ""));
            c.backend.table("buriedPoints:" + user.userId).add(r);
            return null;
        });
        // what to watch beside a work (opusId): the other works of its class (sortId; 0 or none: any)
        b.on("POST", "v1/opus/opusInfo/queryOpusByUserId", c -> {
            String opusId = c.require("opusId");
            int sortId = c.intParam("sortId", 0);
            JsonArray all = CreatorEndpoints.operator(c.backend, "opus");
            for (java.util.Map.Entry<String, JsonArray> t : c.backend.tables.entrySet()) {
                if (t.getKey().startsWith("opus:")) all.addAll(t.getValue());
            }
            JsonArray others = new JsonArray();
            for (JsonElement e : all) {
                JsonObject work = CreatorEndpoints.detail(c.backend, e.getAsJsonObject());
                if (opusId.equals(work.get("opusId").getAsString())) continue;
                if (sortId > 0 && !String.valueOf(sortId).equals(BackendServer.str(work, "sortId"))) continue;
                others.add(work);
            }
            return BackendServer.page(others, c.intParam("pageIndex", 1), c.intParam("pageSize", 10));
        });
    }

    private static JsonObject opus(Call c, String opusId) throws ApiError {
        JsonElement opus = c.backend.content("opus");
        for (JsonElement e : opus.isJsonArray() ? opus.getAsJsonArray() : new JsonArray()) {
            if (opusId.equals(e.getAsJsonObject().get("opusId").getAsString())) return e.getAsJsonObject();
        }
        throw new ApiError(404, "作品不存在");
    }

    private static JsonArray newestFirst(JsonArray all) {
        JsonArray out = new JsonArray();
        synchronized (all) {
            for (int i = all.size() - 1; i >= 0; i--) out.add(all.get(i));
        }
        return out;
    }
}
