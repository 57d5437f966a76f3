/*
 * Binds the voice_pager_item layout to typed fields. inflate builds the tree from that layout and
 * passes it to bind, which finds two CardViews and four ImageViews by id and stores them, with the
 * RelativeLayout root, in final fields. A caller that already has an inflated root can call bind
 * directly. A missing child stops binding with a NullPointerException naming its id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class VoicePagerItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A CardView from androidx.cardview, found under cv_cancel_show.
   */
  @NonNull
  public final CardView cvCancelShow;

  @NonNull
  public final CardView cvChange;

  @NonNull
  public final ImageView ivPagerBg;

  @NonNull
  public final ImageView ivVoicePagerLeftIco;

  @NonNull
  public final ImageView ivVoicePagerRightIco;

  @NonNull
  public final ImageView userIcon;

  private VoicePagerItemBinding(@NonNull RelativeLayout rootView, @NonNull CardView cvCancelShow,
      @NonNull CardView cvChange, @NonNull ImageView ivPagerBg,
      @NonNull ImageView ivVoicePagerLeftIco, @NonNull ImageView ivVoicePagerRightIco,
      @NonNull ImageView userIcon) {
    this.rootView = rootView;
    this.cvCancelShow = cvCancelShow;
    this.cvChange = cvChange;
    this.ivPagerBg = ivPagerBg;
    this.ivVoicePagerLeftIco = ivVoicePagerLeftIco;
    this.ivVoicePagerRightIco = ivVoicePagerRightIco;
    this.userIcon = userIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoicePagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoicePagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag leaves the new root detached; when attachToParent is true, the root is
    // attached by addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.voice_pager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoicePagerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The six lookups below share one error path; id keeps the value set just before the lookup
      // that failed.
      id = R.id.cv_cancel_show;
      CardView cvCancelShow = (CardView) rootView.findViewById(id);
      if (cvCancelShow == null) {
        break missingId;
      }

      id = R.id.cv_change;
      CardView cvChange = (CardView) rootView.findViewById(id);
      if (cvChange == null) {
        break missingId;
      }

      id = R.id.iv_pager_bg;
      ImageView ivPagerBg = (ImageView) rootView.findViewById(id);
      if (ivPagerBg == null) {
        break missingId;
      }

      id = R.id.iv_voice_pager_left_ico;
      ImageView ivVoicePagerLeftIco = (ImageView) rootView.findViewById(id);
      if (ivVoicePagerLeftIco == null) {
        break missingId;
      }

      id = R.id.iv_voice_pager_right_ico;
      ImageView ivVoicePagerRightIco = (ImageView) rootView.findViewById(id);
      if (ivVoicePagerRightIco == null) {
        break missingId;
      }

      id = R.id.user_icon;
      ImageView userIcon = (ImageView) rootView.findViewById(id);
      if (userIcon == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all six children
      // have been found.
      return new VoicePagerItemBinding((RelativeLayout) rootView, cvCancelShow, cvChange, ivPagerBg,
          ivVoicePagerLeftIco, ivVoicePagerRightIco, userIcon);
    }
    // getResourceName turns the failed numeric id into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
