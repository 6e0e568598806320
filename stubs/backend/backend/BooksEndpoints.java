/*
 * Part of the stand-in for the app's REST backend (see BackendServer): the textbook proofreading tasks
 * (the BC screens: task pool, accepting, the user's tasks, committing, the user's checks), the user's
 * stock flow and the AIC claim centre. Operator content comes from the data file: "proofreadCategories"
 * (categoryNumber, categoryName, categoryIcon, iconColor), "proofreadTasks" (TaskRecord fields plus
 * "category"), "stockFlow" (the user's stock records: description, stockCount, stockId, stockInCount,
 * stockOutCount, stockTime) and "receiveCenter" (the AIC awaiting a claim: aicId, aicCount, aicTime,
 * description), "recommendCheck" (what the book recommendation's check answers, in both its forms). Identity
 * applications go to "identity:<userId>" with the time each was made (read by the identity home's
 * statistics and the records). What a user does is kept per user: "proofread:<userId>" (accepted tasks with their
 * state: 0 to do, 1 committed and checking), "aicReceived:<userId>" (the claimed aicIds, whose AIC goes to
 * the user's wallet, ScreenEndpoints) and
 * "recommendations:<userId>" (the books the user recommended, listed with the user's book tasks).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

final class BooksEndpoints {
    private BooksEndpoints() {
    }

    public static void register(BackendServer b) {
        // ---------------------------------------------------------------- proofreading (BC)
        // the ranking page: the categories with their task counts, the pool's and the user's figures
        b.on("GET", "api/app/books/proofread/suggest/ranking/list", c -> {
            BackendServer.User user = c.user();
            JsonArray tasks = array(c.backend.content("proofreadTasks"));
            JsonArray categories = new JsonArray();
            JsonArray icons = new JsonArray();
            for (JsonElement e : array(c.backend.content("proofreadCategories"))) {
                JsonObject category = e.getAsJsonObject();
                int count = 0;
                for (JsonElement t : tasks) {
                    if (category.get("categoryNumber").getAsString().equals(BackendServer.str(t.getAsJsonObject(), "category"))) count++;
                }
                category.addProperty("taskCount", count);
                icons.add(category.has("categoryIcon") ? category.get("categoryIcon") : new JsonPrimitive(""));
                categories.add(category);
            }
            JsonArray mine = c.backend.table("proofread:" + user.userId);
            JsonObject o = new JsonObject();
            o.add("shkTextBooksInfoDTOList", categories);
            o.add("iconPathList", icons);
            o.add("textBootList", new JsonArray());
            o.addProperty("taskCount", tasks.size());
            o.addProperty("aicCount", sum(tasks, "predictAic"));
            o.addProperty("userId", user.userId);
            o.addProperty("userTaskCount", mine.size());
            o.addProperty("userAicCount", sum(mine, "predictAic"));
            return o;
        });
        // the pool: the tasks of a category (all when none is given), each marked when the user took it
        b.on("POST", "api/app/books/proofread/task/pools/list", c -> {
            BackendServer.User user = c.user();
            String category = c.param("category", "");
            JsonArray pool = new JsonArray();
            for (JsonElement e : array(c.backend.content("proofreadTasks"))) {
                JsonObject task = e.getAsJsonObject();
                if (!category.isEmpty() && !category.equals(BackendServer.str(task, "category"))) continue;
                task.addProperty("acceptedTask", mineOf(c, user, task.get("id").getAsString()) == null ? 0 : 1);
                pool.add(task);
            }
            return BackendServer.page(pool, c.intParam("pageIndex", 1), c.intParam("pageSize", 10));
        });
        b.on("GET", "api/app/books/proofread/find/task/id", c -> task(c, c.require("id")));
        // accepting a task: once per user
        b.on("GET", "api/app/books/proofread/reception/task", c -> {
            BackendServer.User user = c.user();
            JsonObject task = task(c, c.require("id"));
            if (mineOf(c, user, task.get("id").getAsString()) != null) throw new ApiError(400, "您已领取该任务");
            JsonObject mine = task.deepCopy();
            mine.addProperty("state", 0);
            mine.addProperty("residueTime", task.has("validTime") ? task.get("validTime").getAsInt() : 0);
            c.backend.table("proofread:" + user.userId).add(mine);
            return task;
        });
        // the user's tasks still to do
        b.on("GET", "api/app/books/proofread/task/user/list", c -> {
            JsonArray todo = new JsonArray();
            for (JsonElement e : c.backend.table("proofread:" + c.user().userId)) {
                if (e.getAsJsonObject().get("state").getAsInt() == 0) todo.add(e);
            }
            return todo;
        });
        b.on("GET", "api/app/books/proofread/abandon/proofread/task/byId", c -> {
            BackendServer.User user = c.user();
            JsonObject mine = mineOf(c, user, c.require("id"));
            if (mine == null || mine.get("state").getAsInt() != 0) throw new ApiError(400, "任务不存在");
            c.backend.table("proofread:" + user.userId).remove(mine);
            throw new ApiError(200, "放弃成功");
        });
        // committing the proofread fields: the task goes to the user's checks (taskStatus 0, checking)
        b.on("POST", "api/app/books/proofread/submit/proofread/task", c -> {
            BackendServer.User user = c.user();
            JsonObject mine = mineOf(c, user, c.require("id"));
            if (mine == null || mine.get("state").getAsInt() != 0) throw new ApiError(400, "任务不存在");
            for (String field : new String[]{"catalogContent", "introContent", "name", "publishing", "publishingTime"}) {
                if (c.param(field) != null) mine.addProperty("committed_" + field, c.param(field));
            }
            mine.addProperty("state", 1);
            throw new ApiError(200, "提交成功");
        });
        // the user's checks (MyCheckListRecorderBean), status 0 checking; -1 (absent) all
        b.on("GET", "api/app/books/proofread/list/already/task", c -> {
            BackendServer.User user = c.user();
            int status = c.intParam("status", -1);
            JsonArray checks = new JsonArray();
            for (JsonElement e : c.backend.table("proofread:" + user.userId)) {
                JsonObject mine = e.getAsJsonObject();
                if (mine.get("state").getAsInt() != 1 || (status != -1 && status != 0)) continue;
                JsonObject check = new JsonObject();
                for (String field : new String[]{"id", "name", "isbn", "coverUrl", "categoryName", "predictAic", "taskCount"}) {
                    if (mine.has(field)) check.add(field, mine.get(field));
                }
                check.addProperty("bookId", BackendServer.str(mine, "bookId"));
                check.addProperty("taskStatus", 0);
                check.addProperty("proofreadNumber", "1");
                check.add("pressCorrectorInfoDTOList", new JsonArray());
                checks.add(check);
            }
            return BackendServer.page(checks, c.intParam("pageIndex", 1), c.intParam("pageSize", 10));
        });

        // the user's proofread draft of a committed task: each field as committed (status 1) or as
        // the task had it (status 0)
        b.on("GET", "api/app/books/proofread/find/revised/manuscript/by/Id", c -> {
            JsonObject mine = mineOf(c, c.user(), c.require("id"));
            if (mine == null || mine.get("state").getAsInt() != 1) throw new ApiError(404, "稿件不存在");
            JsonObject draft = new JsonObject();
            for (String field : new String[]{"catalogContent", "introContent", "name", "publishing", "publishingTime"}) {
                boolean changed = mine.has("committed_" + field);
                draft.addProperty(field, changed ? BackendServer.str(mine, "committed_" + field) : BackendServer.str(mine, field));
                draft.addProperty(field + "Status", changed ? 1 : 0);
            }
            return draft;
        });

        // ---------------------------------------------------------------- identity
        // an application (type 0 volunteer, 1 teacher) goes into the user's "identity:<userId>"
        // table that the identity home reads (status 1: applied, waiting for the operator)
        b.on("POST", "api/app/cus/identity/particuler/submit", c -> apply(c, 0, "campaignId", "introduce", "pictureIdList",
                "isTimeBankOwner", "isGroupOfficer", "bankType"));
        b.on("POST", "api/app/cus/identity/teacher/submit", c -> apply(c, 1, "category", "schoolName", "major",
                "teacherCardNo", "teacherCardImageId", "areaCode", "introduce", "jobCardImageId", "area"));

        // ---------------------------------------------------------------- stock and AIC
        // the user's stock flow (MyStockListOutBean): the user's exchanges (newest first, kept with the
        // wallet in ScreenEndpoints), then the data file's; inoutType 0 in, 1 out, absent all
        b.on("POST", "v2/wallet/award/manage/myStock", c -> {
            BackendServer.User user = c.user();
            int type = c.intParam("inoutType", -1);
            JsonArray records = new JsonArray();
            int in = 0, out = 0;
            JsonArray flow = new JsonArray();
            JsonArray mine = c.backend.table("stockFlow:" + user.userId);
            for (int i = mine.size() - 1; i >= 0; i--) flow.add(mine.get(i));
            flow.addAll(array(c.backend.content("stockFlow")));
            for (JsonElement e : flow) {
                JsonObject r = e.getAsJsonObject();
                int count = r.get("stockCount").getAsInt();
                if (count >= 0) in += count; else out -= count;
                if (type == 0 && count < 0 || type == 1 && count >= 0) continue;
                records.add(r);
            }
            JsonObject o = new JsonObject();
            o.add("list", BackendServer.page(records, c.intParam("pageIndex", 1), c.intParam("pageSize", 10)));
            o.addProperty("totalStock", in - out);
            o.addProperty("totalInCount", in);
            o.addProperty("totalOutCount", out);
            JsonObject yesterday = new JsonObject();
            JsonObject waiting = firstUnclaimed(c, user);
            yesterday.addProperty("aicId", waiting == null ? 0 : waiting.get("aicId").getAsInt());
            yesterday.addProperty("aicMoney", waiting == null ? 0 : waiting.get("aicCount").getAsInt());
            yesterday.addProperty("receiveStatus", waiting == null ? 20 : 10);
            o.add("aicDrawYesterdayDTO", yesterday);
            return o;
        });
        // the stock issue (the 证书 panel): the operator's figures (the data file's "stockShare": stockIssueMax,
        // stockDayInterest, raiseAmount) at the exchange's proportion; what is issued is the shares users got
        // by their exchanges (their stock flows, "stockFlow:<userId>"), and the rest remains
        b.on("GET", "v2/wallet/award/manage/stockShare", c -> {
            JsonObject o = c.backend.content("stockShare").isJsonObject() ? c.backend.content("stockShare").getAsJsonObject() : new JsonObject();
            JsonElement exchange = c.backend.content("exchange");
            int proportion = exchange.isJsonObject() && exchange.getAsJsonObject().has("proportion")
                    ? exchange.getAsJsonObject().get("proportion").getAsInt() : 1;
            int issued = 0;
            for (java.util.Map.Entry<String, JsonArray> t : c.backend.tables.entrySet()) {
                if (!t.getKey().startsWith("stockFlow:")) continue;
                for (JsonElement e : t.getValue()) issued += e.getAsJsonObject().get("stockCount").getAsInt();
            }
            int max = o.has("stockIssueMax") ? o.get("stockIssueMax").getAsInt() : 0;
            o.addProperty("proportion", proportion);
            o.addProperty("stockIssueDynamic", issued);
            o.addProperty("stockRemain", max - issued);
            return o;
        });
        // the claim centre: the AIC still to claim, and the total
        b.on("GET", "v2/wallet/award/manage/receiveCenter", c -> {
            BackendServer.User user = c.user();
            JsonArray waiting = new JsonArray();
            int total = 0;
            for (JsonElement e : array(c.backend.content("receiveCenter"))) {
                if (claimed(c, user, e.getAsJsonObject())) continue;
                waiting.add(e);
                total += e.getAsJsonObject().get("aicCount").getAsInt();
            }
            JsonObject list = BackendServer.page(waiting, c.intParam("pageIndex", 1), c.intParam("pageSize", 10));
            list.addProperty("attachment", total);
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.addProperty("totalAic", total);
            return o;
        });
        // claiming one (the centre's rows) or the stock dividend (the stock panel): once each
        b.on("GET", "v2/wallet/award/manage/receiveAic", c -> claim(c, c.require("aicId")));
        b.on("GET", "v2/wallet/award/manage/draw/aic", c -> claim(c, c.require("aicId")));

        // ---------------------------------------------------------------- book recommendation
        // the check before recommending a book (isbn, name): the categories and the AIC a
        // recommendation earns, from the data file's "recommendCheck" (classifyDtoList of id/name,
        // basicAicMoney, summaryAicMoney, contentAicMoney); each checked isbn is kept in
        // "bookTest:<userId>"
        b.on("POST", "api/app/recommend/book/bookTest", c -> {
            BackendServer.User user = c.user();
            String isbn = c.require("isbn");
            c.require("name");
            JsonObject check = c.backend.content("recommendCheck").isJsonObject()
                    ? c.backend.content("recommendCheck").getAsJsonObject() : new JsonObject();
            check.addProperty("message", "校验通过");
            c.backend.table("bookTest:" + user.userId).add(isbn);
            return check;
        });
        // the books module's form of the same check (isbn, bookName), with the 120 minutes the
        // recommendation may take, and its categories (id, name)
        b.on("GET", "v2/book/app/book/recommend/check/book", c -> {
            BackendServer.User user = c.user();
            String isbn = c.require("isbn");
            c.require("bookName");
            JsonObject check = c.backend.content("recommendCheck").isJsonObject()
                    ? c.backend.content("recommendCheck").getAsJsonObject() : new JsonObject();
            if (!check.has("countdownTime")) check.addProperty("countdownTime", 7200);
            check.addProperty("message", "校验通过");
            c.backend.table("bookTest:" + user.userId).add(isbn);
            return check;
        });
        b.on("GET", "v2/book/app/book/classifyList", c -> {
            JsonElement check = c.backend.content("recommendCheck");
            return check.isJsonObject() && check.getAsJsonObject().has("classifyDtoList")
                    ? check.getAsJsonObject().get("classifyDtoList") : new JsonArray();
        });
        // the recommendation (both steps' fields): kept with the user's book tasks as a recommending
        // task (type 0) waiting for the operator, in "recommendations:<userId>" (the task list reads
        // it); completeness counts the basic part and each of author, content and directory given
        b.on("POST", "v2/book/app/book/recommend/submit", c -> {
            BackendServer.User user = c.user();
            JsonObject task = new JsonObject();
            task.addProperty("id", c.backend.ids.incrementAndGet());
            task.addProperty("bookName", c.require("bookName"));
            task.addProperty("isbn", c.require("isbn"));
            String classify = c.require("classify");
            for (String field : new String[]{"author", "content", "directory", "publishTime", "publisher"}) {
                task.addProperty(field, c.param(field, ""));
            }
            task.addProperty("seal", c.require("cover"));
            task.addProperty("cover", c.backend.url() + "/files/" + c.require("titlePage") + ".jpg");
            JsonElement check = c.backend.content("recommendCheck");
            for (JsonElement e : check.isJsonObject() ? BackendServer.array(check.getAsJsonObject(), "classifyDtoList") : new JsonArray()) {
                if (classify.equals(e.getAsJsonObject().get("id").getAsString())) task.add("classify", e.getAsJsonObject().get("name"));
            }
            int level = 1;
            for (String field : new String[]{"author", "content", "directory"}) if (!c.param(field, "").isEmpty()) level++;
            task.addProperty("level", level);
            task.addProperty("predictAic", c.intParam("predictAic", 0));
            task.addProperty("alreadyAic", 0);
            task.addProperty("clickTime", 0);
            task.addProperty("status", 0);
            task.addProperty("type", 0);
            task.addProperty("reportStatus", 0);
            task.add("perfectUserList", new JsonArray());
            c.backend.table("recommendations:" + user.userId).add(task);
            throw new ApiError(200, "推荐已提交,审核通过后发放奖励");
        });
        // leaving the recommendation after its check: the isbn is free again
        b.on("GET", "v2/book/app/book/recommend/quit", c -> {
            BackendServer.User user = c.user();
            c.backend.table("bookTest:" + user.userId).remove(new JsonPrimitive(c.require("isbn")));
            return null;
        });
    }

    private static Object apply(Call c, int type, String... fields) throws ApiError {
        BackendServer.User user = c.user();
        c.require(fields[0]);
        JsonObject application = new JsonObject();
        application.addProperty("type", type);
        application.addProperty("status", 1);
        application.addProperty("logId", String.valueOf(c.backend.ids.incrementAndGet()));
        application.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        for (String field : fields) {
            if (c.param(field) != null) application.addProperty(field, c.param(field));
        }
        c.backend.table("identity:" + user.userId).add(application);
        throw new ApiError(200, "提交成功");
    }

    private static Object claim(Call c, String aicId) throws ApiError {
        BackendServer.User user = c.user();
        for (JsonElement e : array(c.backend.content("receiveCenter"))) {
            JsonObject r = e.getAsJsonObject();
            if (!aicId.equals(r.get("aicId").getAsString())) continue;
            if (claimed(c, user, r)) throw new ApiError(400, "已领取");
            c.backend.table("aicReceived:" + user.userId).add(r.get("aicId").getAsString());
            ScreenEndpoints.addAic(c.backend, user, r.get("aicCount").getAsInt(), BackendServer.str(r, "description"));
            throw new ApiError(200, "领取成功");
        }
        throw new ApiError(404, "奖励不存在");
    }

    private static boolean claimed(Call c, BackendServer.User user, JsonObject r) {
        return c.backend.table("aicReceived:" + user.userId).contains(new JsonPrimitive(r.get("aicId").getAsString()));
    }

    private static JsonObject firstUnclaimed(Call c, BackendServer.User user) {
        for (JsonElement e : array(c.backend.content("receiveCenter"))) {
            if (!claimed(c, user, e.getAsJsonObject())) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject task(Call c, String id) throws ApiError {
        for (JsonElement e : array(c.backend.content("proofreadTasks"))) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        throw new ApiError(404, "任务不存在");
    }

    private static JsonObject mineOf(Call c, BackendServer.User user, String id) {
        for (JsonElement e : c.backend.table("proofread:" + user.userId)) {
            if (id.equals(e.getAsJsonObject().get("id").getAsString())) return e.getAsJsonObject();
        }
        return null;
    }

    private static int sum(JsonArray rows, String field) {
        int sum = 0;
        for (JsonElement e : rows) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull()) sum += o.get(field).getAsInt();
        }
        return sum;
    }

    private static JsonArray array(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
