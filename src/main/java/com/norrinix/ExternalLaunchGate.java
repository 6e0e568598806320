/*
 * Checks the keyguard before an outside launch and calls the callback only when the screen is
 * unlocked. When it is locked, or the callback is null, nothing further happens and no callback is
 * made.
 */
package com.norrinix;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Lets the loader open something outside the app (an installed app, a landing page) only when the
 * screen is not locked; the callback hears that it may go on.
 */
public class ExternalLaunchGate {

    public interface GateCallback {
        void success();
    }

    public static void launch(Context context, GateCallback callback) {
        KeyguardManager keyguard = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A missing keyguard service counts as unlocked, so the callback still runs.
        boolean locked = keyguard != null && keyguard.isKeyguardLocked();
        ReaperLog.logDebugWithTag("ExternalLaunchGate", "launch. locked: " + locked);
        if (!locked && callback != null) {
            callback.success();
        }
    }
}
