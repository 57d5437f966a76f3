/*
 * Wraps a family_member_groupnames view whose root is a single TextView, so the root and
 * familyMemberGroupname are the same object. inflate creates and optionally attaches the view,
 * then bind checks it for null and casts it, with no id lookups and no missing-view error.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class FamilyMemberGroupnamesBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView familyMemberGroupname;

  private FamilyMemberGroupnamesBinding(@NonNull TextView rootView,
      @NonNull TextView familyMemberGroupname) {
    this.rootView = rootView;
    this.familyMemberGroupname = familyMemberGroupname;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberGroupnamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberGroupnamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.family_member_groupnames, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberGroupnamesBinding bind(@NonNull View rootView) {
    // The explicit null check stands in for the lookups the other bindings do, so a null root
    // throws NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView fails here with ClassCastException.
    TextView familyMemberGroupname = (TextView) rootView;

    return new FamilyMemberGroupnamesBinding((TextView) rootView, familyMemberGroupname);
  }
}
