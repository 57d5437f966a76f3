/*
 * Renders one participant of a 3v3 PK: a price figure, nickname, follow icon, number badge and
 * ready label, with an optional blue style chosen by an XML attribute. setLiveListBean fills the
 * texts and wires the nickname tap to openLiveRoom and the follow tap, through
 * UnAttentionClickListener, to doUnAttTask. Callers must set mRoomId for openLiveRoom and
 * setRoomFollow to act, and totalPrice is the baseline that setTvAdd subtracts from the bean's
 * latest total.
 */
package com.ixvavel.sixninexiu.view

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.MBLive3V3ListBean
import app.config.LabelConstants
import app.core.AppGlobals
import app.event.EventManager
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi
import app.util.AppNavigator
import app.util.DensityUtil3
import app.util.ToastUtils3
import app.util.ViewAnimations
import kotlinx.android.synthetic.main.layout_pk_3v3_user.view.*

class Pk3v3UserLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    var live3v3ListBean: MBLive3V3ListBean? = null
    // Baseline for setTvAdd; this class only reads it, so callers set it.
    var totalPrice: Long = 0
    var typeface: Typeface? = null
    // Room the viewer is in; compared with rid so a tap never reopens the current room and
    // setRoomFollow only applies to this room's anchor.
    var mRoomId: String = ""
    var rid: String = ""

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_pk_3v3_user, this)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.Pk3v3UserLayout)
        // Reads the first attribute of the Pk3v3UserLayout styleable; 0 keeps the default style, 1
        // switches to the blue variant.
        val type = typedArray.getInt(0, 0)
        if (type == 1) {
            //需要改变全局颜色为蓝色
            val constraintSet = ConstraintSet()
            // Copies the inflated constraints, drops rankNumTv's start anchor and pins its end to
            // the parent's end with a 4dp margin, moving the number to the right side.
            constraintSet.clone(userContentLayout)
            constraintSet.clear(R.id.rankNumTv, ConstraintSet.START)
            constraintSet.connect(R.id.rankNumTv, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, dpIntToPx(context, 4))
            constraintSet.applyTo(userContentLayout)
            pk_3v3_num_tv?.setBackgroundResource(R.drawable.iv_3v3_num_blue_bg)
            rankNumTv?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_72FFFC
                )
            )
            rankNumWanTv?.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_72FFFC
                )
            )
            rankNumFollowIv?.setImageResource(R.drawable.icon_add_flow_blue)
        }
        typedArray.recycle()
    }

    private fun openLiveRoom(rid: String) {
        context ?: return
        // Returns when no current room is known or the anchor's room is already open, e.g. mRoomId
        // "123" and rid "123" does nothing.
        if (TextUtils.isEmpty(mRoomId) || TextUtils.equals(mRoomId,rid)) return
        if (DensityUtil3.isFastDoubleClick()) return
        val bean = AnchorInfo()
        bean.rid = rid
        bean.enterFrom = LabelConstants.PK_3V3
        AppNavigator.openRoom(context ,bean)
    }

    private fun setPriceAndSuffix(price:Long) {
        val pair = AppNavigator.formatPrice(price)
        if (typeface != null){
            rankNumTv?.typeface = typeface
        }
        rankNumTv?.text = pair.first
        rankNumWanTv?.text = pair.second
    }

    fun doUnAttTask(info: MBLive3V3ListBean?, btnFollow: View?) {
        ServerApi.getInstance()
            .followUserWithToken(info?.uid, info?.rid, AppGlobals.currentUser?.token, object: LiveCallbacks.IdStringCallback{
                override fun getData(code:Int,msg:String?){
                    // Only code 200 counts as success: the bean is marked followed and the follow
                    // button hidden before the events and toast.
                    if (code == 200) {
                        info?.isFollow = 1
                        btnFollow?.setVisibleOrInvisible(false)
                        EventManager.getInstance().sendActionWithType("action_attention_success", 1048581, null)
                        ToastUtils3.show(context, "关注成功")
                        val bundle = Bundle()
                        bundle.putBoolean("is_from_live_room", true)
                        EventManager.getInstance().sendActionWithType("action_attention_success", 1048581, bundle)
                    } else {
                        // 4403, 4404 and 4405 get fixed messages; any other code shows the server
                        // message, or the code itself when the message is empty.
                        when (code) {
                            4403 -> ToastUtils3.show(context, "不是主播，无法关注！")
                            4405 -> ToastUtils3.show(context, "您被对方拉黑了，无法关注！")
                            4404 -> ToastUtils3.show(context, "用户在您的黑名单列表，无法关注！")
                            else -> ToastUtils3.show(context, if(TextUtils.isEmpty(msg)) "关注失败！ 错误码 = $code" else msg)
                        }
                    }
                }
            })
    }

    fun setFlowState(state: Int) {
        // State 0 means not followed, so the follow icon stays visible; any other value hides it.
        rankNumFollowIv?.setVisibleOrInvisible(state == 0)
    }

    fun setLeftNum(num: Int) {
        pk_3v3_num_tv?.text = num.toString()
    }

    fun setLiveListBean(bean: MBLive3V3ListBean?) {
        bean ?: return
        live3v3ListBean = bean
        // A null rid becomes an empty string, which setRoomFollow never matches against a
        // non-empty mRoomId.
        rid = bean.rid ?: ""
        //进度数字
        setPriceAndSuffix(bean.totalPrice)
        //昵称
        rankAnchorNameTv?.text = if (TextUtils.isEmpty(bean.nickname)) "" else bean.nickname
        rankAnchorNameTv?.setOnClickListener {
            openLiveRoom(bean?.rid ?: "0")
        }
        //关注
        rankNumFollowIv?.setOnClickListener(UnAttentionClickListener(bean,this,bean))
    }

    fun setRoomFollow(state: Int) {
        // Applies only when this slot's anchor is the room being watched, keeping the follow icon
        // in step with the room's own follow state.
        if (TextUtils.isEmpty(mRoomId) || !TextUtils.equals(mRoomId,rid)) return
        rankNumFollowIv?.setVisibleOrInvisible(state == 0)
    }

    fun setTvAdd(slideY: Int) {
        val temp = live3v3ListBean ?: return
        // Shows the gain since the baseline, e.g. a bean total of 1500 with totalPrice 1000 gives
        // "+500".
        rankAddTv?.text = "+${temp.totalPrice - totalPrice}"
        ViewAnimations.slideDownFadeIn(rankAddTv, slideY)
    }

    fun setTvReadyThree(type: Int) {
        when (type) {
            // Types 1 and 2 hide the price and show the ready label; setTvReadyTwo treats only
            // type 1 this way.
            1, 2 -> {
                rankNumTv?.setVisibleOrGone(false)
                rankNumWanTv?.setVisibleOrInvisible(false)
                rankReadyTv?.setVisibleOrInvisible(true)
            }
            else -> {
                rankNumTv?.setVisibleOrGone(true)
                rankNumWanTv?.setVisibleOrInvisible(true)
                rankReadyTv?.setVisibleOrInvisible(false)
            }
        }
    }

    fun setTvReadyTwo(type: Int) {
        when (type) {
            1 -> {
                rankNumTv?.setVisibleOrGone(false)
                rankNumWanTv?.setVisibleOrInvisible(false)
                rankReadyTv?.setVisibleOrInvisible(true)
            }
            else -> {
                rankNumTv?.setVisibleOrGone(true)
                rankNumWanTv?.setVisibleOrInvisible(true)
                rankReadyTv?.setVisibleOrInvisible(false)
            }
        }
    }
}
