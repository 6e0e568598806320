// Stand-in for Tencent's IM SDK (com.tencent.imsdk.v2): V2TIMOfflinePushInfo, the members the app uses.
package com.tencent.imsdk.v2;

/**
 * Empty in this stub; the SDK's class carries the push title, text and related settings.
 */
public class V2TIMOfflinePushInfo {
}
