/*
 * Part of the stand-in for the app's REST backend (see BackendServer): what the app's list fragments
 * (app-views) read and write besides the search (ContentEndpoints' queryOpusByName): the comments users
 * leave on works, kept in the "opusComments" table, listed per work and per user and deleted by their
 * writer.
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
