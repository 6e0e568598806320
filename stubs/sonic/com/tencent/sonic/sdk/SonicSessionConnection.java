// Stand-in for VasSonic (com.tencent.sonic.sdk.SonicSessionConnection): the connection a session
// fetches its page through.
package com.tencent.sonic.sdk;

import android.content.Intent;

public abstract class SonicSessionConnection {
    protected final SonicSession session;
    protected final Intent intent;

    public SonicSessionConnection(SonicSession session, Intent intent) {
        this.session = session;
        this.intent = intent != null ? intent : new Intent();
    }
}
