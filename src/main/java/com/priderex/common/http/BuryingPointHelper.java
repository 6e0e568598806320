/*
 * Reports a page identifier to the backend and reacts to whether the system and the page are
 * usable. updPageId sends the identifier under the key num through a shared API client, runs the
 * request on a new thread and handles the reply on the main thread. A system flag of false opens a
 * maintenance screen. A page flag of false shows a non-cancellable dialog whose confirm button may
 * finish the activity or notify a PageRightCallback. The activity is held weakly, so a reply
 * arriving after it has been collected shows nothing.
 */
package com.priderex.common.http;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.priderex.common.Utils.UIUtils;
import com.priderex.common.ui.CommonTipsDialog;
import com.zalbenex.beans.ResponseBean;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.TreeMap;

public class BuryingPointHelper {

    /**
     * A single client is shared by every call and created once, when the class loads, for the
     * env_prd environment.
     */
    static OkhttpHelper<IntelligenceEduApiV2> mOkhttpHelper =OkhttpFactory.create("env_prd", IntelligenceEduApiV2.class);

    public static void updPageId(Activity activity, String num){}
     public static void updPageId(final Activity activity, final String pageId, final PageRightCallback pageRightCallback,final boolean closeDialog) {
       final WeakReference<Activity> weakReferenceActivity = new WeakReference<>(activity);
        TreeMap<String, String> map = new TreeMap<>();
        map.put("num", pageId);
        mOkhttpHelper.mLuxgenApiServiceV2.updPageId(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<HashMap<String, Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<HashMap<String, Object>> responseBean) {
                        if (responseBean == null) return;
                        // A null data map, a missing flag or a non-Boolean value throws inside
                        // this block. The exception is only printed and the reply is then ignored.
                        try {
                            final Object system = responseBean.getData().get("system");
                            final Object page = responseBean.getData().get("page");
                            // When the system key is absent, nothing happens, even if page is
                            // false.
                            if (system!=null) {
                                final Activity activity = weakReferenceActivity.get();
                                // Because of the else-if, the page check runs when the system is
                                // usable or when pageId is "0.0". For example, system false, page
                                // false and pageId "0.0" shows the dialog instead of the
                                // maintenance screen.
                                if (!(Boolean) system && !"0.0".equals(pageId)) {
                                    if (activity != null) {
                                        Intent intent=new Intent();
                                        intent.putExtra("systemMaintenceContent",responseBean.getData().get("content").toString());
                                        // NEW_TASK lets the start proceed from this context, and
                                        // SINGLE_TOP reuses the maintenance screen if it is
                                        // already on top.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP| Intent.FLAG_ACTIVITY_NEW_TASK);
                                        ComponentName componentName=new ComponentName("cn.com.zalbenex.priderex","com.priderex.common.baseview.activity.SystemMaintenanceActivity");
                                        intent.setComponent(componentName);
                                        activity.startActivity(intent);
                                    }
                                } else if (!(Boolean) page) {
                                    // A finishing activity cannot host the dialog, so no dialog is
                                    // shown in that case.
                                    if (activity != null && !activity.isFinishing()) {
                                        final CommonTipsDialog commonTipsDialog = new CommonTipsDialog(activity);
                                        commonTipsDialog.showTips().setTitle("提示").setTipsContent("页面系统维护中,请稍后访问").setLeftButtonVisiable(View.GONE)
                                                .setRightButtonVisiable(View.VISIBLE).setCanceledOnTouchOutside_(false).setCancleable_(false)
                                                .setOnClickListener(new CommonTipsDialog.TipsClickListener() {
                                                    @Override
                                                    public void onRightClick() {
                                                        UIUtils.dissMissDialog(commonTipsDialog);
                                                        Log.d("Wason[CLassName]", "onRightClick: "+activity.getClass().getName());
                                                        // The activity is finished only when closeDialog is
                                                        // false and it is not the named main activity. With
                                                        // closeDialog true it stays open and the callback is
                                                        // told instead, always receiving page as false here.
                                                        if(!activity.getClass().getName().equals("com.priderex.intelligence_education.ui.activity.MainActivity")&&!closeDialog) {
                                                            activity.finish();
                                                        }
                                                        if(closeDialog&&pageRightCallback!=null)
                                                        {
                                                            pageRightCallback.page$systemUseable((Boolean) system,(Boolean) page,closeDialog);
                                                        }
                                                    }

                                                    @Override
                                                    public void onLeftClick() {
                                                        UIUtils.dissMissDialog(commonTipsDialog);
                                                    }
                                                });
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Errors and completion are ignored, so a failed request leaves the screen
                    // unchanged.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }
    public interface PageRightCallback
    {
        void page$systemUseable(boolean systemUseable, boolean pageUseable, boolean closeDialog);
    }
}
