/*
 * Wraps the family_manager_edit view tree, whose root is a RelativeLayout, giving typed access to
 * the poster image, the editor text field, the introduction containers, the confirm button and the
 * title bar. inflate builds the tree without letting the inflater attach it, optionally adds it to
 * the parent, and passes the root to bind. bind looks up six ids in order, turns the included
 * title into a TitleTabBarBinding, and throws, naming the first id it cannot find.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class FamilyManagerEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView familyDefaultPosterIv;

  @NonNull
  public final EditText familyEditorEt;

  @NonNull
  public final RelativeLayout familyIntroduceContent;

  @NonNull
  public final LinearLayout familyIntroduceLl;

  @NonNull
  public final Button familySurebtn;

  @NonNull
  public final TitleTabBarBinding familyTitle;

  private FamilyManagerEditBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView familyDefaultPosterIv, @NonNull EditText familyEditorEt,
      @NonNull RelativeLayout familyIntroduceContent, @NonNull LinearLayout familyIntroduceLl,
      @NonNull Button familySurebtn, @NonNull TitleTabBarBinding familyTitle) {
    this.rootView = rootView;
    this.familyDefaultPosterIv = familyDefaultPosterIv;
    this.familyEditorEt = familyEditorEt;
    this.familyIntroduceContent = familyIntroduceContent;
    this.familyIntroduceLl = familyIntroduceLl;
    this.familySurebtn = familySurebtn;
    this.familyTitle = familyTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyManagerEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyManagerEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returning the inflated root instead of the parent is what lets bind search the correct tree;
    // parent here only supplies LayoutParams.
    View root = inflater.inflate(R.layout.family_manager_edit, parent, false);
    // With attachToParent true, parent must be non-null because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyManagerEditBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.family_default_poster_iv;
      ImageView familyDefaultPosterIv = rootView.findViewById(id);
      if (familyDefaultPosterIv == null) {
        break missingId;
      }

      id = R.id.family_editor_et;
      EditText familyEditorEt = rootView.findViewById(id);
      if (familyEditorEt == null) {
        break missingId;
      }

      id = R.id.family_introduce_content;
      RelativeLayout familyIntroduceContent = rootView.findViewById(id);
      if (familyIntroduceContent == null) {
        break missingId;
      }

      id = R.id.family_introduce_ll;
      LinearLayout familyIntroduceLl = rootView.findViewById(id);
      if (familyIntroduceLl == null) {
        break missingId;
      }

      id = R.id.family_surebtn;
      Button familySurebtn = rootView.findViewById(id);
      if (familySurebtn == null) {
        break missingId;
      }

      // The title is looked up last, so a tree missing both it and an earlier view reports the
      // earlier id.
      id = R.id.family_title;
      View familyTitle = rootView.findViewById(id);
      if (familyTitle == null) {
        break missingId;
      }
      // The included view found above is wrapped by TitleTabBarBinding.bind, so the familyTitle
      // field exposes that binding instead of the View itself.
      TitleTabBarBinding binding_familyTitle = TitleTabBarBinding.bind(familyTitle);

      // The cast to RelativeLayout throws ClassCastException for any other root type.
      return new FamilyManagerEditBinding((RelativeLayout) rootView, familyDefaultPosterIv,
          familyEditorEt, familyIntroduceContent, familyIntroduceLl, familySurebtn,
          binding_familyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
