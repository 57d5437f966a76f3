/*
 * Shows one topic's header and a paged list of its dynamics, and keeps both in step with the
 * server and with app-wide broadcasts. onViewCreated reads the arguments, then initView sizes the
 * collapsing header, initData builds the adapter and asks for page 0, and initEvent wires the
 * buttons and the refresh and load-more handlers. Each TopicApi response goes first to setTopic,
 * which fills the header, follow state and topicId, and then to setDynamic, which fills the list.
 * App-bar offsets drive isShowEdit, which cross-fades the header and the title bar. Broadcasts
 * adjust counts, remove items and switch back-press interception while a photo preview is open.
 */
package com.ixvavel.sixninexiu.fragment.topic

import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.appbar.AppBarLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.AdvertiseActivity
import com.ixvavel.sixninexiu.adapter.DynamicDataAdapter
import com.ixvavel.sixninexiu.adapter.TopicDynamicDataAdapter
import com.ixvavel.sixninexiu.bean.BeanUtils
import com.ixvavel.sixninexiu.bean.Dynamic
import com.ixvavel.sixninexiu.bean.Topic
import com.ixvavel.sixninexiu.bean.TopicDynamicListBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dialog.CommentListFragmentDialog
import com.ixvavel.sixninexiu.view.dialog.CommonRemindDialog
import com.ixvavel.sixninexiu.view.dialog.CurrencyBottomDialog
import com.ixvavel.sixninexiu.view.shape.RoundTextView

import kotlinx.android.synthetic.main.fragment_dynamic_topic_details.*

import app.core.AppGlobals
import app.config.LabelConstants
import app.event.EventManager
import com.ixvavel.sixninexiu.view.ViewVisibilityUtil
import app.topic.api.TopicApi
import app.fragment.BackPressListener
import app.data.Analytics
import app.util.AndroidUtils
import app.util.AppUtils
import app.util.CommonUtils
import app.util.DensityUtil2
import app.util.GlideImageLoader
import app.util.LiveUserActionManager
import app.util.Logger
import app.util.ToastUtils2
import app.live.callback.LiveCallbacks
import app.live.callback.ServerApi

/**
 * Hosts can ask onBackPress whether this fragment consumes the back key; clicks on the follow and
 * join views all route to onClick.
 */
class DynamicTopicDetailsFragment : BaseFragment(), View.OnClickListener, BackPressListener {

    companion object {
        /**
         * Int argument; -1 (also the default when absent) means no id was given, so the header is
         * drawn from the KEY_TOPIC parcelable instead.
         */
        const val TOPIC_ID_KEY = "topic_id"
        const val KEY_TOPIC = "key_topic"
    }

    /**
     * Zero-based page index: a refresh resets it to 0, load-more adds 1, and a failed load-more
     * takes the 1 back.
     */
    private var page = 0
    /**
     * The four sizes below are in px and set together by setViewHeight; 0 means not yet measured.
     */
    private var statusBarHeight = 0
    private var titleBarHeight = 0
    private var bottomHeight = 0
    /**
     * Collapsible distance left after the status bar, title bar and bottom strip; onOffListener
     * maps offsets within it to a 0..255 alpha.
     */
    private var height = 0

    /**
     * Starts at -1, is overwritten from arguments and then by each server topic in setTopic, so
     * later page requests use the server's id.
     */
    private var topicId: Int? = -1
    /**
     * Drives setFollowState; set from getIsfollow() == 1 and flipped only after a follow or cancel
     * request succeeds.
     */
    var isFollow = false

    /**
     * Header data; the first non-null server topic is stored here, and later ones are copied into
     * this same object. onClick and the adapter use it.
     */
    private var topic: Topic? = null
    /**
     * Handed to the adapter at construction; setDynamic clears or extends it and then notifies the
     * adapter.
     */
    private val dynamicList = arrayListOf<Dynamic>()

    /**
     * Assigned only in initData, and only when a context is available.
     */
    private lateinit var dynamicAdapter: TopicDynamicDataAdapter

    /**
     * Millisecond timestamp from onResume; onPause turns the gap into a dwell time in seconds.
     */
    private var showStartTime = 0L
    /**
     * 图片预览页面如果打开的话，禁止页面退出
     */
    private var mCanBackPress = true

    /**
     * onReceive dispatches on exactly these five actions.
     */
    override fun setBroadcastFilter(intentFilter: IntentFilter?) {
        intentFilter!!.addAction("android.dynamic.square.refersh")
        intentFilter.addAction("com.zalvotia.dynamic.comment")
        intentFilter.addAction("com.zalvotia.dynamic.praise")
        intentFilter.addAction("action_intercept_press_back")
        intentFilter.addAction("action_hide_photo_view")
    }

    /**
     * The first block acts only when the bundle's uid matches the uid of the adapter's data item.
     * The back-press and photo-preview actions are handled afterwards, whatever the uid.
     */
    override fun onReceive(action: String, type: Int, bundle: Bundle) {
        if (dynamicAdapter != null) {
            val uid: String? = bundle.getString("uid")
            dynamicAdapter.getData()?.let{ data ->
                data.getInfo()?.let{ info ->
                    if (uid.equals(info.getUid())) {
                        if (action == "com.zalvotia.dynamic.comment") {
                            val isAdd = bundle.getBoolean("isComment")
                            val commentCount = data.getReplynum()
                            // Example: with replynum 3, isComment true gives 4 and false gives 2.
                            // There is no floor at zero.
                            data.setReplynum(if (isAdd) commentCount + 1 else commentCount - 1)
                            dynamicAdapter.notifyDataSetChanged()
                        }
                        else if (action == "com.zalvotia.dynamic.praise") {
                            Logger.logPrint("onReceive", "点赞刷新数据")
                            // Each praise broadcast adds one more, so a repeated broadcast for the
                            // same item counts twice.
                            data.setUpnum(data.getUpnum() + 1)
                            data.setIspraise(1)
                            dynamicAdapter.notifyDataSetChanged()
                        }
                        else if (action == "android.dynamic.square.refersh") {
                            if (dynamicAdapter != null) {
                                // Removes by equality with the adapter's data object, not by
                                // position.
                                dynamicList.remove(data)
                                dynamicAdapter.notifyDataSetChanged()
                            }
                        }
                    }
                }
            }
        }

        if ("action_intercept_press_back" == action) {
            // Defaults to true, so a broadcast without the extra re-enables back navigation.
            mCanBackPress = bundle.getBoolean("canBack", true)
        } else if ("action_hide_photo_view" == action) {
            if (dynamicAdapter != null) {
                // When the preview closes, including through onBackPress's own broadcast, the
                // adapter's current selection is cleared.
                dynamicAdapter.cancleSelect()
            }
        }
    }

    override fun getFragmentTag(): String {
        return "话题详情"
    }

    override fun inflate(inflater: LayoutInflater?): View? {
        // Inflated without a parent, so the host attaches the view.
        return inflater?.inflate(R.layout.fragment_dynamic_topic_details,null)
    }

    override fun registerReceiver(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData reads these same arguments again, so the values are the same either way.
        arguments?.let{
            topicId = it.getInt(TOPIC_ID_KEY, -1)
            topic = it.getParcelable(KEY_TOPIC)
        }
        // Order matters: initView sets the header sizes before offsets arrive, and initData
        // creates the adapter before initEvent's refresh handlers can request data.
        initView()
        initData()
        initEvent()
    }

    /**
     * alpha runs from 0 (expanded) to 255 (collapsed). The title shows at 150 and above and hides
     * below 145; between these it keeps its last state, which stops flicker at the threshold. The
     * top layout hides only above 155.
     */
    private fun isShowEdit(alpha: Int) {
        val activity = this.activity ?: return
        if (alpha >= 150) {//开始显示标题栏
            if (alpha > 155) {//完全显示标题栏
                ViewVisibilityUtil.hideView(dynamic_topic_top_layout)
            }
            ViewVisibilityUtil.showView(title)
            ViewVisibilityUtil.showView(rl_right_tv)
        } else {
            ViewVisibilityUtil.showView(dynamic_topic_user_iv)
            ViewVisibilityUtil.showView(dynamic_topic_top_layout)
            if (alpha < 145) {
                ViewVisibilityUtil.hideView(title)
                ViewVisibilityUtil.hideView(rl_right_tv)
            }
        }
        // Header views fade out as the title fades in; their alphas add up to 255. Example: alpha
        // 200 gives the avatar 55/255 ≈ 0.22 and the title text alpha 200.
        dynamic_topic_user_iv?.alpha = (255 - alpha) / 255f
        attention_tv?.setTextColor(Color.argb(255 - alpha, 255, 255, 255))
        topic_dynamic_num_tv?.setTextColor(Color.argb(255 - alpha, 204, 204, 204))
        dynamic_topic_title_tv?.setTextColor(Color.argb(255 - alpha, 255, 255, 255))
        topic_dynamic_num_tv?.setTextColor(Color.argb(255 - alpha, 204, 204, 204))
        dynamic_topic_content_tv?.setTextColor(Color.argb(255 - alpha, 204, 204, 204))
        title?.setTextColor(Color.argb(alpha, 255, 255, 255))
    }

    private fun initView() {
        // Runs first so height is known before the offset listener added next can fire.
        setViewHeight()
        left_btn.setImageResource(R.drawable.tab_back_second_white)
        app_cover.addOnOffsetChangedListener(onOffListener)
        activity?.let {
            title.setTextColor(ContextCompat.getColor(it, R.color.white))
        }
        title.visibility = View.INVISIBLE
    }

    private fun initData() {
        arguments?.let {
            topicId = it.getInt(TOPIC_ID_KEY, -1)
            topic = it.getParcelable(KEY_TOPIC)
        }
        // With no id, the parcelable topic is drawn at once; with an id, the header waits for the
        // first server response.
        if (topicId == -1) {
            setTopic(topic)
        }
        context?.let{
            // The adapter receives the topic as it is now, which may still be null when only an id
            // was passed.
            dynamicAdapter = TopicDynamicDataAdapter(it, LabelConstants.ENTER_ROOM_TOPIC, dynamicList, topic)
            topic_details_rv?.layoutManager = LinearLayoutManager(it, LinearLayoutManager.VERTICAL, false)
            topic_details_rv?.adapter = dynamicAdapter
            dynamicAdapter.setOnClickDynamicCallBack(object : DynamicDataAdapter.OnClickDynamicCallBack{
                override fun onDynamicClick(position: Int, dynamic: Dynamic?) {}

                // This callback opens the comment list dialog for the dynamic; it does not delete
                // anything.
                override fun onDynamicDelete(position: Int, dynamic: Dynamic?) {
                    if (activity == null) return
                    CommentListFragmentDialog.create(dynamic).show(activity!!.supportFragmentManager, "CommentListFragmentDialog")
                }

                override fun onDynamicLongClick(position: Int, dynamic: Dynamic?) {
                    // A long press offers deletion through showDeleteDialog.
                    dynamic?.let { showDeleteDialog(position, dynamic) }
                }

            })
        }
        // First load: a refresh of page 0.
        getTopicDynamic(true, topicId)
    }

    private fun initEvent() {
        rl_right_tv?.setOnClickListener(this)
        attention_tv?.setOnClickListener(this)
        ll_join_topic?.setOnClickListener(this)
        // Reads the field topicId at call time, so it picks up the id that setTopic last stored.
        srl_topic_dynamic.setOnLoadMoreListener { getTopicDynamic(false, topicId) }
        srl_topic_dynamic.setOnRefreshListener { getTopicDynamic(true, topicId) }
        app_cover?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(layout: AppBarLayout?, i: Int) {
                layout?.let { appBarLayout ->
                    var alpha = 1 - Math.abs(i).toFloat() / appBarLayout.totalScrollRange
                    dynamic_topic_content_tv?.alpha = alpha
                }
            }
        })
        topic_details_rv?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // The join button shows only while the list is idle and hides during drags and
                // flings.
                ll_join_topic?.setVisibleOrHidden(newState == RecyclerView.SCROLL_STATE_IDLE)
            }
        })
    }

    /**
     * Applies the followed or unfollowed style. Callers style both the header button and the
     * title-bar button so the two always match.
     */
    fun setFollowState(textView: RoundTextView?) {
        context?.let { context ->
            if (isFollow) {
                textView?.text = "已关注"
                textView?.setTextColor(ContextCompat.getColor(context, R.color.color_white_4dffffff))
                textView?.delegate?.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                textView?.delegate?.setGradientColors(ContextCompat.getColor(context, R.color.transparent), ContextCompat.getColor(context, R.color.transparent))
                textView?.delegate?.setStrokeWidth(1)
                textView?.delegate?.setStrokeColor(ContextCompat.getColor(context, R.color.color_white_4dffffff))
            } else {
                textView?.text = "关注"
                textView?.setTextColor(ContextCompat.getColor(context, R.color.white))
                textView?.delegate?.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ff567b))
                textView?.delegate?.setStrokeWidth(0)
            }
        }
    }

    private fun setTopic(topicData: Topic?) {
        context?.let { context ->
            topicData?.let {
                // Only the first non-null topic is stored; later calls copy fields into it, so
                // anything holding the stored reference sees the new values.
                if (topic == null) {
                    topic = it
                }
                // A failed copy is swallowed by runCatching, and the header is still filled from
                // topicData below.
                runCatching {
                    BeanUtils.beanCopy(it, topic) as Topic
                }
                GlideImageLoader.loadRoundCornerImg(context, it.getUrl(), dynamic_topic_user_iv, R.drawable.anthor_moren, dpIntToPx(context, 8))
                GlideImageLoader.loadBlurImage(context, it.getUrl(), back_btn)
                dynamic_topic_title_tv?.text = it.getTitle()
                title?.text = it.getTitle()
                // Shows the total count followed by the "动态" label.
                topic_dynamic_num_tv?.text = "${it.getTotal()} 动态"
                dynamic_topic_content_tv?.text =
                    if (it.getIntroduce().isNullOrEmpty()) "快来参与话题讨论吧~" else it.getIntroduce()
                isFollow = it.getIsfollow() == 1
                setFollowState(attention_tv)
                setFollowState(rl_right_tv)
                // Later page requests use the id from the server.
                this.topicId = it.getTopicid()
                // Activity topics get a link appended to the introduction and an icon beside the
                // count; other topics have that icon cleared.
                if (topicData.is_activity() == 1) {
                    setLinkText(topicData)
                }
                if (topicData.is_activity() == 1) {
                    val topDrawable = ContextCompat.getDrawable(context, R.drawable.icon_dynamic_topic_action)
                    topDrawable?.setBounds(0, 0, topDrawable.minimumWidth, topDrawable.minimumHeight)
                    topic_dynamic_num_tv?.setCompoundDrawables(topDrawable, null, null, null)
                } else {
                    topic_dynamic_num_tv?.setCompoundDrawables(null, null, null, null)
                }
            }
        }
    }

    /**
     * Builds the introduction (or the placeholder) followed by ac_title and ">", with a clickable,
     * underlined span over the tail. Example: introduce "abc" and ac_title "Go" give "abcGo>" with
     * the span on 3..6. Returns without changes when ac_title is empty.
     */
    private fun setLinkText(topic: Topic) {
        if (topic.ac_title.isNullOrEmpty()) {
            return
        }
        // Without LinkMovementMethod, the TextView would not pass taps to the ClickableSpan.
        dynamic_topic_content_tv?.movementMethod = LinkMovementMethod.getInstance()
        val spannableStringBuilder = SpannableStringBuilder((if (topic.introduce.isNullOrEmpty()) "快来参与话题讨论吧~" else topic.introduce)
            + topic.ac_title + ">")
        spannableStringBuilder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // Opens ac_url in AdvertiseActivity, with ac_title as its title.
                AdvertiseActivity.start(context, false, topic.ac_url, topic.ac_title)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                activity?.let {
                    ds.color = ContextCompat.getColor(it, R.color.color_fabc0a)
                }
                ds.isUnderlineText = true
            }
        }, topic.introduce?.length ?: 0, spannableStringBuilder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        dynamic_topic_content_tv?.text = spannableStringBuilder
    }

    /**
     * Sets page, sends id and page plus a cursor from the last loaded item, and on success updates
     * the header and then the list. On failure it stops both indicators, undoes the load-more
     * increment and shows the server's message.
     */
    private fun getTopicDynamic(isRefresh: Boolean, topicId: Int?) {
        if (isRefresh) {
            page = 0
        } else {
            page ++
        }
        var params = NSRequestParams()
        params.put("id", topicId)
        params.put("page", page)
        // Example: after a refresh loads 20 items, load-more sends page 1 with the report_time and
        // dynamicId of item 20.
        if (page > 0 && dynamicList.size > 0) {
            val dynamic = dynamicList.get(dynamicList.size - 1)
            params.put("report_time", dynamic.report_time)
            params.put("dynamicId", dynamic.getDynamicid())
        }
        TopicApi.getDynamicIdByTopicIdList(DynamicTopicDetailsFragment::class.java, params, { bean: TopicDynamicListBean ->
            bean.getData()?.let{ t ->
                setTopic(t.getTopicData())
                setDynamic(isRefresh, t.getDynamicData())
            }
        }, { _, msg: String? ->
            srl_topic_dynamic?.finishRefresh()
            srl_topic_dynamic?.finishLoadMore()
            if (!isRefresh) {
                // Rolling back makes the next load-more ask for the same page again.
                page--
            }
            if (!msg.isNullOrEmpty()) {
                ToastUtils2.showLong(msg)
            }
        })
    }

    /**
     * Returns true to consume the key. The broadcast it sends reaches this fragment's onReceive,
     * which clears the adapter selection.
     */
    override fun onBackPress(): Boolean {
        if (!mCanBackPress) {
            //如果拦截了返回键,发送通知给图片预览
            EventManager.getInstance().sendAction("action_hide_photo_view")
            return true
        }
        return false
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.attention_tv, R.id.rl_right_tv -> {
                // Drops rapid repeat taps so two follow requests or dialogs do not open at once.
                if (CommonUtils.isFastDoubleClick()) {
                    return
                }
                topic?.let{ topic ->
                    if (isFollow) {
                        // Unfollowing asks for confirmation first; following is sent directly.
                        showCancelFollowDialog(topic.getTopicid())
                    } else {
                        TopicApi.followTopic(DynamicTopicDetailsFragment::class.java, topic.getTopicid(), { message: String? ->
                            Analytics.onEventGlobal("999133")
                            isFollow = true
                            setFollowState(attention_tv)
                            setFollowState(rl_right_tv)
                            ToastUtils2.showLong(message)
                            // Notifies other screens that the follow state changed; the failure
                            // path changes no state.
                            EventManager.getInstance().sendAction("ACTION_TOPIC_FOLLOW_CHANGE")
                        }, { _, msg: String? ->
                            ToastUtils2.showLong(msg)
                        })
                    }
                }
            }
            R.id.ll_join_topic -> {
                Analytics.onEventGlobal("999135")
                // Posting into the topic requires a logged-in user; otherwise the login dialog is
                // shown.
                if (AppGlobals.currentUser == null) {
                    AppUtils.showLoginDialog(activity, getString(R.string.live_login_audience))
                } else {
                    LiveUserActionManager.getInstance().showDynamicDialogWithTopic(activity, topic)
                }
            }
        }
    }

    /**
     * Always stops the refresh and load-more indicators first, so a response with no data does not
     * leave a spinner running.
     */
    private fun setDynamic(isRefresh: Boolean, dynamicData: List<Dynamic>?) {
        srl_topic_dynamic?.finishRefresh()
        srl_topic_dynamic?.finishLoadMore()
        // An empty refresh shows the empty state and keeps the old rows; an empty load-more just
        // returns.
        if (isRefresh && (dynamicData == null || dynamicData.isEmpty())) {
            sv_state_view?.showEmpty("暂无动态")
            return
        }
        if (dynamicData == null || dynamicData.isEmpty()) {
            return
        }
        sv_state_view?.showContent()
        if (isRefresh) {
            // A refresh replaces the list, while load-more appends to it.
            dynamicList.clear()
        }
        dynamicList.addAll(dynamicData)
        dynamicAdapter.notifyDataSetChanged()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Lets the adapter react to rotation and other configuration changes.
        dynamicAdapter.onConfigurationChanged()
    }

    private fun setViewHeight() {
        // Computes once; if the activity is gone, the values stay 0 and the next offset event
        // retries.
        if (statusBarHeight == 0 || titleBarHeight == 0) {
            activity?.let {
                layout_title?.setBackgroundColor(ContextCompat.getColor(it, R.color.transparent))
                statusBarHeight = AndroidUtils.getStatusBarHeight(it)
                titleBarHeight = DensityUtil2.dip2px(it, 40f)
                bottomHeight = DensityUtil2.dip2px(it, 20f)
                // Example: at density 3 with a 72px status bar, title is 120, bottom is 60, max is
                // 630, the minimum height is 252 and height is 378.
                val maxHeight = DensityUtil2.dip2px(it, 210f)
                ct_layout?.minimumHeight = titleBarHeight + bottomHeight + statusBarHeight
                height = maxHeight - statusBarHeight - titleBarHeight - bottomHeight
                (title_layout?.let { layoutTitle ->
                    val layoutParam = layoutTitle.layoutParams as FrameLayout.LayoutParams
                    layoutParam.topMargin = statusBarHeight
                    layoutTitle.layoutParams = layoutParam
                } )
                (dynamic_topic_top_layout?.let { topLayout ->
                    val topLayoutParam = topLayout.layoutParams as FrameLayout.LayoutParams
                    // These margins add to their existing values, so the run-once guard above
                    // keeps them from growing on every offset event.
                    topLayoutParam.topMargin = topLayoutParam.topMargin + statusBarHeight
                    topLayout.layoutParams = topLayoutParam
                })
                (dynamic_topic_content_tv?.let { contentTv ->
                    val topLayoutParam = contentTv.layoutParams as FrameLayout.LayoutParams
                    topLayoutParam.topMargin = topLayoutParam.topMargin + statusBarHeight
                    contentTv.layoutParams = topLayoutParam
                })
            }
        }
    }

    /**
     * lazy gives one instance, so the listener removed in onDestroyView is the same one initView
     * added.
     */
    private val onOffListener: AppBarLayout.OnOffsetChangedListener by lazy {
        object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(layout: AppBarLayout?, verticalOffset: Int) {
                setViewHeight()
                val offset = -verticalOffset
                if (offset <= 0) {//隐藏标题
                    isShowEdit(0)
                } else if (offset < height) {//中间状态
                    // Example: height 378 and offset 189 give alpha 127.
                    val i = (255 * (offset / height.toFloat())).toInt()
                    isShowEdit(i)
                } else {
                    isShowEdit(255)
                }
            }

        }
    }

    override fun onDestroyView() {
        // Detached before the synthetic views go away, so late offsets cannot touch a destroyed
        // layout.
        app_cover?.removeOnOffsetChangedListener(onOffListener)
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        showStartTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        // Skips reporting when no start time has been recorded.
        if (showStartTime > 0) {
            val eventMap = HashMap<String, Any>()
            val stopTime = System.currentTimeMillis()
            // Each timestamp is truncated to seconds before subtracting.
            eventMap["话题详情停留时长"] = stopTime / 1000 - showStartTime / 1000
            Analytics.onEventObject("999139", eventMap)
        }
        // Restarts the timer, so the next onResume or onPause measures from here.
        showStartTime = System.currentTimeMillis()
    }

    /**
     * 显示取消关注弹出框
     */
    private fun showCancelFollowDialog(topicId: Int) {
        CommonRemindDialog.create(context).setText("确定", "取消")
            .setTitleText("确定取消关注吗？")
            .setOnClickCallback(object : BaseDialog.OnClickTypeListener{
                override fun onClickType(which: Int) {
                    // Only which == 1 sends the cancel request. On success the follow state and
                    // both buttons flip and the change is broadcast.
                    if (which == 1) {
                        TopicApi.cancelFollowTopic(this@DynamicTopicDetailsFragment::class.java, topicId, { message: String? ->
                            Analytics.onEventGlobal("999134")
                            isFollow = false
                            setFollowState(attention_tv)
                            setFollowState(rl_right_tv)
                            ToastUtils2.showLong(message)
                            EventManager.getInstance().sendAction("ACTION_TOPIC_FOLLOW_CHANGE")
                        }, { _, msg: String? ->
                            ToastUtils2.showLong(msg)
                        })
                    }
                }

            })
    }

    /**
     * api接口删除动态
     * @param position 删除位置
     * @param dynamic 删除的内容
     */
    private fun showDeleteDialog(position: Int, dynamic: Dynamic) {
        // A single red "删除" option; the second option is hidden.
        CurrencyBottomDialog.create(context).setFirstText("删除").setFirstTextColor("#E82929")
            .setSecondHideView().setOnClickCallback(object : BaseDialog.OnClickTypeListener{
                override fun onClickType(which: Int) {
                    if (which == 1) {
                        // The server deletes by the dynamic's id, and the removal below uses the
                        // position captured when the dialog opened.
                        ServerApi.getInstance().deleteDynamic(dynamic.getDynamicid(), object : LiveCallbacks.IndexDataCallback{
                            override fun getData(status: Int) {
                                // Removes by the position captured when the dialog opened, once the
                                // server has deleted it (200); a refusal leaves the item, and
                                // ServerApi shows the server's message.
                                if (status == 200) {
                                    dynamicAdapter.dynamicList.removeAt(position)
                                    dynamicAdapter.notifyItemRemoved(position)
                                    ToastUtils2.showLong("删除成功")
                                }
                            }
                        })
                    }
                }
            })
    }
}
