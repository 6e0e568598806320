/*
 * Binds an ExchangeNedDatBean to an exchange screen layout. Construction maps 41 view slots from
 * the inflated root, passes the typed views to the superclass and schedules a first bind.
 * setNedinfo, or setVariable with id 1, stores the bean, sets a dirty bit and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock and writes the bean's
 * AIC count, stock count and proportion into three text views. mDirtyFlags is the state these
 * methods share, and it is always touched inside synchronized blocks on this instance.
 */
package com.priderex.intelligence_education.databinding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.priderex.common.bean.kotlin.ExchangeNedDatBean;
import com.priderex.intelligence_education.R;

public class ActivityExchangestockNewBindingImpl extends ActivityExchangestockNewBinding  {

    /**
     * No included layouts are bound, so mapBindings receives null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps each view id to the index in the bindings array where mapBindings stores that view.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 3 hold the root and the three bound text views found by tag, so the id-only
        // views start at slot 4. Five entries take their ids from the cn.com.zalbenex.priderex R
        // class, and those ids must match the views in the inflated layout or their slots stay
        // null.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_exchange_top, 4);
        sViewsWithIds.put(R.id.tv_exchange_rate1, 5);
        sViewsWithIds.put(R.id.img_icon_exchange_top, 6);
        sViewsWithIds.put(R.id.ctl_toggle_aic, 7);
        sViewsWithIds.put(R.id.ll_exchange_aic_bg, 8);
        sViewsWithIds.put(R.id.tv_aic_lable, 9);
        sViewsWithIds.put(R.id.ctl_toggle_stock, 10);
        sViewsWithIds.put(R.id.ll_exchange_stock_bg, 11);
        sViewsWithIds.put(R.id.tv_stock_lable, 12);
        sViewsWithIds.put(R.id.img_exchange_money, 13);
        sViewsWithIds.put(R.id.ctl_aic2stock, 14);
        sViewsWithIds.put(R.id.img_aic_label, 15);
        sViewsWithIds.put(R.id.tv_inputanchor, 16);
        sViewsWithIds.put(cn.com.zalbenex.priderex.R.id.et_aic, 17);
        sViewsWithIds.put(R.id.tv_line1, 18);
        sViewsWithIds.put(R.id.tv_aic_allin, 19);
        sViewsWithIds.put(R.id.img_stock_label, 20);
        sViewsWithIds.put(R.id.tv_anchor2, 21);
        sViewsWithIds.put(cn.com.zalbenex.priderex.R.id.tv_can2stock, 22);
        sViewsWithIds.put(R.id.tv_line2, 23);
        sViewsWithIds.put(R.id.ctl_stock2aic, 24);
        sViewsWithIds.put(R.id.img_stock2aic_stock_label, 25);
        sViewsWithIds.put(R.id.tv_inputanchor1, 26);
        sViewsWithIds.put(cn.com.zalbenex.priderex.R.id.et_stock2aic_stock, 27);
        sViewsWithIds.put(R.id.tv_line3, 28);
        sViewsWithIds.put(R.id.tv_stock2aic_stock_allin, 29);
        sViewsWithIds.put(R.id.img_stock2aic_aic_label, 30);
        sViewsWithIds.put(R.id.tv_anchor3, 31);
        sViewsWithIds.put(cn.com.zalbenex.priderex.R.id.tv_stock2aic_can2aic, 32);
        sViewsWithIds.put(R.id.tv_line4, 33);
        sViewsWithIds.put(cn.com.zalbenex.priderex.R.id.btn_exchange, 34);
        sViewsWithIds.put(R.id.tv_text3, 35);
        sViewsWithIds.put(R.id.tv_text4, 36);
        sViewsWithIds.put(R.id.tv_text5, 37);
        sViewsWithIds.put(R.id.tv_text7, 38);
        sViewsWithIds.put(R.id.tv_text6, 39);
        sViewsWithIds.put(R.id.rcy_rule, 40);
    }
    // views
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityExchangestockNewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // 41 slots cover indices 0 through 40, which matches the largest index registered in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 41, sIncludes, sViewsWithIds));
    }
    private ActivityExchangestockNewBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked. Each slot is cast to the view type the
        // superclass expects, and these arguments follow the superclass parameter order rather
        // than slot order.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[34]
            , (android.support.constraint.ConstraintLayout) bindings[14]
            , (android.support.constraint.ConstraintLayout) bindings[24]
            , (android.support.constraint.ConstraintLayout) bindings[7]
            , (android.support.constraint.ConstraintLayout) bindings[10]
            , (android.widget.EditText) bindings[17]
            , (android.widget.EditText) bindings[27]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[20]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[11]
            , (android.support.v7.widget.RecyclerView) bindings[40]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[38]
            );
        // Slot 0 is the root ConstraintLayout, which is kept in this class rather than passed to
        // the superclass.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // The tags used to find the bound views during mapping are cleared here so they do not
        // stay on the views.
        this.mboundView0.setTag(null);
        this.tvAicyue.setTag(null);
        this.tvExchangeRate2.setTag(null);
        this.tvStockyue.setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        // Schedules the first bind, so the three texts are filled even before any bean is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones initial value of mDirtyFlags with only bit 0x2.
                // executeBindings tests the mask 0x3, so this bit alone refreshes all three texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether 0x1 from setNedinfo or 0x2 from invalidateAll, means
            // executeBindings has not yet consumed a change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Only variable id 1 is accepted; any other id leaves the state untouched and returns
        // false.
        boolean variableSet = true;
        // variable id 1: nedinfo
        if (1 == variableId) {
            // A value of another type makes this cast throw ClassCastException, while null passes
            // the cast and is stored.
            setNedinfo((ExchangeNedDatBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNedinfo(ExchangeNedDatBean Nedinfo) {
        // The field is written outside the lock and the bit inside it, so executeBindings reads
        // whichever bean is current when it runs.
        this.mNedinfo = Nedinfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        // Several calls made before the bind runs are merged, because their bits accumulate in
        // mDirtyFlags.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setNedinfo call during binding sets
            // a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These zero defaults are what the texts show when nedinfo is null.
        int nedinfoAicCount = 0;
        int nedinfoStockCount = 0;
        int nedinfoProportion = 0;
        java.lang.String nedinfoProportionTvExchangeRate2AndroidStringStrAic = null;
        // Reading the field once into a local keeps all three values from the same bean, even if
        // setNedinfo runs mid-binding.
        ExchangeNedDatBean nedinfo = mNedinfo;

        // Example: aicCount 120, stockCount 3 and proportion 5 give the texts "120", "3" and "5"
        // followed by the str_aic string. A null bean gives "0", "0" and "0" followed by that
        // string.
        if ((dirtyFlags & 0x3L) != 0) {



                if (nedinfo != null) {
                    // read nedinfo.aicCount
                    nedinfoAicCount = nedinfo.getAicCount();
                    // read nedinfo.stockCount
                    nedinfoStockCount = nedinfo.getStockCount();
                    // read nedinfo.proportion
                    nedinfoProportion = nedinfo.getProportion();
                }


                // read (nedinfo.proportion) + (@string/str_aic)
                nedinfoProportionTvExchangeRate2AndroidStringStrAic = (nedinfoProportion) + (tvExchangeRate2.getResources().getString(R.string.str_aic));
        }
        // Views are written only when one of the two flags was set.
        if ((dirtyFlags & 0x3L) != 0) {

            // String.valueOf is needed because passing the int directly to setText would be taken
            // as a string resource id.
            this.tvAicyue.setText(String.valueOf(nedinfoAicCount));
            // The adapter compares the new text with the current one and skips the update when
            // they match, unlike the two direct setText calls.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvExchangeRate2, nedinfoProportionTvExchangeRate2AndroidStringStrAic);
            this.tvStockyue.setText(String.valueOf(nedinfoStockCount));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nedinfo
        flag 1 (0x2L): null
    flag mapping end*/
}
