/*
 * Binds the dialog_privacy_tips layout, which has the same two buttons and content TextView as the
 * privacy protocol binding plus a title TextView. The inflate overloads lead to bind, which looks
 * up four views by id in field order, casts the root to RoundLinearLayout and builds the binding.
 * The first lookup that returns null stops bind with a NullPointerException naming that id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class DialogPrivacyTipsBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RoundTextView dialogBtnAgree;

  @NonNull
  public final RoundTextView dialogBtnDisagree;

  @NonNull
  public final TextView titleTv;

  @NonNull
  public final TextView tvPrivacyProtocolContent;

  /**
   * Called only from bind once all four lookups have succeeded, so none of the fields can be null.
   */
  private DialogPrivacyTipsBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RoundTextView dialogBtnAgree, @NonNull RoundTextView dialogBtnDisagree,
      @NonNull TextView titleTv, @NonNull TextView tvPrivacyProtocolContent) {
    this.rootView = rootView;
    this.dialogBtnAgree = dialogBtnAgree;
    this.dialogBtnDisagree = dialogBtnDisagree;
    this.titleTv = titleTv;
    this.tvPrivacyProtocolContent = tvPrivacyProtocolContent;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPrivacyTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPrivacyTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent gives matching layout params, while false keeps the returned view as the
    // layout root; addView then attaches it only if the caller asked for that.
    View root = inflater.inflate(R.layout.dialog_privacy_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPrivacyTipsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before searching, so a break carries the failing id out of the block
    // to the message below.
    missingId: {
      id = R.id.dialog_btn_agree;
      RoundTextView dialogBtnAgree = rootView.findViewById(id);
      if (dialogBtnAgree == null) {
        break missingId;
      }

      id = R.id.dialog_btn_disagree;
      RoundTextView dialogBtnDisagree = rootView.findViewById(id);
      if (dialogBtnDisagree == null) {
        break missingId;
      }

      // This id is read from com.zalvotia.ttad.video.R rather than this package's R, so the title
      // view in the layout must carry the id defined there.
      id = com.zalvotia.ttad.video.R.id.titleTv;
      // If the layout's title has a same-named id from this package's R instead, and the two
      // values differ, this lookup returns null and bind stops here.
      TextView titleTv = rootView.findViewById(id);
      if (titleTv == null) {
        break missingId;
      }

      id = R.id.tv_privacy_protocol_content;
      TextView tvPrivacyProtocolContent = rootView.findViewById(id);
      if (tvPrivacyProtocolContent == null) {
        break missingId;
      }

      // The cast ties this binding to a RoundLinearLayout root; another root class raises a
      // ClassCastException.
      return new DialogPrivacyTipsBinding((RoundLinearLayout) rootView, dialogBtnAgree,
          dialogBtnDisagree, titleTv, tvPrivacyProtocolContent);
    }
    // getResourceName turns the id into its full resource name, and throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
