/*
 * Gives typed access to a search-result layout rooted at a ConstraintLayout. It holds add-friend
 * and cancel buttons plus two included layouts, a friend header block and a title bar. bind
 * resolves these four children in that order and wraps each included root in its own nested
 * binding. inflate reaches the same path after inflating the layout.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class FragmentSearchResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundTextView btnSerchResultAddFriend;

  @NonNull
  public final RoundTextView btnSerchResultCancel;

  /**
   * This is the nested binding for the included header block; callers reach the header's inner
   * views through it, not through this root.
   */
  @NonNull
  public final LayoutFriendHeadInfoBinding layoutHead;

  @NonNull
  public final TitleTabBarBinding titleLayout;

  private FragmentSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView btnSerchResultAddFriend,
      @NonNull RoundTextView btnSerchResultCancel,
      @NonNull LayoutFriendHeadInfoBinding layoutHead,
      @NonNull TitleTabBarBinding titleLayout) {
    this.rootView = rootView;
    this.btnSerchResultAddFriend = btnSerchResultAddFriend;
    this.btnSerchResultCancel = btnSerchResultCancel;
    this.layoutHead = layoutHead;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The optional parent only supplies layout params for the root here; adding to it is left to
    // attachToParent, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    missingId: {
      id = R.id.btn_serch_result_add_friend;
      RoundTextView btnSerchResultAddFriend = rootView.findViewById(id);
      if (btnSerchResultAddFriend == null) {
        break missingId;
      }

      id = R.id.btn_serch_result_cancel;
      RoundTextView btnSerchResultCancel = rootView.findViewById(id);
      if (btnSerchResultCancel == null) {
        break missingId;
      }

      id = R.id.layout_head;
      View layoutHead = rootView.findViewById(id);
      if (layoutHead == null) {
        break missingId;
      }
      // The nested bind runs right after its null check and before the titleLayout lookup, so any
      // exception it raises comes ahead of a missing title bar being reported.
      LayoutFriendHeadInfoBinding binding_layoutHead = LayoutFriendHeadInfoBinding.bind(layoutHead);

      id = R.id.titleLayout;
      View titleLayout = rootView.findViewById(id);
      if (titleLayout == null) {
        break missingId;
      }
      TitleTabBarBinding binding_titleLayout = TitleTabBarBinding.bind(titleLayout);

      return new FragmentSearchResultBinding((ConstraintLayout) rootView, btnSerchResultAddFriend,
          btnSerchResultCancel, binding_layoutHead, binding_titleLayout);
    }
    // id is the last one assigned before the break. For example, it is R.id.layout_head when the
    // header is absent, so the message carries that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
