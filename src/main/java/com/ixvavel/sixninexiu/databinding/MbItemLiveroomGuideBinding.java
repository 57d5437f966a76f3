/*
 * Wraps the guide item layout in typed fields: the root ConstraintLayout (also exposed as
 * chatItemContainer), a text view, a linear container and an image view. inflate builds the view
 * tree and passes its root to bind. bind looks up the three children by id and returns the
 * binding, or throws a NullPointerException naming the first id not found.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbItemLiveroomGuideBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout chatItemContainer;

  @NonNull
  public final TextView guideContent;

  @NonNull
  public final LinearLayout llChatContainer;

  @NonNull
  public final ImageView rightArrowIv;

  private MbItemLiveroomGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout chatItemContainer, @NonNull TextView guideContent,
      @NonNull LinearLayout llChatContainer, @NonNull ImageView rightArrowIv) {
    this.rootView = rootView;
    this.chatItemContainer = chatItemContainer;
    this.guideContent = guideContent;
    this.llChatContainer = llChatContainer;
    this.rightArrowIv = rightArrowIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbItemLiveroomGuideBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbItemLiveroomGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root instead of the parent, so bind always sees
    // the root it expects.
    View root = inflater.inflate(R.layout.mb_item_liveroom_guide, parent, false);
    // If attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbItemLiveroomGuideBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it still names the missing view for the
    // message below.
    int id;
    missingId: {
      // The root is cast directly. A root of another type throws ClassCastException before any
      // child lookup runs.
      ConstraintLayout chatItemContainer = (ConstraintLayout) rootView;

      id = R.id.guide_content;
      TextView guideContent = rootView.findViewById(id);
      if (guideContent == null) {
        break missingId;
      }

      id = R.id.llChatContainer;
      LinearLayout llChatContainer = rootView.findViewById(id);
      if (llChatContainer == null) {
        break missingId;
      }

      id = R.id.rightArrowIv;
      // The found view is cast to ImageView on assignment, so a view of another class with this id
      // throws ClassCastException.
      ImageView rightArrowIv = rootView.findViewById(id);
      if (rightArrowIv == null) {
        break missingId;
      }

      return new MbItemLiveroomGuideBinding((ConstraintLayout) rootView, chatItemContainer,
          guideContent, llChatContainer, rightArrowIv);
    }
    // Only reached by a break. The resource name of the failed id goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
