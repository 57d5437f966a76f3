/*
 * Holds the views of the dialog_poke layout in final fields, so callers reach them without doing
 * their own lookups. A caller either inflates the layout through one of the inflate overloads,
 * which both end in bind, or passes a root it already has straight to bind. bind looks up all
 * nineteen child views by id, casts the root to ConstraintLayout and passes everything to the
 * private constructor. The first id it cannot find stops the whole process with a
 * NullPointerException that names that id, so no partly filled binding is ever returned.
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

public final class DialogPokeBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose narrowed return type lets callers use
   * ConstraintLayout methods on the root without a cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView firstBgView;

  @NonNull
  public final ImageView firstHand;

  @NonNull
  public final ImageView firstHeadFrame;

  @NonNull
  public final ImageView firstHeadView;

  @NonNull
  public final TextView firstPokeTv;

  /**
   * A ConstraintLayout Group applies a visibility set on it to each view it references in the
   * layout, so callers can show or hide that whole set through this one field.
   */
  @NonNull
  public final Group firstView;

  @NonNull
  public final ImageView secondBg;

  @NonNull
  public final ImageView secondPostionOneBg;

  @NonNull
  public final ImageView secondPostionOneIcon;

  @NonNull
  public final TextView secondPostionOneMoney;

  @NonNull
  public final TextView secondPostionOneTv;

  @NonNull
  public final ImageView secondPostionThreeBg;

  @NonNull
  public final ImageView secondPostionThreeIcon;

  @NonNull
  public final TextView secondPostionThreeTv;

  @NonNull
  public final ImageView secondPostionTwoBg;

  @NonNull
  public final ImageView secondPostionTwoIcon;

  @NonNull
  public final TextView secondPostionTwoTv;

  @NonNull
  public final TextView secondTitle;

  /**
   * Same Group behaviour as firstView: visibility set here reaches every view this group
   * references.
   */
  @NonNull
  public final Group secondView;

  private DialogPokeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstBgView,
      @NonNull ImageView firstHand, @NonNull ImageView firstHeadFrame,
      @NonNull ImageView firstHeadView, @NonNull TextView firstPokeTv, @NonNull Group firstView,
      @NonNull ImageView secondBg, @NonNull ImageView secondPostionOneBg,
      @NonNull ImageView secondPostionOneIcon, @NonNull TextView secondPostionOneMoney,
      @NonNull TextView secondPostionOneTv, @NonNull ImageView secondPostionThreeBg,
      @NonNull ImageView secondPostionThreeIcon, @NonNull TextView secondPostionThreeTv,
      @NonNull ImageView secondPostionTwoBg, @NonNull ImageView secondPostionTwoIcon,
      @NonNull TextView secondPostionTwoTv, @NonNull TextView secondTitle,
      @NonNull Group secondView) {
    this.rootView = rootView;
    this.firstBgView = firstBgView;
    this.firstHand = firstHand;
    this.firstHeadFrame = firstHeadFrame;
    this.firstHeadView = firstHeadView;
    this.firstPokeTv = firstPokeTv;
    this.firstView = firstView;
    this.secondBg = secondBg;
    this.secondPostionOneBg = secondPostionOneBg;
    this.secondPostionOneIcon = secondPostionOneIcon;
    this.secondPostionOneMoney = secondPostionOneMoney;
    this.secondPostionOneTv = secondPostionOneTv;
    this.secondPostionThreeBg = secondPostionThreeBg;
    this.secondPostionThreeIcon = secondPostionThreeIcon;
    this.secondPostionThreeTv = secondPostionThreeTv;
    this.secondPostionTwoBg = secondPostionTwoBg;
    this.secondPostionTwoIcon = secondPostionTwoIcon;
    this.secondPostionTwoTv = secondPostionTwoTv;
    this.secondTitle = secondTitle;
    this.secondView = secondView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params from a container and attaches nothing, so
   * the caller must add the root somewhere itself.
   */
  @NonNull
  public static DialogPokeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPokeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params that match it. Attaching
    // is fixed to false here and done separately by addView, so the inflater returns the layout's
    // own root rather than the parent, and bind receives the view it expects.
    View root = inflater.inflate(R.layout.dialog_poke, parent, false);
    if (attachToParent) {
      // addView puts the root after the parent's existing children, using the layout params
      // created during inflation.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPokeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so a break leaves it holding exactly the id that
    // failed, which the error message after the block needs. Lookups run in field order and stop
    // at the first miss: if firstBgView is found but firstHand is not, id ends as R.id.firstHand
    // and only that name is reported.
    missingId: {
      id = R.id.firstBgView;
      // findViewById searches rootView and its descendants and returns null when no view has the
      // id. A view of another class under this id does not give null; it fails the assignment with
      // a ClassCastException.
      ImageView firstBgView = rootView.findViewById(id);
      if (firstBgView == null) {
        break missingId;
      }

      id = R.id.firstHand;
      ImageView firstHand = rootView.findViewById(id);
      if (firstHand == null) {
        break missingId;
      }

      id = R.id.firstHeadFrame;
      ImageView firstHeadFrame = rootView.findViewById(id);
      if (firstHeadFrame == null) {
        break missingId;
      }

      id = R.id.firstHeadView;
      ImageView firstHeadView = rootView.findViewById(id);
      if (firstHeadView == null) {
        break missingId;
      }

      id = R.id.firstPokeTv;
      TextView firstPokeTv = rootView.findViewById(id);
      if (firstPokeTv == null) {
        break missingId;
      }

      id = R.id.firstView;
      // Group is itself a View subclass, so it is found by id the same way as the image and text
      // views.
      Group firstView = rootView.findViewById(id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.secondBg;
      ImageView secondBg = rootView.findViewById(id);
      if (secondBg == null) {
        break missingId;
      }

      id = R.id.secondPostionOneBg;
      ImageView secondPostionOneBg = rootView.findViewById(id);
      if (secondPostionOneBg == null) {
        break missingId;
      }

      id = R.id.secondPostionOneIcon;
      ImageView secondPostionOneIcon = rootView.findViewById(id);
      if (secondPostionOneIcon == null) {
        break missingId;
      }

      id = R.id.secondPostionOneMoney;
      TextView secondPostionOneMoney = rootView.findViewById(id);
      if (secondPostionOneMoney == null) {
        break missingId;
      }

      id = R.id.secondPostionOneTv;
      TextView secondPostionOneTv = rootView.findViewById(id);
      if (secondPostionOneTv == null) {
        break missingId;
      }

      id = R.id.secondPostionThreeBg;
      ImageView secondPostionThreeBg = rootView.findViewById(id);
      if (secondPostionThreeBg == null) {
        break missingId;
      }

      id = R.id.secondPostionThreeIcon;
      ImageView secondPostionThreeIcon = rootView.findViewById(id);
      if (secondPostionThreeIcon == null) {
        break missingId;
      }

      id = R.id.secondPostionThreeTv;
      TextView secondPostionThreeTv = rootView.findViewById(id);
      if (secondPostionThreeTv == null) {
        break missingId;
      }

      id = R.id.secondPostionTwoBg;
      ImageView secondPostionTwoBg = rootView.findViewById(id);
      if (secondPostionTwoBg == null) {
        break missingId;
      }

      id = R.id.secondPostionTwoIcon;
      ImageView secondPostionTwoIcon = rootView.findViewById(id);
      if (secondPostionTwoIcon == null) {
        break missingId;
      }

      id = R.id.secondPostionTwoTv;
      TextView secondPostionTwoTv = rootView.findViewById(id);
      if (secondPostionTwoTv == null) {
        break missingId;
      }

      id = R.id.secondTitle;
      TextView secondTitle = rootView.findViewById(id);
      if (secondTitle == null) {
        break missingId;
      }

      id = R.id.secondView;
      Group secondView = rootView.findViewById(id);
      if (secondView == null) {
        break missingId;
      }

      // Reached only when all nineteen lookups succeeded. The cast requires the layout's root
      // element to be a ConstraintLayout; any other root class fails here with a
      // ClassCastException.
      return new DialogPokeBinding((ConstraintLayout) rootView, firstBgView, firstHand,
          firstHeadFrame, firstHeadView, firstPokeTv, firstView, secondBg, secondPostionOneBg,
          secondPostionOneIcon, secondPostionOneMoney, secondPostionOneTv, secondPostionThreeBg,
          secondPostionThreeIcon, secondPostionThreeTv, secondPostionTwoBg, secondPostionTwoIcon,
          secondPostionTwoTv, secondTitle, secondView);
    }
    // Turns the numeric id into its package:type/entry name so the message is readable.
    // getResourceName throws Resources.NotFoundException for an id these resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
