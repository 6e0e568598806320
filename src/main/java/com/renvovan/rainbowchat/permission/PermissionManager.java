/*
 * Wraps the AndPermission library for runtime and notification permission requests. Each
 * requestPermission_* helper fixes a permission group and delegates to requestPermission; all but
 * the storage helper supply a default denial observer that logs the readable permission names and
 * shows them in a toast. requestPermission converts the permission lists it is given into readable
 * names and passes them to the caller's Observer through update(null, names). On denial it may
 * open showSettingDialog, whose positive button calls setPermission to open the system settings
 * page. requestNotification takes a separate path: it uses NotifyRationale and reports the outcome
 * only through logging and a toast.
 */
package com.renvovan.rainbowchat.permission;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.util.Log;

import com.selsatec.android.ToolKits;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.android.widget.alert.RainBowAlertDialog;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.R;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.runtime.Permission;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Android 6.0 动态权限获取管理类。
 */
public class PermissionManager {
    // 用于打开"系统设置"界面的请求码
    private static final int REQUEST_CODE_SETTING = 7001;
    // 标签
    private static final String TAG = PermissionManager.class.getSimpleName();

    /**
     * 请求地理位置的动态权限。
     *
     * @param activity 用于处理安卓生命周期
     * @param obsOnGranted 权限获取成功后的回调
     * @param obsOnDenied 权限获取失败后的回调，可为null！
     */
    public static void requestPermission_LOCATION(final Activity activity, Observer obsOnGranted, Observer obsOnDenied) {
        // Both location levels go into one requestPermission call, so they share one rationale and
        // one pair of callbacks.
        String[] pemmisions = {
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION,
        };

        // A null obsOnDenied is replaced by a default observer, and the true flag lets a
        // permanently refused permission lead to the settings dialog.
        requestPermission(activity, obsOnGranted
                , obsOnDenied==null?new Observer() {
                    @Override
                    public void update(Observable o, Object arg) {
                        // arg is the list of readable names built in requestPermission's onDenied,
                        // so this cast matches what that callback passes. MessageFormat renders
                        // the list with its toString, e.g. two names become [A, B] in place of
                        // {0}.
                        List<String> permissionNames = (List<String>)arg;
                        String message = MessageFormat.format(activity.getResources().getString(R.string.rb_permission_fail_to_cancel)
                            , permissionNames);
                        Log.w(TAG, "[动态权限onDenied]"+message);
                        WidgetUtils.showToastLong(activity, message, WidgetUtils.ToastType.WARN);
                    }
                }:obsOnDenied
                , true
                , pemmisions);
    }

    /**
     * No default denial observer is supplied here, so a null obsOnDenied leaves a denial reported
     * only by the log and by the optional settings dialog. The caller decides whether that dialog
     * is shown.
     */
    public static void requestPermission_STORAGE(final Activity activity, Observer obsOnGranted, Observer obsOnDenied, boolean showSettingIfDenied) {
    	String[] pemmisions = {
    			Manifest.permission.READ_EXTERNAL_STORAGE,
    			Manifest.permission.WRITE_EXTERNAL_STORAGE,
    	};
    	
    	requestPermission(activity, obsOnGranted, obsOnDenied , showSettingIfDenied , pemmisions); 
    }

    /**
     * Camera and microphone are asked for in one request, with the same default denial toast and
     * settings-dialog behaviour as the location helper.
     */
    public static void requestPermission_CAMERA_$_RECORD_AUDIO(final Activity activity, Observer obsOnGranted, Observer obsOnDenied) {
        String[] pemmisions = {
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
        };

        requestPermission(activity, obsOnGranted
                , obsOnDenied==null?new Observer() {
                    @Override
                    public void update(Observable o, Object arg) {
                        List<String> permissionNames = (List<String>)arg;
                        String message = MessageFormat.format(activity.getResources().getString(R.string.rb_permission_fail_to_cancel)
                                , permissionNames);
                        Log.w(TAG, "[动态权限onDenied]"+message);
                        WidgetUtils.showToastLong(activity, message, WidgetUtils.ToastType.WARN);
                    }
                }:obsOnDenied
                , true
                , pemmisions);
    }

    /**
     * Requests the camera alone, with the default denial toast and the settings dialog enabled.
     */
    public static void requestPermission_CARMERA(final Activity activity, Observer obsOnGranted, Observer obsOnDenied) {
        String[] pemmisions = {
                Manifest.permission.CAMERA,
        };

        requestPermission(activity, obsOnGranted
                , obsOnDenied==null?new Observer() {
                    @Override
                    public void update(Observable o, Object arg) {
                        List<String> permissionNames = (List<String>)arg;
                        String message = MessageFormat.format(activity.getResources().getString(R.string.rb_permission_fail_to_cancel)
                                , permissionNames);
                        Log.w(TAG, "[动态权限onDenied]"+message);
                        WidgetUtils.showToastLong(activity, message, WidgetUtils.ToastType.WARN);
                    }
                }:obsOnDenied
                , true
                , pemmisions);
    }

    /**
     * Requests the microphone alone, handled the same way as the camera helper.
     */
    public static void requestPermission_RECORD_AUDIO(final Activity activity, Observer obsOnGranted, Observer obsOnDenied) {
        String[] pemmisions = {
                Manifest.permission.RECORD_AUDIO,
        };

        requestPermission(activity, obsOnGranted
                , obsOnDenied==null?new Observer() {
                    @Override
                    public void update(Observable o, Object arg) {
                        List<String> permissionNames = (List<String>)arg;
                        String message = MessageFormat.format(activity.getResources().getString(R.string.rb_permission_fail_to_cancel)
                                , permissionNames);
                        Log.w(TAG, "[动态权限onDenied]"+message);
                        WidgetUtils.showToastLong(activity, message, WidgetUtils.ToastType.WARN);
                    }
                }:obsOnDenied
                , true
                , pemmisions);
    }

    /**
     * The readable names computed here cover the whole requested set; both callbacks capture them,
     * but use them only for their log lines.
     */
    public static void requestPermission(final Activity activity, final Observer obsOnGranted, final Observer obsOnDenied
            , final boolean showSettingIfDenied, String... permissions) {
        final List<String> permissionNames = Permission.transformText(activity, permissions);

        AndPermission.with(activity)
                .runtime()
                .permission(permissions)
            .rationale(new RuntimeRationale())
            .onGranted(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissionsObj) {
                    // This log shows the full requested set computed before start(), while the
                    // observer receives names built from the list the library passes to this
                    // callback.
                    Log.i(TAG, "[动态权限onGranted]"
                            +("权限"+ Arrays.toString(permissionNames.toArray())+"获取成功。"));
                    List<String> permissionNames = Permission.transformText(activity, permissionsObj);

                    // 如果提供了obsOnGranted观察者的话，让它的update()方法自动被调用
                    if(obsOnGranted != null)
                        obsOnGranted.update(null, permissionNames);
                }
            })
            .onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> permissionsObj) {
                    Log.e(TAG, "[动态权限onDenied]"
                            +("权限"+ Arrays.toString(permissionNames.toArray())+"获取失败！"));

                    // This local shadows the captured list and holds names for the permissions the
                    // library reports as denied; these, not the full requested set, go to the
                    // observer.
                    List<String> permissionNames = Permission.transformText(activity, permissionsObj);

                    // 如果提供了obsOnDenied观察者的话，让它的update()方法自动被调用
                    if(obsOnDenied != null)
                        obsOnDenied.update(null, permissionNames);
                    // 如果用户没有明确拒绝了本权限的话，就不弹出让用户自已去开启权限的对话框了
                    if (showSettingIfDenied && AndPermission.hasAlwaysDeniedPermission(activity, permissionsObj)) {
                        // 显示引导用户去开启权限的对话框
                        PermissionManager.showSettingDialog(activity, permissionsObj);
                    }
                }
            })
            .start();
    }

    /**
     * 弹窗：引导用户配置权限。
     *
     * @param permissions 本次请求的权限列表
     */
    public static void showSettingDialog(final Activity context, final List<String> permissions){
        // The readable permission names become the second format argument, after the app name.
        List<String> permissionNames = Permission.transformText(context, permissions);
        String message = MessageFormat.format(context.getResources().getString(R.string.rb_permission_setting_content)
                , ToolKits.getAppName(context)
                , permissionNames);

        // The cancel button is given no listener, so declining runs no code here.
        new RainBowAlertDialog.Builder(context)
                .setTitle(R.string.rb_permission_setting_title)
                .setMessage(message)
                .setPositiveButton(R.string.rb_permission_setting_btn_go, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the app's settings page; any re-check after the user returns
                        // happens outside this method.
                        setPermission(context);
                        SensorsDataAutoTrackHelper.trackDialog(dialog, which);
                    }
                })
                .setNegativeButton(R.string.general_cancel, null)
                .show();
    }

    /**
     * 通过"设置"界面配置权限。
     *
     * @param activity 用于解决生命周期
     */
    public static void setPermission(Activity activity) {
        // REQUEST_CODE_SETTING (7001) is handed to the library when it opens the settings screen,
        // so anything matching that screen's result must use the same code.
        AndPermission.with(activity).runtime().setting().start(REQUEST_CODE_SETTING);
    }

    /**
     * 获取“通知”权限。
     */
    public static void requestNotification(final Activity activity) {
        // notification()请求的是系统“通知”权限，与runtime()请求的运行时权限不同
        AndPermission.with(activity)
            .notification()
            .permission()
            .rationale(new NotifyRationale())
            .onGranted(new Action<Void>() {
                // A grant is only logged; this path offers no caller callback.
                @Override
                public void onAction(Void data) {
                    Log.i(TAG, "[动态权限onGranted]"
                            + "系统通知权限获取成功。");
                }
            })
            .onDenied(new Action<Void>() {
                @Override
                public void onAction(Void data) {
                    // A refusal shows an error-level toast; unlike runtime requests, no settings
                    // dialog is offered.
                    String hint = activity.getResources().getString(R.string.rb_message_notification_fail);
                    Log.e(TAG, "[动态权限onDenied]"+hint);
                    WidgetUtils.showToastLong(activity, hint, WidgetUtils.ToastType.ERROR);
                }
            })
            .start();
    }
}
