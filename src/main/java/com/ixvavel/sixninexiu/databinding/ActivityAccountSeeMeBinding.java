/*
 * Gives typed access to the activity_account_see_me layout: a ConstraintLayout root holding a
 * ConstraintLayout, an ImageView, a RecyclerView and a TextView. Either inflate overload produces
 * the root and hands it to bind. bind resolves the four child ids in a fixed order and fails fast
 * on the first one that is absent. Callers keep the returned instance and read its public final
 * fields.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ActivityAccountSeeMeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintEmpty;

  @NonNull
  public final ImageView imageview;

  @NonNull
  public final RecyclerView recySee;

  @NonNull
  public final TextView tvInfo;

  private ActivityAccountSeeMeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintEmpty, @NonNull ImageView imageview,
      @NonNull RecyclerView recySee, @NonNull TextView tvInfo) {
    this.rootView = rootView;
    this.constraintEmpty = constraintEmpty;
    this.imageview = imageview;
    this.recySee = recySee;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSeeMeBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the returned root has no parent, and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSeeMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_account_see_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSeeMeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so if both constraint_empty and tv_info were missing, the
      // exception would name constraint_empty.
      id = R.id.constraint_empty;
      ConstraintLayout constraintEmpty = rootView.findViewById(id);
      if (constraintEmpty == null) {
        break missingId;
      }

      id = R.id.imageview;
      ImageView imageview = rootView.findViewById(id);
      if (imageview == null) {
        break missingId;
      }

      id = R.id.recy_see;
      RecyclerView recySee = rootView.findViewById(id);
      if (recySee == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // Every reference passed here is non-null, matching the @NonNull fields. The root cast
      // assumes the layout's top element is a ConstraintLayout.
      return new ActivityAccountSeeMeBinding((ConstraintLayout) rootView, constraintEmpty,
          imageview, recySee, tvInfo);
    }
    // id still holds the value assigned just before the failed lookup, which is why each step
    // writes id before calling findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
