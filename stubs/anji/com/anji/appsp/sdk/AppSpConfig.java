// Stand-in for the AppSp SDK (com.anji.appsp.sdk.AppSpConfig): the version and notice service. It is an
// online service that is not here; this one always answers, on the main thread, "0000" with no newer
// version and no notices.
package com.anji.appsp.sdk;

import android.os.Handler;
import android.os.Looper;

import com.anji.appsp.sdk.model.AppSpModel;
import com.anji.appsp.sdk.model.AppSpNoticeModelItem;
import com.anji.appsp.sdk.model.AppSpVersion;
import com.anji.appsp.sdk.notice.service.IAppSpNoticeCallback;
import com.anji.appsp.sdk.version.service.IAppSpVersionCallback;

import java.util.ArrayList;
import java.util.List;

public class AppSpConfig {
    private static final AppSpConfig INSTANCE = new AppSpConfig();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AppSpConfig() {
    }

    public static AppSpConfig getInstance() {
        return INSTANCE;
    }

    public void getVersion(final IAppSpVersionCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.update(new AppSpModel<AppSpVersion>("0000", "成功", null));
            }
        });
    }

    public void getNotice(final IAppSpNoticeCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.notice(new AppSpModel<List<AppSpNoticeModelItem>>("0000", "成功",
                        new ArrayList<AppSpNoticeModelItem>()));
            }
        });
    }
}
