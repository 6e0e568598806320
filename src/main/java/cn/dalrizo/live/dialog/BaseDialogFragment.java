/*
 * Base for bottom-anchored dialog fragments: subclasses supply a layout id and an onInflated hook,
 * and this class handles inflation, cancel behaviour and window placement. onCreateView applies
 * the cancel flags and inflates the layout into mContainer; onActivityCreated then hands that view
 * to onInflated and afterwards styles the dialog window to full width, wrapped height and bottom
 * gravity, with a transparent background and the dialog_anim_bottom animation. The lifecycle
 * overrides at the end only forward events to the analytics FragmentTrackHelper.
 */
package cn.dalrizo.live.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import cn.dalrizo.live.R;

import com.sensorsdata.analytics.android.sdk.autotrack.aop.FragmentTrackHelper;

public abstract class BaseDialogFragment extends DialogFragment {

    /**
     * Root view inflated in onCreateView; stays null when no inflater was given, which makes
     * onActivityCreated skip onInflated and window styling.
     */
    protected View mContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(BaseDialogFragment.STYLE_NORMAL, R.style.dialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (inflater == null) {
            return null;
        }
        // Cancel flags come from the overridable getters, so subclasses change them by overriding
        // getCancelable or getCanceledOnTouchOutside rather than touching the dialog.
        setDialogAttributes(getDialog());
        mContainer = inflater.inflate(getDialogLayoutResId(), container, false);
        return mContainer;
    }

    /**
     * 设置静态属性
     * @param dialog dialog
     */
    protected void setDialogAttributes(Dialog dialog) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(getCanceledOnTouchOutside());
            dialog.setCancelable(getCancelable());
        }
    }

    /**
     * Default lets the back press cancel the dialog; override to return false to block it.
     */
    protected boolean getCancelable() {
        return true;
    }

    /**
     * 是否返回false/点击外部消失
     * @return false/true
     */
    protected boolean getCanceledOnTouchOutside() {
        return false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mContainer != null) {
            // onInflated runs before setWindowStyle, so subclasses find their views in the
            // inflated container before the window is sized.
            onInflated(mContainer, savedInstanceState);
            setWindowStyle(getDialog().getWindow());
        }
    }

    /**
     * 设置window的样式
     * @param window Dialog的window
     */
    protected void setWindowStyle(Window window) {
        if (window == null || getContext() == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setAttributes(getLayoutParams(window.getAttributes()));
        window.setWindowAnimations(R.style.dialog_anim_bottom);
    }

    /**
     * 获取布局参数
     * @param windowLayoutParams WindowManager.LayoutParams
     * @return WindowManager.LayoutParams
     */
    protected WindowManager.LayoutParams getLayoutParams(WindowManager.LayoutParams windowLayoutParams) {
        // With no existing params a fresh default LayoutParams is returned, so none of the
        // full-width bottom placement below is applied.
        if (windowLayoutParams == null) {
            return new WindowManager.LayoutParams();
        }
        windowLayoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        windowLayoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        windowLayoutParams.gravity = Gravity.BOTTOM;
        return windowLayoutParams;
    }

    /**
     * 获取Dialog的布局
     * @return 布局的layout id
     */
    protected abstract int getDialogLayoutResId();

    protected abstract void onInflated(View container, Bundle savedInstanceState);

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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

}
