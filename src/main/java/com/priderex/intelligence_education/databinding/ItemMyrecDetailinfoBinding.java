/*
 * Binds the item_myrec_detailinfo layout. inflate creates the view, optionally adds it to a
 * parent, and hands it to bind, which looks up five child views by ID and wraps them with the
 * root. A missing view stops bind with a NullPointerException that names the absent resource, so a
 * returned binding always has every reference set.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.views.CircleImageView;

public final class ItemMyrecDetailinfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView imgHeadicon;

  @NonNull
  public final ImageView imgIsme;

  @NonNull
  public final TextView tvJiaoduistatus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  /**
   * Only bind calls this, after every argument has been found.
   */
  private ItemMyrecDetailinfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView imgHeadicon, @NonNull ImageView imgIsme,
      @NonNull TextView tvJiaoduistatus, @NonNull TextView tvNickname, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.imgHeadicon = imgHeadicon;
    this.imgIsme = imgIsme;
    this.tvJiaoduistatus = tvJiaoduistatus;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMyrecDetailinfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMyrecDetailinfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, then adds the view to the parent by hand; a null parent combined with
    // attachToParent set to true fails at addView.
    View root = inflater.inflate(R.layout.item_myrec_detailinfo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMyrecDetailinfoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first null. If tv_jiaoduistatus is absent, id is
    // left at R.id.tv_jiaoduistatus, and tv_nickname and tv_time are never searched.
    missingId: {
      // Some IDs here come from R classes other than this module's own. findViewById matches on
      // the integer value alone, so the view in the inflated layout must carry exactly that value.
      id = cn.com.zalbenex.priderex.R.id.img_headicon;
      CircleImageView imgHeadicon = rootView.findViewById(id);
      if (imgHeadicon == null) {
        break missingId;
      }

      id = R.id.img_isme;
      ImageView imgIsme = rootView.findViewById(id);
      if (imgIsme == null) {
        break missingId;
      }

      id = R.id.tv_jiaoduistatus;
      TextView tvJiaoduistatus = rootView.findViewById(id);
      if (tvJiaoduistatus == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = com.solvoto.school.R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      return new ItemMyrecDetailinfoBinding((ConstraintLayout) rootView, imgHeadicon, imgIsme,
          tvJiaoduistatus, tvNickname, tvTime);
    }
    // getResourceName resolves the stored ID to its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
