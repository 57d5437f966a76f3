/*
 * Binds the views of the mblive_room_guide_pic resource to typed fields. inflate builds the tree
 * and hands the root to bind, which looks up twelve required child views by id in field order and
 * throws NullPointerException naming the first one it cannot find. One field, rlGuideTouch, is not
 * looked up at all but is the root itself, so it and getRoot return the same object.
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
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

/**
 * Use this class to access [MbliveRoomGuidePic] elements by ID instead of
 * using [findViewById] to resolve the correct type and null-checking it at every call site.
 * <br />
 * If a view is present in some layout resources but not in others, it will still be present
 * on this object.
 */
public final class MbliveRoomGuidePicBinding implements ViewBinding {
  /**
   * Same object as rlGuideTouch; bind casts the root twice, once for that field and once for this
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A plain View rather than a subtype, so bind accepts any view class under
   * R.id.attention_stroke.
   */
  @NonNull
  public final View attentionStroke;

  @NonNull
  public final TextView attentionTv;

  @NonNull
  public final ImageView guideClear;

  @NonNull
  public final ImageView guideMore;

  /**
   * guidePage1 and guidePage2 are separate required views; both must be present for bind to
   * succeed.
   */
  @NonNull
  public final ConstraintLayout guidePage1;

  @NonNull
  public final ConstraintLayout guidePage2;

  @NonNull
  public final ImageView imgSwitch;

  @NonNull
  public final ImageView ivAttention;

  @NonNull
  public final ImageView ivGuideOnlineuser;

  @NonNull
  public final LinearLayout llShortWord;

  /**
   * Not found by id: bind assigns the root view here, so this field is never a child of the
   * layout.
   */
  @NonNull
  public final RelativeLayout rlGuideTouch;

  @NonNull
  public final TextView tvBar;

  @NonNull
  public final TextView tvGuideClear;

  private MbliveRoomGuidePicBinding(@NonNull RelativeLayout rootView,
      @NonNull View attentionStroke, @NonNull TextView attentionTv, @NonNull ImageView guideClear,
      @NonNull ImageView guideMore, @NonNull ConstraintLayout guidePage1,
      @NonNull ConstraintLayout guidePage2, @NonNull ImageView imgSwitch,
      @NonNull ImageView ivAttention, @NonNull ImageView ivGuideOnlineuser,
      @NonNull LinearLayout llShortWord, @NonNull RelativeLayout rlGuideTouch,
      @NonNull TextView tvBar, @NonNull TextView tvGuideClear) {
    this.rootView = rootView;
    this.attentionStroke = attentionStroke;
    this.attentionTv = attentionTv;
    this.guideClear = guideClear;
    this.guideMore = guideMore;
    this.guidePage1 = guidePage1;
    this.guidePage2 = guidePage2;
    this.imgSwitch = imgSwitch;
    this.ivAttention = ivAttention;
    this.ivGuideOnlineuser = ivGuideOnlineuser;
    this.llShortWord = llShortWord;
    this.rlGuideTouch = rlGuideTouch;
    this.tvBar = tvBar;
    this.tvGuideClear = tvGuideClear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbliveRoomGuidePicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbliveRoomGuidePicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params for the root; attachToParent alone
    // decides whether the root is added to it below.
    View root = inflater.inflate(R.layout.mblive_room_guide_pic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbliveRoomGuidePicBinding bind(@NonNull View rootView) {
    // When a required view is missing, id holds its id for the exception below.
    int id;
    // Each step assigns id before its lookup, so on a break id names exactly the view that failed;
    // for example, if guide_page2 is missing, the six lookups after it never run and the message
    // names guide_page2.
    missingId: {
      id = R.id.attention_stroke;
      View attentionStroke = rootView.findViewById(id);
      if (attentionStroke == null) {
        break missingId;
      }

      id = R.id.attention_tv;
      TextView attentionTv = rootView.findViewById(id);
      if (attentionTv == null) {
        break missingId;
      }

      id = R.id.guide_clear;
      ImageView guideClear = rootView.findViewById(id);
      if (guideClear == null) {
        break missingId;
      }

      id = R.id.guide_more;
      ImageView guideMore = rootView.findViewById(id);
      if (guideMore == null) {
        break missingId;
      }

      id = R.id.guide_page1;
      ConstraintLayout guidePage1 = rootView.findViewById(id);
      if (guidePage1 == null) {
        break missingId;
      }

      id = R.id.guide_page2;
      ConstraintLayout guidePage2 = rootView.findViewById(id);
      if (guidePage2 == null) {
        break missingId;
      }

      id = R.id.img_switch;
      ImageView imgSwitch = rootView.findViewById(id);
      if (imgSwitch == null) {
        break missingId;
      }

      id = R.id.iv_attention;
      ImageView ivAttention = rootView.findViewById(id);
      if (ivAttention == null) {
        break missingId;
      }

      id = R.id.iv_guide_onlineuser;
      ImageView ivGuideOnlineuser = rootView.findViewById(id);
      if (ivGuideOnlineuser == null) {
        break missingId;
      }

      id = R.id.ll_short_word;
      LinearLayout llShortWord = rootView.findViewById(id);
      if (llShortWord == null) {
        break missingId;
      }

      // The cast happens mid-sequence, so a root that is not a RelativeLayout throws
      // ClassCastException here, before tv_bar and tv_guide_clear are checked, instead of a
      // missing-view error; id is left unchanged because the root itself is never null.
      RelativeLayout rlGuideTouch = (RelativeLayout) rootView;

      id = R.id.tv_bar;
      TextView tvBar = rootView.findViewById(id);
      if (tvBar == null) {
        break missingId;
      }

      id = R.id.tv_guide_clear;
      TextView tvGuideClear = rootView.findViewById(id);
      if (tvGuideClear == null) {
        break missingId;
      }

      // Every required view was found by now; the root is cast again for the rootView field,
      // giving the same object as rlGuideTouch.
      return new MbliveRoomGuidePicBinding((RelativeLayout) rootView, attentionStroke, attentionTv,
          guideClear, guideMore, guidePage1, guidePage2, imgSwitch, ivAttention, ivGuideOnlineuser,
          llShortWord, rlGuideTouch, tvBar, tvGuideClear);
    }
    // Reached only through a break, so id is the last id assigned before the failed lookup; the
    // message then reads like Missing required view with ID: com.ixvavel.sixninexiu:id/tv_bar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
