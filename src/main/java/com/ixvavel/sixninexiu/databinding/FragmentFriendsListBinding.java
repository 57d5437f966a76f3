/*
 * Binds the fragment_friends_list layout, whose RelativeLayout root holds a
 * DecorationRecyclerView, a LetterSideView, a LinearLayout, a RelativeLayout with an ImageView,
 * two RoundTextViews, a TextView and an included title bar. inflate builds the tree and passes it
 * to bind. bind resolves the nine children in declaration order and wraps the title bar include in
 * a TitleTabBarBinding. It then returns the complete binding, or throws a NullPointerException
 * naming the first missing ID.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.LetterSideView;
import com.ixvavel.sixninexiu.view.decoration.DecorationRecyclerView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class FragmentFriendsListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClosePhone;

  @NonNull
  public final LetterSideView letterView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final DecorationRecyclerView recyclerView;

  @NonNull
  public final RelativeLayout rlPhoneNum;

  /**
   * Title bar include, exposed through its own binding instead of as a View.
   */
  @NonNull
  public final TitleTabBarBinding timSettingTitle;

  @NonNull
  public final RoundTextView tvAddFriend;

  @NonNull
  public final RoundTextView tvBind;

  @NonNull
  public final TextView tvIndex;

  private FragmentFriendsListBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClosePhone, @NonNull LetterSideView letterView,
      @NonNull LinearLayout llEmpty, @NonNull DecorationRecyclerView recyclerView,
      @NonNull RelativeLayout rlPhoneNum, @NonNull TitleTabBarBinding timSettingTitle,
      @NonNull RoundTextView tvAddFriend, @NonNull RoundTextView tvBind,
      @NonNull TextView tvIndex) {
    this.rootView = rootView;
    this.ivClosePhone = ivClosePhone;
    this.letterView = letterView;
    this.llEmpty = llEmpty;
    this.recyclerView = recyclerView;
    this.rlPhoneNum = rlPhoneNum;
    this.timSettingTitle = timSettingTitle;
    this.tvAddFriend = tvAddFriend;
    this.tvBind = tvBind;
    this.tvIndex = tvIndex;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so layout parameters declared on the root element are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent only supplies layout parameters; whether the root is attached is decided
    // separately by attachToParent just below.
    View root = inflater.inflate(R.layout.fragment_friends_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFriendsListBinding bind(@NonNull View rootView) {
    // id holds the ID of the current lookup so the exception after the block can name it;
    // findViewById searches the root and all its descendants.
    int id;
    missingId: {
      id = R.id.iv_close_phone;
      ImageView ivClosePhone = rootView.findViewById(R.id.iv_close_phone);
      if (ivClosePhone == null) {
        break missingId;
      }

      id = R.id.letter_view;
      LetterSideView letterView = rootView.findViewById(R.id.letter_view);
      if (letterView == null) {
        break missingId;
      }

      id = R.id.ll_empty;
      LinearLayout llEmpty = rootView.findViewById(R.id.ll_empty);
      if (llEmpty == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      DecorationRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_phone_num;
      RelativeLayout rlPhoneNum = rootView.findViewById(R.id.rl_phone_num);
      if (rlPhoneNum == null) {
        break missingId;
      }

      id = R.id.tim_setting_title;
      // Fetched as a plain View; its children are resolved by TitleTabBarBinding.bind on the next
      // line.
      View timSettingTitle = rootView.findViewById(R.id.tim_setting_title);
      if (timSettingTitle == null) {
        break missingId;
      }
      // Anything thrown by the nested bind propagates unchanged, before tv_add_friend, tv_bind and
      // tv_index are checked.
      TitleTabBarBinding binding_timSettingTitle = TitleTabBarBinding.bind(timSettingTitle);

      id = R.id.tv_add_friend;
      RoundTextView tvAddFriend = rootView.findViewById(R.id.tv_add_friend);
      if (tvAddFriend == null) {
        break missingId;
      }

      id = R.id.tv_bind;
      RoundTextView tvBind = rootView.findViewById(R.id.tv_bind);
      if (tvBind == null) {
        break missingId;
      }

      id = R.id.tv_index;
      TextView tvIndex = rootView.findViewById(R.id.tv_index);
      if (tvIndex == null) {
        break missingId;
      }

      // All nine views were found; the root cast requires a RelativeLayout root element.
      return new FragmentFriendsListBinding((RelativeLayout) rootView, ivClosePhone, letterView,
          llEmpty, recyclerView, rlPhoneNum, binding_timSettingTitle, tvAddFriend, tvBind, tvIndex);
    }
    // getResourceName gives the ID's full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
