/*
 * Shows a bottom-anchored dialog that lists one course's catalog entries, requested by course id
 * ten per page, with pull-to-refresh and load-more. refreshData replaces the list with page 1, and
 * loadMoreData appends the page held in currentIndex. Both share the list, currentIndex,
 * canLoadMore and total, and the adapter renders that same list. Tapping an item either opens
 * CreateCatalogActivity to edit it or asks for confirmation and then deletes it, reloading when
 * more pages remain. On dismiss, the position given through setPosition and the server's total are
 * passed to a listener, but only after a refresh has returned records.
 */
package com.priderex.intelligence_education.ui.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;
import com.priderex.common.Utils.ToastHelper;
import com.priderex.common.bean.VideoCatalogBean;
import com.priderex.common.http.IntelligenceEduApi;
import com.priderex.common.http.OkhttpFactory;
import com.priderex.common.ui.DeleteDraftsDialog;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.activity.CreateCatalogActivity;
import com.priderex.intelligence_education.ui.adapter.VideoCatalogButtonAdapter;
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
 * Views, the list and the adapter are created in onCreate, which Dialog runs when the dialog is
 * first shown, so these fields stay null until then.
 */
public class VideoCatalogByMyselfDialog extends Dialog {

    private Context mContext;
    public interface OnClickListener {
        void onRightClick(VideoCatalogBean.VideoCatalogItemBean info);
    }
    /**
     * Called from the platform dismiss handler only when the latest refresh found records and both
     * position and total are non-negative.
     */
    public interface OnDialogDismissListener {
        void onDismiss(int position, int total);
    }
    private Window mWindow;

    private ImageView imgClose;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rcyWshare;
    LinearLayoutManager linearLayoutManager;
    ArrayList<MultiItemEntity> list;
    VideoCatalogButtonAdapter videoCatalogButtonAdapter;
    /**
     * Page number loadMoreData will request next; it moves forward only after a page arrives with
     * at least 10 records.
     */
    private int currentIndex = 1;
    /**
     * Becomes false when a refresh or load returns fewer than 10 records; the load-more handler
     * then shows a toast instead of sending a request.
     */
    private boolean canLoadMore = true;
    VideoCatalogByMyselfDialog.OnClickListener mClickListener;
    OnDialogDismissListener onDismissListener;
    /**
     * Cleared at the start of every refresh response and set true only when that response carries
     * records, so it gates the dismiss callback.
     */
    private boolean searchSuccess = false;
    /**
     * Stays -1 until setPosition is called, which blocks the dismiss callback.
     */
    private int position = -1;
    /**
     * Stays -1 until a refresh returns records; a successful delete then lowers it by one.
     */
    private int total = -1;
    /**
     * Inflated once with no parent and reused whenever the adapter needs an empty state.
     */
    private View emptyView;

    /**
     * This overloads Dialog's setOnDismissListener by parameter type and only stores the custom
     * listener; the platform listener that calls it is installed in initView.
     */
    public void setOnDismissListener(OnDialogDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public VideoCatalogByMyselfDialog setOnClickListener(VideoCatalogByMyselfDialog.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        return this;
    }


    private String mCourseId;

    /**
     * courseId is sent as opusId in every catalog query, and the dialog_dim style is applied to
     * the window.
     */
    public VideoCatalogByMyselfDialog(Context context, String courseId) {
        super(context, R.style.dialog_dim);
        mContext = context;
        mCourseId = courseId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
        mWindow.setContentView(R.layout.video_catalog_list_dialog_layout);
        mWindow.setWindowAnimations(R.style.dialog_anim_bottom);
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 0xffffff has a zero alpha byte, so the decor view's background is fully transparent.
        mWindow.getDecorView().setBackgroundColor(0xffffff);
        mWindow.setGravity(Gravity.BOTTOM);
        initView(mWindow);
        // Touches outside the window do not dismiss it, so the close icon or the back key has to
        // be used.
        setCanceledOnTouchOutside(false);
    }

    private TextView txtCatalogNum;

    @SuppressLint("CheckResult")
    protected void initView(Window mWindow) {
        txtCatalogNum = mWindow.findViewById(R.id.txt_catalog_num);
        imgClose = mWindow.findViewById(R.id.img_close);
        // The refresh layout's id comes from another module's R class and must exist in the
        // inflated layout, or a null reference breaks the listener calls below.
        refreshLayout = mWindow.findViewById(com.solvoto.setting.R.id.refreshLayout);
        rcyWshare = mWindow.findViewById(R.id.rcy_base);
        emptyView = LayoutInflater.from(mContext).inflate(R.layout.layout_empty, null, false);
        list = new ArrayList<MultiItemEntity>();
        linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter holds this same list instance, so every later list change followed by a
        // notify call shows up on screen.
        videoCatalogButtonAdapter = new VideoCatalogButtonAdapter(list);
        rcyWshare.setLayoutManager(linearLayoutManager);
        rcyWshare.setAdapter(videoCatalogButtonAdapter);

        imgClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                VideoCatalogByMyselfDialog.this.dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Pull-to-refresh restarts from the first page; refreshData resets the index once
                // its response arrives.
                refreshData();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Once the last page has arrived, load-more is closed straight away with a toast
                // and no request is sent.
                if (canLoadMore)
                    loadMoreData();
                else {
                    ToastHelper.Companion.toastMultiShortCenter("暂无更多数据");
                    refreshLayout.finishLoadMore();
                }
            }
        });
        // Type 1 opens the editor and type 2 asks to delete; any other type is ignored.
        videoCatalogButtonAdapter.setOnClickListener(new VideoCatalogButtonAdapter.ClickListener() {
            @Override
            public void onClick(int position, int type, VideoCatalogBean.VideoCatalogItemBean info) {

                if (type == 1) {
                    Intent intent = new Intent(mContext, CreateCatalogActivity.class);
                    intent.putExtra("courseId", mCourseId);
                    intent.putExtra("compile", true);
                    // The clicked item is passed as a Gson JSON string, together with the course
                    // id and an edit flag.
                    intent.putExtra("VideoCatalogItemBean", new Gson().toJson(info));
                    mContext.startActivity(intent);

                } else if (type == 2) {
                    // The confirmation dialog is shown before its text and listener are set.
                    DeleteDraftsDialog deleteDraftsDialog = new DeleteDraftsDialog(mContext);
                    deleteDraftsDialog.show();
                    deleteDraftsDialog.setDeleteDetail("确定删除该目录?");
                    deleteDraftsDialog.setOnClickListener(new DeleteDraftsDialog.OnClickListener() {
                        @Override
                        public void onClick() {
                            // Deletion starts only when the user confirms.
                            deleteCatalog(info);
                        }
                    });
                }
            }
        });
        // The argument is a DialogInterface.OnDismissListener, so this calls Dialog's own method
        // and not the overload above.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDismissListener != null && searchSuccess && position >= 0 && total >= 0)
                    onDismissListener.onDismiss(position, total);
            }
        });
        // The first page is requested once, as soon as the views exist.
        refreshData();
    }

    /**
     * Has to be called before the dialog is dismissed for the dismiss callback to run.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    @SuppressLint("CheckResult")
    private void refreshData() {

        TreeMap<String, Object> map = new TreeMap<>();
        map.put("opusId", mCourseId);
        map.put("pageIndex", 1);
        map.put("pageSize", 10);

        // A new API client is taken from OkhttpFactory on each call.
        IntelligenceEduApi apiServiceV2 = (IntelligenceEduApi) OkhttpFactory.create("env_prd", IntelligenceEduApi.class).mLuxgenApiServiceV2;
        // The request runs on a new thread and results come back on the main thread, which is why
        // the callbacks can update views directly.
        apiServiceV2.queryOpusCatalogByUserId(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<VideoCatalogBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<VideoCatalogBean> videoCatalogBeanResponseBean) {
                        // The refresh spinner is stopped first, so every branch below, including
                        // the early returns, ends it.
                        refreshLayout.finishRefresh();
                        searchSuccess = false;
                        if (videoCatalogBeanResponseBean.getCode() == 200) {
                            if (videoCatalogBeanResponseBean == null) {
                                videoCatalogButtonAdapter.setEmptyView(emptyView);
                                return;
                            } else if (videoCatalogBeanResponseBean.getData() == null) {
                                videoCatalogButtonAdapter.setEmptyView(emptyView);
                                return;
                            } else if (videoCatalogBeanResponseBean.getData().records == null) {
                                videoCatalogButtonAdapter.setEmptyView(emptyView);
                                return;
                            } else if (videoCatalogBeanResponseBean.getData().records.size() <= 0) {
                                list.clear();
                                canLoadMore = false;
                                videoCatalogButtonAdapter.notifyDataSetChanged();
                                videoCatalogButtonAdapter.setEmptyView(emptyView);
                                return;
                            } else {
                                searchSuccess = true;
                                // A refresh restarts paging from page 1 before the response decides
                                // whether page 2 may follow.
                                currentIndex = 1;
                                // The server's total sets the header text and is the value later
                                // passed to the dismiss callback.
                                total = videoCatalogBeanResponseBean.getData().total;
                                txtCatalogNum.setText("查看全部" + total + "个目录");
                                // For example, a full page of 10 records sets canLoadMore and
                                // moves currentIndex to 2, while 7 records clear it and leave
                                // currentIndex at 1.
                                canLoadMore = videoCatalogBeanResponseBean.getData().records.size() >= 10;

                                if (canLoadMore) currentIndex++;
                                list.clear();
                                list.addAll(videoCatalogBeanResponseBean.getData().records);
                                videoCatalogButtonAdapter.notifyDataSetChanged();
                            }
                        } else
                            ToastHelper.Companion.toastMultiShortCenter(videoCatalogBeanResponseBean.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // finishRefresh(false) ends the spinner as a failed refresh; list and
                        // paging state stay unchanged.
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh(false);
                        ToastHelper.Companion.toastMultiShortCenter("网络连接失败");
                    }

                    @Override
                    public void onComplete() {


                    }
                });

    }


    @SuppressLint("CheckResult")
    private void loadMoreData() {

        TreeMap<String, Object> map = new TreeMap<>();
        map.put("opusId", mCourseId);
        map.put("pageIndex", currentIndex);
        map.put("pageSize", 10);

        IntelligenceEduApi apiServiceV2 = (IntelligenceEduApi) OkhttpFactory.create("env_prd", IntelligenceEduApi.class).mLuxgenApiServiceV2;
        apiServiceV2.queryOpusCatalogByUserId(map)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<VideoCatalogBean>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<VideoCatalogBean> videoCatalogBeanResponseBean) {
                        // The load-more indicator is stopped before any branch can return early.
                        refreshLayout.finishLoadMore();
                        if (videoCatalogBeanResponseBean.getCode() == 200) {
                            if (videoCatalogBeanResponseBean == null) {
                                return;
                            } else if (videoCatalogBeanResponseBean.getData() == null) {
                                return;
                            } else if (videoCatalogBeanResponseBean.getData().records == null) {
                                return;
                            } else if (videoCatalogBeanResponseBean.getData().records.size() <= 0) {
                                // An empty page changes neither currentIndex nor canLoadMore.
                                return;
                            } else {
                                // For example, with currentIndex at 2, a page of 10 moves it to 3,
                                // while a page of 4 leaves it at 2 and ends paging.
                                canLoadMore = videoCatalogBeanResponseBean.getData().records.size() >= 10;
                                if (canLoadMore) currentIndex++;
                                else
                                    canLoadMore = false;
                                // The old size is saved before appending so the insert notice
                                // starts there: with 10 rows and 4 new ones, rows 10 to 13 are
                                // inserted.
                                int count = list.size();
                                list.addAll(videoCatalogBeanResponseBean.getData().records);
                                videoCatalogButtonAdapter.notifyItemRangeInserted(count, videoCatalogBeanResponseBean.getData().records.size());
                                // The header uses this response's total, but the total field is
                                // not updated here.
                                txtCatalogNum.setText("查看全部" + videoCatalogBeanResponseBean.getData().total + "个目录");
                            }
                        } else
                            ToastHelper.Companion.toastMultiShortCenter(videoCatalogBeanResponseBean.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshLayout != null)
                            refreshLayout.finishLoadMore(false);
                        ToastHelper.Companion.toastMultiShortCenter("网络连接失败");
                    }

                    @Override
                    public void onComplete() {


                    }
                });

    }

    @SuppressLint("CheckResult")
    private void deleteCatalog(VideoCatalogBean.VideoCatalogItemBean info) {

        TreeMap<String, Object> map = new TreeMap<>();
        map.put("opusId", mCourseId);
        map.put("pageIndex", currentIndex);
        map.put("pageSize", 10);

        IntelligenceEduApi apiServiceV2 = (IntelligenceEduApi) OkhttpFactory.create("env_prd", IntelligenceEduApi.class).mLuxgenApiServiceV2;
        apiServiceV2.deleteCatalog(info.id)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ResponseBean<Object>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ResponseBean<Object> videoCatalogBeanResponseBean) {

                        if (videoCatalogBeanResponseBean.getCode() == 200) {
                            // Removal goes by the item object that was clicked, so only that row
                            // leaves the list; when more pages remain, the list is reloaded from
                            // page 1 so later pages are not fetched by shifted page numbers.
                            list.remove(info);
                            // The count is lowered locally without asking the server again, for
                            // example from 23 to 22.
                            total--;
                            txtCatalogNum.setText("查看全部" + total + "个目录");
                            // When the last shown row is gone, the empty view appears.
                            if (list.size() <= 0) {
                                videoCatalogButtonAdapter.setEmptyView(emptyView);
                            }
                            videoCatalogButtonAdapter.notifyDataSetChanged();
                            // When more pages remain, page 1 is requested again, which also resets
                            // the total and header from the server.
                            if (canLoadMore) {
                                refreshData();
                            }
                        } else
                            ToastHelper.Companion.toastMultiShortCenter(videoCatalogBeanResponseBean.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (refreshLayout != null)
                            refreshLayout.finishRefresh(false);
                        ToastHelper.Companion.toastMultiShortCenter("网络连接失败");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
