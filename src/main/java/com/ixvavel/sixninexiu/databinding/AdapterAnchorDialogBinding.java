/*
 * Binds one adapter_anchor_dialog row, a ConstraintLayout root with eight references kept as
 * public final fields. Both inflate overloads end in bind, which looks up seven views by id in a
 * fixed order and throws at the first one that is absent, naming it. The parent field is not a
 * lookup: it is the root itself, so parent and getRoot return the same object. Only after every
 * lookup succeeds is the private constructor called.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class AdapterAnchorDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView anchorCount;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final TextView coverLabelTv;

  @NonNull
  public final CardView flIcon;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView ivRoomTag;

  @NonNull
  public final LinearLayout llAnchorInfo;

  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final RoundTextView tvLeftName;

  private AdapterAnchorDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView anchorCount, @NonNull TextView anchorName, @NonNull TextView coverLabelTv,
      @NonNull CardView flIcon, @NonNull ImageView icon, @NonNull ImageView ivRoomTag,
      @NonNull LinearLayout llAnchorInfo, @NonNull ConstraintLayout parent,
      @NonNull RoundTextView tvLeftName) {
    this.rootView = rootView;
    this.anchorCount = anchorCount;
    this.anchorName = anchorName;
    this.coverLabelTv = coverLabelTv;
    this.flIcon = flIcon;
    this.icon = icon;
    this.ivRoomTag = ivRoomTag;
    this.llAnchorInfo = llAnchorInfo;
    this.parent = parent;
    this.tvLeftName = tvLeftName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterAnchorDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterAnchorDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attaching is done by addView below; attachToParent true
    // with a null parent throws NullPointerException.
    View root = inflater.inflate(R.layout.adapter_anchor_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterAnchorDialogBinding bind(@NonNull View rootView) {
    // Set before each lookup so that on a break it names the view just missed, which is the first
    // missing one in this order.
    int id;
    missingId: {
      id = R.id.anchorCount;
      TextView anchorCount = rootView.findViewById(R.id.anchorCount);
      if (anchorCount == null) {
        break missingId;
      }

      id = R.id.anchorName;
      TextView anchorName = rootView.findViewById(R.id.anchorName);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.cover_label_tv;
      TextView coverLabelTv = rootView.findViewById(R.id.cover_label_tv);
      if (coverLabelTv == null) {
        break missingId;
      }

      id = R.id.fl_icon;
      CardView flIcon = rootView.findViewById(R.id.fl_icon);
      if (flIcon == null) {
        break missingId;
      }

      // This lookup uses another package's R class instead of the app's, so it matches only if the
      // layout's view carries that same id value.
      id = com.therouter.R.id.icon;
      ImageView icon = rootView.findViewById(com.therouter.R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.ivRoomTag;
      ImageView ivRoomTag = rootView.findViewById(R.id.ivRoomTag);
      if (ivRoomTag == null) {
        break missingId;
      }

      id = R.id.ll_anchor_info;
      LinearLayout llAnchorInfo = rootView.findViewById(R.id.ll_anchor_info);
      if (llAnchorInfo == null) {
        break missingId;
      }

      // The root itself is stored as parent, with no id lookup, so this step can never fail; a
      // root that is not a ConstraintLayout throws ClassCastException here, before tvLeftName is
      // checked.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tvLeftName;
      RoundTextView tvLeftName = rootView.findViewById(R.id.tvLeftName);
      if (tvLeftName == null) {
        break missingId;
      }

      // The rootView argument and parent refer to the same view, so code that changes one changes
      // what the other field shows.
      return new AdapterAnchorDialogBinding((ConstraintLayout) rootView, anchorCount, anchorName,
          coverLabelTv, flIcon, icon, ivRoomTag, llAnchorInfo, parent, tvLeftName);
    }
    // Example: if the layout lacks only ivRoomTag, the first five lookups pass, id is
    // R.id.ivRoomTag at the break, and the message ends with its resource name in
    // package:id/ivRoomTag form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
