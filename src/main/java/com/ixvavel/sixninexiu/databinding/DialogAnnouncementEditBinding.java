/*
 * Holds typed references to six children of the dialog_announcement_edit layout, including the
 * EditText etContent. inflate builds the layout and forwards the root to bind, and bind may also
 * be called on an existing tree. bind stops at the first id it cannot find and throws, so callers
 * get either a fully filled binding or an exception, never a partial one. Its cast requires a
 * ConstraintLayout root.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogAnnouncementEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final LinearLayout llBot;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTitle;

  private DialogAnnouncementEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText etContent, @NonNull LinearLayout llBot, @NonNull TextView tvInfo,
      @NonNull TextView tvSave, @NonNull TextView tvSend, @NonNull TextView tvTitle) {
    // Only bind calls this constructor, and only after every lookup has returned non-null.
    this.rootView = rootView;
    this.etContent = etContent;
    this.llBot = llBot;
    this.tvInfo = tvInfo;
    this.tvSave = tvSave;
    this.tvSend = tvSend;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnnouncementEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnnouncementEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching. parent, when given, still provides layout
    // parameters to the root, and attaching happens only through the explicit addView.
    View root = inflater.inflate(R.layout.dialog_announcement_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnnouncementEditBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookups run in a fixed order from etContent to tvTitle, and the first null breaks out of
    // the block to the error path.
    missingId: {
      id = R.id.etContent;
      EditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.llBot;
      LinearLayout llBot = rootView.findViewById(id);
      if (llBot == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextView tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      id = R.id.tvSend;
      TextView tvSend = rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogAnnouncementEditBinding((ConstraintLayout) rootView, etContent, llBot,
          tvInfo, tvSave, tvSend, tvTitle);
    }
    // id was left at the failed lookup, so the message names exactly that view. For example, a
    // layout lacking tvSave reports the tvSave resource name even though the three earlier lookups
    // succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
