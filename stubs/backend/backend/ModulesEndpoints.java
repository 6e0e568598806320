/*
 * Part of the stand-in for the app's REST backend (see BackendServer): the endpoints of the modules
 * (com.solvoto book, video, school, user and com.telnevel.message). Operator content (books, the
 * course with its lessons and comments, schools and regions, the sign-in and redeem rules) comes
 * from the class-path data file backend/modules.json; what a user does (comments, reports, sign-ins,
 * score, redeemed AIC, invitations, messages, course orders) is kept in BackendServer's tables.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ModulesEndpoints {
    private ModulesEndpoints() {
    }

    /** The modules' data file on the class path. */
    public static final String DATA = "backend/modules.json";

    public static void register(BackendServer b) {
        JsonObject data = load();
        books(b, data);
        video(b, data);
        school(b, data);
        user(b, data);
        messages(b);
    }

    private static JsonObject load() {
        ClassLoader loader = ModulesEndpoints.class.getClassLoader();
        if (loader.getResource(DATA) == null) return new JsonObject();
        try (Reader reader = new InputStreamReader(loader.getResourceAsStream(DATA), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(DATA, e);
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    private static JsonArray list(JsonObject data, String name) {
        return BackendServer.array(data, name).deepCopy();
    }

    private static JsonObject find(JsonArray all, String key, String value) throws ApiError {
        for (JsonElement e : all) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(key) && o.get(key).getAsString().equals(value)) return o;
        }
        throw new ApiError(404, "内容不存在");
    }

    private static JsonObject page(Call c, JsonArray all) {
        // the course list asks for Integer.MAX_VALUE rows: one page of everything
        int size = Math.min(c.intParam("pageSize", 10), 1000);
        return BackendServer.page(all, c.intParam("pageIndex", c.intParam("pageNum", 1)), size);
    }

    private static JsonArray newestFirst(JsonArray rows) {
        JsonArray out = new JsonArray();
        for (int i = rows.size() - 1; i >= 0; i--) out.add(rows.get(i));
        return out;
    }

    // ---------------------------------------------------------------- books

    private static void books(BackendServer b, JsonObject data) {
        b.on("GET", "v2/book/app/book/detail", c -> {
            JsonObject book = find(allBooks(c, data), "bookId", c.require("bookId"));
            book.addProperty("commentNumber", comments(c, book.get("bookId").getAsString()).size());
            // whether the user has subscribed to it (the subscribe call's list), as the page's 订阅/已订阅
            BackendServer.User user = c.userOrNull();
            book.addProperty("userSubscribed", user != null && c.backend.table("subscribe:" + user.userId)
                    .contains(new com.google.gson.JsonPrimitive(book.get("bookId").getAsString())) ? 1 : 0);
            ContentEndpoints.className(c, book); // as the perfect task's classify
            return book;
        });
        b.on("POST", "v2/book/app/book/commentList", c -> page(c, newestFirst(comments(c, c.require("bookId")))));
        // the book (bookId; the first screens send it as targetId with type "Book")
        b.on("POST", "v2/book/app/book/comment", c -> {
            BackendServer.User user = c.user();
            String text = c.param("content", "").trim();
            if (text.isEmpty()) throw new ApiError(400, "评论内容不能为空");
            JsonObject comment = new JsonObject();
            comment.addProperty("id", c.backend.ids.incrementAndGet());
            comment.addProperty("content", text);
            comment.addProperty("createTime", now());
            comment.addProperty("userId", user.userId);
            comment.addProperty("nickName", user.nickName);
            comment.addProperty("headPortrait", user.headPortrait);
            c.backend.table("bookComments:" + c.require("bookId", "targetId")).add(comment);
            return null;
        });
        // report a book: the corrected fields travel as JSON in content; a report that corrects
        // nothing is refused
        b.on("POST", "v2/book/app/report/book/submit", c -> {
            BackendServer.User user = c.user();
            JsonObject book = find(allBooks(c, data), "bookId", c.require("bookId"));
            String model = c.require("model");
            JsonObject fields;
            try {
                fields = JsonParser.parseString(c.param("content", "{}")).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new ApiError(400, "举报内容格式错误");
            }
            boolean any = false;
            for (java.util.Map.Entry<String, JsonElement> f : fields.entrySet()) {
                if (!f.getValue().isJsonNull() && !f.getValue().getAsString().trim().isEmpty()) any = true;
            }
            if (!any) throw new ApiError(400, "举报内容不能为空");
            JsonObject report = new JsonObject();
            report.addProperty("id", c.backend.ids.incrementAndGet());
            report.addProperty("bookId", book.get("bookId").getAsInt());
            report.addProperty("content", BackendServer.str(book, "name"));
            report.addProperty("model", Integer.parseInt(model));
            report.addProperty("status", 10);
            report.addProperty("createTime", now());
            report.add("fields", fields);
            c.backend.table("reports:" + user.userId).add(report);
            return null;
        });
        // which of a book's report entries are closed, as bits (a report's model m is bit 1 << m: 8 name and
        // class, 4 author and press, 2 introduction, 1 catalogue): those with a report still being handled
        // (status 10), by anyone; all four (15) close the book to reports
        b.on("GET", "v2/book/app/report/book/model", c -> {
            String bookId = find(allBooks(c, data), "bookId", c.require("bookId")).get("bookId").getAsString();
            int closed = 0;
            for (java.util.Map.Entry<String, JsonArray> t : c.backend.tables.entrySet()) {
                if (!t.getKey().startsWith("reports:")) continue;
                for (JsonElement e : t.getValue()) {
                    JsonObject r = e.getAsJsonObject();
                    if (bookId.equals(r.get("bookId").getAsString()) && r.get("status").getAsInt() == 10) closed |= 1 << r.get("model").getAsInt();
                }
            }
            return closed;
        });
        b.on("GET", "v2/book/app/report/query/report", c -> {
            BackendServer.User user = c.user();
            JsonArray mine = c.backend.table("reports:" + user.userId);
            JsonObject page = page(c, newestFirst(mine));
            int accepted = 0;
            for (JsonElement r : mine) if (r.getAsJsonObject().get("status").getAsInt() == 20) accepted++;
            JsonObject attachment = new JsonObject();
            attachment.addProperty("reportTimes", mine.size());
            attachment.addProperty("reportAcceptTimes", accepted);
            page.add("attachment", attachment);
            return page;
        });
        // the user's book tasks (the data file's missions): type 0 recommended, 1 to complete; 2 asks for all
        b.on("POST", "v2/book/app/book/task/list", c -> {
            BackendServer.User user = c.user();
            int type = c.intParam("type", 2);
            JsonArray out = new JsonArray();
            for (JsonElement m : missions(c, user, data)) {
                if (type == 2 || m.getAsJsonObject().get("type").getAsInt() == type) out.add(m);
            }
            return page(c, out);
        });
        b.on("GET", "v2/book/app/book/task/detail", c -> {
            return find(missions(c, c.user(), data), "isbn", c.require("isbn"));
        });
        // a book's perfecting (isbn): the user enters its task (one book at a time), hands in the fields
        // they complete (kept with the user's book tasks, checking: status 1) or leaves it
        b.on("GET", "v2/book/app/book/perfect/entrance", c -> {
            BackendServer.User user = c.user();
            String isbn = c.require("isbn");
            JsonArray perfecting = c.backend.table("perfecting:" + user.userId);
            if (perfecting.size() > 0 && !perfecting.get(0).getAsString().equals(isbn)) throw new ApiError(400, "您有正在完善的教材");
            JsonObject task = null;
            for (JsonElement m : missions(c, user, data)) {
                JsonObject o = m.getAsJsonObject();
                if (isbn.equals(BackendServer.str(o, "isbn")) && o.get("type").getAsInt() == 1 && o.get("status").getAsInt() == 0) task = o;
            }
            if (task == null) task = bookTask(c, data, isbn);
            if (task == null) throw new ApiError(400, "该教材暂无完善任务");
            if (perfecting.size() == 0) perfecting.add(isbn);
            return task;
        });
        b.on("POST", "v2/book/app/book/perfect/submit", c -> {
            BackendServer.User user = c.user();
            String isbn = c.require("isbn");
            if (!c.backend.table("perfecting:" + user.userId).remove(new com.google.gson.JsonPrimitive(isbn))) throw new ApiError(400, "请先进入完善");
            JsonObject task = bookTask(c, data, isbn);
            if (task == null) task = find(missions(c, user, data), "isbn", isbn).deepCopy();
            boolean any = false;
            for (String field : new String[]{"author", "content", "directory", "publishTime", "publisher"}) {
                if (!c.param(field, "").isEmpty()) {
                    task.addProperty(field, c.param(field));
                    any = true;
                }
            }
            if (!any) throw new ApiError(400, "请填写要完善的内容");
            task.addProperty("id", c.backend.ids.incrementAndGet());
            task.addProperty("status", 1);
            task.addProperty("predictAic", c.intParam("predictAic", 0));
            c.backend.table("perfects:" + user.userId).add(task);
            throw new ApiError(200, "提交成功,审核通过后发放奖励");
        });
        b.on("GET", "v2/book/app/book/perfect/quit", c -> {
            BackendServer.User user = c.user();
            c.backend.table("perfecting:" + user.userId).remove(new com.google.gson.JsonPrimitive(c.require("isbn")));
            return null;
        });
        b.on("GET", "v2/book/app/report/query/violation", c -> {
            BackendServer.User user = c.user();
            return page(c, newestFirst(c.backend.table("violations:" + user.userId)));
        });
    }

    /** The modules' books and those the books tab shows (the data file's bookRecSub). */
    private static JsonArray allBooks(Call c, JsonObject data) {
        JsonArray all = list(data, "books");
        JsonElement tab = c.backend.content("bookRecSub");
        if (tab.isJsonObject()) {
            all.addAll(BackendServer.array(tab.getAsJsonObject(), "hotspot"));
            all.addAll(BackendServer.array(tab.getAsJsonObject(), "latest"));
        }
        return all;
    }

    /**
     * The perfect task of a book still to be completed (perfectStatus 0) of that ISBN, or null: the book's
     * parts that it has (the author with the publisher and time, the introduction, the catalogue), the
     * others left to the user at the data file's awards (perfectTask, with the time to complete it in).
     */
    private static JsonObject bookTask(Call c, JsonObject data, String isbn) {
        for (JsonElement e : allBooks(c, data)) {
            JsonObject book = e.getAsJsonObject();
            if (!isbn.equals(BackendServer.str(book, "isbn")) || book.get("perfectStatus").getAsInt() != 0) continue;
            JsonObject task = data.getAsJsonObject("perfectTask").deepCopy();
            task.add("id", book.get("bookId"));
            task.add("bookName", book.get("name"));
            task.addProperty("isbn", isbn);
            task.add("cover", book.get("coverUrl"));
            task.add("clickTime", book.get("watchNumber"));
            task.addProperty("type", 1);
            task.addProperty("status", 0);
            task.addProperty("reportStatus", 0);
            task.addProperty("alreadyAic", 0);
            task.add("perfectUserList", new JsonArray());
            for (JsonElement k : ScreenEndpoints.array(c.backend.content("bookCategories"))) {
                if (k.getAsJsonObject().get("id").getAsString().equals(BackendServer.str(book, "category"))) task.add("classify", k.getAsJsonObject().get("name"));
            }
            int level = 0, aic = 0;
            String[][] parts = {{"author", "author", "bookAuthorAic"}, {"intro", "content", "bookContentAic"}, {"catalogContent", "directory", "bookDirectoryAic"}};
            for (String[] part : parts) {
                boolean has = !text(book, part[0]).isEmpty() && (!part[0].equals("author") || !text(book, "publisher").isEmpty() && !text(book, "publishTime").isEmpty());
                if (has) {
                    level++;
                    task.add(part[1], book.get(part[0]));
                    if (part[0].equals("author")) {
                        task.add("publisher", book.get("publisher"));
                        task.add("publishTime", book.get("publishTime"));
                    }
                } else {
                    aic += task.get(part[2]).getAsInt();
                }
            }
            task.addProperty("level", level);
            task.addProperty("predictAic", aic);
            return task;
        }
        return null;
    }

    private static String text(JsonObject o, String name) {
        String v = BackendServer.str(o, name);
        return v == null ? "" : v.trim();
    }

    private static JsonArray comments(Call c, String bookId) {
        JsonArray all = new JsonArray();
        JsonElement given = c.backend.content("bookComments");
        if (given.isJsonObject()) all.addAll(BackendServer.array(given.getAsJsonObject(), bookId));
        all.addAll(c.backend.table("bookComments:" + bookId));
        return all;
    }

    // ---------------------------------------------------------------- video (the course)

    private static void video(BackendServer b, JsonObject data) {
        b.on("GET", "v2/wallet/app/course/course/detail", c -> data.get("course").deepCopy());
        b.on("GET", "v2/wallet/app/course/list/courseHour", c -> page(c, list(data, "courseHours")));
        b.on("GET", "v2/wallet/app/course/list/comment", c -> {
            JsonArray all = list(data, "courseComments");
            all.addAll(c.backend.table("courseComments"));
            return page(c, newestFirst(all));
        });
        b.on("POST", "v2/wallet/app/course/add/comment", c -> {
            BackendServer.User user = c.user();
            String text = c.param("content", "").trim();
            if (text.isEmpty()) throw new ApiError(400, "评论内容不能为空");
            JsonObject comment = new JsonObject();
            comment.addProperty("id", c.backend.ids.incrementAndGet());
            comment.addProperty("content", text);
            comment.addProperty("createTime", now());
            comment.addProperty("istop", 0);
            comment.addProperty("violation", 0);
            comment.addProperty("nickName", user.nickName);
            comment.addProperty("headPortrait", user.headPortrait);
            c.backend.table("courseComments").add(comment);
            return null;
        });
        b.on("POST", "v2/wallet/app/course/add/courseBrowse", c -> null);
        // an order of the whole course (type 1) or of one hour (type 0, id: the hour's), kept with the
        // user's orders ("orders:<userId>") unpaid (status 1; 2 paid)
        b.on("POST", "v2/pay/ali/create/order", c -> {
            BackendServer.User user = c.user();
            JsonObject course = data.getAsJsonObject("course");
            int type = c.intParam("type", -1);
            JsonObject order = new JsonObject();
            if (type == 1) {
                order.addProperty("amount", course.get("price").getAsDouble());
                order.addProperty("hourTitle", "全部课时");
            } else if (type == 0) {
                JsonObject hour = find(list(data, "courseHours"), "id", c.require("id"));
                order.addProperty("amount", hour.get("amount").getAsDouble());
                order.add("hourTitle", hour.get("title"));
            } else {
                throw new ApiError(400, "缺少参数 type");
            }
            order.addProperty("orderId", "O" + c.backend.ids.incrementAndGet());
            order.addProperty("createTime", now());
            order.addProperty("payOrderNo", "");
            order.addProperty("payType", "alipay");
            order.addProperty("phone", user.phone);
            order.addProperty("status", 1);
            order.addProperty("type", type);
            order.add("courseTitle", course.get("title"));
            order.add("courseName", course.get("title"));
            order.add("hourName", order.get("hourTitle"));
            c.backend.table("orders:" + user.userId).add(order);
            return order;
        });
        // the Alipay order string of an unpaid order of the user's, for the Alipay client; the order is paid
        // only when Alipay reports the payment, which no client here does, so it stays unpaid
        b.on("POST", "v2/pay/ali/android/pay", c -> {
            JsonObject order = find(c.backend.table("orders:" + c.user().userId), "orderId", c.require("orderId"));
            if (order.get("status").getAsInt() == 2) throw new ApiError(400, "订单已支付");
            return "out_trade_no=" + order.get("orderId").getAsString() + "&total_amount=" + order.get("amount").getAsString()
                    + "&subject=" + java.net.URLEncoder.encode(order.get("courseTitle").getAsString(), StandardCharsets.UTF_8);
        });
        b.on("GET", "v2/pay/app/isPayAll", c -> {
            c.user();
            return false;
        });
        // the user's course orders ("orders:<userId>", where the calls that make an order keep it:
        // MyOrdersItemBean's orderId, courseName, hourName, amount, status 2 paid, type 1 the whole
        // course / 0 a lesson, createTime), newest first
        b.on("GET", "v2/pay/app/order/list", c -> page(c, newestFirst(c.backend.table("orders:" + c.user().userId))));
        // the user's sponsor (goods) orders, "goodsOrders:<userId>", newest first, with the page's index
        b.on("POST", "v1/opus/order/queryGoodsOrder", c -> {
            BackendServer.User user = c.user();
            JsonObject page = page(c, newestFirst(c.backend.table("goodsOrders:" + user.userId)));
            page.add("pageIndex", page.get("current"));
            page.addProperty("initIndex", 0);
            return page;
        });
        // a lesson (id) as the course's lesson list gives it
        b.on("GET", "v2/wallet/app/course/courseHour/detail", c -> find(list(data, "courseHours"), "id", c.require("id")));
        // a free lesson (hourId) the user watches: kept once in the user's courses and as a free order
        b.on("GET", "v2/pay/ali/free", c -> {
            BackendServer.User user = c.user();
            JsonObject hour = find(list(data, "courseHours"), "id", c.require("hourId"));
            if (hour.get("free").getAsInt() != 1) throw new ApiError(400, "该课时需购买后观看");
            JsonArray studies = c.backend.table("studies:" + user.userId);
            for (JsonElement e : studies) {
                if (e.getAsJsonObject().get("id").equals(hour.get("id"))) return null;
            }
            String course = BackendServer.str(data.getAsJsonObject("course"), "title");
            JsonObject study = new JsonObject();
            study.add("id", hour.get("id"));
            study.addProperty("courseTitle", course);
            study.addProperty("hourTitle", BackendServer.str(hour, "title"));
            for (String field : new String[]{"cover", "duration", "free", "sourceInfo"}) study.add(field, hour.get(field));
            studies.add(study);
            JsonObject order = new JsonObject();
            order.addProperty("orderId", "F" + c.backend.ids.incrementAndGet());
            order.addProperty("courseName", course);
            order.addProperty("hourName", BackendServer.str(hour, "title"));
            order.addProperty("amount", 0.0);
            order.addProperty("status", 2);
            order.addProperty("type", 0);
            order.addProperty("createTime", now());
            c.backend.table("orders:" + user.userId).add(order);
            return null;
        });
        // the lesson screen's treasure boxes: on while the data file's "boxActivity" (msg, aic: the AIC of
        // boxes 1 to 4) is there; a box (type) is opened once a day, its AIC going to the user's wallet
        b.on("GET", "v2/wallet/award/manage/boxAward/allow", c -> {
            JsonElement box = c.backend.content("boxActivity");
            if (!box.isJsonObject()) throw new ApiError(500, "活动未开启");
            throw new ApiError(200, BackendServer.str(box.getAsJsonObject(), "msg"));
        });
        b.on("GET", "v2/wallet/award/manage/boxAward", c -> {
            BackendServer.User user = c.user();
            JsonElement box = c.backend.content("boxActivity");
            if (!box.isJsonObject()) throw new ApiError(500, "活动未开启");
            int type = c.intParam("type", 0);
            JsonArray aic = BackendServer.array(box.getAsJsonObject(), "aic");
            if (type < 1 || type > aic.size()) throw new ApiError(400, "宝箱不存在");
            JsonArray opened = c.backend.table("boxes:" + user.userId);
            String key = today() + ":" + type;
            if (opened.contains(new com.google.gson.JsonPrimitive(key))) throw new ApiError(400, "今日已领取");
            opened.add(key);
            int money = aic.get(type - 1).getAsInt();
            ScreenEndpoints.addAic(c.backend, user, money, "宝箱奖励");
            JsonObject got = new JsonObject();
            got.addProperty("type", type);
            got.addProperty("money", money);
            throw new ApiError(200, "领取成功", got);
        });
        b.on("GET", "v2/pay/app/study/list", c -> {
            BackendServer.User user = c.user();
            return page(c, c.backend.table("studies:" + user.userId));
        });
    }

    // ---------------------------------------------------------------- schools

    private static void school(BackendServer b, JsonObject data) {
        b.on("GET", "v2/complain/app/college/region", c -> {
            JsonArray regions = new JsonArray();
            for (JsonElement e : list(data, "schools")) {
                JsonElement region = e.getAsJsonObject().get("region");
                if (!regions.contains(region)) regions.add(region);
            }
            return page(c, regions);
        });
        b.on("GET", "v2/complain/app/college/search/{nameOrRegion}", c -> {
            String key = java.net.URLDecoder.decode(c.pathParam("nameOrRegion"), StandardCharsets.UTF_8);
            JsonArray found = new JsonArray();
            for (JsonElement e : schools(c, data)) {
                JsonObject s = e.getAsJsonObject();
                String name = BackendServer.str(s, "name"), region = BackendServer.str(s, "region");
                if (key.equals(region) || (name != null && name.contains(key))) found.add(s);
            }
            return page(c, found);
        });
        b.on("GET", "v2/complain/app/college/search/collegeDetail", c ->
                find(schools(c, data), "collegeId", c.require("collegeId")));
        b.on("POST", "v2/complain/app/college/invite", c -> {
            BackendServer.User user = c.user();
            String collegeId = c.require("collegeId");
            find(schools(c, data), "collegeId", collegeId);
            JsonArray invited = c.backend.table("invites:" + collegeId);
            for (JsonElement e : invited) {
                if (e.getAsInt() == user.userId) throw new ApiError(400, "您已邀请过该学校");
            }
            invited.add(user.userId);
            return null;
        });
        b.on("GET", "v2/complain/app/college/likequery/area", c -> {
            String name = c.param("name", "");
            JsonArray regions = new JsonArray();
            for (JsonElement e : list(data, "schools")) {
                JsonElement region = e.getAsJsonObject().get("region");
                if (region.getAsString().contains(name) && !regions.contains(region)) regions.add(region);
            }
            return regions;
        });
    }

    private static JsonArray schools(Call c, JsonObject data) {
        JsonArray all = list(data, "schools");
        for (JsonElement e : all) {
            JsonObject s = e.getAsJsonObject();
            s.addProperty("invited", c.backend.table("invites:" + BackendServer.str(s, "collegeId")).size());
        }
        return all;
    }

    // ---------------------------------------------------------------- user: score, sign-in, redeem

    /** The user's score: the sum of the score log (sign-ins add, redeems take). */
    static int score(BackendServer backend, BackendServer.User user) {
        int sum = 0;
        for (JsonElement e : backend.table("scoreLog:" + user.userId)) sum += e.getAsJsonObject().get("score").getAsInt();
        return sum;
    }

    private static void addScore(BackendServer backend, BackendServer.User user, int score, String fromType, String reason) {
        JsonObject log = new JsonObject();
        log.addProperty("createTime", now());
        log.addProperty("fromType", fromType);
        log.addProperty("reason", reason);
        log.addProperty("score", score);
        log.addProperty("moreOpen", false);
        backend.table("scoreLog:" + user.userId).add(log);
    }

    private static void user(BackendServer b, JsonObject data) {
        b.on("POST", "v2/book/app/mascot/user/score/log", c -> {
            BackendServer.User user = c.user();
            JsonObject page = page(c, newestFirst(c.backend.table("scoreLog:" + user.userId)));
            JsonObject out = new JsonObject();
            out.addProperty("score", score(c.backend, user));
            out.add("log", page.get("records"));
            return out;
        });
        b.on("GET", "v2/book/app/mascot/user/score", c -> {
            BackendServer.User user = c.user();
            JsonObject o = new JsonObject();
            o.addProperty("score", score(c.backend, user));
            o.addProperty("scoreTime", now());
            o.addProperty("critical", data.has("scoreCritical") ? data.get("scoreCritical").getAsInt() : 0);
            return o;
        });
        b.on("GET", "v1/opus/admin/sign/params", c -> list(data, "signScores"));
        b.on("GET", "v1/opus/app/sign/query/queryUserSign", c -> {
            BackendServer.User user = c.user();
            JsonObject o = new JsonObject();
            JsonArray days = c.backend.table("signDays:" + user.userId);
            o.addProperty("signDays", days.size());
            o.addProperty("signYN", days.contains(new com.google.gson.JsonPrimitive(today())));
            return o;
        });
        b.on("GET", "v1/opus/app/sign/query/userSign", c -> {
            BackendServer.User user = c.user();
            JsonArray days = c.backend.table("signDays:" + user.userId);
            if (days.contains(new com.google.gson.JsonPrimitive(today()))) throw new ApiError(400, "今天已签到");
            days.add(today());
            JsonArray scores = list(data, "signScores");
            int aic = 0;
            // the list runs from day 0 (the sign-in screen reads entries 1 to 7 by the days signed)
            if (scores.size() > 0) {
                JsonObject day = scores.get(Math.min(days.size(), scores.size() - 1)).getAsJsonObject();
                aic = day.get("aic").getAsInt();
            }
            addScore(c.backend, user, aic, "签到", "连续签到" + days.size() + "天");
            return aic;
        });
        // the rule: this user's AIC (the wallet's) and the data file's prices (RULE: a point's AIC, the
        // user's highest point first, the last price for the points past the list)
        b.on("GET", "v2/book/app/mascot/redeem/rule", c -> {
            JsonObject rule = data.getAsJsonObject("redeemRule").deepCopy();
            rule.addProperty("AIC", ScreenEndpoints.wallet(c.backend, c.user()).get("aicCount").getAsInt());
            return rule;
        });
        // redeeming score points (score) for their price in AIC (aic), priced as the rule prices them
        b.on("GET", "v2/wallet/award/manage/redeem/score", c -> {
            BackendServer.User user = c.user();
            int aic = c.intParam("aic", 0), score = c.intParam("score", 0);
            JsonArray prices = BackendServer.array(data.getAsJsonObject("redeemRule"), "RULE");
            if (score <= 0 || aic <= 0) throw new ApiError(400, "请输入兑换数量");
            int held = score(c.backend, user);
            if (score > held) throw new ApiError(400, "积分不足");
            int price = 0;
            for (int i = held - 1; i >= held - score; i--) price += prices.get(Math.min(i, prices.size() - 1)).getAsJsonObject().get("VALUE").getAsInt();
            if (aic != price) throw new ApiError(400, "兑换比例不正确");
            int wallet = ScreenEndpoints.wallet(c.backend, user).get("aicCount").getAsInt();
            if (aic > wallet) throw new ApiError(400, "AIC余额不足");
            addScore(c.backend, user, -score, "赎回", "消耗" + aic + "AIC");
            // the AIC leaves the user's wallet (ScreenEndpoints)
            ScreenEndpoints.addAic(c.backend, user, -aic, "赎回记分");
            JsonObject result = new JsonObject();
            result.addProperty("score", held - score);
            result.addProperty("aic", wallet - aic);
            throw new ApiError(200, "赎回成功", result);
        });
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }

    // ---------------------------------------------------------------- messages

    /**
     * The message service: messages sent to a user are kept in the table "messages:<userId>" as
     * {id, kind, read, content...}; kind is praise, comment, live, platform, system, operation,
     * feedback or subscription.
     */
    static final String[] KINDS = {"praise", "comment", "live", "platform", "system", "operation", "feedback", "subscription"};
    /** MessageBean's list of each kind (platform notices have none: the announcements hold them). */
    private static final String[] KIND_LISTS = {"messagePraiseDTOList", "messageCommentDTOList", "messageLiveAttentionDTOList", null,
            "messageSystemHintDTOList", "messageOperationInformDTOList", "messageComplainFeedbackDTOList", "messageSubscriptionDTOList"};

    private static void messages(BackendServer b) {
        // the messages the app has not had yet, each kind in its list of MessageBean: the content with the
        // message's id, time and readType. Handed out once (the app keeps them and their read state from
        // then on); the kinds with no unread list of their own are read once handed out.
        b.on("GET", "v2/message/app/all", c -> {
            BackendServer.User user = c.user();
            JsonObject all = new JsonObject();
            for (String list : KIND_LISTS) if (list != null) all.add(list, new JsonArray());
            for (JsonElement e : c.backend.table("messages:" + user.userId)) {
                JsonObject m = e.getAsJsonObject();
                int kind = java.util.Arrays.asList(KINDS).indexOf(BackendServer.str(m, "kind"));
                if (kind < 0 || KIND_LISTS[kind] == null || m.has("handedOut")) continue;
                JsonObject dto = m.getAsJsonObject("content").deepCopy();
                dto.addProperty("id", m.get("id").getAsInt());
                dto.addProperty("createTime", BackendServer.str(m, "createTime"));
                dto.addProperty("readType", m.get("read").getAsBoolean() ? 1 : 0);
                all.getAsJsonArray(KIND_LISTS[kind]).add(dto);
                m.addProperty("handedOut", true);
                if (kind > 3) m.addProperty("read", true);
            }
            return all;
        });
        b.on("GET", "v2/message/app/unread/count", c -> {
            BackendServer.User user = c.user();
            JsonArray counts = new JsonArray();
            for (String kind : KINDS) {
                int n = 0;
                for (JsonElement e : c.backend.table("messages:" + user.userId)) {
                    JsonObject m = e.getAsJsonObject();
                    if (kind.equals(BackendServer.str(m, "kind")) && !m.get("read").getAsBoolean()) n++;
                }
                counts.add(n);
            }
            return counts;
        });
        for (String kind : new String[]{"praise", "comment", "live"}) {
            // the unread ones of a kind, handed out once: they are read afterwards
            b.on("GET", "v2/message/app/unread/" + kind, c -> {
                BackendServer.User user = c.user();
                JsonArray out = new JsonArray();
                for (JsonElement e : c.backend.table("messages:" + user.userId)) {
                    JsonObject m = e.getAsJsonObject();
                    if (kind.equals(BackendServer.str(m, "kind")) && !m.get("read").getAsBoolean()) {
                        m.addProperty("read", true);
                        out.add(newMessage(m));
                    }
                }
                return out;
            });
            // the page older than maxId
            b.on("GET", "v2/message/app/more/" + kind, c -> {
                BackendServer.User user = c.user();
                int maxId = c.intParam("maxId", Integer.MAX_VALUE);
                JsonArray out = new JsonArray();
                JsonArray all = newestFirst(c.backend.table("messages:" + user.userId));
                for (JsonElement e : all) {
                    JsonObject m = e.getAsJsonObject();
                    if (kind.equals(BackendServer.str(m, "kind")) && m.get("id").getAsInt() < maxId && out.size() < 50) out.add(newMessage(m));
                }
                return out;
            });
        }
    }

    private static JsonObject newMessage(JsonObject m) {
        JsonObject out = new JsonObject();
        out.addProperty("id", m.get("id").getAsInt());
        out.addProperty("createTime", BackendServer.str(m, "createTime"));
        out.addProperty("content", m.get("content").toString());
        return out;
    }

    /**
     * The user's book tasks: the recommendations and the perfectings the user handed in (newest first),
     * then the data file's missions.
     */
    private static JsonArray missions(Call c, BackendServer.User user, JsonObject data) {
        JsonArray all = newestFirst(c.backend.table("recommendations:" + user.userId));
        all.addAll(newestFirst(c.backend.table("perfects:" + user.userId)));
        all.addAll(list(data, "missions"));
        return all;
    }
}
