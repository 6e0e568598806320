// Stand-in for Tencent's IM SDK (com.tencent.imsdk.v2): V2TIMSDKConfig, the members the app uses.
package com.tencent.imsdk.v2;

/**
 * Empty in this stub; the SDK's class carries settings such as the log level.
 */
public class V2TIMSDKConfig {
}
