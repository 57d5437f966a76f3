/*
 * Gives typed access to the views of the mb_play_pk_record layout, so callers do not have to look
 * each one up. Both inflate overloads end in bind, and bind can also take a root that was inflated
 * elsewhere. bind resolves all six child ids and then builds one instance whose fields never
 * change. A missing child id, or a root that is not a RoundLinearLayout, makes bind throw, so no
 * field is ever left null.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class MbPlayPkRecordBinding implements ViewBinding {
  @NonNull
  private final RoundLinearLayout rootView;

  @NonNull
  public final RecyclerView chatPKRecord;

  @NonNull
  public final RoundTextView indicatorView;

  @NonNull
  public final RelativeLayout ivDismiss;

  @NonNull
  public final TextView leftTv;

  @NonNull
  public final RecyclerView lvRecord;

  @NonNull
  public final TextView rightTv;

  private MbPlayPkRecordBinding(@NonNull RoundLinearLayout rootView,
      @NonNull RecyclerView chatPKRecord, @NonNull RoundTextView indicatorView,
      @NonNull RelativeLayout ivDismiss, @NonNull TextView leftTv, @NonNull RecyclerView lvRecord,
      @NonNull TextView rightTv) {
    this.rootView = rootView;
    this.chatPKRecord = chatPKRecord;
    this.indicatorView = indicatorView;
    this.ivDismiss = ivDismiss;
    this.leftTv = leftTv;
    this.lvRecord = lvRecord;
    this.rightTv = rightTv;
  }

  @Override
  @NonNull
  public RoundLinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbPlayPkRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the root gets no layout params from a parent until the
    // caller adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbPlayPkRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater can build layout params from parent while the next
    // lines decide about attaching. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.mb_play_pk_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbPlayPkRecordBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id in id before searching. When a lookup returns null, the break leaves
    // id naming that view for the message after the block. Lookups run in the order listed, so
    // only the first missing id is reported.
    missingId: {
      id = R.id.chatPKRecord;
      RecyclerView chatPKRecord = rootView.findViewById(id);
      if (chatPKRecord == null) {
        break missingId;
      }

      id = R.id.indicatorView;
      RoundTextView indicatorView = rootView.findViewById(id);
      if (indicatorView == null) {
        break missingId;
      }

      id = R.id.iv_dismiss;
      RelativeLayout ivDismiss = rootView.findViewById(id);
      if (ivDismiss == null) {
        break missingId;
      }

      id = R.id.leftTv;
      TextView leftTv = rootView.findViewById(id);
      if (leftTv == null) {
        break missingId;
      }

      id = R.id.lv_record;
      RecyclerView lvRecord = rootView.findViewById(id);
      if (lvRecord == null) {
        break missingId;
      }

      id = R.id.rightTv;
      TextView rightTv = rootView.findViewById(id);
      if (rightTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RoundLinearLayout, even after
      // every child was found.
      return new MbPlayPkRecordBinding((RoundLinearLayout) rootView, chatPKRecord, indicatorView,
          ivDismiss, leftTv, lvRecord, rightTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
