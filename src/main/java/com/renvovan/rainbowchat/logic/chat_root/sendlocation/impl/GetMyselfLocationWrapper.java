/*
 * Obtains one device position fix through the AMap location client and hands it to subclasses. The
 * constructor builds the listener first and then the client, and startLocation begins updates. The
 * first non-null callback stops the client, so each start yields one result even though the
 * options ask for continuous updates. A success is stored, optionally saved as JSON to
 * preferences, and reported through whenLocationSucess. An error code, a null result or an
 * exception ends in showHint instead. onDestroy releases the client.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl;

import android.app.Activity;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationSPUtils;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationUtils;

/**
 * 获取“我”所在的位置以便后绪处理。
 * <p>
 * 注意：此Wrapper要使用，必须有调用{@link #onDestroy()}方法，以便释放内存。
 */
public abstract class GetMyselfLocationWrapper {
    private final static String TAG = GetMyselfLocationWrapper.class.getSimpleName();

    private Activity parentActivity = null;
    private AMapLocationClient locationClient = null;// 定位对象
    private AMapLocation location;// 定位结果
    private AMapLocationListener mAMapLocationListener;

    /**
     * When true, the fix is kept in memory only and the preferences copy is left as it was.
     */
    private boolean dontSaveLocation = false;

    public GetMyselfLocationWrapper(Activity parentActivity, boolean dontSaveLocation) {
        this.parentActivity = parentActivity;

        this.dontSaveLocation = dontSaveLocation;

        // The listener is built first because initLocation registers mAMapLocationListener, which
        // would still be null if the order were reversed.
        this.initListener();
        this.initLocation();
    }

    /**
     * 定位的初始化。
     */
    private void initLocation() {
        // The null check lets startLocation call this again without creating a second client.
        if (locationClient == null) { // 初始化定位
            this.locationClient = new AMapLocationClient(parentActivity.getApplicationContext());
            this.locationClient.setLocationOption(getDefaultOption()); // 设置定位参数
            this.locationClient.setLocationListener(this.mAMapLocationListener);// 设置定位回调监听
        }
    }

    /**
     * 初始化地图监听器。
     */
    private void initListener() {
        // 初始化定位回调监听
        mAMapLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation loc) {
                try {
                    if (loc != null) {
                        // Stopped on any non-null result, success or error, so a failure is not
                        // retried until startLocation is called again.
                        stopLocation();

                        // Error code 0 means success, and only then is location replaced, so an
                        // earlier fix survives later failures.
                        if (loc.getErrorCode() == 0) {
                            location = loc;

                            // 持久化存一份
                            if (!dontSaveLocation) {
                                // Saved under the key locationInfo as the Gson JSON of the whole
                                // AMapLocation.
                                LocationSPUtils.putString(parentActivity, "locationInfo", new Gson().toJson(location));
                            }

                            whenLocationSucess();
                        }
                        // 定位失败
                        else {
                            Log.e(TAG, "【位置消息】location Error, ErrCode:" + loc.getErrorCode() + ", errInfo:" + loc.getErrorInfo());

                            showHint(LocationUtils.getLocationErrorDesc(loc.getErrorCode()));
                        }
                    } else {
                        showHint("获取位置的过程发生了错误，请稍后再试(loc==null)。");
                    }
                } catch (Exception e) {
                    // Also catches exceptions from saving or from the subclass's
                    // whenLocationSucess. In those cases the generic hint is shown even though
                    // location was already set.
                    Log.w(TAG, e);

                    showHint("获取位置的过程发生了错误，请稍后再试。");
                }
            }
        };
    }

    /**
     * 默认的定位参数
     */
    private AMapLocationClientOption getDefaultOption() {
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);// 可选，设置定位模式，可选的模式有高精度、仅设备、仅网络。默认为高精度模式
        mOption.setGpsFirst(false);// 可选，设置是否gps优先，只在高精度模式下有效。默认关闭
        mOption.setHttpTimeOut(30000);// 可选，设置网络请求超时时间。默认为30秒。在仅设备模式下无效
        // A 2000 ms interval in continuous mode. Because the listener stops on the first non-null
        // result, repeat callbacks happen only while the client keeps delivering null.
        mOption.setInterval(2000);// 可选，设置定位间隔。默认为2秒
        mOption.setNeedAddress(true);// 可选，设置是否返回逆地理地址信息。默认是true
        mOption.setOnceLocation(false);// 可选，设置是否单次定位。默认是false
        mOption.setOnceLocationLatest(false);// 可选，设置是否等待wifi刷新，默认为false.如果设置为true,会自动变为单次定位，持续定位时不要使用
        // A static setter, called on the class rather than on mOption.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);// 可选， 设置网络请求的协议。可选HTTP或者HTTPS。默认为HTTP
        mOption.setSensorEnable(false);// 可选，设置是否使用传感器。默认是false
        mOption.setWifiScan(true); // 可选，设置是否开启wifi扫描。默认为true，如果设置为false会同时停止主动刷新，停止以后完全依赖于系统刷新，定位位置可能存在误差
        mOption.setMockEnable(true);// 可选，设置是否允许模拟位置,默认为true，允许模拟位置
        return mOption;
    }

    /**
     * @return 当前的位置信息, 同时也是根据此判断是否获取到了位置信息的依据. 如果未null则代表当前未获取到位置信息
     */
    public AMapLocation getCurrentLocation() {
        // Stays null until the first successful fix, and nothing in this class clears it
        // afterwards.
        return location;
    }

    /**
     * 启动定位。
     */
    public void startLocation() {
        this.initLocation();

        // 启动定位
        this.locationClient.startLocation();
    }

    /**
     * 当位置获取成功时，其他逻辑的处理在次。
     */
    protected abstract void whenLocationSucess();

    /**
     * 因位置信息未能正常获取到时的UI提示。
     *
     * @param content 给用户显示的提示内容。
     */
    protected abstract void showHint(String content);

    /**
     * 停止定位
     */
    public void stopLocation() {
        if (locationClient != null) {
            locationClient.stopLocation();
        }
    }

    /**
     * 销毁定位。
     * <p>
     * 在页面就要destroy时调用。
     */
    public void onDestroy() {
        if (locationClient != null) {
            // 如果AMapLocationClient是在当前Activity实例化的，
            // 在Activity的onDestroy中一定要执行AMapLocationClient的onDestroy
            locationClient.onDestroy();
        }
    }
}
