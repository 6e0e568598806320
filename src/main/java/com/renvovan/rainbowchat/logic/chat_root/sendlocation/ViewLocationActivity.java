/*
 * Shows a location received in a chat message on an AMap map, with a pin and a title and
 * description panel, and lets the user open Tencent, Baidu or AMap navigation to it. The parent
 * activity's hooks fill destLocationMetaFromIntent and the views, then onCreate requests location
 * permission and calls initDatas to draw the pin and text. Once permission is granted,
 * GetMyselfLocationWrapper locates the user, and the navigation popup reads that fix as the
 * route's start point. The field zoom is updated by camera events and reused by every camera move,
 * so re-centering keeps the user's current zoom level.
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.ToolKits;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.epc.common.util.CommonUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl.GetLocationPOIEntity;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl.GetMyselfLocationWrapper;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationUtils;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.MapNaviUtils;
import com.renvovan.rainbowchat.permission.PermissionManager;
import com.renvovan.rainbowchat.utils.IntentFactory;

import java.text.MessageFormat;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class ViewLocationActivity extends DataLoadableActivity
{
	private final String TAG = SearchLocationActivity.class.getSimpleName();

	/** 用于访问当前用户位置的包装类 */
	private GetMyselfLocationWrapper getMyselfLocationWrapper;

	private MapView mMapView;
	private AMap mAMap;

	private TextView mIv_destLocationTitle;
	private TextView mIv_destLocationContent;
	private ImageView mIvBackMySelfLocation;
	private ImageView mIv_gotoNavi;

	// 被查看位置的地图标注
	private Marker mDestinationLocationMarker;

	private Button btnSeeMore = null;

	/** 第三方导航选择弹出窗口 */
	private MapNaviUtils.ThridpartMapNavigationChoicePopWindow menuWindowFor3rdNavi = null;

	/**
	 * Holds the first element of the parsed intent list; while it is null, no pin or text is shown
	 * and the re-center button does nothing.
	 */
	private LocationMeta destLocationMetaFromIntent = null;

	/** 地图缩放级别（值越小，地图可视范围越大） */
	private float zoom = 14.0f;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// super中的各个initXxx()方法已执行完成后，下面开始执行自已的地图初始化
		// 申请位置信息相关权限
		initPermission();

		// Runs after the permission request is made, so the pin and text are drawn whether or not
		// location permission is granted later.
		initDatas();
	}

	public void onResume() {
    	super.onResume();
    	mMapView.onResume();
    }
    
    public void onPause() {
		super.onPause();
		mMapView.onPause();
	}
    
    protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}
    
	public void onBackPressed() {
		super.onBackPressed();
		this.finish();
	}
	
	protected void onDestroy() {
		super.onDestroy();

		// Location updates are stopped before the map and the wrapper are torn down, so no fix
		// callback arrives after destruction.
		this.getMyselfLocationWrapper.stopLocation();
		mMapView.onDestroy();
		this.getMyselfLocationWrapper.onDestroy();
	}

	@Override
	protected DataFromServer queryData(String... params)
	{
		// No server data is loaded here: everything shown comes from the intent.
		return null;
	}

	@Override
	protected void refreshToView(Object dateToView)
	{}

	@Override
	protected void initDataFromIntent()
	{
		List list = IntentFactory.parseViewLocationActivityIntent(getIntent());
		// Requires a non-empty list whose first element is a LocationMeta; an empty list throws
		// and a wrong type fails the cast.
		this.destLocationMetaFromIntent = (LocationMeta)list.get(0);
    }

	@Override
	protected void initViews(Bundle savedInstanceState) {
    	this.customeTitleBarResId = R.id.chatting_view_location_activity_titleBar;
		
    	
    	// set view content
    	this.setContentView(R.layout.chatting_view_location_activity);

    	// 初始化标题
    	this.setTitle("位置信息");
    	// The title bar's right button is turned into an icon-only "more" button; initListeners
    	// makes it open the same navigation chooser as the navigation icon.
    	this.btnSeeMore = this.getCustomeTitleBar().getRightGeneralButton();
    	this.btnSeeMore.setVisibility(View.VISIBLE);
    	this.btnSeeMore.setText("");
    	this.btnSeeMore.setBackgroundResource(R.drawable.common_title_btn_more);
    	
    	this.mMapView =  findViewById(R.id.chatting_view_location_activity_map);
    	this.mIv_destLocationTitle = findViewById(R.id.chatting_view_location_activity_tv_title);
    	this.mIv_destLocationContent = findViewById(R.id.chatting_view_location_activity_tv_message);
    	this.mIvBackMySelfLocation = findViewById(R.id.chatting_view_location_activity_iv_back_myself_location);
    	this.mIv_gotoNavi = findViewById(R.id.chatting_view_location_activity_ivNavigationTo);


    	// 实例化“获取我的位置”所需对象
    	getMyselfLocationWrapper = new GetMyselfLocationWrapper(this
    			, false)
    	{
			@Override
			protected void whenLocationSucess() {
				// Passes false, which doSomething with it does not use; the method only logs the
				// fix.
				doWhenMyselfLocationSucess(false);
			}

			@Override
			protected void showHint(String hint) {
				Log.d(TAG, "【查看位置】"+hint);
			}
		};

    	//获取地图对象
		mMapView.onCreate(savedInstanceState);
		// The map object is taken only after mMapView.onCreate, and every later mAMap call relies
		// on this field being set here.
		mAMap = mMapView.getMap();
		// 隐藏地图缩放按钮
		mAMap.getUiSettings().setZoomControlsEnabled(false);
		// 隐藏定位带的“回到我的位置”的按钮
		mAMap.getUiSettings().setMyLocationButtonEnabled(false);
		// 显示底部的比例条
		mAMap.getUiSettings().setScaleControlsEnabled(true);

		// 关闭系统自带的“我的位置”定位
		mAMap.setMyLocationEnabled(false);
	}
    
	@Override
	protected void initListeners() {
    	
		// Only the end of a camera move matters: it resets the re-center icon and remembers the
		// zoom the user settled on.
		mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

			@Override
			public void onCameraChange(CameraPosition position) {
			}

			@Override
			public void onCameraChangeFinish(CameraPosition position) {
				if(position != null) {
					// 把定位中心闪烁效果恢复原状
					mIvBackMySelfLocation.setImageResource(R.drawable.chatting_location_gps_black);

					// For example, if the user pinches to zoom 17, the next moveMapCamera animates
					// at 17 instead of the starting 14.
					zoom = position.zoom;
				}
			}
    	    });
		
		
		mIvBackMySelfLocation.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The icon turns red on tap and goes back to black in onCameraChangeFinish once
				// the animated move ends, which gives a short highlight.
				mIvBackMySelfLocation.setImageResource(R.drawable.chatting_location_gps_red);

				// Re-centers on the viewed location, not on the user's own position.
				if(destLocationMetaFromIntent != null) {
					// 恢复到被查看的位置为地图中心
					moveMapCamera(destLocationMetaFromIntent.getLatitude(), destLocationMetaFromIntent.getLongitude());
				}
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		});
		
		// One listener instance is shared by the title bar button and the navigation icon, so both
		// behave the same way.
		View.OnClickListener clickTo3rdNaviListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// 显示选择第三方导航界面
				show3rdNavigationMap();
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		};
		this.btnSeeMore.setOnClickListener(clickTo3rdNaviListener);
		this.mIv_gotoNavi.setOnClickListener(clickTo3rdNaviListener);
	}

	/**
	 * 申请运行时所需的危险权限
	 */
	private void initPermission()
	{
		// Location starts only in the granted callback; getMyselfLocationWrapper must already
		// exist here, since it is created in initViews.
		PermissionManager.requestPermission_LOCATION(this
				, new Observer() {
						// 获得权限时（权限申请成功时）
						@Override
						public void update(Observable o, Object arg) {
							// 执行定位
							getMyselfLocationWrapper.startLocation();
						}
					}
				, new Observer() {
						// 权限申请失败时
						@Override
						public void update(Observable o, Object arg) {
							// The denied callback's argument is treated as a list of permission
							// names, and the cast fails if another type is passed.
							List<String> namedPermissions = (List<String>)arg;
							// The resource pattern gets the app name as argument 0 and the
							// permission list as argument 1.
							String showHint = MessageFormat.format(
									$$(R.string.rb_permission_setting_content)
									, ToolKits.getAppName(ViewLocationActivity.this)
									, namedPermissions);
							Log.w(TAG, "【查看位置】" + showHint);
							WidgetUtils.showToast(ViewLocationActivity.this
									, showHint
									, WidgetUtils.ToastType.WARN);
						}
				});
	}

	private void initDatas()
	{
		if(destLocationMetaFromIntent != null) {
			// 从消息中获取到经度、纬度
			double longitude = destLocationMetaFromIntent.getLongitude();
			double latitude = destLocationMetaFromIntent.getLatitude();

			// 若传来的位置标题为空
			String destLocationMetaTitle;
			// A null title, an empty title, or (by the true flag) a blank one falls back to the
			// generic location string.
			if(CommonUtils.isStringEmpty(destLocationMetaFromIntent.getLocationTitle(), true)) {
				destLocationMetaTitle = $$(R.string.general_location_desc);
			}
			// 传来的位置标题非空
			else {
				destLocationMetaTitle = destLocationMetaFromIntent.getLocationTitle();
			}
			// 若传来的位置内容为空
			String destLocationMetaContent;
			if(CommonUtils.isStringEmpty(destLocationMetaFromIntent.getLocationContent(), true)) {
				// Without a description, the raw coordinates are shown; for example, longitude
				// 116.4 and latitude 39.9 give "经度:116.4 纬度:39.9".
				destLocationMetaContent = "经度:"+longitude+" 纬度:"+latitude;
			}
			// 传来的位置内容非空
			else {
				destLocationMetaContent = destLocationMetaFromIntent.getLocationContent();
			}

			// 标题
			mIv_destLocationTitle.setText(destLocationMetaTitle);
			// 内容
			mIv_destLocationContent.setText(destLocationMetaContent);

			// Places the pin and centers the camera on it at the current zoom.
			refleshDestinationLocationMark(latitude, longitude);
		}
	}
	
	/**
	 * 成功定位本人时的动作（目前仅记录日志）。
	 * <br>
	 * <b>注意：</b>必须要执行一次定位动作成功的情况下才会被调用。
	 * 
	 * @see #getMyselfLocationWrapper
	 */
	private void doWhenMyselfLocationSucess(boolean markIsOfficial) {
		// Only logs the fix; the navigation popup reads the wrapper's current location again when
		// it is used.
		AMapLocation aMapLocation = getMyselfLocationWrapper.getCurrentLocation();
		Log.i(TAG, "【查看位置】已成功定位到我的位置：" + aMapLocation);
	}
	
	/**
	 * 将指定位置移动到地图中心。
	 * 
	 * @param latitude 纬度
	 * @param longitude 经度
	 */
	private void moveMapCamera(double latitude, double longitude) {
		// The camera moves with animation to the point and uses the stored zoom instead of a fixed
		// level.
		if(mAMap != null) {
			mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(
					new LatLng(latitude, longitude), this.zoom));
		}
	}

	/**
	 * 根据经度、纬度刷新标注。
	 *
	 * @param latitude 纬度
	 * @param longitude 经度
	 */
	private void refleshDestinationLocationMark(double latitude, double longitude) {
		// 创建位置标注
		if(mDestinationLocationMarker == null) {
			// The marker is created only once and later calls only move it. The anchor (0.5, 1.0)
			// puts the bottom centre of the pin image on the coordinate, and zIndex 999 keeps it
			// above other overlays.
			mDestinationLocationMarker = mAMap.addMarker(
					new MarkerOptions().position(new LatLng(latitude, longitude))    // 必须：标注（的覆盖物）要显示的经纬度
							.anchor(0.5f, 1.0f)         // 可选：锚点，覆盖物经纬度位置和图片位置的重合点
							.icon(BitmapDescriptorFactory.fromBitmap(
									BitmapFactory.decodeResource(this.getResources(), R.drawable.chatting_location_current_pin_icon)))  //可选：自定义覆盖物
							.draggable(true)           //可选：是否可拖拽
							.zIndex(999f)            //可选：覆盖物的层级
			);
		}

		// 设置位置标注的（即这个覆盖物的）位置
		mDestinationLocationMarker.setPosition(
				new LatLng(latitude, longitude));    // 必须：标注（的覆盖物）要显示的经纬度

		// 并同时让该位置居中
		moveMapCamera(latitude, longitude);
	}
	
	/**
	 * 显示选择第三方导航界面。
	 */
	private void show3rdNavigationMap()
	{
		// The popup and its listener are built lazily on the first call and reused on later calls.
		if (menuWindowFor3rdNavi == null) {
			// 为弹出窗口实现监听类
			View.OnClickListener itemsOnClickForSendPic = new View.OnClickListener() {
				public void onClick(View v) {
					// The popup closes before any app launch, so it is gone even if launching
					// fails.
					menuWindowFor3rdNavi.dismiss();

					try {
						// Without a fix, the start point stays at 0.0/0.0 with a null title, and
						// the navigation call still goes ahead.
						AMapLocation aMapLocation_from = getMyselfLocationWrapper.getCurrentLocation();
						GetLocationPOIEntity poi_from = LocationUtils.changeToPoiItem(aMapLocation_from);
						double latitude_from = 0.0d, longtitude_from = 0.0d;
						String title_from = null;
						if(aMapLocation_from != null) {
							latitude_from = aMapLocation_from.getLatitude();
							longtitude_from = aMapLocation_from.getLongitude();
							// The title comes from the POI converted from the fix, and is null
							// when that conversion gives null.
							title_from = poi_from!=null?poi_from.getTitle():null;
						}

						// The destination falls back to 0.0/0.0 and a null title only when the
						// intent supplied no location.
						double latitude_to = 0.0d, longtitude_to = 0.0d;
						String title_to = null;
						if(destLocationMetaFromIntent != null) {
							latitude_to = destLocationMetaFromIntent.getLatitude();
							longtitude_to = destLocationMetaFromIntent.getLongitude();
							title_to = destLocationMetaFromIntent.getLocationTitle();
						}

						Log.d(TAG, "【查看位置】正在调用导航，from：["+"经"+longtitude_from+", "+"纬"+latitude_from+"]，to：["+"经"+longtitude_to+","+"纬"+latitude_to+"]");

						// Dispatches on the tapped button's id; any other id only produces the log
						// line above.
						int id = v.getId();
						/* 调起腾讯导航 */
						if(id == R.id.chatting_location_goto_3rdnavi_choice_dialog_btn_tencent) {
							Log.d(TAG, "【查看位置】正在进入腾讯地图进行导航，腾讯地图已安装？"
									+MapNaviUtils.isTencentMapInstalled(ViewLocationActivity.this));
							MapNaviUtils.openTencentMap(ViewLocationActivity.this, latitude_from, longtitude_from, title_from
									, latitude_to, longtitude_to, title_to);
						}
						// 调起百度导航
						else if (id == R.id.chatting_location_goto_3rdnavi_dialog_btn_pick_baidu) {
							Log.d(TAG, "【查看位置】正在进入百度地图进行导航，百度地图已安装？"
									+MapNaviUtils.isBaiduMapInstalled(ViewLocationActivity.this));
							MapNaviUtils.openBaiDuNavi(ViewLocationActivity.this, latitude_from, longtitude_from, title_from
									, latitude_to, longtitude_to, title_to);
						}
						// 调起高德导航
						else if (id == R.id.chatting_location_goto_3rdnavi_dialog_btn_pick_gaode) {
							Log.d(TAG, "【查看位置】正在进入高德地图进行导航，高德地图已安装？"
									+MapNaviUtils.isGdMapInstalled(ViewLocationActivity.this));
							MapNaviUtils.openGaoDeNavi(ViewLocationActivity.this, latitude_from, longtitude_from, title_from
									, latitude_to, longtitude_to, title_to);
						}
					}catch (Exception e) {
						// Any failure while reading locations or launching a navigation app is
						// logged and shown as a prompt dialog instead of being passed up.
						Log.w(TAG, e);
						// 弹出出错提示
						WidgetUtils.showWithDialog(ViewLocationActivity.this, $$(R.string.general_prompt), $$(R.string.get_location_goto_3rd_fail));
					}
					SensorsDataAutoTrackHelper.trackViewOnClick(v);
				}
			};

			// The popup is built with the click listener above, which handles all of its buttons.
			menuWindowFor3rdNavi = new MapNaviUtils.ThridpartMapNavigationChoicePopWindow(ViewLocationActivity.this, itemsOnClickForSendPic);
		}

		// 显示窗口，此处设置为从屏幕底部弹出
		menuWindowFor3rdNavi.showAtLocation(this.mIv_gotoNavi, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
