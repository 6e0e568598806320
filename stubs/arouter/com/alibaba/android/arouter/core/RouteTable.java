// Stand-in for ARouter's generated route index (what its annotation processor and dex scan would
// give): each path the program builds -> the activity it opens, each provider interface -> its
// implementation. Class names are looked up when navigating, so a screen that is not in the build
// is a lost route, as in ARouter.
package com.alibaba.android.arouter.core;

import java.util.HashMap;
import java.util.Map;

/**
 * Unlike ARouter's generated index, both maps are public, mutable and filled once by this static
 * initializer with class names as plain strings, so nothing here loads or checks a class.
 */
public final class RouteTable {
    private RouteTable() {
    }

    public static final Map<String, String> ACTIVITIES = new HashMap<>();
    public static final Map<String, String> PROVIDERS = new HashMap<>();

    /**
     * A second put for the same path replaces the first entry.
     */
    private static void activity(String path, String className) {
        ACTIVITIES.put(path, className);
    }

    static {
        String app = "com.priderex.intelligence_education.ui.activity.";
        String live = "cn.dalrizo.live.ui.";
        activity("/aic/acitivityfetchaiclistactivity", app + "AcitivityFetchAICListActivity");
        activity("/aic/creatorcenteractivity", app + "CreatorCenterActivity");
        activity("/app/production_catalog_manage", app + "ProductionCatalogManageActivity");
        activity("/app/production_comment_manage", app + "ProductionCommentManageActivity");
        activity("/app/production_expand_manage", app + "ProductionExpandManageActivity");
        activity("/app/CompileReleaseVideoSuccussActivity", app + "CompileReleaseVideoSuccussActivity");
        activity("/app/ExchangeStockActivity", app + "ExchangeStockActivity");
        activity("/app/LiveApplyActivity", app + "LiveApplyActivity");
        activity("/app/x5webinfoactivity", app + "WebInfoActivity");
        activity("/app/kotlin_x5_webinfoactivity", app + "WebInfoNewActivity");
        activity("/home/homesearchactivity", app + "HomeSearchActivity");
        activity("/live/livecreateactivity", app + "LiveCreateActivity");
        activity("/login/loginactivity", app + "LoginActivity");
        activity("/main/ModifyPwdActivity", app + "ModifyPwdActivity");
        activity("/main/OperationSuccessActivity", app + "OperationSuccessActivity");
        activity("/personinfo/personcenteractivity", app + "PersonCenterNewActivity");
        activity("/suggestion/suggestioncreateactivity", app + "SuggestionCreateActivity");
        activity("/suggestion/suggestionsactivity", app + "SuggestionsActivity");
        activity("/system/announcementactivity", app + "AnnouncementActivity");
        activity("/video/opencourserollbackactivity", app + "OpenCourseRollBackActivity");
        activity("/book/bokdetail", "com.solvoto.book.ui.activity.BokDetailActivity");
        activity("/book/bookrec", "com.solvoto.book.ui.activity.GoBooksRecmmendActivity");
        activity("/book/mymissionsactivity", "com.solvoto.book.ui.activity.MyMissionsActivity");
        activity("/book/ReportRuleActivity", "com.solvoto.book.ui.activity.ReportRuleActivity");
        activity("/book/ReportMainActivity", "com.solvoto.book.ui.activity.ReportMainActivity");
        activity("/score/myscoreactivity", "com.solvoto.user.activity.MyScoreActivity");
        activity("/personinfo/redeemactivity", "com.solvoto.user.activity.RedeemActivity");
        activity("/user/GrowthValueActivity", "com.solvoto.user.activity.GrowthValueActivity");
        activity("/user/SignInActivity", "com.solvoto.user.activity.SignInActivity");
        activity("/livemodule/AudienceV3Activity", live + "AudienceV3Activity");
        activity("/livemodule/LiveAppointmentActivity", live + "LiveAppointmentActivity");
        activity("/livemodule/MyLiveManager", live + "MyLiveManagerActivity");
        activity("/livemodule/MyLiveRoomActivity", live + "MyLiveRoomActivity");
        // the old audience screen and the anchor's appointment screen stand under one screen each
        activity("/livemodule/audienceactivity", live + "AudienceV3Activity");
        activity("/livemodule/AnchorAppointmentActivity", live + "AnchorActivity");
        activity("/book/PlatformBuildActivity", "com.solvoto.book.ui.activity.PlatformBuildActivity");

        PROVIDERS.put("com.solvoto.book.present.IBooksRecPresent", "com.solvoto.book.present.BooksRecPresent");
    }
}
