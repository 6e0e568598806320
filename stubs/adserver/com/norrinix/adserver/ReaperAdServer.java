// Stand-in for the ad loader's ad server (its slot-configuration and page-view endpoints), which
// can't be had here. Every position is answered with a slot chain of the one ad network this build
// can ask, Kuaishou (itself a stand-in, stubs/kwad, that never has an ad), under the position's own
// id, or of the networks setSources names (as a test asks); a position asked with no ad type gets an
// empty chain. The loader then ends each request on
// its no-ad path. Page views are counted per
// position and event/error reports kept, as the server would record them.
package com.norrinix.adserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class ReaperAdServer {
    private static final ReaperAdServer INSTANCE = new ReaperAdServer();
    private final Map<String, Integer> pageViews = new HashMap<>();
    private final java.util.List<String> events = new java.util.ArrayList<>();

    public static ReaperAdServer getInstance() {
        return INSTANCE;
    }

    /**
     * The slot configuration of an ad position for an ad type:
     * {"posId":..., "adSenses":[{"adSourceName":..., "adLocalPositionId":..., "adsAdvType":...}]}.
     */
    public JSONObject requestConfig(String posId, String adsAdvType) {
        JSONObject answer = new JSONObject();
        try {
            answer.put("posId", posId);
            JSONArray adSenses = new JSONArray();
            for (int i = 0; adsAdvType != null && i < sources.length; i++) {
                JSONObject adSense = new JSONObject();
                adSense.put("adSourceName", sources[i]);
                adSense.put("adLocalPositionId", posId);
                adSense.put("adsAdvType", adsAdvType);
                adSenses.put(adSense);
            }
            answer.put("adSenses", adSenses);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return answer;
    }

    public synchronized void reportPV(String posId) {
        Integer count = pageViews.get(posId);
        pageViews.put(posId, count == null ? 1 : count + 1);
    }

    /** Ad events (show, click, dislike) as the server's event report receives them. */
    public synchronized void reportEvent(String posId, String event, String uuid) {
        events.add(posId + ":" + event + ":" + uuid);
    }

    public synchronized void reportError(String posId, String errorCode, String errorMsg) {
        events.add(posId + ":error:" + errorCode);
    }

    public synchronized java.util.List<String> getEvents() {
        return new java.util.ArrayList<>(events);
    }

    public synchronized int getPageViews(String posId) {
        Integer count = pageViews.get(posId);
        return count == null ? 0 : count;
    }

    private volatile String[] sources = {"kuaishou"};

    /** The ad networks (source names) every slot chain names from now on, in order. */
    public void setSources(String... sourceNames) {
        sources = sourceNames;
    }
}
