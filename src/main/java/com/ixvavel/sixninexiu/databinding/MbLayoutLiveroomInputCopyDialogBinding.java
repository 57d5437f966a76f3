/*
 * Binds the live-room input dialog layout. inflate builds the tree from
 * R.layout.mb_layout_liveroom_input_copy_dialog and hands its root to bind, which runs
 * twenty-three lookups in a fixed order. Twenty are cast to their widget types, and three are
 * included sub-layouts whose roots are wrapped in their own binding classes as soon as they are
 * found. The first lookup that comes back null ends the pass and triggers an exception naming that
 * ID. The outermost RelativeLayout is stored twice: as the private root returned by getRoot and as
 * the public rootView field.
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
import com.ixvavel.sixninexiu.common.util.MBInputEditText;
import com.ixvavel.sixninexiu.view.HotWordRoomView;
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout;
import com.ixvavel.sixninexiu.view.shape.RoundLinearLayout;
import com.ixvavel.sixninexiu.view.shape.RoundTextView;
import com.tencent.qcloud.tim.uikit.emoji.EmojiView;

public final class MbLayoutLiveroomInputCopyDialogBinding implements ViewBinding {
   /**
    * 最外层布局
    */
   @NonNull
   private final RelativeLayout rootLayout;

   @NonNull
   public final ImageView broadcastInputIv;

   @NonNull
   public final TextView broadcastInputTv;

   @NonNull
   public final RoundLinearLayout broadcastLayout;

   @NonNull
   public final TextView btSendInput;

   @NonNull
   public final ImageView chatInputIv;

   @NonNull
   public final TextView chatInputTv;

   @NonNull
   public final LinearLayout consLayoutInput;

   @NonNull
   public final MBInputEditText etInput;

   @NonNull
   public final ImageView flyScreenInputIv;

   @NonNull
   public final TextView flyScreenInputTv;

   @NonNull
   public final RoundLinearLayout flyScreenLayout;

   @NonNull
   public final RoundTextView flyScreenPropsCount;

   @NonNull
   public final RoundConstraintLayout inputTypeLayout;

   @NonNull
   public final ImageView ivFaceInput;

   @NonNull
   public final ImageView ivFacePoint;

   @NonNull
   public final ImageView ivVoiceInput;

   /**
    * 表情布局
    */
   @NonNull
   public final EmojiView liveEmojiLayout;

   /**
    * Nested holder for the included face panel; its views are reached through this object rather
    * than as fields of this class.
    */
   @NonNull
   public final LiveFacePanelBinding liveFaceLayout;

   /**
    * 热词布局
    */
   @NonNull
   public final LiveHotWordBinding liveHotWordLayout;

   /**
    * 录音布局
    */
   @NonNull
   public final IncludeLiveVoiceLayoutBinding liveVoiceLayout;

   @NonNull
   public final RoundLinearLayout publicChatLayout;

   @NonNull
   public final HotWordRoomView recyInput;

   @NonNull
   public final RelativeLayout rlRootInput;

   /**
    * Public alias of rootLayout, so code that needs the root can use either.
    */
   @NonNull
   public final RelativeLayout rootView;

   /**
    * Private: bind is the only caller, and it calls this only after all twenty-three lookups have
    * succeeded, so no argument is null.
    */
   private MbLayoutLiveroomInputCopyDialogBinding(@NonNull RelativeLayout rootLayout,
       @NonNull ImageView broadcastInputIv, @NonNull TextView broadcastInputTv,
       @NonNull RoundLinearLayout broadcastLayout, @NonNull TextView btSendInput,
       @NonNull ImageView chatInputIv, @NonNull TextView chatInputTv,
       @NonNull LinearLayout consLayoutInput, @NonNull MBInputEditText etInput,
       @NonNull ImageView flyScreenInputIv, @NonNull TextView flyScreenInputTv,
       @NonNull RoundLinearLayout flyScreenLayout, @NonNull RoundTextView flyScreenPropsCount,
       @NonNull RoundConstraintLayout inputTypeLayout, @NonNull ImageView ivFaceInput,
       @NonNull ImageView ivFacePoint, @NonNull ImageView ivVoiceInput,
       @NonNull EmojiView liveEmojiLayout, @NonNull LiveFacePanelBinding liveFaceLayout,
       @NonNull LiveHotWordBinding liveHotWordLayout,
       @NonNull IncludeLiveVoiceLayoutBinding liveVoiceLayout,
       @NonNull RoundLinearLayout publicChatLayout, @NonNull HotWordRoomView recyInput,
       @NonNull RelativeLayout rlRootInput, @NonNull RelativeLayout rootView) {
     this.rootLayout = rootLayout;
     this.broadcastInputIv = broadcastInputIv;
     this.broadcastInputTv = broadcastInputTv;
     this.broadcastLayout = broadcastLayout;
     this.btSendInput = btSendInput;
     this.chatInputIv = chatInputIv;
     this.chatInputTv = chatInputTv;
     this.consLayoutInput = consLayoutInput;
     this.etInput = etInput;
     this.flyScreenInputIv = flyScreenInputIv;
     this.flyScreenInputTv = flyScreenInputTv;
     this.flyScreenLayout = flyScreenLayout;
     this.flyScreenPropsCount = flyScreenPropsCount;
     this.inputTypeLayout = inputTypeLayout;
     this.ivFaceInput = ivFaceInput;
     this.ivFacePoint = ivFacePoint;
     this.ivVoiceInput = ivVoiceInput;
     this.liveEmojiLayout = liveEmojiLayout;
     this.liveFaceLayout = liveFaceLayout;
     this.liveHotWordLayout = liveHotWordLayout;
     this.liveVoiceLayout = liveVoiceLayout;
     this.publicChatLayout = publicChatLayout;
     this.recyInput = recyInput;
     this.rlRootInput = rlRootInput;
     this.rootView = rootView;
   }

   @Override
   @NonNull
   public RelativeLayout getRoot() {
     // Returns rootLayout, which is the same RelativeLayout as rootView.
     return rootLayout;
   }

   @NonNull
   public static MbLayoutLiveroomInputCopyDialogBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static MbLayoutLiveroomInputCopyDialogBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Inflated unattached so the inflater returns the dialog layout's own root, which bind then
     // casts to RelativeLayout; the parent, if any, only provides layout params.
     View root = inflater.inflate(R.layout.mb_layout_liveroom_input_copy_dialog, parent, false);
     // true requires a non-null parent. The view joins the parent before bind runs, so a failed
     // bind leaves it attached.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static MbLayoutLiveroomInputCopyDialogBinding bind(@NonNull View rootView) {
     // Holds the ID of the lookup in progress, so the code after the labeled block can name
     // whichever view was missing.
     int id;
     missingId: {
       id = R.id.broadcastInputIv;
       ImageView broadcastInputIv = (ImageView) rootView.findViewById(id);
       if (broadcastInputIv == null) {
         break missingId;
       }

       id = R.id.broadcastInputTv;
       TextView broadcastInputTv = (TextView) rootView.findViewById(id);
       if (broadcastInputTv == null) {
         break missingId;
       }

       id = R.id.broadcastLayout;
       RoundLinearLayout broadcastLayout = (RoundLinearLayout) rootView.findViewById(id);
       if (broadcastLayout == null) {
         break missingId;
       }

       id = R.id.btSendInput;
       TextView btSendInput = (TextView) rootView.findViewById(id);
       if (btSendInput == null) {
         break missingId;
       }

       id = R.id.chatInputIv;
       ImageView chatInputIv = (ImageView) rootView.findViewById(id);
       if (chatInputIv == null) {
         break missingId;
       }

       id = R.id.chatInputTv;
       TextView chatInputTv = (TextView) rootView.findViewById(id);
       if (chatInputTv == null) {
         break missingId;
       }

       id = R.id.consLayoutInput;
       LinearLayout consLayoutInput = (LinearLayout) rootView.findViewById(id);
       if (consLayoutInput == null) {
         break missingId;
       }

       id = R.id.etInput;
       MBInputEditText etInput = (MBInputEditText) rootView.findViewById(id);
       if (etInput == null) {
         break missingId;
       }

       id = R.id.flyScreenInputIv;
       ImageView flyScreenInputIv = (ImageView) rootView.findViewById(id);
       if (flyScreenInputIv == null) {
         break missingId;
       }

       id = R.id.flyScreenInputTv;
       TextView flyScreenInputTv = (TextView) rootView.findViewById(id);
       if (flyScreenInputTv == null) {
         break missingId;
       }

       id = R.id.flyScreenLayout;
       RoundLinearLayout flyScreenLayout = (RoundLinearLayout) rootView.findViewById(id);
       if (flyScreenLayout == null) {
         break missingId;
       }

       id = R.id.flyScreenPropsCount;
       RoundTextView flyScreenPropsCount = (RoundTextView) rootView.findViewById(id);
       if (flyScreenPropsCount == null) {
         break missingId;
       }

       id = R.id.inputTypeLayout;
       RoundConstraintLayout inputTypeLayout = (RoundConstraintLayout) rootView.findViewById(id);
       if (inputTypeLayout == null) {
         break missingId;
       }

       id = R.id.ivFaceInput;
       ImageView ivFaceInput = (ImageView) rootView.findViewById(id);
       if (ivFaceInput == null) {
         break missingId;
       }

       id = R.id.ivFacePoint;
       ImageView ivFacePoint = (ImageView) rootView.findViewById(id);
       if (ivFacePoint == null) {
         break missingId;
       }

       id = R.id.ivVoiceInput;
       ImageView ivVoiceInput = (ImageView) rootView.findViewById(id);
       if (ivVoiceInput == null) {
         break missingId;
       }

       id = R.id.live_emoji_layout;
       EmojiView liveEmojiLayout = (EmojiView) rootView.findViewById(id);
       if (liveEmojiLayout == null) {
         break missingId;
       }

       id = R.id.live_face_layout;
       // Include roots are fetched as plain View, since this method does not cast them; they are
       // only handed to the nested binding.
       View liveFaceLayout = rootView.findViewById(id);
       if (liveFaceLayout == null) {
         break missingId;
       }
       // Built immediately, before the remaining lookups, so any exception from
       // LiveFacePanelBinding.bind leaves this method before publicChatLayout and later IDs are
       // checked.
       LiveFacePanelBinding binding_liveFaceLayout = LiveFacePanelBinding.bind(liveFaceLayout);

       id = R.id.live_hot_word_layout;
       View liveHotWordLayout = rootView.findViewById(id);
       if (liveHotWordLayout == null) {
         break missingId;
       }
       // Same pattern for the hot word include: the nested holder is kept, and the plain root view
       // is not stored in any field.
       LiveHotWordBinding binding_liveHotWordLayout = LiveHotWordBinding.bind(liveHotWordLayout);

       id = R.id.live_voice_layout;
       View liveVoiceLayout = rootView.findViewById(id);
       if (liveVoiceLayout == null) {
         break missingId;
       }
       // Voice include. As with the other two, a missing include root is reported here under its
       // own ID, while failures inside it come from IncludeLiveVoiceLayoutBinding.bind.
       IncludeLiveVoiceLayoutBinding binding_liveVoiceLayout = IncludeLiveVoiceLayoutBinding.bind(liveVoiceLayout);

       id = R.id.publicChatLayout;
       RoundLinearLayout publicChatLayout = (RoundLinearLayout) rootView.findViewById(id);
       if (publicChatLayout == null) {
         break missingId;
       }

       id = R.id.recyInput;
       // The layout must declare HotWordRoomView or a subclass at recyInput, or this cast throws
       // ClassCastException.
       HotWordRoomView recyInput = (HotWordRoomView) rootView.findViewById(id);
       if (recyInput == null) {
         break missingId;
       }

       id = R.id.rlRootInput;
       RelativeLayout rlRootInput = (RelativeLayout) rootView.findViewById(id);
       if (rlRootInput == null) {
         break missingId;
       }

       // The root layout is passed both as the binding root and as the rootView field.
       return new MbLayoutLiveroomInputCopyDialogBinding((RelativeLayout) rootView, broadcastInputIv,
           broadcastInputTv, broadcastLayout, btSendInput, chatInputIv, chatInputTv, consLayoutInput,
           etInput, flyScreenInputIv, flyScreenInputTv, flyScreenLayout, flyScreenPropsCount,
           inputTypeLayout, ivFaceInput, ivFacePoint, ivVoiceInput, liveEmojiLayout,
           binding_liveFaceLayout, binding_liveHotWordLayout, binding_liveVoiceLayout,
           publicChatLayout, recyInput, rlRootInput, (RelativeLayout) rootView);
     }
     // Reached only through a break. For example, if etInput were the first absent view, id would
     // still be R.id.etInput and the message would end with ":id/etInput" after the app package
     // name.
     String missingId = rootView.getResources().getResourceName(id);
     // The resource name is put in the message, so a mismatch between this layout and this holder
     // points at the exact missing ID.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
 }
