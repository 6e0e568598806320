/*
 * Binds the message fragment's layout: a ConstraintLayout root holding a back image, title and
 * clear-all texts, a card and frame at the top, four MessageViewTopItemView tiles and a
 * RecyclerView. inflate builds the fragment_message tree and passes it to bind. bind looks up all
 * ten children by id and builds the binding only if each one is present. Calling bind on an
 * existing view runs the same checks, so a view from another layout fails unless it contains every
 * id.
 */
package com.telnevel.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telnevel.message.R;
import com.telnevel.message.view.MessageViewTopItemView;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvTop;

  @NonNull
  public final FrameLayout flTop;

  @NonNull
  public final ImageView imgBack;

  /**
   * The four tiles share one custom view type and differ only by the id they are found under.
   * Swapping those ids in the layout therefore swaps which field refers to which tile, without
   * raising any error here.
   */
  @NonNull
  public final MessageViewTopItemView mtiComment;

  @NonNull
  public final MessageViewTopItemView mtiLive;

  @NonNull
  public final MessageViewTopItemView mtiPlat;

  @NonNull
  public final MessageViewTopItemView mtiPraise;

  @NonNull
  public final RecyclerView rcy;

  @NonNull
  public final TextView tvClearallmsg;

  @NonNull
  public final TextView tvTitle;

  private FragmentMessageBinding(@NonNull ConstraintLayout rootView, @NonNull CardView cvTop,
      @NonNull FrameLayout flTop, @NonNull ImageView imgBack,
      @NonNull MessageViewTopItemView mtiComment, @NonNull MessageViewTopItemView mtiLive,
      @NonNull MessageViewTopItemView mtiPlat, @NonNull MessageViewTopItemView mtiPraise,
      @NonNull RecyclerView rcy, @NonNull TextView tvClearallmsg, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvTop = cvTop;
    this.flTop = flTop;
    this.imgBack = imgBack;
    this.mtiComment = mtiComment;
    this.mtiLive = mtiLive;
    this.mtiPlat = mtiPlat;
    this.mtiPraise = mtiPraise;
    this.rcy = rcy;
    this.tvClearallmsg = tvClearallmsg;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // fragment_message is inflated detached, with parent used only for layout params. The root
    // returned here is what bind receives and what getRoot later hands back.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // Lookups go in field order, from cv_top through tv_title. When several views are absent,
      // the exception names whichever comes first in this sequence; for example, if img_back and
      // rcy are both missing, img_back is reported.
      id = R.id.cv_top;
      CardView cvTop = rootView.findViewById(id);
      if (cvTop == null) {
        break missingId;
      }

      id = R.id.fl_top;
      FrameLayout flTop = rootView.findViewById(id);
      if (flTop == null) {
        break missingId;
      }

      id = R.id.img_back;
      ImageView imgBack = rootView.findViewById(id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.mti_comment;
      MessageViewTopItemView mtiComment = rootView.findViewById(id);
      if (mtiComment == null) {
        break missingId;
      }

      id = R.id.mti_live;
      MessageViewTopItemView mtiLive = rootView.findViewById(id);
      if (mtiLive == null) {
        break missingId;
      }

      id = R.id.mti_plat;
      MessageViewTopItemView mtiPlat = rootView.findViewById(id);
      if (mtiPlat == null) {
        break missingId;
      }

      id = R.id.mti_praise;
      MessageViewTopItemView mtiPraise = rootView.findViewById(id);
      if (mtiPraise == null) {
        break missingId;
      }

      // findViewById searches rootView and its descendants, so rcy resolves within this layout's
      // own tree even though other layouts also use the id rcy.
      id = R.id.rcy;
      RecyclerView rcy = rootView.findViewById(id);
      if (rcy == null) {
        break missingId;
      }

      id = R.id.tv_clearallmsg;
      TextView tvClearallmsg = rootView.findViewById(id);
      if (tvClearallmsg == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reaching this return means all ten lookups succeeded. The root cast requires a
      // ConstraintLayout at the top of the layout.
      return new FragmentMessageBinding((ConstraintLayout) rootView, cvTop, flTop, imgBack,
          mtiComment, mtiLive, mtiPlat, mtiPraise, rcy, tvClearallmsg, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
