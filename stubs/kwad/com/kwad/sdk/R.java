// Stand-in for the resource ids of the Kuaishou ad SDK's AAR (com.kwad.sdk.R), which is not served: the app's
// binding classes look up the ids named here through it; each takes the app's id of the same name.
package com.kwad.sdk;

public final class R {
    public static final class id {
        public static final int checkbox = cn.com.zalbenex.priderex.R.id.checkbox;
    }
}
