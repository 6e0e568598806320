/*
 * Loads recorded broadcasts from a paged server query into a pull-to-refresh list and runs
 * per-item actions on them. onCreateView wires the refresh layout and the adapter, and getData
 * loads page one into the shared infoV3Beans list. getmoreData appends to that list, while
 * deleteAppointmentLive and deleteData remove entries from it, and each change is followed by an
 * adapter notify. Item clicks first go through getStatusByRecordId, which asks the server for the
 * record's current status, and only then does buttonClickEvent share, delete or open a management
 * screen. currentIndex and canLoadMore carry the paging position between the refresh and load-more
 * callbacks. Lifecycle overrides forward to the Sensors Data fragment tracker.
 */
package cn.dalrizo.live.Fragment;

import android.app.Dialog;
import android.content.Context;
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
import cn.dalrizo.live.adapter.RecordedLiveManageNewAdapter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.priderex.common.Utils.LogUtils;
import com.priderex.common.Utils.ScreenHelper;
import com.priderex.common.Utils.ToastHelper;
import com.priderex.common.Utils.wechat.WRKShareUtil;
import com.priderex.common.bean.LiveRoomClassifyBean;
import com.priderex.common.bean.LiveRoomInfoV3Bean;
import com.priderex.common.bean.SearchProductionResultBean;
import com.priderex.common.http.IntelligenceEduApi;
import com.priderex.common.http.IntelligenceEduApiV3;
import com.priderex.common.http.IntelligenceEduUrlConstant;
import com.priderex.common.http.OkhttpFactory;
import com.priderex.common.ui.CommonTipsDialog;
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

public class RecordedLiveManageFragment extends Fragment {
    /**
     * Set by the constructor first, then replaced by getContext() in onCreateView. Dialogs, the
     * share call and the layout manager all use it, so they need the fragment to be attached.
     */
    Context mContext;


    private RecyclerView mRecyclerView;
    /**
     * -1 means no state filter; no page request then sends liveState.
     */
    private int liveState = -1;
    private boolean isPrepared = false;  //页面是否已经初始化
    /**
     * The 1-based page number for the next request. A successful getData resets it to 1 and moves
     * it to 2 on a full page, and each full page from getmoreData adds one more.
     */
    private int currentIndex=1;
    /**
     * True only while the last page came back full (10 or more records). When it is false, pulling
     * up shows a toast and closes the load-more indicator without sending a request.
     */
    private boolean canLoadMore=true;
    RecordedLiveManageNewAdapter liveManageAdapter;
    private SmartRefreshLayout refreshLayout;
    private RecordedLiveManageFragment.OnItemClickListener listener;
    /**
     * The backing list handed to the adapter in onCreateView, which reads it directly. Every add
     * or remove here must be followed by a notify call, or the list and the screen drift apart.
     * deleteData casts each entry to ProductionRecords, so only that type should be put in.
     */
    ArrayList<MultiItemEntity> infoV3Beans;
    /**
     * Inflated once with no parent and reused whenever a response or a deletion leaves the list
     * empty.
     */
    private View emptyView;


    /**
     * The context and state are kept from the constructor, and the state in the arguments too, so
     * the system can recreate the fragment with its default constructor; onCreateView takes both back.
     */
    public RecordedLiveManageFragment() {
    }

    public RecordedLiveManageFragment(Context context, int liveState) {
        this.mContext = context;
        this.liveState = liveState;
        Bundle arguments = new Bundle();
        arguments.putInt("liveState", liveState);
        setArguments(arguments);
    }


    public void setOnItemClickListener(RecordedLiveManageFragment.OnItemClickListener onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getContext();
        // Reads the state back from the arguments and falls back to the current field value if the
        // key is missing.
        liveState = getArguments().getInt("liveState", liveState);
        View view = inflater.inflate(R.layout.live_manager_fragment, container, false);
        mRecyclerView = view.findViewById(R.id.rcy_base);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        infoV3Beans = new ArrayList<>();
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false);
        // A pull-down restarts at page 1, so the reload replaces the list instead of appending to
        // it.
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentIndex=1;
                getData(liveState);

            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (canLoadMore) {
                    getmoreData(liveState);
                } else {
                    ToastHelper.Companion.toastMultiShortCenter("暂无更多数据");
                    refreshLayout.finishLoadMore();

                }

            }
        });
        isPrepared = true;
        LogUtils.Companion.e("加载页面");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        // The adapter and its click listener are in place before getData runs, because the
        // response callback writes into the adapter.
        liveManageAdapter = new RecordedLiveManageNewAdapter(infoV3Beans);
        mRecyclerView.setAdapter(liveManageAdapter);
        liveManageAdapter.setOnItemClickListener(new RecordedLiveManageNewAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position, int id, SearchProductionResultBean.ProductionRecords productionInfo) {
                // A click does not act right away. It first checks the record's status with the
                // server using its recordId.
                getStatusByRecordId(position, productionInfo.recordId, id,productionInfo);
            }
        });
        getData(liveState);

        // Re-reports the current visibility hint through the override below, so the tracker
        // receives it now that the view exists.
        setUserVisibleHint(getUserVisibleHint());

        return view;
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Passes each visibility change to the Sensors Data fragment tracker.
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);

    }


    /**
     * Shows a bottom sheet for one record with two share buttons and a dismiss area. Both share
     * buttons build the same H5 link with playId set to the record's id and use the opus name as
     * title and text. The thumbnail is imgUrl unless it is empty, in which case videoUrl is used.
     * The two buttons differ only in the int, 1 or 0, passed to shareUrlToWx. Each click dismisses
     * the dialog if it is showing and then reports the click to tracking.
     */
    private void showVShare(SearchProductionResultBean.ProductionRecords info) {

        Dialog alertDialog = new Dialog(mContext, R.style.dialog);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.layout_dilog_share_v, null, false);
        alertDialog.setContentView(inflate);
        inflate.findViewById(R.id.img_share_quan_v).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                WRKShareUtil.getInstance().shareUrlToWx((IntelligenceEduUrlConstant.BASE_SHARE_URL_H5 + "?playId="+info.id),info.opusName,info.opusName,info.imgUrl.isEmpty()?info.videoUrl:info.imgUrl,1,mContext);
                if (alertDialog != null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);

            }
        });
        // Tapping the root container dismisses the sheet without sharing.
        inflate.findViewById(R.id.ctl_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (alertDialog != null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        inflate.findViewById(R.id.img_share_wechat_v).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WRKShareUtil.getInstance().shareUrlToWx((IntelligenceEduUrlConstant.BASE_SHARE_URL_H5 + "?playId="+info.id),info.opusName,info.opusName,info.imgUrl.isEmpty()?info.videoUrl:info.imgUrl,0,mContext);
                if (alertDialog != null) {
                    if (alertDialog.isShowing()) {
                        alertDialog.dismiss();
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        Window window = alertDialog.getWindow();
        // The alpha byte of this int colour is zero, so the decor background is fully transparent.
        window.getDecorView().setBackgroundColor(0xFFFFFF);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setWindowAnimations(R.style.dialog_anim);
        //设置显示界面的长宽
        params.width = ScreenHelper.getScreenWidth(mContext);
        // The window is as wide as the screen and 57 percent of the screen height. For example, a
        // 2000 px tall screen gives (int)(2000 * 0.57) = 1140 px.
        params.height = (int) (ScreenHelper.getScreenHeight(mContext) * 0.57);
        //应用属性
        window.setAttributes(params);
        View ctl_root = inflate.findViewById(R.id.ctl_root);
        // The root is resized to the same height so the content fills the window. The cast holds
        // only while ctl_root sits inside a ConstraintLayout.
        ConstraintLayout.LayoutParams ctl_params = (ConstraintLayout.LayoutParams) ctl_root.getLayoutParams();
        ctl_params.height = (int) (ScreenHelper.getScreenHeight(mContext) * 0.57);
        ctl_root.setLayoutParams(ctl_params);
        alertDialog.show();
    }

    /**
     * Requests the page at currentIndex, 10 records per page, and adds liveState only when it is
     * not -1. On success the whole list is replaced. The request runs on a new thread and results
     * arrive on the main thread, so the callbacks can touch views.
     */
    private void getData(int liveAtats) {
        LogUtils.Companion.e("liveAtats" + liveAtats);
        TreeMap<String, Object> stringObjectTreeMap = new TreeMap<>();
        if (liveAtats != -1) {
            stringObjectTreeMap.put("liveState", liveAtats);
        }
        stringObjectTreeMap.put("pageIndex", currentIndex);
        stringObjectTreeMap.put("pageSize", 10);


        ((IntelligenceEduApiV3) OkhttpFactory.create("env_prd", IntelligenceEduApiV3.class).mLuxgenApiServiceV2).queryRecordedBroadcastUserIdPage(stringObjectTreeMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<SearchProductionResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<SearchProductionResultBean> stringResponseBean) {
                        // Resets to page 1 so the increment below points at the next page. For
                        // example, 10 records set canLoadMore true and currentIndex to 2, while 7
                        // records set canLoadMore false and leave currentIndex at 1.
                        currentIndex=1;
                        // The refresh indicator is closed before any check, so it stops spinning
                        // even when the code is not 200.
                        refreshLayout.finishRefresh();
                        if (stringResponseBean.getCode() == 200) {
                            if (stringResponseBean ==null){
                                liveManageAdapter.setEmptyView(emptyView);
                                return;
                            }
                            if (stringResponseBean.getData()==null){
                                liveManageAdapter.setEmptyView(emptyView);
                                return;
                            }
                            if (stringResponseBean.getData().records==null){
                                liveManageAdapter.setEmptyView(emptyView);
                                return;
                            }
                            // The list is cleared only after the null checks pass, so a reply
                            // without data leaves the old rows in place.
                            infoV3Beans.clear();
                            if (stringResponseBean.getData().records.size() > 0) {
                                canLoadMore = stringResponseBean.getData().records.size() >= 10;
                                if (canLoadMore) {
                                    currentIndex++;
                                }

                                infoV3Beans.addAll(stringResponseBean.getData().records);
                                liveManageAdapter.notifyDataSetChanged();

                            } else {
                                // The list was already cleared above, so the adapter is told about
                                // the change and the empty view is shown.
                                liveManageAdapter.notifyDataSetChanged();
                                liveManageAdapter.setEmptyView(emptyView);

                            }

                        } else {
                            ToastHelper.Companion.toastMultiShortCenter("请求数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshLayout != null) {

                            // finishRefresh(false) ends the refresh and marks it as failed.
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
     * Fetches the page at currentIndex and appends it to the list. Only a 200 reply with a
     * non-empty records list changes state. An empty or null list just closes the load-more
     * indicator and leaves currentIndex and canLoadMore as they were.
     */
    private void getmoreData(int liveAtats) {
        TreeMap<String, Object> stringObjectTreeMap = new TreeMap<>();
        // liveState is sent only when it is not -1, as in getData, so every page is filtered alike.
        if (liveAtats != -1) {
            stringObjectTreeMap.put("liveState", liveAtats);
        }
        stringObjectTreeMap.put("pageIndex", currentIndex);
        stringObjectTreeMap.put("pageSize", 10);

        ((IntelligenceEduApiV3) OkhttpFactory.create("env_prd", IntelligenceEduApiV3.class).mLuxgenApiServiceV2).queryRecordedBroadcastUserIdPage(stringObjectTreeMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<SearchProductionResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<SearchProductionResultBean> stringResponseBean) {
                        refreshLayout.finishLoadMore();
                        if (stringResponseBean.getCode() == 200) {
                            if (stringResponseBean ==null){
                                return;
                            }
                            if (stringResponseBean.getData()==null){
                                return;
                            }
                            if (stringResponseBean.getData().records==null){
                                return;
                            }
                            if (stringResponseBean.getData().records.size() > 0) {
                                // On page 2, 10 records move currentIndex to 3. 4 records leave it
                                // at 2, set canLoadMore false, and show a toast saying there is no
                                // more data.
                                canLoadMore = stringResponseBean.getData().records.size() >= 10;

                                if (canLoadMore) {
                                    currentIndex++;

                                } else {
                                    canLoadMore=false;
                                    ToastHelper.Companion.toastMultiShortCenter("无更多数据");
                                }
                                // The old size is where the insertion starts, so only the new rows
                                // are bound. For example, 10 existing rows plus 4 new ones give
                                // notifyItemRangeInserted(10, 4).
                                int size=infoV3Beans.size();
                                infoV3Beans.addAll(stringResponseBean.getData().records);
                                liveManageAdapter.notifyItemRangeInserted(size,stringResponseBean.getData().records.size());


                            } else {
                                return;
                            }

                        } else {
                            ToastHelper.Companion.toastMultiShortCenter("请求数据失败");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshLayout != null) {
                            refreshLayout.finishLoadMore(false);

                            // The network-error toast is shown only when refreshLayout exists.
                            ToastHelper.Companion.toastMultiShortCenter("网络错误");
                        }

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Deletes the record's opus on the server by opusId. On a 200 reply it removes the same object
     * from the list (matched by equals) and shows the empty view if nothing is left. Any other
     * code shows the server message in the tips dialog.
     */
    private void deleteAppointmentLive(int position, String studentId, SearchProductionResultBean.ProductionRecords info) {
        TreeMap<String, Object> stringObjectTreeMap = new TreeMap<>();
        ((IntelligenceEduApi) OkhttpFactory.create("env_prd", IntelligenceEduApi.class).mLuxgenApiServiceV2).deleteOpusById(info.opusId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<Object> stringResponseBean) {

                        if (stringResponseBean.getCode() == 200) {

                            infoV3Beans.remove(info);
                            if (infoV3Beans.size() == 0) {
                                liveManageAdapter.setEmptyView(emptyView);

                            }
                            liveManageAdapter.notifyDataSetChanged();
                            ToastHelper.Companion.toastMultiShortCenter("删除成功");
                        } else {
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
     * Every item action passes through this check. It fetches the record's current status by
     * recordId and runs buttonClickEvent only when the code is 200 and liveReserveStatus equals 4.
     * Any other status shows an error tip instead.
     */
    private void getStatusByRecordId(int position, int recordId, int buttonId, SearchProductionResultBean.ProductionRecords info) {
        TreeMap<String, Object> stringObjectTreeMap = new TreeMap<>();
        stringObjectTreeMap.put("recordId", recordId);

        ((IntelligenceEduApiV3) OkhttpFactory.create("env_prd", IntelligenceEduApiV3.class).mLuxgenApiServiceV2).getStatusByRecordId(stringObjectTreeMap)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<LiveRoomInfoV3Bean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<LiveRoomInfoV3Bean> stringResponseBean) {
                        if (stringResponseBean.getCode() == 200) {
                            if (stringResponseBean.getData().liveReserveStatus == 4) {
                                buttonClickEvent(position, buttonId, info);


                            } else {
                                showDialog("该记录状态出错");
                            }
                        } else if (stringResponseBean.getCode() == 20001) {
                            // For code 20001 the user is told the record was deleted. A type-1
                            // event with liveReserveStatus -1 is then posted for other
                            // subscribers.
                            showDialog("该记录已经被删除");
                            notifyParentActivity(1, recordId, -1);
                        } else {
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
     * Maps the clicked button id to an action. Id 1 opens the share sheet, 10 asks for
     * confirmation before deleting, and 9, 8 and 7 open the expand, catalog and comment management
     * routes with opusId passed as courseId. Any other id does nothing.
     */
    private void buttonClickEvent(int position, int id, SearchProductionResultBean.ProductionRecords info) {
        switch (id) {

            case 1: {
                showVShare(info);
                break;
            }
            case 10: {
                DeleteDraftsDialog deleteDraftsDialog = new DeleteDraftsDialog(mContext);
                deleteDraftsDialog.show();
                deleteDraftsDialog.setDeleteDetail("确定删除该录播？");

                // Deletion runs only after the confirm click in this dialog.
                deleteDraftsDialog.setOnClickListener(new DeleteDraftsDialog.OnClickListener() {
                    @Override
                    public void onClick() {

                        deleteAppointmentLive(position, "", info);
                    }
                });

                break;
            }
            case 9: {
                // opusId is turned into a string by concatenating it with "", because the route
                // takes courseId as a string extra.
                ARouter.getInstance().build("/app/production_expand_manage")
                        .withString("courseId", "" + info.opusId).navigation();
                break;
            }
            case 8: {
                ARouter.getInstance().build("/app/production_catalog_manage")
                        .withString("courseId", "" + info.opusId).navigation();
                break;
            }
            case 7: {
                ARouter.getInstance().build("/app/production_comment_manage")
                        .withString("courseId", "" + info.opusId).navigation();
                break;
            }
        }
    }


    /**
     * Created on first use and reused for every tip, so each new message replaces the text in the
     * same dialog.
     */
    private CommonTipsDialog commonTipsDialog;

    /**
     * Shows msg in a dialog with one visible button. The listener is set again on each call, and
     * both buttons only dismiss.
     */
    private void showDialog(String msg) {
        if (commonTipsDialog==null)
        {
            commonTipsDialog = new CommonTipsDialog(mContext);

        }
        commonTipsDialog.showTips();
        commonTipsDialog.setTitle("提示");
        commonTipsDialog.setTipsContent(msg);
        commonTipsDialog.setLeftButtonVisiable(View.GONE);
        commonTipsDialog.setRightButtonVisiable(View.VISIBLE);
        commonTipsDialog.setRightButtonText("知道了");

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
     * Posts a Bundle holding type, recordId and liveReserveStatus on the default EventBus. Any
     * subscriber that takes a Bundle receives it.
     */
    private void notifyParentActivity(int type, int recordId,
                                      int liveReserveStatus) {


        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("recordId", recordId);
        bundle.putInt("liveReserveStatus", liveReserveStatus);
        EventBus.getDefault().post(bundle);
    }

    /**
     * Public hook that removes the entries whose recordId matches, then refreshes the adapter and
     * shows the empty view if nothing remains. It returns early if the list does not exist yet, as
     * before onCreateView, or is already empty.
     */
    public void deleteData(int recordId) {
        if (infoV3Beans == null) {
            return;
        }
        if (infoV3Beans.size() <= 0) {
            return;
        }
        for (int i = 0; i < infoV3Beans.size(); i++) {
            SearchProductionResultBean.ProductionRecords info = (SearchProductionResultBean.ProductionRecords) infoV3Beans.get(i);
            if (info.recordId == recordId) {
                infoV3Beans.remove(info);
            }
        }
        if (infoV3Beans.size() == 0) {
            liveManageAdapter.setEmptyView(emptyView);

        }
        liveManageAdapter.notifyDataSetChanged();
    }

    /**
     * The callback type accepted by setOnItemClickListener. It receives a position and an
     * OpusSortInfo.
     */
    public interface OnItemClickListener {

        void onClick(int position, LiveRoomClassifyBean.OpusSortInfo recordsBean);

    }

    /**
     * This override and the lifecycle overrides below call super first, then pass the event to
     * FragmentTrackHelper for page tracking.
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
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
