/*
 * Builds the chat row for a custom IM message that carries a person's profile card as JSON, and
 * appends it to the message's row container. A lazily created shared instance exposes
 * bindPersonalInfo, which does all the work in one pass. The JSON is parsed into ChatDynamicData,
 * the layout is inflated and filled: avatar, nickname, age and sex badge, an identity or trade
 * line with province, then either a photo grid or a signature line. It also wires taps that open
 * the person's profile and an optional live-room button. A posted task runs after layout and
 * shortens the nickname when it would collide with that button.
 */
package com.ixvavel.sixninexiu.common.IM.custom

import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.ChatDynamicData
import com.ixvavel.sixninexiu.view.CommonAutoSoftImgView
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.tencent.qcloud.tim.uikit.TUIKit
import com.tencent.qcloud.tim.uikit.TUIKitImpl
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo
import app.util.DensityUtil2
import app.core.AppGlobals
import app.json.parseJson
import app.pass.view.ScalableImageSpan
import app.banner.AppPreferences as AppCnfSpHelper
import app.data.Analytics
import app.util.AppUtils
import app.util.GlideImageLoader
import app.util.ViewUtils2

class CustomLocPersonalInfoChatMsgDraw {
    val customType = "CustomLocPersonalInfo"

    companion object{
        /**
         * The SYNCHRONIZED lazy delegate builds exactly one instance on first access, even if
         * several threads reach it at once.
         */
        val INSTANCE: CustomLocPersonalInfoChatMsgDraw by lazy(LazyThreadSafetyMode.SYNCHRONIZED){
            CustomLocPersonalInfoChatMsgDraw()
        }
    }

    /**
     * Does nothing for an empty json string. pageType, isplay and the parsed identity together
     * decide whether the live-room button appears. The inflated view is handed to parent only at
     * the very end.
     */
    fun bindPersonalInfo(context: Context,parent: ICustomMessageViewGroup,json:String,info: MessageInfo,pageType:Int,isplay:Int){
        if(TextUtils.isEmpty(json)) return

        val data=parseJson(json, ChatDynamicData::class.java)
        // The paint is set to 14sp and is used only later, inside the posted block, to measure the
        // nickname's pixel width for the fit check.
        val tp = TextPaint()
        tp.textSize=DensityUtil2.spToPx(14f).toFloat()
        // Inflated with a null root and not attached, so it stays detached until
        // addMessageItemView runs at the end of this method.
        val view= LayoutInflater.from(context).inflate(R.layout.message_adapter_loc_personalinfo,null,false)
        // When the TUIKit avoid_user flag is 1, the avatar comes from a head image chosen by the
        // sender's IM user ID instead of the headimage in the JSON.
        if (TUIKit.avoid_user == 1) {
            try {
                        val userId = info.timMessage?.userID ?: ""
                        if (!TextUtils.isEmpty(userId)) {
                            // Only the last two characters of the ID are used: for userID "10057",
                            // "57" is passed to getImHeadByNumber. An ID of two characters or
                            // fewer, or an empty one, falls back to headimage.
                            if (userId.length > 2) {
                                //取截取2位，匹配头像url
                                val userId2 =
                                    userId.substring((userId.length - 2))
                                var avatarUrl =
                                    com.tencent.qcloud.tim.uikit.utils.Utils.getImHeadByNumber(
                                        userId2
                                    )
                                GlideImageLoader.loadCircleImg(
                                    context,
                                    avatarUrl,
                                    view.findViewById(R.id.iv_chat_avatar)
                                );
                            } else {
                                GlideImageLoader.loadCircleImg(
                                    context,
                                    data?.headimage,
                                    view.findViewById(R.id.iv_chat_avatar)
                                );
                            }
                        } else {
                            GlideImageLoader.loadCircleImg(
                                context,
                                data?.headimage,
                                view.findViewById(R.id.iv_chat_avatar)
                            );
                        }

            } catch (ex: Exception) {
                GlideImageLoader.loadCircleImg(
                    context,
                    data?.headimage,
                    view.findViewById(R.id.iv_chat_avatar)
                );
            }

        } else {
            GlideImageLoader.loadCircleImg(
                context,
                data?.headimage,
                view.findViewById(R.id.iv_chat_avatar)
            );
        }
        view.findViewById<TextView>(R.id.tv_chat_nickname).text=data?.nickname
        // The badge shows the age as its text only when age is above 0; otherwise it is hidden
        // here. A male or female sex value below makes it visible again, in which case the badge
        // shows its icon without age text set by this method.
        if(data?.age!!>0) {
            view.findViewById<TextView>(R.id.tv_chat_sex).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.tv_chat_sex).text = data.age.toString()
        }else
            view.findViewById<TextView>(R.id.tv_chat_sex).visibility = View.GONE
        // The 8dp size is applied with setBounds because setCompoundDrawables draws with the
        // drawable's own bounds, and an unbounded drawable would not show.
        val iconSize = dpIntToPx(AppGlobals.appContext, 8)
                // The two known sex values each get their own icon, gradient background and white
                // text. Any other value clears the icon and uses the neutral gradient, leaving
                // visibility as the age check set it.
                if (TextUtils.equals(data.sex, "男")) {
                    view.findViewById<TextView>(R.id.tv_chat_sex)?.visibility = View.VISIBLE
                    val sannedDrawable =
                        ContextCompat.getDrawable(context, R.drawable.icon_personal_man)
                    sannedDrawable?.setBounds(0, 0, iconSize, iconSize)
                    view.findViewById<TextView>(R.id.tv_chat_sex)
                        ?.setCompoundDrawables(sannedDrawable, null, null, null)
                    view.findViewById<TextView>(R.id.tv_chat_sex)
                        ?.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_gradient_man)
                    view.findViewById<TextView>(R.id.tv_chat_sex)
                        ?.setTextColor(ContextCompat.getColor(context, R.color.white))
                } else if (TextUtils.equals(data.sex, "女")) {
                    view.findViewById<TextView>(R.id.tv_chat_sex)?.visibility = View.VISIBLE
                    val sannedDrawable =
                        ContextCompat.getDrawable(context, R.drawable.icon_personal_woman)
                    sannedDrawable?.setBounds(0, 0, iconSize, iconSize)
                    view.findViewById<TextView>(R.id.tv_chat_sex)
                        ?.setCompoundDrawables(sannedDrawable, null, null, null)
                    view.findViewById<TextView>(R.id.tv_chat_sex)
                        ?.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_gradient_woman)
                    view.findViewById<TextView>(R.id.tv_chat_sex)
                        ?.setTextColor(ContextCompat.getColor(context, R.color.white))
                } else {
                    view.findViewById<TextView>(R.id.tv_chat_sex)?.setCompoundDrawables(
                        null,
                        null,
                        null,
                        null
                    )
                    view.findViewById<TextView>(R.id.tv_chat_sex)
                        ?.background =
                        ContextCompat.getDrawable(context, R.drawable.shape_gradient_no)
                }
                // The identity value 2 gives a fixed anchor label; otherwise a non-empty trade is
                // used. A non-empty province is then appended after a middle dot. For example,
                // trade "A" with province "B" gives "A·B", while no trade with province "B" gives
                // "·B".
                val isanchor = StringBuilder()
                if (data.identity == 2) {
                    isanchor.append("主播")
                } else if (!TextUtils.isEmpty(data.trade)) {
                    isanchor.append(data.trade)
                }
                if (!TextUtils.isEmpty(data.province)) {
                    isanchor.append("·")
                    isanchor.append(data.province)
                }
                view.findViewById<TextView>(R.id.tv_chat_isanchor).text=isanchor
                // The photo grid replaces the divider and signature only when images exist and the
                // stored imAvoidUser preference is not 1. This preference is separate from the
                // TUIKit flag used for the avatar.
                if (data.img != null && data.img.isNotEmpty() && AppCnfSpHelper.getInstance().imAvoidUser != 1) {
                    ViewUtils2.setGone(view.findViewById<View>(R.id.view_chat_line))
                    ViewUtils2.setGone(view.findViewById<TextView>(R.id.tv_chat_sign))
                    ViewUtils2.setVisible(view.findViewById<CommonAutoSoftImgView>(R.id.asi_chat_pics))
                    view.findViewById<CommonAutoSoftImgView>(R.id.asi_chat_pics).setImages(data.img,false)
                    // Tapping any photo opens the sender's profile with the same arguments as
                    // tapping the card itself, parsing the IM user ID as a long.
                    view.findViewById<CommonAutoSoftImgView>(R.id.asi_chat_pics).setAsivClickListener(object :
                        CommonAutoSoftImgView.OnImageClickListener {
                        override fun onImageClick(
                            position: Int,
                            url: String?,
                            images: ArrayList<ImageView>?,
                            isNetworkImage: Boolean
                        ) {
                            if (info.timMessage != null) {
                                if (info.timMessage.userID != null) {
                                    Analytics.onEventGlobal("999110")
                                    val userId = info.timMessage.userID
                                    PersonalInforActivity.start(
                                        context,
                                        false,
                                        false,
                                        java.lang.Long.parseLong(userId),
                                        1,
                                        false,
                                        false
                                    )
                                }
                            }
                        }
                    })
                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (info.timMessage != null) {
                                if (info.timMessage.userID != null) {
                                    Analytics.onEventGlobal("999110")
                                    val userId = info.timMessage.userID
                                    PersonalInforActivity.start(
                                        context,
                                        false,
                                        false,
                                        java.lang.Long.parseLong(userId),
                                        1,
                                        false,
                                        false
                                    )
                                }
                            }
                        }
                    })
                } else {
                    // Without photos, or when imAvoidUser is 1, the divider and signature are
                    // shown and the grid is hidden.
                    ViewUtils2.setVisible(view.findViewById<View>(R.id.view_chat_line))
                    ViewUtils2.setVisible(view.findViewById<TextView>(R.id.tv_chat_sign))
                    ViewUtils2.setGone(view.findViewById<CommonAutoSoftImgView>(R.id.asi_chat_pics))
                    val spanB = SpannableStringBuilder()
                    // The text starts with two spaces. The icon span replaces the first character
                    // (range 0 to 1), and the second space is left as the gap before the
                    // signature. A null signature leaves only the icon.
                    spanB.append("  ${data.signature ?: ""}")
                    // The icon bitmap is decoded from resources anew on every bind.
                    val bitmap =
                        BitmapFactory.decodeResource(
                            context.resources,
                            R.drawable.icon_chat_personal_sign
                        )
                    val iconSantText = ScalableImageSpan(
                        context,
                        bitmap,
                        2
                    )
                    spanB.setSpan(iconSantText, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    view.findViewById<TextView>(R.id.tv_chat_sign).text = spanB
                    // In this branch the card tap calls a different PersonalInforActivity.start
                    // overload, converting the ID through AppUtils.parseLong.
                    view.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            if (info.timMessage != null) {
                                if (info.timMessage.userID != null) {
                                    Analytics.onEventGlobal("999110")
                                    PersonalInforActivity.start(
                                        context,
                                        false,
                                        false,
                                        AppUtils.parseLong(info.timMessage.userID),
                                        false,
                                        true
                                    )
                                }
                            }
                        }
                    })
                }

        // The live-room button is shown only when pageType is 1, the person's identity is 2 and
        // isplay is 1. In every other case it is hidden and has no listener attached here.
        if(pageType==1&&data.identity==2&&isplay==1){
              view.findViewById<RoundTextView>(R.id.toLiveRoom).visibility = View.VISIBLE
              view.findViewById<RoundTextView>(R.id.toLiveRoom).setOnClickListener(object : View.OnClickListener {
                  override fun onClick(v: View?) {
                      val personInfo =
                          AppCnfSpHelper.getInstance()
                      // While the imAvoidUser preference is 1, tapping the button does nothing.
                      if (personInfo.imAvoidUser == 1) {
                      } else {
                          Analytics.onEventGlobal("999267")
                          // The room is opened with the parsed rid as a string and a fixed
                          // entry-source label. A local broadcast with the
                          // "receiver_clear_im_chat" action is then sent through TUIKit's app
                          // context for receivers registered elsewhere.
                          val roomInfo = AnchorInfo()
                          roomInfo.rid = "" + data.rid
                          roomInfo.enterFrom = "主播消息页"
                          AppUtils.openRoom(context, roomInfo)
                          val intent1 = Intent("receiver_clear_im_chat")
                          LocalBroadcastManager.getInstance(TUIKitImpl.getAppContext()).sendBroadcast(intent1)
                      }
                  }
              })
        }else
            view.findViewById<RoundTextView>(R.id.toLiveRoom).visibility = View.GONE
        // Posting runs the fit check after the view has been attached and measured, so the widths
        // read below are real rather than 0. The check only matters while the live-room button is
        // visible.
        view.post {
            if (view.findViewById<RoundTextView>(R.id.toLiveRoom) != null) {
                if (view.findViewById<RoundTextView>(R.id.toLiveRoom).visibility == View.VISIBLE) {
                    try {
                        val nickNameOverhang =
                            tp.measureText((data.nickname))
                        val panentWidth =
                            view.findViewById<View>(R.id.view_chat_line).let { if (it.visibility == View.GONE) (it.parent as View).width else it.width }
                        val margion: Int = dpIntToPx(context, 8)
                        // The remaining width is the available width minus an 8dp margin, the
                        // avatar and the button. For example, 600 − (24 + 120 + 180) = 276px. A
                        // nickname measuring 300px would then be cut to one line of at most 6 ems
                        // with an ellipsis at the end.
                        if (panentWidth - (margion + view.findViewById<ImageView>(R.id.iv_chat_avatar).width + view.findViewById<RoundTextView>(
                                R.id.toLiveRoom
                            ).width) < nickNameOverhang
                        ) {
                            (view.findViewById<TextView>(R.id.tv_chat_nickname)).apply{
                                isSingleLine=true
                                maxEms=6
                                ellipsize=TextUtils.TruncateAt.END
                            }
                        }
                    } catch (ex: Throwable) {

                    }
                }
            }
        }
    // The row is attached right away, while the posted nickname check runs later on the view's
    // message queue.
    parent.addMessageItemView(view)
   }

}
