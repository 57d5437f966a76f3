/*
 * Holds typed references to the views of the fragment_dynamic_detail_new layout: the title bar,
 * the author rows, the image, audio, video and system containers, the comment list, the refresh
 * layout and the input area. The two inflate overloads create the layout and pass its root to
 * bind, which can also take a root inflated elsewhere. bind searches for each id in a fixed
 * sequence, stops at the first one that is absent and throws with that id's resource name, so a
 * binding exists only when every required view was found. The input area is stored as a nested
 * binding rather than a plain view.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.audio.AudioItemView;
import com.ixvavel.sixninexiu.audio.DynamicSayHelloView;
import com.ixvavel.sixninexiu.block.MonitorTextView;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.AutoSoftImgView;
import com.ixvavel.sixninexiu.view.DynamicNestedScrollView;
import com.ixvavel.sixninexiu.view.alivideoview.ZalvoTiaVideoView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class FragmentDynamicDetailNewBinding implements ViewBinding {
  /**
   * Root of the inflated layout, exposed only through getRoot; bind casts the given root to
   * ConstraintLayout, so a root of another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's type matches the local the lookup in bind assigns to. Because findViewById is
   * generic, a view of a different class under the same id fails with ClassCastException at that
   * lookup and never reaches the field.
   */
  @NonNull
  public final RippleImageButton btDetailLeft;

  @NonNull
  public final AudioItemView containerAudio;

  @NonNull
  public final AutoSoftImgView containerImages;

  @NonNull
  public final ConstraintLayout containerSystem;

  @NonNull
  public final ConstraintLayout containerVideo;

  @NonNull
  public final ZalvoTiaVideoView ijkPlayerView;

  @NonNull
  public final LinearLayout itemLl;

  @NonNull
  public final ImageView ivAnchor;

  @NonNull
  public final ImageView ivAnchorTop;

  @NonNull
  public final DynamicSayHelloView ivHello;

  @NonNull
  public final ImageView ivLiving;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final ImageView ivSystemAnchor;

  @NonNull
  public final ImageView ivSystemTag;

  @NonNull
  public final ImageView ivVideoArrow;

  @NonNull
  public final ImageView ivVideoCover;

  @NonNull
  public final ImageView ivVip;

  /**
   * Nested binding created from the view with id layoutInput, so the input area's children are
   * reached through this object; the raw View itself is not stored.
   */
  @NonNull
  public final LayoutDynamicInputBinding layoutInput;

  @NonNull
  public final LinearLayout llCommentEmpty;

  @NonNull
  public final LinearLayout llInput;

  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final DynamicNestedScrollView nestedScrollView;

  @NonNull
  public final ProgressBar progressVideo;

  @NonNull
  public final RecyclerView recyComment;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAge;

  @NonNull
  public final TextView tvAllComment;

  @NonNull
  public final RoundTextView tvAttention;

  @NonNull
  public final RoundTextView tvAttentionTop;

  @NonNull
  public final TextView tvCommentNumber;

  @NonNull
  public final TextView tvCommentNumberBottom;

  @NonNull
  public final MonitorTextView tvContent;

  @NonNull
  public final TextView tvDynamicTitle;

  @NonNull
  public final TextView tvFSee;

  @NonNull
  public final TextView tvLikeNumber;

  @NonNull
  public final RoundTextView tvLiving;

  @NonNull
  public final TextView tvMore;

  @NonNull
  public final TextView tvNickName;

  @NonNull
  public final TextView tvNickNameTop;

  @NonNull
  public final TextView tvOnLine;

  @NonNull
  public final TextView tvSee;

  @NonNull
  public final TextView tvSystemDesc;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvVideoTime;

  /**
   * Typed only as View, so bind applies no subclass check to it and any view class under this id
   * is accepted.
   */
  @NonNull
  public final View viewDivider;

  /**
   * Private, so instances come only from bind, which supplies a non-null view for every parameter
   * in the same order as the field list.
   */
  private FragmentDynamicDetailNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RippleImageButton btDetailLeft, @NonNull AudioItemView containerAudio,
      @NonNull AutoSoftImgView containerImages, @NonNull ConstraintLayout containerSystem,
      @NonNull ConstraintLayout containerVideo, @NonNull ZalvoTiaVideoView ijkPlayerView,
      @NonNull LinearLayout itemLl, @NonNull ImageView ivAnchor, @NonNull ImageView ivAnchorTop,
      @NonNull DynamicSayHelloView ivHello, @NonNull ImageView ivLiving,
      @NonNull ImageView ivMore, @NonNull ImageView ivSystemAnchor,
      @NonNull ImageView ivSystemTag, @NonNull ImageView ivVideoArrow,
      @NonNull ImageView ivVideoCover, @NonNull ImageView ivVip,
      @NonNull LayoutDynamicInputBinding layoutInput, @NonNull LinearLayout llCommentEmpty,
      @NonNull LinearLayout llInput, @NonNull LinearLayout llTop,
      @NonNull DynamicNestedScrollView nestedScrollView, @NonNull ProgressBar progressVideo,
      @NonNull RecyclerView recyComment, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull RelativeLayout rlContainer, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvAddress, @NonNull TextView tvAge, @NonNull TextView tvAllComment,
      @NonNull RoundTextView tvAttention, @NonNull RoundTextView tvAttentionTop,
      @NonNull TextView tvCommentNumber, @NonNull TextView tvCommentNumberBottom,
      @NonNull MonitorTextView tvContent, @NonNull TextView tvDynamicTitle,
      @NonNull TextView tvFSee, @NonNull TextView tvLikeNumber,
      @NonNull RoundTextView tvLiving, @NonNull TextView tvMore, @NonNull TextView tvNickName,
      @NonNull TextView tvNickNameTop, @NonNull TextView tvOnLine, @NonNull TextView tvSee,
      @NonNull TextView tvSystemDesc, @NonNull TextView tvTime, @NonNull TextView tvVideoTime,
      @NonNull View viewDivider) {
    // Plain assignments with no null checks; the @NonNull contract rests on bind having rejected
    // every null lookup before calling here.
    this.rootView = rootView;
    this.btDetailLeft = btDetailLeft;
    this.containerAudio = containerAudio;
    this.containerImages = containerImages;
    this.containerSystem = containerSystem;
    this.containerVideo = containerVideo;
    this.ijkPlayerView = ijkPlayerView;
    this.itemLl = itemLl;
    this.ivAnchor = ivAnchor;
    this.ivAnchorTop = ivAnchorTop;
    this.ivHello = ivHello;
    this.ivLiving = ivLiving;
    this.ivMore = ivMore;
    this.ivSystemAnchor = ivSystemAnchor;
    this.ivSystemTag = ivSystemTag;
    this.ivVideoArrow = ivVideoArrow;
    this.ivVideoCover = ivVideoCover;
    this.ivVip = ivVip;
    this.layoutInput = layoutInput;
    this.llCommentEmpty = llCommentEmpty;
    this.llInput = llInput;
    this.llTop = llTop;
    this.nestedScrollView = nestedScrollView;
    this.progressVideo = progressVideo;
    this.recyComment = recyComment;
    this.refreshLayout = refreshLayout;
    this.rlContainer = rlContainer;
    this.rlTitle = rlTitle;
    this.tvAddress = tvAddress;
    this.tvAge = tvAge;
    this.tvAllComment = tvAllComment;
    this.tvAttention = tvAttention;
    this.tvAttentionTop = tvAttentionTop;
    this.tvCommentNumber = tvCommentNumber;
    this.tvCommentNumberBottom = tvCommentNumberBottom;
    this.tvContent = tvContent;
    this.tvDynamicTitle = tvDynamicTitle;
    this.tvFSee = tvFSee;
    this.tvLikeNumber = tvLikeNumber;
    this.tvLiving = tvLiving;
    this.tvMore = tvMore;
    this.tvNickName = tvNickName;
    this.tvNickNameTop = tvNickNameTop;
    this.tvOnLine = tvOnLine;
    this.tvSee = tvSee;
    this.tvSystemDesc = tvSystemDesc;
    this.tvTime = tvTime;
    this.tvVideoTime = tvVideoTime;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view bind received. For the inflate overloads this is the freshly inflated
    // layout, already added to parent when attachToParent was true.
    return rootView;
  }

  @NonNull
  public static FragmentDynamicDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, and nothing is
    // attached; the caller decides later where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False is passed even when attaching, so that inflate returns the layout's own root rather
    // than the parent while parent still supplies layout params. The root is then added by hand,
    // which requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_dynamic_detail_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the addView above, so if an id is missing the exception is thrown with the
    // root already attached to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicDetailNewBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, when a lookup fails, it holds exactly the id that was
    // missing.
    int id;
    // Each null result breaks out of this labeled block to the throw after it; reaching the return
    // means every lookup succeeded. Lookups run in the written order, so when several views are
    // absent only the first is reported; for example, if both tvAge and viewDivider are missing,
    // the message names tvAge.
    missingId: {
      id = R.id.btDetailLeft;
      RippleImageButton btDetailLeft = rootView.findViewById(id);
      if (btDetailLeft == null) {
        break missingId;
      }

      id = R.id.containerAudio;
      AudioItemView containerAudio = rootView.findViewById(id);
      if (containerAudio == null) {
        break missingId;
      }

      id = R.id.containerImages;
      AutoSoftImgView containerImages = rootView.findViewById(id);
      if (containerImages == null) {
        break missingId;
      }

      id = R.id.containerSystem;
      ConstraintLayout containerSystem = rootView.findViewById(id);
      if (containerSystem == null) {
        break missingId;
      }

      id = R.id.containerVideo;
      ConstraintLayout containerVideo = rootView.findViewById(id);
      if (containerVideo == null) {
        break missingId;
      }

      id = R.id.ijkPlayerView;
      ZalvoTiaVideoView ijkPlayerView = rootView.findViewById(id);
      if (ijkPlayerView == null) {
        break missingId;
      }

      // Looked up by the id item_ll but stored in the field itemLl.
      id = R.id.item_ll;
      LinearLayout itemLl = rootView.findViewById(id);
      if (itemLl == null) {
        break missingId;
      }

      id = R.id.ivAnchor;
      ImageView ivAnchor = rootView.findViewById(id);
      if (ivAnchor == null) {
        break missingId;
      }

      id = R.id.ivAnchorTop;
      ImageView ivAnchorTop = rootView.findViewById(id);
      if (ivAnchorTop == null) {
        break missingId;
      }

      id = R.id.ivHello;
      DynamicSayHelloView ivHello = rootView.findViewById(id);
      if (ivHello == null) {
        break missingId;
      }

      id = R.id.ivLiving;
      ImageView ivLiving = rootView.findViewById(id);
      if (ivLiving == null) {
        break missingId;
      }

      id = R.id.ivMore;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivSystemAnchor;
      ImageView ivSystemAnchor = rootView.findViewById(id);
      if (ivSystemAnchor == null) {
        break missingId;
      }

      id = R.id.ivSystemTag;
      ImageView ivSystemTag = rootView.findViewById(id);
      if (ivSystemTag == null) {
        break missingId;
      }

      id = R.id.ivVideoArrow;
      ImageView ivVideoArrow = rootView.findViewById(id);
      if (ivVideoArrow == null) {
        break missingId;
      }

      id = R.id.ivVideoCover;
      ImageView ivVideoCover = rootView.findViewById(id);
      if (ivVideoCover == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = rootView.findViewById(id);
      if (ivVip == null) {
        break missingId;
      }

      // Unlike most lookups here, this view is checked only as a plain View, because it is wrapped
      // in its own binding rather than stored directly.
      id = R.id.layoutInput;
      View layoutInput = rootView.findViewById(id);
      if (layoutInput == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method, so a failure inside
      // the input area stops the whole binding even though every earlier id was found.
      LayoutDynamicInputBinding binding_layoutInput = LayoutDynamicInputBinding.bind(layoutInput);

      id = R.id.llCommentEmpty;
      LinearLayout llCommentEmpty = rootView.findViewById(id);
      if (llCommentEmpty == null) {
        break missingId;
      }

      id = R.id.llInput;
      LinearLayout llInput = rootView.findViewById(id);
      if (llInput == null) {
        break missingId;
      }

      id = R.id.llTop;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      DynamicNestedScrollView nestedScrollView = rootView.findViewById(id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressVideo;
      ProgressBar progressVideo = rootView.findViewById(id);
      if (progressVideo == null) {
        break missingId;
      }

      id = R.id.recyComment;
      RecyclerView recyComment = rootView.findViewById(id);
      if (recyComment == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = rootView.findViewById(id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAge;
      TextView tvAge = rootView.findViewById(id);
      if (tvAge == null) {
        break missingId;
      }

      id = R.id.tvAllComment;
      TextView tvAllComment = rootView.findViewById(id);
      if (tvAllComment == null) {
        break missingId;
      }

      id = R.id.tvAttention;
      RoundTextView tvAttention = rootView.findViewById(id);
      if (tvAttention == null) {
        break missingId;
      }

      id = R.id.tvAttentionTop;
      RoundTextView tvAttentionTop = rootView.findViewById(id);
      if (tvAttentionTop == null) {
        break missingId;
      }

      id = R.id.tvCommentNumber;
      TextView tvCommentNumber = rootView.findViewById(id);
      if (tvCommentNumber == null) {
        break missingId;
      }

      id = R.id.tvCommentNumberBottom;
      TextView tvCommentNumberBottom = rootView.findViewById(id);
      if (tvCommentNumberBottom == null) {
        break missingId;
      }

      id = R.id.tvContent;
      MonitorTextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvDynamicTitle;
      TextView tvDynamicTitle = rootView.findViewById(id);
      if (tvDynamicTitle == null) {
        break missingId;
      }

      id = R.id.tvFSee;
      TextView tvFSee = rootView.findViewById(id);
      if (tvFSee == null) {
        break missingId;
      }

      id = R.id.tvLikeNumber;
      TextView tvLikeNumber = rootView.findViewById(id);
      if (tvLikeNumber == null) {
        break missingId;
      }

      id = R.id.tvLiving;
      RoundTextView tvLiving = rootView.findViewById(id);
      if (tvLiving == null) {
        break missingId;
      }

      id = R.id.tvMore;
      TextView tvMore = rootView.findViewById(id);
      if (tvMore == null) {
        break missingId;
      }

      id = R.id.tvNickName;
      TextView tvNickName = rootView.findViewById(id);
      if (tvNickName == null) {
        break missingId;
      }

      id = R.id.tvNickNameTop;
      TextView tvNickNameTop = rootView.findViewById(id);
      if (tvNickNameTop == null) {
        break missingId;
      }

      id = R.id.tvOnLine;
      TextView tvOnLine = rootView.findViewById(id);
      if (tvOnLine == null) {
        break missingId;
      }

      id = R.id.tvSee;
      TextView tvSee = rootView.findViewById(id);
      if (tvSee == null) {
        break missingId;
      }

      id = R.id.tvSystemDesc;
      TextView tvSystemDesc = rootView.findViewById(id);
      if (tvSystemDesc == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tvVideoTime;
      TextView tvVideoTime = rootView.findViewById(id);
      if (tvVideoTime == null) {
        break missingId;
      }

      id = R.id.viewDivider;
      View viewDivider = rootView.findViewById(id);
      if (viewDivider == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup has succeeded, so a root of
      // another type passes all the lookups and only then throws ClassCastException.
      // binding_layoutInput is passed where the constructor expects layoutInput.
      return new FragmentDynamicDetailNewBinding((ConstraintLayout) rootView, btDetailLeft,
          containerAudio, containerImages, containerSystem, containerVideo, ijkPlayerView, itemLl,
          ivAnchor, ivAnchorTop, ivHello, ivLiving, ivMore, ivSystemAnchor, ivSystemTag, ivVideoArrow,
          ivVideoCover, ivVip, binding_layoutInput, llCommentEmpty, llInput, llTop, nestedScrollView,
          progressVideo, recyComment, refreshLayout, rlContainer, rlTitle, tvAddress, tvAge,
          tvAllComment, tvAttention, tvAttentionTop, tvCommentNumber, tvCommentNumberBottom,
          tvContent, tvDynamicTitle, tvFSee, tvLikeNumber, tvLiving, tvMore, tvNickName, tvNickNameTop,
          tvOnLine, tvSee, tvSystemDesc, tvTime, tvVideoTime, viewDivider);
    }
    // getResourceName turns the numeric id into a readable name of the form package:type/entry;
    // for example, a missing tvTime yields a name ending in :id/tvTime.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException from both bind and the inflate overloads, so
    // callers that want to handle it must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
