/*
 * Holds typed references to the 17 child views of the live_guard_list_layout tree and its
 * LinearLayout root. The inflate methods create the tree and pass it to bind. bind looks up each
 * child by id in a fixed order and builds the instance only when every lookup succeeds; otherwise
 * it throws a NullPointerException that names the first missing id. All references are final and
 * set once, so an instance holds no changing state.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class LiveGuardListLayoutBinding implements ViewBinding {
  /**
   * The root of the tree handed to bind, returned by getRoot. Its type is forced by the cast in
   * bind, so a root that is not a LinearLayout fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field below stores the view that bind found under its R.id constant. The id spellings mix
   * cases (growUpData, ll_guard_list_View, myName), so a field name does not reliably tell you the
   * id; check the lookup in bind instead.
   */
  @NonNull
  public final RoundTextView btnGuard;

  @NonNull
  public final View clickGuardList;

  @NonNull
  public final TextView growUpData;

  @NonNull
  public final ImageView guardExplain;

  @NonNull
  public final TextView guardListTitle;

  @NonNull
  public final RelativeLayout head;

  @NonNull
  public final CircleImageFrameView ivGuardItem;

  @NonNull
  public final ImageView ivGuardLevel;

  @NonNull
  public final ConstraintLayout llGuardListView;

  @NonNull
  public final RecyclerView mbopGuardListLv;

  @NonNull
  public final TextView myName;

  @NonNull
  public final ConstraintLayout openLayout;

  @NonNull
  public final TextView overTime;

  @NonNull
  public final ConstraintLayout reNewLayout;

  @NonNull
  public final RoundTextView renew;

  @NonNull
  public final View shadowView;

  @NonNull
  public final TextView tvOnlineNum;

  /**
   * Private and reached only from bind, with all arguments non-null. Several neighbouring
   * parameters share a type (five TextViews, three ConstraintLayouts, two RoundTextViews), so
   * swapped arguments would still compile and bind the wrong views.
   */
  private LiveGuardListLayoutBinding(@NonNull LinearLayout rootView, @NonNull RoundTextView btnGuard,
      @NonNull View clickGuardList, @NonNull TextView growUpData, @NonNull ImageView guardExplain,
      @NonNull TextView guardListTitle, @NonNull RelativeLayout head,
      @NonNull CircleImageFrameView ivGuardItem, @NonNull ImageView ivGuardLevel,
      @NonNull ConstraintLayout llGuardListView, @NonNull RecyclerView mbopGuardListLv,
      @NonNull TextView myName, @NonNull ConstraintLayout openLayout, @NonNull TextView overTime,
      @NonNull ConstraintLayout reNewLayout, @NonNull RoundTextView renew, @NonNull View shadowView,
      @NonNull TextView tvOnlineNum) {
    this.rootView = rootView;
    this.btnGuard = btnGuard;
    this.clickGuardList = clickGuardList;
    this.growUpData = growUpData;
    this.guardExplain = guardExplain;
    this.guardListTitle = guardListTitle;
    this.head = head;
    this.ivGuardItem = ivGuardItem;
    this.ivGuardLevel = ivGuardLevel;
    this.llGuardListView = llGuardListView;
    this.mbopGuardListLv = mbopGuardListLv;
    this.myName = myName;
    this.openLayout = openLayout;
    this.overTime = overTime;
    this.reNewLayout = reNewLayout;
    this.renew = renew;
    this.shadowView = shadowView;
    this.tvOnlineNum = tvOnlineNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveGuardListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveGuardListLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated without attaching, so parent only supplies its layout params. addView
    // then attaches it when requested, which needs a non-null parent. Because bind runs
    // afterwards, a missing child throws even after the root was added.
    View root = inflater.inflate(R.layout.live_guard_list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before calling findViewById. On the first null result, the break exits the
   * labelled block with that id still set, and the code after the block turns it into a resource
   * name for the exception. A successful pass returns from inside the block.
   */
  @NonNull
  public static LiveGuardListLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btn_guard;
      RoundTextView btnGuard = rootView.findViewById(id);
      if (btnGuard == null) {
        break missingId;
      }

      id = R.id.click_guard_list;
      View clickGuardList = rootView.findViewById(id);
      if (clickGuardList == null) {
        break missingId;
      }

      id = R.id.growUpData;
      TextView growUpData = rootView.findViewById(id);
      if (growUpData == null) {
        break missingId;
      }

      id = R.id.guard_explain;
      ImageView guardExplain = rootView.findViewById(id);
      if (guardExplain == null) {
        break missingId;
      }

      id = R.id.guard_list_title;
      TextView guardListTitle = rootView.findViewById(id);
      if (guardListTitle == null) {
        break missingId;
      }

      id = R.id.head;
      RelativeLayout head = rootView.findViewById(id);
      if (head == null) {
        break missingId;
      }

      id = R.id.iv_guard_item;
      CircleImageFrameView ivGuardItem = rootView.findViewById(id);
      if (ivGuardItem == null) {
        break missingId;
      }

      id = R.id.iv_guard_level;
      ImageView ivGuardLevel = rootView.findViewById(id);
      if (ivGuardLevel == null) {
        break missingId;
      }

      id = R.id.ll_guard_list_View;
      ConstraintLayout llGuardListView = rootView.findViewById(id);
      if (llGuardListView == null) {
        break missingId;
      }

      id = R.id.mbop_guard_list_lv;
      RecyclerView mbopGuardListLv = rootView.findViewById(id);
      if (mbopGuardListLv == null) {
        break missingId;
      }

      id = R.id.myName;
      TextView myName = rootView.findViewById(id);
      if (myName == null) {
        break missingId;
      }

      id = R.id.openLayout;
      ConstraintLayout openLayout = rootView.findViewById(id);
      if (openLayout == null) {
        break missingId;
      }

      id = R.id.overTime;
      TextView overTime = rootView.findViewById(id);
      if (overTime == null) {
        break missingId;
      }

      id = R.id.reNewLayout;
      ConstraintLayout reNewLayout = rootView.findViewById(id);
      if (reNewLayout == null) {
        break missingId;
      }

      id = R.id.renew;
      RoundTextView renew = rootView.findViewById(id);
      if (renew == null) {
        break missingId;
      }

      id = R.id.shadow_view;
      View shadowView = rootView.findViewById(id);
      if (shadowView == null) {
        break missingId;
      }

      id = R.id.tv_online_num;
      TextView tvOnlineNum = rootView.findViewById(id);
      if (tvOnlineNum == null) {
        break missingId;
      }

      // The cast of rootView is reached only after all 17 children were found, so a root of the
      // wrong type is detected only when the tree is otherwise complete.
      return new LiveGuardListLayoutBinding((LinearLayout) rootView, btnGuard, clickGuardList,
          growUpData, guardExplain, guardListTitle, head, ivGuardItem, ivGuardLevel, llGuardListView,
          mbopGuardListLv, myName, openLayout, overTime, reNewLayout, renew, shadowView,
          tvOnlineNum);
    }
    // Example: if the view with id myName is missing, the ten lookups before it succeed and id
    // stays R.id.myName. The exception message then ends in ":id/myName", the full name that
    // getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
