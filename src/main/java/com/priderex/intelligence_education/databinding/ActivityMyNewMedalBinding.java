/*
 * Binds the views of the activity_my_new_medal layout to typed final fields, so callers reach them
 * without repeated lookups. Both inflate overloads build the view tree and pass it to bind. bind
 * finds each of twelve required children by id and hands them, with the root, to the private
 * constructor. bind also works on a tree inflated elsewhere, but only if its root is a
 * ConstraintLayout and every listed id is present; otherwise it throws before any binding object
 * exists.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class ActivityMyNewMedalBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout flTop;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgBackBlack;

    @NonNull
    public final ImageView imgDefaultHeadicon;

    @NonNull
    public final ImageView imgMedalBg;

    @NonNull
    public final NestedScrollView myScrollView;

    @NonNull
    public final RecyclerView rcyBase;

    @NonNull
    public final SmartRefreshLayout refreshLayout;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final TextView tvTitleBlack;

    @NonNull
    public final TextView txtMedalNum;

    @NonNull
    public final TextView txtName;

    /**
     * Reached only from bind after every lookup has succeeded, so no argument is null; it stores
     * references and does no lookups of its own.
     */
    private ActivityMyNewMedalBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout flTop,
            @NonNull ImageView imgBack, @NonNull ImageView imgBackBlack,
            @NonNull ImageView imgDefaultHeadicon, @NonNull ImageView imgMedalBg,
            @NonNull NestedScrollView myScrollView, @NonNull RecyclerView rcyBase,
            @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView tvTitle,
            @NonNull TextView tvTitleBlack, @NonNull TextView txtMedalNum, @NonNull TextView txtName) {
        this.rootView = rootView;
        this.flTop = flTop;
        this.imgBack = imgBack;
        this.imgBackBlack = imgBackBlack;
        this.imgDefaultHeadicon = imgDefaultHeadicon;
        this.imgMedalBg = imgMedalBg;
        this.myScrollView = myScrollView;
        this.rcyBase = rcyBase;
        this.refreshLayout = refreshLayout;
        this.tvTitle = tvTitle;
        this.tvTitleBlack = tvTitleBlack;
        this.txtMedalNum = txtMedalNum;
        this.txtName = txtName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyNewMedalBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent the root gets no container layout params; it stays detached until the
        // caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyNewMedalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. With true, inflate would return the parent rather
        // than the layout root, and bind would then search and cast the wrong view. The parent is
        // still passed so that layout params suited to that container are generated for the root.
        View root = inflater.inflate(R.layout.activity_my_new_medal, parent, false);
        // When attaching, parent must be non-null because addView is called on it directly; the
        // view is added before binding, so bind sees the same tree either way.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyNewMedalBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so when a lookup fails and control breaks out, it still
        // names the view that was missing.
        int id;
        // Every break skips the constructor call and lands on the throw below; the block only
        // finishes normally by returning a binding.
        missingId: {
            id = R.id.fl_top;
            // findViewById searches the root and its descendants; lookups stop at the first miss,
            // so only that id is reported.
            FrameLayout flTop = rootView.findViewById(id);
            if (flTop == null) {
                break missingId;
            }

            // This id comes from the com.solvoto.book R class, not the app's own; it must still
            // match the id used in the layout, or the lookup returns null and bind throws.
            id = com.solvoto.book.R.id.img_back;
            ImageView imgBack = rootView.findViewById(id);
            if (imgBack == null) {
                break missingId;
            }

            id = R.id.img_back_black;
            ImageView imgBackBlack = rootView.findViewById(id);
            if (imgBackBlack == null) {
                break missingId;
            }

            id = R.id.img_default_headicon;
            ImageView imgDefaultHeadicon = rootView.findViewById(id);
            if (imgDefaultHeadicon == null) {
                break missingId;
            }

            id = R.id.img_medal_bg;
            ImageView imgMedalBg = rootView.findViewById(id);
            if (imgMedalBg == null) {
                break missingId;
            }

            id = R.id.my_scrollView;
            NestedScrollView myScrollView = rootView.findViewById(id);
            if (myScrollView == null) {
                break missingId;
            }

            id = R.id.rcy_base;
            RecyclerView rcyBase = rootView.findViewById(id);
            if (rcyBase == null) {
                break missingId;
            }

            // The refresh layout id is taken from the com.solvoto.setting R class.
            id = com.solvoto.setting.R.id.refreshLayout;
            SmartRefreshLayout refreshLayout = rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            // The title id is taken from the cn.dalrizo.live R class.
            id = cn.dalrizo.live.R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_title_black;
            TextView tvTitleBlack = rootView.findViewById(id);
            if (tvTitleBlack == null) {
                break missingId;
            }

            id = R.id.txt_medal_num;
            TextView txtMedalNum = rootView.findViewById(id);
            if (txtMedalNum == null) {
                break missingId;
            }

            id = R.id.txt_name;
            TextView txtName = rootView.findViewById(id);
            if (txtName == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout; any other root type fails
            // here with ClassCastException instead of the missing-id error.
            return new ActivityMyNewMedalBinding((ConstraintLayout) rootView, flTop, imgBack,
                    imgBackBlack, imgDefaultHeadicon, imgMedalBg, myScrollView, rcyBase,
                    refreshLayout, tvTitle, tvTitleBlack, txtMedalNum, txtName);
        }
        // getResourceName turns the integer id into its full package:id/name form, so a missing
        // txt_name shows up by name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
