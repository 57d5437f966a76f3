/*
 * Binds the family_manager_layout tree: a RelativeLayout root holding a scroll view, a title bar,
 * several RelativeLayout rows (audit, introduce, manager, member title, notice, poster), an
 * exit-family container, a dissolve label and an audit dot image. A caller gets an instance from
 * inflate, which creates the tree and hands its root to bind, or from bind on an existing tree.
 * bind resolves eleven ids one by one, wraps the included title in a TitleTabBarBinding, and
 * throws naming the first missing id. Otherwise every field is set once in the private constructor
 * and never reassigned.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class FamilyManagerLayoutBinding implements ViewBinding {
  /**
   * rootView is the same object bind received and is what getRoot returns; the public fields are
   * views found inside it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout audit;

  @NonNull
  public final TextView dissolve;

  @NonNull
  public final LinearLayout exitFamily;

  @NonNull
  public final ImageView familyAuditDot;

  @NonNull
  public final TitleTabBarBinding familyHallTitle;

  @NonNull
  public final ScrollView familyScrollView;

  @NonNull
  public final RelativeLayout introduce;

  @NonNull
  public final RelativeLayout manager;

  @NonNull
  public final RelativeLayout memberTitle;

  @NonNull
  public final RelativeLayout notice;

  @NonNull
  public final RelativeLayout poster;

  private FamilyManagerLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout audit, @NonNull TextView dissolve,
      @NonNull LinearLayout exitFamily, @NonNull ImageView familyAuditDot,
      @NonNull TitleTabBarBinding familyHallTitle, @NonNull ScrollView familyScrollView,
      @NonNull RelativeLayout introduce, @NonNull RelativeLayout manager,
      @NonNull RelativeLayout memberTitle, @NonNull RelativeLayout notice,
      @NonNull RelativeLayout poster) {
    this.rootView = rootView;
    this.audit = audit;
    this.dissolve = dissolve;
    this.exitFamily = exitFamily;
    this.familyAuditDot = familyAuditDot;
    this.familyHallTitle = familyHallTitle;
    this.familyScrollView = familyScrollView;
    this.introduce = introduce;
    this.manager = manager;
    this.memberTitle = memberTitle;
    this.notice = notice;
    this.poster = poster;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyManagerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyManagerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but false returns the layout's own root, which bind needs; with
    // true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.family_manager_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyManagerLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path with id holding the
    // constant just tried; if notice is absent, for example, the checks stop there and poster is
    // never looked up.
    missingId: {
      id = R.id.audit;
      RelativeLayout audit = rootView.findViewById(id);
      if (audit == null) {
        break missingId;
      }

      id = R.id.dissolve;
      TextView dissolve = rootView.findViewById(id);
      if (dissolve == null) {
        break missingId;
      }

      id = R.id.exit_family;
      LinearLayout exitFamily = rootView.findViewById(id);
      if (exitFamily == null) {
        break missingId;
      }

      id = R.id.family_audit_dot;
      ImageView familyAuditDot = rootView.findViewById(id);
      if (familyAuditDot == null) {
        break missingId;
      }

      id = R.id.family_hall_title;
      View familyHallTitle = rootView.findViewById(id);
      if (familyHallTitle == null) {
        break missingId;
      }
      // familyHallTitle is exposed as a TitleTabBarBinding built from the included view, not as
      // the raw View.
      TitleTabBarBinding binding_familyHallTitle = TitleTabBarBinding.bind(familyHallTitle);

      id = R.id.family_scrollView;
      ScrollView familyScrollView = rootView.findViewById(id);
      if (familyScrollView == null) {
        break missingId;
      }

      id = R.id.introduce;
      RelativeLayout introduce = rootView.findViewById(id);
      if (introduce == null) {
        break missingId;
      }

      id = R.id.manager;
      RelativeLayout manager = rootView.findViewById(id);
      if (manager == null) {
        break missingId;
      }

      id = R.id.member_title;
      RelativeLayout memberTitle = rootView.findViewById(id);
      if (memberTitle == null) {
        break missingId;
      }

      id = R.id.notice;
      RelativeLayout notice = rootView.findViewById(id);
      if (notice == null) {
        break missingId;
      }

      id = R.id.poster;
      RelativeLayout poster = rootView.findViewById(id);
      if (poster == null) {
        break missingId;
      }

      // Reached only when all eleven views were found; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new FamilyManagerLayoutBinding((RelativeLayout) rootView, audit, dissolve,
          exitFamily, familyAuditDot, binding_familyHallTitle, familyScrollView, introduce, manager,
          memberTitle, notice, poster);
    }
    // The message uses the readable resource name rather than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
