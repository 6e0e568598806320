/*
 * Gives typed access to the views of the activity_timepicker layout: a title container, six linear
 * rows, eight text views and three WheelView pickers for day, month and year. An instance comes
 * either from inflate, which builds the view tree and then passes it to bind, or from bind on a
 * tree that already exists. bind looks up every required view by id in a fixed order and stops at
 * the first one absent. It throws with that id's resource name, so a binding is only built when
 * all eighteen views were found.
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

import com.contrarywind.view.WheelView;
import com.priderex.intelligence_education.R;

public final class ActivityTimepickerBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same ConstraintLayout that
   * bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout ctlTitle;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final LinearLayout llChangetype;

  @NonNull
  public final LinearLayout llDay;

  @NonNull
  public final LinearLayout llEntime;

  @NonNull
  public final LinearLayout llRange;

  @NonNull
  public final LinearLayout llStarttime;

  @NonNull
  public final TextView tvAnchor;

  @NonNull
  public final TextView tvChangetype;

  @NonNull
  public final TextView tvComplete;

  @NonNull
  public final TextView tvEndtime;

  @NonNull
  public final TextView tvEndtimeBottomline;

  @NonNull
  public final TextView tvStarttime;

  @NonNull
  public final TextView tvStarttimeBottomline;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WheelView wheelviewDay;

  @NonNull
  public final WheelView wheelviewMonth;

  @NonNull
  public final WheelView wheelviewYear;

  private ActivityTimepickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout ctlTitle, @NonNull LinearLayout llBack,
      @NonNull LinearLayout llChangetype, @NonNull LinearLayout llDay,
      @NonNull LinearLayout llEntime, @NonNull LinearLayout llRange,
      @NonNull LinearLayout llStarttime, @NonNull TextView tvAnchor,
      @NonNull TextView tvChangetype, @NonNull TextView tvComplete, @NonNull TextView tvEndtime,
      @NonNull TextView tvEndtimeBottomline, @NonNull TextView tvStarttime,
      @NonNull TextView tvStarttimeBottomline, @NonNull TextView tvTitle,
      @NonNull WheelView wheelviewDay, @NonNull WheelView wheelviewMonth,
      @NonNull WheelView wheelviewYear) {
    this.rootView = rootView;
    this.ctlTitle = ctlTitle;
    this.llBack = llBack;
    this.llChangetype = llChangetype;
    this.llDay = llDay;
    this.llEntime = llEntime;
    this.llRange = llRange;
    this.llStarttime = llStarttime;
    this.tvAnchor = tvAnchor;
    this.tvChangetype = tvChangetype;
    this.tvComplete = tvComplete;
    this.tvEndtime = tvEndtime;
    this.tvEndtimeBottomline = tvEndtimeBottomline;
    this.tvStarttime = tvStarttime;
    this.tvStarttimeBottomline = tvStarttimeBottomline;
    this.tvTitle = tvTitle;
    this.wheelviewDay = wheelviewDay;
    this.wheelviewMonth = wheelviewMonth;
    this.wheelviewYear = wheelviewYear;
  }

  /**
   * Returns the top view of the bound tree, which is the view an activity passes to
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching. With no parent, the inflater does not build layout
   * params from the root's layout attributes.
   */
  @NonNull
  public static ActivityTimepickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent may be null only when attachToParent is false, because the attach branch calls
   * parent.addView without a null check.
   */
  @NonNull
  public static ActivityTimepickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false here so the inflater uses parent only to create the root's layout
    // params. Attaching is done explicitly below, which keeps the return value the inflated root
    // rather than the parent.
    View root = inflater.inflate(R.layout.activity_timepicker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws even though the root has already been
    // added to parent.
    return bind(root);
  }

  /**
   * Searches the whole subtree under rootView, including rootView itself. The root must be a
   * ConstraintLayout, or the cast at construction throws ClassCastException once all lookups
   * succeed.
   */
  @NonNull
  public static ActivityTimepickerBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before the lookup, so breaking out of this block leaves id holding
    // the first missing view's id. For example, if ll_day is absent, the lookups stop there and
    // the error names ll_day rather than any later view.
    missingId: {
      id = R.id.ctl_title;
      ConstraintLayout ctlTitle = rootView.findViewById(id);
      if (ctlTitle == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_changetype;
      LinearLayout llChangetype = rootView.findViewById(id);
      if (llChangetype == null) {
        break missingId;
      }

      id = R.id.ll_day;
      LinearLayout llDay = rootView.findViewById(id);
      if (llDay == null) {
        break missingId;
      }

      id = R.id.ll_entime;
      LinearLayout llEntime = rootView.findViewById(id);
      if (llEntime == null) {
        break missingId;
      }

      id = R.id.ll_range;
      LinearLayout llRange = rootView.findViewById(id);
      if (llRange == null) {
        break missingId;
      }

      id = R.id.ll_starttime;
      LinearLayout llStarttime = rootView.findViewById(id);
      if (llStarttime == null) {
        break missingId;
      }

      id = R.id.tv_anchor;
      TextView tvAnchor = rootView.findViewById(id);
      if (tvAnchor == null) {
        break missingId;
      }

      id = R.id.tv_changetype;
      TextView tvChangetype = rootView.findViewById(id);
      if (tvChangetype == null) {
        break missingId;
      }

      id = R.id.tv_complete;
      TextView tvComplete = rootView.findViewById(id);
      if (tvComplete == null) {
        break missingId;
      }

      id = R.id.tv_endtime;
      TextView tvEndtime = rootView.findViewById(id);
      if (tvEndtime == null) {
        break missingId;
      }

      id = R.id.tv_endtime_bottomline;
      TextView tvEndtimeBottomline = rootView.findViewById(id);
      if (tvEndtimeBottomline == null) {
        break missingId;
      }

      id = R.id.tv_starttime;
      TextView tvStarttime = rootView.findViewById(id);
      if (tvStarttime == null) {
        break missingId;
      }

      id = R.id.tv_starttime_bottomline;
      TextView tvStarttimeBottomline = rootView.findViewById(id);
      if (tvStarttimeBottomline == null) {
        break missingId;
      }

      // This id comes from another package's generated R class, so the title view in the layout
      // must carry that id value for the lookup to succeed.
      id = cn.dalrizo.live.R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheelview_day;
      WheelView wheelviewDay = rootView.findViewById(id);
      if (wheelviewDay == null) {
        break missingId;
      }

      id = R.id.wheelview_month;
      WheelView wheelviewMonth = rootView.findViewById(id);
      if (wheelviewMonth == null) {
        break missingId;
      }

      id = R.id.wheelview_year;
      WheelView wheelviewYear = rootView.findViewById(id);
      if (wheelviewYear == null) {
        break missingId;
      }

      // Reached only when every lookup above returned a non-null view. The arguments follow the
      // constructor's parameter order.
      return new ActivityTimepickerBinding((ConstraintLayout) rootView, ctlTitle, llBack,
          llChangetype, llDay, llEntime, llRange, llStarttime, tvAnchor, tvChangetype, tvComplete,
          tvEndtime, tvEndtimeBottomline, tvStarttime, tvStarttimeBottomline, tvTitle, wheelviewDay,
          wheelviewMonth, wheelviewYear);
    }
    // getResourceName turns the numeric id into a readable package:type/name string for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
