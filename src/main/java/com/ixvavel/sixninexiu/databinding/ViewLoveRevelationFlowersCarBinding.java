/*
 * Binds the flowers-car layout to 42 typed references: the root plus 41 required child views.
 * inflate creates the tree from R.layout.view_love_revelation_flowers_car and passes its root to
 * bind. bind looks each child up by id against that root, in field order, and only then calls the
 * private constructor. The views fall into four numbered groups. Groups one, two and three share
 * one shape: an Anchorhead view with its frame and name, an SVGAImageView, and three user heads
 * with frames. Group four holds an SVGAImageView and seven train views.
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
import androidx.legacy.widget.Space;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.LoveRevelationFlowersCarTrainView;
import com.opensource.svgaplayer.SVGAImageView;

public final class ViewLoveRevelationFlowersCarBinding implements ViewBinding {
  /**
   * Returned by getRoot and used as the search root for every lookup in bind, so each child field
   * is a view inside this tree.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only field whose id name differs from its own: it is looked up as car_view. Renaming the
   * id in the layout means changing that lookup too, not just this field.
   */
  @NonNull
  public final ConstraintLayout carView;

  @NonNull
  public final ImageView closeView;

  /**
   * First of seven LoveRevelationFlowersCarTrainView fields, fourOne through fourSeven. They are
   * declared and looked up in name order, not numeric order, so fourFive comes first and fourTwo
   * last.
   */
  @NonNull
  public final LoveRevelationFlowersCarTrainView fourFiveTrainView;

  @NonNull
  public final LoveRevelationFlowersCarTrainView fourFourTrainView;

  @NonNull
  public final LoveRevelationFlowersCarTrainView fourOneTrainView;

  @NonNull
  public final LoveRevelationFlowersCarTrainView fourSevenTrainView;

  @NonNull
  public final LoveRevelationFlowersCarTrainView fourSixTrainView;

  /**
   * Group four's SVGAImageView. It sits between fourSixTrainView and fourThreeTrainView only
   * because of name order.
   */
  @NonNull
  public final SVGAImageView fourSvga;

  @NonNull
  public final LoveRevelationFlowersCarTrainView fourThreeTrainView;

  @NonNull
  public final LoveRevelationFlowersCarTrainView fourTwoTrainView;

  /**
   * Group one's Anchorhead. Its frame ImageView and name TextView follow, and groups two and three
   * hold the same trio under their own prefixes.
   */
  @NonNull
  public final CircleImageFrameView oneAnchorhead;

  @NonNull
  public final ImageView oneAnchorheadFrame;

  @NonNull
  public final TextView oneAnchorheadName;

  @NonNull
  public final SVGAImageView oneSvga;

  /**
   * User head frames are numbered One, Three and two. The lowercase t in Frametwo is shared by
   * field and id, and it is why Frametwo sorts after FrameThree.
   */
  @NonNull
  public final ImageView oneUserheadFrameOne;

  @NonNull
  public final ImageView oneUserheadFrameThree;

  @NonNull
  public final ImageView oneUserheadFrametwo;

  /**
   * The three CircleImageFrameView user heads use the same One, Three, two spelling and order as
   * the frames above.
   */
  @NonNull
  public final CircleImageFrameView oneUserheadOne;

  @NonNull
  public final CircleImageFrameView oneUserheadThree;

  @NonNull
  public final CircleImageFrameView oneUserheadtwo;

  /**
   * A Space from androidx.legacy, which draws nothing, yet bind still requires it. Removing it
   * from the layout makes every bind call throw.
   */
  @NonNull
  public final Space spaceOne;

  /**
   * Group three is declared before group two because fields follow name order, and "three" sorts
   * before "two".
   */
  @NonNull
  public final CircleImageFrameView threeAnchorhead;

  @NonNull
  public final ImageView threeAnchorheadFrame;

  @NonNull
  public final TextView threeAnchorheadName;

  @NonNull
  public final SVGAImageView threeSvga;

  @NonNull
  public final ImageView threeUserheadFrameOne;

  @NonNull
  public final ImageView threeUserheadFrameThree;

  @NonNull
  public final ImageView threeUserheadFrametwo;

  @NonNull
  public final CircleImageFrameView threeUserheadOne;

  @NonNull
  public final CircleImageFrameView threeUserheadThree;

  @NonNull
  public final CircleImageFrameView threeUserheadtwo;

  /**
   * Group two comes last, with the same ten-view shape as groups one and three.
   */
  @NonNull
  public final CircleImageFrameView twoAnchorhead;

  @NonNull
  public final ImageView twoAnchorheadFrame;

  @NonNull
  public final TextView twoAnchorheadName;

  @NonNull
  public final SVGAImageView twoSvga;

  @NonNull
  public final ImageView twoUserheadFrameOne;

  @NonNull
  public final ImageView twoUserheadFrameThree;

  @NonNull
  public final ImageView twoUserheadFrametwo;

  @NonNull
  public final CircleImageFrameView twoUserheadOne;

  @NonNull
  public final CircleImageFrameView twoUserheadThree;

  @NonNull
  public final CircleImageFrameView twoUserheadtwo;

  /**
   * Private and called only from bind, which passes 42 arguments in declaration order. Many
   * neighbours share a type, so a swapped pair would still compile but would land views in the
   * wrong fields.
   */
  private ViewLoveRevelationFlowersCarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout carView, @NonNull ImageView closeView,
      @NonNull LoveRevelationFlowersCarTrainView fourFiveTrainView,
      @NonNull LoveRevelationFlowersCarTrainView fourFourTrainView,
      @NonNull LoveRevelationFlowersCarTrainView fourOneTrainView,
      @NonNull LoveRevelationFlowersCarTrainView fourSevenTrainView,
      @NonNull LoveRevelationFlowersCarTrainView fourSixTrainView, @NonNull SVGAImageView fourSvga,
      @NonNull LoveRevelationFlowersCarTrainView fourThreeTrainView,
      @NonNull LoveRevelationFlowersCarTrainView fourTwoTrainView,
      @NonNull CircleImageFrameView oneAnchorhead, @NonNull ImageView oneAnchorheadFrame,
      @NonNull TextView oneAnchorheadName, @NonNull SVGAImageView oneSvga,
      @NonNull ImageView oneUserheadFrameOne, @NonNull ImageView oneUserheadFrameThree,
      @NonNull ImageView oneUserheadFrametwo, @NonNull CircleImageFrameView oneUserheadOne,
      @NonNull CircleImageFrameView oneUserheadThree, @NonNull CircleImageFrameView oneUserheadtwo,
      @NonNull Space spaceOne, @NonNull CircleImageFrameView threeAnchorhead,
      @NonNull ImageView threeAnchorheadFrame, @NonNull TextView threeAnchorheadName,
      @NonNull SVGAImageView threeSvga, @NonNull ImageView threeUserheadFrameOne,
      @NonNull ImageView threeUserheadFrameThree, @NonNull ImageView threeUserheadFrametwo,
      @NonNull CircleImageFrameView threeUserheadOne,
      @NonNull CircleImageFrameView threeUserheadThree,
      @NonNull CircleImageFrameView threeUserheadtwo,
      @NonNull CircleImageFrameView twoAnchorhead, @NonNull ImageView twoAnchorheadFrame,
      @NonNull TextView twoAnchorheadName, @NonNull SVGAImageView twoSvga,
      @NonNull ImageView twoUserheadFrameOne, @NonNull ImageView twoUserheadFrameThree,
      @NonNull ImageView twoUserheadFrametwo, @NonNull CircleImageFrameView twoUserheadOne,
      @NonNull CircleImageFrameView twoUserheadThree, @NonNull CircleImageFrameView twoUserheadtwo) {
    this.rootView = rootView;
    this.carView = carView;
    this.closeView = closeView;
    this.fourFiveTrainView = fourFiveTrainView;
    this.fourFourTrainView = fourFourTrainView;
    this.fourOneTrainView = fourOneTrainView;
    this.fourSevenTrainView = fourSevenTrainView;
    this.fourSixTrainView = fourSixTrainView;
    this.fourSvga = fourSvga;
    this.fourThreeTrainView = fourThreeTrainView;
    this.fourTwoTrainView = fourTwoTrainView;
    this.oneAnchorhead = oneAnchorhead;
    this.oneAnchorheadFrame = oneAnchorheadFrame;
    this.oneAnchorheadName = oneAnchorheadName;
    this.oneSvga = oneSvga;
    this.oneUserheadFrameOne = oneUserheadFrameOne;
    this.oneUserheadFrameThree = oneUserheadFrameThree;
    this.oneUserheadFrametwo = oneUserheadFrametwo;
    this.oneUserheadOne = oneUserheadOne;
    this.oneUserheadThree = oneUserheadThree;
    this.oneUserheadtwo = oneUserheadtwo;
    this.spaceOne = spaceOne;
    this.threeAnchorhead = threeAnchorhead;
    this.threeAnchorheadFrame = threeAnchorheadFrame;
    this.threeAnchorheadName = threeAnchorheadName;
    this.threeSvga = threeSvga;
    this.threeUserheadFrameOne = threeUserheadFrameOne;
    this.threeUserheadFrameThree = threeUserheadFrameThree;
    this.threeUserheadFrametwo = threeUserheadFrametwo;
    this.threeUserheadOne = threeUserheadOne;
    this.threeUserheadThree = threeUserheadThree;
    this.threeUserheadtwo = threeUserheadtwo;
    this.twoAnchorhead = twoAnchorhead;
    this.twoAnchorheadFrame = twoAnchorheadFrame;
    this.twoAnchorheadName = twoAnchorheadName;
    this.twoSvga = twoSvga;
    this.twoUserheadFrameOne = twoUserheadFrameOne;
    this.twoUserheadFrameThree = twoUserheadFrameThree;
    this.twoUserheadFrametwo = twoUserheadFrametwo;
    this.twoUserheadOne = twoUserheadOne;
    this.twoUserheadThree = twoUserheadThree;
    this.twoUserheadtwo = twoUserheadtwo;
  }

  /**
   * Returns the same ConstraintLayout that bind received; every child field refers to a view
   * inside it.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so no parent supplies layout params and nothing is attached.
   */
  @NonNull
  public static ViewLoveRevelationFlowersCarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLoveRevelationFlowersCarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here. With attachToParent true, the root is added next, which needs a
    // non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.view_love_revelation_flowers_car, parent, false);
    if (attachToParent) {
      // Adding after inflation keeps root as the layout's own top view, which bind casts to
      // ConstraintLayout.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLoveRevelationFlowersCarBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one is reported by its id.
    int id;
    // Lookups run in field order, so when several views are missing only the first in that order
    // is reported. For example, if both oneSvga and twoSvga are absent, the break at oneSvga
    // leaves id set to R.id.oneSvga.
    missingId: {
      id = R.id.car_view;
      ConstraintLayout carView = rootView.findViewById(id);
      if (carView == null) {
        break missingId;
      }

      id = R.id.closeView;
      ImageView closeView = rootView.findViewById(id);
      if (closeView == null) {
        break missingId;
      }

      // The seven train views are checked consecutively here except where fourSvga interrupts
      // them. A failure at any one leaves id pointing at that train view.
      id = R.id.fourFiveTrainView;
      LoveRevelationFlowersCarTrainView fourFiveTrainView = rootView.findViewById(id);
      if (fourFiveTrainView == null) {
        break missingId;
      }

      id = R.id.fourFourTrainView;
      LoveRevelationFlowersCarTrainView fourFourTrainView = rootView.findViewById(id);
      if (fourFourTrainView == null) {
        break missingId;
      }

      id = R.id.fourOneTrainView;
      LoveRevelationFlowersCarTrainView fourOneTrainView = rootView.findViewById(id);
      if (fourOneTrainView == null) {
        break missingId;
      }

      id = R.id.fourSevenTrainView;
      LoveRevelationFlowersCarTrainView fourSevenTrainView = rootView.findViewById(id);
      if (fourSevenTrainView == null) {
        break missingId;
      }

      id = R.id.fourSixTrainView;
      LoveRevelationFlowersCarTrainView fourSixTrainView = rootView.findViewById(id);
      if (fourSixTrainView == null) {
        break missingId;
      }

      id = R.id.fourSvga;
      SVGAImageView fourSvga = rootView.findViewById(id);
      if (fourSvga == null) {
        break missingId;
      }

      id = R.id.fourThreeTrainView;
      LoveRevelationFlowersCarTrainView fourThreeTrainView = rootView.findViewById(id);
      if (fourThreeTrainView == null) {
        break missingId;
      }

      id = R.id.fourTwoTrainView;
      LoveRevelationFlowersCarTrainView fourTwoTrainView = rootView.findViewById(id);
      if (fourTwoTrainView == null) {
        break missingId;
      }

      // Group one's ten lookups start here and must all pass before spaceOne and groups three and
      // two are tried.
      id = R.id.oneAnchorhead;
      CircleImageFrameView oneAnchorhead = rootView.findViewById(id);
      if (oneAnchorhead == null) {
        break missingId;
      }

      id = R.id.oneAnchorheadFrame;
      ImageView oneAnchorheadFrame = rootView.findViewById(id);
      if (oneAnchorheadFrame == null) {
        break missingId;
      }

      id = R.id.oneAnchorheadName;
      TextView oneAnchorheadName = rootView.findViewById(id);
      if (oneAnchorheadName == null) {
        break missingId;
      }

      id = R.id.oneSvga;
      SVGAImageView oneSvga = rootView.findViewById(id);
      if (oneSvga == null) {
        break missingId;
      }

      id = R.id.oneUserheadFrameOne;
      ImageView oneUserheadFrameOne = rootView.findViewById(id);
      if (oneUserheadFrameOne == null) {
        break missingId;
      }

      id = R.id.oneUserheadFrameThree;
      ImageView oneUserheadFrameThree = rootView.findViewById(id);
      if (oneUserheadFrameThree == null) {
        break missingId;
      }

      id = R.id.oneUserheadFrametwo;
      ImageView oneUserheadFrametwo = rootView.findViewById(id);
      if (oneUserheadFrametwo == null) {
        break missingId;
      }

      id = R.id.oneUserheadOne;
      CircleImageFrameView oneUserheadOne = rootView.findViewById(id);
      if (oneUserheadOne == null) {
        break missingId;
      }

      id = R.id.oneUserheadThree;
      CircleImageFrameView oneUserheadThree = rootView.findViewById(id);
      if (oneUserheadThree == null) {
        break missingId;
      }

      id = R.id.oneUserheadtwo;
      CircleImageFrameView oneUserheadtwo = rootView.findViewById(id);
      if (oneUserheadtwo == null) {
        break missingId;
      }

      // spaceOne is the 21st lookup. If it is absent, the 20 views before it were already found,
      // and the thrown message names spaceOne.
      id = R.id.spaceOne;
      Space spaceOne = rootView.findViewById(id);
      if (spaceOne == null) {
        break missingId;
      }

      // Group three is looked up before group two, matching the field order.
      id = R.id.threeAnchorhead;
      CircleImageFrameView threeAnchorhead = rootView.findViewById(id);
      if (threeAnchorhead == null) {
        break missingId;
      }

      id = R.id.threeAnchorheadFrame;
      ImageView threeAnchorheadFrame = rootView.findViewById(id);
      if (threeAnchorheadFrame == null) {
        break missingId;
      }

      id = R.id.threeAnchorheadName;
      TextView threeAnchorheadName = rootView.findViewById(id);
      if (threeAnchorheadName == null) {
        break missingId;
      }

      id = R.id.threeSvga;
      SVGAImageView threeSvga = rootView.findViewById(id);
      if (threeSvga == null) {
        break missingId;
      }

      id = R.id.threeUserheadFrameOne;
      ImageView threeUserheadFrameOne = rootView.findViewById(id);
      if (threeUserheadFrameOne == null) {
        break missingId;
      }

      id = R.id.threeUserheadFrameThree;
      ImageView threeUserheadFrameThree = rootView.findViewById(id);
      if (threeUserheadFrameThree == null) {
        break missingId;
      }

      id = R.id.threeUserheadFrametwo;
      ImageView threeUserheadFrametwo = rootView.findViewById(id);
      if (threeUserheadFrametwo == null) {
        break missingId;
      }

      id = R.id.threeUserheadOne;
      CircleImageFrameView threeUserheadOne = rootView.findViewById(id);
      if (threeUserheadOne == null) {
        break missingId;
      }

      id = R.id.threeUserheadThree;
      CircleImageFrameView threeUserheadThree = rootView.findViewById(id);
      if (threeUserheadThree == null) {
        break missingId;
      }

      id = R.id.threeUserheadtwo;
      CircleImageFrameView threeUserheadtwo = rootView.findViewById(id);
      if (threeUserheadtwo == null) {
        break missingId;
      }

      id = R.id.twoAnchorhead;
      CircleImageFrameView twoAnchorhead = rootView.findViewById(id);
      if (twoAnchorhead == null) {
        break missingId;
      }

      id = R.id.twoAnchorheadFrame;
      ImageView twoAnchorheadFrame = rootView.findViewById(id);
      if (twoAnchorheadFrame == null) {
        break missingId;
      }

      id = R.id.twoAnchorheadName;
      TextView twoAnchorheadName = rootView.findViewById(id);
      if (twoAnchorheadName == null) {
        break missingId;
      }

      id = R.id.twoSvga;
      SVGAImageView twoSvga = rootView.findViewById(id);
      if (twoSvga == null) {
        break missingId;
      }

      id = R.id.twoUserheadFrameOne;
      ImageView twoUserheadFrameOne = rootView.findViewById(id);
      if (twoUserheadFrameOne == null) {
        break missingId;
      }

      id = R.id.twoUserheadFrameThree;
      ImageView twoUserheadFrameThree = rootView.findViewById(id);
      if (twoUserheadFrameThree == null) {
        break missingId;
      }

      id = R.id.twoUserheadFrametwo;
      ImageView twoUserheadFrametwo = rootView.findViewById(id);
      if (twoUserheadFrametwo == null) {
        break missingId;
      }

      id = R.id.twoUserheadOne;
      CircleImageFrameView twoUserheadOne = rootView.findViewById(id);
      if (twoUserheadOne == null) {
        break missingId;
      }

      id = R.id.twoUserheadThree;
      CircleImageFrameView twoUserheadThree = rootView.findViewById(id);
      if (twoUserheadThree == null) {
        break missingId;
      }

      // Last of the 41 lookups. Reaching past this check means every required view was found.
      id = R.id.twoUserheadtwo;
      CircleImageFrameView twoUserheadtwo = rootView.findViewById(id);
      if (twoUserheadtwo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout. The
      // arguments must keep the constructor's parameter order.
      return new ViewLoveRevelationFlowersCarBinding((ConstraintLayout) rootView, carView,
          closeView, fourFiveTrainView, fourFourTrainView, fourOneTrainView, fourSevenTrainView,
          fourSixTrainView, fourSvga, fourThreeTrainView, fourTwoTrainView, oneAnchorhead,
          oneAnchorheadFrame, oneAnchorheadName, oneSvga, oneUserheadFrameOne, oneUserheadFrameThree,
          oneUserheadFrametwo, oneUserheadOne, oneUserheadThree, oneUserheadtwo, spaceOne,
          threeAnchorhead, threeAnchorheadFrame, threeAnchorheadName, threeSvga,
          threeUserheadFrameOne, threeUserheadFrameThree, threeUserheadFrametwo, threeUserheadOne,
          threeUserheadThree, threeUserheadtwo, twoAnchorhead, twoAnchorheadFrame, twoAnchorheadName,
          twoSvga, twoUserheadFrameOne, twoUserheadFrameThree, twoUserheadFrametwo, twoUserheadOne,
          twoUserheadThree, twoUserheadtwo);
    }
    // getResourceName turns the int id into its package:type/entry name, so the message names the
    // missing view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
