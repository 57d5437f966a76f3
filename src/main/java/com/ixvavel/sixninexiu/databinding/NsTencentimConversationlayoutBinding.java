/*
 * Binds the ns_tencentim_conversationlayout resource, whose root is a LinearLayout, into one
 * object that holds typed references to thirteen child views. Callers either inflate the layout
 * through one of the inflate overloads or pass an already inflated root to bind. Both paths end in
 * bind, which looks up every child by id and builds the instance through the private constructor.
 * The object keeps no other state, and getRoot returns the same root view that bind received, so
 * the binding lives exactly as long as that view tree.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationLayout;

public final class NsTencentimConversationlayoutBinding implements ViewBinding {
  /**
   * Set from the view passed to bind and exposed only through getRoot, which narrows the return
   * type to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RoundTextView aiAssistantFlag;

  @NonNull
  public final CircleImageFrameView aiAssistantIcon;

  @NonNull
  public final TextView aiAssistantLastContent;

  @NonNull
  public final TextView aiAssistantName;

  @NonNull
  public final RoundTextView aiAssistantOfficial;

  @NonNull
  public final TextView aiAssistantPushTime;

  @NonNull
  public final ConversationLayout conversationLayout;

  @NonNull
  public final TextView greetContentTv;

  @NonNull
  public final ImageView greetIv;

  @NonNull
  public final TextView greetTitle;

  @NonNull
  public final LinearLayout liveMessageLayout;

  @NonNull
  public final ConstraintLayout messagecenterAiAssistant;

  @NonNull
  public final RelativeLayout messagecenterGreetLayout;

  /**
   * Private so that instances come only from bind, which has already checked that every argument
   * is non-null.
   */
  private NsTencentimConversationlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull RoundTextView aiAssistantFlag, @NonNull CircleImageFrameView aiAssistantIcon,
      @NonNull TextView aiAssistantLastContent, @NonNull TextView aiAssistantName,
      @NonNull RoundTextView aiAssistantOfficial, @NonNull TextView aiAssistantPushTime,
      @NonNull ConversationLayout conversationLayout, @NonNull TextView greetContentTv,
      @NonNull ImageView greetIv, @NonNull TextView greetTitle,
      @NonNull LinearLayout liveMessageLayout, @NonNull ConstraintLayout messagecenterAiAssistant,
      @NonNull RelativeLayout messagecenterGreetLayout) {
    this.rootView = rootView;
    this.aiAssistantFlag = aiAssistantFlag;
    this.aiAssistantIcon = aiAssistantIcon;
    this.aiAssistantLastContent = aiAssistantLastContent;
    this.aiAssistantName = aiAssistantName;
    this.aiAssistantOfficial = aiAssistantOfficial;
    this.aiAssistantPushTime = aiAssistantPushTime;
    this.conversationLayout = conversationLayout;
    this.greetContentTv = greetContentTv;
    this.greetIv = greetIv;
    this.greetTitle = greetTitle;
    this.liveMessageLayout = liveMessageLayout;
    this.messagecenterAiAssistant = messagecenterAiAssistant;
    this.messagecenterGreetLayout = messagecenterGreetLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NsTencentimConversationlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root gets no layout params from a parent
    // and the caller must add it to the hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NsTencentimConversationlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent is used only to build the root's layout
    // params. Attaching is done below, which lets bind receive the layout's own root instead of
    // the parent that inflate returns when it attaches.
    View root = inflater.inflate(R.layout.ns_tencentim_conversationlayout, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NsTencentimConversationlayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then holds that view's resource id.
    int id;
    missingId: {
      // Each step assigns id before its lookup, so the id reported on failure is the first one not
      // found. For example, if the first nine views exist but greetTitle does not, id ends as
      // R.id.greetTitle.
      id = R.id.aiAssistantFlag;
      // findViewById searches the root and all its descendants. A view with this id but a
      // different class fails with ClassCastException at the assignment, not through the
      // missing-view path.
      RoundTextView aiAssistantFlag = rootView.findViewById(id);
      if (aiAssistantFlag == null) {
        break missingId;
      }

      id = R.id.ai_assistant_icon;
      CircleImageFrameView aiAssistantIcon = rootView.findViewById(id);
      if (aiAssistantIcon == null) {
        break missingId;
      }

      id = R.id.aiAssistantLastContent;
      TextView aiAssistantLastContent = rootView.findViewById(id);
      if (aiAssistantLastContent == null) {
        break missingId;
      }

      // This id comes from com.zalvotia.ttad.video.R, not this package's R. The lookup succeeds
      // only if the view in this layout carries that same id value.
      id = com.zalvotia.ttad.video.R.id.aiAssistantName;
      TextView aiAssistantName = rootView.findViewById(id);
      if (aiAssistantName == null) {
        break missingId;
      }

      id = R.id.aiAssistantOfficial;
      RoundTextView aiAssistantOfficial = rootView.findViewById(id);
      if (aiAssistantOfficial == null) {
        break missingId;
      }

      id = R.id.aiAssistantPushTime;
      TextView aiAssistantPushTime = rootView.findViewById(id);
      if (aiAssistantPushTime == null) {
        break missingId;
      }

      id = R.id.conversation_layout;
      ConversationLayout conversationLayout = rootView.findViewById(id);
      if (conversationLayout == null) {
        break missingId;
      }

      id = R.id.greetContentTv;
      TextView greetContentTv = rootView.findViewById(id);
      if (greetContentTv == null) {
        break missingId;
      }

      id = R.id.greetIv;
      ImageView greetIv = rootView.findViewById(id);
      if (greetIv == null) {
        break missingId;
      }

      id = R.id.greetTitle;
      TextView greetTitle = rootView.findViewById(id);
      if (greetTitle == null) {
        break missingId;
      }

      id = R.id.live_message_layout;
      LinearLayout liveMessageLayout = rootView.findViewById(id);
      if (liveMessageLayout == null) {
        break missingId;
      }

      id = R.id.messagecenter_ai_assistant;
      ConstraintLayout messagecenterAiAssistant = rootView.findViewById(id);
      if (messagecenterAiAssistant == null) {
        break missingId;
      }

      id = R.id.messagecenter_greet_layout;
      RelativeLayout messagecenterGreetLayout = rootView.findViewById(id);
      if (messagecenterGreetLayout == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout. A root of any other type throws
      // ClassCastException here, after every lookup has succeeded.
      return new NsTencentimConversationlayoutBinding((LinearLayout) rootView, aiAssistantFlag,
          aiAssistantIcon, aiAssistantLastContent, aiAssistantName, aiAssistantOfficial,
          aiAssistantPushTime, conversationLayout, greetContentTv, greetIv, greetTitle,
          liveMessageLayout, messagecenterAiAssistant, messagecenterGreetLayout);
    }
    // Reached only through a break, so id is the missing view's id. getResourceName turns it into
    // a readable name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
