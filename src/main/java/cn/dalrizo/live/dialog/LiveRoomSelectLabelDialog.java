/*
 * Keeps the chosen labels in mSelected, and showMySelect rebuilds the top row from it after every
 * change. The constructor calls create, so the three rows are bound before setFlowMySelect or
 * showDialog run, and each of those rebuilds its rows from scratch. A tap on an offered label
 * appends it unless a chosen label has the same name, and a tap on a chosen label removes it. OK
 * hands the listener a copy and closes the dialog; Cancel only closes it.
 */
package cn.dalrizo.live.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.priderex.common.bean.LiveLabelBean;

import java.util.ArrayList;
import java.util.List;

import cn.dalrizo.live.R;
import cn.dalrizo.live.myviews.LabelView;
import cn.dalrizo.live.myviews.MyLabelSelectView;

/**
 * The live room's label picker: the labels chosen so far (each with a delete icon) over the ordinary and
 * activity labels to choose from; a tap on a label adds it once, OK reports the choice.
 */
public class LiveRoomSelectLabelDialog extends Dialog {
    private final Context mContext;
    /**
     * The list itself is never shared: callers' lists are copied in and the listener gets a new
     * copy, so outside edits cannot change the selection.
     */
    private final List<LiveLabelBean.SimpleLabel> mSelected = new ArrayList<>();
    private LiveRoomOkClickListener mListener;
    private LinearLayout mLlMySelect;
    private LinearLayout mLlOrdinary;
    private LinearLayout mLlActivity;

    public interface LiveRoomOkClickListener {
        void onRightClick(List<LiveLabelBean.SimpleLabel> labels);
    }

    public LiveRoomSelectLabelDialog(Context context) {
        super(context, R.style.dialog);
        mContext = context;
        // Without this early create, the view fields would still be null when a setter is called
        // before show.
        create();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setContentView(R.layout.liveroom_select_label_dialog);
        window.setWindowAnimations(R.style.dialog_anim_bottom);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
        mLlMySelect = findViewById(R.id.ll_my_select_label);
        mLlOrdinary = findViewById(R.id.ll_ordinary_label);
        mLlActivity = findViewById(R.id.ll_activity_label);
        findViewById(R.id.txt_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.btn_ok).setOnClickListener(v -> {
            if (mListener != null) mListener.onRightClick(new ArrayList<>(mSelected));
            dismiss();
        });
    }

    public void setOnClickListener(LiveRoomOkClickListener listener) {
        mListener = listener;
    }

    /** The labels chosen so far. */
    public void setFlowMySelect(List<LiveLabelBean.SimpleLabel> labels) {
        mSelected.clear();
        // A null list clears the selection.
        if (labels != null) mSelected.addAll(labels);
        showMySelect();
    }

    /** The labels to choose from. */
    public void showDialog(List<LiveLabelBean.SimpleLabel> ordinary, List<LiveLabelBean.SimpleLabel> activity) {
        fill(mLlOrdinary, ordinary);
        fill(mLlActivity, activity);
    }

    private void fill(LinearLayout group, List<LiveLabelBean.SimpleLabel> labels) {
        group.removeAllViews();
        if (labels == null) return;
        for (LiveLabelBean.SimpleLabel label : labels) {
            group.addView(new LabelView(mContext, label, (v, detail) -> {
                for (LiveLabelBean.SimpleLabel chosen : mSelected) {
                    // Duplicates are judged by labelName. With A chosen, a tap on A does nothing
                    // and a tap on B gives A, B; a chosen label with a null name blocks nothing.
                    if (chosen.labelName != null && chosen.labelName.equals(detail.labelName)) return;
                }
                mSelected.add(detail);
                showMySelect();
            }));
        }
    }

    private void showMySelect() {
        mLlMySelect.removeAllViews();
        for (LiveLabelBean.SimpleLabel label : mSelected) {
            mLlMySelect.addView(new MyLabelSelectView(mContext, label, (v, detail) -> {
                // remove drops the first entry equal to detail, and then the whole row is rebuilt.
                mSelected.remove(detail);
                showMySelect();
            }));
        }
    }
}
