/*
 * Binds the PK preparation layout, a ConstraintLayout root exposed through ten public fields.
 * These are two ImageViews, three TextViews, a RoundTextView, two Groups, a ConstraintLayout found
 * by id and the root itself again. inflate creates the tree and passes its root to bind, which
 * resolves the members in a fixed order and stops at the first that is absent. The result holds
 * only final references, and nothing is recomputed after binding.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class ViewPkPrepareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView gifView;

  /**
   * Group is a ConstraintLayout helper; setting its visibility applies to every view it references
   * in the layout.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final RoundTextView hangUpTv;

  @NonNull
  public final ConstraintLayout landlordTimeLayout;

  @NonNull
  public final ImageView landlordView;

  @NonNull
  public final TextView pkTimeTv;

  @NonNull
  public final Group prepareGroup;

  @NonNull
  public final TextView prepareTime;

  /**
   * Refers to the same object as rootView; bind assigns it by casting the root, not by a lookup.
   */
  @NonNull
  public final ConstraintLayout prepareView;

  @NonNull
  public final TextView text;

  private ViewPkPrepareBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView gifView,
      @NonNull Group group, @NonNull RoundTextView hangUpTv,
      @NonNull ConstraintLayout landlordTimeLayout, @NonNull ImageView landlordView,
      @NonNull TextView pkTimeTv, @NonNull Group prepareGroup, @NonNull TextView prepareTime,
      @NonNull ConstraintLayout prepareView, @NonNull TextView text) {
    this.rootView = rootView;
    this.gifView = gifView;
    this.group = group;
    this.hangUpTv = hangUpTv;
    this.landlordTimeLayout = landlordTimeLayout;
    this.landlordView = landlordView;
    this.pkTimeTv = pkTimeTv;
    this.prepareGroup = prepareGroup;
    this.prepareTime = prepareTime;
    this.prepareView = prepareView;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPkPrepareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPkPrepareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the view manually, so bind always receives
    // the layout root; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.view_pk_prepare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPkPrepareBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // If the first seven lookups succeed and prepareTime is missing, id holds R.id.prepareTime
    // when the block is left, so text is never searched and the message names prepareTime.
    missingId: {
      id = R.id.gifView;
      ImageView gifView = rootView.findViewById(id);
      if (gifView == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = rootView.findViewById(id);
      if (group == null) {
        break missingId;
      }

      id = R.id.hangUpTv;
      RoundTextView hangUpTv = rootView.findViewById(id);
      if (hangUpTv == null) {
        break missingId;
      }

      id = R.id.landlord_time_layout;
      ConstraintLayout landlordTimeLayout = rootView.findViewById(id);
      if (landlordTimeLayout == null) {
        break missingId;
      }

      id = R.id.landlordView;
      ImageView landlordView = rootView.findViewById(id);
      if (landlordView == null) {
        break missingId;
      }

      id = R.id.pk_time_tv;
      TextView pkTimeTv = rootView.findViewById(id);
      if (pkTimeTv == null) {
        break missingId;
      }

      id = R.id.prepareGroup;
      Group prepareGroup = rootView.findViewById(id);
      if (prepareGroup == null) {
        break missingId;
      }

      id = R.id.prepareTime;
      TextView prepareTime = rootView.findViewById(id);
      if (prepareTime == null) {
        break missingId;
      }

      // id is not changed by this step. The cast throws ClassCastException for a root that is not
      // a ConstraintLayout, before text is checked.
      ConstraintLayout prepareView = (ConstraintLayout) rootView;

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      return new ViewPkPrepareBinding((ConstraintLayout) rootView, gifView, group, hangUpTv,
          landlordTimeLayout, landlordView, pkTimeTv, prepareGroup, prepareTime, prepareView, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
