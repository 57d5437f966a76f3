/*
 * Gives typed access to eighteen children of a customer-service helper layout rooted at a
 * ConstraintLayout. These include a top bar with left and right controls and a title, a WebView,
 * two icon views, several labels and nested containers. inflate creates the tree and passes it to
 * bind. bind resolves the children in field order and builds the instance only once every one is
 * found. Two of the ids are read from R classes of other packages rather than the app's own R.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class FragmentServicehelperBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout detailsserviceLlBottom;

  /**
   * This field and helperserviceLlBottom are both typed ConstraintLayout; the cast in bind
   * requires the view with each id to be a ConstraintLayout or a subclass.
   */
  @NonNull
  public final ConstraintLayout helperserviceClOut;

  @NonNull
  public final ConstraintLayout helperserviceLlBottom;

  @NonNull
  public final RelativeLayout helperserviceLlTurn;

  @NonNull
  public final ImageView helperserviceOnservciecall;

  @NonNull
  public final ImageView helperserviceOnserviceqq;

  @NonNull
  public final TextView helperserviceTvLuck;

  @NonNull
  public final TextView helperserviceTvOnlineservice;

  @NonNull
  public final TextView helperserviceTvOnlinetime;

  @NonNull
  public final TextView helperserviceTvUse;

  /**
   * bind only locates this WebView, and any configuration or loading happens in whatever code
   * holds the binding.
   */
  @NonNull
  public final WebView helperserviceWeb;

  @NonNull
  public final ImageView ivRightTopButton;

  @NonNull
  public final RelativeLayout relativeTopBar;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final ImageView serviceLeftBtn;

  @NonNull
  public final TextView title;

  /**
   * This RoundTextView is the one in com.ixvavel.sixninexiu.view, not view.shape. If the layout
   * declares another class, the assignment from findViewById throws ClassCastException.
   */
  @NonNull
  public final RoundTextView tvServiceCall;

  @NonNull
  public final TextView tvServiceTime;

  /**
   * The constructor is private, so every instance passes through bind's null checks; it takes
   * nineteen arguments in field order, root first.
   */
  private FragmentServicehelperBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout detailsserviceLlBottom,
      @NonNull ConstraintLayout helperserviceClOut,
      @NonNull ConstraintLayout helperserviceLlBottom,
      @NonNull RelativeLayout helperserviceLlTurn, @NonNull ImageView helperserviceOnservciecall,
      @NonNull ImageView helperserviceOnserviceqq, @NonNull TextView helperserviceTvLuck,
      @NonNull TextView helperserviceTvOnlineservice,
      @NonNull TextView helperserviceTvOnlinetime, @NonNull TextView helperserviceTvUse,
      @NonNull WebView helperserviceWeb, @NonNull ImageView ivRightTopButton,
      @NonNull RelativeLayout relativeTopBar, @NonNull TextView rightTv,
      @NonNull ImageView serviceLeftBtn, @NonNull TextView title,
      @NonNull RoundTextView tvServiceCall, @NonNull TextView tvServiceTime) {
    this.rootView = rootView;
    this.detailsserviceLlBottom = detailsserviceLlBottom;
    this.helperserviceClOut = helperserviceClOut;
    this.helperserviceLlBottom = helperserviceLlBottom;
    this.helperserviceLlTurn = helperserviceLlTurn;
    this.helperserviceOnservciecall = helperserviceOnservciecall;
    this.helperserviceOnserviceqq = helperserviceOnserviceqq;
    this.helperserviceTvLuck = helperserviceTvLuck;
    this.helperserviceTvOnlineservice = helperserviceTvOnlineservice;
    this.helperserviceTvOnlinetime = helperserviceTvOnlinetime;
    this.helperserviceTvUse = helperserviceTvUse;
    this.helperserviceWeb = helperserviceWeb;
    this.ivRightTopButton = ivRightTopButton;
    this.relativeTopBar = relativeTopBar;
    this.rightTv = rightTv;
    this.serviceLeftBtn = serviceLeftBtn;
    this.title = title;
    this.tvServiceCall = tvServiceCall;
    this.tvServiceTime = tvServiceTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentServicehelperBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-supplied layout params and is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentServicehelperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the root, so the attachToParent flag alone decides it; a null
    // parent with that flag true fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.fragment_servicehelper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentServicehelperBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which names it in the exception.
    int id;
    // Each lookup reassigns id before searching, so the first absent view in the sequence is the
    // one named and no later view is checked.
    missingId: {
      id = R.id.detailsservice_ll_bottom;
      LinearLayout detailsserviceLlBottom = rootView.findViewById(id);
      if (detailsserviceLlBottom == null) {
        break missingId;
      }

      id = R.id.helperservice_cl_out;
      ConstraintLayout helperserviceClOut = rootView.findViewById(id);
      if (helperserviceClOut == null) {
        break missingId;
      }

      id = R.id.helperservice_ll_bottom;
      ConstraintLayout helperserviceLlBottom = rootView.findViewById(id);
      if (helperserviceLlBottom == null) {
        break missingId;
      }

      id = R.id.helperservice_ll_turn;
      RelativeLayout helperserviceLlTurn = rootView.findViewById(id);
      if (helperserviceLlTurn == null) {
        break missingId;
      }

      id = R.id.helperservice_onservciecall;
      ImageView helperserviceOnservciecall = rootView.findViewById(id);
      if (helperserviceOnservciecall == null) {
        break missingId;
      }

      id = R.id.helperservice_onserviceqq;
      ImageView helperserviceOnserviceqq = rootView.findViewById(id);
      if (helperserviceOnserviceqq == null) {
        break missingId;
      }

      id = R.id.helperservice_tv_luck;
      TextView helperserviceTvLuck = rootView.findViewById(id);
      if (helperserviceTvLuck == null) {
        break missingId;
      }

      id = R.id.helperservice_tv_onlineservice;
      TextView helperserviceTvOnlineservice = rootView.findViewById(id);
      if (helperserviceTvOnlineservice == null) {
        break missingId;
      }

      id = R.id.helperservice_tv_onlinetime;
      TextView helperserviceTvOnlinetime = rootView.findViewById(id);
      if (helperserviceTvOnlinetime == null) {
        break missingId;
      }

      id = R.id.helperservice_tv_use;
      TextView helperserviceTvUse = rootView.findViewById(id);
      if (helperserviceTvUse == null) {
        break missingId;
      }

      id = R.id.helperservice_web;
      WebView helperserviceWeb = rootView.findViewById(id);
      if (helperserviceWeb == null) {
        break missingId;
      }

      id = R.id.ivRightTopButton;
      ImageView ivRightTopButton = rootView.findViewById(id);
      if (ivRightTopButton == null) {
        break missingId;
      }

      id = R.id.relative_top_bar;
      RelativeLayout relativeTopBar = rootView.findViewById(id);
      if (relativeTopBar == null) {
        break missingId;
      }

      // This id comes from another package's R class, but the search still runs over this tree, so
      // it succeeds only if a view in this layout carries the same id value.
      id = com.zalvotia.ttad.video.R.id.right_tv;
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.service_left_btn;
      ImageView serviceLeftBtn = rootView.findViewById(id);
      if (serviceLeftBtn == null) {
        break missingId;
      }

      // Like right_tv above, this id is read from another package's R class, and a miss is
      // reported through getResourceName with that id.
      id = com.therouter.R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_service_call;
      RoundTextView tvServiceCall = rootView.findViewById(id);
      if (tvServiceCall == null) {
        break missingId;
      }

      id = R.id.tv_service_time;
      TextView tvServiceTime = rootView.findViewById(id);
      if (tvServiceTime == null) {
        break missingId;
      }

      // The root cast happens only after all eighteen lookups pass; a root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new FragmentServicehelperBinding((ConstraintLayout) rootView, detailsserviceLlBottom,
          helperserviceClOut, helperserviceLlBottom, helperserviceLlTurn, helperserviceOnservciecall,
          helperserviceOnserviceqq, helperserviceTvLuck, helperserviceTvOnlineservice,
          helperserviceTvOnlinetime, helperserviceTvUse, helperserviceWeb, ivRightTopButton,
          relativeTopBar, rightTv, serviceLeftBtn, title, tvServiceCall, tvServiceTime);
    }
    // For example, with every view present except tv_service_time, control leaves at the last
    // check and the message ends with that resource's full name. If these Resources do not know
    // the id, getResourceName throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
