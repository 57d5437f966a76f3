/*
 * Gives typed access to the blacklist_item layout: a LinearLayout root and fourteen child views,
 * one of them a SwipeView from the app's view package. inflate builds the layout and hands the
 * root to bind. bind resolves the children in a fixed order and passes them to the private
 * constructor, so all public fields are non-null and final once an instance exists. A missing
 * child stops bind at that point, and it throws an exception naming that ID.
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
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.SwipeView;

public final class BlacklistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView anchorAccountNum;

  @NonNull
  public final TextView anchorName;

  @NonNull
  public final TextView anchorStartTime;

  @NonNull
  public final ImageView anthorLevel;

  @NonNull
  public final TextView cacelBlack;

  @NonNull
  public final LinearLayout contextLayout;

  @NonNull
  public final LinearLayout llAnchorInfo;

  @NonNull
  public final LinearLayout llOnline;

  @NonNull
  public final LinearLayout llSubscribeBtn;

  @NonNull
  public final ImageView nsLiveSubscribeAvatar;

  @NonNull
  public final TextView nsLiveSubscribeBtn;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View nsSplitLine;

  /**
   * Typed as the app's own SwipeView. Its ID is R.id.swipeView, spelled as it stands rather than
   * in the underscore style of the other IDs.
   */
  @NonNull
  public final SwipeView swipeView;

  @NonNull
  public final TextView tvAnthorNotice;

  /**
   * Private, so instances come only from bind after every lookup has passed.
   */
  private BlacklistItemBinding(@NonNull LinearLayout rootView, @NonNull TextView anchorAccountNum,
      @NonNull TextView anchorName, @NonNull TextView anchorStartTime,
      @NonNull ImageView anthorLevel, @NonNull TextView cacelBlack,
      @NonNull LinearLayout contextLayout, @NonNull LinearLayout llAnchorInfo,
      @NonNull LinearLayout llOnline, @NonNull LinearLayout llSubscribeBtn,
      @NonNull ImageView nsLiveSubscribeAvatar, @NonNull TextView nsLiveSubscribeBtn,
      @NonNull View nsSplitLine, @NonNull SwipeView swipeView, @NonNull TextView tvAnthorNotice) {
    this.rootView = rootView;
    this.anchorAccountNum = anchorAccountNum;
    this.anchorName = anchorName;
    this.anchorStartTime = anchorStartTime;
    this.anthorLevel = anthorLevel;
    this.cacelBlack = cacelBlack;
    this.contextLayout = contextLayout;
    this.llAnchorInfo = llAnchorInfo;
    this.llOnline = llOnline;
    this.llSubscribeBtn = llSubscribeBtn;
    this.nsLiveSubscribeAvatar = nsLiveSubscribeAvatar;
    this.nsLiveSubscribeBtn = nsLiveSubscribeBtn;
    this.nsSplitLine = nsSplitLine;
    this.swipeView = swipeView;
    this.tvAnthorNotice = tvAnthorNotice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlacklistItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlacklistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added afterwards. A true attachToParent therefore requires
    // a non-null parent.
    View root = inflater.inflate(R.layout.blacklist_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlacklistItemBinding bind(@NonNull View rootView) {
    // Records the ID being looked up, so the failure path after the block can report it.
    int id;
    // The lookups run in field order and stop at the first failure, so only one missing view is
    // ever reported. If both anchor_name and tv_anthor_notice are absent, the message names
    // anchor_name, because it is checked earlier.
    missingId: {
      id = R.id.anchor_account_num;
      TextView anchorAccountNum = rootView.findViewById(id);
      if (anchorAccountNum == null) {
        break missingId;
      }

      id = R.id.anchor_name;
      TextView anchorName = rootView.findViewById(id);
      if (anchorName == null) {
        break missingId;
      }

      id = R.id.anchor_start_time;
      TextView anchorStartTime = rootView.findViewById(id);
      if (anchorStartTime == null) {
        break missingId;
      }

      id = R.id.anthor_level;
      ImageView anthorLevel = rootView.findViewById(id);
      if (anthorLevel == null) {
        break missingId;
      }

      id = R.id.cacel_black;
      TextView cacelBlack = rootView.findViewById(id);
      if (cacelBlack == null) {
        break missingId;
      }

      id = R.id.context_layout;
      LinearLayout contextLayout = rootView.findViewById(id);
      if (contextLayout == null) {
        break missingId;
      }

      id = R.id.ll_anchor_info;
      LinearLayout llAnchorInfo = rootView.findViewById(id);
      if (llAnchorInfo == null) {
        break missingId;
      }

      id = R.id.ll_online;
      LinearLayout llOnline = rootView.findViewById(id);
      if (llOnline == null) {
        break missingId;
      }

      id = R.id.ll_subscribe_btn;
      LinearLayout llSubscribeBtn = rootView.findViewById(id);
      if (llSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.ns_live_subscribe_avatar;
      ImageView nsLiveSubscribeAvatar = rootView.findViewById(id);
      if (nsLiveSubscribeAvatar == null) {
        break missingId;
      }

      id = R.id.ns_live_subscribe_btn;
      TextView nsLiveSubscribeBtn = rootView.findViewById(id);
      if (nsLiveSubscribeBtn == null) {
        break missingId;
      }

      id = R.id.ns_split_line;
      // Because the lookup accepts any View type, this check tests only that a view with the ID
      // exists, not what kind of view it is.
      View nsSplitLine = rootView.findViewById(id);
      if (nsSplitLine == null) {
        break missingId;
      }

      id = R.id.swipeView;
      // The result of findViewById is inferred as SwipeView. A view with this ID of another class
      // raises a ClassCastException at this assignment rather than taking the missing-ID path.
      SwipeView swipeView = rootView.findViewById(id);
      if (swipeView == null) {
        break missingId;
      }

      id = R.id.tv_anthor_notice;
      TextView tvAnthorNotice = rootView.findViewById(id);
      if (tvAnthorNotice == null) {
        break missingId;
      }

      // The cast requires the root passed in to be a LinearLayout.
      return new BlacklistItemBinding((LinearLayout) rootView, anchorAccountNum, anchorName,
          anchorStartTime, anthorLevel, cacelBlack, contextLayout, llAnchorInfo, llOnline,
          llSubscribeBtn, nsLiveSubscribeAvatar, nsLiveSubscribeBtn, nsSplitLine, swipeView,
          tvAnthorNotice);
    }
    // Uses the last ID stored before the break, turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
