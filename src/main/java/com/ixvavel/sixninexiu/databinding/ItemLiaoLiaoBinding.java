/*
 * Holds typed references to the views of one inflated item_liao_liao layout, so callers reach its
 * twenty-three child views through fields instead of repeated lookups. Control enters through
 * either inflate overload, which builds the view tree and hands it to bind. Callers that already
 * have an inflated root can call bind directly. bind looks up every child by resource id in a
 * fixed order, then either passes all of them to the private constructor or throws, naming the
 * first id it could not find. Once built, the instance never changes, because every field is final
 * and set only by that constructor.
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
import com.ixvavel.sixninexiu.audio.AudioItemView;
import com.ixvavel.sixninexiu.audio.DynamicSayHelloView;
import com.ixvavel.sixninexiu.audio.NewDynamicSayHelloView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot. Because the
 * constructor is private, instances come only from bind.
 */
public final class ItemLiaoLiaoBinding implements ViewBinding {
  /**
   * The inflated layout's top view. It stays private and is exposed through getRoot with its
   * ConstraintLayout type, which bind enforces by casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is non-null after construction, since bind throws rather than pass a
   * null lookup result through.
   */
  @NonNull
  public final TextView itemLiaoLiaoAgeTv;

  @NonNull
  public final AudioItemView itemLiaoLiaoContentAudio;

  @NonNull
  public final ConstraintLayout itemLiaoLiaoContentLayout;

  @NonNull
  public final TextView itemLiaoLiaoContentTv;

  /**
   * Two say-hello views of different classes are bound side by side, each with its own id and its
   * own null check, so the layout must contain both.
   */
  @NonNull
  public final DynamicSayHelloView itemLiaoLiaoHelloIv;

  @NonNull
  public final NewDynamicSayHelloView itemLiaoLiaoHelloIvAnchor;

  @NonNull
  public final RecyclerView itemLiaoLiaoImageRv;

  /**
   * Typed as plain View, so callers get no widget-specific methods for it without a cast.
   */
  @NonNull
  public final View itemLiaoLiaoLine;

  @NonNull
  public final ImageView itemLiaoLiaoLiveingGifIv;

  @NonNull
  public final TextView itemLiaoLiaoNicknameTv;

  @NonNull
  public final ImageView itemLiaoLiaoSexIv;

  @NonNull
  public final LinearLayout itemLiaoLiaoSexLl;

  @NonNull
  public final ImageView itemLiaoLiaoUserHeadIv;

  @NonNull
  public final ImageView itemLiaoLiaoUserHeadIvFrame;

  @NonNull
  public final RelativeLayout itemLiaoLiaoUserHeadIvLayout;

  @NonNull
  public final ConstraintLayout itemLiaoLiaoUserLayout;

  @NonNull
  public final ImageView itemLiaoLiaoVipIv;

  @NonNull
  public final LinearLayout itemLiaoliaoLabelLayout;

  @NonNull
  public final RoundTextView itemLiaoliaoOnlineAnchorTv;

  @NonNull
  public final RoundTextView itemLiaoliaoOnlineTv;

  @NonNull
  public final ImageView nobleImg;

  @NonNull
  public final TextView tvBeautifulNumber;

  @NonNull
  public final RoundTextView tvLiaoLiaoLiveing;

  /**
   * Only stores its arguments. All validation happens in bind before this runs, and being private,
   * this constructor is reached only from bind.
   */
  private ItemLiaoLiaoBinding(@NonNull ConstraintLayout rootView, @NonNull TextView itemLiaoLiaoAgeTv,
      @NonNull AudioItemView itemLiaoLiaoContentAudio,
      @NonNull ConstraintLayout itemLiaoLiaoContentLayout, @NonNull TextView itemLiaoLiaoContentTv,
      @NonNull DynamicSayHelloView itemLiaoLiaoHelloIv,
      @NonNull NewDynamicSayHelloView itemLiaoLiaoHelloIvAnchor,
      @NonNull RecyclerView itemLiaoLiaoImageRv, @NonNull View itemLiaoLiaoLine,
      @NonNull ImageView itemLiaoLiaoLiveingGifIv, @NonNull TextView itemLiaoLiaoNicknameTv,
      @NonNull ImageView itemLiaoLiaoSexIv, @NonNull LinearLayout itemLiaoLiaoSexLl,
      @NonNull ImageView itemLiaoLiaoUserHeadIv, @NonNull ImageView itemLiaoLiaoUserHeadIvFrame,
      @NonNull RelativeLayout itemLiaoLiaoUserHeadIvLayout,
      @NonNull ConstraintLayout itemLiaoLiaoUserLayout, @NonNull ImageView itemLiaoLiaoVipIv,
      @NonNull LinearLayout itemLiaoliaoLabelLayout,
      @NonNull RoundTextView itemLiaoliaoOnlineAnchorTv,
      @NonNull RoundTextView itemLiaoliaoOnlineTv, @NonNull ImageView nobleImg,
      @NonNull TextView tvBeautifulNumber, @NonNull RoundTextView tvLiaoLiaoLiveing) {
    this.rootView = rootView;
    this.itemLiaoLiaoAgeTv = itemLiaoLiaoAgeTv;
    this.itemLiaoLiaoContentAudio = itemLiaoLiaoContentAudio;
    this.itemLiaoLiaoContentLayout = itemLiaoLiaoContentLayout;
    this.itemLiaoLiaoContentTv = itemLiaoLiaoContentTv;
    this.itemLiaoLiaoHelloIv = itemLiaoLiaoHelloIv;
    this.itemLiaoLiaoHelloIvAnchor = itemLiaoLiaoHelloIvAnchor;
    this.itemLiaoLiaoImageRv = itemLiaoLiaoImageRv;
    this.itemLiaoLiaoLine = itemLiaoLiaoLine;
    this.itemLiaoLiaoLiveingGifIv = itemLiaoLiaoLiveingGifIv;
    this.itemLiaoLiaoNicknameTv = itemLiaoLiaoNicknameTv;
    this.itemLiaoLiaoSexIv = itemLiaoLiaoSexIv;
    this.itemLiaoLiaoSexLl = itemLiaoLiaoSexLl;
    this.itemLiaoLiaoUserHeadIv = itemLiaoLiaoUserHeadIv;
    this.itemLiaoLiaoUserHeadIvFrame = itemLiaoLiaoUserHeadIvFrame;
    this.itemLiaoLiaoUserHeadIvLayout = itemLiaoLiaoUserHeadIvLayout;
    this.itemLiaoLiaoUserLayout = itemLiaoLiaoUserLayout;
    this.itemLiaoLiaoVipIv = itemLiaoLiaoVipIv;
    this.itemLiaoliaoLabelLayout = itemLiaoliaoLabelLayout;
    this.itemLiaoliaoOnlineAnchorTv = itemLiaoliaoOnlineAnchorTv;
    this.itemLiaoliaoOnlineTv = itemLiaoliaoOnlineTv;
    this.nobleImg = nobleImg;
    this.tvBeautifulNumber = tvBeautifulNumber;
    this.tvLiaoLiaoLiveing = tvLiaoLiaoLiveing;
  }

  /**
   * Returns the same root object that was passed to bind, so adding it to a parent or reading its
   * parent reflects the real tree.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout parameters come from the XML alone and the
   * result is detached.
   */
  @NonNull
  public static ItemLiaoLiaoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is handed to the inflater even when not attaching, so layout parameters are
   * generated for that parent's type.
   */
  @NonNull
  public static ItemLiaoLiaoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here and the attach is done by hand afterwards, keeping one
    // path for both cases.
    View root = inflater.inflate(R.layout.item_liao_liao, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any already inflated view whose tree holds these ids, without inflating anything
   * itself.
   */
  @NonNull
  public static ItemLiaoLiaoBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so the failing id survives the break and can be
    // named in the exception.
    int id;
    // Each lookup below stores its id first and breaks out of this block on null, so reaching the
    // return means all lookups succeeded. Example: if item_liao_liao_content_tv is absent, the
    // first three lookups pass, the fourth sets id to that value and breaks, and the later ids are
    // never checked.
    missingId: {
      id = R.id.item_liao_liao_age_tv;
      TextView itemLiaoLiaoAgeTv = rootView.findViewById(id);
      if (itemLiaoLiaoAgeTv == null) {
        break missingId;
      }

      id = R.id.item_liao_liao_content_audio;
      AudioItemView itemLiaoLiaoContentAudio = rootView.findViewById(id);
      if (itemLiaoLiaoContentAudio == null) {
        break missingId;
      }

      id = R.id.item_liao_liao_content_layout;
      ConstraintLayout itemLiaoLiaoContentLayout = rootView.findViewById(id);
      if (itemLiaoLiaoContentLayout == null) {
        break missingId;
      }

      id = R.id.item_liao_liao_content_tv;
      TextView itemLiaoLiaoContentTv = rootView.findViewById(id);
      if (itemLiaoLiaoContentTv == null) {
        break missingId;
      }

      id = R.id.item_liao_liao_hello_iv;
      DynamicSayHelloView itemLiaoLiaoHelloIv = rootView.findViewById(id);
      if (itemLiaoLiaoHelloIv == null) {
        break missingId;
      }

      id = R.id.item_liao_liao_hello_iv_anchor;
      NewDynamicSayHelloView itemLiaoLiaoHelloIvAnchor = rootView.findViewById(id);
      if (itemLiaoLiaoHelloIvAnchor == null) {
        break missingId;
      }

      id = R.id.item_liao_liao_image_rv;
      RecyclerView itemLiaoLiaoImageRv = rootView.findViewById(id);
      if (itemLiaoLiaoImageRv == null) {
        break missingId;
      }

      // This lookup accepts any View subclass, so only the presence of the id is checked, not the
      // widget type.
      id = R.id.item_liao_liao_line;
      View itemLiaoLiaoLine = rootView.findViewById(id);
      if (itemLiaoLiaoLine == null) {
        break missingId;
      }

      id = R.id.item_liao_liao_liveing_gif_iv;
      ImageView itemLiaoLiaoLiveingGifIv = rootView.findViewById(id);
      if (itemLiaoLiaoLiveingGifIv == null) {
        break missingId;
      }

      id = R.id.item_liao_liao_nickname_tv;
      TextView itemLiaoLiaoNicknameTv = rootView.findViewById(id);
      if (itemLiaoLiaoNicknameTv == null) {
        break missingId;
      }

      id = R.id.item_liao_liao_sex_iv;
      ImageView itemLiaoLiaoSexIv = rootView.findViewById(id);
      if (itemLiaoLiaoSexIv == null) {
        break missingId;
      }

      id = R.id.item_liao_liao_sex_ll;
      LinearLayout itemLiaoLiaoSexLl = rootView.findViewById(id);
      if (itemLiaoLiaoSexLl == null) {
        break missingId;
      }

      id = R.id.item_liao_liao_user_head_iv;
      ImageView itemLiaoLiaoUserHeadIv = rootView.findViewById(id);
      if (itemLiaoLiaoUserHeadIv == null) {
        break missingId;
      }

      id = R.id.item_liao_liao_user_head_iv_frame;
      ImageView itemLiaoLiaoUserHeadIvFrame = rootView.findViewById(id);
      if (itemLiaoLiaoUserHeadIvFrame == null) {
        break missingId;
      }

      id = R.id.item_liao_liao_user_head_iv_layout;
      RelativeLayout itemLiaoLiaoUserHeadIvLayout = rootView.findViewById(id);
      if (itemLiaoLiaoUserHeadIvLayout == null) {
        break missingId;
      }

      id = R.id.item_liao_liao_user_layout;
      ConstraintLayout itemLiaoLiaoUserLayout = rootView.findViewById(id);
      if (itemLiaoLiaoUserLayout == null) {
        break missingId;
      }

      id = R.id.item_liao_liao_vip_iv;
      ImageView itemLiaoLiaoVipIv = rootView.findViewById(id);
      if (itemLiaoLiaoVipIv == null) {
        break missingId;
      }

      id = R.id.item_liaoliao_label_layout;
      LinearLayout itemLiaoliaoLabelLayout = rootView.findViewById(id);
      if (itemLiaoliaoLabelLayout == null) {
        break missingId;
      }

      id = R.id.item_liaoliao_online_anchor_tv;
      RoundTextView itemLiaoliaoOnlineAnchorTv = rootView.findViewById(id);
      if (itemLiaoliaoOnlineAnchorTv == null) {
        break missingId;
      }

      id = R.id.item_liaoliao_online_tv;
      RoundTextView itemLiaoliaoOnlineTv = rootView.findViewById(id);
      if (itemLiaoliaoOnlineTv == null) {
        break missingId;
      }

      id = R.id.noble_img;
      ImageView nobleImg = rootView.findViewById(id);
      if (nobleImg == null) {
        break missingId;
      }

      id = R.id.tv_beautiful_number;
      TextView tvBeautifulNumber = rootView.findViewById(id);
      if (tvBeautifulNumber == null) {
        break missingId;
      }

      id = R.id.tv_liao_liao_liveing;
      RoundTextView tvLiaoLiaoLiveing = rootView.findViewById(id);
      if (tvLiaoLiaoLiveing == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a ConstraintLayout, even when
      // every child was found.
      return new ItemLiaoLiaoBinding((ConstraintLayout) rootView, itemLiaoLiaoAgeTv,
          itemLiaoLiaoContentAudio, itemLiaoLiaoContentLayout, itemLiaoLiaoContentTv,
          itemLiaoLiaoHelloIv, itemLiaoLiaoHelloIvAnchor, itemLiaoLiaoImageRv, itemLiaoLiaoLine,
          itemLiaoLiaoLiveingGifIv, itemLiaoLiaoNicknameTv, itemLiaoLiaoSexIv, itemLiaoLiaoSexLl,
          itemLiaoLiaoUserHeadIv, itemLiaoLiaoUserHeadIvFrame, itemLiaoLiaoUserHeadIvLayout,
          itemLiaoLiaoUserLayout, itemLiaoLiaoVipIv, itemLiaoliaoLabelLayout,
          itemLiaoliaoOnlineAnchorTv, itemLiaoliaoOnlineTv, nobleImg, tvBeautifulNumber,
          tvLiaoLiaoLiveing);
    }
    // Resolves the numeric id to its resource name so the message names the view. This runs only
    // when a break left the block.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id in lookup order is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
