// Stand-in for Tencent's live cloud, the relay between the SDK's pushers and players: a stream is named by
// the last segment of its URL's path (without extension or query), so a push to rtmp://host/live/501 and a
// play of http://host/live/501.flv meet. A pusher publishes its stream while it pushes; when it stops, each
// player of that stream hears that the remote side stopped.
package com.tencent.rtmp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LiveCloud {
    /** A player waiting on a stream. */
    public interface Watcher {
        void onRemoteStopped();
    }

    private static final Map<String, List<Watcher>> WATCHERS = new HashMap<>();

    private LiveCloud() {}

    public static String streamOf(String url) {
        if (url == null) return null;
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) path = path.substring(0, query);
        path = path.substring(path.lastIndexOf('/') + 1);
        int dot = path.indexOf('.');
        return dot > 0 ? path.substring(0, dot) : path;
    }

    public static synchronized void watch(String url, Watcher watcher) {
        String stream = streamOf(url);
        if (stream == null) return;
        List<Watcher> list = WATCHERS.get(stream);
        if (list == null) WATCHERS.put(stream, list = new ArrayList<>());
        list.add(watcher);
    }

    public static synchronized void unwatch(Watcher watcher) {
        for (List<Watcher> list : WATCHERS.values()) list.remove(watcher);
    }

    /** The pusher of this URL stopped: its players hear it (the watchers are called once). */
    public static void unpublish(String url) {
        List<Watcher> list;
        synchronized (LiveCloud.class) {
            list = WATCHERS.remove(streamOf(url));
        }
        if (list != null) for (Watcher w : list) w.onRemoteStopped();
    }
}
