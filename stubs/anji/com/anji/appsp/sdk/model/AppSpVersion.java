// Stand-in for the AppSp SDK (com.anji.appsp.sdk.model.AppSpVersion): a newer version on offer.
package com.anji.appsp.sdk.model;

import java.io.Serializable;

/**
 * Nothing in this class sets a field, so each keeps its default.
 */
public class AppSpVersion implements Serializable {
    private String downloadUrl;
    private String updateLog;
    private boolean showUpdate;
    private boolean mustUpdate;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getUpdateLog() {
        return updateLog;
    }

    public boolean isShowUpdate() {
        return showUpdate;
    }

    public boolean isMustUpdate() {
        return mustUpdate;
    }
}
