/*
 * Binds the popup_more_voice_anchor_item layout, whose ConstraintLayout root carries seven
 * required children: a CircleImageFrameView, three ImageViews and three TextViews. The inflate
 * methods inflate the layout and hand its root to bind. bind looks each child up by id in a fixed
 * order, stops at the first one missing with a NullPointerException that names it, and otherwise
 * passes every view to the private constructor. The field parent is not a child but the root
 * itself, so parent and getRoot() refer to the same view.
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
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class PopupMoreVoiceAnchorItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageFrameView civIamgeHead;

  @NonNull
  public final ImageView ivLevelIcon;

  @NonNull
  public final ImageView ivLianMaiStatusIconBg;

  @NonNull
  public final ImageView ivSoundStatusIconBg;

  /**
   * This is the root cast in bind, distinct from the parent argument of inflate, which is only the
   * container the root may be added to.
   */
  @NonNull
  public final ConstraintLayout parent;

  @NonNull
  public final TextView tvLable;

  @NonNull
  public final TextView tvLianMaiStatus;

  @NonNull
  public final TextView tvName;

  /**
   * Private: bind has null-checked every argument before it gets here.
   */
  private PopupMoreVoiceAnchorItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageFrameView civIamgeHead, @NonNull ImageView ivLevelIcon,
      @NonNull ImageView ivLianMaiStatusIconBg, @NonNull ImageView ivSoundStatusIconBg,
      @NonNull ConstraintLayout parent, @NonNull TextView tvLable, @NonNull TextView tvLianMaiStatus,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.civIamgeHead = civIamgeHead;
    this.ivLevelIcon = ivLevelIcon;
    this.ivLianMaiStatusIconBg = ivLianMaiStatusIconBg;
    this.ivSoundStatusIconBg = ivSoundStatusIconBg;
    this.parent = parent;
    this.tvLable = tvLable;
    this.tvLianMaiStatus = tvLianMaiStatus;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PopupMoreVoiceAnchorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PopupMoreVoiceAnchorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the item root itself and uses parent only to
    // create layout params that fit it.
    View root = inflater.inflate(R.layout.popup_more_voice_anchor_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PopupMoreVoiceAnchorItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    missingId: {
      id = R.id.civ_iamge_head;
      CircleImageFrameView civIamgeHead = rootView.findViewById(id);
      if (civIamgeHead == null) {
        break missingId;
      }

      id = R.id.iv_level_icon;
      ImageView ivLevelIcon = rootView.findViewById(id);
      if (ivLevelIcon == null) {
        break missingId;
      }

      id = R.id.iv_lian_mai_status_icon_bg;
      ImageView ivLianMaiStatusIconBg = rootView.findViewById(id);
      if (ivLianMaiStatusIconBg == null) {
        break missingId;
      }

      id = R.id.iv_sound_status_icon_bg;
      ImageView ivSoundStatusIconBg = rootView.findViewById(id);
      if (ivSoundStatusIconBg == null) {
        break missingId;
      }

      // This cast sits between lookups and uses no id, so a root of the wrong type fails with
      // ClassCastException before the last three lookups run.
      ConstraintLayout parent = (ConstraintLayout) rootView;

      id = R.id.tv_lable;
      TextView tvLable = rootView.findViewById(id);
      if (tvLable == null) {
        break missingId;
      }

      id = R.id.tv_lian_mai_status;
      TextView tvLianMaiStatus = rootView.findViewById(id);
      if (tvLianMaiStatus == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new PopupMoreVoiceAnchorItemBinding((ConstraintLayout) rootView, civIamgeHead,
          ivLevelIcon, ivLianMaiStatusIconBg, ivSoundStatusIconBg, parent, tvLable, tvLianMaiStatus,
          tvName);
    }
    // If only tv_lian_mai_status is absent, the first five lookups pass and the break leaves id at
    // R.id.tv_lian_mai_status, so the message ends in id/tv_lian_mai_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
