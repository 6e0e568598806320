/*
 * Binds the fifteen required children of activity_myinfo to typed fields: one circular head image,
 * seven LinearLayout rows and seven TextViews. inflate creates the tree without letting the
 * inflater attach it, then adds it to the parent if asked, and passes the root to bind. bind
 * resolves every id in a fixed order and gives the results to the private constructor. If any view
 * is missing, bind throws a NullPointerException that names the first missing id.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.views.CircleImageView;

public final class ActivityMyinfoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircleImageView imgHeadicon;

    @NonNull
    public final LinearLayout llAddress;

    @NonNull
    public final LinearLayout llBirth;

    @NonNull
    public final LinearLayout llHeadicon;

    @NonNull
    public final LinearLayout llNickname;

    @NonNull
    public final LinearLayout llPhonenum;

    @NonNull
    public final LinearLayout llSex;

    @NonNull
    public final LinearLayout llSign;

    @NonNull
    public final TextView tvAddress;

    @NonNull
    public final TextView tvBirth;

    @NonNull
    public final TextView tvHeadicon;

    @NonNull
    public final TextView tvNickname;

    @NonNull
    public final TextView tvPhonenum;

    @NonNull
    public final TextView tvSex;

    @NonNull
    public final TextView tvSign;

    /**
     * Private, so bind is the only way to create an instance, and every field is set exactly once
     * from a successful lookup.
     */
    private ActivityMyinfoBinding(@NonNull ConstraintLayout rootView,
            @NonNull CircleImageView imgHeadicon, @NonNull LinearLayout llAddress,
            @NonNull LinearLayout llBirth, @NonNull LinearLayout llHeadicon,
            @NonNull LinearLayout llNickname, @NonNull LinearLayout llPhonenum,
            @NonNull LinearLayout llSex, @NonNull LinearLayout llSign, @NonNull TextView tvAddress,
            @NonNull TextView tvBirth, @NonNull TextView tvHeadicon, @NonNull TextView tvNickname,
            @NonNull TextView tvPhonenum, @NonNull TextView tvSex, @NonNull TextView tvSign) {
        this.rootView = rootView;
        this.imgHeadicon = imgHeadicon;
        this.llAddress = llAddress;
        this.llBirth = llBirth;
        this.llHeadicon = llHeadicon;
        this.llNickname = llNickname;
        this.llPhonenum = llPhonenum;
        this.llSex = llSex;
        this.llSign = llSign;
        this.tvAddress = tvAddress;
        this.tvBirth = tvBirth;
        this.tvHeadicon = tvHeadicon;
        this.tvNickname = tvNickname;
        this.tvPhonenum = tvPhonenum;
        this.tvSex = tvSex;
        this.tvSign = tvSign;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityMyinfoBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attaching; the caller must place
        // the returned root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityMyinfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is never told to attach, so it returns the layout root itself, which is
        // what bind expects to search and cast.
        View root = inflater.inflate(R.layout.activity_myinfo, parent, false);
        // Requires a non-null parent whenever attachToParent is true, since addView is called on
        // it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityMyinfoBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up; after a break it still holds the id that failed.
        int id;
        missingId: {
            // Most ids here come from the cn.com.zalbenex.priderex R class; the lookups only
            // succeed if those values match the ids in activity_myinfo.
            id = cn.com.zalbenex.priderex.R.id.img_headicon;
            CircleImageView imgHeadicon = rootView.findViewById(id);
            if (imgHeadicon == null) {
                break missingId;
            }

            id = cn.com.zalbenex.priderex.R.id.ll_address;
            LinearLayout llAddress = rootView.findViewById(id);
            if (llAddress == null) {
                break missingId;
            }

            id = cn.com.zalbenex.priderex.R.id.ll_birth;
            LinearLayout llBirth = rootView.findViewById(id);
            if (llBirth == null) {
                break missingId;
            }

            id = cn.com.zalbenex.priderex.R.id.ll_headicon;
            LinearLayout llHeadicon = rootView.findViewById(id);
            if (llHeadicon == null) {
                break missingId;
            }

            id = cn.com.zalbenex.priderex.R.id.ll_nickname;
            LinearLayout llNickname = rootView.findViewById(id);
            if (llNickname == null) {
                break missingId;
            }

            // ll_phonenum and tv_headicon are the two lookups here that use the app's own R class;
            // all the rest use the imported one.
            id = R.id.ll_phonenum;
            LinearLayout llPhonenum = rootView.findViewById(id);
            if (llPhonenum == null) {
                break missingId;
            }

            id = cn.com.zalbenex.priderex.R.id.ll_sex;
            LinearLayout llSex = rootView.findViewById(id);
            if (llSex == null) {
                break missingId;
            }

            id = cn.com.zalbenex.priderex.R.id.ll_sign;
            LinearLayout llSign = rootView.findViewById(id);
            if (llSign == null) {
                break missingId;
            }

            id = cn.com.zalbenex.priderex.R.id.tv_address;
            TextView tvAddress = rootView.findViewById(id);
            if (tvAddress == null) {
                break missingId;
            }

            id = cn.com.zalbenex.priderex.R.id.tv_birth;
            TextView tvBirth = rootView.findViewById(id);
            if (tvBirth == null) {
                break missingId;
            }

            // A failure at this point means that all ten earlier lookups succeeded, because each
            // miss breaks out at once.
            id = R.id.tv_headicon;
            TextView tvHeadicon = rootView.findViewById(id);
            if (tvHeadicon == null) {
                break missingId;
            }

            id = cn.com.zalbenex.priderex.R.id.tv_nickname;
            TextView tvNickname = rootView.findViewById(id);
            if (tvNickname == null) {
                break missingId;
            }

            id = cn.com.zalbenex.priderex.R.id.tv_phonenum;
            TextView tvPhonenum = rootView.findViewById(id);
            if (tvPhonenum == null) {
                break missingId;
            }

            id = cn.com.zalbenex.priderex.R.id.tv_sex;
            TextView tvSex = rootView.findViewById(id);
            if (tvSex == null) {
                break missingId;
            }

            id = cn.com.zalbenex.priderex.R.id.tv_sign;
            TextView tvSign = rootView.findViewById(id);
            if (tvSign == null) {
                break missingId;
            }

            // Argument order must match the constructor's parameter order exactly, because several
            // neighbouring parameters share a type and a swap would still compile.
            return new ActivityMyinfoBinding((ConstraintLayout) rootView, imgHeadicon, llAddress,
                    llBirth, llHeadicon, llNickname, llPhonenum, llSex, llSign, tvAddress, tvBirth,
                    tvHeadicon, tvNickname, tvPhonenum, tvSex, tvSign);
        }
        // Resolves the failing id to its resource name so the message names the view instead of
        // showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
