// Stand-in for the Tencent GDT ad SDK (com.qq.e), an ad service not rebuilt here: only the types and members
// that the loader's GDT listeners and callbacks call. No ad is ever available; the loads themselves would be
// made by a GDTSDKWrapper, which the program does not hold, so these listeners stay out of the build
// (build/excluded/ads.txt) and nothing here loads: a no-fill answers onNoAD / onError with an AdError.
package com.qq.e.ads.nativ;

import com.qq.e.comm.util.AdError;

import java.util.List;

public interface NativeADUnifiedListener {
    void onADLoaded(List<NativeUnifiedADData> ads);

    void onNoAD(AdError error);
}
