/*
 * Part of the stand-in for the app's REST backend (see BackendServer): what the creators' screens call.
 * Open courses and micro shares (LiveCreateActivity makes one, LivePreOpenCourseActivity shows it,
 * MyOpenCourseActivity lists the user's, LiveMoreActivity everyone's) are kept in the table "courses";
 * an application for a live room (LiveApplyActivity) adds the user's room to "liveRooms" under review
 * (activeFlag 1); the book chooser searches the books of the data file (bookRecSub) and those a test
 * put in the table "books".
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class CreatorEndpoints {
    private CreatorEndpoints() {
    }

    /** How many catalog entries a work may have. */
    static final int CATALOGS = 10;

    /** A work by its id: the users' works ("opus:<userId>"), then the operator's (the data file's "opus"). */
    static JsonObject work(BackendServer b, String opusId) throws ApiError {
        for (java.util.Map.Entry<String, JsonArray> t : b.tables.entrySet()) {
            if (!t.getKey().startsWith("opus:")) continue;
            for (JsonElement e : t.getValue()) {
                if (e.getAsJsonObject().get("opusId").getAsString().equals(opusId)) return e.getAsJsonObject();
            }
        }
        for (JsonElement e : operator(b, "opus")) {
            if (e.getAsJsonObject().get("opusId").getAsString().equals(opusId)) return e.getAsJsonObject();
        }
        throw new ApiError(500, "作品不存在");
    }

    private static Object expands(Call c) throws ApiError {
        JsonObject work = work(c.backend, c.require("opusId"));
        JsonObject page = BackendServer.page(c.backend.table("expands:" + work.get("opusId").getAsString()),
                c.intParam("pageIndex", 1), c.intParam("pageSize", 10));
        page.addProperty("initIndex", c.intParam("initIndex", 0));
        return page;
    }

    /** The user's works as their details, newest first: those the user released, then the data file's by the user. */
    static java.util.List<JsonObject> worksOf(BackendServer b, BackendServer.User user) {
        java.util.List<JsonObject> works = new java.util.ArrayList<>();
        JsonArray released = b.table("opus:" + user.userId);
        for (int i = released.size() - 1; i >= 0; i--) works.add(detail(b, released.get(i).getAsJsonObject()));
        for (JsonElement e : operator(b, "opus")) {
            if (String.valueOf(user.userId).equals(BackendServer.str(e.getAsJsonObject(), "userId"))) works.add(detail(b, e.getAsJsonObject()));
        }
        return works;
    }

    /** Whether the user released the work. */
    static boolean createdBy(BackendServer b, String opusId, BackendServer.User user) {
        for (JsonElement e : b.table("opus:" + user.userId)) {
            if (e.getAsJsonObject().get("opusId").getAsString().equals(opusId)) return true;
        }
        return false;
    }

    /** A work as its detail (ProductionDetailBean). */
    static JsonObject detail(BackendServer b, JsonObject work) {
        JsonObject o = work.deepCopy();
        String opusId = work.get("opusId").getAsString();
        if (!o.has("opusName")) o.add("opusName", work.get("name"));
        if (!o.has("videoUrl")) o.add("videoUrl", work.get("playUrl"));
        o.addProperty("catalogCount", CATALOGS);
        o.addProperty("createdCatalogCount", b.table("catalogs:" + opusId).size());
        o.addProperty("extendOpusCount", b.table("expands:" + opusId).size());
        int comments = 0;
        for (JsonElement e : b.table("opusComments")) {
            JsonObject comment = e.getAsJsonObject();
            if (comment.has("opusId") && comment.get("opusId").getAsString().equals(opusId)) comments++;
        }
        o.addProperty("commentOpusCount", comments);
        if (!o.has("createTime")) o.addProperty("createTime", "2026-12-14 08:00:00");
        return o;
    }

    /** The names of the class a work is filed under (sortId: a child of one of "productionSorts"' classes). */
    private static void fileUnder(BackendServer b, JsonObject work) {
        String sortId = BackendServer.str(work, "sortId");
        for (JsonElement e : operator(b, "productionSorts")) {
            JsonObject parent = e.getAsJsonObject();
            JsonElement children = parent.get("children");
            for (JsonElement child : children != null && children.isJsonArray() ? children.getAsJsonArray() : new JsonArray()) {
                if (!String.valueOf(BackendServer.str(child.getAsJsonObject(), "id")).equals(sortId)) continue;
                work.add("sortParentName", parent.get("sortName"));
                work.add("sortName", child.getAsJsonObject().get("sortName"));
            }
        }
    }

    /** Operator content: the data file's entry of the name, then what a test put in the table of that name. */
    static JsonArray operator(BackendServer b, String name) {
        JsonArray all = new JsonArray();
        JsonElement given = b.content(name);
        if (given.isJsonArray()) all.addAll(given.getAsJsonArray());
        all.addAll(b.table(name));
        return all;
    }

    /** A catalog entry of the signed-in user's works by its id. */
    private static JsonObject ownCatalog(Call c, String id) throws ApiError {
        BackendServer.User user = c.user();
        for (JsonElement w : c.backend.table("opus:" + user.userId)) {
            for (JsonElement e : c.backend.table("catalogs:" + w.getAsJsonObject().get("opusId").getAsString())) {
                if (e.getAsJsonObject().get("id").getAsString().equals(id)) return e.getAsJsonObject();
            }
        }
        throw new ApiError(500, "目录不存在");
    }

    /** The creator's own works: a work's catalog, a catalog entry changed, a work changed or deleted, a refusal's reason. */
    private static void mine(BackendServer b) {
        // the catalog of one of the signed-in user's works (opusId), a page at a time
        b.on("POST", "v1/opus/opusCatalog/queryOpusCatalogByUserId", c -> {
            BackendServer.User user = c.user();
            String opusId = c.require("opusId");
            if (!createdBy(c.backend, opusId, user)) throw new ApiError(500, "不是你的作品");
            JsonObject page = BackendServer.page(c.backend.table("catalogs:" + opusId), c.intParam("pageIndex", 1), c.intParam("pageSize", 10));
            page.addProperty("initIndex", c.intParam("initIndex", 0));
            return page;
        });
        // a catalog entry (id) of the user's work with its new title, time and picture
        b.on("POST", "v1/opus/opusCatalog/updOpusCatalog", c -> {
            JsonObject catalog = ownCatalog(c, c.require("id"));
            catalog.addProperty("catalogContext", c.require("catalogContext"));
            catalog.addProperty("timeNode", c.intParam("timeNode", 0));
            catalog.addProperty("catalogImageUrl", c.backend.url() + "/files/" + c.param("catalogImageId", "0") + ".jpg");
            return null;
        });
        // the user's work (opusId) as its editor saves it; a new video (videoState 1) replaces the old
        b.on("POST", "v1/opus/opusInfo/updOpus", c -> {
            BackendServer.User user = c.user();
            String opusId = c.require("opusId");
            if (!createdBy(c.backend, opusId, user)) throw new ApiError(500, "不是你的作品");
            JsonObject work = work(c.backend, opusId);
            for (String key : new String[]{"name", "introduce", "sortId", "tagName", "resCoverId", "isCreateCatalog",
                    "isCreateExpand", "creationType"}) {
                if (c.param(key) != null) work.addProperty(key, c.param(key));
            }
            fileUnder(c.backend, work);
            if (c.intParam("videoState", 0) == 1) {
                for (String key : new String[]{"fileID", "playUrl", "duration", "size"}) work.addProperty(key, c.param(key));
            }
            return null;
        });
        // one of the user's works or recorded lives deleted
        b.on("POST", "v1/opus/opusInfo/delOpus/{opusId}", c -> {
            BackendServer.User user = c.user();
            String opusId = c.pathParam("opusId");
            JsonArray works = c.backend.table("opus:" + user.userId);
            for (int i = 0; i < works.size(); i++) {
                if (works.get(i).getAsJsonObject().get("opusId").getAsString().equals(opusId)) {
                    works.remove(i);
                    return null;
                }
            }
            JsonArray recorded = c.backend.table("liveRecorded");
            for (int i = 0; i < recorded.size(); i++) {
                JsonObject r = recorded.get(i).getAsJsonObject();
                if (r.get("opusId").getAsString().equals(opusId) && r.get("uid").getAsInt() == user.userId) {
                    recorded.remove(i);
                    return null;
                }
            }
            throw new ApiError(500, "作品不存在");
        });
        // why the review refused the user's work (the operator's examineOpinion on it)
        b.on("GET", "v1/opus/opusExamine/queryExamineOpinion", c -> {
            BackendServer.User user = c.user();
            String opusId = c.require("opusId");
            if (!createdBy(c.backend, opusId, user)) throw new ApiError(500, "不是你的作品");
            JsonObject work = work(c.backend, opusId);
            if (BackendServer.str(work, "examineOpinion") == null) throw new ApiError(500, "该作品未被驳回");
            JsonObject o = new JsonObject();
            o.add("id", work.get("opusId"));
            o.add("examineOpinion", work.get("examineOpinion"));
            return o;
        });
    }

    public static void register(BackendServer b) {
        // pictures (covers) uploaded as a file, kept and served at /files/<id>.jpg: the file's id
        b.on("POST", "v2/identity/admin/files/upload/file", c -> {
            c.user();
            return c.keepFile();
        });
        b.on("POST", "v1/opus/opusInfo/upload/file", c -> {
            c.user();
            return c.keepFile();
        });
        // a live room's cover: its address
        b.on("POST", "v3/liveRoom/upload/uploadFile", c -> {
            c.user();
            return c.backend.url() + "/files/" + c.keepFile() + ".jpg";
        });
        // releasing a video: the labels and classes to file it under (operator content the data file or
        // a test puts in the tables "productionLabels" and "productionSorts"), the upload signature for
        // the video service, then the work with its video's id and address, its class's names and its
        // release time, kept with the user's works ("opus:<userId>")
        b.on("GET", "v1/opus/tagInfo/tagInfoList", c -> operator(c.backend, "productionLabels"));
        b.on("GET", "v1/opus/sortInfo/sortInfoList", c -> operator(c.backend, "productionSorts"));
        b.on("GET", "v1/opus/sortInfo/signature", c -> {
            BackendServer.User user = c.user();
            JsonObject o = new JsonObject();
            o.addProperty("type", 0);
            o.addProperty("signature", "sign-" + user.userId + "-" + c.backend.ids.incrementAndGet());
            return o;
        });
        b.on("POST", "v1/opus/opusInfo/addOpus", c -> {
            BackendServer.User user = c.user();
            c.require("name");
            c.require("fileID");
            int id = c.backend.ids.incrementAndGet();
            JsonObject opus = new JsonObject();
            opus.addProperty("opusId", id);
            opus.addProperty("userId", user.userId);
            for (String key : new String[]{"name", "introduce", "sortId", "tagName", "resCoverId", "fileID", "playUrl",
                    "duration", "size", "creationType", "isCreateCatalog", "isCreateExpand", "expandState", "sourceOpusId"}) {
                opus.addProperty(key, c.param(key));
            }
            fileUnder(c.backend, opus);
            opus.addProperty("createTime", ModulesEndpoints.now());
            c.backend.table("opus:" + user.userId).add(opus);
            return id;
        });
        // production management of a work: its detail, its catalog (titled points of the video, at most
        // CATALOGS a work) kept in "catalogs:<opusId>"
        // with the signed-in user's like and collection of it (0 done, 1 not) and the users' likes added
        b.on("GET", "v1/opus/opusInfo/queryOpusByOpusId/{opusId}", c -> {
            JsonObject o = detail(c.backend, work(c.backend, c.pathParam("opusId")));
            JsonElement id = o.get("opusId");
            BackendServer.User user = c.userOrNull();
            int likes = o.has("likeOpusCount") ? o.get("likeOpusCount").getAsInt() : 0;
            for (java.util.Map.Entry<String, JsonArray> t : c.backend.tables.entrySet()) {
                if (t.getKey().startsWith("like:") && t.getValue().contains(id)) likes++;
            }
            o.addProperty("likeOpusCount", likes);
            o.addProperty("likeOpusState", user != null && c.backend.table("like:" + user.userId).contains(id) ? 0 : 1);
            boolean collected = false;
            for (JsonElement f : user == null ? new JsonArray() : c.backend.table("favorite:" + user.userId)) {
                if (f.getAsJsonObject().get("kind").getAsInt() == 0 && id.getAsString().equals(BackendServer.str(f.getAsJsonObject(), "id"))) collected = true;
            }
            o.addProperty("collectOpusState", collected ? 0 : 1);
            return o;
        });
        b.on("POST", "v1/opus/opusCatalog/queryCatalogByOpusIdList", c -> {
            JsonObject work = work(c.backend, c.require("opusId"));
            JsonObject page = BackendServer.page(c.backend.table("catalogs:" + work.get("opusId").getAsString()),
                    c.intParam("pageIndex", 1), c.intParam("pageSize", 10));
            page.addProperty("initIndex", c.intParam("initIndex", 0));
            return page;
        });
        b.on("POST", "v1/opus/opusCatalog/addOpusCatalog", c -> {
            BackendServer.User user = c.user();
            JsonObject work = work(c.backend, c.require("opusId"));
            if (work.get("userId").getAsInt() != user.userId) throw new ApiError(500, "不是你的作品");
            JsonArray catalogs = c.backend.table("catalogs:" + work.get("opusId").getAsString());
            if (catalogs.size() >= CATALOGS) throw new ApiError(500, "目录已达上限");
            JsonObject catalog = new JsonObject();
            catalog.addProperty("id", c.backend.ids.incrementAndGet());
            catalog.addProperty("catalogContext", c.require("catalogContext"));
            catalog.addProperty("timeNode", c.intParam("timeNode", 0));
            catalog.addProperty("catalogImageUrl", c.backend.url() + "/files/" + c.param("catalogImageId", "0") + ".jpg");
            catalogs.add(catalog);
            return null;
        });
        b.on("GET", "v1/opus/opusCatalog/delOpusCatalog/{catalogId}", c -> {
            c.user();
            for (java.util.Map.Entry<String, JsonArray> t : c.backend.tables.entrySet()) {
                if (!t.getKey().startsWith("catalogs:")) continue;
                for (int i = 0; i < t.getValue().size(); i++) {
                    if (t.getValue().get(i).getAsJsonObject().get("id").getAsString().equals(c.pathParam("catalogId"))) {
                        t.getValue().remove(i);
                        return null;
                    }
                }
            }
            throw new ApiError(500, "目录不存在");
        });
        mine(b);
        // the creator centre (ProductionCenterActivity) over the signed-in user's works, newest first: by
        // state 0 the published ones (activeFlag neither 4 under review nor 6 refused), 1 to 4 the same
        // most watched, commented, liked or collected first, 5 those under review, 6 the refused ones
        b.on("POST", "v1/opus/opusManages/queryOpusByUserIdPage", c -> {
            int state = c.intParam("state", 0);
            java.util.List<JsonObject> chosen = new java.util.ArrayList<>();
            for (JsonObject work : worksOf(c.backend, c.user())) {
                int flag = work.has("activeFlag") ? work.get("activeFlag").getAsInt() : 0;
                if (state == 5 ? flag != 4 : state == 6 ? flag != 6 : flag == 4 || flag == 6) continue;
                chosen.add(work);
            }
            if (state >= 1 && state <= 4) {
                String field = new String[]{"watchOpusCount", "commentOpusCount", "likeOpusCount", "collectionOpusCount"}[state - 1];
                chosen.sort(java.util.Comparator.comparingInt((JsonObject w) -> w.has(field) ? -w.get(field).getAsInt() : 0));
            }
            JsonArray works = new JsonArray();
            chosen.forEach(works::add);
            return BackendServer.page(works, c.intParam("pageIndex", 1), c.intParam("pageSize", 10));
        });
        // its catalog page: the user's works that have catalog entries, each with how many (catalogCount)
        b.on("POST", "v1/opus/opusCatalog/queryOpusCatalogByUserIdPage", c -> {
            JsonArray works = new JsonArray();
            for (JsonObject work : worksOf(c.backend, c.user())) {
                int entries = work.get("createdCatalogCount").getAsInt();
                if (entries == 0) continue;
                work.addProperty("catalogCount", entries);
                works.add(work);
            }
            return BackendServer.page(works, c.intParam("pageIndex", 1), c.intParam("pageSize", 10));
        });
        // its expansion page: each work linked to one of the user's works (the linked one's figures, its id
        // and name as opusExpandId / opusExpandName, the user's work as opusId / opusName)
        b.on("POST", "v1/opus/opusExpand/queryOpusExpandByUserIdList", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject work : worksOf(c.backend, c.user())) {
                for (JsonElement e : c.backend.table("expands:" + work.get("opusId").getAsString())) {
                    JsonObject row = e.getAsJsonObject().deepCopy();
                    row.add("opusExpandId", row.get("id"));
                    row.add("opusExpandName", row.has("opusName") ? row.get("opusName") : row.get("name"));
                    row.add("opusId", work.get("opusId"));
                    row.add("opusName", work.get("opusName"));
                    rows.add(row);
                }
            }
            return BackendServer.page(rows, c.intParam("pageIndex", 1), c.intParam("pageSize", 10));
        });
        // a work's expansions: other works linked to it by its creator, kept in "expands:<opusId>", each
        // row the linked work (its id the linked work's)
        b.on("POST", "v1/opus/opusExpand/queryOpusExpandLists", CreatorEndpoints::expands);
        b.on("POST", "v1/opus/opusExpand/queryOpusExpandLists2", CreatorEndpoints::expands);
        b.on("POST", "v1/opus/opusExpand/addOpusExpand", c -> {
            BackendServer.User user = c.user();
            String opusId = work(c.backend, c.require("opusId")).get("opusId").getAsString();
            if (!createdBy(c.backend, opusId, user)) throw new ApiError(500, "不是你的作品");
            JsonObject linked = work(c.backend, c.require("opusExpandId"));
            JsonArray rows = c.backend.table("expands:" + opusId);
            for (JsonElement e : rows) {
                if (e.getAsJsonObject().get("id").getAsString().equals(linked.get("opusId").getAsString())) {
                    throw new ApiError(500, "已拓展过该作品");
                }
            }
            JsonObject row = detail(c.backend, linked);
            row.add("id", linked.get("opusId"));
            rows.add(row);
            return null;
        });
        b.on("POST", "v1/opus/opusExpand/relieveOpusExpandByUserId", c -> {
            BackendServer.User user = c.user();
            String opusId = c.require("opusId");
            if (!createdBy(c.backend, opusId, user)) throw new ApiError(500, "不是你的作品");
            JsonArray rows = c.backend.table("expands:" + opusId);
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).getAsJsonObject().get("id").getAsString().equals(c.require("opusExpandId"))) {
                    rows.remove(i);
                    return null;
                }
            }
            throw new ApiError(500, "拓展不存在");
        });
        // the system's messages to a creator about their works (reviews: "messages:<userId>", put there by
        // the operator's side), newest first; one marked read (activeFlag 2)
        b.on("POST", "v1/opus/systemMessage/queryListPage", c -> {
            BackendServer.User user = c.user();
            JsonArray all = c.backend.table("messages:" + user.userId);
            JsonArray newest = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) newest.add(all.get(i));
            JsonObject page = BackendServer.page(newest, c.intParam("pageIndex", 1), c.intParam("pageSize", 10));
            page.addProperty("initIndex", c.intParam("initIndex", 0));
            return page;
        });
        b.on("GET", "v1/opus/systemMessage/updateReadState", c -> {
            BackendServer.User user = c.user();
            for (JsonElement e : c.backend.table("messages:" + user.userId)) {
                if (e.getAsJsonObject().get("id").getAsString().equals(c.require("id"))) {
                    e.getAsJsonObject().addProperty("activeFlag", 2);
                    return null;
                }
            }
            throw new ApiError(500, "消息不存在");
        });
        // the right to create: type 1 open course, 2 micro share (any signed-in user here)
        b.on("GET", "v2/course/user/manage/live/identity/{type}", c -> {
            c.user();
            return null;
        });
        // a new open course (type 1: a book, a start time) or micro share (type 2); its id
        b.on("POST", "v2/course/anchor/manage/create/live", c -> {
            BackendServer.User user = c.user();
            int type = c.intParam("type", 1);
            String title = c.require("title");
            if (type == 1) c.require("bookId", "predictStartTime");
            int id = c.backend.ids.incrementAndGet();
            JsonObject course = new JsonObject();
            course.addProperty("id", String.valueOf(id));
            course.addProperty("courseId", id);
            course.addProperty("type", type);
            course.addProperty("name", title);
            course.addProperty("title", title);
            course.addProperty("introduce", c.param("intro", ""));
            course.addProperty("bookId", c.param("bookId", ""));
            String cover = c.backend.url() + "/files/" + c.param("coverId", "0") + ".jpg";
            course.addProperty("coverUrl", cover);
            course.addProperty("videoCoverUrl", cover);
            course.addProperty("startTime", c.param("predictStartTime", ""));
            course.addProperty("startTimeStr", c.param("predictStartTime", ""));
            course.addProperty("status", 1); // in reservation until it goes live
            course.addProperty("rowType", 1);
            course.addProperty("userId", String.valueOf(user.userId));
            course.addProperty("nickName", user.nickName);
            // the live room the course goes live in, of the course's id (LiveEndpoints: its anchor's push, the viewers)
            course.addProperty("roomId", id);
            course.addProperty("uid", user.userId);
            course.addProperty("headImgUrl", user.headPortrait);
            course.addProperty("liveRoomName", user.nickName);
            course.addProperty("liveImageUrl", cover);
            course.addProperty("liveRoomStatus", 0);
            c.backend.table("courses").add(course);
            return id;
        });
        // one course's detail
        b.on("GET", "v2/course/user/manage/live/query/{courseId}", c -> {
            for (JsonElement e : c.backend.table("courses")) {
                if (e.getAsJsonObject().get("id").getAsString().equals(c.pathParam("courseId"))) return e;
            }
            throw new ApiError(500, "课程不存在");
        });
        // a recorded course of the user's made public (status 1, 发布) or withdrawn (2, 撤回)
        b.on("GET", "v2/course/user/manage/live/query/{courseId}/{status}", c -> {
            BackendServer.User user = c.user();
            for (JsonElement e : c.backend.table("courses")) {
                JsonObject course = e.getAsJsonObject();
                if (!course.get("id").getAsString().equals(c.pathParam("courseId"))) continue;
                if (!String.valueOf(user.userId).equals(BackendServer.str(course, "userId"))) throw new ApiError(500, "不是你的课程");
                course.addProperty("status", Integer.parseInt(c.pathParam("status")));
                return null;
            }
            throw new ApiError(500, "课程不存在");
        });
        // everyone's courses of a type, newest first
        b.on("GET", "api/app/video/open", c -> {
            String type = c.param("type", "1");
            JsonArray all = new JsonArray();
            JsonArray courses = c.backend.table("courses");
            for (int i = courses.size() - 1; i >= 0; i--) {
                JsonObject course = courses.get(i).getAsJsonObject();
                if (course.get("type").getAsString().equals(type)) all.add(course);
            }
            return BackendServer.page(all, c.intParam("pageNum", 1), c.intParam("pageSize", 10));
        });
        // the signed-in user's courses of a type (MyVideoSingleBean rows), newest first
        b.on("GET", "v2/course/user/manage/my/course/{type}", c -> {
            BackendServer.User user = c.user();
            JsonArray mine = new JsonArray();
            JsonArray courses = c.backend.table("courses");
            for (int i = courses.size() - 1; i >= 0; i--) {
                JsonObject course = courses.get(i).getAsJsonObject();
                if (!course.get("type").getAsString().equals(c.pathParam("type"))) continue;
                if (!String.valueOf(user.userId).equals(BackendServer.str(course, "userId"))) continue;
                JsonObject row = new JsonObject();
                row.add("courseId", course.get("courseId"));
                row.add("coverUrl", course.get("coverUrl"));
                row.add("title", course.get("title"));
                row.add("startTime", course.get("startTime"));
                row.add("rowType", course.get("rowType"));
                row.add("status", course.get("status"));
                mine.add(row);
            }
            return BackendServer.page(mine, c.intParam("pageIndex", 1), c.intParam("pageSize", 10));
        });

        // an application for a live room: the room's name and cover, under review until an operator
        // opens it
        b.on("POST", "v3/liveRoom/live/createLive", c -> {
            BackendServer.User user = c.user();
            String name = c.require("liveRoomName");
            for (JsonElement e : c.backend.table("liveRooms")) {
                JsonObject room = e.getAsJsonObject();
                if (room.has("userId") && room.get("userId").getAsInt() == user.userId
                        && room.get("activeFlag").getAsInt() != 2) throw new ApiError(500, "已申请过直播间");
            }
            int id = c.backend.ids.incrementAndGet();
            JsonObject room = new JsonObject();
            room.addProperty("id", id);
            room.addProperty("roomId", id);
            room.addProperty("uid", user.userId);
            room.addProperty("userId", user.userId);
            room.addProperty("nickName", user.nickName);
            room.addProperty("headImgUrl", "");
            room.addProperty("title", name);
            room.addProperty("liveRoomName", name);
            room.addProperty("liveImageUrl", c.param("liveImageUrl", ""));
            room.addProperty("liveRoomStatus", 0);
            room.addProperty("activeFlag", 1);
            room.addProperty("linkMic", true);
            c.backend.table("liveRooms").add(room);
            return null;
        });

        // books by name (and category), for the book chooser
        b.on("GET", "v2/book/app/book/search", c -> {
            String name = c.param("name", "");
            String category = c.param("category", "");
            JsonArray all = new JsonArray();
            JsonElement tab = c.backend.content("bookRecSub");
            JsonArray books = new JsonArray();
            if (tab.isJsonObject()) {
                books.addAll(BackendServer.array(tab.getAsJsonObject(), "hotspot"));
                books.addAll(BackendServer.array(tab.getAsJsonObject(), "latest"));
            }
            books.addAll(c.backend.table("books"));
            for (JsonElement e : books) {
                JsonObject book = e.getAsJsonObject();
                String bookName = BackendServer.str(book, "name");
                if (!name.isEmpty() && (bookName == null || !bookName.contains(name))) continue;
                if (!category.isEmpty() && !category.equals(BackendServer.str(book, "category"))) continue;
                book = book.deepCopy();
                ContentEndpoints.className(c, book);
                all.add(book);
            }
            return BackendServer.page(all, c.intParam("pageNum", 1), c.intParam("pageSize", 10));
        });
    }
}
