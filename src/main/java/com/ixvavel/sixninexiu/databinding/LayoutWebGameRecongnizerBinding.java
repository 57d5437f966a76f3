/*
 * Gives access to the views of layout_web_game_recongnizer. inflate builds the tree and calls
 * bind, which looks up seven children by id in a fixed order and checks each for null. Only after
 * all lookups succeed does bind cast the root to ConstraintLayout. The four RoundTextView fields
 * and three ImageView fields are final and set once in the private constructor.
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

import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * Binding for layout_web_game_recongnizer. The layout and micIcon come from
 * com.ixvavel.sixninexiu.R, all other ids from com.zalvotia.ttad.video.R. Each must equal the id
 * in the inflated layout, or bind throws.
 */
public final class LayoutWebGameRecongnizerBinding implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the children, it is not exposed as a public field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView bgView;

  @NonNull
  public final RoundTextView bigMicBg;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final RoundTextView micBg;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final RoundTextView smallMicBg;

  private LayoutWebGameRecongnizerBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView bgView, @NonNull RoundTextView bigMicBg, @NonNull ImageView leftIcon,
      @NonNull RoundTextView micBg, @NonNull ImageView micIcon, @NonNull ImageView rightIcon,
      @NonNull RoundTextView smallMicBg) {
    this.rootView = rootView;
    this.bgView = bgView;
    this.bigMicBg = bigMicBg;
    this.leftIcon = leftIcon;
    this.micBg = micBg;
    this.micIcon = micIcon;
    this.rightIcon = rightIcon;
    this.smallMicBg = smallMicBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutWebGameRecongnizerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutWebGameRecongnizerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done separately so that inflate returns the layout root, not parent. A null
    // parent with attachToParent true fails at addView.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.layout_web_game_recongnizer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutWebGameRecongnizerBinding bind(@NonNull View rootView) {
    int id;
    // Any break leaves id on the lookup that returned null, and control jumps to the throw after
    // the block; lookups after the failing one are not attempted.
    missingId: {
      id = R.id.bgView;
      RoundTextView bgView = rootView.findViewById(id);
      if (bgView == null) {
        break missingId;
      }

      id = R.id.big_mic_bg;
      RoundTextView bigMicBg = rootView.findViewById(id);
      if (bigMicBg == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = rootView.findViewById(id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.mic_bg;
      RoundTextView micBg = rootView.findViewById(id);
      if (micBg == null) {
        break missingId;
      }

      // The id for micIcon comes from a different R class than the ids around it. If that id
      // differs from the one the layout uses, this lookup returns null and bind throws.
      id = com.ixvavel.sixninexiu.R.id.micIcon;
      ImageView micIcon = rootView.findViewById(id);
      if (micIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = rootView.findViewById(id);
      if (rightIcon == null) {
        break missingId;
      }

      id = R.id.small_mic_bg;
      RoundTextView smallMicBg = rootView.findViewById(id);
      if (smallMicBg == null) {
        break missingId;
      }

      // Reached only with all seven views found. A root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new LayoutWebGameRecongnizerBinding((ConstraintLayout) rootView, bgView, bigMicBg,
          leftIcon, micBg, micIcon, rightIcon, smallMicBg);
    }
    // Example: if mic_bg is missing, bgView, bigMicBg and leftIcon were already found, id equals
    // R.id.mic_bg, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
