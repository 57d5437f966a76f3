/*
 * Binds the pk_chat_mode_rank_list_item layout, a LinearLayout root with three TextViews and one
 * ImageView, to typed fields. inflate builds the tree and hands it to bind, which looks up the
 * four children in order and throws naming the first one missing.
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
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class PkChatModeRankListItemBinding implements ViewBinding {
/**
 * getRoot returns this as a LinearLayout, which the cast in bind ensures.
 */
@NonNull private final LinearLayout rootView;

@NonNull public final TextView contributionValue;

@NonNull public final TextView numTv;

@NonNull public final ImageView userIv;

@NonNull public final TextView userName;

private PkChatModeRankListItemBinding(@NonNull LinearLayout rootView,
    @NonNull TextView contributionValue, @NonNull TextView numTv, @NonNull ImageView userIv,
    @NonNull TextView userName) {
  this.rootView = rootView;
  this.contributionValue = contributionValue;
  this.numTv = numTv;
  this.userIv = userIv;
  this.userName = userName;
}

@Override
@NonNull
public LinearLayout getRoot() {
  return rootView;
}

@NonNull
public static PkChatModeRankListItemBinding inflate(@NonNull LayoutInflater inflater) {
  return inflate(inflater, null, false);
}

@NonNull
public static PkChatModeRankListItemBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup parent, boolean attachToParent) {
  // Passing parent with attach false lets the container's layout params size the root while
  // leaving attachment to the branch below.
  View root = inflater.inflate(R.layout.pk_chat_mode_rank_list_item, parent, false);
  if (attachToParent) {
    parent.addView(root);
  }
  return bind(root);
}

@NonNull
public static PkChatModeRankListItemBinding bind(@NonNull View rootView) {
  // The body of this method is generated in a way you would not otherwise write.
  int id;
  missingId: {
    // These ids are camelCase, so each field name matches its id exactly; id holds the current one
    // when a lookup fails.
    id = R.id.contributionValue;
    TextView contributionValue = rootView.findViewById(id);
    if (contributionValue == null) {
      break missingId;
    }

    id = R.id.numTv;
    TextView numTv = rootView.findViewById(id);
    if (numTv == null) {
      break missingId;
    }

    id = R.id.userIv;
    ImageView userIv = rootView.findViewById(id);
    if (userIv == null) {
      break missingId;
    }

    id = R.id.userName;
    TextView userName = rootView.findViewById(id);
    if (userName == null) {
      break missingId;
    }

    // Reached after all four lookups succeed; the root must be a LinearLayout or the cast throws.
    return new PkChatModeRankListItemBinding((LinearLayout) rootView, contributionValue, numTv,
        userIv, userName);
  }
  // Produces a name such as "com.ixvavel.sixninexiu:id/numTv".
  String missingId = rootView.getResources().getResourceName(id);
  // With userIv missing, bind never searches for userName and the message names userIv.
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}
}
