package com.priderex.intelligence_education.utils;

import com.tencent.sonic.sdk.SonicSessionClient;

/**
 * The client a VasSonic session is bound to in WebInfoActivity; the page's resources are asked of
 * the session through it (requestResource).
 */
public class SonicSessionClientImpl extends SonicSessionClient {
}
