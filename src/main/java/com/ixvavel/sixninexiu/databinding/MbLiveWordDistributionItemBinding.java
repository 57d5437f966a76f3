/*
 * Wraps an inflated mb_live_word_distribution_item tree, whose root is a ConstraintLayout, with
 * typed references to five required descendants. The root is also exposed through a public field.
 * Callers either inflate a new tree or pass an existing one to bind, and both inflate overloads
 * delegate to bind. bind takes the root field directly, finds the other five children by ID in a
 * fixed order, and returns a binding only if none is missing, otherwise it throws a
 * NullPointerException that names the absent view.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public final class MbLiveWordDistributionItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the root itself, not a separately found child, so it is the same object that getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout clDistributionWord;

  @NonNull
  public final LinearLayout continuousView;

  @NonNull
  public final LinearLayout giftCountGroup;

  @NonNull
  public final ImageView ivDistributionWord;

  /**
   * RoundLinearLayout is a project view from the view.shape package. The generic findViewById
   * assignment in bind throws ClassCastException if the view with rl_distribution_word has another
   * type.
   */
  @NonNull
  public final RoundLinearLayout rlDistributionWord;

  @NonNull
  public final TextView tvDistributionWordContent;

  private MbLiveWordDistributionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDistributionWord, @NonNull LinearLayout continuousView,
      @NonNull LinearLayout giftCountGroup, @NonNull ImageView ivDistributionWord,
      @NonNull RoundLinearLayout rlDistributionWord, @NonNull TextView tvDistributionWordContent) {
    this.rootView = rootView;
    this.clDistributionWord = clDistributionWord;
    this.continuousView = continuousView;
    this.giftCountGroup = giftCountGroup;
    this.ivDistributionWord = ivDistributionWord;
    this.rlDistributionWord = rlDistributionWord;
    this.tvDistributionWordContent = tvDistributionWordContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbLiveWordDistributionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbLiveWordDistributionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. The view is attached by the addView call
    // that follows, so attachToParent set to true needs a non-null parent.
    View root = inflater.inflate(R.layout.mb_live_word_distribution_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbLiveWordDistributionItemBinding bind(@NonNull View rootView) {
    // Each lookup first writes its ID here, so when a search returns null the break leaves that ID
    // behind for the error message. For example, if continuousView and giftCountGroup are found
    // but ivDistributionWord is not, the exception names ivDistributionWord and the last two IDs
    // are never searched.
    int id;
    missingId: {
      // No ID is recorded for this step. If the root is not a ConstraintLayout, the cast throws
      // ClassCastException before any lookup and never reaches the missing-view message.
      ConstraintLayout clDistributionWord = (ConstraintLayout) rootView;

      id = R.id.continuousView;
      LinearLayout continuousView = rootView.findViewById(id);
      if (continuousView == null) {
        break missingId;
      }

      id = R.id.giftCountGroup;
      LinearLayout giftCountGroup = rootView.findViewById(id);
      if (giftCountGroup == null) {
        break missingId;
      }

      id = R.id.ivDistributionWord;
      ImageView ivDistributionWord = rootView.findViewById(id);
      if (ivDistributionWord == null) {
        break missingId;
      }

      id = R.id.rl_distribution_word;
      RoundLinearLayout rlDistributionWord = rootView.findViewById(id);
      if (rlDistributionWord == null) {
        break missingId;
      }

      id = R.id.tvDistributionWordContent;
      TextView tvDistributionWordContent = rootView.findViewById(id);
      if (tvDistributionWordContent == null) {
        break missingId;
      }

      // The root cast appears twice, once as rootView and once as clDistributionWord, which is why
      // the field and getRoot refer to one view.
      return new MbLiveWordDistributionItemBinding((ConstraintLayout) rootView, clDistributionWord,
          continuousView, giftCountGroup, ivDistributionWord, rlDistributionWord,
          tvDistributionWordContent);
    }
    // Reached only through a break. It turns the stored ID into its resource name so the message
    // identifies the missing view, and it throws Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
