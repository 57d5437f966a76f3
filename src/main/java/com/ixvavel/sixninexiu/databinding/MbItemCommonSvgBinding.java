/*
 * Gives typed access to the views of layout mb_item_common_svg, including an SVGAImageView from
 * the svgaplayer library. inflate builds the tree and passes its root to bind. bind looks up five
 * children by id and throws a NullPointerException naming the first absent one. consChatGod1 is
 * the root itself, so it and getRoot are the same ConstraintLayout, while chatSvgContainer is a
 * separate child.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class MbItemCommonSvgBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView chatBg1;

  @NonNull
  public final ConstraintLayout chatSvgContainer;

  @NonNull
  public final ConstraintLayout consChatGod1;

  @NonNull
  public final ImageView ivHead1;

  @NonNull
  public final SVGAImageView svgCommonBg;

  @NonNull
  public final TextView tvContent1;

  private MbItemCommonSvgBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView chatBg1, @NonNull ConstraintLayout chatSvgContainer,
      @NonNull ConstraintLayout consChatGod1, @NonNull ImageView ivHead1,
      @NonNull SVGAImageView svgCommonBg, @NonNull TextView tvContent1) {
    this.rootView = rootView;
    this.chatBg1 = chatBg1;
    this.chatSvgContainer = chatSvgContainer;
    this.consChatGod1 = consChatGod1;
    this.ivHead1 = ivHead1;
    this.svgCommonBg = svgCommonBg;
    this.tvContent1 = tvContent1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbItemCommonSvgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbItemCommonSvgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false; attaching is left to the addView call below.
    View root = inflater.inflate(R.layout.mb_item_common_svg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbItemCommonSvgBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    missingId: {
      id = R.id.chat_bg1;
      // This is checked first. If chat_bg1 is present but chatSvgContainer is absent, the block
      // breaks at the second lookup and the message ends with id/chatSvgContainer.
      AppCompatImageView chatBg1 = rootView.findViewById(id);
      if (chatBg1 == null) {
        break missingId;
      }

      id = R.id.chatSvgContainer;
      ConstraintLayout chatSvgContainer = rootView.findViewById(id);
      if (chatSvgContainer == null) {
        break missingId;
      }

      // This is not found by id; the root is cast. It cannot fail as missing, only with
      // ClassCastException when the root is not a ConstraintLayout.
      ConstraintLayout consChatGod1 = (ConstraintLayout) rootView;

      id = R.id.ivHead1;
      ImageView ivHead1 = rootView.findViewById(id);
      if (ivHead1 == null) {
        break missingId;
      }

      id = R.id.svg_common_bg;
      // The generic findViewById casts to SVGAImageView. A different view type under this id
      // throws ClassCastException rather than being reported missing.
      SVGAImageView svgCommonBg = rootView.findViewById(id);
      if (svgCommonBg == null) {
        break missingId;
      }

      id = R.id.tv_content1;
      TextView tvContent1 = rootView.findViewById(id);
      if (tvContent1 == null) {
        break missingId;
      }

      return new MbItemCommonSvgBinding((ConstraintLayout) rootView, chatBg1, chatSvgContainer,
          consChatGod1, ivHead1, svgCommonBg, tvContent1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
