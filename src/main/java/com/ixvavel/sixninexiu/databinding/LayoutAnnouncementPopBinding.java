/*
 * Binds the views of the layout_announcement_pop layout, whose root must be a ConstraintLayout, to
 * public final fields. inflate creates the root and passes it to bind. bind resolves eight ids in
 * order and stops at the first one not found; only then does the private constructor store the
 * views. Nothing here sets view properties.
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
import com.ixvavel.sixninexiu.view.AnnounceNestScrollView;

public final class LayoutAnnouncementPopBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivAngle;

  @NonNull
  public final ImageView ivWarm;

  @NonNull
  public final LinearLayout llWarm;

  @NonNull
  public final AnnounceNestScrollView nestedScrollView;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewDivider;

  /**
   * Called only from bind, once all eight lookups have returned non-null views.
   */
  private LayoutAnnouncementPopBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView ivAngle,
      @NonNull ImageView ivWarm, @NonNull LinearLayout llWarm,
      @NonNull AnnounceNestScrollView nestedScrollView, @NonNull TextView tvInfo,
      @NonNull TextView tvTitle, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.ivAngle = ivAngle;
    this.ivWarm = ivWarm;
    this.llWarm = llWarm;
    this.nestedScrollView = nestedScrollView;
    this.tvInfo = tvInfo;
    this.tvTitle = tvTitle;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAnnouncementPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root element's layout_ attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAnnouncementPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so the new root itself is what
    // bind searches and casts. A true attachToParent requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_announcement_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAnnouncementPopBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup breaks here with id set to that lookup's id. For example, if llWarm is
    // missing, content_layout, ivAngle and ivWarm were already found and the message names llWarm.
    missingId: {
      id = R.id.content_layout;
      ConstraintLayout contentLayout = rootView.findViewById(id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.ivAngle;
      ImageView ivAngle = rootView.findViewById(id);
      if (ivAngle == null) {
        break missingId;
      }

      id = R.id.ivWarm;
      ImageView ivWarm = rootView.findViewById(id);
      if (ivWarm == null) {
        break missingId;
      }

      id = R.id.llWarm;
      LinearLayout llWarm = rootView.findViewById(id);
      if (llWarm == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      // The found view is cast to AnnounceNestScrollView on assignment; a view of another class
      // under this id throws ClassCastException instead of reaching the missing-id path.
      AnnounceNestScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      // This id comes from the com.zalvotia.oaid R class, not this package's R. The lookup
      // succeeds only if the inflated layout carries its title view under that id.
      id = com.zalvotia.oaid.R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      // Typed as a plain View, so any view class under this id is accepted.
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast requires the root itself to be a ConstraintLayout.
      return new LayoutAnnouncementPopBinding((ConstraintLayout) rootView, contentLayout, ivAngle,
          ivWarm, llWarm, nestedScrollView, tvInfo, tvTitle, viewDivider);
    }
    // Runs only after a break; id still holds the failing lookup's id, which is turned into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
