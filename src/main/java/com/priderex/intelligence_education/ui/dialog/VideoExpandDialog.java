/*
 * A full-width dialog anchored to the bottom of the screen pages through a course's extension
 * items in a RecyclerView, with pull-to-refresh and pull-up paging. onCreate sets up the window
 * and then calls initView, which binds the views, attaches the adapter to the shared list and
 * calls refreshData once. refreshData and loadMoreData both call queryExpandByOpusId on a new
 * thread and handle the reply on the main thread. They share currentIndex, canLoadMore and the
 * initIndex and index cursors. Unlike a fixed page 1, refreshData sends the current value of
 * currentIndex, so the pull listener resets that value to 1 before calling it. Each reply handler
 * checks the refresh layout's state before finishing its header or footer.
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
import com.priderex.common.bean.SearchExpandResultBean;
import com.priderex.common.bean.VideoCatalogBean;
import com.priderex.common.http.IntelligenceEduApi;
import com.priderex.common.http.OkhttpFactory;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.adapter.VideoExpandHAdapter;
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
 * 云课堂  视频 拓展
 */
public class VideoExpandDialog extends Dialog {
    private Window mWindow;
    private Context mContext;
    private ImageView imgClose;
    private TextView txtExpandNum;
    private String mCourseId;
    private RecyclerView rcyBase;
    private SmartRefreshLayout refreshLayout;
    private View emptyView;
    //当前页码
    private int currentIndex = 1;
    //是否可以加载更多
    private boolean canLoadMore = true;
    
    /**
     * Taken from data.initIndex of each non-empty reply and sent back as "initIndex" on the next
     * request.
     */
    public int initIndex = 0;
    /**
     * Id of the last record received, sent as "index" to continue after it.
     */
    public int index = 0;

    LinearLayoutManager linearLayoutManager;
    /**
     * Shared with the adapter, which reads this same instance, so all changes are made in place
     * and followed by a notify call.
     */
    ArrayList<MultiItemEntity> list;
    VideoExpandHAdapter videoExpandHAdapter;
    OnClickListener mClickListener;
    
    /**
     * cId is sent as "opusId" in every request.
     */
    public VideoExpandDialog(Context context,String cId) {
        super(context, R.style.dialog_dim);
        this.mContext =context;
        this.mCourseId =cId;
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public VideoExpandDialog setOnClickListener(OnClickListener mClickListener) {
        this.mClickListener = mClickListener;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
        // The content view has to exist before initView looks up its children through this window.
        mWindow.setContentView(R.layout.video_expand_list_dialog_layout);
        mWindow.setWindowAnimations(R.style.dialog_anim_bottom);
        // Full width, content height, bottom gravity and a transparent decor background together
        // make the dialog a sheet at the bottom of the screen.
        mWindow.setLayout(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        mWindow.getDecorView().setBackgroundColor(0x00FFFFFF);
        mWindow.setGravity(Gravity.BOTTOM);
        initView(mWindow);
        // Outside taps do not dismiss the dialog.
        setCanceledOnTouchOutside(false);
    }

    protected void initView(Window mWindow) {
        txtExpandNum = mWindow.findViewById(R.id.txt_expand_num);
        imgClose = mWindow.findViewById(R.id.img_close);
        // This id comes from the com.solvoto.setting R class, so the extension layout must contain
        // a view with that id.
        refreshLayout = mWindow.findViewById(com.solvoto.setting.R.id.refreshLayout);
        rcyBase = mWindow.findViewById(R.id.rcy_base);
        // Inflated without a parent and attached to the adapter only when a refresh yields no
        // records.
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false);
        list = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        videoExpandHAdapter = new VideoExpandHAdapter(list);

        rcyBase.setLayoutManager(linearLayoutManager);
        rcyBase.setAdapter(videoExpandHAdapter);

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
                // refreshData sends currentIndex as pageIndex, so it must be reset first.
                // Otherwise a refresh after two loaded pages would ask for page 3.
                currentIndex =1;
                refreshData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // With canLoadMore false, a pull shows a "no more data" toast and ends the footer
                // without sending a request.
                if (canLoadMore){
                    loadMoreData();
                }else {
                    ToastHelper.Companion.toastMultiShortCenter( "暂无更多数据");
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // Initial load. currentIndex still holds its starting value of 1, and the layout is not
        // yet refreshing.
        refreshData();

    }

    private void refreshData() {
        // The cursor fields are zeroed before the request is built, so they stay zero if the
        // request fails or comes back empty.
        initIndex = 0;
        index = 0;
        TreeMap<String, Object> nvps = new TreeMap<>();
        nvps.put("opusId", mCourseId);
        nvps.put("pageIndex", currentIndex);
        nvps.put("pageSize", 10);
        nvps.put("initIndex", initIndex);
        nvps.put("index", index);
        ((IntelligenceEduApi) OkhttpFactory.create("env_prd", IntelligenceEduApi.class).mLuxgenApiServiceV2)
                .queryExpandByOpusId(nvps).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<SearchExpandResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<SearchExpandResultBean> responseBean) {
                        // State None covers the automatic load from initView, and Refreshing
                        // covers a user pull. Both reset currentIndex to 1 before the page-count
                        // check below moves it, and both close the header. In any other state the
                        // header is left as it is.
                        switch (refreshLayout.getState()) {
                            case None:
                            case Refreshing:
                                currentIndex = 1;
                                refreshLayout.finishRefresh();
                                break;
                        }
                        // A code other than 200 only shows the server message. The list is kept as
                        // it is.
                        if (responseBean.getCode() == 200) {
                            if (responseBean == null) {
                                videoExpandHAdapter.setEmptyView(emptyView);
                                return;
                            }
                            if (responseBean.getData() == null) {
                                videoExpandHAdapter.setEmptyView(emptyView);
                                return;
                            }
                            if (responseBean.getData().records == null) {
                                videoExpandHAdapter.setEmptyView(emptyView);
                                return;
                            }
                            if (responseBean.getData().records.size() <= 0) {
                                videoExpandHAdapter.setEmptyView(emptyView);
                                return;
                            }
                            // With pageSize 10, for example, 10 records leave currentIndex at 2
                            // and canLoadMore true, while 6 records keep it at 1 and set
                            // canLoadMore false.
                            canLoadMore = responseBean.getData().records.size() >= 10;
                            if (canLoadMore) {
                                currentIndex++;
                            }
                            initIndex = responseBean.getData().initIndex;
                            // The last record's id becomes the cursor that loadMoreData sends.
                            index = responseBean.getData().records.get(responseBean.getData().records.size() - 1).id;
                            // Clearing before adding replaces earlier pages instead of stacking
                            // the refreshed page on top of them.
                            list.clear();
                            list.addAll(responseBean.getData().records);
                            videoExpandHAdapter.notifyDataSetChanged();
                        } else {
                            ToastHelper.Companion.toastMultiShortCenter(responseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        // Ends the header in its failed state and shows a network-failure toast.
                        // Because of the earlier zeroing, the cursors are now zero.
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
     * Sends currentIndex and the cursors from the last non-empty reply, then appends whatever
     * records come back.
     */
    private void loadMoreData() {
        TreeMap<String, Object> nvps = new TreeMap<>();
        nvps.put("opusId", mCourseId);
        nvps.put("pageIndex", currentIndex);
        nvps.put("pageSize", 10);
        nvps.put("initIndex", initIndex);
        nvps.put("index", index);

        ((IntelligenceEduApi) OkhttpFactory.create("env_prd", IntelligenceEduApi.class).mLuxgenApiServiceV2)
                .queryExpandByOpusId(nvps).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<SearchExpandResultBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<SearchExpandResultBean> responseBean) {
                        // The footer is finished only when the layout reports Loading. Replies
                        // arriving in any other state leave it untouched.
                        switch (refreshLayout.getState()){
                            case Loading:
                                refreshLayout.finishLoadMore();
                                break;
                        }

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
                            // An empty page leaves canLoadMore and currentIndex as they were, so
                            // the next pull repeats the same request.
                            if (responseBean.getData().records.size() <= 0) {
                                return;
                            }
                            // For example, page 2 returning 10 records makes currentIndex 3, while
                            // 3 records set canLoadMore false and stop further requests.
                            canLoadMore = responseBean.getData().records.size() >= 10;
                            if (canLoadMore) {
                                currentIndex++;
                            }else{
                                canLoadMore=false;
                            }
                            initIndex = responseBean.getData().initIndex;
                            index = responseBean.getData().records.get(responseBean.getData().records.size() - 1).id;
                            // The old size is the insert position. With 20 rows plus 3 new ones,
                            // the call becomes notifyItemRangeInserted(20, 3).
                            int indexPosition = list.size();
                            list.addAll(responseBean.getData().records);
                            videoExpandHAdapter.notifyItemRangeInserted(indexPosition, responseBean.getData().records.size());
                            // The header ("view all N extensions") takes its count from data.total
                            // and is only updated on a successful load-more.
                            txtExpandNum.setText("查看全部"+responseBean.getData().total+"个拓展");
                        } else {
                            ToastHelper.Companion.toastMultiShortCenter(responseBean.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable ex) {
                        if (refreshLayout != null) {
                            // Marks the footer as failed. Since currentIndex did not advance, the
                            // next pull asks for the same page again.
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
     * Callback that takes a catalog item type, the same signature as the one in the catalog
     * dialog.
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
