/*
 * Part of the stand-in for the app's REST backend (see BackendServer): what the account and
 * person-centre screens call beyond AccountEndpoints and ScreenEndpoints. The WeChat sign-in (LoginActivity)
 * and binding a phone to it (BindingPhonePwdActivity), the favourite videos (collect one, list them:
 * MyCollectionFragment), the medals (MyNewMedalActivity; by grade for a user's centre, PersonCenterActivity), the balance and its withdrawal to a bound
 * Alipay account (BalanceActivity), another user's centre (its profile, its works, its open courses and
 * shares).
 * State lives in BackendServer (users, tables).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AccountScreenEndpoints {
    /** The WeChat sign-in's answer for a WeChat account bound to no phone (PersonalPresent.WXUserInfo). */
    static final int NOT_BOUND = 10006;

    private AccountScreenEndpoints() {
    }

    public static void register(BackendServer b) {
        // a WeChat account (its key from the WeChat sign-in) gets a phone: the code sent to the phone
        // proves it; a new phone becomes an account with the password, a known one must give its own
        b.on("POST", "v5/user/thirdPartyLogin/weChatLogin", c -> {
            String phone = c.require("phoneNumber");
            String password = c.require("passWord");
            String key = c.require("thirdPrimarykey");
            AccountEndpoints.checkCode(c, phone, c.require("code"));
            BackendServer.User user = c.backend.users.get(phone);
            if (user == null) {
                user = c.backend.newUser(phone, password);
            } else if (!user.password.equals(password)) {
                throw new ApiError(AccountEndpoints.WRONG_PASSWORD, "密码错误");
            }
            JsonObject bound = new JsonObject();
            bound.addProperty("thirdPrimarykey", key);
            bound.addProperty("phone", phone);
            c.backend.table("wechat").add(bound);
            c.backend.signIn(user);
            return user.toJson(c.backend);
        });

        // the WeChat sign-in: the code WeChat gave the app stands for a WeChat account's key (WeChat's side:
        // the table "wechatCodes", {code, thirdPrimarykey}, each code good once); the user whose phone is
        // bound to that key is signed in, a key bound to none gets NOT_BOUND with the key, to bind a phone
        b.on("POST", "v5/user/thirdPartyLogin/weChatUserInfo", c -> {
            String code = c.require("code");
            String key = null;
            JsonArray codes = c.backend.table("wechatCodes");
            synchronized (codes) {
                for (JsonElement e : codes) {
                    if (code.equals(BackendServer.str(e.getAsJsonObject(), "code"))) {
                        key = BackendServer.str(e.getAsJsonObject(), "thirdPrimarykey");
                        codes.remove(e);
                        break;
                    }
                }
            }
            if (key == null) throw new ApiError(40029, "微信授权码无效");
            String phone = null;
            for (JsonElement e : c.backend.table("wechat")) {
                if (key.equals(BackendServer.str(e.getAsJsonObject(), "thirdPrimarykey"))) phone = BackendServer.str(e.getAsJsonObject(), "phone");
            }
            if (phone == null) {
                JsonObject unbound = new JsonObject();
                unbound.addProperty("thirdPrimarykey", key);
                throw new ApiError(NOT_BOUND, "请绑定手机号", unbound);
            }
            BackendServer.User user = c.backend.users.get(phone);
            c.backend.signIn(user);
            return user.toJson(c.backend);
        });

        // favourites: the first call on an open course collects it, the next one lets it go; the
        // list gives one kind (MyCollectionFragment's tab: 0 works, 1 open courses)
        b.on("GET", "api/app/video/favorite/{id}", c -> {
            BackendServer.User user = c.user();
            String id = c.pathParam("id");
            JsonArray favourites = c.backend.table("favorite:" + user.userId);
            for (JsonElement e : favourites) {
                if (id.equals(BackendServer.str(e.getAsJsonObject(), "id"))) {
                    favourites.remove(e);
                    throw new ApiError(200, "取消收藏", "取消收藏");
                }
            }
            // the course as its creator made it (table "courses", one object each: id, name, type, userId, ...)
            JsonObject video = new JsonObject();
            for (JsonElement e : c.backend.table("courses")) {
                if (id.equals(BackendServer.str(e.getAsJsonObject(), "id"))) video = e.getAsJsonObject().deepCopy();
            }
            video.addProperty("id", id);
            video.addProperty("favorited", true);
            video.addProperty("kind", 1);
            favourites.add(video);
            throw new ApiError(200, "收藏成功", "收藏成功");
        });
        b.on("GET", "api/app/video/favorite/my", c -> {
            int kind = c.intParam("type", 1);
            JsonArray mine = new JsonArray();
            for (JsonElement e : c.backend.table("favorite:" + c.user().userId)) {
                if (e.getAsJsonObject().get("kind").getAsInt() == kind) mine.add(e);
            }
            return BackendServer.page(mine, c.intParam("pageIndex", 1), c.intParam("pageSize", 20));
        });

        // medals: the operator's medals (data file "medals": MedalItemBean objects, type 1 ordinary,
        // 2 upgrading) and the ones a user holds (table "medals:<uid>": MyMedalItemBean objects and
        // the type of the medal they are of)
        b.on("GET", "v3/task/madel/getMedalAllList", c -> BackendServer.array(c.backend.content, "medals"));
        b.on("GET", "v3/task/madel/selMedalAllByUid", c -> {
            String uid = c.require("uid");
            JsonArray general = new JsonArray();
            JsonArray up = new JsonArray();
            for (JsonElement e : c.backend.table("medals:" + uid)) {
                (e.getAsJsonObject().get("type").getAsInt() == 2 ? up : general).add(e);
            }
            JsonObject mine = new JsonObject();
            mine.add("medalGeneral", general);
            mine.add("medalUp", up);
            return mine;
        });
        // a user's medals by grade (MedalBean: primary, middle, senior, each a count and the grade's name
        // from the data file's "medalGrades"): the medals of "medals:<uid>" by their medalRank 0, 1, 2 and up
        b.on("GET", "v2/pay/app/user/medal", c -> {
            String uid = c.param("userId", null);
            JsonArray held = c.backend.table("medals:" + (uid == null ? String.valueOf(c.user().userId) : uid));
            JsonObject info = new JsonObject();
            String[] grades = {"primary", "middle", "senior"};
            for (int g = 0; g < grades.length; g++) {
                int count = 0;
                for (JsonElement e : held) {
                    if (Math.min(e.getAsJsonObject().get("medalRank").getAsInt(), 2) == g) count++;
                }
                JsonObject grade = new JsonObject();
                grade.addProperty("count", count);
                grade.add("name", c.backend.content.getAsJsonObject("medalGrades").get(grades[g]));
                info.add(grades[g], grade);
            }
            return info;
        });

        // balance: the user's money flows (table "wealth:<uid>", BalanceDetailBean objects: cashOut in
        // yuan, flowType 1 in, 2 out), the Alipay account bound for withdrawals (table "alipay:<uid>")
        b.on("GET", "v1/opus/alipay/queryUserAlipayBing/{start}", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("bindAlipay", c.backend.table("alipay:" + c.user().userId).size() > 0);
            return o;
        });
        b.on("GET", "v1/opus/alipay/alipayAuth", c -> {
            JsonArray alipay = c.backend.table("alipay:" + c.user().userId);
            String code = c.require("authCode");
            if (alipay.size() == 0) alipay.add(code);
            return null;
        });
        b.on("GET", "v1/opus/alipay/userAlipayUnBing", c -> {
            JsonArray alipay = c.backend.table("alipay:" + c.user().userId);
            while (alipay.size() > 0) alipay.remove(0);
            return null;
        });
        b.on("GET", "v1/opus/userWithdrawal/queryWealth", c -> {
            java.math.BigDecimal money = balance(c.backend, c.user());
            JsonObject o = new JsonObject();
            o.addProperty("userMoney", money.toPlainString());
            o.addProperty("usableMoney", money.intValue());
            o.addProperty("bindAlipay", c.backend.table("alipay:" + c.user().userId).size() > 0);
            return o;
        });
        b.on("GET", "v1/opus/userWithdrawal/wealthWithdrawal", c -> {
            BackendServer.User user = c.user();
            java.math.BigDecimal amount;
            try {
                amount = new java.math.BigDecimal(c.require("cashOut"));
            } catch (NumberFormatException e) {
                throw new ApiError(10030, "提现金额格式不正确");
            }
            if (c.backend.table("alipay:" + user.userId).size() == 0) throw new ApiError(10032, "暂未绑定支付账户");
            if (amount.signum() <= 0) throw new ApiError(10031, "提现金额须大于0");
            if (amount.compareTo(balance(c.backend, user)) > 0) throw new ApiError(10029, "可提现金额不足");
            JsonObject flow = new JsonObject();
            flow.addProperty("cashOut", amount.toPlainString());
            flow.addProperty("flowType", 2);
            flow.addProperty("cashOutState", 0);
            flow.addProperty("rewardType", 0);
            flow.addProperty("reviewComments", "");
            flow.addProperty("cashOutTime", ModulesEndpoints.now());
            c.backend.table("wealth:" + user.userId).add(flow);
            return null;
        });
        b.on("POST", "v1/opus/userWithdrawal/queryWealthList", c -> {
            JsonArray flows = c.backend.table("wealth:" + c.user().userId);
            JsonArray newest = new JsonArray();
            for (int i = flows.size() - 1; i >= 0; i--) newest.add(flows.get(i));
            return BackendServer.page(newest, c.intParam("pageIndex", 1), c.intParam("pageSize", 10));
        });

        // another user's centre: the profile (PcenterUserBean) and its open courses (type 1) or shares (2)
        b.on("GET", "v2/user/manage/other/personal/information/{userId}", c -> {
            BackendServer.User other = ScreenEndpoints.userById(c, c.pathParam("userId"));
            JsonObject o = other.toJson(c.backend);
            BackendServer.User me = c.userOrNull();
            o.addProperty("attention", me != null && me.follows.contains(other.userId) ? 1 : 0);
            o.addProperty("registerTime", "");
            o.addProperty("teacherStatus", 0);
            o.addProperty("volunteerStatus", 0);
            o.addProperty("aicMoney", 0);
            o.addProperty("stockMoney", 0);
            return o;
        });
        // a user's works (the centre's first tab): the operator's works by that user, then the ones
        // the user released (table "opus:<userId>")
        b.on("POST", "v1/opus/opusManages/queryOpus", c -> {
            String userId = c.require("userId");
            JsonArray works = new JsonArray();
            for (JsonElement e : BackendServer.array(c.backend.content, "opus")) {
                if (userId.equals(BackendServer.str(e.getAsJsonObject(), "userId"))) works.add(e);
            }
            works.addAll(c.backend.table("opus:" + userId));
            return BackendServer.page(works, c.intParam("pageIndex", 1), c.intParam("pageSize", 10));
        });
        b.on("GET", "v2/course/user/manage/other/course/{userId}/{type}", c -> {
            JsonArray rows = new JsonArray();
            JsonArray courses = c.backend.table("courses");
            for (int i = courses.size() - 1; i >= 0; i--) {
                JsonObject course = courses.get(i).getAsJsonObject();
                if (!c.pathParam("userId").equals(BackendServer.str(course, "userId"))
                        || !c.pathParam("type").equals(BackendServer.str(course, "type"))) continue;
                JsonObject row = new JsonObject();
                for (String field : new String[]{"courseId", "coverUrl", "title", "startTime", "rowType", "status"}) {
                    row.add(field, course.get(field));
                }
                rows.add(row);
            }
            return BackendServer.page(rows, c.intParam("pageIndex", 1), c.intParam("pageSize", 20));
        });
    }

    /** The user's money: what came in less what went out. */
    static java.math.BigDecimal balance(BackendServer backend, BackendServer.User user) {
        java.math.BigDecimal money = java.math.BigDecimal.ZERO;
        for (JsonElement e : backend.table("wealth:" + user.userId)) {
            java.math.BigDecimal amount = new java.math.BigDecimal(e.getAsJsonObject().get("cashOut").getAsString());
            money = e.getAsJsonObject().get("flowType").getAsInt() == 2 ? money.subtract(amount) : money.add(amount);
        }
        return money;
    }
}
