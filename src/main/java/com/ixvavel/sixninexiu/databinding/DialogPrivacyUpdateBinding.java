/*
 * Binds the dialog_privacy_update layout, whose root is a RoundConstraintLayout holding a
 * FrameLayout, a ProgressBar, a title TextView and two RoundTextView buttons. Both inflate
 * overloads pass the inflated root to bind. bind finds the five children by id in field order and
 * builds the binding only when every one is present; otherwise it throws a NullPointerException
 * naming the first missing id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogPrivacyUpdateBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  /**
   * Typed as FrameLayout, so callers get its container methods without a cast, and any FrameLayout
   * subclass in the layout under this id also matches.
   */
  @NonNull
  public final FrameLayout privacyUpdateContentLayout;

  @NonNull
  public final ProgressBar privacyUpdateProgressBar;

  @NonNull
  public final TextView privacyUpdateTitleTv;

  @NonNull
  public final RoundTextView updatePrivacyAgreeTv;

  @NonNull
  public final RoundTextView updatePrivacyDisagreeTv;

  /**
   * Called only from bind, which has already null-checked each view passed in here.
   */
  private DialogPrivacyUpdateBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull FrameLayout privacyUpdateContentLayout,
      @NonNull ProgressBar privacyUpdateProgressBar, @NonNull TextView privacyUpdateTitleTv,
      @NonNull RoundTextView updatePrivacyAgreeTv, @NonNull RoundTextView updatePrivacyDisagreeTv) {
    this.rootView = rootView;
    this.privacyUpdateContentLayout = privacyUpdateContentLayout;
    this.privacyUpdateProgressBar = privacyUpdateProgressBar;
    this.privacyUpdateTitleTv = privacyUpdateTitleTv;
    this.updatePrivacyAgreeTv = updatePrivacyAgreeTv;
    this.updatePrivacyDisagreeTv = updatePrivacyDisagreeTv;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; attachment goes through addView below, so bind
    // always receives the layout's root view.
    View root = inflater.inflate(R.layout.dialog_privacy_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyUpdateBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order and each one updates id first. If the progress bar is missing,
    // for example, the content layout has already been found, and id still holds
    // privacy_update_progress_bar when the block is left.
    missingId: {
      id = R.id.privacy_update_content_layout;
      FrameLayout privacyUpdateContentLayout = rootView.findViewById(id);
      if (privacyUpdateContentLayout == null) {
        break missingId;
      }

      id = R.id.privacy_update_progress_bar;
      ProgressBar privacyUpdateProgressBar = rootView.findViewById(id);
      if (privacyUpdateProgressBar == null) {
        break missingId;
      }

      id = R.id.privacy_update_title_tv;
      TextView privacyUpdateTitleTv = rootView.findViewById(id);
      if (privacyUpdateTitleTv == null) {
        break missingId;
      }

      // Declared as RoundTextView, so a plain TextView under this id in the layout would fail with
      // a ClassCastException rather than returning null.
      id = R.id.update_privacy_agree_tv;
      RoundTextView updatePrivacyAgreeTv = rootView.findViewById(id);
      if (updatePrivacyAgreeTv == null) {
        break missingId;
      }

      id = R.id.update_privacy_disagree_tv;
      RoundTextView updatePrivacyDisagreeTv = rootView.findViewById(id);
      if (updatePrivacyDisagreeTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded. The cast requires the root element to be a
      // RoundConstraintLayout.
      return new DialogPrivacyUpdateBinding((RoundConstraintLayout) rootView,
          privacyUpdateContentLayout, privacyUpdateProgressBar, privacyUpdateTitleTv,
          updatePrivacyAgreeTv, updatePrivacyDisagreeTv);
    }
    // Converts the failing id into its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
