/*
 * Inflates or wraps the dialog_through_blind_box layout and exposes a dismiss image, a
 * RecyclerView and an AppCompatImageView. Both inflate overloads create the tree and call bind.
 * bind resolves the three IDs in order and builds the holder only when all are found; otherwise it
 * throws an exception naming the missing ID. Callers supply an adapter to the RecyclerView and
 * handle dismissal through the image field.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogThroughBlindBoxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView bindBoxDismissIv;

  @NonNull
  public final RecyclerView bindBoxRv;

  /**
   * Typed as AppCompatImageView, so the layout must yield that class (or a subclass) under this
   * ID, or the cast in bind fails.
   */
  @NonNull
  public final AppCompatImageView dialogYearGetGuideIv;

  /**
   * Private; bind calls it only after the three lookups succeed, so every public field is
   * non-null.
   */
  private DialogThroughBlindBoxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView bindBoxDismissIv, @NonNull RecyclerView bindBoxRv,
      @NonNull AppCompatImageView dialogYearGetGuideIv) {
    this.rootView = rootView;
    this.bindBoxDismissIv = bindBoxDismissIv;
    this.bindBoxRv = bindBoxRv;
    this.dialogYearGetGuideIv = dialogYearGetGuideIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogThroughBlindBoxBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogThroughBlindBoxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the addView below attaches it and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_through_blind_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogThroughBlindBoxBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup leaves the block with id naming that view; for example, if bind_box_rv is
    // missing, the dismiss image passes and the exception names bind_box_rv.
    missingId: {
      id = R.id.bind_box_dismiss_iv;
      ImageView bindBoxDismissIv = (ImageView) rootView.findViewById(id);
      if (bindBoxDismissIv == null) {
        break missingId;
      }

      id = R.id.bind_box_rv;
      RecyclerView bindBoxRv = (RecyclerView) rootView.findViewById(id);
      if (bindBoxRv == null) {
        break missingId;
      }

      id = R.id.dialog_year_get_guide_iv;
      AppCompatImageView dialogYearGetGuideIv = (AppCompatImageView) rootView.findViewById(id);
      if (dialogYearGetGuideIv == null) {
        break missingId;
      }

      return new DialogThroughBlindBoxBinding((ConstraintLayout) rootView, bindBoxDismissIv,
          bindBoxRv, dialogYearGetGuideIv);
    }
    // The resource name rather than the raw int goes into the message, so the missing layout entry
    // is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
