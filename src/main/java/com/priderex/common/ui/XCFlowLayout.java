/*
 * Turns a label list into chips and keeps them in step with callers through the addViewListener:
 * setChildView rebuilds all chips, addView appends one and reports OnSelect, and a chip's delete
 * reports OnDelete. Before any setChildView call, addView uses an internal empty list and type 1.
 * Removing a chip leaves mLabels untouched, so the label stays in the list unless the listener
 * takes it out.
 */
package com.priderex.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.priderex.common.bean.ProductionLabelBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's chosen labels as chips (MyLabelSelectView) in rows. setChildView shows a list and keeps it:
 * addView adds a label to that same list and a chip for it; a chip's delete icon removes the chip and
 * tells the listener (OnDelete), which keeps its own list in step. type 3 chips have no delete icon.
 */
public class XCFlowLayout extends LabelFlowLayout {
    private List<ProductionLabelBean.SimpleProductionLabel> mLabels = new ArrayList<>();
    private int mType = 1;
    private Context mContext;
    private addViewListener mListener;

    public interface addViewListener {
        void OnSelect(ProductionLabelBean.SimpleProductionLabel minfo);

        void OnDelete(ProductionLabelBean.SimpleProductionLabel minfo);
    }

    public XCFlowLayout(Context context) {
        super(context);
        mContext = context;
    }

    public XCFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public XCFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    public void setAddView(addViewListener listener) {
        mListener = listener;
    }

    /** Shows a chip for each label of list (kept, not copied). */
    public void setChildView(List<ProductionLabelBean.SimpleProductionLabel> list, int type, Context context) {
        // A null list becomes a fresh empty one, so a later addView still has a list to add to; a
        // list that rejects add makes addView throw.
        mLabels = list == null ? new ArrayList<ProductionLabelBean.SimpleProductionLabel>() : list;
        mType = type;
        mContext = context;
        // Clears the old chips first; without it, calling setChildView twice would show every
        // label twice.
        removeAllViews();
        for (ProductionLabelBean.SimpleProductionLabel label : mLabels) {
            // addChip, not addView, so rebuilding does not fire OnSelect.
            addChip(label);
        }
    }

    /** Adds label to the shown list and a chip for it. */
    public void addView(ProductionLabelBean.SimpleProductionLabel info) {
        mLabels.add(info);
        addChip(info);
        if (mListener != null) {
            mListener.OnSelect(info);
        }
    }

    private void addChip(ProductionLabelBean.SimpleProductionLabel label) {
        // The chip takes mType as it is now; a later type change reaches only chips built after
        // it.
        MyLabelSelectView chip = new MyLabelSelectView(mContext, label, mType, new MyLabelSelectView.onLabelDeleteCallback() {
            @Override
            public void onItemDeleteCallBack(MyLabelSelectView view, ProductionLabelBean.SimpleProductionLabel label) {
                removeView(view);
                if (mListener != null) {
                    mListener.OnDelete(label);
                }
            }
        });
        MarginLayoutParams lp = new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Four density-independent pixels, cast down: density 2.625 gives 10.5, so 10 px on each
        // side.
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        lp.setMargins(margin, margin, margin, margin);
        addView(chip, lp);
    }
}
