/*
 * Holds typed references to the views of the ns_video_new_list_anchor_item layout, so callers can
 * reach its children without looking each one up by id. Both inflate overloads create the layout
 * from its resource and pass the root to bind. bind resolves twenty-three child views by id and
 * hands them, with the root, to the private constructor. bind can also be called on its own for a
 * view that is already inflated, and it throws rather than return a partly filled binding when any
 * child is absent.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class NsVideoNewListAnchorItemBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the view it is given to RelativeLayout only after every child
   * lookup has succeeded, so a root of another type fails with ClassCastException rather than with
   * the missing-view error.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is final and is set once in the constructor from a view that bind has
   * already checked, so none is null in a constructed binding.
   */
  @NonNull
  public final TextView achorTimer;

  @NonNull
  public final ImageView anchorCover;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final CardView cdIjkPlayer;

  @NonNull
  public final TextView commentNum;

  @NonNull
  public final TextView commentReport;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final ImageView ivAnchorHead;

  @NonNull
  public final ImageView ivVideoSwitch;

  @NonNull
  public final LinearLayout llFreshnewCommentoredit;

  @NonNull
  public final LinearLayout llFreshnewsComment;

  @NonNull
  public final LinearLayout llFreshnewsLove;

  @NonNull
  public final LinearLayout llFreshnewsReport;

  @NonNull
  public final LinearLayout llVideoBomBtn;

  @NonNull
  public final LinearLayout llVideoSwitch;

  @NonNull
  public final ImageView loveIv;

  @NonNull
  public final TextView loveNum;

  @NonNull
  public final RelativeLayout rlHead;

  @NonNull
  public final RelativeLayout rlIjkBox;

  @NonNull
  public final RelativeLayout rlSwitch;

  @NonNull
  public final TextView tvHead;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvRoll;

  /**
   * Private, so bind is the only caller, and the twenty-four arguments are stored as given. Seven
   * are TextViews and seven are LinearLayouts, so if this parameter order and bind's call order
   * drift apart, the code still compiles but binds fields to the wrong views.
   */
  private NsVideoNewListAnchorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView achorTimer, @NonNull ImageView anchorCover, @NonNull CardView cardView,
      @NonNull CardView cdIjkPlayer, @NonNull TextView commentNum, @NonNull TextView commentReport,
      @NonNull LinearLayout itemLl, @NonNull ImageView ivAnchorHead,
      @NonNull ImageView ivVideoSwitch, @NonNull LinearLayout llFreshnewCommentoredit,
      @NonNull LinearLayout llFreshnewsComment, @NonNull LinearLayout llFreshnewsLove,
      @NonNull LinearLayout llFreshnewsReport, @NonNull LinearLayout llVideoBomBtn,
      @NonNull LinearLayout llVideoSwitch, @NonNull ImageView loveIv, @NonNull TextView loveNum,
      @NonNull RelativeLayout rlHead, @NonNull RelativeLayout rlIjkBox,
      @NonNull RelativeLayout rlSwitch, @NonNull TextView tvHead, @NonNull TextView tvNickname,
      @NonNull TextView tvRoll) {
    this.rootView = rootView;
    this.achorTimer = achorTimer;
    this.anchorCover = anchorCover;
    this.cardView = cardView;
    this.cdIjkPlayer = cdIjkPlayer;
    this.commentNum = commentNum;
    this.commentReport = commentReport;
    this.itemLl = itemLl;
    this.ivAnchorHead = ivAnchorHead;
    this.ivVideoSwitch = ivVideoSwitch;
    this.llFreshnewCommentoredit = llFreshnewCommentoredit;
    this.llFreshnewsComment = llFreshnewsComment;
    this.llFreshnewsLove = llFreshnewsLove;
    this.llFreshnewsReport = llFreshnewsReport;
    this.llVideoBomBtn = llVideoBomBtn;
    this.llVideoSwitch = llVideoSwitch;
    this.loveIv = loveIv;
    this.loveNum = loveNum;
    this.rlHead = rlHead;
    this.rlIjkBox = rlIjkBox;
    this.rlSwitch = rlSwitch;
    this.tvHead = tvHead;
    this.tvNickname = tvNickname;
    this.tvRoll = tvRoll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same view that bind received, so attaching it elsewhere moves the whole bound
    // tree with it.
    return rootView;
  }

  @NonNull
  public static NsVideoNewListAnchorItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no layout params for the root, so the root's layout_
    // size attributes from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsVideoNewListAnchorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params suited to parent without
    // attaching. Attaching by hand below keeps the returned view as the layout root, since
    // inflating with true would return parent instead.
    View root = inflater.inflate(R.layout.ns_video_new_list_anchor_item, parent, false);
    // A true flag requires a non-null parent, because addView is called on it directly; a null
    // parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a child is missing, the exception is thrown while the view
    // is already added to parent.
    return bind(root);
  }

  @NonNull
  public static NsVideoNewListAnchorItemBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view, with its id kept for the error.
    int id;
    missingId: {
      // Lookups run in field order from achor_timer to tv_roll. For example, if everything through
      // rl_switch is found but tv_head is not, id is left at R.id.tv_head, and tv_nickname and
      // tv_roll are never searched.
      id = R.id.achor_timer;
      // findViewById searches rootView and all its descendants, so a child may sit at any depth of
      // the layout.
      TextView achorTimer = rootView.findViewById(id);
      if (achorTimer == null) {
        break missingId;
      }

      id = R.id.anchor_cover;
      ImageView anchorCover = rootView.findViewById(id);
      if (anchorCover == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = rootView.findViewById(id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.cd_ijkPlayer;
      CardView cdIjkPlayer = rootView.findViewById(id);
      if (cdIjkPlayer == null) {
        break missingId;
      }

      id = R.id.comment_num;
      TextView commentNum = rootView.findViewById(id);
      if (commentNum == null) {
        break missingId;
      }

      id = R.id.comment_report;
      TextView commentReport = rootView.findViewById(id);
      if (commentReport == null) {
        break missingId;
      }

      id = R.id.item_ll;
      LinearLayout itemLl = rootView.findViewById(id);
      if (itemLl == null) {
        break missingId;
      }

      id = R.id.iv_anchor_head;
      ImageView ivAnchorHead = rootView.findViewById(id);
      if (ivAnchorHead == null) {
        break missingId;
      }

      id = R.id.iv_video_switch;
      ImageView ivVideoSwitch = rootView.findViewById(id);
      if (ivVideoSwitch == null) {
        break missingId;
      }

      id = R.id.ll_freshnew_commentoredit;
      LinearLayout llFreshnewCommentoredit = rootView.findViewById(id);
      if (llFreshnewCommentoredit == null) {
        break missingId;
      }

      id = R.id.ll_freshnews_comment;
      LinearLayout llFreshnewsComment = rootView.findViewById(id);
      if (llFreshnewsComment == null) {
        break missingId;
      }

      id = R.id.ll_freshnews_love;
      LinearLayout llFreshnewsLove = rootView.findViewById(id);
      if (llFreshnewsLove == null) {
        break missingId;
      }

      id = R.id.ll_freshnews_report;
      LinearLayout llFreshnewsReport = rootView.findViewById(id);
      if (llFreshnewsReport == null) {
        break missingId;
      }

      id = R.id.ll_video_bom_btn;
      LinearLayout llVideoBomBtn = rootView.findViewById(id);
      if (llVideoBomBtn == null) {
        break missingId;
      }

      id = R.id.ll_video_switch;
      LinearLayout llVideoSwitch = rootView.findViewById(id);
      if (llVideoSwitch == null) {
        break missingId;
      }

      id = R.id.love_iv;
      ImageView loveIv = rootView.findViewById(id);
      if (loveIv == null) {
        break missingId;
      }

      id = R.id.love_num;
      TextView loveNum = rootView.findViewById(id);
      if (loveNum == null) {
        break missingId;
      }

      id = R.id.rl_head;
      RelativeLayout rlHead = rootView.findViewById(id);
      if (rlHead == null) {
        break missingId;
      }

      id = R.id.rl_ijk_box;
      RelativeLayout rlIjkBox = rootView.findViewById(id);
      if (rlIjkBox == null) {
        break missingId;
      }

      id = R.id.rl_switch;
      RelativeLayout rlSwitch = rootView.findViewById(id);
      if (rlSwitch == null) {
        break missingId;
      }

      id = R.id.tv_head;
      TextView tvHead = rootView.findViewById(id);
      if (tvHead == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_roll;
      TextView tvRoll = rootView.findViewById(id);
      if (tvRoll == null) {
        break missingId;
      }

      return new NsVideoNewListAnchorItemBinding((RelativeLayout) rootView, achorTimer, anchorCover,
          cardView, cdIjkPlayer, commentNum, commentReport, itemLl, ivAnchorHead, ivVideoSwitch,
          llFreshnewCommentoredit, llFreshnewsComment, llFreshnewsLove, llFreshnewsReport,
          llVideoBomBtn, llVideoSwitch, loveIv, loveNum, rlHead, rlIjkBox, rlSwitch, tvHead,
          tvNickname, tvRoll);
    }
    // getResourceName returns the full package:type/entry form, which ends in id/tv_head for the
    // example above. For an id unknown to the resources it throws Resources.NotFoundException
    // instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException, so a caller that catches it gets this message and never
    // receives a binding with null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
