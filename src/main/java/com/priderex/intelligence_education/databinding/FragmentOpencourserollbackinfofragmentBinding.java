/*
 * Inflates or wraps the 公开课 信息 layout, whose root is a NestedScrollView, and exposes twenty-two
 * child views as final fields. These include a XCFlowLayout, a CircleImageView, an
 * ExpandableTextView, two RecyclerViews, five LinearLayouts, an ImageView and eleven TextViews.
 * Both inflate methods route into bind, which looks up each child in a fixed order and builds the
 * object only when all of them exist; otherwise it throws, naming the first missing id. The
 * constructor is private, so bind is the only way to get an instance.
 */
package com.priderex.intelligence_education.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.priderex.common.baseview.views.ExpandableTextView;
import com.priderex.common.ui.XCFlowLayout;
import com.priderex.intelligence_education.R;
import com.priderex.intelligence_education.ui.views.CircleImageView;

/**
 * 公开课 信息
 */
public final class FragmentOpencourserollbackinfofragmentBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final XCFlowLayout flowMySelect;

  @NonNull
  public final CircleImageView imgHeadicon;

  @NonNull
  public final ImageView imgPraiseState;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final LinearLayout llLabel;

  @NonNull
  public final LinearLayout llPraise;

  @NonNull
  public final LinearLayout llRecommendVideo;

  @NonNull
  public final LinearLayout llSeries;

  @NonNull
  public final RecyclerView recommendRecycler;

  @NonNull
  public final RecyclerView seriesRecycler;

  @NonNull
  public final ExpandableTextView tvBriefinfo;

  @NonNull
  public final TextView tvCollect;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFocus;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvPraiseNum;

  @NonNull
  public final TextView tvProductionNum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVideoTime;

  @NonNull
  public final TextView tvWatchcount;

  @NonNull
  public final TextView txtSeriesName;

  @NonNull
  public final TextView txtSeriesNum;

  private FragmentOpencourserollbackinfofragmentBinding(@NonNull NestedScrollView rootView,
      @NonNull XCFlowLayout flowMySelect, @NonNull CircleImageView imgHeadicon,
      @NonNull ImageView imgPraiseState, @NonNull LinearLayout llContent,
      @NonNull LinearLayout llLabel, @NonNull LinearLayout llPraise,
      @NonNull LinearLayout llRecommendVideo, @NonNull LinearLayout llSeries,
      @NonNull RecyclerView recommendRecycler, @NonNull RecyclerView seriesRecycler,
      @NonNull ExpandableTextView tvBriefinfo, @NonNull TextView tvCollect,
      @NonNull TextView tvFansNum, @NonNull TextView tvFocus, @NonNull TextView tvNickname,
      @NonNull TextView tvPraiseNum, @NonNull TextView tvProductionNum, @NonNull TextView tvTitle,
      @NonNull TextView tvVideoTime, @NonNull TextView tvWatchcount,
      @NonNull TextView txtSeriesName, @NonNull TextView txtSeriesNum) {
    this.rootView = rootView;
    this.flowMySelect = flowMySelect;
    this.imgHeadicon = imgHeadicon;
    this.imgPraiseState = imgPraiseState;
    this.llContent = llContent;
    this.llLabel = llLabel;
    this.llPraise = llPraise;
    this.llRecommendVideo = llRecommendVideo;
    this.llSeries = llSeries;
    this.recommendRecycler = recommendRecycler;
    this.seriesRecycler = seriesRecycler;
    this.tvBriefinfo = tvBriefinfo;
    this.tvCollect = tvCollect;
    this.tvFansNum = tvFansNum;
    this.tvFocus = tvFocus;
    this.tvNickname = tvNickname;
    this.tvPraiseNum = tvPraiseNum;
    this.tvProductionNum = tvProductionNum;
    this.tvTitle = tvTitle;
    this.tvVideoTime = tvVideoTime;
    this.tvWatchcount = tvWatchcount;
    this.txtSeriesName = txtSeriesName;
    this.txtSeriesNum = txtSeriesNum;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpencourserollbackinfofragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout parameters from a container, and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpencourserollbackinfofragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view below keeps the parent's layout parameters while
    // leaving attachment to the caller's flag. A true flag with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_opencourserollbackinfofragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpencourserollbackinfofragmentBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting its id.
    int id;
    // Lookups run in field order and stop at the first miss, because id is set before each search.
    // For example, if img_headicon is absent, flow_my_select passes, id takes img_headicon's
    // value, the break skips the remaining twenty lookups, and the error names img_headicon.
    missingId: {
      // This id, and those at the img_headicon, tv_focus, tv_nickname and tv_title lookups, come
      // from R classes in other packages rather than this module's R.
      id = com.solvoto.book.R.id.flow_my_select;
      XCFlowLayout flowMySelect = rootView.findViewById(id);
      if (flowMySelect == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.img_headicon;
      CircleImageView imgHeadicon = rootView.findViewById(id);
      if (imgHeadicon == null) {
        break missingId;
      }

      id = R.id.img_praise_state;
      ImageView imgPraiseState = rootView.findViewById(id);
      if (imgPraiseState == null) {
        break missingId;
      }

      id = R.id.ll_content;
      LinearLayout llContent = rootView.findViewById(id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.ll_label;
      LinearLayout llLabel = rootView.findViewById(id);
      if (llLabel == null) {
        break missingId;
      }

      id = R.id.ll_praise;
      LinearLayout llPraise = rootView.findViewById(id);
      if (llPraise == null) {
        break missingId;
      }

      id = R.id.ll_recommend_video;
      LinearLayout llRecommendVideo = rootView.findViewById(id);
      if (llRecommendVideo == null) {
        break missingId;
      }

      id = R.id.ll_series;
      LinearLayout llSeries = rootView.findViewById(id);
      if (llSeries == null) {
        break missingId;
      }

      id = R.id.recommend_recycler;
      RecyclerView recommendRecycler = rootView.findViewById(id);
      if (recommendRecycler == null) {
        break missingId;
      }

      id = R.id.series_recycler;
      RecyclerView seriesRecycler = rootView.findViewById(id);
      if (seriesRecycler == null) {
        break missingId;
      }

      id = R.id.tv_briefinfo;
      // findViewById returns the type the variable asks for. A view with this id that is not an
      // ExpandableTextView throws ClassCastException on assignment instead of taking the
      // missing-view break.
      ExpandableTextView tvBriefinfo = rootView.findViewById(id);
      if (tvBriefinfo == null) {
        break missingId;
      }

      id = R.id.tv_collect;
      TextView tvCollect = rootView.findViewById(id);
      if (tvCollect == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = rootView.findViewById(id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_focus;
      TextView tvFocus = rootView.findViewById(id);
      if (tvFocus == null) {
        break missingId;
      }

      id = cn.com.zalbenex.priderex.R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_praise_num;
      TextView tvPraiseNum = rootView.findViewById(id);
      if (tvPraiseNum == null) {
        break missingId;
      }

      id = R.id.tv_production_num;
      TextView tvProductionNum = rootView.findViewById(id);
      if (tvProductionNum == null) {
        break missingId;
      }

      id = cn.dalrizo.live.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_video_time;
      TextView tvVideoTime = rootView.findViewById(id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.tv_watchcount;
      TextView tvWatchcount = rootView.findViewById(id);
      if (tvWatchcount == null) {
        break missingId;
      }

      id = R.id.txt_series_name;
      TextView txtSeriesName = rootView.findViewById(id);
      if (txtSeriesName == null) {
        break missingId;
      }

      id = R.id.txt_series_num;
      TextView txtSeriesNum = rootView.findViewById(id);
      if (txtSeriesNum == null) {
        break missingId;
      }

      // Casts the root to NestedScrollView; a layout with a different root type throws
      // ClassCastException here even after every child was found.
      return new FragmentOpencourserollbackinfofragmentBinding((NestedScrollView) rootView,
          flowMySelect, imgHeadicon, imgPraiseState, llContent, llLabel, llPraise,
          llRecommendVideo, llSeries, recommendRecycler, seriesRecycler, tvBriefinfo, tvCollect,
          tvFansNum, tvFocus, tvNickname, tvPraiseNum, tvProductionNum, tvTitle, tvVideoTime,
          tvWatchcount, txtSeriesName, txtSeriesNum);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message is
    // readable rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
