/*
 * A SonicSessionConnection subclass built from a context, the session and the page's Intent; the
 * session and Intent go to the base class, and the context is kept in a field.
 */
package com.priderex.intelligence_education.utils;

import android.content.Context;
import android.content.Intent;

import com.tencent.sonic.sdk.SonicSession;
import com.tencent.sonic.sdk.SonicSessionConnection;

/**
 * The connection WebInfoActivity gives a VasSonic session: the page is loaded from the network as
 * the session asks (no offline package is bundled with the app).
 */
public class OfflinePkgSessionConnection extends SonicSessionConnection {

    private final Context context;

    public OfflinePkgSessionConnection(Context context, SonicSession session, Intent intent) {
        super(session, intent);
        this.context = context;
    }
}
