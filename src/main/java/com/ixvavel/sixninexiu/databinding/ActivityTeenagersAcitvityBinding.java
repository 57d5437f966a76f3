/*
 * Wraps the activity_teenagers_acitvity layout in a ViewBinding over a RelativeLayout root, an
 * ImageView and three TextViews. inflate builds the view tree unattached and hands its root to
 * bind. bind resolves each child by id in field order and either constructs the binding with all
 * of them or throws a NullPointerException naming the first id not found.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ActivityTeenagersAcitvityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivTopParentsafe;

  @NonNull
  public final TextView tvConfrim;

  @NonNull
  public final TextView tvModifyPassword;

  @NonNull
  public final TextView tvTitleModle;

  private ActivityTeenagersAcitvityBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivTopParentsafe, @NonNull TextView tvConfrim,
      @NonNull TextView tvModifyPassword, @NonNull TextView tvTitleModle) {
    this.rootView = rootView;
    this.ivTopParentsafe = ivTopParentsafe;
    this.tvConfrim = tvConfrim;
    this.tvModifyPassword = tvModifyPassword;
    this.tvTitleModle = tvTitleModle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTeenagersAcitvityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTeenagersAcitvityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because attachToRoot is false, the inflater returns the inflated root; with true it would
    // return the parent, and bind would cast the wrong view.
    View root = inflater.inflate(R.layout.activity_teenagers_acitvity, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTeenagersAcitvityBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_top_parentsafe;
      ImageView ivTopParentsafe = rootView.findViewById(R.id.iv_top_parentsafe);
      if (ivTopParentsafe == null) {
        break missingId;
      }

      // The order of these lookups decides which id is reported when several views are missing: a
      // layout lacking both tv_confrim and tv_title_modle reports tv_confrim.
      id = R.id.tv_confrim;
      TextView tvConfrim = rootView.findViewById(R.id.tv_confrim);
      if (tvConfrim == null) {
        break missingId;
      }

      id = R.id.tv_modify_password;
      TextView tvModifyPassword = rootView.findViewById(R.id.tv_modify_password);
      if (tvModifyPassword == null) {
        break missingId;
      }

      id = R.id.tv_title_modle;
      TextView tvTitleModle = rootView.findViewById(R.id.tv_title_modle);
      if (tvTitleModle == null) {
        break missingId;
      }

      // The cast to RelativeLayout matches the root type that getRoot declares.
      return new ActivityTeenagersAcitvityBinding((RelativeLayout) rootView, ivTopParentsafe,
          tvConfrim, tvModifyPassword, tvTitleModle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
