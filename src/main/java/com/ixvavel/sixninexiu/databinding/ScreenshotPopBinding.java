/*
 * Gives callers direct references to the seven child views of the screenshot_pop layout and to its
 * FrameLayout root. Both inflate overloads produce a view tree and defer to bind. bind resolves
 * the children by id one after another and throws on the first absent one, so a half-filled
 * binding is never returned. Fields are final and set once in the private constructor, so a
 * binding describes one inflated tree for its whole life.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ScreenshotPopBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivScreenshot;

  @NonNull
  public final ImageView screenshotPopDel;

  @NonNull
  public final LinearLayout shareQq;

  @NonNull
  public final LinearLayout shareQqzone;

  @NonNull
  public final LinearLayout shareSina;

  @NonNull
  public final LinearLayout shareWx;

  @NonNull
  public final LinearLayout shareWxc;

  private ScreenshotPopBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivScreenshot,
      @NonNull ImageView screenshotPopDel, @NonNull LinearLayout shareQq,
      @NonNull LinearLayout shareQqzone, @NonNull LinearLayout shareSina,
      @NonNull LinearLayout shareWx, @NonNull LinearLayout shareWxc) {
    this.rootView = rootView;
    this.ivScreenshot = ivScreenshot;
    this.screenshotPopDel = screenshotPopDel;
    this.shareQq = shareQq;
    this.shareQqzone = shareQqzone;
    this.shareSina = shareSina;
    this.shareWx = shareWx;
    this.shareWxc = shareWxc;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScreenshotPopBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's layout_ attributes, and the view is
    // returned detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScreenshotPopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; attaching happens on the next line through addView,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.screenshot_pop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScreenshotPopBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id for the error message.
    int id;
    missingId: {
      // Each lookup searches the whole subtree under rootView, not just its direct children. The
      // first lookup that returns null ends the block, with id naming that view.
      id = R.id.iv_screenshot;
      ImageView ivScreenshot = rootView.findViewById(id);
      if (ivScreenshot == null) {
        break missingId;
      }

      id = R.id.screenshot_pop_del;
      ImageView screenshotPopDel = rootView.findViewById(id);
      if (screenshotPopDel == null) {
        break missingId;
      }

      id = R.id.share_qq;
      LinearLayout shareQq = rootView.findViewById(id);
      if (shareQq == null) {
        break missingId;
      }

      id = R.id.share_qqzone;
      LinearLayout shareQqzone = rootView.findViewById(id);
      if (shareQqzone == null) {
        break missingId;
      }

      id = R.id.share_sina;
      LinearLayout shareSina = rootView.findViewById(id);
      if (shareSina == null) {
        break missingId;
      }

      id = R.id.share_wx;
      LinearLayout shareWx = rootView.findViewById(id);
      if (shareWx == null) {
        break missingId;
      }

      id = R.id.share_wxc;
      LinearLayout shareWxc = rootView.findViewById(id);
      if (shareWxc == null) {
        break missingId;
      }

      return new ScreenshotPopBinding((FrameLayout) rootView, ivScreenshot, screenshotPopDel,
          shareQq, shareQqzone, shareSina, shareWx, shareWxc);
    }
    // Reached only through a break, so id is always the last id tried. For example, it holds
    // R.id.share_sina if iv_screenshot through share_qqzone were all found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
