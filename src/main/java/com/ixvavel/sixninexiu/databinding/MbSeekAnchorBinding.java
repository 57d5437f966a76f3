/*
 * Binds the mb_seek_anchor layout, a LinearLayout root with eight typed children that include an
 * EditText, a ListView and several image and container views. The inflate overloads pass their
 * root to bind. bind looks up each child in order and throws with the resource name of the first
 * one missing, so a returned binding always has all eight fields non-null.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class MbSeekAnchorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cacleBtn;

  @NonNull
  public final ImageView inputReset;

  @NonNull
  public final RelativeLayout ivDismiss;

  /**
   * A ListView here, while the lv_frident id is bound as a RecyclerView in other bindings of this
   * package. The class in this layout decides the type, and a mismatch fails in bind with
   * ClassCastException.
   */
  @NonNull
  public final ListView lvFrident;

  /**
   * rlListRoot and searchEditLayout are containers inside the root. The ListView and search views
   * may sit inside them, but bind finds each by id anywhere under the root, whatever the nesting.
   */
  @NonNull
  public final RelativeLayout rlListRoot;

  @NonNull
  public final LinearLayout searchEditLayout;

  @NonNull
  public final ImageView searchIconIv;

  @NonNull
  public final EditText searchInput;

  /**
   * Private, so instances exist only after bind has found all eight children.
   */
  private MbSeekAnchorBinding(@NonNull LinearLayout rootView, @NonNull TextView cacleBtn,
      @NonNull ImageView inputReset, @NonNull RelativeLayout ivDismiss,
      @NonNull ListView lvFrident, @NonNull RelativeLayout rlListRoot,
      @NonNull LinearLayout searchEditLayout, @NonNull ImageView searchIconIv,
      @NonNull EditText searchInput) {
    this.rootView = rootView;
    this.cacleBtn = cacleBtn;
    this.inputReset = inputReset;
    this.ivDismiss = ivDismiss;
    this.lvFrident = lvFrident;
    this.rlListRoot = rlListRoot;
    this.searchEditLayout = searchEditLayout;
    this.searchIconIv = searchIconIv;
    this.searchInput = searchInput;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbSeekAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbSeekAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with parent for layout params and attachToRoot false, then attaches only when
    // attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.mb_seek_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbSeekAnchorBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each of the eight searches. The first null result breaks out with id
    // pointing at that view, so a layout without both cacle_btn and search_input reports only
    // cacle_btn.
    missingId: {
      id = R.id.cacle_btn;
      TextView cacleBtn = rootView.findViewById(id);
      if (cacleBtn == null) {
        break missingId;
      }

      id = R.id.input_reset;
      ImageView inputReset = rootView.findViewById(id);
      if (inputReset == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      RelativeLayout ivDismiss = rootView.findViewById(id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.lv_frident;
      ListView lvFrident = rootView.findViewById(id);
      if (lvFrident == null) {
        break missingId;
      }

      id = R.id.rl_list_root;
      RelativeLayout rlListRoot = rootView.findViewById(id);
      if (rlListRoot == null) {
        break missingId;
      }

      id = R.id.search_edit_layout;
      LinearLayout searchEditLayout = rootView.findViewById(id);
      if (searchEditLayout == null) {
        break missingId;
      }

      id = R.id.search_icon_iv;
      ImageView searchIconIv = rootView.findViewById(id);
      if (searchIconIv == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = rootView.findViewById(id);
      if (searchInput == null) {
        break missingId;
      }

      // The cast is done last, so a wrong root type throws ClassCastException only when every
      // child exists.
      return new MbSeekAnchorBinding((LinearLayout) rootView, cacleBtn, inputReset, ivDismiss,
          lvFrident, rlListRoot, searchEditLayout, searchIconIv, searchInput);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
