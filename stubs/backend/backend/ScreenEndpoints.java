/*
 * Part of the stand-in for the app's REST backend (see BackendServer): what the app's screens under
 * ui/activity call beyond the accounts: follows and fans (MyFocusActivity, MyFansActivity, the person
 * centre), another user's profile, suggestions (create, list, their types) and the file upload that
 * the avatar and the suggestion pictures go through. State lives in BackendServer (users' follows,
 * tables).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class ScreenEndpoints {
    private ScreenEndpoints() {
    }

    public static void register(BackendServer b) {
        // follows: the user's follows and fans as MyfocusListBean pages. A row's status (the lists'
        // adapter): 0 both follow each other, 1 one way, 3 not followed.
        b.on("GET", "v5/user/userFollow/followUser", c -> {
            BackendServer.User user = c.user();
            BackendServer.User other = userById(c, c.require("followUserId"));
            if (other.userId == user.userId) throw new ApiError(400, "不能关注自己");
            user.follows.add(other.userId);
            return status(user, other);
        });
        b.on("GET", "v5/user/userFollow/unFollowUser", c -> {
            BackendServer.User user = c.user();
            user.follows.remove(userById(c, c.require("followUserId")).userId);
            return 3;
        });
        b.on("GET", "v5/user/userFollow/queryFollowUser", c -> {
            BackendServer.User user = c.user();
            BackendServer.User other = userById(c, c.require("followUserId"));
            return user.follows.contains(other.userId) ? status(user, other) : 3;
        });
        b.on("GET", "v5/user/userFollow/selectFollowList", c -> {
            BackendServer.User user = c.user();
            JsonArray all = new JsonArray();
            for (BackendServer.User other : c.backend.users.values()) {
                if (user.follows.contains(other.userId)) all.add(record(other, status(user, other)));
            }
            return BackendServer.page(all, c.intParam("current", 1), c.intParam("size", 10));
        });
        b.on("GET", "v5/user/userFollow/selectFansList", c -> {
            BackendServer.User user = c.user();
            JsonArray all = new JsonArray();
            for (BackendServer.User other : c.backend.users.values()) {
                if (other.follows.contains(user.userId)) all.add(record(other, user.follows.contains(other.userId) ? 0 : 1));
            }
            return BackendServer.page(all, c.intParam("current", 1), c.intParam("size", 10));
        });

        // another user's profile (AnchorUserInfoBean)
        b.on("GET", "v5/user/otherOperating/queryOtherUser", c -> {
            BackendServer.User other = userById(c, c.require("userId"));
            JsonObject o = other.toJson(c.backend);
            o.addProperty("attention", c.backend.tokens.containsKey(c.token)
                    && c.user().follows.contains(other.userId) ? 1 : 0);
            o.addProperty("opusCount", c.backend.table("opus:" + other.userId).size());
            return o;
        });

        // suggestions: their types, a new one (its text is required), the user's list
        b.on("POST", "v3/op/app/getOpTypeList", c -> {
            JsonElement types = c.backend.content("suggestionTypes");
            return types.isJsonArray() ? types : new JsonArray();
        });
        b.on("POST", "v3/op/app/add", c -> {
            BackendServer.User user = c.user();
            String content = c.param("opContent");
            if (content == null || content.trim().isEmpty()) throw new ApiError(400, "反馈内容不能为空");
            JsonObject s = new JsonObject();
            s.addProperty("id", c.backend.ids.incrementAndGet());
            s.addProperty("content", content);
            s.addProperty("contactNumber", c.param("opPhone", ""));
            s.addProperty("picture", c.param("opImg", ""));
            s.addProperty("type", c.intParam("opTypeId", 0));
            s.addProperty("status", 0);
            s.addProperty("createTime", "2026-12-14 00:00:00");
            c.backend.table("suggestions:" + user.userId).add(s);
            return "提交成功";
        });
        b.on("POST", "v3/op/app/list", c -> {
            BackendServer.User user = c.user();
            JsonArray mine = new JsonArray();
            JsonArray all = c.backend.table("suggestions:" + user.userId);
            for (int i = all.size() - 1; i >= 0; i--) mine.add(all.get(i));
            return BackendServer.page(mine, c.intParam("current", 1), c.intParam("pageSize", 10));
        });

        // uploads (avatar, suggestion pictures): the file's id and its address
        b.on("POST", "v5/user/otherOperating/upload/file", c -> {
            c.user();
            return c.backend.ids.incrementAndGet();
        });
        b.on("POST", "v3/op/app/upload", c -> {
            c.user();
            return c.backend.url() + "/files/" + c.backend.ids.incrementAndGet() + ".jpg";
        });
    }

    /** After user follows other: 0 when other follows back, else 1. */
    static int status(BackendServer.User user, BackendServer.User other) {
        return other.follows.contains(user.userId) ? 0 : 1;
    }

    static BackendServer.User userById(Call c, String id) throws ApiError {
        for (BackendServer.User u : c.backend.users.values()) {
            if (String.valueOf(u.userId).equals(id)) return u;
        }
        throw new ApiError(404, "用户不存在");
    }

    /** One row of MyfocusListBean: the other user and whether the signed-in user follows them. */
    static JsonObject record(BackendServer.User other, int status) {
        JsonObject o = new JsonObject();
        o.addProperty("id", other.userId);
        o.addProperty("userId", other.userId);
        o.addProperty("nickName", other.nickName);
        o.addProperty("headPortrait", other.headPortrait);
        o.addProperty("selfSignature", other.selfSignature);
        o.addProperty("status", status);
        return o;
    }
}
