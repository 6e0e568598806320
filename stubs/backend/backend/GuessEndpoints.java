/*
 * Part of the stand-in for the app's REST backend (see BackendServer): the world-cup quiz
 * (WorldCupActivity, its QuizDialog). An event of the data file's guessEvents (by id) has two teams
 * and its options; its guessing opens an hour before now and the match starts a day after now. A
 * user starts with 100 AIC; each watched ad gives the event's exchangeRatio ad guesses; an option
 * takes 5 bets a day from a user. Bets are kept per match, so the shares and the ranking follow them.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class GuessEndpoints {
    private GuessEndpoints() {
    }

    static final int START_AIC = 100;
    static final int BETS_PER_OPTION_A_DAY = 5;

    public static void register(BackendServer b) {
        String p = "v1/opus/guessEvent/";
        b.on("GET", p + "queryGuessEventInfo", c -> {
            JsonObject event = event(c, c.param("guessEventInfoId", c.param("guessEventGroupId", "")));
            event.remove("options");
            long now = System.currentTimeMillis();
            event.addProperty("startTime", time(now - 3600_000L));
            event.addProperty("endTime", time(now + 24 * 3600_000L));
            event.addProperty("matchStartTime", time(now + 24 * 3600_000L));
            return event;
        });
        b.on("GET", p + "queryGuessEventProportion", c -> {
            JsonObject event = eventOfMatch(c, c.require("guessEventMatchId"));
            JsonArray options = new JsonArray();
            for (JsonElement e : BackendServer.array(event, "options")) {
                JsonObject o = e.getAsJsonObject().deepCopy();
                int sum = 0;
                for (JsonObject bet : bets(c, event)) {
                    if (bet.get("guessEventOptionId").getAsInt() == o.get("guessEventOptionId").getAsInt()) {
                        sum += bet.get("bettingNumber").getAsInt();
                    }
                }
                o.addProperty("percentage", sum);
                o.addProperty("isProportion", "1");
                options.add(o);
            }
            return options;
        });
        b.on("GET", p + "queryUserRecord", c -> {
            BackendServer.User user = c.user();
            JsonObject event = eventOfMatch(c, c.require("guessEventMatchId"));
            JsonObject mine = new JsonObject();
            mine.add("user", new JsonObject());
            int count = 0;
            for (JsonObject bet : bets(c, event)) if (bet.get("userId").getAsInt() == user.userId) count++;
            mine.addProperty("bettingNumber", count);
            mine.addProperty("rewardNumber", 0);
            mine.addProperty("winningProbability", 0);
            mine.addProperty("ranking", 0);
            for (JsonObject row : ranking(c, event)) {
                if (row.get("userId").getAsInt() == user.userId) mine.addProperty("ranking", row.get("ranking").getAsInt());
            }
            return mine;
        });
        b.on("GET", p + "guessRankingList", c -> {
            JsonArray rows = new JsonArray();
            for (JsonObject row : ranking(c, event(c, c.require("guessEventInfoId")))) rows.add(row);
            return rows;
        });
        b.on("GET", p + "queryUserUsableAic", c -> aic(c, c.user()));
        b.on("GET", p + "usableBettingAd", c -> adGuesses(c, c.user(), event(c, c.require("guessEventInfoId"))));
        b.on("GET", p + "todayGuessRemainingTimes", c -> remaining(c, c.user(), c.require("guessEventOptionId")));
        b.on("GET", p + "lastTimeWatchAd", c -> {
            JsonArray ads = c.backend.table("guessAds:" + c.user().userId);
            return ads.size() == 0 ? "0" : ads.get(ads.size() - 1).getAsJsonObject().get("time").getAsString();
        });
        b.on("POST", p + "watchAd", c -> {
            BackendServer.User user = c.user();
            JsonObject ad = new JsonObject();
            ad.addProperty("guessEventMatchId", c.require("guessEventMatchId"));
            ad.addProperty("time", String.valueOf(System.currentTimeMillis()));
            c.backend.table("guessAds:" + user.userId).add(ad);
            return null;
        });
        b.on("POST", p + "guessBetting", c -> {
            BackendServer.User user = c.user();
            JsonObject event = eventOfMatch(c, c.require("guessEventMatchId"));
            String option = c.require("guessEventOptionId");
            int number = Integer.parseInt(c.require("bettingNumber"));
            int type = c.intParam("bettingType", 1);
            if (number <= 0) throw new ApiError(500, "竞猜数量有误");
            if (remaining(c, user, option) <= 0) throw new ApiError(500, "本日竞猜次数已达上限");
            if (type == 1 && aic(c, user) < number) throw new ApiError(500, "学分不足");
            if (type == 2 && adGuesses(c, user, event) < number) throw new ApiError(500, "广告竞猜不足");
            JsonObject bet = new JsonObject();
            bet.addProperty("userId", user.userId);
            bet.addProperty("guessEventOptionId", Integer.parseInt(option));
            bet.addProperty("bettingNumber", number);
            bet.addProperty("bettingType", type);
            bet.addProperty("day", day());
            c.backend.table("guessBets:" + event.get("guessEventMatchId").getAsInt()).add(bet);
            return null;
        });
        b.on("GET", p + "generateAvPullUrl", c -> {
            throw new ApiError(500, "本场赛事无直播");
        });
    }

    private static JsonObject event(Call c, String id) throws ApiError {
        JsonObject all = ContentEndpoints.obj(c.backend.content("guessEvents"));
        if (!all.has(id)) throw new ApiError(404, "活动不存在");
        return all.getAsJsonObject(id).deepCopy();
    }

    private static JsonObject eventOfMatch(Call c, String matchId) throws ApiError {
        JsonObject all = ContentEndpoints.obj(c.backend.content("guessEvents"));
        for (Map.Entry<String, JsonElement> e : all.entrySet()) {
            JsonObject event = e.getValue().getAsJsonObject();
            if (matchId.equals(BackendServer.str(event, "guessEventMatchId"))) return event;
        }
        throw new ApiError(404, "赛事不存在");
    }

    private static List<JsonObject> bets(Call c, JsonObject event) {
        List<JsonObject> bets = new ArrayList<>();
        for (JsonElement e : c.backend.table("guessBets:" + event.get("guessEventMatchId").getAsInt())) bets.add(e.getAsJsonObject());
        return bets;
    }

    /** The users who bet on the event's match, most staked first, ranked from 1. */
    private static List<JsonObject> ranking(Call c, JsonObject event) {
        Map<Integer, int[]> staked = new LinkedHashMap<>();
        for (JsonObject bet : bets(c, event)) {
            int[] s = staked.computeIfAbsent(bet.get("userId").getAsInt(), k -> new int[2]);
            s[0] += bet.get("bettingNumber").getAsInt();
            s[1]++;
        }
        List<Map.Entry<Integer, int[]>> order = new ArrayList<>(staked.entrySet());
        order.sort((x, y) -> y.getValue()[0] - x.getValue()[0]);
        List<JsonObject> rows = new ArrayList<>();
        for (Map.Entry<Integer, int[]> e : order) {
            JsonObject row = new JsonObject();
            row.addProperty("userId", e.getKey());
            row.addProperty("ranking", rows.size() + 1);
            String name = "";
            String head = "";
            for (BackendServer.User u : c.backend.users.values()) {
                if (u.userId == e.getKey()) {
                    name = u.nickName;
                    head = u.headPortrait;
                }
            }
            row.addProperty("nickName", name);
            row.addProperty("headPortraitUrl", head);
            row.addProperty("bettingNumber", e.getValue()[0]);
            row.addProperty("rewardNumber", 0);
            row.addProperty("winningProbability", 0);
            rows.add(row);
        }
        return rows;
    }

    private static int aic(Call c, BackendServer.User user) {
        int left = START_AIC;
        for (String name : new ArrayList<>(c.backend.tables.keySet())) {
            if (!name.startsWith("guessBets:")) continue;
            for (JsonElement e : c.backend.table(name)) {
                JsonObject bet = e.getAsJsonObject();
                if (bet.get("userId").getAsInt() == user.userId && bet.get("bettingType").getAsInt() == 1) {
                    left -= bet.get("bettingNumber").getAsInt();
                }
            }
        }
        return left;
    }

    private static int adGuesses(Call c, BackendServer.User user, JsonObject event) {
        int match = event.get("guessEventMatchId").getAsInt();
        int got = 0;
        for (JsonElement e : c.backend.table("guessAds:" + user.userId)) {
            if (e.getAsJsonObject().get("guessEventMatchId").getAsInt() == match) got += event.get("exchangeRatio").getAsInt();
        }
        for (JsonObject bet : bets(c, event)) {
            if (bet.get("userId").getAsInt() == user.userId && bet.get("bettingType").getAsInt() == 2) {
                got -= bet.get("bettingNumber").getAsInt();
            }
        }
        return got;
    }

    private static int remaining(Call c, BackendServer.User user, String option) {
        int used = 0;
        for (String name : new ArrayList<>(c.backend.tables.keySet())) {
            if (!name.startsWith("guessBets:")) continue;
            for (JsonElement e : c.backend.table(name)) {
                JsonObject bet = e.getAsJsonObject();
                if (bet.get("userId").getAsInt() == user.userId && option.equals(bet.get("guessEventOptionId").getAsString())
                        && day().equals(bet.get("day").getAsString())) {
                    used++;
                }
            }
        }
        return BETS_PER_OPTION_A_DAY - used;
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(millis));
    }

    private static String day() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date());
    }
}
