/*
 * A full-width dialog anchored to the bottom of the screen lists the catalog entries of one course
 * in a RecyclerView, with pull-to-refresh and pull-up paging. onCreate sets up the window and then
 * calls initView. initView binds the views, attaches the adapter to the shared list and requests
 * the first page straight away. refreshData and loadMoreData both call queryCatalogByOpusId on a
 * new thread and handle the reply on the main thread. They share the paging state: currentIndex,
 * canLoadMore, and the initIndex and index cursors copied from each successful reply. refreshData
 * replaces the list, while loadMoreData appends to it.
 */
package com.priderex.intelligence_education.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.priderex.common.Utils.ToastHelper;
import com.priderex.common.bean.VideoCatalogBean;
import com.priderex.common.http.IntelligenceEduApi;
import com.priderex.common.http.OkhttpFactory;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.adapter.VideoCatalogHAdapter;
import com.zalbenex.beans.ResponseBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.TreeMap;

/**
 * 云课堂  视频目录
 */
public class VideoCatalogDialog extends Dialog {
    private Window mWindow;
    private Context mContext;
    private ImageView imgClose;
    private TextView txtCatalogNum;
    private String mCourseId;
    private RecyclerView rcyWshare;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    //当前页码
    private int currentIndex = 1;
    //是否可以加载更多
    private boolean canLoadMore = true;
    
    /**
     * Copied from data.initIndex of each non-empty reply and sent back as the "initIndex"
     * parameter on the next load-more request.
     */
    public int initIndex = 0;
    /**
     * Id of the last record in the most recent non-empty page, sent as "index" so the next page
     * can continue after it.
     */
    public int index = 0;
    
    
    LinearLayoutManager linearLayoutManager;
    /**
     * The same instance is passed to the adapter, so both request handlers change it in place and
     * then notify the adapter.
     */
    ArrayList<MultiItemEntity> list;
    VideoCatalogHAdapter videoCatalogHAdapter;
    OnClickListener mClickListener;
    
    /**
     * cId is sent as "opusId" in every request this dialog makes.
     */
    public VideoCatalogDialog(Context context, String cId) {
        super(context, R.style.dialog_dim);
        this.mContext = context;
        this.mCourseId = cId;
    }
    
    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public VideoCatalogDialog setOnClickListener(OnClickListener mClickListener) {
        this.mClickListener = mClickListener;
        return this;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
        // The content view must be set before initView, because initView looks up its views
        // through this window.
        mWindow.setContentView(R.layout.video_catalog_list_dialog_layout);
        mWindow.setWindowAnimations(R.style.dialog_anim_bottom);
        // Full width, content height and bottom gravity place the dialog as a sheet along the
        // bottom edge. The fully transparent decor background lets the layout's own background
        // show.
        mWindow.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mWindow.getDecorView().setBackgroundColor(0x00FFFFFF);
        mWindow.setGravity(Gravity.BOTTOM);
        initView(mWindow);
        // Taps outside the dialog do not dismiss it, so the close image is the only way to dismiss
        // it from inside the dialog.
        setCanceledOnTouchOutside(false);
    }
    
    protected void initView(Window mWindow) {
        txtCatalogNum = mWindow.findViewById(R.id.txt_catalog_num);
        imgClose = mWindow.findViewById(R.id.img_close);
        // This id is resolved from the com.solvoto.setting R class, so the catalog layout must
        // contain a view with that id.
        refreshLayout = mWindow.findViewById(com.solvoto.setting.R.id.refreshLayout);
        rcyWshare = mWindow.findViewById(R.id.rcy_base);
        // Inflated without a parent and handed to the adapter only when a refresh finds no
        // records.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false);
        list = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        videoCatalogHAdapter = new VideoCatalogHAdapter(list);

        rcyWshare.setLayoutManager(linearLayoutManager);
        rcyWshare.setAdapter(videoCatalogHAdapter);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Once a short page has cleared canLoadMore, a pull shows a "no more data" toast
                // instead of a request. finishLoadMore is called here so the footer stops its
                // loading state.
                if (canLoadMore){
                    loadMoreData();
                }else {
                    ToastHelper.Companion.toastMultiShortCenter( "暂无更多数据");
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // The first page is requested as soon as the views exist. onCreate runs once per dialog
        // instance, so reopening the same instance does not reload.
        refreshData();

    }
    
    /**
     * Loads page 1 from scratch with zeroed cursors and replaces the whole list. On an
     * empty or missing result it shows the empty view and leaves the current list unchanged.
     */
    private void refreshData() {
        TreeMap<String, Object> nvps = new TreeMap<>();
        nvps.put("opusId", mCourseId);
        nvps.put("pageIndex", 1);
        nvps.put("pageSize", 10);
        nvps.put("initIndex", 0);
        // The request always asks for page 1 with zero cursors. The initIndex and index fields are
        // only overwritten once a non-empty reply arrives.
        nvps.put("index", 0);
        ((IntelligenceEduApi) OkhttpFactory.create("env_prd", IntelligenceEduApi.class).mLuxgenApiServiceV2)
                .queryCatalogByOpusId(nvps).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<VideoCatalogBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    
                    }
                    
                    @Override
                    public void onNext(ResponseBean<VideoCatalogBean> responseBean) {
                        // The refresh header is finished before the code is checked, so it stops
                        // for every reply, including error codes and empty pages.
                        refreshLayout.finishRefresh();
                        // Any code other than 200 shows the server's message as a toast and leaves
                        // the list and the paging state unchanged.
                        if (responseBean.getCode() == 200) {
                            if (responseBean == null) {
                                videoCatalogHAdapter.setEmptyView(emptyView);
                                return;
                            }
                            if (responseBean.getData() == null) {
                                videoCatalogHAdapter.setEmptyView(emptyView);
                                return;
                            }
                            if (responseBean.getData().records == null) {
                                videoCatalogHAdapter.setEmptyView(emptyView);
                                return;
                            }
                            if (responseBean.getData().records.size() <= 0) {
                                videoCatalogHAdapter.setEmptyView(emptyView);
                                return;
                            }
                            // A full page means there may be more. For example, 10 records give
                            // canLoadMore true and currentIndex 2, while 7 records leave
                            // currentIndex at 1 with canLoadMore false. The threshold of 10
                            // matches the pageSize that was sent.
                            currentIndex = 1;
                            canLoadMore = responseBean.getData().records.size() >= 10;
                            if (canLoadMore) {
                                currentIndex++;
                            }
                            initIndex = responseBean.getData().initIndex;
                            // The cursor for the next request is the id of the last record in this
                            // page.
                            index = responseBean.getData().records.get(responseBean.getData().records.size() - 1).id;
                            // Clearing before adding keeps a refresh from duplicating earlier
                            // pages, and notifyDataSetChanged redraws the whole list.
                            list.clear();
                            list.addAll(responseBean.getData().records);
                            videoCatalogHAdapter.notifyDataSetChanged();
                        } else {
                            ToastHelper.Companion.toastMultiShortCenter(responseBean.getMsg());
                        }
                    }
                    
                    @Override
                    public void onError(Throwable ex) {
                        // finishRefresh(false) ends the header in its failed state. The list keeps
                        // whatever it showed before.
                        if (refreshLayout != null) {
                            refreshLayout.finishRefresh(false);
                        }
                        ToastHelper.Companion.toastMultiShortCenter( "网络连接失败");
                    }
                    
                    @Override
                    public void onComplete() {
                    
                    }
                });
    }
    
    /**
     * Requests the page at currentIndex with the cursors left by the last non-empty reply, and
     * appends the result to the list.
     */
    private void loadMoreData() {
        TreeMap<String, Object> nvps = new TreeMap<>();
        nvps.put("opusId", mCourseId);
        nvps.put("pageIndex", currentIndex);
        nvps.put("pageSize", 10);
        nvps.put("initIndex", initIndex);
        nvps.put("index", index);

        ((IntelligenceEduApi) OkhttpFactory.create("env_prd", IntelligenceEduApi.class).mLuxgenApiServiceV2)
                .queryCatalogByOpusId(nvps).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<VideoCatalogBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
    
                    }
    
                    @Override
                    public void onNext(ResponseBean<VideoCatalogBean> responseBean) {
                        // Finishing the footer first stops it spinning in every reply case.
                        refreshLayout.finishLoadMore();
                        if (responseBean.getCode() == 200) {
                            if (responseBean == null) {
                                return;
                            }
                            if (responseBean.getData() == null) {
                                return;
                            }
                            if (responseBean.getData().records == null) {
                                return;
                            }
                            // An empty page returns without touching canLoadMore or currentIndex,
                            // so the next pull sends the same request again.
                            if (responseBean.getData().records.size() <= 0) {
                                return;
                            }
                            // For example, page 2 returning 10 records moves currentIndex to 3,
                            // but 4 records set canLoadMore false, and later pulls only show the
                            // toast.
                            canLoadMore = responseBean.getData().records.size() >= 10;
                            if (canLoadMore) {
                                currentIndex++;
                            }else{
                                canLoadMore=false;
                            }
                            initIndex = responseBean.getData().initIndex;
                            index = responseBean.getData().records.get(responseBean.getData().records.size() - 1).id;
                            // The old size marks where the new rows begin. With 10 rows plus 4 new
                            // ones, the call becomes notifyItemRangeInserted(10, 4), which
                            // animates only the appended rows.
                            int indexPosition = list.size();
                            list.addAll(responseBean.getData().records);
                            videoCatalogHAdapter.notifyItemRangeInserted(indexPosition, responseBean.getData().records.size());
                            // The header count ("view all N catalog entries") is set from
                            // data.total, and only on a successful load-more.
                            txtCatalogNum.setText("查看全部"+responseBean.getData().total+"个目录");
                        } else {
                            ToastHelper.Companion.toastMultiShortCenter(responseBean.getMsg());
                        }
                    }
    
                    @Override
                    public void onError(Throwable ex) {
                        if (refreshLayout != null) {
                            // finishLoadMore(false) marks the footer as failed. currentIndex is
                            // unchanged, so the next pull retries the same page.
                            refreshLayout.finishLoadMore(false);
                        }
                        ToastHelper.Companion.toastMultiShortCenter("网络连接失败");
    
                    }
    
                    @Override
                    public void onComplete() {
    
                    }
                });
    }
    
    
    
    /**
     * Callback that receives a single catalog item.
     */
    public interface OnClickListener {
        void onRightClick(VideoCatalogBean.VideoCatalogItemBean item);
    }
    
    /**
     * Adds nothing beyond the superclass behavior.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
