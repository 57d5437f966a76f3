/*
 * Wraps the send-gift hint dialog layout in a holder with one typed field per child view. inflate
 * expands the layout and passes its root to bind. bind looks up each required child by id and
 * either builds the holder or throws. The fields are final and set once in the private
 * constructor, and only bind calls that constructor, so every instance is tied to a single view
 * tree whose children were all found.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogSendGiftHintBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; the type is ConstraintLayout because bind casts the
   * passed view to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkGiftHint;

  @NonNull
  public final TextView tvDialogMessage;

  @NonNull
  public final TextView tvDialogTitle;

  @NonNull
  public final RoundTextView tvSendGiftHintCancel;

  @NonNull
  public final RoundTextView tvSendGiftHintCommit;

  private DialogSendGiftHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkGiftHint, @NonNull TextView tvDialogMessage,
      @NonNull TextView tvDialogTitle, @NonNull RoundTextView tvSendGiftHintCancel,
      @NonNull RoundTextView tvSendGiftHintCommit) {
    this.rootView = rootView;
    this.checkGiftHint = checkGiftHint;
    this.tvDialogMessage = tvDialogMessage;
    this.tvDialogTitle = tvDialogTitle;
    this.tvSendGiftHintCancel = tvSendGiftHintCancel;
    this.tvSendGiftHintCommit = tvSendGiftHintCommit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSendGiftHintBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is never attached, so
    // the caller has to add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSendGiftHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot set to false lets the inflater build layout params from the
    // parent without adding the view, so bind always receives the layout's own root rather than
    // the parent.
    View root = inflater.inflate(R.layout.dialog_send_gift_hint, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSendGiftHintBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labelled block while id still holds the failing
    // constant, and the lookups run in a fixed order: if check_gift_hint and tv_dialog_title are
    // both absent, check_gift_hint is the one reported.
    missingId: {
      id = R.id.check_gift_hint;
      CheckBox checkGiftHint = rootView.findViewById(id);
      if (checkGiftHint == null) {
        break missingId;
      }

      id = R.id.tv_dialog_message;
      TextView tvDialogMessage = rootView.findViewById(id);
      if (tvDialogMessage == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView tvDialogTitle = rootView.findViewById(id);
      if (tvDialogTitle == null) {
        break missingId;
      }

      id = R.id.tv_send_gift_hint_cancel;
      RoundTextView tvSendGiftHintCancel = rootView.findViewById(id);
      if (tvSendGiftHintCancel == null) {
        break missingId;
      }

      id = R.id.tv_send_gift_hint_commit;
      RoundTextView tvSendGiftHintCommit = rootView.findViewById(id);
      if (tvSendGiftHintCommit == null) {
        break missingId;
      }

      // The cast assumes the given view is this layout's ConstraintLayout root; any other root
      // type throws ClassCastException and no holder is built.
      return new DialogSendGiftHintBinding((ConstraintLayout) rootView, checkGiftHint,
          tvDialogMessage, tvDialogTitle, tvSendGiftHintCancel, tvSendGiftHintCommit);
    }
    // This is reached only through a break, and it turns the numeric id into its package:type/name
    // form so that the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
