/*
 * Holds typed references to the eight TextViews of the debug_info_dialog layout under its
 * LinearLayout root. inflate builds the view tree from the layout and passes it to bind. bind
 * looks up the TextViews one at a time in the order declared. Either all eight are found and
 * stored in final fields, or the first id that is not found is turned into a resource name and
 * thrown in a NullPointerException.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DebugInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvAdMode;

  @NonNull
  public final TextView tvChannel;

  @NonNull
  public final TextView tvDebug;

  @NonNull
  public final TextView tvImei;

  @NonNull
  public final TextView tvImeisr;

  @NonNull
  public final TextView tvPayMode;

  @NonNull
  public final TextView tvVMode;

  @NonNull
  public final TextView tvVersion;

  /**
   * The constructor is private, so bind is the only way to build an instance, and every field is
   * therefore non-null from the start.
   */
  private DebugInfoDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvAdMode,
      @NonNull TextView tvChannel, @NonNull TextView tvDebug, @NonNull TextView tvImei,
      @NonNull TextView tvImeisr, @NonNull TextView tvPayMode, @NonNull TextView tvVMode,
      @NonNull TextView tvVersion) {
    this.rootView = rootView;
    this.tvAdMode = tvAdMode;
    this.tvChannel = tvChannel;
    this.tvDebug = tvDebug;
    this.tvImei = tvImei;
    this.tvImeisr = tvImeisr;
    this.tvPayMode = tvPayMode;
    this.tvVMode = tvVMode;
    this.tvVersion = tvVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // getRoot returns the LinearLayout that bind received, cast once at construction.
    return rootView;
  }

  @NonNull
  public static DebugInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates without a parent, so nothing is attached and the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DebugInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching the view itself. When attachToParent is true, the
    // explicit addView below does that step.
    View root = inflater.inflate(R.layout.debug_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DebugInfoDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    missingId: {
      // findViewById searches the whole subtree, so these TextViews may be nested at any depth
      // below the root, not only direct children.
      id = R.id.tv_ad_mode;
      TextView tvAdMode = rootView.findViewById(id);
      if (tvAdMode == null) {
        break missingId;
      }

      id = R.id.tv_channel;
      TextView tvChannel = rootView.findViewById(id);
      if (tvChannel == null) {
        break missingId;
      }

      id = R.id.tv_debug;
      TextView tvDebug = rootView.findViewById(id);
      if (tvDebug == null) {
        break missingId;
      }

      id = R.id.tv_imei;
      TextView tvImei = rootView.findViewById(id);
      if (tvImei == null) {
        break missingId;
      }

      // tv_imei and tv_imeisr are separate ids, and each must exist in the layout for bind to
      // succeed.
      id = R.id.tv_imeisr;
      TextView tvImeisr = rootView.findViewById(id);
      if (tvImeisr == null) {
        break missingId;
      }

      id = R.id.tv_pay_mode;
      TextView tvPayMode = rootView.findViewById(id);
      if (tvPayMode == null) {
        break missingId;
      }

      id = R.id.tv_v_mode;
      TextView tvVMode = rootView.findViewById(id);
      if (tvVMode == null) {
        break missingId;
      }

      id = R.id.tv_version;
      TextView tvVersion = rootView.findViewById(id);
      if (tvVersion == null) {
        break missingId;
      }

      // This line runs only when all eight lookups returned a view. The root must be a
      // LinearLayout, or the cast throws ClassCastException.
      return new DebugInfoDialogBinding((LinearLayout) rootView, tvAdMode, tvChannel, tvDebug,
          tvImei, tvImeisr, tvPayMode, tvVMode, tvVersion);
    }
    // Because id is overwritten just before each lookup, it names the first view that was absent.
    // For example, if tv_debug is missing, the message reports tv_debug even when later ids are
    // also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
