/*
 * Gives typed access to the views of the audit_message_item layout, whose root is a LinearLayout.
 * Both inflate overloads build the layout and pass its root to bind. bind looks up eight child
 * views by ID and hands them to the private constructor, so every public field is non-null once an
 * instance exists. If any lookup fails, bind throws instead of returning a partly filled binding.
 * Callers read the final fields directly and get the root through getRoot.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class AuditMessageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView familyLeaderGrade;

  @NonNull
  public final TextView familyName;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final RelativeLayout llZuzhang;

  @NonNull
  public final TextView tvAccept;

  @NonNull
  public final TextView tvDenied;

  @NonNull
  public final TextView tvNickname;

  @NonNull
  public final TextView tvTime;

  /**
   * Private, so the only way to get an instance is through bind, and only after all eight lookups
   * have succeeded.
   */
  private AuditMessageItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView familyLeaderGrade, @NonNull TextView familyName,
      @NonNull ImageView ivHead, @NonNull RelativeLayout llZuzhang, @NonNull TextView tvAccept,
      @NonNull TextView tvDenied, @NonNull TextView tvNickname, @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.familyLeaderGrade = familyLeaderGrade;
    this.familyName = familyName;
    this.ivHead = ivHead;
    this.llZuzhang = llZuzhang;
    this.tvAccept = tvAccept;
    this.tvDenied = tvDenied;
    this.tvNickname = tvNickname;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AuditMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false inflates the root detached, without layout params
    // from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AuditMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates detached and attaches by hand below. When attachToParent is true, parent
    // must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.audit_message_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AuditMessageItemBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so the code after the labeled block can name
    // whichever view was missing.
    int id;
    // Every failed lookup breaks out of this block. The return inside it is reached only when all
    // eight views were found.
    missingId: {
      id = R.id.family_leader_grade;
      ImageView familyLeaderGrade = rootView.findViewById(id);
      if (familyLeaderGrade == null) {
        break missingId;
      }

      id = R.id.family_name;
      TextView familyName = rootView.findViewById(id);
      if (familyName == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.ll_zuzhang;
      RelativeLayout llZuzhang = rootView.findViewById(id);
      if (llZuzhang == null) {
        break missingId;
      }

      id = R.id.tv_accept;
      TextView tvAccept = rootView.findViewById(id);
      if (tvAccept == null) {
        break missingId;
      }

      id = R.id.tv_denied;
      TextView tvDenied = rootView.findViewById(id);
      if (tvDenied == null) {
        break missingId;
      }

      id = R.id.tv_nickname;
      TextView tvNickname = rootView.findViewById(id);
      if (tvNickname == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Passing any other view type as
      // rootView throws a ClassCastException here.
      return new AuditMessageItemBinding((LinearLayout) rootView, familyLeaderGrade, familyName,
          ivHead, llZuzhang, tvAccept, tvDenied, tvNickname, tvTime);
    }
    // Converts the integer ID into its full resource name for the exception text. For example, a
    // missing tv_time is reported by that ID's name rather than by its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
