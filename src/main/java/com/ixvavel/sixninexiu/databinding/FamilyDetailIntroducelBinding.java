/*
 * Binds family_detail_introducel, a LinearLayout root holding the familyNotice TextView and an
 * included title bar wrapped as a nested TitleTabBarBinding. The inflate overloads feed bind,
 * which checks family_notice before family_title and throws naming the first one missing.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class FamilyDetailIntroducelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView familyNotice;

  @NonNull
  public final TitleTabBarBinding familyTitle;

  private FamilyDetailIntroducelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView familyNotice, @NonNull TitleTabBarBinding familyTitle) {
    this.rootView = rootView;
    this.familyNotice = familyNotice;
    this.familyTitle = familyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyDetailIntroducelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyDetailIntroducelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_detail_introducel, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyDetailIntroducelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.family_notice;
      TextView familyNotice = rootView.findViewById(id);
      if (familyNotice == null) {
        break missingId;
      }

      // Checked second, so if both ids are absent the exception names family_notice, not
      // family_title.
      id = R.id.family_title;
      View familyTitle = rootView.findViewById(id);
      if (familyTitle == null) {
        break missingId;
      }
      // Wrapping happens only after the title view was found non-null.
      TitleTabBarBinding binding_familyTitle = TitleTabBarBinding.bind(familyTitle);

      // The root cast requires a LinearLayout; a mismatch throws ClassCastException instead of the
      // missing-view exception.
      return new FamilyDetailIntroducelBinding((LinearLayout) rootView, familyNotice,
          binding_familyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
