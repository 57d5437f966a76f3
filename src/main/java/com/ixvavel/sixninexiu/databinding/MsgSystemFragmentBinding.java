/*
 * Binds the views of the msg_system_fragment layout to typed fields along the same
 * inflate-then-bind path: inflate builds the layout, optionally attaches it, and passes the root
 * to bind. bind checks ten child ids in a fixed order and wraps the view_title child in its own
 * TitleTabBarBinding. It returns an instance only when every lookup succeeds; otherwise the first
 * missing id is named in a NullPointerException.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.zalvotia.ttad.video.R;
import com.ixvavel.sixninexiu.lib.smartrefresh.SmartRefreshLayout;
import com.ixvavel.sixninexiu.lib.view.widget.RippleImageButton;
import com.ixvavel.sixninexiu.view.shape.RoundFrameLayout;

public final class MsgSystemFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RippleImageButton ivLeft;

  @NonNull
  public final TextView liveTitleTop;

  @NonNull
  public final RoundFrameLayout liveViewtop;

  @NonNull
  public final LinearLayout noData;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView sysRecycle;

  @NonNull
  public final LinearLayout systemContentLayout;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TitleTabBarBinding viewTitle;

  @NonNull
  public final View viewTop;

  /**
   * The constructor stores its arguments without checks and relies on bind having tested each
   * lookup for null.
   */
  private MsgSystemFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RippleImageButton ivLeft, @NonNull TextView liveTitleTop,
      @NonNull RoundFrameLayout liveViewtop, @NonNull LinearLayout noData,
      @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView sysRecycle,
      @NonNull LinearLayout systemContentLayout, @NonNull TextView tvEmpty,
      @NonNull TitleTabBarBinding viewTitle, @NonNull View viewTop) {
    this.rootView = rootView;
    this.ivLeft = ivLeft;
    this.liveTitleTop = liveTitleTop;
    this.liveViewtop = liveViewtop;
    this.noData = noData;
    this.refreshLayout = refreshLayout;
    this.sysRecycle = sysRecycle;
    this.systemContentLayout = systemContentLayout;
    this.tvEmpty = tvEmpty;
    this.viewTitle = viewTitle;
    this.viewTop = viewTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MsgSystemFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MsgSystemFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unqualified R in this file refers to com.zalvotia.ttad.video.R. The layout and two ids below
    // name com.ixvavel.sixninexiu.R explicitly. Passing false and attaching afterwards keeps the
    // returned view the layout root rather than the parent.
    View root = inflater.inflate(com.ixvavel.sixninexiu.R.layout.msg_system_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MsgSystemFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break skips the return and leaves id at the lookup that failed, so the code after the
    // block runs only on failure.
    missingId: {
      id = R.id.iv_left;
      RippleImageButton ivLeft = rootView.findViewById(id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.live_title_top;
      TextView liveTitleTop = rootView.findViewById(id);
      if (liveTitleTop == null) {
        break missingId;
      }

      id = R.id.live_viewtop;
      RoundFrameLayout liveViewtop = rootView.findViewById(id);
      if (liveViewtop == null) {
        break missingId;
      }

      id = R.id.no_data;
      LinearLayout noData = rootView.findViewById(id);
      if (noData == null) {
        break missingId;
      }

      id = R.id.refreshLayout;
      SmartRefreshLayout refreshLayout = rootView.findViewById(id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.sys_recycle;
      RecyclerView sysRecycle = rootView.findViewById(id);
      if (sysRecycle == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.system_content_layout;
      LinearLayout systemContentLayout = rootView.findViewById(id);
      if (systemContentLayout == null) {
        break missingId;
      }

      id = com.ixvavel.sixninexiu.R.id.tv_empty;
      TextView tvEmpty = rootView.findViewById(id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = rootView.findViewById(id);
      if (viewTitle == null) {
        break missingId;
      }
      // This nested bind runs before view_top is checked. If view_top is missing,
      // TitleTabBarBinding.bind has already run on view_title, and its result is dropped when the
      // exception is thrown.
      TitleTabBarBinding binding_viewTitle = TitleTabBarBinding.bind(viewTitle);

      id = R.id.view_top;
      View viewTop = rootView.findViewById(id);
      if (viewTop == null) {
        break missingId;
      }

      // The compiler checks these arguments only by type, so their order must follow the
      // constructor's parameter list by hand.
      return new MsgSystemFragmentBinding((LinearLayout) rootView, ivLeft, liveTitleTop, liveViewtop,
          noData, refreshLayout, sysRecycle, systemContentLayout, tvEmpty, binding_viewTitle, viewTop);
    }
    // The stored id is turned into its resource name for the message; for example, a missing
    // no_data gives text ending in id/no_data.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
