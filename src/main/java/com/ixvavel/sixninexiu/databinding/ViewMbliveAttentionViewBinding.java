/*
 * Binds the layout R.layout.view_mblive_attention_view to typed fields: its RoundConstraintLayout
 * root, a RoundTextView and a TextView. inflate builds the layout and defers to bind, which looks
 * up both views by ID and either returns a complete binding or throws.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ViewMbliveAttentionViewBinding implements ViewBinding {
  @NonNull
  private final RoundConstraintLayout rootView;

  @NonNull
  public final RoundTextView attentionButton;

  @NonNull
  public final TextView attentionTv;

  private ViewMbliveAttentionViewBinding(@NonNull RoundConstraintLayout rootView,
      @NonNull RoundTextView attentionButton, @NonNull TextView attentionTv) {
    this.rootView = rootView;
    this.attentionButton = attentionButton;
    this.attentionTv = attentionTv;
  }

  @Override
  @NonNull
  public RoundConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMbliveAttentionViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMbliveAttentionViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater never attaches the view; attaching, when requested, happens
    // once through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.view_mblive_attention_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMbliveAttentionViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // attention_button is checked first, so when both IDs are absent the error names it.
      id = R.id.attention_button;
      RoundTextView attentionButton = rootView.findViewById(id);
      if (attentionButton == null) {
        break missingId;
      }

      id = R.id.attention_tv;
      TextView attentionTv = rootView.findViewById(id);
      if (attentionTv == null) {
        break missingId;
      }

      // The root is cast only here, after both lookups; a root of another class throws a
      // ClassCastException rather than the missing-ID exception.
      return new ViewMbliveAttentionViewBinding((RoundConstraintLayout) rootView, attentionButton,
          attentionTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
