/*
 * Part of the stand-in for the app's REST backend (see BackendServer): the identity applications'
 * records (AskForListActivity), each one's detail (IdentityVolunteerDetailsActivity,
 * IdentityTeacherRecordDetailActivity, and the forms reopened on a refused application) and the
 * school kinds of the teacher's form; the records are read from
 * the user's "identity:<userId>" table that the submits write (BooksEndpoints). A record's status
 * there (1 applied, 2 passed, 3 refused) is told to the records list (AskForListAdapter) as 1 applied,
 * 2 passed, 4 refused; an uploaded picture's id is given the address <backend>/files/<id>.jpg, where the upload kept it.
 * Also the identity home of the v2 screens (IdentifyHomeActivity: the data file's "identities" with the user's
 * status in each) and its records (IdentifyHistoryActivity), read from the same table.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class IdentityEndpoints {
    private IdentityEndpoints() {
    }

    public static void register(BackendServer b) {
        b.on("POST", "api/app/cus/identity/logs", c -> {
            JsonArray all = c.backend.table("identity:" + c.user().userId);
            JsonArray logs = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject a = all.get(i).getAsJsonObject();
                JsonObject log = new JsonObject();
                log.addProperty("logId", a.get("logId").getAsString());
                log.addProperty("campaignType", a.get("type").getAsInt());
                int status = a.get("status").getAsInt();
                log.addProperty("status", status == 3 ? 4 : status);
                log.addProperty("createTime", text(a, "createTime"));
                log.addProperty("approveTime", "");
                log.addProperty("refuseReason", text(a, "refuseReason"));
                logs.add(log);
            }
            return BackendServer.page(logs, c.intParam("pageIndex", 1), c.intParam("pageSize", 10));
        });
        b.on("GET", "api/app/cus/identity/particuler/logDetail", c -> {
            JsonObject a = application(c);
            JsonObject o = new JsonObject();
            o.addProperty("isTimeBankOwner", flag(a, "isTimeBankOwner"));
            o.addProperty("isGroupOfficer", flag(a, "isGroupOfficer"));
            o.addProperty("bankType", flag(a, "bankType"));
            o.addProperty("introduce", text(a, "introduce"));
            JsonArray ids = new JsonArray();
            JsonArray pictures = new JsonArray();
            String given = BackendServer.str(a, "pictureIdList");
            if (given != null && given.startsWith("[")) {
                for (JsonElement id : JsonParser.parseString(given).getAsJsonArray()) {
                    ids.add(id.getAsString());
                    pictures.add(c.backend.url() + "/files/" + id.getAsString() + ".jpg");
                }
            }
            o.add("idList", ids);
            o.add("pictureIdList", pictures);
            return o;
        });
        // the school kinds a teacher's application picks from (operator content)
        b.on("GET", "api/app/cus/identity/school/category", c -> c.backend.content("identitySchoolTypes"));
        b.on("GET", "api/app/cus/identity/teacher/logDetail", c -> {
            JsonObject a = application(c);
            JsonObject o = new JsonObject();
            for (String field : new String[]{"area", "areaCode", "category", "introduce", "major", "schoolName",
                    "teacherCardNo", "teacherCardImageId", "jobCardImageId"}) {
                o.addProperty(field, text(a, field));
            }
            String card = text(a, "teacherCardImageId");
            String job = text(a, "jobCardImageId");
            o.addProperty("teacherCardImageUrl", card.isEmpty() ? "" : c.backend.url() + "/files/" + card + ".jpg");
            o.addProperty("jobCardImageUrl", job.isEmpty() ? "" : c.backend.url() + "/files/" + job + ".jpg");
            return o;
        });
        // the identities of the identity home (operator content "identities": id, name, iconUrl, term,
        // onOff, type 0 volunteer / 1 teacher), each with the user's latest application of its type:
        // none yet may apply (applyStatus 1); applied 1, passed 2 and refused 3 are its identityStatus;
        // count / applyCount: how many users passed / are applying
        b.on("GET", "v2/identity/app/identity/statics", c -> {
            JsonArray mine = c.backend.table("identity:" + c.user().userId);
            JsonArray list = new JsonArray();
            for (JsonElement e : identities(c)) {
                JsonObject o = e.getAsJsonObject();
                int type = o.get("type").getAsInt();
                JsonObject a = null;
                long expire = 0;
                for (JsonElement m : mine) {
                    if (m.getAsJsonObject().get("type").getAsInt() != type) continue;
                    a = m.getAsJsonObject();
                    if (a.get("status").getAsInt() == 2) expire = expiry(a, text(o, "term"));
                }
                // when the user's latest passed identity of the type lapses and goes back (0: none)
                o.addProperty("expireTime", expire);
                o.addProperty("revertTime", expire);
                o.addProperty("applyStatus", a == null ? 1 : 0);
                o.addProperty("identityStatus", a == null ? 0 : a.get("status").getAsInt());
                o.addProperty("logId", a == null ? 0 : a.get("logId").getAsInt());
                o.addProperty("refuseReason", a == null ? "" : text(a, "refuseReason"));
                o.addProperty("count", users(c, type, 2));
                o.addProperty("applyCount", users(c, type, 1));
                list.add(o);
            }
            return list;
        });
        // the user's records (IdentifyHistoryListBean), newest first: type 1 those of identities of a
        // limited term, 0 those of long-term ones; status 1 applied, 2 passed, 3 refused
        b.on("POST", "v2/identity/app/identity/log/list", c -> {
            JsonArray all = c.backend.table("identity:" + c.user().userId);
            boolean longTerm = c.intParam("type", 1) == 0;
            JsonArray records = new JsonArray();
            for (int i = all.size() - 1; i >= 0; i--) {
                JsonObject a = all.get(i).getAsJsonObject();
                for (JsonElement e : identities(c)) {
                    JsonObject identity = e.getAsJsonObject();
                    if (identity.get("type").getAsInt() != a.get("type").getAsInt()
                            || "长期".equals(text(identity, "term")) != longTerm) continue;
                    JsonObject r = new JsonObject();
                    r.add("identityId", identity.get("id"));
                    r.addProperty("identityName", text(identity, "name"));
                    r.addProperty("iconUrl", text(identity, "iconUrl"));
                    r.addProperty("logId", a.get("logId").getAsInt());
                    r.addProperty("status", a.get("status").getAsInt());
                    for (String field : new String[]{"createTime", "effectTime", "expireTime", "refuseReason", "refuseTime"}) {
                        r.addProperty(field.equals("createTime") ? "applyTime" : field, text(a, field));
                    }
                    // a passed record's term: from when it took effect (else when it was made) to when it lapses
                    long lapse = a.get("status").getAsInt() == 2 ? expiry(a, text(identity, "term")) : 0;
                    if (a.get("status").getAsInt() == 2 && text(a, "effectTime").isEmpty()) r.addProperty("effectTime", text(a, "createTime"));
                    if (lapse > 0 && text(a, "expireTime").isEmpty()) {
                        r.addProperty("expireTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).format(lapse));
                    }
                    records.add(r);
                }
            }
            return BackendServer.page(records, c.intParam("pageIndex", 1), c.intParam("pageSize", 10));
        });
    }

    private static String text(JsonObject a, String field) {
        String v = BackendServer.str(a, field);
        return v == null ? "" : v;
    }

    /**
     * When a passed application's identity lapses, in ms: from its effectTime (else when it was made)
     * for the term's days; 0 for a long-term identity.
     */
    private static long expiry(JsonObject a, String term) {
        if (!term.matches("\\d+")) return 0;
        String from = text(a, "effectTime").isEmpty() ? text(a, "createTime") : text(a, "effectTime");
        try {
            return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.CHINA).parse(from).getTime()
                    + Long.parseLong(term) * 24 * 60 * 60 * 1000;
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** A yes/no or kind the form sent (as text), -1 where it sent none. */
    private static int flag(JsonObject a, String field) {
        String v = BackendServer.str(a, field);
        return v == null || v.isEmpty() ? -1 : Integer.parseInt(v);
    }

    /** The signed-in user's application of the asked logId. */
    private static JsonObject application(Call c) throws ApiError {
        String logId = c.require("logId");
        for (JsonElement e : c.backend.table("identity:" + c.user().userId)) {
            if (logId.equals(e.getAsJsonObject().get("logId").getAsString())) return e.getAsJsonObject();
        }
        throw new ApiError(400, "记录不存在");
    }

    /** How many users' latest application of that type has that status. */
    private static int users(Call c, int type, int status) {
        int n = 0;
        for (java.util.Map.Entry<String, JsonArray> t : c.backend.tables.entrySet()) {
            if (!t.getKey().startsWith("identity:")) continue;
            JsonObject latest = null;
            for (JsonElement m : t.getValue()) if (m.getAsJsonObject().get("type").getAsInt() == type) latest = m.getAsJsonObject();
            if (latest != null && latest.get("status").getAsInt() == status) n++;
        }
        return n;
    }

    /** The identities of the identity home (operator content). */
    private static JsonArray identities(Call c) {
        JsonElement e = c.backend.content("identities");
        return e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }
}
