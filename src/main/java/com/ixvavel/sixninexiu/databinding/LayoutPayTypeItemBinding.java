/*
 * Binds the views of the layout_pay_type_item layout: two images, two text views and a
 * RoundTextView, all under a ConstraintLayout root. The inflate methods build the view tree from
 * that layout and pass its root to bind. bind finds ivPayChecked, ivPayIcon, tvPayName,
 * tvPayPrompt and tvPayTip in that order. If any of them is absent, bind throws an exception that
 * names the first missing ID, and no binding object is returned. A caller that inflated the layout
 * elsewhere can call bind directly on its root and get the same checks.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class LayoutPayTypeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPayChecked;

  @NonNull
  public final ImageView ivPayIcon;

  @NonNull
  public final TextView tvPayName;

  @NonNull
  public final TextView tvPayPrompt;

  /**
   * Typed as RoundTextView, so the view with ID tvPayTip in the layout must be of that class or a
   * subclass.
   */
  @NonNull
  public final RoundTextView tvPayTip;

  private LayoutPayTypeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPayChecked, @NonNull ImageView ivPayIcon, @NonNull TextView tvPayName,
      @NonNull TextView tvPayPrompt, @NonNull RoundTextView tvPayTip) {
    this.rootView = rootView;
    this.ivPayChecked = ivPayChecked;
    this.ivPayIcon = ivPayIcon;
    this.tvPayName = tvPayName;
    this.tvPayPrompt = tvPayPrompt;
    this.tvPayTip = tvPayTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPayTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPayTypeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The root is added to it below only on request, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_pay_type_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPayTypeItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup leave early, and id keeps the ID that was last
    // attempted.
    missingId: {
      // The checked-mark image is looked up first; if it is missing, none of the other four are
      // tried.
      id = R.id.ivPayChecked;
      ImageView ivPayChecked = rootView.findViewById(id);
      if (ivPayChecked == null) {
        break missingId;
      }

      id = R.id.ivPayIcon;
      ImageView ivPayIcon = rootView.findViewById(id);
      if (ivPayIcon == null) {
        break missingId;
      }

      id = R.id.tvPayName;
      TextView tvPayName = rootView.findViewById(id);
      if (tvPayName == null) {
        break missingId;
      }

      id = R.id.tvPayPrompt;
      TextView tvPayPrompt = rootView.findViewById(id);
      if (tvPayPrompt == null) {
        break missingId;
      }

      id = R.id.tvPayTip;
      // A view with this ID that is not a RoundTextView causes a ClassCastException here rather
      // than the missing-view exception below.
      RoundTextView tvPayTip = rootView.findViewById(id);
      if (tvPayTip == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LayoutPayTypeItemBinding((ConstraintLayout) rootView, ivPayChecked, ivPayIcon,
          tvPayName, tvPayPrompt, tvPayTip);
    }
    // getResourceName throws Resources.NotFoundException itself if the ID is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
