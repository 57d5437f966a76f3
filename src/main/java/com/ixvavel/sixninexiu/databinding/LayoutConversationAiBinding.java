/*
 * Binds layout_conversation_ai to six typed child views: two RoundTextViews, a
 * CircleImageFrameView and three TextViews. The root is kept only as the private rootView,
 * returned by getRoot. inflate builds the tree and bind resolves each child by id in declaration
 * order, throwing on the first one missing. The root is cast to ConstraintLayout only after every
 * lookup succeeds.
 */
package com.ixvavel.sixninexiu.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.CircleImageFrameView;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;

public final class LayoutConversationAiBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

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

  private LayoutConversationAiBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundTextView aiAssistantFlag, @NonNull CircleImageFrameView aiAssistantIcon,
      @NonNull TextView aiAssistantLastContent, @NonNull TextView aiAssistantName,
      @NonNull RoundTextView aiAssistantOfficial, @NonNull TextView aiAssistantPushTime) {
    this.rootView = rootView;
    this.aiAssistantFlag = aiAssistantFlag;
    this.aiAssistantIcon = aiAssistantIcon;
    this.aiAssistantLastContent = aiAssistantLastContent;
    this.aiAssistantName = aiAssistantName;
    this.aiAssistantOfficial = aiAssistantOfficial;
    this.aiAssistantPushTime = aiAssistantPushTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConversationAiBinding bind(@NonNull View rootView) {
    // Unlike layouts that expose their root as a field, this bind runs lookups on the uncast View.
    // A wrongly typed root therefore shows up as a ClassCastException only at the constructor
    // call, after all six children are found.
    int id;
    missingId: {
      id = R.id.aiAssistantFlag;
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

      // This id is read from another package's generated R class instead of this app's R. The
      // lookup succeeds only if that integer matches the id the layout gives the name TextView;
      // otherwise bind throws naming that id.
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

      // The cast happens only here, once all six views are non-null, so the holder is never built
      // partially.
      return new LayoutConversationAiBinding((ConstraintLayout) rootView, aiAssistantFlag,
          aiAssistantIcon, aiAssistantLastContent, aiAssistantName, aiAssistantOfficial,
          aiAssistantPushTime);
    }
    // id still holds the failing lookup's id. For example, if aiAssistantOfficial is missing, the
    // first four lookups passed and the message names aiAssistantOfficial.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LayoutConversationAiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConversationAiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because the view is added with addView after
    // inflating it unattached.
    View root = inflater.inflate(R.layout.layout_conversation_ai, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
