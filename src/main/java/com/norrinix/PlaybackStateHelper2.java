package com.norrinix;

import android.media.session.PlaybackState;
import android.os.Bundle;

import java.util.List;

public class PlaybackStateHelper2 {

    public static Bundle getExtras3(Object state) {
        return ((PlaybackState) state).getExtras();
    }

    /**
     * Wraps PlaybackState.Builder. Every element of customActions must be a
     * PlaybackState.CustomAction, or the cast throws. A null list throws when it is iterated.
     */
    public static Object buildPlaybackState(
            int state, long position, long bufferedPosition, float playbackSpeed, long actions,
            CharSequence errorMessage, long lastPositionUpdateTime,
            List<Object> customActions /* List<PlaybackState.CustomAction> */,
            long activeItemId, Bundle extras) {
        PlaybackState.Builder builder = new PlaybackState.Builder();
        // setState takes the speed and update time together with the position. Buffered position
        // is set on its own.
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
}
