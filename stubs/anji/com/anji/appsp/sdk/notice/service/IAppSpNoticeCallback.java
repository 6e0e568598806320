// Stand-in for the AppSp SDK (com.anji.appsp.sdk.notice.service.IAppSpNoticeCallback).
package com.anji.appsp.sdk.notice.service;

import com.anji.appsp.sdk.model.AppSpModel;
import com.anji.appsp.sdk.model.AppSpNoticeModelItem;

import java.util.List;

/**
 * This stub's AppSpConfig never calls error.
 */
public interface IAppSpNoticeCallback {
    void notice(AppSpModel<List<AppSpNoticeModelItem>> model);

    void error(String code, String msg);
}
