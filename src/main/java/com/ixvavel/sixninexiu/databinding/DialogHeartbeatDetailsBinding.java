/*
 * Gives typed access to the five child views of the dialog_heartbeat_details layout. The inflate
 * overloads create the view tree and pass its root to bind. bind resolves the children by id in a
 * fixed order and returns a holder only when every one is present. The first absent id ends the
 * search with a NullPointerException carrying that id's resource name, and the root is expected to
 * be a RelativeLayout.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogHeartbeatDetailsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final ImageView ivClose;

  /**
   * A plain LinearLayout here, while the greet dialog binds the same ll_top id as a
   * RoundLinearLayout. Each bind searches only its own tree, so the shared id does not clash.
   */
  @NonNull
  public final LinearLayout llTop;

  @NonNull
  public final ScrollView scrollTop;

  @NonNull
  public final TextView tvStart;

  private DialogHeartbeatDetailsBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout frameTop, @NonNull ImageView ivClose, @NonNull LinearLayout llTop,
      @NonNull ScrollView scrollTop, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.frameTop = frameTop;
    this.ivClose = ivClose;
    this.llTop = llTop;
    this.scrollTop = scrollTop;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHeartbeatDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogHeartbeatDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching through addView instead of the inflater keeps the returned view as the layout
    // root. Inflating with attachment on would return parent, and bind would search from the wrong
    // view.
    View root = inflater.inflate(R.layout.dialog_heartbeat_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHeartbeatDetailsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.frameTop;
      FrameLayout frameTop = rootView.findViewById(id);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_top;
      LinearLayout llTop = rootView.findViewById(id);
      if (llTop == null) {
        break missingId;
      }

      id = R.id.scrollTop;
      ScrollView scrollTop = rootView.findViewById(id);
      if (scrollTop == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      // The root cast is unchecked: a top element that is not a RelativeLayout fails here with
      // ClassCastException, after all five children were found.
      return new DialogHeartbeatDetailsBinding((RelativeLayout) rootView, frameTop, ivClose, llTop,
          scrollTop, tvStart);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
