/*
 * Gives typed access to the eighteen child views of the dialog_gift_naming layout: image views,
 * text views, two RoundedImageView avatars, a RoundConstraintLayout container and a
 * ConstraintLayout Group, all under a ConstraintLayout root. inflate turns the layout into a view
 * tree and passes the root to bind, which looks up every id in a fixed order and either builds the
 * binding or throws a NullPointerException naming the first id not found. No field changes after
 * construction, so one binding stays tied to the one tree it was bound to.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.makeramen.roundedimageview.RoundedImageView;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;

/**
 * 礼物起名   */
public final class DialogGiftNamingBinding implements ViewBinding {
  /**
   * The inflated layout root itself, returned by getRoot; bind casts it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RoundConstraintLayout bottomLayout;

  /**
   * RoundedImageView comes from the roundedimageview library and extends ImageView, so code that
   * loads images into it can treat it as one.
   */
  @NonNull
  public final RoundedImageView currentUserIv;

  @NonNull
  public final TextView currentUserName;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final TextView giftNameTv;

  @NonNull
  public final TextView giftPriceTv;

  @NonNull
  public final ImageView headBorderIv;

  @NonNull
  public final TextView lastCountTv;

  @NonNull
  public final ImageView namingAnimPlaceIv;

  @NonNull
  public final TextView namingGiftNum;

  @NonNull
  public final ImageView namingGiftPlace;

  /**
   * A ConstraintLayout Group draws nothing itself; visibility or elevation set on it is applied to
   * every view it references in the layout.
   */
  @NonNull
  public final Group namingGroup;

  @NonNull
  public final TextView namingTitleTv;

  @NonNull
  public final RoundedImageView namingUserIv;

  @NonNull
  public final TextView namingUserName;

  @NonNull
  public final ImageView oneKeyNamingBtn;

  @NonNull
  public final TextView waitingNaming;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private DialogGiftNamingBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView backIv,
      @NonNull RoundConstraintLayout bottomLayout, @NonNull RoundedImageView currentUserIv,
      @NonNull TextView currentUserName, @NonNull ImageView giftIv, @NonNull TextView giftNameTv,
      @NonNull TextView giftPriceTv, @NonNull ImageView headBorderIv, @NonNull TextView lastCountTv,
      @NonNull ImageView namingAnimPlaceIv, @NonNull TextView namingGiftNum,
      @NonNull ImageView namingGiftPlace, @NonNull Group namingGroup,
      @NonNull TextView namingTitleTv, @NonNull RoundedImageView namingUserIv,
      @NonNull TextView namingUserName, @NonNull ImageView oneKeyNamingBtn,
      @NonNull TextView waitingNaming) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.bottomLayout = bottomLayout;
    this.currentUserIv = currentUserIv;
    this.currentUserName = currentUserName;
    this.giftIv = giftIv;
    this.giftNameTv = giftNameTv;
    this.giftPriceTv = giftPriceTv;
    this.headBorderIv = headBorderIv;
    this.lastCountTv = lastCountTv;
    this.namingAnimPlaceIv = namingAnimPlaceIv;
    this.namingGiftNum = namingGiftNum;
    this.namingGiftPlace = namingGiftPlace;
    this.namingGroup = namingGroup;
    this.namingTitleTv = namingTitleTv;
    this.namingUserIv = namingUserIv;
    this.namingUserName = namingUserName;
    this.oneKeyNamingBtn = oneKeyNamingBtn;
    this.waitingNaming = waitingNaming;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGiftNamingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGiftNamingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; attachToParent true needs a non-null parent for the addView
    // call.
    View root = inflater.inflate(R.layout.dialog_gift_naming, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGiftNamingBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Lookups run in field order; each failure breaks out of this labelled block with id still set
    // to the view just searched for, and the code after the block turns that into the exception.
    missingId: {
      id = R.id.backIv;
      ImageView backIv = rootView.findViewById(id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      RoundConstraintLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.currentUserIv;
      RoundedImageView currentUserIv = rootView.findViewById(id);
      if (currentUserIv == null) {
        break missingId;
      }

      id = R.id.currentUserName;
      TextView currentUserName = rootView.findViewById(id);
      if (currentUserName == null) {
        break missingId;
      }

      id = R.id.giftIv;
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.giftNameTv;
      TextView giftNameTv = rootView.findViewById(id);
      if (giftNameTv == null) {
        break missingId;
      }

      id = R.id.giftPriceTv;
      TextView giftPriceTv = rootView.findViewById(id);
      if (giftPriceTv == null) {
        break missingId;
      }

      id = R.id.headBorderIv;
      ImageView headBorderIv = rootView.findViewById(id);
      if (headBorderIv == null) {
        break missingId;
      }

      id = R.id.lastCountTv;
      TextView lastCountTv = rootView.findViewById(id);
      if (lastCountTv == null) {
        break missingId;
      }

      id = R.id.namingAnimPlaceIv;
      ImageView namingAnimPlaceIv = rootView.findViewById(id);
      if (namingAnimPlaceIv == null) {
        break missingId;
      }

      id = R.id.namingGiftNum;
      TextView namingGiftNum = rootView.findViewById(id);
      if (namingGiftNum == null) {
        break missingId;
      }

      id = R.id.namingGiftPlace;
      ImageView namingGiftPlace = rootView.findViewById(id);
      if (namingGiftPlace == null) {
        break missingId;
      }

      // The Group is looked up like any other view, so the layout must declare it with this id
      // even though it draws nothing.
      id = R.id.namingGroup;
      Group namingGroup = rootView.findViewById(id);
      if (namingGroup == null) {
        break missingId;
      }

      id = R.id.namingTitleTv;
      TextView namingTitleTv = rootView.findViewById(id);
      if (namingTitleTv == null) {
        break missingId;
      }

      id = R.id.namingUserIv;
      RoundedImageView namingUserIv = rootView.findViewById(id);
      if (namingUserIv == null) {
        break missingId;
      }

      id = R.id.namingUserName;
      TextView namingUserName = rootView.findViewById(id);
      if (namingUserName == null) {
        break missingId;
      }

      id = R.id.oneKeyNamingBtn;
      ImageView oneKeyNamingBtn = rootView.findViewById(id);
      if (oneKeyNamingBtn == null) {
        break missingId;
      }

      id = R.id.waitingNaming;
      TextView waitingNaming = rootView.findViewById(id);
      if (waitingNaming == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups succeed; a ClassCastException here means the root
      // is not a ConstraintLayout.
      return new DialogGiftNamingBinding((ConstraintLayout) rootView, backIv, bottomLayout,
          currentUserIv, currentUserName, giftIv, giftNameTv, giftPriceTv, headBorderIv,
          lastCountTv, namingAnimPlaceIv, namingGiftNum, namingGiftPlace, namingGroup, namingTitleTv,
          namingUserIv, namingUserName, oneKeyNamingBtn, waitingNaming);
    }
    // Example: if the layout lacks namingGroup, every earlier lookup passes, id is left as
    // R.id.namingGroup, and the message ends with that resource's package:id/namingGroup name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
