/*
 * Binds the footer_attention_user_layout, whose root is itself a RoundLinearLayout. The root is
 * exposed both through getRoot and as roundFooterLayout, and no child lookups are made.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;

public final class FooterAttentionUserLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundLinearLayout roundFooterLayout;

  private FooterAttentionUserLayoutBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundLinearLayout roundFooterLayout) {
    this.rootView = rootView;
    this.roundFooterLayout = roundFooterLayout;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FooterAttentionUserLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FooterAttentionUserLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes its layout params from parent but is attached only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.footer_attention_user_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FooterAttentionUserLayoutBinding bind(@NonNull View rootView) {
    // A null root throws a NullPointerException with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The field and the stored root are the same object; a root of any other type throws
    // ClassCastException.
    RoundLinearLayout roundFooterLayout = (RoundLinearLayout) rootView;

    return new FooterAttentionUserLayoutBinding((RoundLinearLayout) rootView, roundFooterLayout);
  }
}
