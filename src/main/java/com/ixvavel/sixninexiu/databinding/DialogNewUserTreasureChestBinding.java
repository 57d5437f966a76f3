/*
 * Binds the dialog_new_user_treasure_chest layout to sixteen typed view fields plus its
 * ConstraintLayout root. The inflate overloads build the tree and hand it to bind. bind looks up
 * each child by id in field order and only then calls the private constructor, so every field of a
 * returned instance is non-null. The layout and all ids here are read from the one imported R. A
 * missing child ends bind with a NullPointerException naming that id.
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
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.opensource.svgaplayer.SVGAImageView;

public final class DialogNewUserTreasureChestBinding implements ViewBinding {
  /**
   * The root given to bind; findViewById on it searches every descendant, so a child's depth in
   * the layout does not matter.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView congratulations;

  @NonNull
  public final ImageView giftIv;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final RoundTextView oneAnchor;

  @NonNull
  public final CircleImageFrameView oneAnchorHead;

  @NonNull
  public final TextView oneAnchorName;

  @NonNull
  public final RoundTextView oneBg;

  @NonNull
  public final TextView oneDec;

  @NonNull
  public final SVGAImageView oneGiftIcon;

  @NonNull
  public final RoundTextView oneOpen;

  @NonNull
  public final ConstraintLayout oneView;

  /**
   * Typed as plain View, so the lookup accepts any view class with this id.
   */
  @NonNull
  public final View parentView;

  /**
   * A ConstraintLayout Group: setting its visibility sets that of every view it references.
   */
  @NonNull
  public final Group secondContentView;

  @NonNull
  public final ConstraintLayout secondView;

  @NonNull
  public final RoundTextView sendBt;

  @NonNull
  public final SVGAImageView svgaImage;

  private DialogNewUserTreasureChestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView congratulations, @NonNull ImageView giftIv, @NonNull TextView giftName,
      @NonNull RoundTextView oneAnchor, @NonNull CircleImageFrameView oneAnchorHead,
      @NonNull TextView oneAnchorName, @NonNull RoundTextView oneBg, @NonNull TextView oneDec,
      @NonNull SVGAImageView oneGiftIcon, @NonNull RoundTextView oneOpen,
      @NonNull ConstraintLayout oneView, @NonNull View parentView,
      @NonNull Group secondContentView, @NonNull ConstraintLayout secondView,
      @NonNull RoundTextView sendBt, @NonNull SVGAImageView svgaImage) {
    this.rootView = rootView;
    this.congratulations = congratulations;
    this.giftIv = giftIv;
    this.giftName = giftName;
    this.oneAnchor = oneAnchor;
    this.oneAnchorHead = oneAnchorHead;
    this.oneAnchorName = oneAnchorName;
    this.oneBg = oneBg;
    this.oneDec = oneDec;
    this.oneGiftIcon = oneGiftIcon;
    this.oneOpen = oneOpen;
    this.oneView = oneView;
    this.parentView = parentView;
    this.secondContentView = secondContentView;
    this.secondView = secondView;
    this.sendBt = sendBt;
    this.svgaImage = svgaImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserTreasureChestBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserTreasureChestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the root itself; the parent, if any, only supplies
    // layout params.
    View root = inflater.inflate(R.layout.dialog_new_user_treasure_chest, parent, false);
    if (attachToParent) {
      // Done by hand so the binding still wraps the root, not the parent; a null parent with a
      // true flag throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserTreasureChestBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Every failed lookup breaks out with id set to the missing view, skipping the constructor
    // call at the end.
    missingId: {
      id = R.id.congratulations;
      // findViewById is generic, so the type comes from this declaration; a view with this id but
      // of another class throws ClassCastException here, not a NullPointerException.
      TextView congratulations = rootView.findViewById(id);
      if (congratulations == null) {
        break missingId;
      }

      id = R.id.giftIv;
      ImageView giftIv = rootView.findViewById(id);
      if (giftIv == null) {
        break missingId;
      }

      id = R.id.giftName;
      TextView giftName = rootView.findViewById(id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.oneAnchor;
      // The RoundTextView, CircleImageFrameView and SVGAImageView lookups below work the same way:
      // the view in the layout must be that class or a subclass.
      RoundTextView oneAnchor = rootView.findViewById(id);
      if (oneAnchor == null) {
        break missingId;
      }

      id = R.id.oneAnchorHead;
      CircleImageFrameView oneAnchorHead = rootView.findViewById(id);
      if (oneAnchorHead == null) {
        break missingId;
      }

      id = R.id.oneAnchorName;
      TextView oneAnchorName = rootView.findViewById(id);
      if (oneAnchorName == null) {
        break missingId;
      }

      id = R.id.oneBg;
      RoundTextView oneBg = rootView.findViewById(id);
      if (oneBg == null) {
        break missingId;
      }

      id = R.id.oneDec;
      TextView oneDec = rootView.findViewById(id);
      if (oneDec == null) {
        break missingId;
      }

      id = R.id.oneGiftIcon;
      SVGAImageView oneGiftIcon = rootView.findViewById(id);
      if (oneGiftIcon == null) {
        break missingId;
      }

      id = R.id.oneOpen;
      RoundTextView oneOpen = rootView.findViewById(id);
      if (oneOpen == null) {
        break missingId;
      }

      id = R.id.oneView;
      ConstraintLayout oneView = rootView.findViewById(id);
      if (oneView == null) {
        break missingId;
      }

      id = R.id.parentView;
      View parentView = rootView.findViewById(id);
      if (parentView == null) {
        break missingId;
      }

      id = R.id.secondContentView;
      Group secondContentView = rootView.findViewById(id);
      if (secondContentView == null) {
        break missingId;
      }

      id = R.id.secondView;
      ConstraintLayout secondView = rootView.findViewById(id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.sendBt;
      RoundTextView sendBt = rootView.findViewById(id);
      if (sendBt == null) {
        break missingId;
      }

      id = R.id.svgaImage;
      SVGAImageView svgaImage = rootView.findViewById(id);
      if (svgaImage == null) {
        break missingId;
      }

      // All sixteen lookups have passed; the root cast to ConstraintLayout throws
      // ClassCastException if the layout's top view is of another class.
      return new DialogNewUserTreasureChestBinding((ConstraintLayout) rootView, congratulations,
          giftIv, giftName, oneAnchor, oneAnchorHead, oneAnchorName, oneBg, oneDec, oneGiftIcon,
          oneOpen, oneView, parentView, secondContentView, secondView, sendBt, svgaImage);
    }
    // The id's full name, such as package:id/svgaImage when that view is the first one missing;
    // Resources.NotFoundException replaces this if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
