/*
 * Binds the activity_opencourserollbackdetail layout, which holds a video view, a box-out view, a
 * comment container, an included comment layout, a tab indicator, a spacer text and a ViewPager.
 * inflate builds the tree and bind looks each child up by id in order. The included layout is
 * wrapped in its own LayoutCommentBinding, so callers reach its children through incComment. A
 * missing child makes bind throw with that child's resource name.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.priderex.common.baseview.views.AdvencedVideoView;
import com.priderex.common.baseview.views.BoxOutView;
import com.priderex.common.databinding.LayoutCommentBinding;
import com.priderex.intelligence_education.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public final class ActivityOpencourserollbackdetailBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AdvencedVideoView avvvMain;

    @NonNull
    public final BoxOutView boxOut;

    @NonNull
    public final ConstraintLayout ctlComment;

    @NonNull
    public final LayoutCommentBinding incComment;

    @NonNull
    public final MagicIndicator magicIndicator;

    @NonNull
    public final TextView tvSpace;

    @NonNull
    public final ViewPager vpWorks;

    private ActivityOpencourserollbackdetailBinding(@NonNull ConstraintLayout rootView,
            @NonNull AdvencedVideoView avvvMain, @NonNull BoxOutView boxOut,
            @NonNull ConstraintLayout ctlComment, @NonNull LayoutCommentBinding incComment,
            @NonNull MagicIndicator magicIndicator, @NonNull TextView tvSpace,
            @NonNull ViewPager vpWorks) {
        this.rootView = rootView;
        this.avvvMain = avvvMain;
        this.boxOut = boxOut;
        this.ctlComment = ctlComment;
        this.incComment = incComment;
        this.magicIndicator = magicIndicator;
        this.tvSpace = tvSpace;
        this.vpWorks = vpWorks;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOpencourserollbackdetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOpencourserollbackdetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root that bind casts; attaching
        // is done separately below.
        View root = inflater.inflate(R.layout.activity_opencourserollbackdetail, parent, false);
        // A true flag with a null parent fails at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOpencourserollbackdetailBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup records its id before searching, so a break leaves id naming the first view
        // that was not found.
        missingId: {
            id = R.id.avvv_main;
            AdvencedVideoView avvvMain = rootView.findViewById(id);
            if (avvvMain == null) {
                break missingId;
            }

            id = R.id.box_out;
            BoxOutView boxOut = rootView.findViewById(id);
            if (boxOut == null) {
                break missingId;
            }

            id = R.id.ctl_comment;
            ConstraintLayout ctlComment = rootView.findViewById(id);
            if (ctlComment == null) {
                break missingId;
            }

            id = R.id.inc_comment;
            // The include is first found as a plain View; only after the null check is it handed
            // to LayoutCommentBinding.bind, which binds the children inside it.
            View incComment = rootView.findViewById(id);
            if (incComment == null) {
                break missingId;
            }
            LayoutCommentBinding binding_incComment = LayoutCommentBinding.bind(incComment);

            // The indicator and spacer ids come from imported R classes; they must equal the ids
            // in this layout, or these lookups return null and bind throws.
            id = cn.com.zalbenex.priderex.R.id.magic_indicator;
            MagicIndicator magicIndicator = rootView.findViewById(id);
            if (magicIndicator == null) {
                break missingId;
            }

            id = com.solvoto.book.R.id.tv_space;
            TextView tvSpace = rootView.findViewById(id);
            if (tvSpace == null) {
                break missingId;
            }

            id = R.id.vp_works;
            ViewPager vpWorks = rootView.findViewById(id);
            if (vpWorks == null) {
                break missingId;
            }

            // The nested comment binding is passed here, not the raw include view.
            return new ActivityOpencourserollbackdetailBinding((ConstraintLayout) rootView, avvvMain,
                    boxOut, ctlComment, binding_incComment, magicIndicator, tvSpace, vpWorks);
        }
        // Reached only through a break; getResourceName gives the full name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
