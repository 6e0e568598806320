// Stand-in for the AppSp SDK (com.anji.appsp.sdk.model.AppSpNoticeModelItem): one notice.
package com.anji.appsp.sdk.model;

import java.io.Serializable;

public class AppSpNoticeModelItem implements Serializable {
    private String title;
    private String details;

    public String getTitle() {
        return title;
    }

    public String getDetails() {
        return details;
    }
}
