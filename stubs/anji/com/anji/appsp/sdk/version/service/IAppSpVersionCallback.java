// Stand-in for the AppSp SDK (com.anji.appsp.sdk.version.service.IAppSpVersionCallback).
package com.anji.appsp.sdk.version.service;

import com.anji.appsp.sdk.model.AppSpModel;
import com.anji.appsp.sdk.model.AppSpVersion;

/**
 * AppSpConfig here never calls error.
 */
public interface IAppSpVersionCallback {
    void update(AppSpModel<AppSpVersion> model);

    void error(String code, String msg);
}
