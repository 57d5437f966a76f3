/*
 * Binds the views of one PK record row: a divider, status and time texts, and a nested
 * RecyclerView for the record's entries. The inflate overloads inflate the layout and hand its
 * root to bind. bind checks the four children in field order, returns the binding if all exist,
 * and otherwise throws with the first missing id.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ItemPkRecordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerLine;

  @NonNull
  public final TextView pkStatus;

  @NonNull
  public final TextView pkTime;

  @NonNull
  public final RecyclerView recordData;

  /**
   * Private; only bind constructs this, after confirming each view exists.
   */
  private ItemPkRecordBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerLine,
      @NonNull TextView pkStatus, @NonNull TextView pkTime, @NonNull RecyclerView recordData) {
    this.rootView = rootView;
    this.dividerLine = dividerLine;
    this.pkStatus = pkStatus;
    this.pkTime = pkTime;
    this.recordData = recordData;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPkRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPkRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is kept false so the return value is the row root, not the parent. The parent then
    // receives it through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_pk_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPkRecordBinding bind(@NonNull View rootView) {
    // Every view is required; the first missing one is reported by its id.
    int id;
    // After a break, id holds the lookup that failed. For example, with dividerLine and pkStatus
    // found but pkTime absent, pkTime's resource name goes into the message.
    missingId: {
      id = R.id.dividerLine;
      // dividerLine is typed as plain View, so any view class under this id is accepted.
      View dividerLine = rootView.findViewById(id);
      if (dividerLine == null) {
        break missingId;
      }

      id = R.id.pkStatus;
      TextView pkStatus = rootView.findViewById(id);
      if (pkStatus == null) {
        break missingId;
      }

      id = R.id.pkTime;
      TextView pkTime = rootView.findViewById(id);
      if (pkTime == null) {
        break missingId;
      }

      id = R.id.recordData;
      RecyclerView recordData = rootView.findViewById(id);
      if (recordData == null) {
        break missingId;
      }

      // Reached only with all four views found; the root must be a ConstraintLayout or the cast
      // throws.
      return new ItemPkRecordBinding((ConstraintLayout) rootView, dividerLine, pkStatus, pkTime,
          recordData);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
