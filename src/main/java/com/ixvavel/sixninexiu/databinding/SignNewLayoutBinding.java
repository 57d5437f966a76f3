/*
 * Binds sign_new_layout, whose ConstraintLayout root holds twenty looked-up child views. These are
 * a RoundConstraintLayout, two FrameLayouts, ImageViews, a LinearLayout, a RecyclerView, a nested
 * ConstraintLayout, a ProgressBar, a VoiceSouceSVGView, a RoundTextView and TextViews. Both
 * inflate overloads create the tree and pass its root to bind, which finds each child by id in a
 * fixed order and hands them all to the private constructor, so every public field of a returned
 * binding is non-null. If any id is absent, bind throws, naming the first one missed, and no
 * binding is built.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.VoiceSouceSVGView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class SignNewLayoutBinding implements ViewBinding {
  /**
   * The same object as signMain; getRoot returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundConstraintLayout clSignCumulative;

  @NonNull
  public final FrameLayout flSignCumulative;

  @NonNull
  public final ImageView iv7giftIcon;

  @NonNull
  public final ImageView ivSignClose;

  @NonNull
  public final ImageView ivSignGiftBox3;

  @NonNull
  public final ImageView ivSignGiftBox5;

  @NonNull
  public final ImageView ivSignGiftBox7;

  /**
   * The view under iv_sign_help must be a FrameLayout, since bind assigns it to this type; another
   * widget there makes bind throw ClassCastException.
   */
  @NonNull
  public final FrameLayout ivSignHelp;

  @NonNull
  public final ImageView ivSignRemind;

  @NonNull
  public final LinearLayout llSignRemind;

  @NonNull
  public final RecyclerView rclSignContent;

  /**
   * A ConstraintLayout found by id inside the tree, separate from the root held by signMain.
   */
  @NonNull
  public final ConstraintLayout signContentView;

  /**
   * Not looked up: bind stores the root view here, so this field and getRoot() return the same
   * object.
   */
  @NonNull
  public final ConstraintLayout signMain;

  @NonNull
  public final ProgressBar signProgress;

  @NonNull
  public final VoiceSouceSVGView svgSignOpenBox;

  @NonNull
  public final RoundTextView tvSignBtn;

  @NonNull
  public final TextView tvSignCycle;

  @NonNull
  public final TextView tvSignGiftBox3;

  @NonNull
  public final TextView tvSignGiftBox5;

  @NonNull
  public final TextView tvSignGiftBox7;

  @NonNull
  public final TextView tvSignRemind;

  /**
   * Private, so instances come only from bind after every argument has been found; the fields are
   * final and set once here.
   */
  private SignNewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundConstraintLayout clSignCumulative, @NonNull FrameLayout flSignCumulative,
      @NonNull ImageView iv7giftIcon, @NonNull ImageView ivSignClose,
      @NonNull ImageView ivSignGiftBox3, @NonNull ImageView ivSignGiftBox5,
      @NonNull ImageView ivSignGiftBox7, @NonNull FrameLayout ivSignHelp,
      @NonNull ImageView ivSignRemind, @NonNull LinearLayout llSignRemind,
      @NonNull RecyclerView rclSignContent, @NonNull ConstraintLayout signContentView,
      @NonNull ConstraintLayout signMain, @NonNull ProgressBar signProgress,
      @NonNull VoiceSouceSVGView svgSignOpenBox, @NonNull RoundTextView tvSignBtn,
      @NonNull TextView tvSignCycle, @NonNull TextView tvSignGiftBox3,
      @NonNull TextView tvSignGiftBox5, @NonNull TextView tvSignGiftBox7,
      @NonNull TextView tvSignRemind) {
    this.rootView = rootView;
    this.clSignCumulative = clSignCumulative;
    this.flSignCumulative = flSignCumulative;
    this.iv7giftIcon = iv7giftIcon;
    this.ivSignClose = ivSignClose;
    this.ivSignGiftBox3 = ivSignGiftBox3;
    this.ivSignGiftBox5 = ivSignGiftBox5;
    this.ivSignGiftBox7 = ivSignGiftBox7;
    this.ivSignHelp = ivSignHelp;
    this.ivSignRemind = ivSignRemind;
    this.llSignRemind = llSignRemind;
    this.rclSignContent = rclSignContent;
    this.signContentView = signContentView;
    this.signMain = signMain;
    this.signProgress = signProgress;
    this.svgSignOpenBox = svgSignOpenBox;
    this.tvSignBtn = tvSignBtn;
    this.tvSignCycle = tvSignCycle;
    this.tvSignGiftBox3 = tvSignGiftBox3;
    this.tvSignGiftBox5 = tvSignGiftBox5;
    this.tvSignGiftBox7 = tvSignGiftBox7;
    this.tvSignRemind = tvSignRemind;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SignNewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SignNewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only shapes the
    // root's layout params; attachment happens in the next step.
    View root = inflater.inflate(R.layout.sign_new_layout, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SignNewLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Each step stores its id before the lookup, so a break leaves id pointing at the failed
    // lookup. For example, if rcl_sign_content is absent, ten lookups pass and the eleventh
    // breaks. The message then names rcl_sign_content, and the nine later ids go unchecked.
    missingId: {
      id = R.id.cl_sign_cumulative;
      RoundConstraintLayout clSignCumulative = rootView.findViewById(id);
      if (clSignCumulative == null) {
        break missingId;
      }

      id = R.id.fl_sign_cumulative;
      FrameLayout flSignCumulative = rootView.findViewById(id);
      if (flSignCumulative == null) {
        break missingId;
      }

      id = R.id.iv_7gift_icon;
      ImageView iv7giftIcon = rootView.findViewById(id);
      if (iv7giftIcon == null) {
        break missingId;
      }

      id = R.id.iv_sign_close;
      ImageView ivSignClose = rootView.findViewById(id);
      if (ivSignClose == null) {
        break missingId;
      }

      id = R.id.iv_sign_gift_box3;
      ImageView ivSignGiftBox3 = rootView.findViewById(id);
      if (ivSignGiftBox3 == null) {
        break missingId;
      }

      id = R.id.iv_sign_gift_box5;
      ImageView ivSignGiftBox5 = rootView.findViewById(id);
      if (ivSignGiftBox5 == null) {
        break missingId;
      }

      id = R.id.iv_sign_gift_box7;
      ImageView ivSignGiftBox7 = rootView.findViewById(id);
      if (ivSignGiftBox7 == null) {
        break missingId;
      }

      id = R.id.iv_sign_help;
      FrameLayout ivSignHelp = rootView.findViewById(id);
      if (ivSignHelp == null) {
        break missingId;
      }

      id = R.id.iv_sign_remind;
      ImageView ivSignRemind = rootView.findViewById(id);
      if (ivSignRemind == null) {
        break missingId;
      }

      id = R.id.ll_sign_remind;
      LinearLayout llSignRemind = rootView.findViewById(id);
      if (llSignRemind == null) {
        break missingId;
      }

      id = R.id.rcl_sign_content;
      RecyclerView rclSignContent = rootView.findViewById(id);
      if (rclSignContent == null) {
        break missingId;
      }

      id = R.id.sign_content_view;
      ConstraintLayout signContentView = rootView.findViewById(id);
      if (signContentView == null) {
        break missingId;
      }

      // The root itself fills this field without a lookup, so id keeps its previous value; a root
      // that is not a ConstraintLayout throws ClassCastException here.
      ConstraintLayout signMain = (ConstraintLayout) rootView;

      id = R.id.signProgress;
      ProgressBar signProgress = rootView.findViewById(id);
      if (signProgress == null) {
        break missingId;
      }

      // Assigned to VoiceSouceSVGView, so the view under svg_sign_open_box must be that type or a
      // subclass.
      id = R.id.svg_sign_open_box;
      VoiceSouceSVGView svgSignOpenBox = rootView.findViewById(id);
      if (svgSignOpenBox == null) {
        break missingId;
      }

      id = R.id.tv_sign_btn;
      RoundTextView tvSignBtn = rootView.findViewById(id);
      if (tvSignBtn == null) {
        break missingId;
      }

      id = R.id.tv_sign_cycle;
      TextView tvSignCycle = rootView.findViewById(id);
      if (tvSignCycle == null) {
        break missingId;
      }

      id = R.id.tv_sign_gift_box3;
      TextView tvSignGiftBox3 = rootView.findViewById(id);
      if (tvSignGiftBox3 == null) {
        break missingId;
      }

      id = R.id.tv_sign_gift_box5;
      TextView tvSignGiftBox5 = rootView.findViewById(id);
      if (tvSignGiftBox5 == null) {
        break missingId;
      }

      id = R.id.tv_sign_gift_box7;
      TextView tvSignGiftBox7 = rootView.findViewById(id);
      if (tvSignGiftBox7 == null) {
        break missingId;
      }

      id = R.id.tv_sign_remind;
      TextView tvSignRemind = rootView.findViewById(id);
      if (tvSignRemind == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed; the root is passed as rootView and, through
      // signMain, a second time.
      return new SignNewLayoutBinding((ConstraintLayout) rootView, clSignCumulative,
          flSignCumulative, iv7giftIcon, ivSignClose, ivSignGiftBox3, ivSignGiftBox5, ivSignGiftBox7,
          ivSignHelp, ivSignRemind, llSignRemind, rclSignContent, signContentView, signMain,
          signProgress, svgSignOpenBox, tvSignBtn, tvSignCycle, tvSignGiftBox3, tvSignGiftBox5,
          tvSignGiftBox7, tvSignRemind);
    }
    // getResourceName turns the stored integer id into its package:type/entry form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown rather than returning null, so callers never receive a
    // partly bound layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
