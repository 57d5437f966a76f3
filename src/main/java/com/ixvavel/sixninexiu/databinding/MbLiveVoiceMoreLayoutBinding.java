/*
 * Binds the mb_live_voice_more_layout tree to 28 public, final, typed view fields. Framework
 * views, ConstraintLayout and CardView widgets, an SVGAImageView and several project views from
 * the view package sit side by side. Both inflate overloads funnel into bind, which runs 27
 * findViewById lookups in a fixed order and takes the remaining field from the root itself. Any
 * absent lookup stops bind at once and turns into a NullPointerException naming that view's
 * resource. A returned binding therefore has every field populated, and the fields are never
 * reassigned.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RecyclerView.TouchableGridView;
import com.ixvavel.sixninexiu.view.RecyclerView.TouchableRecyclerView;
import com.ixvavel.sixninexiu.view.VoiceGameAnimationView;
import com.ixvavel.sixninexiu.view.VoiceGameSvgManagerView;
import com.ixvavel.sixninexiu.view.VoiceLoveGameProcesssView;
import com.ixvavel.sixninexiu.view.VoicePkGamePublishResultView;
import com.opensource.svgaplayer.SVGAImageView;

public final class MbLiveVoiceMoreLayoutBinding implements ViewBinding {
  /**
   * The root, which getRoot returns. bind also stores the same object in the public rlRoot field,
   * so both names reach one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The private constructor is the only place any public field is set, and only bind calls it
   * after all lookups succeed, so no field is null on a returned instance.
   */
  @NonNull
  public final ConstraintLayout constPkCutDown;

  @NonNull
  public final ConstraintLayout constraintTop;

  @NonNull
  public final CardView cvTitle;

  @NonNull
  public final FrameLayout flVoiceMarry;

  /**
   * Typed as SVGAImageView from the svgaplayer library, so the view carrying fl_voice_svga must be
   * of that type. The generic findViewById assignment throws ClassCastException if it is not.
   */
  @NonNull
  public final SVGAImageView flVoiceSvga;

  @NonNull
  public final RelativeLayout flVoiceTeam;

  /**
   * A ConstraintLayout Guideline, a positioning helper that is itself a View, so it is found by ID
   * like the other children.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final FrameLayout gvVoiceCompere;

  @NonNull
  public final TouchableGridView gvVoiceGuest;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivGamePkCenter;

  @NonNull
  public final TouchableRecyclerView liveVoiceGridview;

  @NonNull
  public final LinearLayout llDirect;

  @NonNull
  public final ConstraintLayout llRoot;

  @NonNull
  public final RelativeLayout llState;

  /**
   * No lookup sets this field. It is the root cast to RelativeLayout, which makes it the same
   * object as rootView.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final TextView tvCompereName;

  @NonNull
  public final TextView tvGamePkCenter;

  @NonNull
  public final TextView tvOffline;

  @NonNull
  public final TextView tvPkContent;

  @NonNull
  public final TextView tvState;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final VoiceGameAnimationView voiceGameAnimationView;

  @NonNull
  public final VoiceGameSvgManagerView voiceGameSvgBottomView;

  @NonNull
  public final VoiceGameSvgManagerView voiceGameSvgTopView;

  @NonNull
  public final VoiceLoveGameProcesssView voiceLoveGameProcess;

  @NonNull
  public final VoicePkGamePublishResultView voicePkGamePublishResultView;

  @NonNull
  public final ConstraintLayout voiceRootView;

  /**
   * Arguments arrive in the same order as the field declarations, and bind must pass them in
   * exactly this order. Several neighbours share a type (ConstraintLayout, RelativeLayout,
   * TextView, VoiceGameSvgManagerView), so a swap would still compile but bind views to the wrong
   * fields.
   */
  private MbLiveVoiceMoreLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout constPkCutDown, @NonNull ConstraintLayout constraintTop,
      @NonNull CardView cvTitle, @NonNull FrameLayout flVoiceMarry,
      @NonNull SVGAImageView flVoiceSvga, @NonNull RelativeLayout flVoiceTeam,
      @NonNull Guideline guideLine, @NonNull FrameLayout gvVoiceCompere,
      @NonNull TouchableGridView gvVoiceGuest, @NonNull ImageView ivArrow,
      @NonNull ImageView ivGamePkCenter, @NonNull TouchableRecyclerView liveVoiceGridview,
      @NonNull LinearLayout llDirect, @NonNull ConstraintLayout llRoot,
      @NonNull RelativeLayout llState, @NonNull RelativeLayout rlRoot,
      @NonNull TextView tvCompereName, @NonNull TextView tvGamePkCenter,
      @NonNull TextView tvOffline, @NonNull TextView tvPkContent, @NonNull TextView tvState,
      @NonNull TextView tvTitle, @NonNull VoiceGameAnimationView voiceGameAnimationView,
      @NonNull VoiceGameSvgManagerView voiceGameSvgBottomView,
      @NonNull VoiceGameSvgManagerView voiceGameSvgTopView,
      @NonNull VoiceLoveGameProcesssView voiceLoveGameProcess,
      @NonNull VoicePkGamePublishResultView voicePkGamePublishResultView,
      @NonNull ConstraintLayout voiceRootView) {
    this.rootView = rootView;
    this.constPkCutDown = constPkCutDown;
    this.constraintTop = constraintTop;
    this.cvTitle = cvTitle;
    this.flVoiceMarry = flVoiceMarry;
    this.flVoiceSvga = flVoiceSvga;
    this.flVoiceTeam = flVoiceTeam;
    this.guideLine = guideLine;
    this.gvVoiceCompere = gvVoiceCompere;
    this.gvVoiceGuest = gvVoiceGuest;
    this.ivArrow = ivArrow;
    this.ivGamePkCenter = ivGamePkCenter;
    this.liveVoiceGridview = liveVoiceGridview;
    this.llDirect = llDirect;
    this.llRoot = llRoot;
    this.llState = llState;
    this.rlRoot = rlRoot;
    this.tvCompereName = tvCompereName;
    this.tvGamePkCenter = tvGamePkCenter;
    this.tvOffline = tvOffline;
    this.tvPkContent = tvPkContent;
    this.tvState = tvState;
    this.tvTitle = tvTitle;
    this.voiceGameAnimationView = voiceGameAnimationView;
    this.voiceGameSvgBottomView = voiceGameSvgBottomView;
    this.voiceGameSvgTopView = voiceGameSvgTopView;
    this.voiceLoveGameProcess = voiceLoveGameProcess;
    this.voicePkGamePublishResultView = voicePkGamePublishResultView;
    this.voiceRootView = voiceRootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbLiveVoiceMoreLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbLiveVoiceMoreLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params during inflation without receiving the view. The explicit
    // addView then attaches it, which fails with a NullPointerException if attachToParent is true
    // while parent is null.
    View root = inflater.inflate(R.layout.mb_live_voice_more_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbLiveVoiceMoreLayoutBinding bind(@NonNull View rootView) {
    // Set to each ID just before its lookup, so after a break it names the view that was not
    // found. For example, if the first 14 lookups succeed but ll_state is absent, bind reports
    // ll_state and never searches tv_compere_name or anything after it.
    int id;
    missingId: {
      id = R.id.constPkCutDown;
      ConstraintLayout constPkCutDown = rootView.findViewById(id);
      if (constPkCutDown == null) {
        break missingId;
      }

      id = R.id.constraintTop;
      ConstraintLayout constraintTop = rootView.findViewById(id);
      if (constraintTop == null) {
        break missingId;
      }

      id = R.id.cv_title;
      CardView cvTitle = rootView.findViewById(id);
      if (cvTitle == null) {
        break missingId;
      }

      id = R.id.fl_voice_marry;
      FrameLayout flVoiceMarry = rootView.findViewById(id);
      if (flVoiceMarry == null) {
        break missingId;
      }

      id = R.id.fl_voice_svga;
      SVGAImageView flVoiceSvga = rootView.findViewById(id);
      if (flVoiceSvga == null) {
        break missingId;
      }

      id = R.id.fl_voice_team;
      RelativeLayout flVoiceTeam = rootView.findViewById(id);
      if (flVoiceTeam == null) {
        break missingId;
      }

      id = R.id.guideLine;
      Guideline guideLine = rootView.findViewById(id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.gv_voice_compere;
      FrameLayout gvVoiceCompere = rootView.findViewById(id);
      if (gvVoiceCompere == null) {
        break missingId;
      }

      id = R.id.gv_voice_guest;
      TouchableGridView gvVoiceGuest = rootView.findViewById(id);
      if (gvVoiceGuest == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = rootView.findViewById(id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.ivGamePkCenter;
      ImageView ivGamePkCenter = rootView.findViewById(id);
      if (ivGamePkCenter == null) {
        break missingId;
      }

      id = R.id.live_voice_gridview;
      TouchableRecyclerView liveVoiceGridview = rootView.findViewById(id);
      if (liveVoiceGridview == null) {
        break missingId;
      }

      id = R.id.ll_direct;
      LinearLayout llDirect = rootView.findViewById(id);
      if (llDirect == null) {
        break missingId;
      }

      id = R.id.ll_root;
      ConstraintLayout llRoot = rootView.findViewById(id);
      if (llRoot == null) {
        break missingId;
      }

      id = R.id.ll_state;
      RelativeLayout llState = rootView.findViewById(id);
      if (llState == null) {
        break missingId;
      }

      // This step assigns no ID, so a non-RelativeLayout root throws ClassCastException here
      // instead of taking the missing-view path.
      RelativeLayout rlRoot = (RelativeLayout) rootView;

      id = R.id.tv_compere_name;
      TextView tvCompereName = rootView.findViewById(id);
      if (tvCompereName == null) {
        break missingId;
      }

      id = R.id.tvGamePkCenter;
      TextView tvGamePkCenter = rootView.findViewById(id);
      if (tvGamePkCenter == null) {
        break missingId;
      }

      id = R.id.tv_offline;
      TextView tvOffline = rootView.findViewById(id);
      if (tvOffline == null) {
        break missingId;
      }

      id = R.id.tv_pk_content;
      TextView tvPkContent = rootView.findViewById(id);
      if (tvPkContent == null) {
        break missingId;
      }

      id = R.id.tv_state;
      TextView tvState = rootView.findViewById(id);
      if (tvState == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.voiceGameAnimationView;
      VoiceGameAnimationView voiceGameAnimationView = rootView.findViewById(id);
      if (voiceGameAnimationView == null) {
        break missingId;
      }

      id = R.id.voiceGameSvgBottomView;
      // The bottom and top views share the VoiceGameSvgManagerView type and differ only by ID, so
      // each ID must point at the intended one.
      VoiceGameSvgManagerView voiceGameSvgBottomView = rootView.findViewById(id);
      if (voiceGameSvgBottomView == null) {
        break missingId;
      }

      id = R.id.voiceGameSvgTopView;
      VoiceGameSvgManagerView voiceGameSvgTopView = rootView.findViewById(id);
      if (voiceGameSvgTopView == null) {
        break missingId;
      }

      id = R.id.voiceLoveGameProcess;
      VoiceLoveGameProcesssView voiceLoveGameProcess = rootView.findViewById(id);
      if (voiceLoveGameProcess == null) {
        break missingId;
      }

      id = R.id.voicePkGamePublishResultView;
      VoicePkGamePublishResultView voicePkGamePublishResultView = rootView.findViewById(id);
      if (voicePkGamePublishResultView == null) {
        break missingId;
      }

      id = R.id.voiceRootView;
      ConstraintLayout voiceRootView = rootView.findViewById(id);
      if (voiceRootView == null) {
        break missingId;
      }

      // Receives the root twice, once as rootView and once as the already cast rlRoot, along with
      // the 27 found children.
      return new MbLiveVoiceMoreLayoutBinding((RelativeLayout) rootView, constPkCutDown,
          constraintTop, cvTitle, flVoiceMarry, flVoiceSvga, flVoiceTeam, guideLine, gvVoiceCompere,
          gvVoiceGuest, ivArrow, ivGamePkCenter, liveVoiceGridview, llDirect, llRoot, llState,
          rlRoot, tvCompereName, tvGamePkCenter, tvOffline, tvPkContent, tvState, tvTitle,
          voiceGameAnimationView, voiceGameSvgBottomView, voiceGameSvgTopView, voiceLoveGameProcess,
          voicePkGamePublishResultView, voiceRootView);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable. It throws Resources.NotFoundException if the ID is unknown to the resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
