/*
 * Binds the mb_play_pk_record_chat_item layout to typed fields. Each inflate overload inflates the
 * layout and hands the root to bind, which looks up both required children and fails fast if
 * either is absent.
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

public final class MbPlayPkRecordChatItemBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final LinearLayout anchorList;

  @NonNull
  public final TextView pkTime;

  /**
   * Holds the same object as rootView, so the root is reachable through getRoot and through this
   * field.
   */
  @NonNull
  public final RoundLinearLayout rootLayout;

  private MbPlayPkRecordChatItemBinding(@NonNull RoundLinearLayout rootView,
      @NonNull LinearLayout anchorList, @NonNull TextView pkTime,
      @NonNull RoundLinearLayout rootLayout) {
    this.rootView = rootView;
    this.anchorList = anchorList;
    this.pkTime = pkTime;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbPlayPkRecordChatItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbPlayPkRecordChatItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; with attachToParent true, parent must not be
    // null or addView throws.
    View root = inflater.inflate(R.layout.mb_play_pk_record_chat_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbPlayPkRecordChatItemBinding bind(@NonNull View rootView) {
    int id;
    // Only anchorList and pkTime are searched. id keeps the last id tried, so the exception names
    // whichever of them is missing first.
    missingId: {
      id = R.id.anchorList;
      LinearLayout anchorList = rootView.findViewById(id);
      if (anchorList == null) {
        break missingId;
      }

      id = R.id.pkTime;
      TextView pkTime = rootView.findViewById(id);
      if (pkTime == null) {
        break missingId;
      }

      // rootLayout needs no lookup because it is the root itself. The cast cannot be null and
      // never takes the missing id path, but a root of another type throws ClassCastException.
      RoundLinearLayout rootLayout = (RoundLinearLayout) rootView;

      return new MbPlayPkRecordChatItemBinding((RoundLinearLayout) rootView, anchorList, pkTime,
          rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
