/*
 * Binds the views of the mblive_activefans_charge layout to typed final fields: a LinearLayout
 * root holding a banner, a recharge button and two text views. Both inflate overloads funnel into
 * bind. bind looks up each child by id once and builds the binding, so callers reach views through
 * fields instead of repeated lookups.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.mzbanner.MZBannerView;

public final class MbliveActivefansChargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MZBannerView banner;

  @NonNull
  public final Button btRecharge;

  @NonNull
  public final TextView tvChargeTitle;

  @NonNull
  public final TextView tvDeadline;

  private MbliveActivefansChargeBinding(@NonNull LinearLayout rootView, @NonNull MZBannerView banner,
      @NonNull Button btRecharge, @NonNull TextView tvChargeTitle, @NonNull TextView tvDeadline) {
    this.rootView = rootView;
    this.banner = banner;
    this.btRecharge = btRecharge;
    this.tvChargeTitle = tvChargeTitle;
    this.tvDeadline = tvDeadline;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MbliveActivefansChargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MbliveActivefansChargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root gets layout params generated from it, but always inflates with
    // attach off. Attaching is done by hand below, so parent must be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mblive_activefans_charge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MbliveActivefansChargeBinding bind(@NonNull View rootView) {
    // id is set before every lookup, so after a break out of the labeled block it still holds the
    // first id that was not found.
    int id;
    missingId: {
      id = R.id.banner;
      MZBannerView banner = rootView.findViewById(id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bt_recharge;
      Button btRecharge = rootView.findViewById(id);
      if (btRecharge == null) {
        break missingId;
      }

      id = R.id.tv_charge_title;
      TextView tvChargeTitle = rootView.findViewById(id);
      if (tvChargeTitle == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      TextView tvDeadline = rootView.findViewById(id);
      if (tvDeadline == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new MbliveActivefansChargeBinding((LinearLayout) rootView, banner, btRecharge,
          tvChargeTitle, tvDeadline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
