/*
 * A draggable floating vote button: a tap plays a short scale pulse on the inner layout and sends
 * a one-vote request for the bound user and room. A drag moves the view inside its parent and, on
 * release, snaps it to the nearer side. bindData must run before taps do anything, because the
 * view starts unclickable and only bindData supplies the uid and room sent with each vote.
 * onMeasure caches the parent's size, which onTouchEvent uses as the drag bounds and the snap
 * midpoint, and ACTION_UP stores the release point in endX/endY. showPopup builds an anchor-list
 * popup from MusicOfYearManager data and places it from that release point and the free height
 * below the image.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.OvershootInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.adapter.MusicOfYearDialogAdapter
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import app.util.DensityUtil2
import app.util.LogUtil
import com.ixvavel.sixninexiu.common.util.MusicOfYearManager
import com.ixvavel.sixninexiu.common.util.ClickUtil
import app.net2.HttpClient
import kotlin.math.sqrt
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil as ViewUtils

/**
 * Inflates music_of_year_vote_layout into itself, so every id looked up with findViewById here is
 * a child of that layout.
 */
class MusicOfYearVoteView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attrs, defStyleAttr) {

    //边界判断
    private var parentWidth: Int = 0
    /**
     * parentHeight here and parentWidth above hold the parent's measured size, refreshed on every
     * onMeasure; onTouchEvent reads them as drag limits and as the snap midpoint.
     */
    private var parentHeight: Int = 0
    /**
     * targetUid and roomId are set only by bindData, when both are non-zero and the name is
     * non-null, and are sent as dstuid and rid in each vote.
     */
    private var targetUid: Int = 0
    private var roomId: Int = 0
    private var sourceType: Int = 0

    //是否拖动中
    private var isDrag: Boolean = false
    /**
     * Touch-down position in view-local coordinates, and each ACTION_MOVE offset is measured from
     * it; it is not updated on move because setX/setY move the view with the finger, so the local
     * offset stays relative to the grab point.
     */
    private var lastX: Float = 0f

    // 松手时的屏幕坐标
    var endX: Int = 0
    /**
     * Raw screen coordinates, recorded only on ACTION_UP while snapping is enabled; showPopup
     * compares endX to choose which side the popup opens on.
     */
    var endY: Int = 0
    private var lastY: Float = 0f
    /**
     * Last clamped Y from a drag, recorded before the 340dp floor is applied.
     */
    private var yPosition: Int = 0

    var tvName: TextView? = null
    /**
     * Grows the target to 110% on both axes, pivoting on its centre (0.5 of its own size); the
     * same instance is reused by every tap.
     */
    val anim = ScaleAnimation(
        1.0f,
        1.1f,
        1.0f,
        1.1f,
        Animation.RELATIVE_TO_SELF,
        0.5f,
        Animation.RELATIVE_TO_SELF,
        0.5f
    )




    /**
     * Set through setManager; showPopup reads vote, anchor and mic data through it, while the data
     * request itself goes through MusicOfYearManager.instance.
     */
    var musicOfYearManager: MusicOfYearManager? = null

    init {

        // Inflated with this view as the attached root, so the layout's views become direct
        // content of this ConstraintLayout.
        LayoutInflater.from(context).inflate(R.layout.music_of_year_vote_layout, this)
        // A click is delivered only when onTouchEvent has not classified the gesture as a drag,
        // because a drag returns true without calling super.
        setOnClickListener {

            playPulseAnimation()
            sendVoteRequest()
        }
        // After setOnClickListener, which makes the view clickable; bindData enables it.
        isClickable = false

        tvName = findViewById(R.id.textView9)

    }

    // 播放缩放动画
    private fun playPulseAnimation() {
        // A 100 ms pulse on the inner cons layout rather than on this whole view, so the dragged
        // position is unaffected.
        anim.duration = 100
        anim.repeatMode = 0
        findViewById<ConstraintLayout>(R.id.cons).startAnimation(anim)

    }

    // 投票请求
    private fun sendVoteRequest() {
        // Vote payload: the room, the target uid and a fixed count of one vote.
        val params = NSRequestParams().apply {
            put("rid", roomId)
            put("dstuid", targetUid)
            put("count", 1)
        }

        // The response is handled by SkillPiaoCallback, which receives this view.
        HttpClient.getInstance().request(
            "https://www.liveshow.example/activity/activity_2021yearRace/sendSkillPiao",
            params,
            SkillPiaoCallback(this)
        )
    }


    //弹窗
    private fun showPopup() {

        // Rapid repeated taps are dropped before any inflation or data request.
        if (ClickUtil.isFastClick()) return
        // 检测投票数据是否获取

        try {
            // A fresh popup layout and helper are created on every call.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.dialog_music_of_year_user_item, null)
            // 创建弹窗
            val popupWindowHelper = PopupWindowHelper(view)
            if (popupWindowHelper.isShowing()) return
            //获取麦上数据锚点列表数据
            MusicOfYearManager.instance.requestVoteData {
                //禁止再次点击
                findViewById<ConstraintLayout>(R.id.cons).isEnabled = false
                val data =
                    musicOfYearManager?.getVoteDataList()
                //获取麦上数据锚点列表数据
                val anchorDataList =
                    musicOfYearManager?.getAnchorDataList()?.toMutableList()
                // Both lists must be non-null or nothing is shown; the anchor list is a mutable
                // copy, so reordering it leaves the manager's list untouched.
                if (data != null && anchorDataList != null) {
                    // 隐藏数据区域
                    if (MusicOfYearManager.instance.getVoteState() == 0) {
                        // Vote state 0 hides the data group inside the popup.
                        view?.let { ViewUtils.setVisible(it.findViewById<Group>(R.id.groupData), false) }
                    }

                    val parent = parent as ViewGroup
                    val parentHeight: Int = parent.height
                    val parentWidth: Int = width
                    val imageTalent = findViewById<ImageView>(R.id.imageview)
                    val imageTalentY: Int = imageTalent.bottom
                    // Free height below the image minus 170dp. For example, with 170dp = 510px at
                    // density 3, a parent height of 1000px and an image bottom of 200px give 290,
                    // while a parent of 600px gives -110, which pulls the popup up by that much.
                    val yPosition: Int =
                        parentHeight - imageTalentY - ViewUtils.dpToPx(context, 170)
                    // 初始化适配器
                    val recyclerMusicOfYear = view?.findViewById<RecyclerView>(R.id.recycler)
                    // 把当前麦上主播移到列表首位
                    val searchPosition: Int = anchorDataList.indexOfLast {
                        it.uid == musicOfYearManager?.getMicInfo()?.micUid
                    }
                    // indexOfLast takes the last entry with the mic uid and moves it to index 0,
                    // so [A, B(mic), C] becomes [B, A, C].
                    if (searchPosition != -1) {
                        val searchPersonData = anchorDataList[searchPosition]
                        anchorDataList.removeAt(searchPosition)
                        anchorDataList.add(0, searchPersonData)
                    }
                    // Uid the adapter receives: the current mic uid, or targetUid when the mic
                    // info or its uid is null.
                    val signMicUid: Int = musicOfYearManager?.getMicInfo()?.micUid ?: targetUid


                    val musicOfYearDialogAdapter =
                        MusicOfYearDialogAdapter(signMicUid, anchorDataList)
                    recyclerMusicOfYear?.layoutManager = LinearLayoutManager(context)
                    recyclerMusicOfYear?.adapter = musicOfYearDialogAdapter

                    val imageView3 = view?.findViewById<ImageView>(R.id.imageView3)
                    val textView6 = view?.findViewById<TextView>(R.id.textView6)
                    val matchNum = view?.findViewById<TextView>(R.id.textView4)
                    // Tapping an item shows its name and round label in the popup header.
                    musicOfYearDialogAdapter.setOnItemClickListener { _, _, position ->
                        if (ClickUtil.isFastClick()) return@setOnItemClickListener
                        val anchorData = anchorDataList[position]
                        textView6?.text = anchorData.name
                        matchNum?.let { setRankLabel(anchorData.game, it) }
                    }

                    recyclerMusicOfYear?.addOnScrollListener(object :
                        RecyclerView.OnScrollListener() {
                        override fun onScrollStateChanged(
                            recyclerView: RecyclerView,
                            newState: Int
                        ) {
                            super.onScrollStateChanged(recyclerView, newState)
                            // 停止滑动后刷新场次显示
                            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                                val manager =
                                    recyclerView.layoutManager as? LinearLayoutManager ?: return
                                val index = manager.findFirstVisibleItemPosition()
                                if (index in anchorDataList.indices) {
                                    matchNum?.let { setRankLabel(anchorDataList[index].game, it) }
                                }
                            }
                        }
                    })
                    // 初始化按钮点击事件
                    imageView3?.setOnClickListener {
                        // Resets the header to the first anchor, which is the mic user after the
                        // reordering above, then redraws the list.
                        if (ClickUtil.isFastClick()) return@setOnClickListener
                        if (anchorDataList.isNotEmpty()) {
                            textView6?.text = anchorDataList[0].name
                            matchNum?.let { setRankLabel(anchorDataList[0].game, it) }
                        }
                        musicOfYearDialogAdapter.notifyDataSetChanged()
                    }
                    // 根据松手位置决定弹窗位置
                    if (endX > parentWidth) {
                        // The vertical offset is -70dp when yPosition is positive; otherwise it is
                        // shifted further up by the negative yPosition.
                        if (yPosition > 0) {
                            popupWindowHelper.show(
                                this, -ViewUtils.dpToPx(context, 152),
                                -ViewUtils.dpToPx(context, 70)
                            )

                        } else {
                            popupWindowHelper.show(
                                this,
                                -ViewUtils.dpToPx(context, 152),
                                -ViewUtils.dpToPx(context, 70) + yPosition
                            )
                        }


                    } else {
                        matchNum?.text = "本场次"
                        if (yPosition > 0) {
                            popupWindowHelper.show(this, parentWidth, -ViewUtils.dpToPx(context, 70))

                        } else {
                            popupWindowHelper.show(
                                this,
                                parentWidth,
                                -ViewUtils.dpToPx(context, 70) + yPosition
                            )
                        }
                    }
                    // Dismissal undoes the disabling done at the start of the data callback and
                    // stops any running pulse.
                    popupWindowHelper.setOnDismissListener {
                        //恢复
                        findViewById<ConstraintLayout>(R.id.cons).apply {
                            isEnabled = true
                            clearAnimation()
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while building or showing the popup is only logged.
            LogUtil.log(e.toString())

        }
    }


    //拖动View
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While dragging is enabled, the parent is told not to intercept, so scrolling ancestors
        // do not take the move events.
        if (dragEnabled) {
            parent.requestDisallowInterceptTouchEvent(true)
            val x = event.x
            val y = event.y
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    isDrag = false
                    lastX = x
                    lastY = y
                }

                MotionEvent.ACTION_MOVE -> {
                    val offsetX = x - lastX
                    val offsetY = y - lastY
                    if (!isDrag) {
                        // A gesture becomes a drag once the finger is at least 2px from the grab
                        // point, and it stays one until the next ACTION_DOWN; for example, an
                        // offset of (1,1) gives about 1.41 and is still a tap, while (2,0) gives 2
                        // and starts a drag.
                        isDrag = sqrt((offsetX * offsetX + offsetY * offsetY).toDouble()) >= 2
                    }
                    var finalX = getX() + offsetX
                    var finalY = getY() + offsetY
                    // Clamp bounds: with parentWidth 1080 and width 200, maxX is 880, so a target
                    // x of 900 becomes 880; maxY also leaves dip2px(paddingBottom + 80) free at
                    // the bottom.
                    val maxX = (parentWidth - width).toFloat()
                    val maxY =
                        ((parentHeight - height).toFloat()) - DensityUtil2.dip2px(
                            context,
                            (paddingBottom + 80).toFloat()
                        )

                    // 限制移动范围
                    finalX = when {
                        finalX < 0 -> 0f
                        finalX > maxX -> maxX
                        else -> finalX
                    }

                    finalY = when {
                        finalY < 0 -> 0f
                        finalY > maxY -> maxY
                        else -> finalY
                    }

                    setX(finalX)
                    setY(finalY)
                    yPosition = finalY.toInt()
                    // Y 轴不低于 340dp
                    if (getY() < DensityUtil2.dp2px(context, 340.0f)) {
                        // The 340dp floor is applied after the clamp, so it overrides maxY when
                        // the two conflict.
                        setY(DensityUtil2.dp2px(context, 340.0f).toFloat())
                    }


                }

                MotionEvent.ACTION_UP -> {

                    // The side is chosen by comparing the raw x with half of parentWidth: with
                    // 1080, a release at x 500 animates to the left edge and one at 600 to
                    // parentWidth - width, overshooting briefly over 400 ms.
                    if (snapEnabled) {
                        endX = event.rawX.toInt()
                        endY = event.rawY.toInt()
                        val middleX = parentWidth / 2
                        // 吸附到最近的边缘
                        if (event.rawX <= middleX) {
                            animate()
                                .setInterpolator(OvershootInterpolator())
                                .setDuration(400)
                                .x(DensityUtil2.dp2px(context, 0.0f).toFloat())
                                .start()
                        } else {
                            animate()
                                .setInterpolator(OvershootInterpolator())
                                .setDuration(400)
                                .x((parentWidth - width - DensityUtil2.dp2px(context, 0.0f)).toFloat())
                                .start()
                        }
                    }
                }
            }

        }
        // A drag consumes the event without calling super, so no click and no vote fire; taps fall
        // through to super, which performs the click.
        return if (isDrag) true else super.onTouchEvent(event)
    }

    // 重写事件分发
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // super still dispatches to the children and to this view's handlers, but the returned
        // value reports only whether the raw point lies inside this view's visible on-screen
        // rectangle.
        super.dispatchTouchEvent(ev)
        return if (ev != null) {
            isTouchInside(this, ev)
        } else false
    }

    private fun isTouchInside(view: View, event: MotionEvent): Boolean {
        val location = Rect()
        view.getGlobalVisibleRect(location)
        return location.contains(event.rawX.toInt(), event.rawY.toInt())
    }

    /**
     * Both flags start enabled, and nothing in this class changes them.
     */
    private var dragEnabled = true
    private var snapEnabled = true

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val parent = getParent() as ViewGroup
        val inParent = IntArray(2)
        parent.getLocationOnScreen(inParent)
        // The parent's size is cached after each measure pass.
        parentHeight = parent.measuredHeight
        parentWidth = parent.measuredWidth
    }

    fun setManager(manager: MusicOfYearManager) {
        musicOfYearManager = manager
    }

    // 松手点是否在 view 的可见区域内
    private fun containsEndPoint(view: View): Boolean {
        // Tests the last recorded release point (endX, endY) against the view's visible on-screen
        // rectangle.
        val rect = Rect()
        view.getGlobalVisibleRect(rect)
        return rect.contains(endX, endY)
    }


    fun stopAnimation() {
        // Cancels a pulse started by a tap; the ?. call does nothing if the inner layout is not
        // found.
        findViewById<ConstraintLayout>(R.id.cons)?.clearAnimation()
    }

    // 显示场次
    private fun setRankLabel(game: Int, topName: TextView) {
        // Only rounds 1 to 3 have labels; any other value leaves the TextView's current text
        // unchanged.
        when (game) {
            1 -> {
                topName.text = "第一场"
            }

            2 -> {
                topName.text = "第二场"
            }

            3 -> {
                topName.text = "第三场"
            }

            else -> {

            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun bindData(name: String?, num: Int?, targetUid: Int, roomId: Int, talentType: Int) {
        // Binding with a zero uid or room, or a null name, leaves the clickable state and the
        // previous ids as they were, but the name and count texts are still updated.
        if (targetUid != 0 && roomId != 0 && name != null) {
            isClickable = true
            this.targetUid = targetUid
            this.roomId = roomId
            sourceType = talentType
            findViewById<ImageView>(R.id.imageView7).setImageResource(R.drawable.talent_vote_bg)
            findViewById<ImageView>(R.id.imageview).setImageResource(R.drawable.talent_anchor_bg)
        }
        setName(name)
        setUpdateData(num)
    }

    private fun setName(name: String?) {
        name?.let {
            // Names longer than 6 characters keep the first 5 plus "...", so a 7-character name
            // loses its last two; a 6-character name is shown whole, and 助力 is appended either
            // way.
            val username = if (it.length > 6) "${it.substring(0, 5)}..." else it
            tvName?.text = "$username" + "助力"
        }
    }
    private fun setUpdateData(num: Int?) {
        findViewById<TextView>(R.id.textview8).text = "$num"

    }

    /**
     * false未启用，true启用
     */
    fun setEnableImage(isEnabled: Boolean) {
        // The enabled state and both drawables switch together; a disabled view is also
        // unclickable, so taps neither pulse nor vote.
        if (isEnabled) {
            findViewById<ImageView>(R.id.imageView7).setImageResource(R.drawable.talent_vote_bg)
            findViewById<ImageView>(R.id.imageview).setImageResource(R.drawable.talent_anchor_bg)
        } else {
            findViewById<ImageView>(R.id.imageView7).setImageResource(R.drawable.talent_vote_un_click_bg)
            findViewById<ImageView>(R.id.imageview).setImageResource(R.drawable.talent_anchor_un_click_bg)
        }
        this.isEnabled = isEnabled
        isClickable = isEnabled
        isFocusable = isEnabled
    }
}
