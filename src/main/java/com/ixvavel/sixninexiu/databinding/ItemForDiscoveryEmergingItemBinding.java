/*
 * Binds the item_for_discovery_emerging_item layout, a LinearLayout root with eleven required
 * children, to typed fields. The children are an image cover, two ImageViews, seven text views
 * including a RoundTextView, and two plain Views. Both inflate overloads inflate the layout
 * detached, attach it by hand when asked, and pass the root to bind. bind looks up the eleven ids
 * one after another and stops at the first that finds nothing, throwing a NullPointerException
 * with that id's resource name. Only a run in which all eleven lookups succeed produces a binding,
 * so every public field of a binding is non-null.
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
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RatioImageView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ItemForDiscoveryEmergingItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RatioImageView ivCover;

  @NonNull
  public final ImageView ivLeftSublabels;

  @NonNull
  public final ImageView ivRoomTag;

  @NonNull
  public final TextView recommendAnthorLeftTag;

  @NonNull
  public final TextView tvAnchorCount;

  @NonNull
  public final TextView tvAnchorName;

  @NonNull
  public final TextView tvAnchorSuffix;

  @NonNull
  public final RoundTextView tvLeftName;

  @NonNull
  public final TextView tvSchoolName;

  /**
   * Declared as plain View, so its exact kind in the layout does not matter to this binding.
   */
  @NonNull
  public final View viewLeft;

  @NonNull
  public final View viewRight;

  /**
   * Private: bind is the only way to create a binding, and it passes every argument only after
   * checking it is non-null.
   */
  private ItemForDiscoveryEmergingItemBinding(@NonNull LinearLayout rootView,
      @NonNull RatioImageView ivCover, @NonNull ImageView ivLeftSublabels,
      @NonNull ImageView ivRoomTag, @NonNull TextView recommendAnthorLeftTag,
      @NonNull TextView tvAnchorCount, @NonNull TextView tvAnchorName,
      @NonNull TextView tvAnchorSuffix, @NonNull RoundTextView tvLeftName,
      @NonNull TextView tvSchoolName, @NonNull View viewLeft, @NonNull View viewRight) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.ivLeftSublabels = ivLeftSublabels;
    this.ivRoomTag = ivRoomTag;
    this.recommendAnthorLeftTag = recommendAnthorLeftTag;
    this.tvAnchorCount = tvAnchorCount;
    this.tvAnchorName = tvAnchorName;
    this.tvAnchorSuffix = tvAnchorSuffix;
    this.tvLeftName = tvLeftName;
    this.tvSchoolName = tvSchoolName;
    this.viewLeft = viewLeft;
    this.viewRight = viewRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemForDiscoveryEmergingItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, giving a detached root whose layout params come only from the
    // layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemForDiscoveryEmergingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view as the LinearLayout root; attaching is done below
    // by addView.
    View root = inflater.inflate(R.layout.item_for_discovery_emerging_item, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemForDiscoveryEmergingItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.iv_cover;
      // The result is cast to RatioImageView on assignment, so a view of another type under
      // iv_cover throws ClassCastException rather than being reported as missing.
      RatioImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_left_sublabels;
      ImageView ivLeftSublabels = rootView.findViewById(id);
      if (ivLeftSublabels == null) {
        break missingId;
      }

      id = R.id.iv_room_tag;
      ImageView ivRoomTag = rootView.findViewById(id);
      if (ivRoomTag == null) {
        break missingId;
      }

      id = R.id.recommend_anthor_left_tag;
      TextView recommendAnthorLeftTag = rootView.findViewById(id);
      if (recommendAnthorLeftTag == null) {
        break missingId;
      }

      id = R.id.tv_anchor_count;
      TextView tvAnchorCount = rootView.findViewById(id);
      if (tvAnchorCount == null) {
        break missingId;
      }

      id = R.id.tv_anchor_name;
      TextView tvAnchorName = rootView.findViewById(id);
      if (tvAnchorName == null) {
        break missingId;
      }

      id = R.id.tv_anchor_suffix;
      TextView tvAnchorSuffix = rootView.findViewById(id);
      if (tvAnchorSuffix == null) {
        break missingId;
      }

      id = R.id.tv_left_name;
      RoundTextView tvLeftName = rootView.findViewById(id);
      if (tvLeftName == null) {
        break missingId;
      }

      id = R.id.tv_school_name;
      TextView tvSchoolName = rootView.findViewById(id);
      if (tvSchoolName == null) {
        break missingId;
      }

      id = R.id.view_left;
      // Any view type with view_left passes; only its absence stops the lookup.
      View viewLeft = rootView.findViewById(id);
      if (viewLeft == null) {
        break missingId;
      }

      id = R.id.view_right;
      View viewRight = rootView.findViewById(id);
      if (viewRight == null) {
        break missingId;
      }

      // All eleven references are known to be non-null here; the root cast throws
      // ClassCastException if the bound view is not a LinearLayout.
      return new ItemForDiscoveryEmergingItemBinding((LinearLayout) rootView, ivCover,
          ivLeftSublabels, ivRoomTag, recommendAnthorLeftTag, tvAnchorCount, tvAnchorName,
          tvAnchorSuffix, tvLeftName, tvSchoolName, viewLeft, viewRight);
    }
    // For example, if the first eight lookups succeed and tv_school_name is absent, id holds
    // R.id.tv_school_name, view_left and view_right are never looked up, and the message names
    // id/tv_school_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
