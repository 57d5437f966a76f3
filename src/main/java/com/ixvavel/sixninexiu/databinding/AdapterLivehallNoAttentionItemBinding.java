/*
 * Binds the adapter_livehall_no_attention_item layout, a LinearLayout holding a name text, a
 * number text and three CircleImageFrameView posters. inflate builds the tree and attaches it only
 * when asked, then calls bind. bind treats the root as contextLayout and resolves the five
 * children by ID in order. The three posters are separate fields, each tied to its own ID, so the
 * layout must define all three for binding to succeed.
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
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class AdapterLivehallNoAttentionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout contextLayout;

  @NonNull
  public final TextView recommendAnthorName;

  @NonNull
  public final TextView recommendAnthorNumber;

  @NonNull
  public final CircleImageFrameView recommendAnthorPoster1;

  @NonNull
  public final CircleImageFrameView recommendAnthorPoster2;

  @NonNull
  public final CircleImageFrameView recommendAnthorPoster3;

  private AdapterLivehallNoAttentionItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout contextLayout, @NonNull TextView recommendAnthorName,
      @NonNull TextView recommendAnthorNumber,
      @NonNull CircleImageFrameView recommendAnthorPoster1,
      @NonNull CircleImageFrameView recommendAnthorPoster2,
      @NonNull CircleImageFrameView recommendAnthorPoster3) {
    this.rootView = rootView;
    this.contextLayout = contextLayout;
    this.recommendAnthorName = recommendAnthorName;
    this.recommendAnthorNumber = recommendAnthorNumber;
    this.recommendAnthorPoster1 = recommendAnthorPoster1;
    this.recommendAnthorPoster2 = recommendAnthorPoster2;
    this.recommendAnthorPoster3 = recommendAnthorPoster3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterLivehallNoAttentionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterLivehallNoAttentionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent fails at addView. The one-argument overload always
    // passes false, so it never reaches that call.
    View root = inflater.inflate(R.layout.adapter_livehall_no_attention_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterLivehallNoAttentionItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // contextLayout is the root itself, cast to LinearLayout before any lookup, so a root of
      // another type fails here with ClassCastException.
      LinearLayout contextLayout = (LinearLayout) rootView;

      // Lookups run in the order name, number, then posters 1, 2 and 3. The first absent view
      // stops the chain, and its ID is the one the exception reports.
      id = R.id.recommend_anthor_name;
      TextView recommendAnthorName = rootView.findViewById(id);
      if (recommendAnthorName == null) {
        break missingId;
      }

      id = R.id.recommend_anthor_number;
      TextView recommendAnthorNumber = rootView.findViewById(id);
      if (recommendAnthorNumber == null) {
        break missingId;
      }

      id = R.id.recommend_anthor_poster_1;
      CircleImageFrameView recommendAnthorPoster1 = rootView.findViewById(id);
      if (recommendAnthorPoster1 == null) {
        break missingId;
      }

      id = R.id.recommend_anthor_poster_2;
      CircleImageFrameView recommendAnthorPoster2 = rootView.findViewById(id);
      if (recommendAnthorPoster2 == null) {
        break missingId;
      }

      id = R.id.recommend_anthor_poster_3;
      CircleImageFrameView recommendAnthorPoster3 = rootView.findViewById(id);
      if (recommendAnthorPoster3 == null) {
        break missingId;
      }

      // The root and contextLayout are passed as the same object, so getRoot and contextLayout
      // return one LinearLayout.
      return new AdapterLivehallNoAttentionItemBinding((LinearLayout) rootView, contextLayout,
          recommendAnthorName, recommendAnthorNumber, recommendAnthorPoster1,
          recommendAnthorPoster2, recommendAnthorPoster3);
    }
    // For example, with the name, number and first poster present but poster 2 absent, id holds
    // R.id.recommend_anthor_poster_2 and the message ends with that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
