/*
 * Connects the dialog_audio_record layout to three typed fields: an AudioRecordViewCopy, an
 * ImageView and a RoundConstraintLayout. inflate creates the view tree and passes it to bind, and
 * bind can also wrap a tree built elsewhere. bind resolves the ids in order and throws on the
 * first missing one, so a returned binding holds only non-null views. The root must be a
 * ConstraintLayout for bind's cast to succeed.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.audio.AudioRecordViewCopy;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

public final class DialogAudioRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AudioRecordViewCopy audioRecordViewCopy;

  @NonNull
  public final ImageView ivRecordClose;

  /**
   * Found by id, separately from the root held in rootView, and typed as RoundConstraintLayout,
   * whereas getRoot exposes the root only as ConstraintLayout.
   */
  @NonNull
  public final RoundConstraintLayout llContainer;

  private DialogAudioRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AudioRecordViewCopy audioRecordViewCopy, @NonNull ImageView ivRecordClose,
      @NonNull RoundConstraintLayout llContainer) {
    this.rootView = rootView;
    this.audioRecordViewCopy = audioRecordViewCopy;
    this.ivRecordClose = ivRecordClose;
    this.llContainer = llContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_audio_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioRecordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // AudioRecordViewCopy is resolved first, so if it is absent the error names it even when
      // later views are missing too.
      id = R.id.audio_record_view_copy;
      AudioRecordViewCopy audioRecordViewCopy = rootView.findViewById(id);
      if (audioRecordViewCopy == null) {
        break missingId;
      }

      id = R.id.iv_record_close;
      ImageView ivRecordClose = rootView.findViewById(id);
      if (ivRecordClose == null) {
        break missingId;
      }

      id = R.id.ll_container;
      RoundConstraintLayout llContainer = rootView.findViewById(id);
      if (llContainer == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed. The cast throws a ClassCastException if the
      // root is not a ConstraintLayout.
      return new DialogAudioRecordBinding((ConstraintLayout) rootView, audioRecordViewCopy,
          ivRecordClose, llContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
