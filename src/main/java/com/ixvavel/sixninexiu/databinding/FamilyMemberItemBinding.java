/*
 * Binds the views of the family_member_item layout to typed fields so callers need no lookups of
 * their own. Either inflate overload builds the layout and hands its root to bind. bind finds each
 * child by id in a fixed order and, when all are present, passes them to the private constructor.
 * The first id that is not found stops the lookups and is named in a NullPointerException, so an
 * instance exists only when every field is filled.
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

public final class FamilyMemberItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot; it is the view given to bind, cast to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contextLayout;

  @NonNull
  public final ImageView familyMemberItemGrade;

  @NonNull
  public final TextView familyMemberItemName;

  @NonNull
  public final View familyMemberLine;

  @NonNull
  public final RelativeLayout familyTop;

  @NonNull
  public final ImageView iconMore;

  @NonNull
  public final ImageView nsLiveSubscribeAvatar;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FamilyMemberItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contextLayout, @NonNull ImageView familyMemberItemGrade,
      @NonNull TextView familyMemberItemName, @NonNull View familyMemberLine,
      @NonNull RelativeLayout familyTop, @NonNull ImageView iconMore,
      @NonNull ImageView nsLiveSubscribeAvatar) {
    this.rootView = rootView;
    this.contextLayout = contextLayout;
    this.familyMemberItemGrade = familyMemberItemGrade;
    this.familyMemberItemName = familyMemberItemName;
    this.familyMemberLine = familyMemberLine;
    this.familyTop = familyTop;
    this.iconMore = iconMore;
    this.nsLiveSubscribeAvatar = nsLiveSubscribeAvatar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FamilyMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FamilyMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, but attaching is left to the
    // next step; parent must be non-null whenever attachToParent is true, because addView is then
    // called on it.
    View root = inflater.inflate(R.layout.family_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FamilyMemberItemBinding bind(@NonNull View rootView) {
    // The id of the last lookup is kept so a missing view can be named in the exception.
    int id;
    // A break out of this labeled block skips the return and reaches the throw below with id still
    // set to the view that was not found. For example, if context_layout and
    // family_member_item_grade are found but family_member_item_name is not, the message names
    // family_member_item_name and the later ids are never looked up.
    missingId: {
      id = R.id.context_layout;
      LinearLayout contextLayout = rootView.findViewById(id);
      if (contextLayout == null) {
        break missingId;
      }

      id = R.id.family_member_item_grade;
      ImageView familyMemberItemGrade = rootView.findViewById(id);
      if (familyMemberItemGrade == null) {
        break missingId;
      }

      id = R.id.family_member_item_name;
      TextView familyMemberItemName = rootView.findViewById(id);
      if (familyMemberItemName == null) {
        break missingId;
      }

      id = R.id.family_member_line;
      View familyMemberLine = rootView.findViewById(id);
      if (familyMemberLine == null) {
        break missingId;
      }

      id = R.id.family_top;
      RelativeLayout familyTop = rootView.findViewById(id);
      if (familyTop == null) {
        break missingId;
      }

      id = R.id.icon_more;
      ImageView iconMore = rootView.findViewById(id);
      if (iconMore == null) {
        break missingId;
      }

      id = R.id.ns_live_subscribe_avatar;
      ImageView nsLiveSubscribeAvatar = rootView.findViewById(id);
      if (nsLiveSubscribeAvatar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      return new FamilyMemberItemBinding((RelativeLayout) rootView, contextLayout,
          familyMemberItemGrade, familyMemberItemName, familyMemberLine, familyTop, iconMore,
          nsLiveSubscribeAvatar);
    }
    // Turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
