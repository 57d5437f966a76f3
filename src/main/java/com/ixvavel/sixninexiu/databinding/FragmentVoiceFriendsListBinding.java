/*
 * Wraps the view tree of the fragment_voice_friends_list layout and exposes its button, letter
 * view, containers, text views and list. Both inflate overloads build the tree and hand its root
 * to bind, which looks up eight ids beneath that root in declared order. The first one not found
 * stops the search with a NullPointerException naming it. Otherwise the root is cast to
 * RelativeLayout and stored with the eight views in an instance whose fields stay fixed.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.LetterSideView;
import com.ixvavel.sixninexiu.view.decoration.DecorationRecyclerView;

public final class FragmentVoiceFriendsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RippleImageButton leftBtn;

  @NonNull
  public final LetterSideView letterView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final DecorationRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvRight;

  @NonNull
  public final TextView tvTitle;

  private FragmentVoiceFriendsListBinding(@NonNull RelativeLayout rootView,
      @NonNull RippleImageButton leftBtn, @NonNull LetterSideView letterView,
      @NonNull LinearLayout llEmpty, @NonNull DecorationRecyclerView recyclerView,
      @NonNull RelativeLayout rlTitle, @NonNull TextView tvIndex, @NonNull TextView tvRight,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.leftBtn = leftBtn;
    this.letterView = letterView;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.rlTitle = rlTitle;
    this.tvIndex = tvIndex;
    this.tvRight = tvRight;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVoiceFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVoiceFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent without attaching lets the inflater build layout params for it and still
    // returns the inflated root itself.
    View root = inflater.inflate(R.layout.fragment_voice_friends_list, parent, false);
    if (attachToParent) {
      // A non-null parent is required when attachToParent is true, because addView is called on
      // it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVoiceFriendsListBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so after a break it points at the first absent view.
    // For example, if the first five are found and tv_index is not, the message names tv_index,
    // and tv_right and tv_title are never checked.
    missingId: {
      id = R.id.left_btn;
      RippleImageButton leftBtn = rootView.findViewById(id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.letter_view;
      LetterSideView letterView = rootView.findViewById(id);
      if (letterView == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(id);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      DecorationRecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(id);
      if (tvIndex == null) {
        break missingId;
      }

      id = R.id.tv_right;
      TextView tvRight = rootView.findViewById(id);
      if (tvRight == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new FragmentVoiceFriendsListBinding((RelativeLayout) rootView, leftBtn, letterView,
          llEmpty, recyclerView, rlTitle, tvIndex, tvRight, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
