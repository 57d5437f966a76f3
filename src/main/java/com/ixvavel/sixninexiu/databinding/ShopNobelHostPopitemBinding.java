/*
 * Wraps the shop_nobel_host_popitem layout as a typed holder for its LinearLayout root and four
 * children: two image views and two text views. The two inflate methods both end in bind, and bind
 * can also be handed a view inflated elsewhere. bind looks each child up once and stores it in a
 * final public field, so callers reach the views without further searches. Any required child that
 * is missing makes bind throw instead of returning a partly filled object.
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
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;

public final class ShopNobelHostPopitemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nobleHostDataHostimage;

  @NonNull
  public final TextView nobleHostDataHostname;

  @NonNull
  public final ImageView nobleHostDataLevelimage;

  @NonNull
  public final TextView nobleHostDataRoomid;

  private ShopNobelHostPopitemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView nobleHostDataHostimage, @NonNull TextView nobleHostDataHostname,
      @NonNull ImageView nobleHostDataLevelimage, @NonNull TextView nobleHostDataRoomid) {
    this.rootView = rootView;
    this.nobleHostDataHostimage = nobleHostDataHostimage;
    this.nobleHostDataHostname = nobleHostDataHostname;
    this.nobleHostDataLevelimage = nobleHostDataLevelimage;
    this.nobleHostDataRoomid = nobleHostDataRoomid;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShopNobelHostPopitemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes have nothing to be resolved against, and
    // the returned view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShopNobelHostPopitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attach set to false lets the parent build matching
    // LayoutParams without adding the view. Adding happens only on request below, and parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.shop_nobel_host_popitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShopNobelHostPopitemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the ID of the lookup in progress, so a break out of this labelled block
    // leaves it naming the first view that was not found.
    missingId: {
      id = R.id.noble_host_data_hostimage;
      ImageView nobleHostDataHostimage = rootView.findViewById(id);
      if (nobleHostDataHostimage == null) {
        break missingId;
      }

      id = R.id.noble_host_data_hostname;
      TextView nobleHostDataHostname = rootView.findViewById(id);
      if (nobleHostDataHostname == null) {
        break missingId;
      }

      id = R.id.noble_host_data_levelimage;
      ImageView nobleHostDataLevelimage = rootView.findViewById(id);
      if (nobleHostDataLevelimage == null) {
        break missingId;
      }

      id = R.id.noble_host_data_roomid;
      TextView nobleHostDataRoomid = rootView.findViewById(id);
      if (nobleHostDataRoomid == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root view of any other type fails here with
      // ClassCastException.
      return new ShopNobelHostPopitemBinding((LinearLayout) rootView, nobleHostDataHostimage,
          nobleHostDataHostname, nobleHostDataLevelimage, nobleHostDataRoomid);
    }
    // getResourceName returns a package:type/entry string. If the room ID text view is absent, the
    // message ends in ":id/noble_host_data_roomid".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
