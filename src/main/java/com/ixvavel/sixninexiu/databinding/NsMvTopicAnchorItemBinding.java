/*
 * Binds the ns_mv_topic_anchor_item layout, whose root is a MaterialRippleLayout, to typed fields
 * for its images, texts, card and inner linear layout. Both inflate overloads build the view tree
 * and hand it to bind. Bind checks each required child in a fixed order and fails fast on the
 * first one absent, so a returned binding never holds a null view. Callers read the public final
 * fields directly, and nothing here changes them after construction.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.balysv.materialripple.MaterialRippleLayout;

public final class NsMvTopicAnchorItemBinding implements ViewBinding {
  @NonNull
  private final MaterialRippleLayout rootView;

  @NonNull
  public final ImageView anchorCover;

  @NonNull
  public final TextView audienceCountTv;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final ImageView ivAnchorHead;

  @NonNull
  public final TextView tvNickname;

  private NsMvTopicAnchorItemBinding(@NonNull MaterialRippleLayout rootView,
      @NonNull ImageView anchorCover, @NonNull TextView audienceCountTv,
      @NonNull CardView cardView, @NonNull LinearLayout itemLl, @NonNull ImageView ivAnchorHead,
      @NonNull TextView tvNickname) {
    this.rootView = rootView;
    this.anchorCover = anchorCover;
    this.audienceCountTv = audienceCountTv;
    this.cardView = cardView;
    this.itemLl = itemLl;
    this.ivAnchorHead = ivAnchorHead;
    this.tvNickname = tvNickname;
  }

  @Override
  @NonNull
  public MaterialRippleLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsMvTopicAnchorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsMvTopicAnchorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets that parent's layout params; attaching happens
    // separately. A null parent with attach false is accepted, while attach true with a null
    // parent throws at addView.
    View root = inflater.inflate(R.layout.ns_mv_topic_anchor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsMvTopicAnchorItemBinding bind(@NonNull View rootView) {
    // On the first missing view, jump out with its id and report it.
    int id;
    missingId: {
      id = R.id.anchor_cover;
      ImageView anchorCover = rootView.findViewById(id);
      if (anchorCover == null) {
        break missingId;
      }

      id = R.id.audienceCount_tv;
      TextView audienceCountTv = rootView.findViewById(id);
      if (audienceCountTv == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.item_ll;
      LinearLayout itemLl = rootView.findViewById(id);
      if (itemLl == null) {
        break missingId;
      }

      id = R.id.iv_anchor_head;
      ImageView ivAnchorHead = rootView.findViewById(id);
      if (ivAnchorHead == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      // The cast is the last check: if every id resolves but the root is not a
      // MaterialRippleLayout, a ClassCastException is thrown instead of the missing-view error.
      return new NsMvTopicAnchorItemBinding((MaterialRippleLayout) rootView, anchorCover,
          audienceCountTv, cardView, itemLl, ivAnchorHead, tvNickname);
    }
    // Reached only through a break, with id holding the first unresolved view; for example, a
    // layout lacking the card gives the resource name of card_view in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
