/*
 * Binds the layout R.layout.layout_for_label_item, whose only child is a LabelsView. The static
 * inflate methods build the view tree and hand it to bind, which finds the LabelsView by id and
 * returns an immutable holder of the root and that child. Callers read lvLabel directly and use
 * getRoot to place the tree.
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

public final class LayoutForLabelItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LabelsView lvLabel;

  private LayoutForLabelItemBinding(@NonNull RelativeLayout rootView, @NonNull LabelsView lvLabel) {
    this.rootView = rootView;
    this.lvLabel = lvLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForLabelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForLabelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left until after inflation, so parent only supplies layout parameters
    // here. When attachToParent is true, parent must be non-null for the addView call below.
    View root = inflater.inflate(R.layout.layout_for_label_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForLabelItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If the lookup fails, the break leaves id set to the view that was not found, so the message
    // below names it.
    missingId: {
      id = R.id.lv_label;
      LabelsView lvLabel = (LabelsView) rootView.findViewById(id);
      if (lvLabel == null) {
        break missingId;
      }

      return new LayoutForLabelItemBinding((RelativeLayout) rootView, lvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
