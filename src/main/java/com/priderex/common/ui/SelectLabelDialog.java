/*
 * Bottom-sheet dialog for picking up to five labels, either from a recycler list of hot labels or
 * by typing a custom one. The caller seeds the selection with setFlowMySelect, calls show() so
 * onCreate finds the views, then calls showDialog to fill the flow layout and the recycler. Both
 * add paths apply the same five-label limit and the checkLabelFromMySelect duplicate test.
 * mMyLabelLists is the shared selection: the flow layout receives it, its delete callback removes
 * from it, and the OK button hands a copy to the listener. Detaching from the window clears and
 * drops it, so a reused instance needs setFlowMySelect again.
 */
package com.priderex.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.priderex.common.R;
import com.priderex.common.Utils.EmojiExcludeFilter;
import com.priderex.common.Utils.LogUtils;
import com.priderex.common.Utils.ToastHelper;
import com.priderex.common.adapter.ProductionLabelAdapter;
import com.priderex.common.bean.ProductionLabelBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectLabelDialog extends Dialog {
    private Context mContext;
    private TextView mTxtCancel;
    private Button mBtnOk;
    private LiveRoomOkClickListener mClickListener;
    private Window mWindow;

    private XCFlowLayout mFlowMySelect;

    private EditText mEdInputLabel;
    private LinearLayout mLlAddLabel;
    /**
     * Current selection; null until setFlowMySelect runs, and null again after
     * onDetachedFromWindow.
     */
    private List<ProductionLabelBean.SimpleProductionLabel> mMyLabelLists;


    private RecyclerView recyclerView;

    /**
     * Returns this so the call can be chained after the constructor.
     */
    public SelectLabelDialog setOnClickListener(LiveRoomOkClickListener clickListener) {
        mClickListener = clickListener;
        return this;
    }


    public SelectLabelDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mWindow = getWindow();
        mWindow.setContentView(R.layout.select_production_label_layout);
        mWindow.setWindowAnimations(R.style.dialog_anim_bottom); //设置窗口弹出动画
        // Full width and as tall as the content; with the BOTTOM gravity set below, the dialog
        // sits on the bottom edge of the screen.
        mWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // 透明背景（alpha 为 0 的白色）
        mWindow.getDecorView().setBackgroundColor(0x00FFFFFF);
        mWindow.setGravity(Gravity.BOTTOM);
        initView(mWindow);
        // Only the cancel and OK buttons close the dialog; a tap outside it does nothing.
        setCanceledOnTouchOutside(false);
    }


    protected void initView(Window mWindow) {
        mTxtCancel = mWindow.findViewById(R.id.txt_cancel);
        mBtnOk = mWindow.findViewById(R.id.btn_ok);
        mFlowMySelect = mWindow.findViewById(R.id.flow_my_select);
        mEdInputLabel = mWindow.findViewById(R.id.ed_input_label);
        mLlAddLabel = mWindow.findViewById(R.id.ll_add_label);
        recyclerView = mWindow.findViewById(R.id.recycler);


        mTxtCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        mBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (mClickListener != null) {
                    // The listener gets a copy of the list, since onDetachedFromWindow later
                    // clears and drops the live one.
                    mClickListener.onRightClick(new ArrayList<>(mMyLabelLists));
                }
                dismiss();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);

            }
        });

        // Typed text passes through EmojiExcludeFilter and is cut to 8 characters by LengthFilter.
        mEdInputLabel.setFilters(new InputFilter[]{new EmojiExcludeFilter(), new InputFilter.LengthFilter(8)});

        mLlAddLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty text shows a toast and ends the click without adding anything.
                if (TextUtils.isEmpty(mEdInputLabel.getText().toString())) {
                    ToastHelper.Companion.toastMultiShortCenter("标签内容不能为空");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Five-label limit: when five labels are already held, a sixth is refused with a
                // toast.
                if (mMyLabelLists.size() >= 5) {
                    ToastHelper.Companion.toastMultiShortCenter("最多选择5个标签");
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                ProductionLabelBean.SimpleProductionLabel mHotLabel = new ProductionLabelBean.SimpleProductionLabel();
                // An id of -1 marks a typed label, which checkLabelFromMySelect compares by
                // tagName instead of by id.
                mHotLabel.id = -1;
                mHotLabel.tagName = mEdInputLabel.getText().toString();
                mHotLabel.tagType = 0;
                if (checkLabelFromMySelect(mHotLabel)) {
                    addLabelToMySelect(mHotLabel);
                    // The field is cleared only when the label was accepted, so a duplicate stays
                    // in the box for editing.
                    mEdInputLabel.setText("");
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Copies the caller's list into a new ArrayList, so removals here leave the caller's list
     * alone; this must run before showDialog and before any add.
     */
    public void setFlowMySelect(List<ProductionLabelBean.SimpleProductionLabel> mLists) {
        mMyLabelLists = new ArrayList<>();
        mMyLabelLists.addAll(mLists);
    }


    /**
     * 显示我的标签
     */
    public void loadMySelectLabel() {
        // Needs mFlowMySelect from initView, so this works only after the dialog has been created.
        mFlowMySelect.setChildView(mMyLabelLists, 1, mContext);
        mFlowMySelect.setAddView(new XCFlowLayout.addViewListener() {
            @Override
            public void OnSelect(ProductionLabelBean.SimpleProductionLabel minfo) {

            }

            @Override
            public void OnDelete(ProductionLabelBean.SimpleProductionLabel minfo) {
                // remove relies on the bean's equals; the log records the result, the new size and
                // the list as JSON.
                boolean ress = mMyLabelLists.remove(minfo);
                LogUtils.Companion.e("删除标签" + ress + mMyLabelLists.size() + "\n" + new Gson().toJson(mMyLabelLists));
            }
        });
    }

    /**
     * 检查我的标签是否已经包括某个标签
     */
    private boolean checkLabelFromMySelect(ProductionLabelBean.SimpleProductionLabel info) {
        // Example: typed "abc" is refused when any held label has tagName "abc"; a picked label
        // with id 7 is refused when a held label has id 7. A duplicate shows its toast and returns
        // false; otherwise the method returns true.
        if (info.id == -1) {
            for (int i = 0; i < mMyLabelLists.size(); i++) {
                LogUtils.Companion.e("手动标签比较" + i + " " + mMyLabelLists.get(i).tagName);

                if (info.tagName.equals(mMyLabelLists.get(i).tagName)) {
                    ToastHelper.Companion.toastMultiShortCenter("已存在相同标签,请重新输入");
                    return false;
                }
            }
        } else {
            for (int i = 0; i < mMyLabelLists.size(); i++) {
                LogUtils.Companion.e("选择标签比较" + i + " " + mMyLabelLists.get(i).tagName);
                if (info.id == mMyLabelLists.get(i).id) {
                    ToastHelper.Companion.toastMultiShortCenter("已存在相同标签");
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 添加当前标签到我的标签列表
     */
    private void addLabelToMySelect(ProductionLabelBean.SimpleProductionLabel info) {
        // Passes the label to the flow layout; this method does not itself add to mMyLabelLists.
        mFlowMySelect.addView(info);

    }


    /**
     * 展示dialog
     */
    public void showDialog(List<ProductionLabelBean> mHotLabels) {
        // Each call rebuilds the flow layout and attaches a fresh adapter built from mHotLabels.
        loadMySelectLabel();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        ProductionLabelAdapter adapter = new ProductionLabelAdapter(mHotLabels);
        adapter.setListener(new ProductionLabelAdapter.OnLabelItemClickListener() {
            @Override
            public void onClick(ProductionLabelBean.SimpleProductionLabel productionLabelBean) {
                // Same five-label limit as the typed path, checked before the duplicate test.
                if (mMyLabelLists.size() >= 5) {
                    ToastHelper.Companion.toastMultiShortCenter("最多选择5个标签");
                    return;
                }

                if (checkLabelFromMySelect(productionLabelBean)) {
                    addLabelToMySelect(productionLabelBean);
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();


    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The null check covers a dialog detached before setFlowMySelect ran, or detached a second
        // time.
        if (mMyLabelLists != null) {
            mMyLabelLists.clear();
            mMyLabelLists = null;
        }

    }

    public interface LiveRoomOkClickListener {
        /**
         * Receives a copy of the selection, made at the moment OK is pressed.
         */
        void onRightClick(List<ProductionLabelBean.SimpleProductionLabel> mMyLabelLists);
    }
}
