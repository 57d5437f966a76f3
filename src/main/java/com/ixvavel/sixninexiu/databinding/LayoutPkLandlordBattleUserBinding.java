/*
 * Binds the views of one player card from layout_pk_landlord_battle_user: name and score text,
 * three card images, result, attention and bid icons, multiplier views and two ConstraintLayout
 * Group helpers. inflate produces the tree, and bind resolves every id in order, failing fast on
 * the first absent one. The root is exposed twice, as getRoot() and as userRootLayout, because
 * bind reuses rootView for that field instead of searching for it.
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

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class LayoutPkLandlordBattleUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView attentionIv;

  @NonNull
  public final ImageView grabbingLandlordsIv;

  @NonNull
  public final RoundConstraintLayout infoLayout;

  /**
   * This is a ConstraintLayout Group, so changing its visibility applies to every view it
   * references. Toggling it shows or hides several views at once.
   */
  @NonNull
  public final Group landlordLayout;

  @NonNull
  public final ImageView multipleIv;

  @NonNull
  public final ImageView multipleTimeIv;

  /**
   * This is also a Group, so its visibility controls its referenced views together rather than a
   * single view.
   */
  @NonNull
  public final Group multipleTimeLayout;

  @NonNull
  public final RoundTextView multipleTimeTv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final ImageView poker1;

  @NonNull
  public final ImageView poker2;

  @NonNull
  public final ImageView poker3;

  @NonNull
  public final ImageView resultIv;

  @NonNull
  public final RoundTextView scoreTv;

  /**
   * This is the same object that getRoot() returns, because bind assigns the cast root to both.
   */
  @NonNull
  public final ConstraintLayout userRootLayout;

  @NonNull
  public final ImageView yuanbaoIv;

  private LayoutPkLandlordBattleUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView attentionIv, @NonNull ImageView grabbingLandlordsIv,
      @NonNull RoundConstraintLayout infoLayout, @NonNull Group landlordLayout,
      @NonNull ImageView multipleIv, @NonNull ImageView multipleTimeIv,
      @NonNull Group multipleTimeLayout, @NonNull RoundTextView multipleTimeTv,
      @NonNull TextView nameTv, @NonNull ImageView poker1, @NonNull ImageView poker2,
      @NonNull ImageView poker3, @NonNull ImageView resultIv, @NonNull RoundTextView scoreTv,
      @NonNull ConstraintLayout userRootLayout, @NonNull ImageView yuanbaoIv) {
    this.rootView = rootView;
    this.attentionIv = attentionIv;
    this.grabbingLandlordsIv = grabbingLandlordsIv;
    this.infoLayout = infoLayout;
    this.landlordLayout = landlordLayout;
    this.multipleIv = multipleIv;
    this.multipleTimeIv = multipleTimeIv;
    this.multipleTimeLayout = multipleTimeLayout;
    this.multipleTimeTv = multipleTimeTv;
    this.nameTv = nameTv;
    this.poker1 = poker1;
    this.poker2 = poker2;
    this.poker3 = poker3;
    this.resultIv = resultIv;
    this.scoreTv = scoreTv;
    this.userRootLayout = userRootLayout;
    this.yuanbaoIv = yuanbaoIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPkLandlordBattleUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPkLandlordBattleUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation. Attaching is deferred to addView so
    // that bind always receives the layout's own root; a null parent with attachToParent true
    // throws there.
    View root = inflater.inflate(R.layout.layout_pk_landlord_battle_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPkLandlordBattleUserBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below, reporting the last id looked up.
    int id;
    // If poker2 and yuanbaoIv are both absent, the break happens at poker2 and yuanbaoIv is never
    // searched, so only poker2 is reported.
    missingId: {
      id = R.id.attentionIv;
      ImageView attentionIv = rootView.findViewById(id);
      if (attentionIv == null) {
        break missingId;
      }

      id = R.id.grabbingLandlordsIv;
      ImageView grabbingLandlordsIv = rootView.findViewById(id);
      if (grabbingLandlordsIv == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      RoundConstraintLayout infoLayout = rootView.findViewById(id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.landlordLayout;
      Group landlordLayout = rootView.findViewById(id);
      if (landlordLayout == null) {
        break missingId;
      }

      id = R.id.multipleIv;
      ImageView multipleIv = rootView.findViewById(id);
      if (multipleIv == null) {
        break missingId;
      }

      id = R.id.multipleTimeIv;
      ImageView multipleTimeIv = rootView.findViewById(id);
      if (multipleTimeIv == null) {
        break missingId;
      }

      id = R.id.multipleTimeLayout;
      Group multipleTimeLayout = rootView.findViewById(id);
      if (multipleTimeLayout == null) {
        break missingId;
      }

      id = R.id.multipleTimeTv;
      RoundTextView multipleTimeTv = rootView.findViewById(id);
      if (multipleTimeTv == null) {
        break missingId;
      }

      id = R.id.nameTv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.poker1;
      ImageView poker1 = rootView.findViewById(id);
      if (poker1 == null) {
        break missingId;
      }

      id = R.id.poker2;
      ImageView poker2 = rootView.findViewById(id);
      if (poker2 == null) {
        break missingId;
      }

      id = R.id.poker3;
      ImageView poker3 = rootView.findViewById(id);
      if (poker3 == null) {
        break missingId;
      }

      id = R.id.resultIv;
      ImageView resultIv = rootView.findViewById(id);
      if (resultIv == null) {
        break missingId;
      }

      id = R.id.scoreTv;
      RoundTextView scoreTv = rootView.findViewById(id);
      if (scoreTv == null) {
        break missingId;
      }

      // The root is taken as userRootLayout without any id lookup, so this step cannot break out.
      // A root that is not a ConstraintLayout throws ClassCastException here, before yuanbaoIv is
      // even searched.
      ConstraintLayout userRootLayout = (ConstraintLayout) rootView;

      id = R.id.yuanbaoIv;
      ImageView yuanbaoIv = rootView.findViewById(id);
      if (yuanbaoIv == null) {
        break missingId;
      }

      // The same cast root is passed for both rootView and userRootLayout.
      return new LayoutPkLandlordBattleUserBinding((ConstraintLayout) rootView, attentionIv,
          grabbingLandlordsIv, infoLayout, landlordLayout, multipleIv, multipleTimeIv,
          multipleTimeLayout, multipleTimeTv, nameTv, poker1, poker2, poker3, resultIv, scoreTv,
          userRootLayout, yuanbaoIv);
    }
    // This is reached only through a break, and id still holds the failed lookup. For example, if
    // the lookup failed at R.id.scoreTv, the resource name in the message ends in id/scoreTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
