/*
 * Binds video_control_swich to final fields: a RelativeLayout root holding an ImageView, two
 * LinearLayouts and a TextView. Both inflate overloads funnel into bind, which resolves each child
 * by id in field order and throws naming the first id not found. The root is exposed twice,
 * through getRoot and through the public rlRoot field.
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
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class VideoControlSwichBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivVideoSwitch;

  @NonNull
  public final LinearLayout llVideoBomBtn;

  @NonNull
  public final LinearLayout llVideoSwitch;

  /**
   * Same object as rootView. bind fills it by casting the root itself, not by an id lookup.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvRoll;

  private VideoControlSwichBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivVideoSwitch, @NonNull LinearLayout llVideoBomBtn,
      @NonNull LinearLayout llVideoSwitch, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvRoll) {
    this.rootView = rootView;
    this.ivVideoSwitch = ivVideoSwitch;
    this.llVideoBomBtn = llVideoBomBtn;
    this.llVideoSwitch = llVideoSwitch;
    this.rlRoot = rlRoot;
    this.tvRoll = tvRoll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoControlSwichBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoControlSwichBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Returns the layout root rather than the parent, because attachToRoot is false.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.video_control_swich, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoControlSwichBinding bind(@NonNull View rootView) {
    // Leaving the block early reports the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_video_switch;
      ImageView ivVideoSwitch = rootView.findViewById(id);
      if (ivVideoSwitch == null) {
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

      // This field has no findViewById, so it can never trigger the missing-view error. The cast
      // runs before tv_roll is looked up, so a root that is not a RelativeLayout throws
      // ClassCastException even when tv_roll is also absent.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_roll;
      TextView tvRoll = rootView.findViewById(id);
      if (tvRoll == null) {
        break missingId;
      }

      return new VideoControlSwichBinding((RelativeLayout) rootView, ivVideoSwitch, llVideoBomBtn,
          llVideoSwitch, rlRoot, tvRoll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
