/*
 * Posted task that hands a native draw feed show to the owner's publisher listener with the
 * interaction's adCallback; the listener must be non-null.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;

/**
 * onAdShow回调Task
 */
public class NativeDrawFeedShowTask implements ThreadUtils.DelayedTask {

    public final NativeDrawFeedInteractionListener interaction;

    public NativeDrawFeedShowTask(NativeDrawFeedInteractionListener interaction) {
        this.interaction = interaction;
    }

    @Override
    public void run() {
        interaction.callback.owner.listener.onAdShow(interaction.adCallback);
    }
}
