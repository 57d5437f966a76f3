/*
 * Binds the dialog_pure_mode_confirm layout, whose RoundLinearLayout root contains a LinearLayout,
 * two TextViews and a RoundTextView. Both inflate overloads pass the inflated root to bind. bind
 * looks up the four children by id in field order and constructs the binding only if each is
 * found; the first missing id ends it with a NullPointerException that names that id.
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
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogPureModeConfirmBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * Typed only as TextView, so the layout may use TextView or any subclass for this view, unlike
   * enterFullMode, which must be a RoundTextView.
   */
  @NonNull
  public final TextView disagreeBtn;

  @NonNull
  public final RoundTextView enterFullMode;

  @NonNull
  public final TextView privacyTipsTv;

  /**
   * Called only from bind, so every argument has already been checked for null.
   */
  private DialogPureModeConfirmBinding(@NonNull RoundLinearLayout rootView,
      @NonNull LinearLayout bottomLayout, @NonNull TextView disagreeBtn,
      @NonNull RoundTextView enterFullMode, @NonNull TextView privacyTipsTv) {
    this.rootView = rootView;
    this.bottomLayout = bottomLayout;
    this.disagreeBtn = disagreeBtn;
    this.enterFullMode = enterFullMode;
    this.privacyTipsTv = privacyTipsTv;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPureModeConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPureModeConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attachment happens through addView so that bind
    // receives the layout root instead of the parent.
    View root = inflater.inflate(R.layout.dialog_pure_mode_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPureModeConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so after a break it names the view that was missing.
    // For example, if bottomLayout and disagreeBtn are found but enterFullMode is not, the message
    // names enterFullMode and privacyTipsTv is never searched.
    missingId: {
      id = R.id.bottomLayout;
      LinearLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.disagreeBtn;
      TextView disagreeBtn = rootView.findViewById(id);
      if (disagreeBtn == null) {
        break missingId;
      }

      id = R.id.enterFullMode;
      RoundTextView enterFullMode = rootView.findViewById(id);
      if (enterFullMode == null) {
        break missingId;
      }

      id = R.id.privacyTipsTv;
      TextView privacyTipsTv = rootView.findViewById(id);
      if (privacyTipsTv == null) {
        break missingId;
      }

      // The cast requires the root element to be a RoundLinearLayout; any other root class fails
      // with a ClassCastException.
      return new DialogPureModeConfirmBinding((RoundLinearLayout) rootView, bottomLayout,
          disagreeBtn, enterFullMode, privacyTipsTv);
    }
    // Converts the numeric id into its resource name so the failure message can be read.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
