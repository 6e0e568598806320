/*
 * Lets the user pick a point on an AMap map and returns it to the caller as a LocationMeta, along
 * with a saved and uploaded screenshot of the map. Once location permission is granted, the
 * own-location wrapper starts. Its success callback runs a POI search around the user, moves the
 * camera there and places the own marker. After that, camera moves the user makes trigger reverse
 * geocoding of the map centre, and each result refills the shared POI list with its first entry
 * selected, which enables Send. The isSearchData flag is shared across the callbacks and
 * suppresses that lookup for camera moves the code makes itself (list tap, own location, search
 * result).
 */
package com.renvovan.rainbowchat.logic.chat_root.sendlocation;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.selsatec.android.DataLoadableActivity;
import com.selsatec.android.widget.WidgetUtils;
import com.selsatec.framework.dto.DataFromServer;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.renvovan.rainbowchat.MyApplication;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.meta.LocationMeta;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl.GetLocationPOIListAdapter;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl.GetLocationPOIListUIWrapper;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.impl.GetMyselfLocationWrapper;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationOnItemClickLisenter;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.utils.LocationUtils;
import com.renvovan.rainbowchat.permission.PermissionManager;
import com.renvovan.rainbowchat.utils.BroadcastToolKits;
import com.renvovan.rainbowchat.utils.ToolKits;

import java.io.File;
import java.text.MessageFormat;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 聊天对话中的UI处理Activity模块：地图选择坐标点、然后计算出相应地址（仿微信“选择位置”界面）。
 */
public class GetLocationActivity extends DataLoadableActivity {
	private static final String TAG = GetLocationActivity.class.getSimpleName();

	/** 高德地图的View */
	private MapView mMapView;
	/** 高德地图的UI管理对象 */
	private AMap mAMap;
	/** 返回到我的位置的按钮 */
	private ImageView mIvBackMySelfLocation;
	/** 高德地图位置搜索对象 */
	private PoiSearch mPoiSearch;
	/** 高德地图搜索query对象 */
	private PoiSearch.Query mQuery;
	/** 屏幕中间的自己位置的大头针 */
	private ImageView mIvCenterPin;
	/** 自己位置的marker */
	private Marker mMyselfLocationMarker;

	/** 获取我的位置 管理器 */
	private GetMyselfLocationWrapper getMyselfLocationWrapper;
	/** POI列表UI管理器 */
	private GetLocationPOIListUIWrapper getLocationPOIListUIWrapper;

	/** 屏幕中间自己位置的大头针动画效果 */
	private ObjectAnimator mCentPinAnimator;
	/** 当前选中的POI对象 */
	private PoiItem currentSelectedPoiItem;

	/** 是否搜索数据 */
	private boolean isSearchData = false;

	/** 地图放大级别 */
	private float zoom = 14f;

	//-----------------------------------------------------------------定位搜索对象开始
	/** 地图位置搜索结果监听对象 */
	private MyOnPoiSearchLintener mMyOnPoiSearchListener;

	/** 任意位置经纬度转地图信息结果监听对象 */
	private GeocodeSearch.OnGeocodeSearchListener mMyOnGeocodeSearchListener;
	//-----------------------------------------------------------------定位搜索对象结束


	//-----------------------------------标题栏左右按钮开始
	/** 标题栏左边的搜按钮 */
	private Button mIvSearch;
	/** 标题栏右边的OK按钮 */
	private Button mBtnOK;
	//-----------------------------------标题栏左右按钮结束


	/**  View触发监听器对象 */
	private View.OnClickListener mOnClickListener;

	/**
	 * Page index of the current POI query. It is reset to 0 for a first page and incremented once
	 * per follow-up request.
	 */
	private int searchNowPageNum;
	/**
	 * Page count from the latest successful POI search. It starts at 0, so before any result only
	 * page 0 passes the limit check in doGetAddressListBySearchQuery.
	 */
	private int searchAllPageNum;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Locating does not start here. It starts only in the permission-granted callback, and a
		// denial shows a hint in the list area instead.
		initPermission();
	}

	@Override
	public void onResume() {
		super.onResume();
		// MapView needs the activity lifecycle forwarded to it, so onResume, onPause,
		// onSaveInstanceState and onDestroy each pass the call on. This relies on initViews having
		// already assigned mMapView.
		mMapView.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
		mMapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mMapView.onSaveInstanceState(outState);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();

		this.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Location updates are stopped before the map and the wrapper are torn down.
		this.getMyselfLocationWrapper.stopLocation();
		mMapView.onDestroy();
		mPoiSearch = null;
		this.getMyselfLocationWrapper.onDestroy();
	}

	protected void initViews(Bundle savedInstanceState)
	{
		//** 设置标题栏资源ID
		customeTitleBarResId = R.id.chatting_get_location_activity_titleBar;
		setContentView(R.layout.chatting_get_location_activity2);
		//** 标题栏
		setTitle("选择位置");
		// The title bar's left button acts as the search button. Its id,
		// widget_title_left_generalBtn, is the case matched in mOnClickListener.
		mIvSearch = getCustomeTitleBar().getLeftGeneralButton();
		mBtnOK = getCustomeTitleBar().getRightGeneralButton();
		mBtnOK.setVisibility(View.VISIBLE);
		WidgetUtils.setMargins(mBtnOK, 0, 0, ToolKits.dip2px(this, 15), 0);
		WidgetUtils.setHeight(mBtnOK, ToolKits.dip2px(this, 32));
		mBtnOK.setText("发送");
		// Send stays disabled until the POI list adapter reports a selected item.
		this._setOkButtonEnable(false);
		mIvSearch.setVisibility(View.VISIBLE);
		mIvSearch.setBackgroundResource(R.drawable.common_title_btn_search);

		mMapView = findViewById(R.id.chatting_get_location_activity_map);
		mIvBackMySelfLocation = findViewById(R.id.chatting_get_location_activity_iv_back_myself_location);

		//** POI列表UI
		this.getLocationPOIListUIWrapper = new GetLocationPOIListUIWrapper(this){
			@Override
			protected void afterAdapterSetSelectPosition() {
				// A selection index of -1 or below means nothing is selected, so Send is disabled.
				// Any index of 0 or more enables it.
				int selectedItemIndex = this.mAddressListAdapter.getSelectPositon();
				GetLocationActivity.this._setOkButtonEnable(selectedItemIndex >= 0);
			}
		};

		//** 获取我的位置模块
		this.getMyselfLocationWrapper = new GetMyselfLocationWrapper(this, false){
			@Override
			protected void whenLocationSucess() {
				// Each successful fix recentres the map and reloads the nearby POI list.
				doWhenMyselfLocationSucess();
			}

			@Override
			protected void showHint(String hintMsg) {
				// Location hints and errors are shown in place of the POI list.
				getLocationPOIListUIWrapper.showHintContent(hintMsg);
			}
		};

		mIvCenterPin = findViewById(R.id.chatting_get_location_activity_iv_center_pin);

		//        地图相关的初始化
		mMapView.onCreate(savedInstanceState);
		mAMap = mMapView.getMap();
		//** 移除高德地图的控件
		mAMap.getUiSettings().setZoomControlsEnabled(false); //不显示默认的缩放按钮
		mAMap.getUiSettings().setMyLocationButtonEnabled(false); //不显示默认的定位按钮
		mAMap.getUiSettings().setScaleControlsEnabled(true);//控制比例尺控件是否显示
		//** 移除高德地图的自定义定位图标
		mAMap.setMyLocationEnabled(false);// 不显示定位小蓝点
		mAMap.getUiSettings().setTiltGesturesEnabled(true);//设置地图是否可以倾斜

		// The centre pin stays fixed at screen centre, so the camera target is the picked point.
		// This animator bounces the pin up 80 px and back down over 800 ms to confirm that a new
		// point was taken.
		mCentPinAnimator=ObjectAnimator.ofFloat(mIvCenterPin, "translationY", 0, -80f, 0);
		mCentPinAnimator.setDuration(800);
	}



	protected void initListeners() {
		mAMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {
			@Override
			public void onCameraChangeFinish(CameraPosition cameraPosition) {
				if (getMyselfLocationWrapper.getCurrentLocation() != null && cameraPosition != null && isSearchData) {
					// The black icon means the view is no longer on the own position. The red one
					// is set when the back-to-me button is pressed.
					mIvBackMySelfLocation.setImageResource(R.drawable.chatting_location_gps_black);
					// The user's zoom level is kept so that later moveMapCamera calls do not reset
					// it.
					zoom = cameraPosition.zoom;
					LatLng target = cameraPosition.target;
					doGetAddressListByLatLong(target.latitude, target.longitude);

					startCenterPinAnimator();
				}

				if (!isSearchData) {
					isSearchData=true;
				}
			}

			@Override
			public void onCameraChange(CameraPosition cameraPosition) {
			}

		});

		// 地图被点击时触发事件
		mAMap.setOnMapClickListener(new AMap.OnMapClickListener() {
			@Override
			public void onMapClick(LatLng latLng) {
				// A tap on the map re-arms the lookup, so the camera change that follows is
				// geocoded even if a programmatic move has not yet consumed the flag.
				isSearchData = true;
			}
		});

		// A single listener instance is reused for every POI search. Each search sets its refresh
		// flag through IsReflsh.
		mMyOnPoiSearchListener = new MyOnPoiSearchLintener();

		mMyOnGeocodeSearchListener = new GeocodeSearch.OnGeocodeSearchListener() {
			@Override
			public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
				Log.w(TAG, ">>>>>>>>>>> onRegeocodeSearched 返回了，i=" + i);

				// 1000 is the AMap success code. Any other code is turned into a message by
				// LocationUtils.getSearchResponseErrorCodeDesc.
				if (i == 1000) {
					if (regeocodeResult != null) {
						getLocationPOIListUIWrapper.showContent(GetLocationPOIListUIWrapper.ContentType.data);

						// The reverse-geocoded address becomes a PoiItem that goes to index 0,
						// ahead of the nearby POIs the same result returns.
						currentSelectedPoiItem = LocationUtils.changeToPoiItem(regeocodeResult);
						List<PoiItem> listDatas = getLocationPOIListUIWrapper.getListDatas();
						if (listDatas != null) {
							// The list is cleared and refilled in place rather than replaced, and
							// the UI wrapper is then told that the data changed.
							listDatas.clear();
						}
						listDatas.addAll(regeocodeResult.getRegeocodeAddress().getPois());

						if (currentSelectedPoiItem != null) {
							listDatas.add(0, currentSelectedPoiItem);
						}
						getLocationPOIListUIWrapper.notifyDataSetChanged();
						// Selecting index 0 makes the address of the map centre the default choice
						// for Send.
						getLocationPOIListUIWrapper.getAddressListAdapter().setSelectPosition(0);
					}else {
						// 逆地理编码返回的结果为空
						getLocationPOIListUIWrapper.showHintContent("返回的结果为空");
					}
				}else {
					getLocationPOIListUIWrapper.showHintContent(LocationUtils.getSearchResponseErrorCodeDesc(i));
				}

			}

			@Override
			public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

			}
		};

		getLocationPOIListUIWrapper.getAddressListAdapter().setOnItemClickLisenter(new LocationOnItemClickLisenter() {
			@Override
			public void onItemClick(int position) {
				try {
					// The flag is set false so the camera move to the tapped POI does not reverse
					// geocode and replace the list and the user's selection.
					isSearchData = false;
					mIvBackMySelfLocation.setImageResource(R.drawable.chatting_location_gps_black);
					// An out-of-range position or a missing point throws here. Such errors are
					// caught below and shown as a toast.
					PoiItem poiItem = getLocationPOIListUIWrapper.getListDatas().get(position);
					moveMapCamera(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude());
				} catch (Exception e) {
					Log.w(TAG, e);
					Toast.makeText(GetLocationActivity.this, "未知错误！", Toast.LENGTH_LONG).show();
				}
			}
		});

		mOnClickListener = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GetLocationPOIListUIWrapper getLocationPOIListUIWrapper = GetLocationActivity.this.getLocationPOIListUIWrapper;
				List<PoiItem> listDatas = getLocationPOIListUIWrapper.getListDatas();
				switch (v.getId()) {
					case R.id.widget_title_left_generalBtn:
						// 打开搜索位置界面
						Intent searchIntent = new Intent(GetLocationActivity.this, SearchLocationActivity.class);
						// Request code 1011 is the one onActivityResult checks for the search
						// screen's answer.
						startActivityForResult(searchIntent, 1011);
						break;
					case R.id.chatting_get_location_activity_iv_back_myself_location:
						// 返回当前GPS位置
						mIvBackMySelfLocation.setImageResource(R.drawable.chatting_location_gps_red);

						// With no fix yet, locating is started and its success callback recentres
						// the map later. With a cached fix, the map is recentred immediately.
						if (GetLocationActivity.this.getMyselfLocationWrapper.getCurrentLocation() == null) {
							GetLocationActivity.this.getMyselfLocationWrapper.startLocation();
						}
						else {
							doWhenMyselfLocationSucess();
						}

						break;
					case R.id.widget_title_right_generalBtn: {
						// OK发送按钮被点击了
						GetLocationPOIListAdapter listAdapter = getLocationPOIListUIWrapper.getAddressListAdapter();

						// The selected entry comes back as a LocationMeta, which the screenshot
						// callback later returns to the caller.
						LocationMeta lm = listAdapter.getSelectedItem();

						Log.w(TAG, "【位置截图】AAAAAA");


						// 生成预览图文件名
						final String fileName = LocationUtils.generateLocationPreviewFileName();
						// The file name is stored on the meta before the screenshot is taken. The
						// returned meta therefore names the preview file even if saving it fails
						// later.
						lm.setPrewviewImgFileName(fileName);

						// The screenshot is taken only when a file name was generated. Otherwise
						// no result is set and the activity stays open.
						if (fileName != null) {
							// 使本次截图排除myself 位置的大头针
							mMyselfLocationMarker.setVisible(false);

							// 执行截图
							mAMap.getMapScreenShot(new AMap.OnMapScreenShotListener()
							{
								@Override
								public void onMapScreenShot(Bitmap bitmap) {
									// nothing to do, just for complie
								}

								@Override
								public void onMapScreenShot(Bitmap bitmap, int status)
								{
									Log.w(TAG, "【位置截图】BBBBB");

									// 拿到之前定义的fileName
									Object[] saveResults = LocationUtils.saveMapScreenShot(bitmap, status, lm.getLocationTitle(), fileName);
									// The save result is read as an array of [Boolean success,
									// saved File].
									if(saveResults != null)
									{
										boolean saveSucess = (Boolean)saveResults[0];
										File screenShotSavedFile = (File)saveResults[1];

										if(saveSucess)
										{
											if(screenShotSavedFile != null) {
												// 广播通知位置预览图已就绪
												BroadcastToolKits.locationMsgPreviewImgUploaded_SEND(GetLocationActivity.this, screenShotSavedFile.getName());

												// 同时启动定位预览图上传文件的异步任务
												new LocationUtils.LocationPreviewUploaderAsync(MyApplication.getIns()).execute(screenShotSavedFile.getAbsolutePath(), screenShotSavedFile.getName());
											}
											else {
												Log.w(TAG, "【位置截图-onMapScreenShot】saveMapScreenShot()方法返回的File对象是空，预览图上传无法继续。");
											}

										}
										else
										{
											Log.w(TAG, "【位置截图-onMapScreenShot】截图保存文件失败，预览图上传无法继续。");
										}
									}
									else
									{
										Log.w(TAG, "【位置截图-onMapScreenShot】saveMapScreenShot()方法的返回结果为空，预览图上传无法继续。");
									}

									Intent intent = new Intent();
									// The caller reads the chosen location from the
									// "selected_location" extra.
									intent.putExtra("selected_location", lm);
									setResult(RESULT_OK, intent);
									Log.w(TAG, "【位置截图】DDDDDD-x");
									GetLocationActivity.this.finish();
									Log.w(TAG, "【位置截图】EEEEEE-x");
								}
							});
						}
						else {
							Log.w(TAG, "【位置截图-onMapScreenShot】生成的fileName为空，位置预览图无法成功保存哦！");
						}

						// The screenshot is asynchronous, so this log runs before the callback
						// above.
						Log.w(TAG, "【位置截图】CCCCC");
					}
				}

				// Every click handled by this listener is reported to Sensors Data analytics.
				SensorsDataAutoTrackHelper.trackViewOnClick(v);
			}
		};

		mIvSearch.setOnClickListener(mOnClickListener);
		mIvBackMySelfLocation.setOnClickListener(mOnClickListener);
		mBtnOK.setOnClickListener(mOnClickListener);
	}

	private void initPermission() {
		// The first observer runs on grant. The second receives the list of denied permission
		// names, which is formatted with the app name into a hint.
		PermissionManager.requestPermission_LOCATION(this, new Observer() {
			@Override
			public void update(Observable o, Object arg) {
				//  开始定位
				getMyselfLocationWrapper.startLocation();
			}
		}, new Observer() {
			@Override
			public void update(Observable o, Object obj) {
				List<String> permissonNames = (List<String>) obj;
				String content = MessageFormat.format($$(R.string.rb_permission_setting_content), com.selsatec.android.ToolKits.getAppName(GetLocationActivity.this), permissonNames);
				getLocationPOIListUIWrapper.showHintContent(content);
			}
		});
	}


	/**
	 * POI搜索结果监听对象。
	 */
	class MyOnPoiSearchLintener implements PoiSearch.OnPoiSearchListener
	{
		/**
		 * True when the current result starts a fresh list (first page). False when it appends a
		 * further page.
		 */
		private boolean isReflsh;

		public void IsReflsh(boolean isReflsh) {
			this.isReflsh = isReflsh;
		}

		@Override
		public void onPoiSearched(PoiResult result, int i) {
			if (i == 1000) {// 搜索成功
				if (result != null && result.getQuery() != null) {
					// The page count is stored even when the result belongs to an older query.
					searchAllPageNum = result.getPageCount();
					// Results for a query that a newer mQuery has since replaced are dropped.
					if (result.getQuery().equals(mQuery)) {
						getLocationPOIListUIWrapper.showContent(GetLocationPOIListUIWrapper.ContentType.data);
						List<PoiItem> listDatas = getLocationPOIListUIWrapper.getListDatas();

						// A first page clears the list and puts currentSelectedPoiItem back on
						// top. Later pages append below the existing entries.
						if (isReflsh && listDatas != null) {
							listDatas.clear();
							if (currentSelectedPoiItem != null) {
								listDatas.add(0, currentSelectedPoiItem);
							}
						}
						listDatas.addAll(result.getPois());

						if (getLocationPOIListUIWrapper.getAddressListAdapter() != null) {
							getLocationPOIListUIWrapper.notifyDataSetChanged();
							getLocationPOIListUIWrapper.getAddressListAdapter().setSelectPosition(0);
						}
					}
				}else {
					// 没有搜索到 poi_result 数据
					getLocationPOIListUIWrapper.showHintContent("没有返回正确的结果");
				}
			}else {
				getLocationPOIListUIWrapper.showHintContent(LocationUtils.getSearchResponseErrorCodeDesc(i));
			}
		}

		@Override
		public void onPoiItemSearched(PoiItem poiItem, int i) {
		}
	}


	@Override
	protected DataFromServer queryData(String... params) {
		// nothing to do, just for compile
		return null;
	}

	@Override
	protected void refreshToView(Object dateToView) {
		// nothing to do, just for compile
	}

	/**
	 * 查询POI搜索。
	 *
	 * @param isFirstPage 是否从第一页重新搜索
	 * @param keyWord 搜索关键字
	 * @param citycode 搜索城市
	 * @param point 搜索范围的中心点，为null时不限定范围
	 */
	protected void doGetAddressListBySearchQuery(boolean isFirstPage, String keyWord, String citycode, LatLonPoint point)
	{
		// Building a new Query here makes any reply still pending for the previous query fail the
		// equality check in onPoiSearched.
		mQuery = new PoiSearch.Query(keyWord, "", citycode);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
		mQuery.setPageSize(30);// 设置每页最多返回多少条poiItem
		// Paging example: with searchAllPageNum at 2, calls request pages 0, 1 and 2. The next
		// call raises the counter to 3 and returns without searching.
		if (isFirstPage) {
			searchNowPageNum = 0;
		} else {
			searchNowPageNum++;
		}
		if (searchNowPageNum > searchAllPageNum) {//当前页加载的是不是最后一页，如果是就返回
			return;
		}
		mQuery.setPageNum(searchNowPageNum);//设置查询页码

		mPoiSearch = new PoiSearch(this, mQuery);
		// The refresh flag must be set before the search starts, so the listener knows whether to
		// clear the list.
		mMyOnPoiSearchListener.IsReflsh(isFirstPage);
		mPoiSearch.setOnPoiSearchListener(mMyOnPoiSearchListener);
		if (point != null) {
			// 设置搜索区域为以经纬度点为圆心的半径
			mPoiSearch.setBound(new PoiSearch.SearchBound(point, 10000, true));
		}

		mPoiSearch.searchPOIAsyn();// 异步搜索
		// A progress view is shown until the asynchronous listener replaces it with data or a
		// hint.
		this.getLocationPOIListUIWrapper.showContent(GetLocationPOIListUIWrapper.ContentType.progress);
	}

	/**
	 * 根据坐标获得地址信息。
	 *
	 * @param latitude 纬度
	 * @param longitude 经度
	 */
	private void doGetAddressListByLatLong(double latitude, double longitude) {
		GeocodeSearch geocodeSearch = new GeocodeSearch(this);
		// Nearby POIs are returned within 3000 m of the point, using AMap coordinates.
		RegeocodeQuery query = new RegeocodeQuery(new LatLonPoint(latitude, longitude), 3000F, GeocodeSearch.AMAP);// 第一个参数表示一个Latlng(经纬度)，第二个参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
		geocodeSearch.getFromLocationAsyn(query);// 设置异步逆地理编码请求
		geocodeSearch.setOnGeocodeSearchListener(mMyOnGeocodeSearchListener);
		this.getLocationPOIListUIWrapper.showContent(GetLocationPOIListUIWrapper.ContentType.progress);
	}


	/**
	 * 当获得我的位置成功后要处理的业务逻辑。
	 */
	private void doWhenMyselfLocationSucess(){
		// Callers must ensure a fix exists. The back-to-me button checks this, and the wrapper
		// calls here only on success.
		AMapLocation currentLocation = this.getMyselfLocationWrapper.getCurrentLocation();
		// 将自己位置POI置顶
		isSearchData = false;
		// The own position becomes the pinned first entry that first-page POI results keep at
		// index 0.
		currentSelectedPoiItem = LocationUtils.changeToPoiItem(currentLocation);
		// An empty keyword together with the fix's city and point lists POIs around the user.
		doGetAddressListBySearchQuery(true, "", currentLocation.getCity(), new LatLonPoint(currentLocation.getLatitude(), currentLocation.getLongitude()));
		moveMapCamera(currentLocation.getLatitude(), currentLocation.getLongitude());
		refleshDefaultLocationMark(currentLocation.getLatitude(), currentLocation.getLongitude());
	}

	private void startCenterPinAnimator() {
		// A running animation is not restarted, so rapid camera stops do not stack bounces.
		if (mCentPinAnimator != null && !mCentPinAnimator.isRunning()) {
			mCentPinAnimator.start();
		}
	}

	/** 地图中最新焦点移动 */
	private void moveMapCamera(double latitude, double longitude) {
		if (mAMap != null) {
			// The stored zoom is used, which is 14 at first and later whatever the user last
			// zoomed to.
			mAMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), zoom));
		}
	}

	/** 在自己的位置放置大头针 */
	private void refleshDefaultLocationMark(double latitude, double longitude) {
		// The marker is created once on the first fix and only moved after that.
		if (mMyselfLocationMarker == null) {
			mMyselfLocationMarker = mAMap.addMarker(new MarkerOptions()
					.position(new LatLng(latitude, longitude))
					.anchor(0.5f, 0.6f)
					.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(this.getResources(), R.drawable.chatting_location_current_flag_icon)))
					.draggable(true));
		}
		mMyselfLocationMarker.setPosition(new LatLng(latitude, longitude));
	}



	/**
	 * 恢复OK按钮的状态为默认状态。
	 */
	private void _resetOkButton(){
		mBtnOK.setBackgroundResource(R.drawable.common_btn_red_2018_transparent);
		// The 50%-transparent text colour together with setEnabled(false) is the disabled look
		// that _setOkButtonEnable(false) falls back to.
		mBtnOK.setTextColor(this.getResources().getColor(R.color.white_50transparent));
		mBtnOK.setEnabled(false);
	}

	/**
	 * 设置适当的OK按钮enable状态。
	 * @param mustEnable true表示启用OK按钮，否则恢复为默认（不可用）状态
	 */
	private void _setOkButtonEnable(boolean mustEnable) {
		if(mustEnable)
		{
			mBtnOK.setBackgroundResource(R.drawable.common_btn_red_2018);
			mBtnOK.setTextColor(this.getResources().getColor(R.color.white));
			mBtnOK.setEnabled(true);
		}
		else
		{
			_resetOkButton();
		}
	}





	/**
	 *  搜索位置界面的Activity Result返回处理.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
									Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only search-screen replies carrying data are handled here. The result code itself is not
		// checked.
		if(data != null && 1011 == requestCode) {//** 搜索位置界面的结果返回

			try
			{
				// The PoiItem chosen on the search screen becomes the entry pinned to the top of
				// the reloaded list.
				currentSelectedPoiItem = data.getParcelableExtra("searchInfo");
				if (currentSelectedPoiItem != null) {
					// The flag is set false so the camera move below does not reverse geocode. The
					// list comes from the POI search around the chosen point instead.
					isSearchData = false;
					// If the own location is still unknown, getCurrentLocation() is null here, so the
					// search is not limited to a city and relies on the bound around the chosen point.
					AMapLocation myLocation = getMyselfLocationWrapper.getCurrentLocation();
					doGetAddressListBySearchQuery(true, "", myLocation != null ? myLocation.getCity() : "", currentSelectedPoiItem.getLatLonPoint());
					moveMapCamera(currentSelectedPoiItem.getLatLonPoint().getLatitude(), currentSelectedPoiItem.getLatLonPoint().getLongitude());
				}
			}
			catch (Exception e)
			{
				// A malformed extra is only logged, which leaves the current map and list
				// unchanged.
				Log.w(TAG, e);
			}
		}
	}
}
