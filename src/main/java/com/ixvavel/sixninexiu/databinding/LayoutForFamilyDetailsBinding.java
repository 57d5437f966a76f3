/*
 * Inflates or wraps the layout_for_family_details view tree and keeps typed references to fifteen
 * of its child views under a ScrollView root. Callers either call inflate, which builds the tree
 * and hands its root to bind, or call bind directly on a view they already have. bind looks up
 * each child by id in a fixed order and builds the object only when every lookup succeeds;
 * otherwise it throws and names the first id it could not find. The references are final, so one
 * instance stays tied to one view tree.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.RatioImageView;

public final class LayoutForFamilyDetailsBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot with the narrower ScrollView type; it is the same
   * view object that bind received.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final FrameLayout flFamily;

  @NonNull
  public final FrameLayout flJoin;

  @NonNull
  public final FrameLayout flRich;

  @NonNull
  public final RatioImageView ivCover;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivPatriarchHead;

  @NonNull
  public final LinearLayout llAnchor;

  @NonNull
  public final LinearLayout llMember;

  /**
   * Only the reference is held; nothing here sets an adapter or layout manager on rvAnchor or
   * rvMember, so the calling screen must do that before any items appear.
   */
  @NonNull
  public final RecyclerView rvAnchor;

  @NonNull
  public final RecyclerView rvMember;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvIntroduction;

  @NonNull
  public final TextView tvIsFamily;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvPatriarchDescribe;

  /**
   * Private, so an instance can only come from bind, which passes in views it has already checked
   * for null.
   */
  private LayoutForFamilyDetailsBinding(@NonNull ScrollView rootView,
      @NonNull FrameLayout flFamily, @NonNull FrameLayout flJoin, @NonNull FrameLayout flRich,
      @NonNull RatioImageView ivCover, @NonNull ImageView ivHead,
      @NonNull ImageView ivPatriarchHead, @NonNull LinearLayout llAnchor,
      @NonNull LinearLayout llMember, @NonNull RecyclerView rvAnchor, @NonNull RecyclerView rvMember,
      @NonNull TextView tvDescribe, @NonNull TextView tvIntroduction, @NonNull TextView tvIsFamily,
      @NonNull TextView tvName, @NonNull TextView tvPatriarchDescribe) {
    this.rootView = rootView;
    this.flFamily = flFamily;
    this.flJoin = flJoin;
    this.flRich = flRich;
    this.ivCover = ivCover;
    this.ivHead = ivHead;
    this.ivPatriarchHead = ivPatriarchHead;
    this.llAnchor = llAnchor;
    this.llMember = llMember;
    this.rvAnchor = rvAnchor;
    this.rvMember = rvMember;
    this.tvDescribe = tvDescribe;
    this.tvIntroduction = tvIntroduction;
    this.tvIsFamily = tvIsFamily;
    this.tvName = tvName;
    this.tvPatriarchDescribe = tvPatriarchDescribe;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutForFamilyDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the root is inflated on its own, so the layout_ attributes on
    // its root element have no parent to resolve against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutForFamilyDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // always left false here and done by addView below, so bind receives the inflated root in both
    // cases.
    View root = inflater.inflate(R.layout.layout_for_family_details, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutForFamilyDetailsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the id that was just searched for.
    missingId: {
      // Lookups run in this fixed order, so if two views are absent only the first is named, for
      // example fl_family before fl_join.
      id = R.id.fl_family;
      FrameLayout flFamily = rootView.findViewById(id);
      if (flFamily == null) {
        break missingId;
      }

      id = R.id.fl_join;
      FrameLayout flJoin = rootView.findViewById(id);
      if (flJoin == null) {
        break missingId;
      }

      id = R.id.fl_rich;
      FrameLayout flRich = rootView.findViewById(id);
      if (flRich == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      RatioImageView ivCover = rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.iv_head;
      ImageView ivHead = rootView.findViewById(id);
      if (ivHead == null) {
        break missingId;
      }

      id = R.id.iv_patriarch_head;
      ImageView ivPatriarchHead = rootView.findViewById(id);
      if (ivPatriarchHead == null) {
        break missingId;
      }

      id = R.id.ll_anchor;
      LinearLayout llAnchor = rootView.findViewById(id);
      if (llAnchor == null) {
        break missingId;
      }

      id = R.id.ll_member;
      LinearLayout llMember = rootView.findViewById(id);
      if (llMember == null) {
        break missingId;
      }

      id = R.id.rv_anchor;
      RecyclerView rvAnchor = rootView.findViewById(id);
      if (rvAnchor == null) {
        break missingId;
      }

      id = R.id.rv_member;
      RecyclerView rvMember = rootView.findViewById(id);
      if (rvMember == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = rootView.findViewById(id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_introduction;
      TextView tvIntroduction = rootView.findViewById(id);
      if (tvIntroduction == null) {
        break missingId;
      }

      id = R.id.tv_is_family;
      TextView tvIsFamily = rootView.findViewById(id);
      if (tvIsFamily == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_patriarch_describe;
      TextView tvPatriarchDescribe = rootView.findViewById(id);
      if (tvPatriarchDescribe == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups found a view; the cast needs the given root itself
      // to be a ScrollView.
      return new LayoutForFamilyDetailsBinding((ScrollView) rootView, flFamily, flJoin, flRich,
          ivCover, ivHead, ivPatriarchHead, llAnchor, llMember, rvAnchor, rvMember, tvDescribe,
          tvIntroduction, tvIsFamily, tvName, tvPatriarchDescribe);
    }
    // getResourceName turns the int id into a readable name such as package:id/tv_name, so a
    // missing tv_name yields the message Missing required view with ID: package:id/tv_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
