/*
 * Wraps an inflated panel layout rooted at a LinearLayout and gives typed references to fourteen
 * of its child views, four of them typed as plain View. inflate builds the layout from its
 * resource and passes it to bind; bind can also be called directly on a view already inflated from
 * that layout. bind resolves every child by id in a fixed order and creates the binding only when
 * all fourteen are found; otherwise it throws naming the first missing id. The binding holds only
 * these view references.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class LiveFacePanelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView caitiaoFace;

  /**
   * Typed as plain View, so only View methods are available on it without a cast; the same holds
   * for the other three Identify fields.
   */
  @NonNull
  public final View caitiaoFaceIdentify;

  @NonNull
  public final TextView commonFace;

  @NonNull
  public final View commonFaceIdentify;

  @NonNull
  public final View doutuIdentify;

  @NonNull
  public final LinearLayout faceLl;

  @NonNull
  public final FrameLayout flFace;

  @NonNull
  public final LinearLayout llBugVip;

  @NonNull
  public final LinearLayout llColorbar;

  @NonNull
  public final LinearLayout llDoutu;

  @NonNull
  public final TextView tvBugVip;

  @NonNull
  public final TextView tvDoutuTitle;

  @NonNull
  public final TextView vipFace;

  @NonNull
  public final View vipFaceIdentify;

  /**
   * Private so that every instance comes from bind, which guarantees each argument is non-null.
   */
  private LiveFacePanelBinding(@NonNull LinearLayout rootView, @NonNull TextView caitiaoFace,
      @NonNull View caitiaoFaceIdentify, @NonNull TextView commonFace,
      @NonNull View commonFaceIdentify, @NonNull View doutuIdentify,
      @NonNull LinearLayout faceLl, @NonNull FrameLayout flFace,
      @NonNull LinearLayout llBugVip, @NonNull LinearLayout llColorbar,
      @NonNull LinearLayout llDoutu, @NonNull TextView tvBugVip, @NonNull TextView tvDoutuTitle,
      @NonNull TextView vipFace, @NonNull View vipFaceIdentify) {
    this.rootView = rootView;
    this.caitiaoFace = caitiaoFace;
    this.caitiaoFaceIdentify = caitiaoFaceIdentify;
    this.commonFace = commonFace;
    this.commonFaceIdentify = commonFaceIdentify;
    this.doutuIdentify = doutuIdentify;
    this.faceLl = faceLl;
    this.flFace = flFace;
    this.llBugVip = llBugVip;
    this.llColorbar = llColorbar;
    this.llDoutu = llDoutu;
    this.tvBugVip = tvBugVip;
    this.tvDoutuTitle = tvDoutuTitle;
    this.vipFace = vipFace;
    this.vipFaceIdentify = vipFaceIdentify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveFacePanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise the addView call below throws.
   */
  @NonNull
  public static LiveFacePanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from returning the parent, so bind receives the layout's
    // own root.
    View root = inflater.inflate(R.layout.live_face_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveFacePanelBinding bind(@NonNull View rootView) {
    // id is updated before each lookup; when a break fires it still holds the id that failed.
    int id;
    // Each failed findViewById breaks out here, and checks follow field order, so the reported id
    // is the earliest missing one: with llColorbar and vipFace both absent, the message names
    // ll_colorbar.
    missingId: {
      id = R.id.caitiao_face;
      TextView caitiaoFace = rootView.findViewById(id);
      if (caitiaoFace == null) {
        break missingId;
      }

      id = R.id.caitiao_face_identify;
      // findViewById searches rootView and all its descendants, so these children may sit at any
      // depth of the layout.
      View caitiaoFaceIdentify = rootView.findViewById(id);
      if (caitiaoFaceIdentify == null) {
        break missingId;
      }

      id = R.id.common_face;
      TextView commonFace = rootView.findViewById(id);
      if (commonFace == null) {
        break missingId;
      }

      id = R.id.common_face_identify;
      View commonFaceIdentify = rootView.findViewById(id);
      if (commonFaceIdentify == null) {
        break missingId;
      }

      id = R.id.doutu_identify;
      View doutuIdentify = rootView.findViewById(id);
      if (doutuIdentify == null) {
        break missingId;
      }

      id = R.id.face_ll;
      LinearLayout faceLl = rootView.findViewById(id);
      if (faceLl == null) {
        break missingId;
      }

      id = R.id.fl_face;
      FrameLayout flFace = rootView.findViewById(id);
      if (flFace == null) {
        break missingId;
      }

      id = R.id.ll_bug_vip;
      LinearLayout llBugVip = rootView.findViewById(id);
      if (llBugVip == null) {
        break missingId;
      }

      id = R.id.ll_colorbar;
      LinearLayout llColorbar = rootView.findViewById(id);
      if (llColorbar == null) {
        break missingId;
      }

      id = R.id.ll_doutu;
      LinearLayout llDoutu = rootView.findViewById(id);
      if (llDoutu == null) {
        break missingId;
      }

      id = R.id.tv_bug_vip;
      TextView tvBugVip = rootView.findViewById(id);
      if (tvBugVip == null) {
        break missingId;
      }

      id = R.id.tv_doutu_title;
      TextView tvDoutuTitle = rootView.findViewById(id);
      if (tvDoutuTitle == null) {
        break missingId;
      }

      id = R.id.vip_face;
      TextView vipFace = rootView.findViewById(id);
      if (vipFace == null) {
        break missingId;
      }

      id = R.id.vip_face_identify;
      View vipFaceIdentify = rootView.findViewById(id);
      if (vipFaceIdentify == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null; the cast requires the root to be
      // a LinearLayout.
      return new LiveFacePanelBinding((LinearLayout) rootView, caitiaoFace, caitiaoFaceIdentify,
          commonFace, commonFaceIdentify, doutuIdentify, faceLl, flFace, llBugVip, llColorbar,
          llDoutu, tvBugVip, tvDoutuTitle, vipFace, vipFaceIdentify);
    }
    // Converts the failing int id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
