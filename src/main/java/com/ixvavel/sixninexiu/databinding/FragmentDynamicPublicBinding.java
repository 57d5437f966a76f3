/*
 * Holds direct references to the views of the fragment_dynamic_public layout, exposed as final
 * fields. Either inflate overload builds the view tree from that layout and hands its root to
 * bind. bind finds each of the thirty-one child views by resource id in a fixed order, then passes
 * them and the root (cast to RelativeLayout) to the private constructor. If any lookup returns
 * null, bind throws a NullPointerException naming the first missing resource, so a binding object
 * only exists when every field is set. Each field is assigned once, so its reference stays tied to
 * the tree bind was given.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.audio.AudioItemView;
import com.ixvavel.sixninexiu.audio.AudioRecordView;
import com.ixvavel.sixninexiu.view.TopicEditText;
import com.ixvavel.sixninexiu.view.TopicLoadingView;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.tencent.qcloud.tim.uikit.emoji.EmojiView;

public final class FragmentDynamicPublicBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to RelativeLayout; it is private and reached only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AudioItemView audioItemView;

  @NonNull
  public final AudioRecordView audioRecordView;

  @NonNull
  public final ConstraintLayout clDynamicContainer;

  @NonNull
  public final ConstraintLayout clDynamicEditContainer;

  @NonNull
  public final EmojiView emojiView;

  @NonNull
  public final TopicEditText etContent;

  @NonNull
  public final FrameLayout flBottom;

  @NonNull
  public final FrameLayout flContainers;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivCamera;

  @NonNull
  public final ImageView ivDynamicDel;

  @NonNull
  public final ImageView ivFace;

  @NonNull
  public final ImageView ivPhotos;

  @NonNull
  public final ImageView ivVoice;

  @NonNull
  public final RoundLinearLayout llBottom;

  @NonNull
  public final LinearLayout llDynamicContainer;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Found by the rl_root id and kept separately from rootView. findViewById also checks the view
   * it is called on, so both fields can point to the same view if the root itself carries that id.
   */
  @NonNull
  public final RelativeLayout rlRoot;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final RecyclerView rvTopicHistory;

  @NonNull
  public final RecyclerView rvTopicRecommend;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView tvAddTopic;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCreateNewTopic;

  @NonNull
  public final TextView tvCurrentEditTopic;

  @NonNull
  public final TextView tvDynamicProvince;

  @NonNull
  public final TextView tvLength;

  @NonNull
  public final RoundTextView tvPublic;

  @NonNull
  public final TopicLoadingView viewLoading;

  @NonNull
  public final View viewShadow;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * body copies the references one for one in parameter order.
   */
  private FragmentDynamicPublicBinding(@NonNull RelativeLayout rootView,
      @NonNull AudioItemView audioItemView, @NonNull AudioRecordView audioRecordView,
      @NonNull ConstraintLayout clDynamicContainer, @NonNull ConstraintLayout clDynamicEditContainer,
      @NonNull EmojiView emojiView, @NonNull TopicEditText etContent, @NonNull FrameLayout flBottom,
      @NonNull FrameLayout flContainers, @NonNull FrameLayout flLoading, @NonNull ImageView ivCamera,
      @NonNull ImageView ivDynamicDel, @NonNull ImageView ivFace, @NonNull ImageView ivPhotos,
      @NonNull ImageView ivVoice, @NonNull RoundLinearLayout llBottom,
      @NonNull LinearLayout llDynamicContainer, @NonNull RecyclerView recyclerView,
      @NonNull RelativeLayout rlRoot, @NonNull RelativeLayout rlTitle,
      @NonNull RecyclerView rvTopicHistory, @NonNull RecyclerView rvTopicRecommend,
      @NonNull ScrollView scrollView, @NonNull TextView tvAddTopic, @NonNull TextView tvBack,
      @NonNull TextView tvCreateNewTopic, @NonNull TextView tvCurrentEditTopic,
      @NonNull TextView tvDynamicProvince, @NonNull TextView tvLength,
      @NonNull RoundTextView tvPublic, @NonNull TopicLoadingView viewLoading,
      @NonNull View viewShadow) {
    this.rootView = rootView;
    this.audioItemView = audioItemView;
    this.audioRecordView = audioRecordView;
    this.clDynamicContainer = clDynamicContainer;
    this.clDynamicEditContainer = clDynamicEditContainer;
    this.emojiView = emojiView;
    this.etContent = etContent;
    this.flBottom = flBottom;
    this.flContainers = flContainers;
    this.flLoading = flLoading;
    this.ivCamera = ivCamera;
    this.ivDynamicDel = ivDynamicDel;
    this.ivFace = ivFace;
    this.ivPhotos = ivPhotos;
    this.ivVoice = ivVoice;
    this.llBottom = llBottom;
    this.llDynamicContainer = llDynamicContainer;
    this.recyclerView = recyclerView;
    this.rlRoot = rlRoot;
    this.rlTitle = rlTitle;
    this.rvTopicHistory = rvTopicHistory;
    this.rvTopicRecommend = rvTopicRecommend;
    this.scrollView = scrollView;
    this.tvAddTopic = tvAddTopic;
    this.tvBack = tvBack;
    this.tvCreateNewTopic = tvCreateNewTopic;
    this.tvCurrentEditTopic = tvCurrentEditTopic;
    this.tvDynamicProvince = tvDynamicProvince;
    this.tvLength = tvLength;
    this.tvPublic = tvPublic;
    this.viewLoading = viewLoading;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the stored root to satisfy ViewBinding; the return type is narrowed to
    // RelativeLayout because bind casts the root to that type.
    return rootView;
  }

  @NonNull
  public static FragmentDynamicPublicBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false. The returned tree is detached and its
    // root gets no layout params from a parent, so the caller must add it to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDynamicPublicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when the caller asks to attach. A non-null parent still
    // supplies layout params for the root, and the attach happens through addView below. This
    // matters because LayoutInflater returns the parent, not the layout's root, when it attaches,
    // and bind needs the layout's root.
    View root = inflater.inflate(R.layout.fragment_dynamic_public, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, since addView is
      // called on it directly.
      parent.addView(root);
    }
    // bind runs after any attach, so the lookups see the same tree either way; a missing view
    // throws only after root has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDynamicPublicBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    // Leaving this labeled block by break skips the return at its end and falls through to the
    // error path; only passing every check reaches the constructor call.
    missingId: {
      // Example: if audioItemView is found but audioRecordView is not, id holds
      // R.id.audioRecordView when the second check breaks, and the exception names that resource.
      id = R.id.audioItemView;
      AudioItemView audioItemView = rootView.findViewById(id);
      if (audioItemView == null) {
        break missingId;
      }

      id = R.id.audioRecordView;
      AudioRecordView audioRecordView = rootView.findViewById(id);
      if (audioRecordView == null) {
        break missingId;
      }

      id = R.id.cl_dynamic_container;
      ConstraintLayout clDynamicContainer = rootView.findViewById(id);
      if (clDynamicContainer == null) {
        break missingId;
      }

      id = R.id.cl_dynamic_edit_container;
      ConstraintLayout clDynamicEditContainer = rootView.findViewById(id);
      if (clDynamicEditContainer == null) {
        break missingId;
      }

      id = R.id.emoji_view;
      EmojiView emojiView = rootView.findViewById(id);
      if (emojiView == null) {
        break missingId;
      }

      id = R.id.et_content;
      TopicEditText etContent = rootView.findViewById(id);
      if (etContent == null) {
        break missingId;
      }

      id = R.id.fl_bottom;
      FrameLayout flBottom = rootView.findViewById(id);
      if (flBottom == null) {
        break missingId;
      }

      id = R.id.fl_containers;
      FrameLayout flContainers = rootView.findViewById(id);
      if (flContainers == null) {
        break missingId;
      }

      id = R.id.fl_loading;
      FrameLayout flLoading = rootView.findViewById(id);
      if (flLoading == null) {
        break missingId;
      }

      id = R.id.iv_camera;
      ImageView ivCamera = rootView.findViewById(id);
      if (ivCamera == null) {
        break missingId;
      }

      id = R.id.ivDynamicDel;
      ImageView ivDynamicDel = rootView.findViewById(id);
      if (ivDynamicDel == null) {
        break missingId;
      }

      id = R.id.iv_face;
      ImageView ivFace = rootView.findViewById(id);
      if (ivFace == null) {
        break missingId;
      }

      id = R.id.iv_photos;
      ImageView ivPhotos = rootView.findViewById(id);
      if (ivPhotos == null) {
        break missingId;
      }

      id = R.id.iv_voice;
      ImageView ivVoice = rootView.findViewById(id);
      if (ivVoice == null) {
        break missingId;
      }

      id = R.id.llBottom;
      RoundLinearLayout llBottom = rootView.findViewById(id);
      if (llBottom == null) {
        break missingId;
      }

      id = R.id.ll_dynamic_container;
      LinearLayout llDynamicContainer = rootView.findViewById(id);
      if (llDynamicContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.rl_root;
      RelativeLayout rlRoot = rootView.findViewById(id);
      if (rlRoot == null) {
        break missingId;
      }

      id = R.id.rl_title;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.rv_topic_history;
      RecyclerView rvTopicHistory = rootView.findViewById(id);
      if (rvTopicHistory == null) {
        break missingId;
      }

      id = R.id.rv_topic_recommend;
      RecyclerView rvTopicRecommend = rootView.findViewById(id);
      if (rvTopicRecommend == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tv_add_topic;
      TextView tvAddTopic = rootView.findViewById(id);
      if (tvAddTopic == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView tvBack = rootView.findViewById(id);
      if (tvBack == null) {
        break missingId;
      }

      id = R.id.tv_create_new_topic;
      TextView tvCreateNewTopic = rootView.findViewById(id);
      if (tvCreateNewTopic == null) {
        break missingId;
      }

      id = R.id.tv_current_edit_topic;
      TextView tvCurrentEditTopic = rootView.findViewById(id);
      if (tvCurrentEditTopic == null) {
        break missingId;
      }

      id = R.id.tvDynamicProvince;
      TextView tvDynamicProvince = rootView.findViewById(id);
      if (tvDynamicProvince == null) {
        break missingId;
      }

      id = R.id.tv_length;
      TextView tvLength = rootView.findViewById(id);
      if (tvLength == null) {
        break missingId;
      }

      id = R.id.tv_public;
      RoundTextView tvPublic = rootView.findViewById(id);
      if (tvPublic == null) {
        break missingId;
      }

      id = R.id.view_loading;
      TopicLoadingView viewLoading = rootView.findViewById(id);
      if (viewLoading == null) {
        break missingId;
      }

      // For the typed lookups above, findViewById's generic result is cast to the variable's type,
      // so a view with a matching id but another class throws ClassCastException instead of
      // reaching a null check; here the type is plain View, so any class fits.
      id = R.id.viewShadow;
      View viewShadow = rootView.findViewById(id);
      if (viewShadow == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind was given a root that is not a RelativeLayout,
      // even when all thirty-one children were found.
      return new FragmentDynamicPublicBinding((RelativeLayout) rootView, audioItemView,
          audioRecordView, clDynamicContainer, clDynamicEditContainer, emojiView, etContent,
          flBottom, flContainers, flLoading, ivCamera, ivDynamicDel, ivFace, ivPhotos, ivVoice,
          llBottom, llDynamicContainer, recyclerView, rlRoot, rlTitle, rvTopicHistory,
          rvTopicRecommend, scrollView, tvAddTopic, tvBack, tvCreateNewTopic, tvCurrentEditTopic,
          tvDynamicProvince, tvLength, tvPublic, viewLoading, viewShadow);
    }
    // getResourceName turns the numeric id into a "package:type/entry" name for the message; for
    // example, the name ends in id/tv_public when that view is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the first missing id is reported, because the lookups after it never ran.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
