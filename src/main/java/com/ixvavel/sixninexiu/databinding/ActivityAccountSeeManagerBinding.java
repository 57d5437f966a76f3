/*
 * Binds the activity_account_see_manager layout to typed final fields, so callers reach its views
 * without repeated lookups. Both inflate overloads build the view tree and pass its root to bind.
 * bind looks up four required children by id. It either builds an instance or throws, naming the
 * first child it could not find. The only state is the set of view references, which the private
 * constructor assigns once.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;

public final class ActivityAccountSeeManagerBinding implements ViewBinding {
  /**
   * Private and typed as ConstraintLayout, because bind casts the root to that type; getRoot
   * therefore returns it with no further cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RippleImageButton btSeeLeft;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView title;

  private ActivityAccountSeeManagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RippleImageButton btSeeLeft, @NonNull FrameLayout frameContainer,
      @NonNull RelativeLayout rlTitle, @NonNull TextView title) {
    this.rootView = rootView;
    this.btSeeLeft = btSeeLeft;
    this.frameContainer = frameContainer;
    this.rlTitle = rlTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSeeManagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the inflater does not resolve the root's layout attributes
    // against any container, and the returned view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSeeManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot stays false lets the inflater build layout params from the
    // parent's type, but leaves the adding to the explicit step below. If attachToParent is true,
    // parent must be non-null, because addView is called on it.
    View root = inflater.inflate(R.layout.activity_account_see_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountSeeManagerBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btSeeLeft;
      RippleImageButton btSeeLeft = rootView.findViewById(id);
      if (btSeeLeft == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = rootView.findViewById(id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      // The title id is read from a library's R class rather than the app's own, so this lookup
      // only succeeds while that constant equals the id used in the layout.
      id = com.therouter.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast only after every lookup has succeeded; a root that is not a
      // ConstraintLayout fails here with a ClassCastException.
      return new ActivityAccountSeeManagerBinding((ConstraintLayout) rootView, btSeeLeft,
          frameContainer, rlTitle, title);
    }
    // The name has the form package:type/entry, for example com.ixvavel.sixninexiu:id/rlTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
