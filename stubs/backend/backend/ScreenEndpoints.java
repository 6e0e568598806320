/*
 * Part of the stand-in for the app's REST backend (see BackendServer): what the app's screens under
 * ui/activity call beyond the accounts: follows and fans (MyFocusActivity, MyFansActivity, the person
 * centre), another user's profile, suggestions (create, list, their types) and the file upload that
 * the avatar and the suggestion pictures go through, and each user's AIC and stock wallet (the stock
 * exchange, the AIC flow). State lives in BackendServer (users' follows, tables).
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
            // the follow answers (followUser, queryFollowUser): 0 the user follows the other, 3 not
            // (PersonCenterActivity and the series page read 0 as followed)
            return 0;
        });
        b.on("GET", "v5/user/userFollow/unFollowUser", c -> {
            BackendServer.User user = c.user();
            user.follows.remove(userById(c, c.require("followUserId")).userId);
            return 3;
        });
        b.on("GET", "v5/user/userFollow/queryFollowUser", c -> {
            BackendServer.User user = c.user();
            BackendServer.User other = userById(c, c.require("followUserId"));
            return user.follows.contains(other.userId) ? 0 : 3;
        });
        // the person centre's follow button: follows the user (uid), or lets them go when followed already
        b.on("GET", "api/app/cus/product/follow", c -> {
            BackendServer.User user = c.user();
            BackendServer.User other = userById(c, c.require("uid"));
            if (other.userId == user.userId) throw new ApiError(400, "不能关注自己");
            JsonObject f = new JsonObject();
            if (user.follows.remove(other.userId)) {
                f.addProperty("message", "已取消关注");
                f.addProperty("status", 3);
            } else {
                user.follows.add(other.userId);
                f.addProperty("message", "关注成功");
                f.addProperty("status", 0);
            }
            return f;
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
            s.addProperty("createTime", ModulesEndpoints.now());
            c.backend.table("suggestions:" + user.userId).add(s);
            throw new ApiError(200, "提交成功");
        });
        b.on("POST", "v3/op/app/list", c -> {
            BackendServer.User user = c.user();
            JsonArray mine = new JsonArray();
            JsonArray all = c.backend.table("suggestions:" + user.userId);
            for (int i = all.size() - 1; i >= 0; i--) mine.add(all.get(i));
            return BackendServer.page(mine, c.intParam("current", 1), c.intParam("pageSize", 10));
        });

        // uploads (avatar, suggestion pictures), each picture kept and served at /files/<id>.jpg: the avatar's
        // id, the suggestion picture's address
        b.on("POST", "v5/user/otherOperating/upload/file", c -> {
            c.user();
            return c.keepFile();
        });
        b.on("POST", "v3/op/app/upload", c -> {
            c.user();
            return c.backend.url() + "/files/" + c.keepFile() + ".jpg";
        });
        // tasks: the operator's task list; how often the user did each task counts the feature
        // uses the app records (v1/opus/func/record) under the task's funcName
        b.on("POST", "v3/task/task/getAll", c -> array(c.backend.content("tasks")));
        b.on("GET", "v3/task/task/funUse", c -> {
            int uid = c.intParam("uid", c.user().userId);
            JsonArray done = new JsonArray();
            for (JsonElement e : array(c.backend.content("tasks"))) {
                JsonObject task = e.getAsJsonObject();
                int count = 0;
                for (JsonElement r : c.backend.table("funcRecord:" + uid)) {
                    if (String.valueOf(BackendServer.str(task, "funcName"))
                            .equals(BackendServer.str(r.getAsJsonObject(), "funcName"))) count++;
                }
                if (count == 0) continue;
                JsonObject info = new JsonObject();
                info.addProperty("taskFuncCountNumber", count);
                info.addProperty("taskFuncLastUseTime", "2026-12-14 00:00:00");
                JsonObject row = new JsonObject();
                row.add("taskId", task.get("taskId"));
                row.add("info", info);
                done.add(row);
            }
            return done;
        });

        // identity: the campaign's figures and the user's latest application per kind (type 0
        // volunteer, 1 teacher). Shown status: 4 none yet, 1 applied, 2 passed, 3 refused.
        b.on("GET", "api/app/cus/identity/statics", c -> {
            BackendServer.User user = c.user();
            JsonObject o = obj(c.backend.content("identityCampaign"));
            JsonObject volunteer = latest(c.backend.table("identity:" + user.userId), 0);
            JsonObject teacher = latest(c.backend.table("identity:" + user.userId), 1);
            o.addProperty("particulerApplyStatus", volunteer == null ? 4 : volunteer.get("status").getAsInt());
            o.addProperty("teacherApplyStatus", teacher == null ? 4 : teacher.get("status").getAsInt());
            o.addProperty("newestParticulerLogId", volunteer == null ? "" : volunteer.get("logId").getAsString());
            o.addProperty("newestTeacherLogId", teacher == null ? "" : teacher.get("logId").getAsString());
            o.addProperty("particuler", volunteer != null && volunteer.get("status").getAsInt() == 2);
            o.addProperty("teacher", teacher != null && teacher.get("status").getAsInt() == 2);
            return o;
        });
        b.on("GET", "api/app/cus/identity/apply", c -> {
            c.user();
            int type = c.intParam("type", -1);
            if (type != 0 && type != 1) throw new ApiError(400, "缺少参数 type");
            JsonObject o = new JsonObject();
            o.addProperty("campaignId", BackendServer.str(obj(c.backend.content("identityCampaign")), "campaignId"));
            return o;
        });

        // creator centre: the month's figures (operator content) and the user's monthly awards
        // (state 0 expired, 10 to fetch, 20 fetched); an award fetched once is marked fetched
        b.on("GET", "v2/wallet/award/manage/course/award", c -> {
            BackendServer.User user = c.user();
            JsonObject o = obj(c.backend.content("creatorCenter"));
            JsonArray records = array(o.remove("records"));
            JsonArray received = c.backend.table("awardsReceived:" + user.userId);
            for (JsonElement e : records) {
                JsonObject r = e.getAsJsonObject();
                if (received.contains(r.get("id"))) {
                    r.addProperty("state", 20);
                    r.addProperty("receiveTime", "2026-12-14");
                }
            }
            o.add("list", BackendServer.page(records, c.intParam("pageIndex", 1), c.intParam("pageSize", 10)));
            return o;
        });
        b.on("GET", "v2/wallet/award/manage/receive/course/award", c -> {
            BackendServer.User user = c.user();
            String id = c.require("id");
            JsonArray received = c.backend.table("awardsReceived:" + user.userId);
            for (JsonElement e : array(obj(c.backend.content("creatorCenter")).get("records"))) {
                JsonObject r = e.getAsJsonObject();
                if (!id.equals(r.get("id").getAsString())) continue;
                if (received.contains(r.get("id")) || r.get("state").getAsInt() != 10) throw new ApiError(400, "奖励不可领取");
                received.add(r.get("id"));
                return null;
            }
            throw new ApiError(404, "奖励不存在");
        });

        // AIC and stock: each user's wallet (wallet below); type 0 turns count AIC into count/proportion
        // shares, type 1 turns count unlocked shares back into AIC
        b.on("POST", "v3/op/user/wallet/exchange", c -> {
            BackendServer.User user = c.user();
            int count = c.intParam("count", 0);
            int type = c.intParam("type", 0);
            if (count <= 0) throw new ApiError(400, "兑换数量必须大于0");
            JsonObject wallet = wallet(c.backend, user);
            int proportion = wallet.get("proportion").getAsInt();
            int shares;
            if (type == 0) {
                if (count % proportion != 0) throw new ApiError(400, "兑换数量须为" + proportion + "的整数倍");
                if (count > wallet.get("aicCount").getAsInt()) throw new ApiError(400, "AIC余额不足");
                shares = count / proportion;
            } else if (type == 1) {
                if (count > wallet.get("unLockStockCount").getAsInt()) throw new ApiError(400, "可兑换证书不足");
                shares = -count;
            } else {
                throw new ApiError(400, "兑换类型不正确");
            }
            String what = shares > 0 ? "AIC兑换证书" : "证书兑换AIC";
            addAic(c.backend, user, -shares * proportion, what);
            JsonObject s = new JsonObject();
            s.addProperty("stockId", String.valueOf(c.backend.ids.incrementAndGet()));
            s.addProperty("stockCount", shares);
            s.addProperty("stockInCount", Math.max(shares, 0));
            s.addProperty("stockOutCount", Math.max(-shares, 0));
            s.addProperty("stockTime", ModulesEndpoints.now());
            s.addProperty("description", what);
            c.backend.table("stockFlow:" + user.userId).add(s);
            throw new ApiError(200, "兑换成功");
        });
        // the user's AIC flow (MyAicListOutBean), newest first, within startTime..endTime when given;
        // inoutType 0 in, 1 out, absent all. A chosen range's header reads the range's totals from the
        // first row, so each row carries them.
        b.on("POST", "v3/op/user/wallet/getCreditFlow", c -> {
            BackendServer.User user = c.user();
            int type = c.intParam("inoutType", -1);
            String from = c.param("startTime", ""), to = c.param("endTime", "");
            JsonArray flow = c.backend.table("aicFlow:" + user.userId);
            JsonArray rows = new JsonArray();
            int in = 0, out = 0;
            for (int i = flow.size() - 1; i >= 0; i--) {
                JsonObject r = flow.get(i).getAsJsonObject().deepCopy();
                String time = r.get("aicTime").getAsString();
                if (!from.isEmpty() && time.compareTo(from) < 0 || !to.isEmpty() && time.compareTo(to) > 0) continue;
                int n = r.get("aicCount").getAsInt();
                if (n > 0) in += n; else out -= n;
                if (type == 0 && n <= 0 || type == 1 && n > 0) continue;
                rows.add(r);
            }
            for (JsonElement r : rows) {
                r.getAsJsonObject().addProperty("aicInCount", in);
                r.getAsJsonObject().addProperty("aicOutCount", out);
            }
            JsonObject o = new JsonObject();
            o.add("list", BackendServer.page(rows, c.intParam("pageIndex", 1), c.intParam("pageSize", 10)));
            o.addProperty("totalAic", wallet(c.backend, user).get("aicCount").getAsInt());
            o.addProperty("totalInCount", in);
            o.addProperty("totalOutCount", out);
            return o;
        });

        // books: subscribing toggles the user's subscription; the user's subscribed books
        b.on("GET", "v2/book/app/book/subscribe", c -> {
            BackendServer.User user = c.user();
            JsonArray subs = c.backend.table("subscribe:" + user.userId);
            JsonElement bookId = new com.google.gson.JsonPrimitive(c.require("bookId"));
            if (subs.contains(bookId)) {
                subs.remove(bookId);
                throw new ApiError(200, "取消订阅成功", "取消订阅成功");
            }
            subs.add(bookId);
            throw new ApiError(200, "订阅成功", "订阅成功");
        });
        b.on("POST", "v2/book/app/book/mySubscribe", c -> {
            BackendServer.User user = c.user();
            JsonArray mine = new JsonArray();
            JsonArray subs = c.backend.table("subscribe:" + user.userId);
            for (int i = subs.size() - 1; i >= 0; i--) {
                JsonObject book = bookDetail(c, subs.get(i).getAsString());
                if (book != null) mine.add(book);
            }
            return BackendServer.page(mine, c.intParam("pageIndex", 1), c.intParam("pageSize", 10));
        });
        // whether a book is still on the shelf: "1" published, "0" taken down
        b.on("GET", "v2/book/app/book/published/{bookId}", c -> {
            JsonObject book = bookDetail(c, c.pathParam("bookId"));
            if (book == null) return "0";
            return book.has("published") && book.get("published").getAsInt() == 0 ? "0" : "1";
        });
        // announcements: the operator's notices, newest first as the data file lists them
        b.on("POST", "v1/opus/app/notice/page/notice", c ->
                BackendServer.page(array(c.backend.content("notices")), c.intParam("pageIndex", 1), c.intParam("pageSize", 10)));
    }

    /**
     * The user's wallet (ExchangeNedDatBean): the data file's "exchange" (proportion, the AIC a share
     * costs, and a new user's aicCount, stockCount, unLockStockCount) moved by the user's AIC flow
     * ("aicFlow:<userId>": redeemed score, claimed AIC, exchanges) and stock flow ("stockFlow:<userId>":
     * exchanges; shares got by an exchange are unlocked).
     */
    static JsonObject wallet(BackendServer backend, BackendServer.User user) {
        JsonObject w = obj(backend.content("exchange"));
        int aic = count(w, "aicCount"), stock = count(w, "stockCount"), unlocked = count(w, "unLockStockCount");
        for (JsonElement e : backend.table("aicFlow:" + user.userId)) aic += e.getAsJsonObject().get("aicCount").getAsInt();
        for (JsonElement e : backend.table("stockFlow:" + user.userId)) {
            stock += e.getAsJsonObject().get("stockCount").getAsInt();
            unlocked += e.getAsJsonObject().get("stockCount").getAsInt();
        }
        w.addProperty("aicCount", aic);
        w.addProperty("stockCount", stock);
        w.addProperty("unLockStockCount", unlocked);
        if (!w.has("proportion")) w.addProperty("proportion", 1);
        return w;
    }

    /** A row of the user's AIC flow (RecordMyAic): AIC in (count > 0) or out. */
    static void addAic(BackendServer backend, BackendServer.User user, int count, String description) {
        JsonObject r = new JsonObject();
        r.addProperty("aicId", String.valueOf(backend.ids.incrementAndGet()));
        r.addProperty("aicCount", count);
        r.addProperty("aicInCount", Math.max(count, 0));
        r.addProperty("aicOutCount", Math.max(-count, 0));
        r.addProperty("aicTime", ModulesEndpoints.now());
        r.addProperty("description", description);
        backend.table("aicFlow:" + user.userId).add(r);
    }

    private static int count(JsonObject o, String name) {
        return o.has(name) ? o.get(name).getAsInt() : 0;
    }

    /** The book as its detail endpoint answers it (the books' data lives with that endpoint), or null. */
    static JsonObject bookDetail(Call c, String bookId) {
        String[] detail = c.backend.dispatch("GET", "/v2/book/app/book/detail", "bookId=" + bookId, c.token, null, "");
        JsonElement book = com.google.gson.JsonParser.parseString(detail[1]).getAsJsonObject().get("data");
        return book != null && book.isJsonObject() ? book.getAsJsonObject() : null;
    }

    static JsonArray array(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The newest application of the kind, or null. */
    static JsonObject latest(JsonArray applications, int type) {
        JsonObject found = null;
        for (JsonElement e : applications) {
            if (e.getAsJsonObject().get("type").getAsInt() == type) found = e.getAsJsonObject();
        }
        return found;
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
