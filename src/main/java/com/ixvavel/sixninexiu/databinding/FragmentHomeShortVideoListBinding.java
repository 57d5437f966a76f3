/*
 * Holds typed references to the home short video list card: a HomeShortRecyclerView and two prompt
 * images. bind looks up the three children in order and throws naming the first missing ID. The
 * card field needs no lookup because it is the root.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.HomeShortRecyclerView;

public final class FragmentHomeShortVideoListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final HomeShortRecyclerView homeShortVideoRv;

  @NonNull
  public final ImageView homeVideoPromptCloseIv;

  @NonNull
  public final ImageView homeVideoPromptIv;

  /**
   * The same CardView object that getRoot returns, exposed under its layout ID name.
   */
  @NonNull
  public final CardView shortVideoCardview;

  private FragmentHomeShortVideoListBinding(@NonNull CardView rootView,
      @NonNull HomeShortRecyclerView homeShortVideoRv,
      @NonNull ImageView homeVideoPromptCloseIv, @NonNull ImageView homeVideoPromptIv,
      @NonNull CardView shortVideoCardview) {
    this.rootView = rootView;
    this.homeShortVideoRv = homeShortVideoRv;
    this.homeVideoPromptCloseIv = homeVideoPromptCloseIv;
    this.homeVideoPromptIv = homeVideoPromptIv;
    this.shortVideoCardview = shortVideoCardview;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeShortVideoListBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the card's XML layout parameters are not resolved against a parent, and
    // the caller must attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeShortVideoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the card itself, which bind casts; attaching through addView
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_home_short_video_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeShortVideoListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.home_short_video_rv;
      HomeShortRecyclerView homeShortVideoRv = rootView.findViewById(id);
      if (homeShortVideoRv == null) {
        break missingId;
      }

      id = R.id.home_video_prompt_close_iv;
      ImageView homeVideoPromptCloseIv = rootView.findViewById(id);
      if (homeVideoPromptCloseIv == null) {
        break missingId;
      }

      id = R.id.home_video_prompt_iv;
      ImageView homeVideoPromptIv = rootView.findViewById(id);
      if (homeVideoPromptIv == null) {
        break missingId;
      }

      // No findViewById here: the root view is the card, so id is not reassigned, and the cast
      // throws ClassCastException if the root is any other type.
      CardView shortVideoCardview = (CardView) rootView;

      return new FragmentHomeShortVideoListBinding((CardView) rootView, homeShortVideoRv,
          homeVideoPromptCloseIv, homeVideoPromptIv, shortVideoCardview);
    }
    // Only the three child lookups can reach this point, so missingId is always one of their
    // names.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
