/*
 * Binds the activity_operation_success layout, which has a button, an info LinearLayout and a
 * detail TextView. inflate creates the tree and calls bind, which checks the three ids in order
 * and throws on the first one that is missing. getRoot returns the ConstraintLayout that bind
 * received.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

public final class ActivityOperationSuccessBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btnOk;

    @NonNull
    public final LinearLayout llInfo;

    @NonNull
    public final TextView txtSuccessDetail;

    /**
     * Only called from bind once all three views are found, so each field is non-null.
     */
    private ActivityOperationSuccessBinding(@NonNull ConstraintLayout rootView,
            @NonNull Button btnOk, @NonNull LinearLayout llInfo,
            @NonNull TextView txtSuccessDetail) {
        this.rootView = rootView;
        this.btnOk = btnOk;
        this.llInfo = llInfo;
        this.txtSuccessDetail = txtSuccessDetail;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOperationSuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOperationSuccessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater does not attach the view, so it returns the layout root; this is the view
        // bind needs.
        View root = inflater.inflate(R.layout.activity_operation_success, parent, false);
        // Adding happens before bind, so a bind failure still leaves the view attached to the
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityOperationSuccessBinding bind(@NonNull View rootView) {
        int id;
        // A break from any of the three checks skips the return and reaches the throw with id set
        // to the failing lookup.
        missingId: {
            id = R.id.btn_ok;
            Button btnOk = rootView.findViewById(id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.ll_info;
            LinearLayout llInfo = rootView.findViewById(id);
            if (llInfo == null) {
                break missingId;
            }

            id = R.id.txt_success_detail;
            TextView txtSuccessDetail = rootView.findViewById(id);
            if (txtSuccessDetail == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout; a layout with another root type would fail
            // here.
            return new ActivityOperationSuccessBinding((ConstraintLayout) rootView, btnOk, llInfo,
                    txtSuccessDetail);
        }
        // The message names the first missing view by its resource name, for example the btn_ok id
        // if the button is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
