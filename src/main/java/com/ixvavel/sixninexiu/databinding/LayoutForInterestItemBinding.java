/*
 * Binds the layout_for_interest_item view tree, a RelativeLayout root with a single LabelsView
 * child found by id, through inflate or bind.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.LabelsView;

public final class LayoutForInterestItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LabelsView lvLabel;

  private LayoutForInterestItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LabelsView lvLabel) {
    this.rootView = rootView;
    this.lvLabel = lvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForInterestItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForInterestItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; addView below attaches it when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.layout_for_interest_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForInterestItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only one lookup, any failure here reports lv_label.
    missingId: {
      id = R.id.lv_label;
      LabelsView lvLabel = rootView.findViewById(id);
      if (lvLabel == null) {
        break missingId;
      }

      // The cast means bind must receive a RelativeLayout root.
      return new LayoutForInterestItemBinding((RelativeLayout) rootView, lvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so lvLabel is never null in a returned binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
