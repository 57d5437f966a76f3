/*
 * Holds direct references to the views of the dialog_first_recharge2 layout so callers can reach
 * them without repeated lookups. A caller either calls inflate, which creates the tree and hands
 * it to bind, or passes an existing tree straight to bind. bind looks up the seven required
 * children by id in a fixed order and builds an instance only when every one is found. The first
 * lookup that returns null stops the search, and its id is reported by resource name in a
 * NullPointerException.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class DialogFirstRecharge2Binding implements ViewBinding {
  /**
   * The layout's top view, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so a tree with any other root type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFirstChatBg;

  @NonNull
  public final ImageView ivFirstChatBtn;

  @NonNull
  public final LinearLayout llPayAmountContainer;

  @NonNull
  public final TextView tvCenter;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvStart;

  /**
   * Only bind calls this private constructor, after every lookup succeeded, so no field of a built
   * instance is null.
   */
  private DialogFirstRecharge2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivFirstChatBg, @NonNull ImageView ivFirstChatBtn,
      @NonNull LinearLayout llPayAmountContainer, @NonNull TextView tvCenter,
      @NonNull TextView tvEnd, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivFirstChatBg = ivFirstChatBg;
    this.ivFirstChatBtn = ivFirstChatBtn;
    this.llPayAmountContainer = llPayAmountContainer;
    this.tvCenter = tvCenter;
    this.tvEnd = tvEnd;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFirstRecharge2Binding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree: with no parent there is no container to supply layout parameters
    // for the root, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFirstRecharge2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false so it can shape the root's layout
    // parameters, while any attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.dialog_first_recharge2, parent, false);
    // attachToParent true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFirstRecharge2Binding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_first_chat_bg;
      ImageView ivFirstChatBg = rootView.findViewById(id);
      if (ivFirstChatBg == null) {
        break missingId;
      }

      id = R.id.iv_first_chat_btn;
      ImageView ivFirstChatBtn = rootView.findViewById(id);
      if (ivFirstChatBtn == null) {
        break missingId;
      }

      id = R.id.ll_pay_amount_container;
      LinearLayout llPayAmountContainer = rootView.findViewById(id);
      if (llPayAmountContainer == null) {
        break missingId;
      }

      id = R.id.tv_center;
      TextView tvCenter = rootView.findViewById(id);
      if (tvCenter == null) {
        break missingId;
      }

      id = R.id.tv_end;
      TextView tvEnd = rootView.findViewById(id);
      if (tvEnd == null) {
        break missingId;
      }

      id = R.id.tv_start;
      TextView tvStart = rootView.findViewById(id);
      if (tvStart == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new DialogFirstRecharge2Binding((ConstraintLayout) rootView, ivClose, ivFirstChatBg,
          ivFirstChatBtn, llPayAmountContainer, tvCenter, tvEnd, tvStart);
    }
    // id still holds the constant of the lookup that failed; for example, a null from tv_center
    // leaves that id here, and its name is resolved through the view's Resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
