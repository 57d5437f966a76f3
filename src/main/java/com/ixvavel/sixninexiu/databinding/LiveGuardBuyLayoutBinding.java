/*
 * Wraps an inflated live_guard_buy_layout view tree, giving typed, final references to its 27
 * child views and its LinearLayout root. Callers either inflate the layout through one of the two
 * inflate methods or hand an existing tree to bind. Both paths end in bind, which looks up each
 * child by id and builds an instance only once every child is found. A missing child stops the
 * lookups at that id and raises a NullPointerException that names it, so an instance never holds a
 * null view. The fields are set once in the private constructor and do not change afterwards.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class LiveGuardBuyLayoutBinding implements ViewBinding {
  /**
   * The top view of the tree, returned by getRoot. bind casts whatever view it receives to
   * LinearLayout, so a root of another type fails with a ClassCastException there and never
   * reaches this field.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field from here down holds the child view that bind found under the matching R.id
   * constant, typed as the local it was assigned from. They are final and checked non-null before
   * construction, so each can be used directly without a null test.
   */
  @NonNull
  public final ImageView balanceIv;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView diamondGuard;

  @NonNull
  public final ImageView diamondGuardIv;

  @NonNull
  public final TextView diamondGuardTv;

  @NonNull
  public final View goneView;

  @NonNull
  public final ImageView guardBack;

  @NonNull
  public final RoundTextView guardBuy;

  @NonNull
  public final ImageView guardBuyBg;

  @NonNull
  public final ImageView guardBuyHeadCenter;

  @NonNull
  public final ImageView guardBuyHeadFragme;

  @NonNull
  public final ImageView guardBuyHeadFragmeLeft;

  @NonNull
  public final CircleImageFrameView guardBuyHeadIcLeft;

  @NonNull
  public final CircleImageFrameView guardBuyHeadIcRight;

  @NonNull
  public final ImageView guardBuyHeadLeft;

  @NonNull
  public final ImageView guardBuyHeadRight;

  @NonNull
  public final ImageView guardExplain;

  @NonNull
  public final RoundTextView guardLongTimeBg;

  @NonNull
  public final RecyclerView guardLongTimeRv;

  @NonNull
  public final RoundTextView guardPrivilegeBg;

  @NonNull
  public final TextView nineCoinTv;

  @NonNull
  public final TextView ninePointTv;

  @NonNull
  public final RecyclerView privilegeRv;

  @NonNull
  public final ImageView silverGuard;

  @NonNull
  public final ImageView silverGuardIv;

  @NonNull
  public final TextView silverGuardTv;

  @NonNull
  public final TextView yearSendTv;

  /**
   * Only bind calls this constructor, and only after all 27 lookups succeed, so every argument is
   * non-null. The argument order must match the call in bind exactly: many neighbouring parameters
   * share a type (ImageView, TextView, RoundTextView), so a swap would still compile and silently
   * bind the wrong view.
   */
  private LiveGuardBuyLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView balanceIv,
      @NonNull ConstraintLayout content, @NonNull ImageView diamondGuard,
      @NonNull ImageView diamondGuardIv, @NonNull TextView diamondGuardTv, @NonNull View goneView,
      @NonNull ImageView guardBack, @NonNull RoundTextView guardBuy, @NonNull ImageView guardBuyBg,
      @NonNull ImageView guardBuyHeadCenter, @NonNull ImageView guardBuyHeadFragme,
      @NonNull ImageView guardBuyHeadFragmeLeft, @NonNull CircleImageFrameView guardBuyHeadIcLeft,
      @NonNull CircleImageFrameView guardBuyHeadIcRight, @NonNull ImageView guardBuyHeadLeft,
      @NonNull ImageView guardBuyHeadRight, @NonNull ImageView guardExplain,
      @NonNull RoundTextView guardLongTimeBg, @NonNull RecyclerView guardLongTimeRv,
      @NonNull RoundTextView guardPrivilegeBg, @NonNull TextView nineCoinTv,
      @NonNull TextView ninePointTv, @NonNull RecyclerView privilegeRv,
      @NonNull ImageView silverGuard, @NonNull ImageView silverGuardIv,
      @NonNull TextView silverGuardTv, @NonNull TextView yearSendTv) {
    this.rootView = rootView;
    this.balanceIv = balanceIv;
    this.content = content;
    this.diamondGuard = diamondGuard;
    this.diamondGuardIv = diamondGuardIv;
    this.diamondGuardTv = diamondGuardTv;
    this.goneView = goneView;
    this.guardBack = guardBack;
    this.guardBuy = guardBuy;
    this.guardBuyBg = guardBuyBg;
    this.guardBuyHeadCenter = guardBuyHeadCenter;
    this.guardBuyHeadFragme = guardBuyHeadFragme;
    this.guardBuyHeadFragmeLeft = guardBuyHeadFragmeLeft;
    this.guardBuyHeadIcLeft = guardBuyHeadIcLeft;
    this.guardBuyHeadIcRight = guardBuyHeadIcRight;
    this.guardBuyHeadLeft = guardBuyHeadLeft;
    this.guardBuyHeadRight = guardBuyHeadRight;
    this.guardExplain = guardExplain;
    this.guardLongTimeBg = guardLongTimeBg;
    this.guardLongTimeRv = guardLongTimeRv;
    this.guardPrivilegeBg = guardPrivilegeBg;
    this.nineCoinTv = nineCoinTv;
    this.ninePointTv = ninePointTv;
    this.privilegeRv = privilegeRv;
    this.silverGuard = silverGuard;
    this.silverGuardIv = silverGuardIv;
    this.silverGuardTv = silverGuardTv;
    this.yearSendTv = yearSendTv;
  }

  /**
   * Returns the LinearLayout that was passed to bind, which is the view a caller attaches or sets
   * as content. Every child field was found by searching this view's tree.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and the caller
   * must attach getRoot itself.
   */
  @NonNull
  public static LiveGuardBuyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveGuardBuyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated with attachToRoot false, so the parent only supplies layout
    // params for the root. When attachToParent is true, the root is then added with addView, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.live_guard_buy_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new tree whether or not it was attached. If a child is missing, the
    // exception is thrown after the root has already been added to parent.
    return bind(root);
  }

  /**
   * Looks up the children one at a time with findViewById on rootView, which searches rootView and
   * its descendants. id always holds the id of the lookup in progress, so when a lookup returns
   * null, the break leaves the labelled block with that id still set.
   */
  @NonNull
  public static LiveGuardBuyLayoutBinding bind(@NonNull View rootView) {
    int id;
    // A successful pass returns from inside this labelled block. The code after its closing brace
    // therefore runs only after a break, that is, only when a view is missing.
    missingId: {
      // The order of lookups decides which id is reported when several are missing: only the first
      // missing one in this sequence, starting with balance_iv, is named.
      id = R.id.balance_iv;
      ImageView balanceIv = rootView.findViewById(id);
      if (balanceIv == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      id = R.id.diamond_guard;
      ImageView diamondGuard = rootView.findViewById(id);
      if (diamondGuard == null) {
        break missingId;
      }

      id = R.id.diamond_guard_iv;
      ImageView diamondGuardIv = rootView.findViewById(id);
      if (diamondGuardIv == null) {
        break missingId;
      }

      id = R.id.diamond_guard_tv;
      TextView diamondGuardTv = rootView.findViewById(id);
      if (diamondGuardTv == null) {
        break missingId;
      }

      id = R.id.goneView;
      View goneView = rootView.findViewById(id);
      if (goneView == null) {
        break missingId;
      }

      id = R.id.guard_back;
      ImageView guardBack = rootView.findViewById(id);
      if (guardBack == null) {
        break missingId;
      }

      id = R.id.guard_buy;
      RoundTextView guardBuy = rootView.findViewById(id);
      if (guardBuy == null) {
        break missingId;
      }

      id = R.id.guard_buy_bg;
      ImageView guardBuyBg = rootView.findViewById(id);
      if (guardBuyBg == null) {
        break missingId;
      }

      id = R.id.guard_buy_head_center;
      ImageView guardBuyHeadCenter = rootView.findViewById(id);
      if (guardBuyHeadCenter == null) {
        break missingId;
      }

      id = R.id.guard_buy_head_fragme;
      ImageView guardBuyHeadFragme = rootView.findViewById(id);
      if (guardBuyHeadFragme == null) {
        break missingId;
      }

      id = R.id.guard_buy_head_fragme_left;
      ImageView guardBuyHeadFragmeLeft = rootView.findViewById(id);
      if (guardBuyHeadFragmeLeft == null) {
        break missingId;
      }

      id = R.id.guard_buy_head_ic_left;
      CircleImageFrameView guardBuyHeadIcLeft = rootView.findViewById(id);
      if (guardBuyHeadIcLeft == null) {
        break missingId;
      }

      id = R.id.guard_buy_head_ic_right;
      CircleImageFrameView guardBuyHeadIcRight = rootView.findViewById(id);
      if (guardBuyHeadIcRight == null) {
        break missingId;
      }

      id = R.id.guard_buy_head_left;
      ImageView guardBuyHeadLeft = rootView.findViewById(id);
      if (guardBuyHeadLeft == null) {
        break missingId;
      }

      id = R.id.guard_buy_head_right;
      ImageView guardBuyHeadRight = rootView.findViewById(id);
      if (guardBuyHeadRight == null) {
        break missingId;
      }

      id = R.id.guard_explain;
      ImageView guardExplain = rootView.findViewById(id);
      if (guardExplain == null) {
        break missingId;
      }

      id = R.id.guard_long_time_bg;
      RoundTextView guardLongTimeBg = rootView.findViewById(id);
      if (guardLongTimeBg == null) {
        break missingId;
      }

      id = R.id.guard_long_time_rv;
      RecyclerView guardLongTimeRv = rootView.findViewById(id);
      if (guardLongTimeRv == null) {
        break missingId;
      }

      id = R.id.guard_privilege_bg;
      RoundTextView guardPrivilegeBg = rootView.findViewById(id);
      if (guardPrivilegeBg == null) {
        break missingId;
      }

      id = R.id.nine_coin_tv;
      TextView nineCoinTv = rootView.findViewById(id);
      if (nineCoinTv == null) {
        break missingId;
      }

      id = R.id.nine_point_tv;
      TextView ninePointTv = rootView.findViewById(id);
      if (ninePointTv == null) {
        break missingId;
      }

      id = R.id.privilege_rv;
      RecyclerView privilegeRv = rootView.findViewById(id);
      if (privilegeRv == null) {
        break missingId;
      }

      id = R.id.silver_guard;
      ImageView silverGuard = rootView.findViewById(id);
      if (silverGuard == null) {
        break missingId;
      }

      id = R.id.silver_guard_iv;
      ImageView silverGuardIv = rootView.findViewById(id);
      if (silverGuardIv == null) {
        break missingId;
      }

      id = R.id.silver_guard_tv;
      TextView silverGuardTv = rootView.findViewById(id);
      if (silverGuardTv == null) {
        break missingId;
      }

      id = R.id.year_send_tv;
      TextView yearSendTv = rootView.findViewById(id);
      if (yearSendTv == null) {
        break missingId;
      }

      // Reached only when all 27 lookups returned non-null. The cast of rootView happens here,
      // after the lookups, so a root of the wrong type is detected only once every child exists.
      return new LiveGuardBuyLayoutBinding((LinearLayout) rootView, balanceIv, content,
          diamondGuard, diamondGuardIv, diamondGuardTv, goneView, guardBack, guardBuy, guardBuyBg,
          guardBuyHeadCenter, guardBuyHeadFragme, guardBuyHeadFragmeLeft, guardBuyHeadIcLeft,
          guardBuyHeadIcRight, guardBuyHeadLeft, guardBuyHeadRight, guardExplain, guardLongTimeBg,
          guardLongTimeRv, guardPrivilegeBg, nineCoinTv, ninePointTv, privilegeRv, silverGuard,
          silverGuardIv, silverGuardTv, yearSendTv);
    }
    // Example: if diamond_guard_tv is absent, the first four lookups succeed and id is left at
    // R.id.diamond_guard_tv. getResourceName turns it into a full name of the form
    // package:id/diamond_guard_tv, and the message becomes "Missing required view with ID: "
    // followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
