/*
 * Binds the pw_live_lian_mai_phiz_view layout, a FrameLayout root that holds one required
 * GridView. The inflate overloads create the layout and hand it to bind. bind casts the root and
 * looks up the grid by id. If the grid is missing, bind throws instead of returning a partial
 * binding.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class PwLiveLianMaiPhizViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flDiscoveryChild;

  @NonNull
  public final GridView liveVoiceGridView;

  private PwLiveLianMaiPhizViewBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout flDiscoveryChild, @NonNull GridView liveVoiceGridView) {
    this.rootView = rootView;
    this.flDiscoveryChild = flDiscoveryChild;
    this.liveVoiceGridView = liveVoiceGridView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PwLiveLianMaiPhizViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PwLiveLianMaiPhizViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach the view, so bind always gets the inflated root itself. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.pw_live_lian_mai_phiz_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PwLiveLianMaiPhizViewBinding bind(@NonNull View rootView) {
    // The root doubles as flDiscoveryChild. A root that is not a FrameLayout fails with
    // ClassCastException before any lookup runs.
    FrameLayout flDiscoveryChild = (FrameLayout) rootView;

    int id;
    // The labeled block lets a failed lookup jump straight to the error code below.
    missingId: {
      id = R.id.live_voice_grid_view;
      GridView liveVoiceGridView = rootView.findViewById(id);
      if (liveVoiceGridView == null) {
        break missingId;
      }

      return new PwLiveLianMaiPhizViewBinding((FrameLayout) rootView, flDiscoveryChild,
          liveVoiceGridView);
    }
    // Only the grid's id can be reported here, because it is the one lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
