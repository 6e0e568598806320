// Stand-in for the Tencent GDT ad SDK (com.qq.e), an ad service not rebuilt here: only the types and members
// that the loader's GDTSDKWrapper and its GDT listeners and callbacks call.
package com.qq.e.ads.nativ;

/** A native ad video's events (the loader binds none). */
public interface NativeADMediaListener {
}
