/*
 * Posted task that hands a native draw feed creative click, such as one on the bound button, to
 * the owner's publisher listener with the interaction's adCallback.
 */
package com.norrinix.wrapper;

import com.norrinix.ThreadUtils;

/**
 * onAdCreativeClick回调Task
 */
public class NativeDrawFeedCreativeClickTask implements ThreadUtils.DelayedTask {

    public final NativeDrawFeedInteractionListener interaction;

    public NativeDrawFeedCreativeClickTask(NativeDrawFeedInteractionListener interaction) {
        this.interaction = interaction;
    }

    @Override
    public void run() {
        interaction.callback.owner.listener.onAdCreativeClick(interaction.adCallback);
    }
}
