/*
 * Posted task that hands a native draw feed click to the owner's publisher listener with the
 * interaction's adCallback; the listener must be non-null.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;

/**
 * onAdClicked回调Task
 */
public class NativeDrawFeedClickTask implements ThreadUtils.DelayedTask {

    public final NativeDrawFeedInteractionListener interaction;

    public NativeDrawFeedClickTask(NativeDrawFeedInteractionListener interaction) {
        this.interaction = interaction;
    }

    @Override
    public void run() {
        interaction.callback.owner.listener.onAdClicked(interaction.adCallback);
    }
}
