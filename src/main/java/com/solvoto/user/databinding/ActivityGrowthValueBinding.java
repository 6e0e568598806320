/*
 * Holds typed references to the ten child views of the growth-value layout, whose root is a
 * ScrollView, including a ViewPager and three views from a shared common library. inflate creates
 * the view tree and passes its root to bind; bind resolves each required ID in declaration order
 * and builds the binding only when all ten are present, otherwise it throws naming the first
 * absent ID.
 */
package com.solvoto.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.priderex.common.baseview.views.CircleProgressBar;
import com.priderex.common.baseview.views.LevelView;
import com.priderex.common.ui.SelfDefineTextView;
import com.solvoto.user.R;

public final class ActivityGrowthValueBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CircleProgressBar growthProgressBar;

  @NonNull
  public final LinearLayout head;

  @NonNull
  public final ImageView imgHead;

  @NonNull
  public final LevelView leveView;

  @NonNull
  public final TextView txtLevel;

  @NonNull
  public final TextView txtProgress;

  @NonNull
  public final TextView txtUserGrowthValue;

  @NonNull
  public final SelfDefineTextView txtUserLevel;

  @NonNull
  public final TextView txtUserLevelItem;

  @NonNull
  public final ViewPager viewPage;

  /**
   * Only bind calls this, after every lookup has returned a non-null view.
   */
  private ActivityGrowthValueBinding(@NonNull ScrollView rootView,
      @NonNull CircleProgressBar growthProgressBar, @NonNull LinearLayout head,
      @NonNull ImageView imgHead, @NonNull LevelView leveView, @NonNull TextView txtLevel,
      @NonNull TextView txtProgress, @NonNull TextView txtUserGrowthValue,
      @NonNull SelfDefineTextView txtUserLevel, @NonNull TextView txtUserLevelItem,
      @NonNull ViewPager viewPage) {
    this.rootView = rootView;
    this.growthProgressBar = growthProgressBar;
    this.head = head;
    this.imgHead = imgHead;
    this.leveView = leveView;
    this.txtLevel = txtLevel;
    this.txtProgress = txtProgress;
    this.txtUserGrowthValue = txtUserGrowthValue;
    this.txtUserLevel = txtUserLevel;
    this.txtUserLevelItem = txtUserLevelItem;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrowthValueBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent, so the caller must attach getRoot() to the screen
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrowthValueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, when given, supplies only layout
    // parameters, and the single attachment happens in addView below.
    View root = inflater.inflate(R.layout.activity_growth_value, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrowthValueBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so when a break leaves the block, id names
    // exactly the absent view and the remaining lookups are skipped.
    missingId: {
      id = R.id.growth_progress_bar;
      CircleProgressBar growthProgressBar = rootView.findViewById(id);
      if (growthProgressBar == null) {
        break missingId;
      }

      id = R.id.head;
      LinearLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.img_head;
      ImageView imgHead = rootView.findViewById(id);
      if (imgHead == null) {
        break missingId;
      }

      id = R.id.leve_view;
      LevelView leveView = rootView.findViewById(id);
      if (leveView == null) {
        break missingId;
      }

      id = R.id.txt_level;
      TextView txtLevel = rootView.findViewById(id);
      if (txtLevel == null) {
        break missingId;
      }

      id = R.id.txt_progress;
      TextView txtProgress = rootView.findViewById(id);
      if (txtProgress == null) {
        break missingId;
      }

      id = R.id.txt_user_growth_value;
      TextView txtUserGrowthValue = rootView.findViewById(id);
      if (txtUserGrowthValue == null) {
        break missingId;
      }

      id = R.id.txt_user_level;
      // Assigning findViewById's generic result to this typed local checks the class at run time:
      // if the layout puts a different view class under this ID, the assignment throws
      // ClassCastException rather than returning null.
      SelfDefineTextView txtUserLevel = rootView.findViewById(id);
      if (txtUserLevel == null) {
        break missingId;
      }

      id = R.id.txt_user_level_item;
      TextView txtUserLevelItem = rootView.findViewById(id);
      if (txtUserLevelItem == null) {
        break missingId;
      }

      id = R.id.view_page;
      ViewPager viewPage = rootView.findViewById(id);
      if (viewPage == null) {
        break missingId;
      }

      // Assumes the layout's root element is a ScrollView; any other root makes this cast throw
      // ClassCastException.
      return new ActivityGrowthValueBinding((ScrollView) rootView, growthProgressBar, head, imgHead,
          leveView, txtLevel, txtProgress, txtUserGrowthValue, txtUserLevel, txtUserLevelItem,
          viewPage);
    }
    // Reached only through a break; getResourceName converts the numeric ID into a readable name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
