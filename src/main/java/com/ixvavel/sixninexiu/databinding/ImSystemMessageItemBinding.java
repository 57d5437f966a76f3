/*
 * Binds one im_system_message_item row: a ConstraintLayout root with title, time, content and
 * image views plus three constraint Groups (big image, go-to-web, party). bind resolves seventeen
 * ids in a fixed order inside a labeled block, with a shared id variable recording the current
 * lookup so the single throw at the end names whichever view was missing. clSystemMsgContainer is
 * taken from the root by cast instead of by id. The constructor only stores what bind found, so
 * every public field is non-null on a returned binding.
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
import com.ixvavel.sixninexiu.view.CircleImageFrameView;

public final class ImSystemMessageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by id, unlike clSystemMsgContainer, so it may be a nested layout or the root itself if
   * the root carries this id.
   */
  @NonNull
  public final ConstraintLayout clSystemMsg;

  /**
   * The same object as rootView, obtained by cast; it is never subject to the missing-id check.
   */
  @NonNull
  public final ConstraintLayout clSystemMsgContainer;

  /**
   * The three Group fields control the visibility of the views each references, so showing or
   * hiding one acts on all its members together.
   */
  @NonNull
  public final Group groupBigImg;

  @NonNull
  public final Group groupGotoWeb;

  @NonNull
  public final Group groupParty;

  @NonNull
  public final ImageView imageView15;

  @NonNull
  public final ImageView ivBigImg;

  /**
   * Typed as the project's CircleImageFrameView; a view with this id of another class throws
   * ClassCastException in bind.
   */
  @NonNull
  public final CircleImageFrameView ivPartyHead;

  @NonNull
  public final ImageView ivSystemMsgPicInner;

  /**
   * Declared as plain View, so any view class with this id is accepted without a cast failure.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView tvBigImgContent;

  @NonNull
  public final TextView tvPartyContent;

  @NonNull
  public final TextView tvPartyDate;

  @NonNull
  public final TextView tvPartyName;

  @NonNull
  public final TextView tvSystemMsgContent;

  @NonNull
  public final TextView tvSystemMsgTime;

  @NonNull
  public final TextView tvSystemMsgTitle;

  /**
   * Called only from bind once all lookups succeed. It stores references without checks, so
   * parameter order must match the call in bind.
   */
  private ImSystemMessageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clSystemMsg, @NonNull ConstraintLayout clSystemMsgContainer,
      @NonNull Group groupBigImg, @NonNull Group groupGotoWeb, @NonNull Group groupParty,
      @NonNull ImageView imageView15, @NonNull ImageView ivBigImg,
      @NonNull CircleImageFrameView ivPartyHead, @NonNull ImageView ivSystemMsgPicInner,
      @NonNull View line, @NonNull TextView textView16, @NonNull TextView tvBigImgContent,
      @NonNull TextView tvPartyContent, @NonNull TextView tvPartyDate,
      @NonNull TextView tvPartyName, @NonNull TextView tvSystemMsgContent,
      @NonNull TextView tvSystemMsgTime, @NonNull TextView tvSystemMsgTitle) {
    this.rootView = rootView;
    this.clSystemMsg = clSystemMsg;
    this.clSystemMsgContainer = clSystemMsgContainer;
    this.groupBigImg = groupBigImg;
    this.groupGotoWeb = groupGotoWeb;
    this.groupParty = groupParty;
    this.imageView15 = imageView15;
    this.ivBigImg = ivBigImg;
    this.ivPartyHead = ivPartyHead;
    this.ivSystemMsgPicInner = ivSystemMsgPicInner;
    this.line = line;
    this.textView16 = textView16;
    this.tvBigImgContent = tvBigImgContent;
    this.tvPartyContent = tvPartyContent;
    this.tvPartyDate = tvPartyDate;
    this.tvPartyName = tvPartyName;
    this.tvSystemMsgContent = tvSystemMsgContent;
    this.tvSystemMsgTime = tvSystemMsgTime;
    this.tvSystemMsgTitle = tvSystemMsgTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImSystemMessageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImSystemMessageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root rather than parent; attaching
    // happens only through addView below.
    View root = inflater.inflate(R.layout.im_system_message_item, parent, false);
    // Precondition: parent must be non-null when attachToParent is true, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImSystemMessageItemBinding bind(@NonNull View rootView) {
    int id;
    // Any break skips the remaining lookups and the return, landing on the throw after the block.
    missingId: {
      id = R.id.cl_system_msg;
      ConstraintLayout clSystemMsg = rootView.findViewById(id);
      if (clSystemMsg == null) {
        break missingId;
      }

      // This cast runs only after cl_system_msg is found. A root of the wrong class with that id
      // missing therefore reports the missing id first.
      ConstraintLayout clSystemMsgContainer = (ConstraintLayout) rootView;

      id = R.id.group_big_img;
      Group groupBigImg = rootView.findViewById(id);
      if (groupBigImg == null) {
        break missingId;
      }

      id = R.id.group_goto_web;
      Group groupGotoWeb = rootView.findViewById(id);
      if (groupGotoWeb == null) {
        break missingId;
      }

      // Ids here mix snake_case and camelCase; each R.id constant is spelled exactly like the id
      // declared in the layout, so renaming one requires changing both.
      id = R.id.groupParty;
      Group groupParty = rootView.findViewById(id);
      if (groupParty == null) {
        break missingId;
      }

      id = R.id.imageView15;
      ImageView imageView15 = rootView.findViewById(id);
      if (imageView15 == null) {
        break missingId;
      }

      id = R.id.iv_big_img;
      ImageView ivBigImg = rootView.findViewById(id);
      if (ivBigImg == null) {
        break missingId;
      }

      id = R.id.ivPartyHead;
      CircleImageFrameView ivPartyHead = rootView.findViewById(id);
      if (ivPartyHead == null) {
        break missingId;
      }

      id = R.id.iv_system_msg_pic_inner;
      ImageView ivSystemMsgPicInner = rootView.findViewById(id);
      if (ivSystemMsgPicInner == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.textView16;
      TextView textView16 = rootView.findViewById(id);
      if (textView16 == null) {
        break missingId;
      }

      id = R.id.tv_big_img_content;
      TextView tvBigImgContent = rootView.findViewById(id);
      if (tvBigImgContent == null) {
        break missingId;
      }

      id = R.id.tvPartyContent;
      TextView tvPartyContent = rootView.findViewById(id);
      if (tvPartyContent == null) {
        break missingId;
      }

      id = R.id.tvPartyDate;
      TextView tvPartyDate = rootView.findViewById(id);
      if (tvPartyDate == null) {
        break missingId;
      }

      id = R.id.tvPartyName;
      TextView tvPartyName = rootView.findViewById(id);
      if (tvPartyName == null) {
        break missingId;
      }

      id = R.id.tv_system_msg_content;
      TextView tvSystemMsgContent = rootView.findViewById(id);
      if (tvSystemMsgContent == null) {
        break missingId;
      }

      id = R.id.tv_system_msg_time;
      TextView tvSystemMsgTime = rootView.findViewById(id);
      if (tvSystemMsgTime == null) {
        break missingId;
      }

      id = R.id.tv_system_msg_title;
      TextView tvSystemMsgTitle = rootView.findViewById(id);
      if (tvSystemMsgTitle == null) {
        break missingId;
      }

      // rootView and clSystemMsgContainer are passed as the same object.
      return new ImSystemMessageItemBinding((ConstraintLayout) rootView, clSystemMsg,
          clSystemMsgContainer, groupBigImg, groupGotoWeb, groupParty, imageView15, ivBigImg,
          ivPartyHead, ivSystemMsgPicInner, line, textView16, tvBigImgContent, tvPartyContent,
          tvPartyDate, tvPartyName, tvSystemMsgContent, tvSystemMsgTime, tvSystemMsgTitle);
    }
    // Only the first failure is named. For example, if tvPartyDate and tv_system_msg_time are both
    // absent, id holds R.id.tvPartyDate, because the lookup order reaches it first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
