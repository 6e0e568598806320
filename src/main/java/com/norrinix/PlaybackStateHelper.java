/*
 * Wraps android.media.session.PlaybackState and its CustomAction behind Object parameters and
 * results, so callers can build and read them without naming the framework types. Every getter
 * casts its argument back, so passing any other type throws ClassCastException. The two build
 * methods differ only in that the ten-argument one also sets extras.
 */
package com.norrinix;

import android.media.session.PlaybackState;
import android.media.session.PlaybackState.CustomAction;
import android.os.Bundle;

import java.util.Iterator;
import java.util.List;

public class PlaybackStateHelper {
    /**
     * customActions must hold PlaybackState.CustomAction objects, such as those from
     * CustomActionHelper.buildCustomAction. Any other element throws ClassCastException while
     * building, and a null list throws NullPointerException. lastPostionUpdateTime is given to
     * setState as the time the position was sampled.
     */
    public static Object buildPlaybackState(int state, long position, long bufferedPosition, float speed, long actions, CharSequence errorMessage, long lastPostionUpdateTime, List<Object> customActions, long activeQueueItemId) {
        PlaybackState.Builder builder = new PlaybackState.Builder();
        builder.setState(state, position, speed, lastPostionUpdateTime);
        builder.setBufferedPosition(bufferedPosition);
        builder.setActions(actions);
        builder.setErrorMessage(errorMessage);
        // Walks the list through a raw iterator and casts each element as it is added, in list
        // order.
        Iterator iterator = ((List) customActions).iterator();
        while (iterator.hasNext()) {
            builder.addCustomAction((PlaybackState.CustomAction) iterator.next());
        }
        builder.setActiveQueueItemId(activeQueueItemId);
        return builder.build();
    }

    public static int getState(Object playbackState) {
        return ((PlaybackState) playbackState).getState();
    }

    public static long getPosition(Object playbackState) {
        return ((PlaybackState) playbackState).getPosition();
    }

    public static long getBufferedPosition(Object playbackState) {
        return ((PlaybackState) playbackState).getBufferedPosition();
    }

    public static float getPlaybackSpeed(Object playbackState) {
        return ((PlaybackState) playbackState).getPlaybackSpeed();
    }

    public static long getActions(Object playbackState) {
        return ((PlaybackState) playbackState).getActions();
    }

    public static CharSequence getErrorMessage(Object playbackState) {
        return ((PlaybackState) playbackState).getErrorMessage();
    }

    public static long getLastPositionUpdateTime(Object playbackState) {
        return ((PlaybackState) playbackState).getLastPositionUpdateTime();
    }

    public static long getActiveQueueItemId(Object playbackState) {
        return ((PlaybackState) playbackState).getActiveQueueItemId();
    }

    /**
     * The raw List cast returns the framework's typed list as List<Object>; each element is still
     * a CustomAction for the nested helper's getters.
     */
    public static List<Object> getCustomActions(Object playbackState) {
        return (List) ((PlaybackState) playbackState).getCustomActions();
    }

    public static Bundle getExtras(Object state) {
        return ((PlaybackState) state).getExtras();
    }

    /**
     * Same steps as the nine-argument builder, with the same rule on customActions, plus setExtras
     * at the end.
     */
    public static Object buildPlaybackState(
            int state, long position, long bufferedPosition, float playbackSpeed, long actions,
            CharSequence errorMessage, long lastPositionUpdateTime,
            List<Object> customActions /* List<PlaybackState.CustomAction> */,
            long activeItemId, Bundle extras) {
        PlaybackState.Builder builder = new PlaybackState.Builder();
        builder.setState(state, position, playbackSpeed, lastPositionUpdateTime);
        builder.setBufferedPosition(bufferedPosition);
        builder.setActions(actions);
        builder.setErrorMessage(errorMessage);
        for (Object action : customActions) {
            builder.addCustomAction((PlaybackState.CustomAction) action);
        }
        builder.setActiveQueueItemId(activeItemId);
        builder.setExtras(extras);
        return builder.build();
    }
    public static final class CustomActionHelper {
        /**
         * The action string, display name and icon resource id go to the CustomAction builder,
         * then extras are attached; the result is returned as Object for use in the customActions
         * lists above.
         */
        public static Object buildCustomAction(String action, CharSequence name, int icon, Bundle extras) {
            CustomAction.Builder builder = new CustomAction.Builder(action, name, icon);
            builder.setExtras(extras);
            return builder.build();
        }

        public static String getAction(Object customAction) {
            return ((CustomAction) customAction).getAction();
        }

        public static CharSequence getName(Object customAction) {
            return ((CustomAction) customAction).getName();
        }

        public static int getIcon(Object customAction) {
            return ((CustomAction) customAction).getIcon();
        }

        public static Bundle getExtras(Object customAction) {
            return ((CustomAction) customAction).getExtras();
        }
    }
}
