// Stand-in for the Kuaishou ad SDK (com.kwad.sdk.api), which is an ad service not rebuilt here: only
// the members the loader's KSSDKWrapper calls. No ad is ever available: every load answers through the
// listener's onError with KsLoadManager.NO_AD, on the main thread, as the SDK reports a request with no fill.
package com.kwad.sdk.api;

public abstract class KsCustomController {
    public boolean canUseMacAddress() { return false; }
    public boolean canUseNetworkState() { return false; }
    public boolean canUseOaid() { return false; }
    public String getOaid() { return null; }
    public boolean canUseStoragePermission() { return false; }
    public boolean canUsePhoneState() { return false; }
    public String getImei() { return null; }
    public boolean canReadLocation() { return false; }
    public String getAndroidId() { return null; }
    public String getMacAddress() { return null; }
    public boolean canReadInstalledPackages() { return false; }
}
