/*
 * Binds one feed post (a Dynamic) into a RecyclerView row. The abstract holder fills the shared
 * parts: the author header, view counters, live badge, like, comment, more and greet controls, and
 * collapsible text. It then hands the type-specific media area to subclasses. At construction,
 * init inflates the subclass layout into the image container and calls initVariableViews;
 * setupData runs on each bind and ends with layoutVariableViews. Click handlers check the
 * logged-in user first, then open a room, profile, share dialog, comment popup or greeting
 * request, and the like and comment requests update the Dynamic model and this row in place.
 */
package com.ixvavel.sixninexiu.adapter.viewholder

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AccountIdentityDialog
import com.ixvavel.sixninexiu.activity.HelloChatActivity
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.activity.SayHelloHalfActivity
import com.ixvavel.sixninexiu.activity.friend.SelectFriendActivity
import com.ixvavel.sixninexiu.adapter.DynamicDataAdapter
import com.ixvavel.sixninexiu.application.ZalvoTiaApplication
import com.ixvavel.sixninexiu.audio.DynamicSayHelloView
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.CommentData
import com.ixvavel.sixninexiu.bean.CommentResult
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.view.DynamicShareDialog
import com.ixvavel.sixninexiu.view.HeadBoxView
import com.ixvavel.sixninexiu.view.TopicTextView
import com.ixvavel.sixninexiu.view.clickWithTriggerSilently
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.dialog.SayHelloSettingDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.opensource.svgaplayer.SVGAImageView
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo
import app.core.AppGlobals
import app.banner.AppPreferences as AppCnfSpHelper
import app.banner.ScreenCaptureHelper
import n.f0.a.m.chat.IntentExtraKeys
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.data.Analytics
import app.util.AppNavigator
import app.util.CommonUtils
import app.util.GlideImageLoader
import app.util.LiveUserActionManager
import app.util.TimeUtils2
import app.util.ToastUtils2
import app.util.ToastUtils3
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi
import app.audio.DynamicState
import app.event.EventManager
import app.ui.popup2.CommentSendPopup
import com.opensource.svgaplayer.SVGADrawable as SvgaDrawable

/**
 * 动态内容ViewHolder基类
 * 继承RecyclerView.ViewHolder并实现通用动态数据绑定逻辑
 *
 * @param view 根视图
 * @param fromType 来源类型
 * @param enterFrom 进入来源
 * @param isMe 是否是自己的动态
 */
abstract class BaseDynamicContentHolder(
    val view: View,
    val fromType: Int,
    val enterFrom: String,
    var isMe: Boolean = false
) : RecyclerView.ViewHolder(view) {

    private var alphaAnim: ObjectAnimator? = null
    private var scaleXAnim: ObjectAnimator? = null
    private var scaleYAnim: ObjectAnimator? = null
    private var animSet: AnimatorSet? = null
    /**
     * Notified with the post when the comment control is tapped on an approved post, before the
     * comment popup opens or the adapter callback runs.
     */
    var dynamicListener: DynamicListener? = null
    /**
     * Created lazily on the first 401 or 402 answer in sendGreetChat and reused afterwards; the
     * isShowing check there keeps repeated taps from showing it twice.
     */
    var sayHelloSettingDialog: SayHelloSettingDialog? = null
    /**
     * Maximum number of lines shown while the content is collapsed. setupData sets it to 10 for
     * pinned posts and 5 otherwise, and the posted content runnable and the expand/collapse toggle
     * read it later.
     */
    private var lineCount: Int = 5

    /**
     * 构造时加载可变布局
     */
    init {
        // This runs from the base constructor, before any subclass property initializers have run.
        // Subclass overrides of getVariableLayout and initVariableViews therefore execute before
        // the subclass's own fields are initialized, and values they assign can be overwritten by
        // those initializers afterwards.
        initVariableLayout()
    }

    /**
     * 子类需要实现：返回可变部分的布局ID，为0时不加载
     */
    abstract fun getVariableLayout(): Int

    /**
     * 子类需要实现：处理可变布局部分
     * 由于不同类型的子类有不同的内容，子类应负责实现此方法
     */
    abstract fun layoutVariableViews(context: Context, dynamicInfo: Dynamic, position: Int)

    /**
     * 子类需要实现：初始化可变布局组件
     * 由于不同类型的子类有不同的内容，子类应负责实现此方法
     */
    abstract fun initVariableViews()

    /**
     * 动态监听接口
     */
    interface DynamicListener {
        // Fired from the comment button only when the post has a usable id and its status is not
        // "0".
        fun onDynamicClick(dynamicInfo: Dynamic)
    }

    /**
     * 设置动态监听器
     */
    fun setOnDynamicChangeListener(dynamicListener: DynamicListener?) {
        // Replaces any earlier listener; passing null stops the notification.
        this.dynamicListener = dynamicListener
    }

    /**
     * 初始化可变布局
     * 在初始化时自动调用
     */
    private fun initVariableLayout() {
        // A layout id of 0 means this row type has no variable area. In that case
        // setVariableLayout is skipped, so initVariableViews is never called either.
        val layoutId = getVariableLayout()
        if (layoutId != 0) {
            setVariableLayout(layoutId)
        }
    }

    /**
     * 设置可变布局
     * @param layoutResId 布局资源ID
     */
    private fun setVariableLayout(layoutResId: Int) {
        val imageContainer = view.findViewById<FrameLayout>(R.id.item_dynamic_image_container)
        // The layout is inflated only when the container is empty, so children already present are
        // kept and nothing is added twice. initVariableViews still runs in both cases to look up
        // those children.
        if (imageContainer.childCount == 0) {
            // Passing the container as root makes View.inflate attach the inflated views directly
            // into it.
            View.inflate(view.context, layoutResId, imageContainer)
        }
        // 在布局齐了之后，初始化子类的可变组件
        initVariableViews()
    }

    /**
     * 设置基础动态数据
     * 这个方法处理所有动态类型共有的内容
     *
     * @param context 上下文
     * @param currentTopic 当前话题
     * @param dynamicInfo 动态信息
     * @param position 位置
     * @param mOnClickCommentCallBack 回调
     */
    @SuppressLint("SetTextI18n")
    fun setupData(context: Context, currentTopic: Topic?, dynamicInfo: Dynamic, position: Int, mOnClickCommentCallBack: DynamicDataAdapter.OnClickDynamicCallBack?) {
        // The address row is shown only for a non-empty address; otherwise it is hidden through
        // setVisibleOrHidden.
        if (!TextUtils.isEmpty(dynamicInfo.address)) {
            val tvAddress = view.findViewById<TextView>(R.id.item_dynamic_tv_address)
            setVisibleOrHidden(tvAddress, true)
            tvAddress.text = dynamicInfo.address
        } else {
            setVisibleOrHidden(view.findViewById<TextView>(R.id.item_dynamic_tv_address), false)
        }

        // 查看次数
        var isViewNum = false
        // A counter of zero or below hides the label. Types 5 and 10 use the "plays" wording and
        // every other type uses "views".
        if (dynamicInfo.view_num <= 0) {
            setVisibleOrHidden(view.findViewById<TextView>(R.id.item_dynamic_tv_see), false)
        } else {
            val tvSee = view.findViewById<TextView>(R.id.item_dynamic_tv_see)
            setVisibleOrHidden(tvSee, true)
            // 动态类型为5或10时，显示播放次数
            if (dynamicInfo.type == 5 || dynamicInfo.type == 10) {
                tvSee.text = CommonUtils.formatCount(dynamicInfo.view_num) + "次播放"
            } else {
                tvSee.text = CommonUtils.formatCount(dynamicInfo.view_num) + "次浏览"
            }
            // Records that the total counter is visible so the friend counter below gets a " · "
            // separator. Example: view_num 12 and fview_num 3 give "12次浏览" followed by " ·
            // 3次好友浏览"; with view_num 0 the friend label starts without the separator.
            isViewNum = true
        }

        // 好友查看次数
        if (dynamicInfo.fview_num <= 0) {
            setVisibleOrHidden(view.findViewById<TextView>(R.id.item_dynamic_tv_fsee), false)
        } else {
            val tvFsee = view.findViewById<TextView>(R.id.item_dynamic_tv_fsee)
            setVisibleOrHidden(tvFsee, true)
            // 动态类型为5或10时，显示好友播放次数
            if (dynamicInfo.type == 5 || dynamicInfo.type == 10) {
                if (isViewNum) {
                    tvFsee.text = " · " + CommonUtils.formatCount(dynamicInfo.fview_num) + "次好友播放"
                } else {
                    tvFsee.text = CommonUtils.formatCount(dynamicInfo.fview_num) + "次好友播放"
                }
            } else {
                if (isViewNum) {
                    tvFsee.text = " · " + CommonUtils.formatCount(dynamicInfo.fview_num) + "次好友浏览"
                } else {
                    tvFsee.text = CommonUtils.formatCount(dynamicInfo.fview_num) + "次好友浏览"
                }
            }
        }

        // 处理头像和头框
        val ivHeader = view.findViewById<View>(R.id.item_dynamic_iv_header)
        // The layout may declare the avatar as a plain ImageView or as a HeadBoxView. A plain
        // ImageView is wrapped by a new HeadBoxView through bindHeadView; any other view type
        // leaves this null, and the safe calls below then skip the avatar load and its click.
        var headBoxView: HeadBoxView? = null

        // 判断ivHeader是ImageView还是HeadBoxView
        if (ivHeader is ImageView) {
            // 如果是ImageView，则创建一个HeadBoxView包装它
            headBoxView = HeadBoxView(context)
            headBoxView.bindHeadView(ivHeader)
        } else if (ivHeader is HeadBoxView) {
            // 如果已经是HeadBoxView，直接使用
            headBoxView = ivHeader
        }

        // 设置头像
        if (dynamicInfo.info != null) {
            // The 1.4 scale and the head frame are applied only when author info exists; without
            // it an empty URL is passed to the circle loader.
            GlideImageLoader.loadCircleImg(context, dynamicInfo.info.headimage, headBoxView?.iv_head)
            headBoxView?.setScale(1.4f)
            headBoxView?.setHeadFrame(dynamicInfo.info.headframe)
        } else {
            GlideImageLoader.loadCircleImg(context, "", headBoxView?.iv_head)
        }

        // 设置昵称
        val nicknameView = view.findViewById<TextView>(R.id.item_dynamic_tv_nickname)
        // A missing author object makes the nickname text null.
        nicknameView.text = dynamicInfo.info?.nickname

        // 设置头像点击事件
        if (headBoxView?.iv_head != null) {
            // The avatar, nickname, sex/age badge, VIP icon and online label all route to
            // anchorInfoClick, so a tap on any of them opens the author's room or profile.
            headBoxView.iv_head.clickWithTriggerSilently{
                anchorInfoClick(context, dynamicInfo)
            }
        }

        // 设置昵称点击事件
        nicknameView.clickWithTriggerSilently {
            anchorInfoClick(context, dynamicInfo)
        }

        // 性别年龄点击事件
        val sexAgeLayout = view.findViewById<LinearLayout>(R.id.llSexAge)
        sexAgeLayout.clickWithTriggerSilently{
            anchorInfoClick(context, dynamicInfo)
        }

        // VIP图标点击事件
        val ivVip = view.findViewById<ImageView>(R.id.item_dynamic_iv_vip)
        ivVip.clickWithTriggerSilently {
            anchorInfoClick(context, dynamicInfo)
        }

        // 在线点击事件
        val onlineTextView = view.findViewById<TextView>(R.id.item_dynamic_tv_online)
        onlineTextView.clickWithTriggerSilently {
            anchorInfoClick(context, dynamicInfo)
        }

        // 发送时间
        val timeTextView = view.findViewById<TextView>(R.id.item_dynamic_tv_sendtime)
        // Shows addtime as relative text produced by TimeUtils2.timeAgo.
        timeTextView.text = TimeUtils2.timeAgo(dynamicInfo.addtime)

        // 处理直播状态
        val liveStatusText = view.findViewById<RoundTextView>(R.id.tv_dynamic_liveing)
        val liveStatusGif = view.findViewById<ImageView>(R.id.iv_dynamic_liveing_gif)

        // For identity 2, isplay picks the badge: 1 gives "直播中" on a solid color, 3 gives "房间中"
        // with a two-color gradient, and any other value hides both the badge and the GIF.
        if (dynamicInfo.identity == 2) {
            when (dynamicInfo.isplay) {
                1 -> {
                    // 直播中
                    GlideImageLoader.loadResIdNormal(context, R.drawable.gif_dynamic_liveing, liveStatusGif)
                    setViewVisibility(liveStatusText, true)
                    setViewVisibility(liveStatusGif, true)
                    // Passing the same color for both gradient ends makes the live badge a flat
                    // color.
                    liveStatusText.delegate.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ff567b))
                    liveStatusText.delegate.setGradientColors(ContextCompat.getColor(context, R.color.color_ff567b), ContextCompat.getColor(context, R.color.color_ff567b))
                    liveStatusText.text = "直播中"
                }
                3 -> {
                    // 房间中
                    GlideImageLoader.loadResIdNormal(context, R.drawable.gif_dynamic_liveing, liveStatusGif)
                    setViewVisibility(liveStatusText, true)
                    setViewVisibility(liveStatusGif, true)
                    liveStatusText.delegate.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                    liveStatusText.delegate.setOrientation(0)
                    liveStatusText.delegate.setGradientColors(
                        ContextCompat.getColor(context, R.color.c_ff6493),
                        ContextCompat.getColor(context, R.color.c_ffbc94)
                    )
                    liveStatusText.text = "房间中"
                }
                else -> {
                    setViewVisibility(liveStatusText, false)
                    setViewVisibility(liveStatusGif, false)
                }
            }
        } else {
            // 非身份2的情况下检查at_room
            if (dynamicInfo.info != null && dynamicInfo.info.at_room != null && dynamicInfo.info.at_room > 0) {
                GlideImageLoader.loadResIdNormal(context, R.drawable.gif_dynamic_liveing, liveStatusGif)
                setViewVisibility(liveStatusText, true)
                setViewVisibility(liveStatusGif, true)
                liveStatusText.delegate.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                liveStatusText.delegate.setOrientation(0)
                liveStatusText.delegate.setGradientColors(
                    ContextCompat.getColor(context, R.color.c_ff6493),
                    ContextCompat.getColor(context, R.color.c_ffbc94)
                )
                liveStatusText.text = "房间中"
            } else {
                setViewVisibility(liveStatusText, false)
                setViewVisibility(liveStatusGif, false)
            }
        }

        // 设置直播状态点击事件
        liveStatusText.clickWithTriggerSilently {
            // The click listener is attached even when the badge is hidden. The checks run in
            // order: a value of 1 from getImAvoidUser ignores the tap, then a logged-out user gets
            // the login dialog, then an analytics event chosen by isplay is sent, and only after
            // that is a room opened.
            val spHelper = AppCnfSpHelper.getInstance()

            if (spHelper.getImAvoidUser() == 1) {
                return@clickWithTriggerSilently
            }

            if (AppGlobals.currentUser == null) {
                AppNavigator.showLoginDialog(context as Activity, context.resources.getString(R.string.live_login_audience))
                return@clickWithTriggerSilently
            }

            // 统计事件
            if (dynamicInfo.isplay == 1) {
                Analytics.onEventGlobal("999219")
            } else if (dynamicInfo.isplay == 3) {
                Analytics.onEventGlobal("999218")
            }

            // Identity 2 enters the room by the post's rid. Other identities enter by the author's
            // at_room, with roomType and status 0. If neither applies, the tap ends after the
            // analytics step.
            if (dynamicInfo.identity == 2) {
                // 在直播间
                val anchorInfo = AnchorInfo()
                anchorInfo.rid = dynamicInfo.rid.toString()
                anchorInfo.enterFrom = enterFrom
                anchorInfo.fromSoucre = enterFrom
                AppNavigator.openRoom(context, anchorInfo)
            } else {
                // 不在直播间，检查是否在房间中
                if (dynamicInfo.info != null && dynamicInfo.info.at_room != null && dynamicInfo.info.at_room > 0) {
                    val anchorInfo = AnchorInfo()
                    anchorInfo.rid = dynamicInfo.info.at_room.toString()
                    anchorInfo.roomType = 0
                    anchorInfo.status = 0
                    anchorInfo.enterFrom = enterFrom
                    anchorInfo.fromSoucre = enterFrom
                    AppNavigator.openRoom(context, anchorInfo)
                }
            }
        }




        // 在线状态显示
        if (dynamicInfo.info != null && dynamicInfo.info.online_status >= 1) {
            setVisibleOrHidden(onlineTextView, true)
        } else {
            setVisibleOrHidden(onlineTextView, false)
        }

        // VIP图标
        val vipIcon = view.findViewById<ImageView>(R.id.item_dynamic_iv_vip)
        // ivVip and vipIcon look up the same view id; headimgAuth 1 shows it and any other value
        // sets it GONE.
        if (dynamicInfo.headimgAuth == 1) {
            vipIcon.visibility = View.VISIBLE
        } else {
            vipIcon.visibility = View.GONE
        }

        // 置顶显示
        val topIcon = view.findViewById<ImageView>(R.id.item_dynamic_iv_top)

        // 设置置顶显示和展开行数
        if (fromType == 3) {
            if (dynamicInfo.user_top == 1) {
                topIcon.visibility = View.VISIBLE
                lineCount = 10
            } else {
                topIcon.visibility = View.GONE
                lineCount = 5
            }
        } else {
            if (dynamicInfo.istop == 1) {
                topIcon.visibility = View.VISIBLE
                lineCount = 10
            } else {
                topIcon.visibility = View.GONE
                lineCount = 5
            }
        }

        // 在线状态
        if (dynamicInfo.info != null && dynamicInfo.info.online_status >= 1) {
            setVisibleOrHidden(
                view.findViewById(R.id.item_dynamic_tv_online), true
            )
        } else {
            setVisibleOrHidden(
                view.findViewById(R.id.item_dynamic_tv_online), false
            )
        }

        // 年龄/性别显示
        if (dynamicInfo.age.toInt() > 0 || TextUtils.equals(dynamicInfo.sex, "1") || TextUtils.equals(dynamicInfo.sex, "2")) {
            setVisibleOrHidden(sexAgeLayout, true)
        } else {
            setVisibleOrHidden(sexAgeLayout, false)
        }

        // 年龄
        val ageTextView = view.findViewById<TextView>(R.id.item_dynamic_tv_age)
        if (dynamicInfo.age.toInt() > 0) {
            ageTextView.visibility = View.VISIBLE
            ageTextView.text = dynamicInfo.age
        } else {
            ageTextView.visibility = View.GONE
        }

        // 性别
        if (TextUtils.equals(dynamicInfo.sex, "1")) {
            // 男
            view.findViewById<ImageView>(R.id.ivIconSex)?.visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.ivIconSex)?.setImageResource(R.drawable.icon_personal_man)
            sexAgeLayout?.background = ContextCompat.getDrawable(context, R.drawable.shape_gradient_man)
            ageTextView?.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else if (TextUtils.equals(dynamicInfo.sex, "2")) {
            // 女
            view.findViewById<ImageView>(R.id.ivIconSex)?.visibility = View.VISIBLE
            view.findViewById<ImageView>(R.id.ivIconSex)?.setImageResource(R.drawable.icon_personal_woman)
            sexAgeLayout?.background = ContextCompat.getDrawable(context, R.drawable.shape_gradient_woman)
            ageTextView?.setTextColor(ContextCompat.getColor(context, R.color.white))
        } else {
            // 未知
            view.findViewById<ImageView>(R.id.ivIconSex)?.visibility = View.GONE
            sexAgeLayout?.background = ContextCompat.getDrawable(context, R.drawable.shape_gradient_no)
            ageTextView?.setTextColor(ContextCompat.getColor(context, R.color.color_333333))
        }

        // 点赞数
        val likeTextView = view.findViewById<TextView>(R.id.item_dynamic_tv_like_number)
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the drawable's minimum size first.
        if (dynamicInfo.ispraise == 1) {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_dynamic_like_selected)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            likeTextView.setCompoundDrawables(drawable, null, null, null)
        } else {
            val drawable = ContextCompat.getDrawable(context, R.drawable.ic_dynamic_like_normal)
            drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
            likeTextView.setCompoundDrawables(drawable, null, null, null)
        }

        // A positive count is shown formatted; zero or below shows the "喜欢" label instead.
        if (dynamicInfo.upnum > 0) {
            likeTextView.text = CommonUtils.formatCount(dynamicInfo.upnum.toInt())
        } else {
            likeTextView.text = "喜欢"
        }

        // 点赞点击事件
        likeTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // Taps are gated in this order: the recent-tap check, then the login check
                // (applied only when sessionManager is non-null), then the post needs dynamicid
                // other than -1 and a status other than "0". An already-liked post only shows a
                // toast, because no unlike request is made here.
                if (AppNavigator.isRecentlyTapped()) return
                if (ZalvoTiaApplication.sessionManager != null && !ZalvoTiaApplication.sessionManager.isLoggedIn()) {
                    AppNavigator.showLoginDialog(context as Activity, AppGlobals.appContext.getString(R.string.login_dynam))
                    return
                }
                if (dynamicInfo.dynamicid != -1L && dynamicInfo.status != "0") {
                    if (dynamicInfo.ispraise == 0) {
                        doPraiseTask(context, dynamicInfo)
                    } else {
                        ToastUtils2.showShort("您已经喜欢过了")
                    }
                } else {
                    ToastUtils2.showShort("动态审核中，无法操作！")
                }
            }
        })

        // 评论数
        val commentTextView = view.findViewById<TextView>(R.id.item_dynamic_tv_comment_num)
        if (dynamicInfo.replynum > 0) {
            commentTextView.text = CommonUtils.formatCount(dynamicInfo.replynum.toInt())
        } else {
            commentTextView.text = "评论"
        }

        // 评论点击事件
        commentTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The login check runs before the double-click filter, so a logged-out tap always
                // reaches the dialog.
                val user = AppGlobals.currentUser
                if (user == null) {
                    AppNavigator.showLoginDialog(context as Activity, context.resources.getString(R.string.live_login_audience))
                    return
                }

                if (CommonUtils.isFastDoubleClick()) return

                // An approved post notifies dynamicListener first. With no replies, the send popup
                // opens anchored at the comment count. Otherwise the bind-time position and the
                // post go to the callback's onDynamicDelete, and only when both the callback and
                // the author info exist.
                if (dynamicInfo.dynamicid != -1L && dynamicInfo.status != "0") {
                    dynamicListener?.onDynamicClick(dynamicInfo)
                    if (dynamicInfo.replynum == 0L) {
                        // 没有评论，显示发送评论弹窗
                        val tvCommentNum = view.findViewById<TextView>(R.id.item_dynamic_tv_comment_num)
                        sendPopWindow(context, tvCommentNum, dynamicInfo)
                    } else {
                        // 有评论，交给回调处理
                        if (mOnClickCommentCallBack != null && dynamicInfo.info != null) {
                            mOnClickCommentCallBack.onDynamicDelete(position, dynamicInfo)
                        }
                    }
                } else {
                    ToastUtils2.showShort("动态审核中，无法操作！")
                }
            }
        })

        // 分享/更多按钮
        val moreIcon = view.findViewById<ImageView>(R.id.iv_dynamic_more)
        // The more icon is hidden when dynamicid is 0 or -1. Its click listener is still attached
        // below.
        if (dynamicInfo.dynamicid == 0L || dynamicInfo.dynamicid == -1L) {
            // 没有有效的动态ID，不显示更多按钮
            setVisibleOrHidden(moreIcon, false)
        } else {
            // 显示分享
            setVisibleOrHidden(moreIcon, true)
        }



        // 更多按钮点击
        moreIcon.clickWithTriggerSilently {
            // After the login check, the share dialog opens with the author uid. The pin option
            // and the current pin state are passed only when fromType is 3 and isMe is true. The
            // chosen share_type string comes back into dynamicShare.
            if (AppGlobals.currentUser == null) {
                AppNavigator.showLoginDialog(context as Activity, context.resources.getString(R.string.live_login_audience))
                return@clickWithTriggerSilently
            }

            val anchorId = dynamicInfo.info.uid

            // 根据类型显示不同的分享对话框
            if (fromType == 3 && isMe) {
                DynamicShareDialog(context, anchorId,
                    { share_type -> dynamicShare(context, dynamicInfo, share_type, mOnClickCommentCallBack) },
                    true, dynamicInfo.user_top == 1).show()
            } else {
                DynamicShareDialog(context, anchorId,
                    { share_type -> dynamicShare(context, dynamicInfo, share_type, mOnClickCommentCallBack) },
                    false, false).show()
            }
        }

        // 打招呼按钮
        val currentUser = AppGlobals.currentUser
        val currentUserUid = currentUser?.uid?.toString()
        val dynamicAnchorInfo = dynamicInfo.info
        val helloView = view.findViewById<DynamicSayHelloView>(R.id.item_dynamic_iv_hello)

        // The greet button is hidden on the user's own posts. When logged out, currentUserUid is
        // null, so the button stays visible unless the author uid is also null.
        if (TextUtils.equals(currentUserUid, dynamicAnchorInfo?.uid)) {
            helloView.setViewVisible(false)
        } else {
            helloView.setViewVisible(true)
        }

        // A logged-out tap shows the login dialog. Otherwise the greeting check runs with the
        // hello view, and the analytics event is sent without waiting for its result.
        helloView.clickWithTriggerSilently {
            if (AppGlobals.currentUser == null) {
                AppNavigator.showLoginDialog(context as Activity, context.resources.getString(R.string.live_login_audience))
            } else {
                // 发送打招呼
                sendGreetChat(dynamicInfo.info,
                    view.findViewById(R.id.item_dynamic_iv_hello),
                    context)
                Analytics.onEventGlobal("999105")
            }
        }

        // 内容
        if (!TextUtils.isEmpty(dynamicInfo.content)) {
            // The topic spans are built first. Deciding whether to collapse is posted to run after
            // layout, because a TextView only reports its lineCount once it has been laid out.
            val contentView = view.findViewById<TopicTextView>(R.id.item_dynamic_tv_content)
            contentView.visibility = View.VISIBLE
            contentView.buildClickableTopicText(contentView, dynamicInfo.content, currentTopic, dynamicInfo.topicTitleArr, true)

            // 展开/收起逻辑
            contentView.post(object : Runnable {
                override fun run() {
                    // The first measured line count is cached on the model. A recycled row whose
                    // maxLines is already clamped still knows the real length. Example: content of
                    // 8 lines with lineCount 5 caches 8; later the collapsed view reports 5, but 8
                    // > 5 keeps the "展开" link visible.
                    if (dynamicInfo.lines == 0) {
                        dynamicInfo.lines = view.findViewById<TopicTextView>(R.id.item_dynamic_tv_content).lineCount
                    }

                    val contentTextView = view.findViewById<TopicTextView>(R.id.item_dynamic_tv_content)
                    if (contentTextView.lineCount > lineCount || dynamicInfo.lines > lineCount) {
                        val moreTextView = view.findViewById<TextView>(R.id.item_dynamic_tv_more_content)
                        moreTextView.visibility = View.VISIBLE

                        // isUnfold lives on the model, so an expanded post stays expanded after
                        // recycling and rebinding. The expanded state allows up to 50 lines.
                        if (dynamicInfo.isUnfold) {
                            contentTextView.maxLines = 50
                            moreTextView.text = "收起"
                        } else {
                            contentTextView.maxLines = lineCount
                            moreTextView.text = "展开"
                        }

                        // The toggle flips isUnfold and swaps maxLines between 50 and the current
                        // lineCount, updating the link text to match.
                        moreTextView.setOnClickListener(object : View.OnClickListener {
                            override fun onClick(v: View) {
                                if (!dynamicInfo.isUnfold) {
                                    dynamicInfo.isUnfold = true
                                    val content = view.findViewById<TopicTextView>(R.id.item_dynamic_tv_content)
                                    content.maxLines = 50
                                    view.findViewById<TextView>(R.id.item_dynamic_tv_more_content).text = "收起"
                                } else {
                                    dynamicInfo.isUnfold = false
                                    val content = view.findViewById<TopicTextView>(R.id.item_dynamic_tv_content)
                                    content.maxLines = lineCount
                                    view.findViewById<TextView>(R.id.item_dynamic_tv_more_content).text = "展开"
                                }
                            }
                        })
                    } else {
                        view.findViewById<TextView>(R.id.item_dynamic_tv_more_content).visibility = View.GONE
                    }
                }
            })
        } else {
            // Empty content hides both the text and the expand link, so no stale text from a
            // recycled row remains.
            setVisibleOrHidden(view.findViewById<TopicTextView>(R.id.item_dynamic_tv_content), false)
            setVisibleOrHidden(view.findViewById<TextView>(R.id.item_dynamic_tv_more_content), false)
        }

        // 调用子类实现的可变布局处理
        layoutVariableViews(context, dynamicInfo, position)
    }

    /**
     * 处理动态分享
     */
    private fun dynamicShare(context: Context, dynamicInfo: Dynamic, type: String, callBack: DynamicDataAdapter.OnClickDynamicCallBack?) {
        // Third-party targets are not handled here. "ns_friend" needs a dynamicid other than 0 and
        // -1 and a status of exactly "1", which is stricter than the like and comment checks that
        // only reject "0". It also rejects type 4, then opens the friend picker with the
        // serialized post under "data_bean".
        when (type) {
            "wx_frend", "qq_frend", "wb", "wx_circle" -> {
                // 第三方平台分享不做处理

            }
            "ns_friend" -> {
                // 分享给好友
                if (dynamicInfo.dynamicid == 0L || dynamicInfo.dynamicid == -1L ||
                    !TextUtils.equals(dynamicInfo.status, "1")) {
                    // 动态审核中
                    ToastUtils3.showNotice("动态审核中,无法操作！")
                } else {
                    // 系统动态
                    if (dynamicInfo.type == 4) {
                        ToastUtils3.showNotice("系统动态,无法分享")
                        return
                    }

                    val bundle = Bundle()
                    bundle.putSerializable("data_bean", dynamicInfo)
                    SelectFriendActivity.startActivity(context, "from_dynamic", bundle)
                }
            }
            "type_dynamic_top" -> {
                // 置顶/取消置顶
                if (callBack != null && dynamicInfo.info != null) {
                    // Pin and delete pass layoutPosition, the holder's current position when the
                    // dialog choice arrives, rather than the position given to setupData.
                    callBack.onDynamicClick(layoutPosition, dynamicInfo)
                }
            }
            "type_dynamic_jubao" -> {
                // 举报
                if (dynamicInfo.info != null) {
                    // Opens the report page built by buildReportUrl from fixed argument codes, the
                    // author uid and the post id as a string, titled "举报".
                    AppNavigator.openGameActivity(
                        context,
                        ScreenCaptureHelper.instance.buildReportUrl(
                            "1",
                            dynamicInfo.info.uid,
                            "2",
                            "" + dynamicInfo.dynamicid.toString(),
                            ""
                        ),
                        "举报",
                        5
                    )
                }
            }
            "type_dynamic_black" -> {
                // 拉黑
                LiveUserActionManager.getInstance().showBlacklistDialog(
                    context as Activity, true, AppNavigator.parseLong(dynamicInfo.info.uid)
                )
            }
            "type_dynamic_delete" -> {
                // 删除
                if (callBack != null && dynamicInfo.info != null) {
                    callBack.onDynamicLongClick(layoutPosition, dynamicInfo)
                }
            }
        }
    }

    /**
     * 主播信息点击处理
     */
    private fun anchorInfoClick(context: Context?, dynamicInfo: Dynamic?) {
        // A null context returns silently, and the login check runs before the null-post check.
        // For isplay 1 the post must have a positive rid; the post's own AnchorInfo is then
        // changed (rid, enterFrom and a fixed fromSoucre) and used to open the room, so those
        // values stay on the model.
        if (context == null) return

        if (AppGlobals.currentUser == null) {
            AppNavigator.showLoginDialog(context as Activity, context.resources.getString(R.string.live_login_audience))
            return
        }

        if (dynamicInfo == null) return

        if (dynamicInfo.isplay == 1) {
            // 直播中
            if (dynamicInfo.rid <= 0 || TextUtils.isEmpty(dynamicInfo.rid.toString())) {
                return
            }
            dynamicInfo.info.rid = dynamicInfo.rid.toString()
            dynamicInfo.info.enterFrom = enterFrom
            dynamicInfo.info.fromSoucre = "发现-推荐"
            AppNavigator.openRoom(context, dynamicInfo.info)
        } else {
            // 非直播
            if (TextUtils.isEmpty(dynamicInfo.info.uid)) return
            val anchorId = AppNavigator.parseLong(dynamicInfo.info.uid)
            if (anchorId <= 0) return
            DynamicState.setDynamicId(dynamicInfo.dynamicid.toString())
            PersonalInforActivity.start(
                context, false, dynamicInfo.identity == 2,
                anchorId, true, true
            )
        }
    }

    /**
     * 发起点赞请求
     */
    private fun doPraiseTask(context: Context, dynamicInfo: Dynamic) {
        // The praise request sends subid, from_type 1 and, when logged in, the user token. The
        // analytics event fires before the request, whatever its outcome.
        val client = HttpClient.getInstance()
        val params = NSRequestParams()
        params.put("subid", dynamicInfo.dynamicid)
        params.put("from_type", 1)

        val currentUser = AppGlobals.currentUser
        if (currentUser != null) {
            params.put("token", currentUser.token)
        }

        Analytics.onEventGlobal("999103")
        client.request("https://api.app.example/dynamic/praise/addPraise", params, object : JsonResponseHandler<CommentResult>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: CommentResult?) {
                // Only code 200 counts as success. It marks the model liked, adds one to upnum (9
                // becomes "10" after formatting), swaps in the selected icon and plays the shake
                // animation. Other codes show the server message when it is non-empty, and
                // onFailure shows nothing.
                if (response != null && 200 == response.code){
                    dynamicInfo.ispraise = 1
                    dynamicInfo.upnum = dynamicInfo.upnum + 1
                    view.findViewById<TextView>(R.id.item_dynamic_tv_like_number).text =
                        CommonUtils.formatCount(dynamicInfo.upnum.toInt())

                    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_dynamic_like_selected)
                    drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                    view.findViewById<TextView>(R.id.item_dynamic_tv_like_number)
                        .setCompoundDrawables(drawable, null, null, null)

                    // 启动点赞动画
                    val shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.praise_scale_shake)
                    view.findViewById<TextView>(R.id.item_dynamic_tv_like_number).startAnimation(shakeAnimation)

                    ToastUtils3.show("喜欢成功")
                } else if (!TextUtils.isEmpty(message)) {
                    ToastUtils3.showWithContext(context, message)
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {}
        })
    }

    /**
     * 发送评论
     */
    private fun sendComment(content: String, dynamicInfo: Dynamic) {
        // Blank text is dropped before any request is made.
        if (TextUtils.isEmpty(content)) return

        ServerApi.getInstance().addComment(0, dynamicInfo.dynamicid, null,
            content, object : LiveCallbacks.CommentListener {
                override fun onResult(commentResult: CommentResult?) {
                    // Result codes 9002 and 9003 open AccountIdentityDialog with that code as a
                    // string and the server message; other results show nothing here.
                    if ((commentResult != null && commentResult.code == 9002) ||
                        (commentResult != null && commentResult.code == 9003)) {
                        if (view.context != null) {
                            AccountIdentityDialog.showDialog(view.context, "" + commentResult.code,
                                commentResult.message)
                        }
                    }
                }

                override fun onReply(commentData: CommentData?) {
                    // After a reply, an EventManager action is broadcast with the bundle flags
                    // isComment and the author uid. Nothing is sent when the author info is
                    // missing.
                    if (dynamicInfo.info == null) return

                    val bundle = Bundle()
                    bundle.putBoolean("isComment", true)
                    bundle.putString("uid", dynamicInfo.info.uid)
                    EventManager.getInstance().sendActionWithType(
                        "com.zalvotia.dynamic.comment",
                        1048581, bundle
                    )
                }
            })
    }

    /**
     * 打招呼聊天请求
     */
    private fun sendGreetChat(anchorInfo: AnchorInfo, view: View, context: Context) {
        // 检查用户绑定状态
        val currentUser = AppGlobals.currentUser
        // privateChatBind is checked before any request. A value of 1 shows dialog code "9002", 2
        // shows "9003", and 9004 calls exitActivity; each stops the greeting.
        if (currentUser != null && currentUser.privateChatBind == 1) {
            AccountIdentityDialog.showDialog(context, "9002",
                context.getString(R.string.dialog_binding_phone_tips))
            return
        }

        if (currentUser != null && currentUser.privateChatBind == 2) {
            AccountIdentityDialog.showDialog(context, "9003",
                context.getString(R.string.dialog_binding_face_tips))
            return
        }

        if (currentUser != null && currentUser.privateChatBind == 9004) {
            AppNavigator.exitActivity(context)
            return
        }

        // The server's int answer picks the path: 200 or 600 opens the chat, 401 or 402 show the
        // shared settings dialog, 601 starts SayHelloHalfActivity, and anything else toasts the
        // message when it is non-empty. The view parameter here shadows the holder's view.
        ServerApi.getInstance().queryMessageAcceptance(anchorInfo.uid, object : LiveCallbacks.IntStringCallback {
            override fun getData(i: Int, string: String?) {
                if (i == 200 || i == 600) {
                    startChatFloat(anchorInfo, view)
                } else if (i == 401) {
                    if (sayHelloSettingDialog == null) sayHelloSettingDialog = SayHelloSettingDialog(context)
                    if (sayHelloSettingDialog != null && !sayHelloSettingDialog!!.isShowing) sayHelloSettingDialog!!.show(i,string)
                } else if (i == 402) {
                    if (sayHelloSettingDialog == null) sayHelloSettingDialog = SayHelloSettingDialog(context)
                    if (sayHelloSettingDialog != null && !sayHelloSettingDialog!!.isShowing) sayHelloSettingDialog!!.show(i,string)
                } else if (i == 601) {
                    SayHelloHalfActivity.start(context, anchorInfo)
                } else {
                    if (!TextUtils.isEmpty(string)) {
                        ToastUtils3.show(string)
                    }
                }
            }
        })
    }

    /**
     * 开始打招呼聊天
     */
    private fun startChatFloat(anchorInfo: AnchorInfo, view: View) {
        // The chat screen gets chat_type 3 and a ChatInfo with type 1 and the author's uid and
        // nickname, stored under the key from chatInfoKey. It is started from the passed view's
        // context.
        val bundle = Bundle()
        bundle.putInt("chat_type", 3)

        val chatInfo = ChatInfo()
        chatInfo.type = 1
        chatInfo.id = anchorInfo.uid
        chatInfo.chatName = anchorInfo.nickname

        bundle.putSerializable(IntentExtraKeys.BundleKeys.chatInfoKey(), chatInfo)
        // 启动聊天页面
        HelloChatActivity.start(view.context, bundle)
    }

    /**
     * 启动SVG动画
     */
    fun startSvgAnimation(view: View) {
        // The animation starts only when iv_head_box inside the given view is an SVGAImageView
        // that already holds an SVGA drawable; in any other case nothing happens. The caller
        // chooses which view is searched.
        val ivHeadBox = view.findViewById<View>(R.id.iv_head_box)
        if (ivHeadBox != null && ivHeadBox is SVGAImageView) {
            // 头框已加载SVGA资源时才启动
            if (ivHeadBox.drawable != null && ivHeadBox.drawable is SvgaDrawable) {
                ivHeadBox.startAnimation()
            }
        }
    }

    /**
     * 发送评论弹出框
     */
    private fun sendPopWindow(context: Context, view: View, dynamicInfo: Dynamic?) {
        // A null post opens nothing. The popup is shown anchored at the given view, and only quick
        // comments are forwarded to sendComment.
        if (dynamicInfo == null) return

        val popup = CommentSendPopup(context as Activity, false, null, null)
        popup.show(view)
        popup.setReplyListener(object : CommentSendPopup.ReplyListener {
            override fun onCommentSent(comment: String, nickname: String?) {}

            override fun onQuickCommentSent(comment: String) {
                sendComment(comment, dynamicInfo)
            }
        })
    }
}
