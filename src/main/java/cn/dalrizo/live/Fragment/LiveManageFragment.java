/*
 * Shows a paged list of the user's live rooms and records inside a pull-to-refresh layout,
 * filtered by a liveState value when that value is not -1. getData loads the first page and
 * replaces the list, and getmoreData appends the next page; both use the shared fields
 * currentIndex and canLoadMore and the infoV3Beans list that the adapter is built on. A tap on an
 * item button first re-fetches that record's status through getStatusByRecordId, and only when the
 * status is unchanged does buttonClickEvent open the share dialog, start another screen or delete
 * the record. Deletions and status changes are posted on EventBus, and deleteData, updateData and
 * refreshData let outside code apply such changes to this list.
 */
package cn.dalrizo.live.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.dalrizo.live.R;
import cn.dalrizo.live.adapter.LiveManageNewAdapter;
import cn.dalrizo.live.ui.CreateRecordedActivity;
import cn.dalrizo.live.ui.LiveAppointmentActivity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.priderex.common.Utils.LocationUtils;
import com.priderex.common.Utils.LogUtils;
import com.priderex.common.Utils.ScreenHelper;
import com.priderex.common.Utils.ToastHelper;
import com.priderex.common.Utils.UserInfoManager;
import com.priderex.common.Utils.wechat.WRKShareUtil;
import com.priderex.common.bean.LiveRoomClassifyBean;
import com.priderex.common.bean.LiveRoomInfoV3Bean;
import com.priderex.common.bean.MyLiveDataBean;
import com.priderex.common.http.IntelligenceEduApiV3;
import com.priderex.common.http.IntelligenceEduUrlConstant;
import com.priderex.common.http.OkhttpFactory;
import com.priderex.common.ui.CommonTipsDialog;
import com.priderex.common.ui.DeleteAppointmentLiveDialog;
import com.priderex.common.ui.DeleteDraftsDialog;
import com.zalbenex.beans.ResponseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.TreeMap;

import org.greenrobot.eventbus.EventBus;

public class LiveManageFragment extends Fragment {
    private OnItemClickListener listener;
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener{
        void onClick(int position, LiveRoomClassifyBean.OpusSortInfo info);
    }
    Context mContext;
    private RecyclerView mRecyclerView;
    /**
     * Rows shown by the adapter, which is built on this list at creation; every change here is
     * followed by a notify call on liveManageAdapter so the rows stay in step.
     */
    ArrayList<MultiItemEntity> infoV3Beans;
    private SmartRefreshLayout refreshLayout;
    /**
     * A value of -1 means no filter: getData and getmoreData then leave the liveState key out of
     * the request.
     */
    private int liveState=-1;
    LiveManageNewAdapter liveManageAdapter;
    private View emptyView;
    private boolean isPrepared=false;
    /**
     * Page number sent by the next request. It starts at 1, and a loader moves it forward only
     * after the server returns a full page of 10.
     */
    private int currentIndex = 1;
    /**
     * True while the last page came back full, so another page may exist. Once it is false,
     * load-more shows a toast and sends no request.
     */
    private boolean canLoadMore = true;
    /**
     * The context is held for inflating views, showing dialogs and starting activities. liveState
     * is kept in the arguments too, so the system can recreate the fragment with the no-argument
     * constructor; onCreateView takes both back.
     */
    public LiveManageFragment(){
    }

    public LiveManageFragment(Context mContext, int liveState){
        this.mContext=mContext;
        this.liveState=liveState;
        Bundle arguments=new Bundle();
        arguments.putInt("liveState",liveState);
        setArguments(arguments);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The context and liveState are read again here because an instance rebuilt by the system
        // has only its arguments. The current field value is the fallback when the key is absent.
        mContext=getContext();
        liveState=getArguments().getInt("liveState",liveState);
        View view=inflater.inflate(R.layout.live_manager_fragment,container,false);
        mRecyclerView=view.findViewById(R.id.rcy_base);
        refreshLayout=view.findViewById(R.id.refreshLayout);
        // A new list on each view creation, so the adapter created below never shows rows from an
        // earlier view.
        infoV3Beans=new ArrayList<>();
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh starts paging again from page 1 before it reloads.
                currentIndex=1;
                getData(liveState);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
               // When the last page was short, no request is sent. The load-more animation still
               // has to be finished by hand here, or it would keep spinning.
               if(canLoadMore){
                   getmoreData(liveState);
               } else {
                   ToastHelper.Companion.toastMultiShortCenter("暂无更多数据");
                   refreshLayout.finishLoadMore();
               }
            }
        });
        isPrepared=true;
        LogUtils.Companion.e("加载页面");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        liveManageAdapter = new LiveManageNewAdapter(infoV3Beans);
        mRecyclerView.setAdapter(liveManageAdapter);
        liveManageAdapter.setOnItemClickListener(new LiveManageNewAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int id,  LiveRoomInfoV3Bean info) {
                LogUtils.Companion.e("position" + position +"   " + id);
                // An id of -1 means the tap carries no action, so the status round trip is
                // skipped.
                if (id == -1) {
                    return;
                }
                LiveRoomInfoV3Bean mInfo = info;
                int recordId = mInfo.recordId;
                int buttonId = id;
                // The item shown may be stale, so the record's current status is fetched first.
                // buttonClickEvent runs from the response only if the status still matches.
                getStatusByRecordId(position, recordId, buttonId,mInfo);
            }
        });
        // First load of page 1 for this tab's liveState.
        getData(liveState);
        // Passes the current visibility hint through the override below so that
        // FragmentTrackHelper records it once the view exists.
        setUserVisibleHint(getUserVisibleHint());
        return view;
    }


    /**
     * Runs the action for a button id only after getStatusByRecordId has confirmed that the
     * record's status is unchanged. 1 opens the share dialog, 2 and 6 start screens for a result
     * with request code 1, 3 navigates through ARouter, and 10 deletes. Any other id does nothing.
     */
    private void buttonClickEvent(int position, int id,  LiveRoomInfoV3Bean info) {
        LogUtils.Companion.e("position" + position + "   " + id);
        if ( id== -1) {
            return;
        }
        if(id==1){
            showVShare(info);
        }else if(id==2){
            // The item travels as Gson JSON, along with a compile flag of true and a resultCode
            // extra of 105.
            Intent intent = new Intent(getContext(), LiveAppointmentActivity.class);

            String json = new Gson().toJson(info);
            intent.putExtra("LiveRoomInfoV3Bean", json);
            intent.putExtra("compile", true);
            intent.putExtra("resultCode", 105);
            startActivityForResult(intent, 1);
        }
        else if(id==3){
            // Falls back to "0" for both latitude and longitude when no location is available. The
            // address is then sent as "0,0".
            Location location = LocationUtils.getInstance(mContext).showLocation();
            String lat = "0";
            String lon = "0";
            if(location!=null) {
                lat=String.valueOf(location.getLatitude());
                lon=location.getLongitude()+"";
            }
            ARouter.getInstance().build("/livemodule/AnchorAppointmentActivity").
                    withString("LiveRoomInfoV3Bean", new Gson().toJson(info))
                    .withString("address",lat+","+lon)
                    .navigation();
        }else if(id==4){


        }
        else if(id==6){
            // The JSON item, a resultCode extra of 106 and the recordId are passed to
            // CreateRecordedActivity.
            Intent intent=new Intent(mContext,CreateRecordedActivity.class);
            String json = new Gson().toJson(info);
            intent.putExtra("LiveInfo",json);
            intent.putExtra("resultCode", 106);
            intent.putExtra("recordId",info.recordId);
            startActivityForResult(intent,1);
        }else if(id==10){
            // With a liveReserveStatus of 0, the dialog returns a reason string that is sent as
            // delCause. For any other status, a plain confirmation dialog leads to
            // deleteRecordLive with an empty reason.
            if(info.liveReserveStatus==0){
                DeleteAppointmentLiveDialog deleteAppointmentLiveDialog = new DeleteAppointmentLiveDialog(mContext);
                deleteAppointmentLiveDialog.show();
                deleteAppointmentLiveDialog.setOnClickListener(new DeleteAppointmentLiveDialog.OnClickListener() {
                    @Override
                    public void onClick(String reason) {
                        deleteAppointmentLive(position,reason,info);

                    }
                });
            }else{
                DeleteDraftsDialog deleteDraftsDialog = new DeleteDraftsDialog(mContext);
                deleteDraftsDialog.show();
                deleteDraftsDialog.setDeleteDetail("确定删除该记录？");
                deleteDraftsDialog.setOnClickListener(new DeleteDraftsDialog.OnClickListener() {
                    @Override
                    public void onClick() {
                        deleteRecordLive(position,"",info);
                    }
                });
            }
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
    /**
     * Builds a bottom-sheet style dialog with two share buttons. Both buttons share the H5 share
     * URL with the item's id as playId, and tapping the root area closes the dialog without
     * sharing.
     */
    private void showVShare(LiveRoomInfoV3Bean info) {
        Dialog alertDialog = new Dialog(mContext, R.style.dialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_dilog_share_v, null, false);
        alertDialog.setContentView(inflate);
        inflate.findViewById(R.id.img_share_quan_v).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button passes the title as both the title and the description, with 1 as
                // the int argument. The other button passes liveIntroduction and 0.
                WRKShareUtil.getInstance().shareUrlToWx(IntelligenceEduUrlConstant.BASE_SHARE_URL_H5+"?playId="+info.id, info.liveTitle,  info.liveTitle,  info.liveImageUrl, 1, mContext);
                if (alertDialog != null&& alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The root view fills the dialog, so a tap anywhere outside the two buttons dismisses it.
        inflate.findViewById(R.id.ctl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null&& alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        inflate.findViewById(R.id.img_share_wechat_v).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WRKShareUtil.getInstance().shareUrlToWx(IntelligenceEduUrlConstant.BASE_SHARE_URL_H5+"?playId="+info.id, info.liveTitle,  info.liveIntroduction,  info.liveImageUrl, 0, mContext);
                if (alertDialog != null&& alertDialog.isShowing()) {
                    alertDialog.dismiss();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        Window window = alertDialog.getWindow();
        // fully transparent white background
        window.getDecorView().setBackgroundColor(0x00FFFFFF);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The dialog sits at the bottom at full screen width, 57% of the screen height. For a
        // 1920-pixel-high screen, that is (int) (0.57 * 1920) = (int) 1094.4 = 1094 pixels.
        int gravity = Gravity.BOTTOM;
        attributes.gravity = gravity;
        window.setWindowAnimations(R.style.dialog_anim);
        attributes.width = ScreenHelper.getScreenWidth(mContext);
        attributes.height = (int) (0.57 * ScreenHelper.getScreenHeight(mContext));
        window.setAttributes(attributes);
        View viewById = inflate.findViewById(R.id.ctl_root);
        ConstraintLayout.LayoutParams layouParams = (ConstraintLayout.LayoutParams) viewById.getLayoutParams();
        // The root layout gets the same height as the window, so its content fills the whole sheet
        // instead of wrapping.
        layouParams.height = (int) (0.57 * ScreenHelper.getScreenHeight(mContext));
        viewById.setLayoutParams(layouParams);


        alertDialog.show();
    }

    /**
     * Public entry for outside code to reload from page 1, the same as a pull-to-refresh.
     */
    public void refreshData(){
        currentIndex=1;
        getData(liveState);
    }

    /**
     * Requests one page of 10 into a TreeMap of parameters, which keeps the keys in sorted order.
     * It works on RxJava's new thread and delivers the result on the main thread, then replaces
     * the list with the result.
     */
    private void getData(int liveState) {
        LogUtils.Companion.e("liveAtats"+liveState);
        TreeMap<String, Object> treeMap = new TreeMap<>();
        if(liveState!=-1){
            treeMap.put("liveState",liveState);
        }
        treeMap.put("pageNumber", currentIndex);
        treeMap.put("pageSize", 10);
        IntelligenceEduApiV3 intelligenceEduApiV3 = OkhttpFactory.create("env_prd", IntelligenceEduApiV3.class).mLuxgenApiServiceV2;
        intelligenceEduApiV3.selMyLiveData(treeMap).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<MyLiveDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(ResponseBean<MyLiveDataBean> stringResponseBean) {
                        // The index is set back to 1 here as well, so the step below always leaves
                        // it at 1 or 2 after a first-page load.
                        currentIndex = 1;
                        refreshLayout.finishRefresh();
                        if(stringResponseBean.getCode() == 200) {
                            if(stringResponseBean ==null) {
                                liveManageAdapter.setEmptyView(emptyView);
                                return;
                            }
                            if(stringResponseBean.getData() == null) {
                                liveManageAdapter.setEmptyView(emptyView);
                                return;
                            }
                            if(stringResponseBean.getData().roomAndRecordInfo == null) {
                                liveManageAdapter.setEmptyView(emptyView);
                                return;
                            }
                            // A successful first page replaces everything loaded so far, including
                            // pages appended by load-more.
                            infoV3Beans.clear();
                            if(stringResponseBean.getData().roomAndRecordInfo.size()>0){
                                // A full page means more may follow. For example, 10 rows set
                                // canLoadMore to true and currentIndex to 2, while 7 rows set it
                                // to false and leave the index at 1.
                                canLoadMore = stringResponseBean.getData().roomAndRecordInfo.size() >=10;
                                if(canLoadMore){
                                    currentIndex++;
                                }
                                infoV3Beans.addAll(stringResponseBean.getData().roomAndRecordInfo);
                                liveManageAdapter.notifyDataSetChanged();
                            }else{
                                liveManageAdapter.notifyDataSetChanged();
                                liveManageAdapter.setEmptyView(emptyView);
                            }
                        } else {
                            // For a code other than 200, only a toast is shown, and the rows on
                            // screen stay as they were.
                            ToastHelper.Companion.toastMultiShortCenter("请求数据失败");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // finishRefresh(false) ends the pull animation as a failed refresh.
                        if(refreshLayout != null){
                            refreshLayout.finishRefresh(false);
                        }
                        ToastHelper.Companion.toastMultiShortCenter("请求数据失败");
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * Requests the page numbered currentIndex and appends it. The filter and page size match
     * getData, so the pages line up.
     */
    private void getmoreData(int liveState) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        if(liveState!=-1){
            treeMap.put("liveState",liveState);
        }
        treeMap.put("pageNumber", currentIndex);
        treeMap.put("pageSize", 10);
        IntelligenceEduApiV3 intelligenceEduApiV3 = OkhttpFactory.create("env_prd", IntelligenceEduApiV3.class).mLuxgenApiServiceV2;
        intelligenceEduApiV3.selMyLiveData(treeMap).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<MyLiveDataBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(ResponseBean<MyLiveDataBean> stringResponseBean) {
                        // The load-more animation is finished before any early return below, so it
                        // never stays spinning.
                        refreshLayout.finishLoadMore();
                        if(stringResponseBean.getCode() == 200) {
                            refreshLayout.getState();
                            if(stringResponseBean ==null) {
                                return;
                            }
                            if(stringResponseBean.getData() == null) {
                                return;
                            }
                            if(stringResponseBean.getData().roomAndRecordInfo == null) {
                                return;
                            }
                            // An empty page returns without touching canLoadMore or currentIndex,
                            // so the next pull asks for the same page again.
                            if(stringResponseBean.getData().roomAndRecordInfo.size()<=0) {
                                return;
                            }
                            // For example, after page 1 set the index to 2, page 2 with 10 rows
                            // moves it to 3. Page 2 with 4 rows leaves it at 2 and ends paging
                            // with a toast.
                            canLoadMore = stringResponseBean.getData().roomAndRecordInfo.size() >=10;
                            if(canLoadMore){
                                currentIndex++;
                            }else{
                                canLoadMore=false;
                                ToastHelper.Companion.toastMultiShortCenter("无更多数据");
                            }
                            // Only the appended range is announced. With 10 rows already shown and
                            // 4 new ones, the insert starts at position 10 with a count of 4.
                            int currentSize = infoV3Beans.size();
                            infoV3Beans.addAll(stringResponseBean.getData().roomAndRecordInfo);
                            liveManageAdapter.notifyItemRangeInserted(currentSize, stringResponseBean.getData().roomAndRecordInfo.size());
                        } else {
                            ToastHelper.Companion.toastMultiShortCenter("请求数据失败");
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        if(refreshLayout != null){
                            refreshLayout.finishLoadMore(false);
                            ToastHelper.Companion.toastMultiShortCenter("网络错误");
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Sends the recordId and the reason typed by the user as delCause. On success it drops the
     * item locally and announces the deletion. Otherwise it shows the server message.
     */
    private void deleteAppointmentLive(int position, String reason, LiveRoomInfoV3Bean info) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("delCause",reason);
        treeMap.put("recordId",info.recordId);
        IntelligenceEduApiV3 intelligenceEduApiV3 = OkhttpFactory.create("env_prd", IntelligenceEduApiV3.class).mLuxgenApiServiceV2;
        intelligenceEduApiV3.deleteAppointmentLive(treeMap).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(ResponseBean<Object> stringResponseBean) {

                        if(stringResponseBean.getCode() == 200) {
                            // The item is removed by equals, so the instance taken from this list
                            // is matched. When the list becomes empty, the empty view is shown
                            // before the notify call.
                            infoV3Beans.remove(info);
                            if (infoV3Beans.size() == 0) {
                                liveManageAdapter.setEmptyView(emptyView);
                            }
                            liveManageAdapter.notifyDataSetChanged();
                            ToastHelper.Companion.toastMultiShortCenter("删除成功");
                            notifyParentActivity(1,info.recordId,-1);
                        }else{
                            showDialog(stringResponseBean.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastHelper.Companion.toastMultiShortCenter("网络错误");
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }
    /**
     * Deletes a record for the user id from UserInfoManager together with the recordId. The
     * success and failure handling are the same as in deleteAppointmentLive.
     */
    private void deleteRecordLive(int position, String reason, LiveRoomInfoV3Bean info) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("uid",UserInfoManager.getIns().getUserInfo().getUserId());
        treeMap.put("recordId",info.recordId);
        IntelligenceEduApiV3 intelligenceEduApiV3 = OkhttpFactory.create("env_prd", IntelligenceEduApiV3.class).mLuxgenApiServiceV2;
        intelligenceEduApiV3.deleteRecordLive(treeMap).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(ResponseBean<Object> stringResponseBean) {

                        if(stringResponseBean.getCode() == 200) {
                            infoV3Beans.remove(info);
                            if (infoV3Beans.size() == 0) {
                                liveManageAdapter.setEmptyView(emptyView);
                            }
                            liveManageAdapter.notifyDataSetChanged();
                            ToastHelper.Companion.toastMultiShortCenter("删除成功");
                            notifyParentActivity(1,info.recordId,-1);
                        }else{
                            showDialog(stringResponseBean.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastHelper.Companion.toastMultiShortCenter("网络错误");
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Fetches the record's current state before an action runs. A matching liveReserveStatus lets
     * buttonClickEvent proceed. A changed status or code 20001 shows a dialog and posts an event
     * instead, so no action runs on stale data.
     */
    private void getStatusByRecordId(int position, int recordId, int buttonId, LiveRoomInfoV3Bean info) {
        TreeMap<String, Object> treeMap = new TreeMap<>();
        treeMap.put("recordId",recordId);
        IntelligenceEduApiV3 intelligenceEduApiV3 = OkhttpFactory.create("env_prd", IntelligenceEduApiV3.class).mLuxgenApiServiceV2;
        intelligenceEduApiV3.getStatusByRecordId(treeMap).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<LiveRoomInfoV3Bean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                    @Override
                    public void onNext(ResponseBean<LiveRoomInfoV3Bean> stringResponseBean) {
                        if(stringResponseBean.getCode() == 200) {
                            // Only liveReserveStatus is compared, so changes in other fields still
                            // let the action go ahead.
                            if (stringResponseBean.getData().liveReserveStatus == info.liveReserveStatus) {
                                buttonClickEvent(position, buttonId,info);
                            } else {
                                showDialog("该记录状态已改变，请重试");
                                // Posts a type 2 event carrying the new status so that listeners
                                // can update the row.
                                notifyParentActivity(2,recordId,stringResponseBean.getData().liveReserveStatus);
                            }
                        }else if(stringResponseBean.getCode() == 20001){
                            showDialog("该记录已经被删除");
                            notifyParentActivity(1,recordId,-1);
                        }
                        else{
                            showDialog(stringResponseBean.getMsg());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        ToastHelper.Companion.toastMultiShortCenter("网络错误");
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * type 1 删除 2 状态改变
     * @param recordId
     */
    private void notifyParentActivity(int type,int recordId,int liveReserveStatus) {
        // Posts a Bundle holding three ints on the default EventBus. For deletions,
        // liveReserveStatus is -1.
        Bundle bundle=new Bundle();
        bundle.putInt("type",type);
        bundle.putInt("recordId",recordId);
        bundle.putInt("liveReserveStatus",liveReserveStatus);
        EventBus.getDefault().post(bundle);
    }

    private CommonTipsDialog commonTipsDialog;
    /**
     * One dialog instance is created on first use and reused for later messages. It is shown first
     * and then filled with a title, the message and one visible right button.
     */
    private void showDialog(String msg) {
        if(commonTipsDialog==null){
            commonTipsDialog= new CommonTipsDialog(mContext);
        }
        commonTipsDialog.showTips();
        commonTipsDialog.setTitle("提示");
        commonTipsDialog.setTipsContent(msg);
        commonTipsDialog.setLeftButtonVisiable(View.GONE);
        commonTipsDialog.setRightButtonVisiable(View.VISIBLE);
        commonTipsDialog.setRightButtonText("知道了");
        // The listener is set again on each call, and either button only dismisses the dialog.
        commonTipsDialog.setOnClickListener(new CommonTipsDialog.TipsClickListener() {
            @Override
            public void onRightClick() {
                commonTipsDialog.dismiss();
            }

            @Override
            public void onLeftClick() {
                commonTipsDialog.dismiss();
            }
        });
    }

    /**
     * Public hook that removes every row with the given recordId and then refreshes the adapter.
     * It does nothing when the list is null or empty.
     */
    public void deleteData(int recordId) {
        if(infoV3Beans==null) return;
        if(infoV3Beans.size()<=0) return;
        for(int i = 0; i< infoV3Beans.size(); i++){
            // Each row is cast to LiveRoomInfoV3Bean, so the list must hold only that type.
            LiveRoomInfoV3Bean info = (LiveRoomInfoV3Bean)infoV3Beans.get(i);
            if(info.recordId == recordId){
                infoV3Beans.remove(info);
            }
        }
        if (infoV3Beans.size() == 0) {
            liveManageAdapter.setEmptyView(emptyView);
        }
        liveManageAdapter.notifyDataSetChanged();


    }

    /**
     * Public hook that sets liveReserveStatus on each row with the given recordId. The rows are
     * changed in place, and the whole adapter is redrawn afterwards.
     */
    public void updateData(int recordId,int mLiveReserveStatus) {
        if(infoV3Beans==null) return;
        if(infoV3Beans.size()<=0) return;
        for(int i = 0; i< infoV3Beans.size(); i++){
            LiveRoomInfoV3Bean info = (LiveRoomInfoV3Bean)infoV3Beans.get(i);
            if(info.recordId == recordId){
                info.liveReserveStatus=mLiveReserveStatus;
                // The same changed object is put back at index i, so the list's size and order
                // stay the same.
                infoV3Beans.set(i,info);
            }
        }
        if (infoV3Beans.size() == 0) {
            liveManageAdapter.setEmptyView(emptyView);
        }
        liveManageAdapter.notifyDataSetChanged();

    }
    /**
     * This override and the ones after it call super first and then report the lifecycle event to
     * FragmentTrackHelper for analytics.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }


    @Override
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }


    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view creation is reported after super, with the view and saved state passed along.
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
