/*
 * Gives typed access to the views of one gift distribution item: a ConstraintLayout with text,
 * images, two SVGAImageView animation views and ConstraintLayout helper views. inflate loads
 * mb_live_gift_distribution_item and passes the view to bind. bind resolves fourteen children by
 * id in a fixed order, reuses the root as rlShowgiftItem, and returns a binding only when every
 * lookup succeeds. The first missing child aborts bind with a NullPointerException naming it.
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
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class MbLiveGiftDistributionItemBinding implements ViewBinding {
  /**
   * Root returned by getRoot; bind stores the same object in rlShowgiftItem.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout continuousContainsView;

  @NonNull
  public final ImageView disGiftIcon;

  @NonNull
  public final TextView disGiftInfo;

  @NonNull
  public final ImageView disHead;

  @NonNull
  public final TextView disSendName;

  @NonNull
  public final LinearLayout giftCountGroup;

  /**
   * A ConstraintLayout Group, whose visibility changes apply to the views it references. It is
   * still looked up by id, and bind fails if it is absent.
   */
  @NonNull
  public final Group gpGiftInfo;

  /**
   * A Guideline only positions other views and is not drawn, yet its absence still makes bind
   * throw.
   */
  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final View itemBg;

  @NonNull
  public final ImageView itemBgIv;

  @NonNull
  public final SVGAImageView itemBgSvga;

  @NonNull
  public final ImageView ivWishGiftTag;

  @NonNull
  public final View marginLeft4;

  /**
   * Refers to the root itself rather than to a child view.
   */
  @NonNull
  public final ConstraintLayout rlShowgiftItem;

  @NonNull
  public final SVGAImageView svgAGiftDistribution;

  private MbLiveGiftDistributionItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout continuousContainsView, @NonNull ImageView disGiftIcon,
      @NonNull TextView disGiftInfo, @NonNull ImageView disHead, @NonNull TextView disSendName,
      @NonNull LinearLayout giftCountGroup, @NonNull Group gpGiftInfo, @NonNull Guideline guideline2,
      @NonNull View itemBg, @NonNull ImageView itemBgIv, @NonNull SVGAImageView itemBgSvga,
      @NonNull ImageView ivWishGiftTag, @NonNull View marginLeft4,
      @NonNull ConstraintLayout rlShowgiftItem, @NonNull SVGAImageView svgAGiftDistribution) {
    this.rootView = rootView;
    this.continuousContainsView = continuousContainsView;
    this.disGiftIcon = disGiftIcon;
    this.disGiftInfo = disGiftInfo;
    this.disHead = disHead;
    this.disSendName = disSendName;
    this.giftCountGroup = giftCountGroup;
    this.gpGiftInfo = gpGiftInfo;
    this.guideline2 = guideline2;
    this.itemBg = itemBg;
    this.itemBgIv = itemBgIv;
    this.itemBgSvga = itemBgSvga;
    this.ivWishGiftTag = ivWishGiftTag;
    this.marginLeft4 = marginLeft4;
    this.rlShowgiftItem = rlShowgiftItem;
    this.svgAGiftDistribution = svgAGiftDistribution;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbLiveGiftDistributionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbLiveGiftDistributionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only provides layout params. With attachToParent true, a
    // null parent throws at addView.
    View root = inflater.inflate(R.layout.mb_live_gift_distribution_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbLiveGiftDistributionItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null check breaks out of this block and skips the return. The throw after the block
    // then reports whichever id was assigned last.
    missingId: {
      id = R.id.continuous_contains_view;
      LinearLayout continuousContainsView = rootView.findViewById(id);
      if (continuousContainsView == null) {
        break missingId;
      }

      id = R.id.dis_gift_icon;
      ImageView disGiftIcon = rootView.findViewById(id);
      if (disGiftIcon == null) {
        break missingId;
      }

      id = R.id.dis_gift_info;
      TextView disGiftInfo = rootView.findViewById(id);
      if (disGiftInfo == null) {
        break missingId;
      }

      id = R.id.dis_head;
      ImageView disHead = rootView.findViewById(id);
      if (disHead == null) {
        break missingId;
      }

      id = R.id.dis_send_name;
      TextView disSendName = rootView.findViewById(id);
      if (disSendName == null) {
        break missingId;
      }

      id = R.id.giftCountGroup;
      LinearLayout giftCountGroup = rootView.findViewById(id);
      if (giftCountGroup == null) {
        break missingId;
      }

      id = R.id.gpGiftInfo;
      Group gpGiftInfo = rootView.findViewById(id);
      if (gpGiftInfo == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = rootView.findViewById(id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.itemBg;
      View itemBg = rootView.findViewById(id);
      if (itemBg == null) {
        break missingId;
      }

      id = R.id.itemBgIv;
      ImageView itemBgIv = rootView.findViewById(id);
      if (itemBgIv == null) {
        break missingId;
      }

      id = R.id.itemBgSvga;
      SVGAImageView itemBgSvga = rootView.findViewById(id);
      if (itemBgSvga == null) {
        break missingId;
      }

      id = R.id.ivWishGiftTag;
      ImageView ivWishGiftTag = rootView.findViewById(id);
      if (ivWishGiftTag == null) {
        break missingId;
      }

      id = R.id.marginLeft4;
      View marginLeft4 = rootView.findViewById(id);
      if (marginLeft4 == null) {
        break missingId;
      }

      // The root is reused here instead of being looked up. id is left at R.id.marginLeft4, which
      // is harmless because the next step reassigns it before any break.
      ConstraintLayout rlShowgiftItem = (ConstraintLayout) rootView;

      id = R.id.svgA_gift_distribution;
      SVGAImageView svgAGiftDistribution = rootView.findViewById(id);
      if (svgAGiftDistribution == null) {
        break missingId;
      }

      // Runs only after all fourteen lookups succeed. Same-typed arguments such as disGiftIcon and
      // disHead are not told apart by the compiler, so their order must follow the constructor's
      // parameters.
      return new MbLiveGiftDistributionItemBinding((ConstraintLayout) rootView,
          continuousContainsView, disGiftIcon, disGiftInfo, disHead, disSendName, giftCountGroup,
          gpGiftInfo, guideline2, itemBg, itemBgIv, itemBgSvga, ivWishGiftTag, marginLeft4,
          rlShowgiftItem, svgAGiftDistribution);
    }
    // Example: with ivWishGiftTag absent, the eleven earlier lookups pass, id is
    // R.id.ivWishGiftTag, and the message ends with that entry's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
