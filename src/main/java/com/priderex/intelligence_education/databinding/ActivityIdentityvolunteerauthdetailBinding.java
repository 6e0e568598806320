/*
 * Wraps the views of the activity_identityvolunteerauthdetail layout in one object of final, typed
 * fields. Callers either inflate the layout through one of the inflate overloads, which pass the
 * new root to bind, or call bind on a root they already have. bind looks up thirty child views by
 * id in a fixed order. It then either passes them all to the private constructor or throws
 * NullPointerException naming the first id it could not find. Once built, the binding holds
 * nothing beyond these references and the root returned by getRoot.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.priderex.intelligence_education.R;

/**
 * Every field is final, so a binding never changes which views it refers to; a fresh inflation
 * needs a new binding.
 */
public final class ActivityIdentityvolunteerauthdetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton cbTimebankCaptainIs;

  @NonNull
  public final RadioButton cbTimebankCaptainNo;

  @NonNull
  public final ConstraintLayout ctlTouzi;

  @NonNull
  public final EditText etIntro;

  @NonNull
  public final ImageView imgAuthAdd;

  @NonNull
  public final ImageView imgAuthFirst;

  @NonNull
  public final ImageView imgAuthForth;

  @NonNull
  public final ImageView imgAuthSecond;

  @NonNull
  public final ImageView imgAuthThird;

  @NonNull
  public final TextView tvAnchor;

  @NonNull
  public final TextView tvDescrip;

  @NonNull
  public final TextView tvLine;

  @NonNull
  public final TextView tvSpace2;

  @NonNull
  public final TextView tvSpace3;

  @NonNull
  public final TextView tvTimebankCaptain;

  @NonNull
  public final TextView tvTimebankCaptainIsLabel;

  @NonNull
  public final TextView tvTimebankCaptainNoLable;

  /**
   * The four Touzi RadioButtons each pair with a TextView label field. bind fetches each button
   * just before its label, so if both are absent the button's id is the one reported.
   */
  @NonNull
  public final RadioButton tvTimebankCaptainTouzi1;

  @NonNull
  public final TextView tvTimebankCaptainTouzi1Label;

  @NonNull
  public final RadioButton tvTimebankCaptainTouzi2;

  @NonNull
  public final TextView tvTimebankCaptainTouzi2Label;

  @NonNull
  public final RadioButton tvTimebankCaptainTouzi3;

  @NonNull
  public final TextView tvTimebankCaptainTouzi3Label;

  @NonNull
  public final RadioButton tvTimebankCaptainTouzi4;

  @NonNull
  public final TextView tvTimebankCaptainTouzi4Label;

  @NonNull
  public final TextView tvTimebankLz;

  @NonNull
  public final RadioButton tvTimebankLzIs;

  @NonNull
  public final TextView tvTimebankLzIsLabel;

  @NonNull
  public final RadioButton tvTimebankLzNo;

  @NonNull
  public final TextView tvTimebankLzNoLable;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null; the constructor itself just stores the references.
   */
  private ActivityIdentityvolunteerauthdetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton cbTimebankCaptainIs, @NonNull RadioButton cbTimebankCaptainNo,
      @NonNull ConstraintLayout ctlTouzi, @NonNull EditText etIntro,
      @NonNull ImageView imgAuthAdd, @NonNull ImageView imgAuthFirst,
      @NonNull ImageView imgAuthForth, @NonNull ImageView imgAuthSecond,
      @NonNull ImageView imgAuthThird, @NonNull TextView tvAnchor, @NonNull TextView tvDescrip,
      @NonNull TextView tvLine, @NonNull TextView tvSpace2, @NonNull TextView tvSpace3,
      @NonNull TextView tvTimebankCaptain, @NonNull TextView tvTimebankCaptainIsLabel,
      @NonNull TextView tvTimebankCaptainNoLable,
      @NonNull RadioButton tvTimebankCaptainTouzi1, @NonNull TextView tvTimebankCaptainTouzi1Label,
      @NonNull RadioButton tvTimebankCaptainTouzi2, @NonNull TextView tvTimebankCaptainTouzi2Label,
      @NonNull RadioButton tvTimebankCaptainTouzi3, @NonNull TextView tvTimebankCaptainTouzi3Label,
      @NonNull RadioButton tvTimebankCaptainTouzi4, @NonNull TextView tvTimebankCaptainTouzi4Label,
      @NonNull TextView tvTimebankLz, @NonNull RadioButton tvTimebankLzIs,
      @NonNull TextView tvTimebankLzIsLabel, @NonNull RadioButton tvTimebankLzNo,
      @NonNull TextView tvTimebankLzNoLable) {
    this.rootView = rootView;
    this.cbTimebankCaptainIs = cbTimebankCaptainIs;
    this.cbTimebankCaptainNo = cbTimebankCaptainNo;
    this.ctlTouzi = ctlTouzi;
    this.etIntro = etIntro;
    this.imgAuthAdd = imgAuthAdd;
    this.imgAuthFirst = imgAuthFirst;
    this.imgAuthForth = imgAuthForth;
    this.imgAuthSecond = imgAuthSecond;
    this.imgAuthThird = imgAuthThird;
    this.tvAnchor = tvAnchor;
    this.tvDescrip = tvDescrip;
    this.tvLine = tvLine;
    this.tvSpace2 = tvSpace2;
    this.tvSpace3 = tvSpace3;
    this.tvTimebankCaptain = tvTimebankCaptain;
    this.tvTimebankCaptainIsLabel = tvTimebankCaptainIsLabel;
    this.tvTimebankCaptainNoLable = tvTimebankCaptainNoLable;
    this.tvTimebankCaptainTouzi1 = tvTimebankCaptainTouzi1;
    this.tvTimebankCaptainTouzi1Label = tvTimebankCaptainTouzi1Label;
    this.tvTimebankCaptainTouzi2 = tvTimebankCaptainTouzi2;
    this.tvTimebankCaptainTouzi2Label = tvTimebankCaptainTouzi2Label;
    this.tvTimebankCaptainTouzi3 = tvTimebankCaptainTouzi3;
    this.tvTimebankCaptainTouzi3Label = tvTimebankCaptainTouzi3Label;
    this.tvTimebankCaptainTouzi4 = tvTimebankCaptainTouzi4;
    this.tvTimebankCaptainTouzi4Label = tvTimebankCaptainTouzi4Label;
    this.tvTimebankLz = tvTimebankLz;
    this.tvTimebankLzIs = tvTimebankLzIs;
    this.tvTimebankLzIsLabel = tvTimebankLzIsLabel;
    this.tvTimebankLzNo = tvTimebankLzNo;
    this.tvTimebankLzNoLable = tvTimebankLzNoLable;
  }

  /**
   * Returns the same view bind received, so this is the object to attach to a window or parent.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment. LayoutInflater then has no parent to build layout
   * params from, so the root element's layout attributes are not applied until the caller adds the
   * root somewhere.
   */
  @NonNull
  public static ActivityIdentityvolunteerauthdetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIdentityvolunteerauthdetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root, and false keeps it from
    // attaching. With true, LayoutInflater would return parent instead of the layout root, and
    // bind needs the layout root.
    View root = inflater.inflate(R.layout.activity_identityvolunteerauthdetail, parent, false);
    // Passing true with a null parent fails with NullPointerException at addView, so true must
    // come with a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds all thirty ids; findViewById also checks rootView itself.
   * Ids are tried in field order and the first null ends the search. For example, a layout missing
   * both et_intro and tv_line reports et_intro.
   */
  @NonNull
  public static ActivityIdentityvolunteerauthdetailBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup just failed.
    int id;
    // The labeled block stands in for thirty nested ifs: any failed lookup breaks to the error
    // path below, while success returns from inside the block.
    missingId: {
      // The first nine ids, and every RadioButton id below, are read from a different R class than
      // the layout. findViewById matches on the integer value alone, so these constants must equal
      // the ids in the inflated layout.
      id = cn.com.zalbenex.priderex.R.id.cb_timebank_captain_is;
      // findViewById is generic, so the variable's type fixes the cast; a view of another class
      // under this id causes ClassCastException here rather than the missing-view error.
      RadioButton cbTimebankCaptainIs = rootView.findViewById(id);
      if (cbTimebankCaptainIs == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.cb_timebank_captain_no;
      RadioButton cbTimebankCaptainNo = rootView.findViewById(id);
      if (cbTimebankCaptainNo == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.ctl_touzi;
      ConstraintLayout ctlTouzi = rootView.findViewById(id);
      if (ctlTouzi == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.et_intro;
      EditText etIntro = rootView.findViewById(id);
      if (etIntro == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_auth_add;
      ImageView imgAuthAdd = rootView.findViewById(id);
      if (imgAuthAdd == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_auth_first;
      ImageView imgAuthFirst = rootView.findViewById(id);
      if (imgAuthFirst == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_auth_forth;
      ImageView imgAuthForth = rootView.findViewById(id);
      if (imgAuthForth == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_auth_second;
      ImageView imgAuthSecond = rootView.findViewById(id);
      if (imgAuthSecond == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_auth_third;
      ImageView imgAuthThird = rootView.findViewById(id);
      if (imgAuthThird == null) {
        break missingId;
      }

      // From here on, label and spacer ids come from the module's own R, the same class that
      // supplies the layout resource.
      id = R.id.tv_anchor;
      TextView tvAnchor = rootView.findViewById(id);
      if (tvAnchor == null) {
        break missingId;
      }

      id = R.id.tv_descrip;
      TextView tvDescrip = rootView.findViewById(id);
      if (tvDescrip == null) {
        break missingId;
      }

      id = R.id.tv_line;
      TextView tvLine = rootView.findViewById(id);
      if (tvLine == null) {
        break missingId;
      }

      id = R.id.tv_space2;
      TextView tvSpace2 = rootView.findViewById(id);
      if (tvSpace2 == null) {
        break missingId;
      }

      id = R.id.tv_space3;
      TextView tvSpace3 = rootView.findViewById(id);
      if (tvSpace3 == null) {
        break missingId;
      }

      id = R.id.tv_timebank_captain;
      TextView tvTimebankCaptain = rootView.findViewById(id);
      if (tvTimebankCaptain == null) {
        break missingId;
      }

      id = R.id.tv_timebank_captain_is_label;
      TextView tvTimebankCaptainIsLabel = rootView.findViewById(id);
      if (tvTimebankCaptainIsLabel == null) {
        break missingId;
      }

      id = R.id.tv_timebank_captain_no_lable;
      TextView tvTimebankCaptainNoLable = rootView.findViewById(id);
      if (tvTimebankCaptainNoLable == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_timebank_captain_touzi1;
      RadioButton tvTimebankCaptainTouzi1 = rootView.findViewById(id);
      if (tvTimebankCaptainTouzi1 == null) {
        break missingId;
      }

      id = R.id.tv_timebank_captain_touzi1_label;
      TextView tvTimebankCaptainTouzi1Label = rootView.findViewById(id);
      if (tvTimebankCaptainTouzi1Label == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_timebank_captain_touzi2;
      RadioButton tvTimebankCaptainTouzi2 = rootView.findViewById(id);
      if (tvTimebankCaptainTouzi2 == null) {
        break missingId;
      }

      id = R.id.tv_timebank_captain_touzi2_label;
      TextView tvTimebankCaptainTouzi2Label = rootView.findViewById(id);
      if (tvTimebankCaptainTouzi2Label == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_timebank_captain_touzi3;
      RadioButton tvTimebankCaptainTouzi3 = rootView.findViewById(id);
      if (tvTimebankCaptainTouzi3 == null) {
        break missingId;
      }

      id = R.id.tv_timebank_captain_touzi3_label;
      TextView tvTimebankCaptainTouzi3Label = rootView.findViewById(id);
      if (tvTimebankCaptainTouzi3Label == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_timebank_captain_touzi4;
      RadioButton tvTimebankCaptainTouzi4 = rootView.findViewById(id);
      if (tvTimebankCaptainTouzi4 == null) {
        break missingId;
      }

      id = R.id.tv_timebank_captain_touzi4_label;
      TextView tvTimebankCaptainTouzi4Label = rootView.findViewById(id);
      if (tvTimebankCaptainTouzi4Label == null) {
        break missingId;
      }

      id = R.id.tv_timebank_lz;
      TextView tvTimebankLz = rootView.findViewById(id);
      if (tvTimebankLz == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_timebank_lz_is;
      RadioButton tvTimebankLzIs = rootView.findViewById(id);
      if (tvTimebankLzIs == null) {
        break missingId;
      }

      id = R.id.tv_timebank_lz_is_label;
      TextView tvTimebankLzIsLabel = rootView.findViewById(id);
      if (tvTimebankLzIsLabel == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_timebank_lz_no;
      RadioButton tvTimebankLzNo = rootView.findViewById(id);
      if (tvTimebankLzNo == null) {
        break missingId;
      }

      id = R.id.tv_timebank_lz_no_lable;
      TextView tvTimebankLzNoLable = rootView.findViewById(id);
      if (tvTimebankLzNoLable == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after all thirty lookups have passed.
      return new ActivityIdentityvolunteerauthdetailBinding((ConstraintLayout) rootView,
          cbTimebankCaptainIs, cbTimebankCaptainNo, ctlTouzi, etIntro, imgAuthAdd, imgAuthFirst,
          imgAuthForth, imgAuthSecond, imgAuthThird, tvAnchor, tvDescrip, tvLine, tvSpace2,
          tvSpace3, tvTimebankCaptain, tvTimebankCaptainIsLabel, tvTimebankCaptainNoLable,
          tvTimebankCaptainTouzi1, tvTimebankCaptainTouzi1Label, tvTimebankCaptainTouzi2,
          tvTimebankCaptainTouzi2Label, tvTimebankCaptainTouzi3, tvTimebankCaptainTouzi3Label,
          tvTimebankCaptainTouzi4, tvTimebankCaptainTouzi4Label, tvTimebankLz, tvTimebankLzIs,
          tvTimebankLzIsLabel, tvTimebankLzNo, tvTimebankLzNoLable);
    }
    // getResourceName turns the saved id into a package:type/entry string, so a missing tv_line
    // gives a message ending in id/tv_line. An id unknown to these Resources would raise
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
