/*
 * Inflates or wraps the adapter_new_user_egg_record layout and exposes its three TextViews beside
 * the ConstraintLayout root. Both inflate overloads end in bind. bind looks each view up by id
 * under the root and stops at the first id it cannot find, throwing with that id's resource name.
 * Otherwise it passes the root and the views to the private constructor.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class AdapterNewUserEggRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvData;

  @NonNull
  public final TextView tvGiftInfo;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after every lookup has returned a view, so no field is null once an
   * instance exists.
   */
  private AdapterNewUserEggRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvData, @NonNull TextView tvGiftInfo, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvData = tvData;
    this.tvGiftInfo = tvGiftInfo;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterNewUserEggRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes from XML are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterNewUserEggRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but attach stays false, so bind always gets the inflated
    // root itself; a true attachToParent needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.adapter_new_user_egg_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterNewUserEggRecordBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      id = R.id.tvData;
      TextView tvData = rootView.findViewById(R.id.tvData);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvGiftInfo;
      TextView tvGiftInfo = rootView.findViewById(R.id.tvGiftInfo);
      if (tvGiftInfo == null) {
        break missingId;
      }

      // This id comes from com.zalvotia.oaid.R, not the app's R, so the layout's title view must
      // carry that id.
      id = com.zalvotia.oaid.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(com.zalvotia.oaid.R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      return new AdapterNewUserEggRecordBinding((ConstraintLayout) rootView, tvData, tvGiftInfo,
          tvTitle);
    }
    // getResourceName turns the int id into a package:type/entry string for the message; it throws
    // Resources.NotFoundException itself if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
