/*
 * Binds the gift send button layout under a ConstraintLayout root. inflate builds
 * R.layout.layout_gift_send_button and delegates to bind. bind finds a ProgressBar, a TextView, a
 * ConstraintLayout Group and a RoundTextView by id. It throws NullPointerException naming the
 * first absent view, so a constructed binding has all four fields set.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * 连送
 */
public final class LayoutGiftSendButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar contiuousProgress;

  @NonNull
  public final TextView contiuousSendText;

  /**
   * As a ConstraintLayout Group, setting its visibility shows or hides the views it references as
   * a unit.
   */
  @NonNull
  public final Group progressGroup;

  @NonNull
  public final RoundTextView sendTv;

  private LayoutGiftSendButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar contiuousProgress, @NonNull TextView contiuousSendText,
      @NonNull Group progressGroup, @NonNull RoundTextView sendTv) {
    this.rootView = rootView;
    this.contiuousProgress = contiuousProgress;
    this.contiuousSendText = contiuousSendText;
    this.progressGroup = progressGroup;
    this.sendTv = sendTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGiftSendButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the view with no parent and leaves it detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGiftSendButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_gift_send_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGiftSendButtonBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order decides which id is reported. With both progressGroup and sendTv missing,
    // progressGroup is checked first, so its name appears in the message.
    missingId: {
      id = R.id.contiuous_progress;
      ProgressBar contiuousProgress = rootView.findViewById(id);
      if (contiuousProgress == null) {
        break missingId;
      }

      id = R.id.contiuous_send_text;
      TextView contiuousSendText = rootView.findViewById(id);
      if (contiuousSendText == null) {
        break missingId;
      }

      id = R.id.progressGroup;
      Group progressGroup = rootView.findViewById(id);
      if (progressGroup == null) {
        break missingId;
      }

      id = R.id.sendTv;
      RoundTextView sendTv = rootView.findViewById(id);
      if (sendTv == null) {
        break missingId;
      }

      return new LayoutGiftSendButtonBinding((ConstraintLayout) rootView, contiuousProgress,
          contiuousSendText, progressGroup, sendTv);
    }
    // Reached only by a break; the message carries the resource name of the last id assigned,
    // which is the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
