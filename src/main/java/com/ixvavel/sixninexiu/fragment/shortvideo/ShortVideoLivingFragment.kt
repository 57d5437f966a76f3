/*
 * Shows an anchor card for a live short video. It reads its position and video info from the
 * arguments and fills the views through setUi; tapping the card opens the live room and finishes
 * the host activity. The follow button goes through AttentionClickListener to doAttention, and the
 * attention broadcasts toggle the button afterwards. The head animation is parsed asynchronously
 * in initSvga, so setUi may start it with a null entity until parsing completes and restarts it.
 */
package com.ixvavel.sixninexiu.fragment.shortvideo

import android.content.IntentFilter
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.config.LabelConstants
import app.event.EventManager
import app.net2.HttpClient
import app.net2.JsonResponseHandler
import app.data.Analytics
import app.util.ActivityUtils
import app.util.AppNavigator
import app.util.CommonUtils
import app.util.FontUtil
import app.util.GlideImageLoader
import app.util.LogUtil
import app.util.ToastUtils2
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.BaseResultInfo
import com.ixvavel.sixninexiu.bean.VideoRoomBean
import com.ixvavel.sixninexiu.common.net.NSRequestParams
import com.ixvavel.sixninexiu.fragment.BaseFragment
import com.ixvavel.sixninexiu.view.AnchorHeadView
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import okhttp3.Call

class ShortVideoLivingFragment : BaseFragment() {
    /**
     * Holds the in-flight video detail call. It is cleared in both callbacks and cancelled by a
     * new request or by onDestroyView.
     */
    private var lastRequest: Call? = null
    /**
     * Last info passed to setUi; the card click handler reads it.
     */
    private var currentVideInfo: VideoRoomBean.VideoInfo? = null
    /**
     * Stays null until the SVGA asset finishes parsing, and stays null if parsing fails.
     */
    private var svgaVideoEntity: SVGAVideoEntity? = null
    /**
     * List position from the live_show_index argument, defaulting to 0; it is sent with the follow
     * event.
     */
    var currentPosition: Int = 0
    /**
     * The property already generates a JVM setCurrentPosition(int), so this function is renamed to
     * avoid a clashing signature.
     */
    @JvmName("setCurrentPositionValue")
    fun setCurrentPosition(currentPosition: Int) {
        this.currentPosition = currentPosition
    }

    /**
     * Returns true; the actions added in setBroadcastFilter are the ones onReceive handles.
     */
    override fun registerReceiver(): Boolean {
        return true
    }

    override fun inflate(inflater: LayoutInflater): View {
        val root = inflater.inflate(R.layout.fragment_short_video_living, null)
        return root
    }

    /**
     * A follow success hides the follow button and a cancel shows it again; other actions are
     * ignored.
     */
    override fun onReceive(action: String?, type: Int, bundle: Bundle?) {
        LogUtil.logDebug("onReceive   action==================" + action)
        if (TextUtils.equals(action, "action_attention_success")) {
            setViewVisibility(requireView().findViewById(R.id.tv_attention), false)
        } else if (TextUtils.equals(action, "action_attention_cancel")) {
            setViewVisibility(requireView().findViewById(R.id.tv_attention), true)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts parsing first so the entity may be ready by the time setUi runs.
        initSvga()
        arguments?.let {
            currentPosition = it.getInt("live_show_index")
        }
        // A missing key yields null, which the nullable cast accepts, and setUi then returns
        // early.
        currentVideInfo = arguments?.getSerializable("live_show_data") as VideoRoomBean.VideoInfo?
        requireView().findViewById<ConstraintLayout>(R.id.short_video_living_layout)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val videoInfo = currentVideInfo
                if (videoInfo != null) {
                    // Repeated fast taps are dropped so the room is not opened twice.
                    if (CommonUtils.isFastDoubleClick()) {
                        return
                    }
                    var anchorInfo = AnchorInfo()
                    // rid is passed to AnchorInfo as a string, and both entry fields get the
                    // short-video label.
                    anchorInfo.rid = videoInfo.rid.toString()
                    anchorInfo.enterFrom = LabelConstants.ENTER_FROM_SHORT_VIDEO


                    anchorInfo.fromSoucre = LabelConstants.ENTER_FROM_SHORT_VIDEO
                    Analytics.onEventGlobal("999217")
                    AppNavigator.openRoom(context, anchorInfo)
                    // The host activity is finished after the room opens, so returning does not
                    // land on this card.
                    ActivityUtils.finishActivitySafely(activity)
                }
            }
        })
        setUi(currentVideInfo, true)
        requireView().findViewById<AnchorHeadView>(R.id.anchorHeadView).isClear = false
    }

    /**
     * 获取视频详细信息
     */
    fun getVideoDetail(videoId: Int) {
        // 如果上次请求还没有完成，先取消
        if (lastRequest != null && lastRequest != null) {
            // Cancels the unfinished previous call so an older response cannot overwrite newer
            // data.
            lastRequest!!.cancel()
        }
        LogUtil.logVerbose("id")
        val client = HttpClient.getInstance()
        val params = NSRequestParams()
        params.put("videoid", videoId)
        // The client's get operator returns the Call, which is kept so it can be cancelled.
        lastRequest = client["https://api.showapp.example/dynamic/videoshort/playVideo", params, object : JsonResponseHandler<VideoRoomBean?>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: VideoRoomBean?) {
                // 请求完成
                lastRequest = null
                // The UI is updated only for a body code of 200 with data, and only while the
                // fragment still has a view.
                if (response != null && response.code == 200) {
                    if (null != response.data && view != null) {
                        setUi(response.data, false)
                    }
                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {
                // 请求完成
                lastRequest = null
            }
        }]
    }

    private fun initSvga() {
        val parser = SVGAParser(context)
        // Parsing is asynchronous; the callback may arrive after setUi has already run with a null
        // entity.
        parser.decodeFromAssets("anchor_focus_head.svga", object : SVGAParser.ParseCompletion {
            override fun onComplete(entry: SVGAVideoEntity) {
                LogUtil.logDebugTagged("svgEntry : ", "svg is onComplete")
                this@ShortVideoLivingFragment.svgaVideoEntity = entry
                // Uses the view only if it still exists, and then starts the animation that setUi
                // could not start.
                view?.findViewById<AnchorHeadView>(R.id.anchorHeadView)?.startAnchorAnimation(svgaVideoEntity)
            }

            // On error only a log is written, and svgaVideoEntity stays null.
            override fun onError() {
                LogUtil.logDebugTagged("svgEntry : ", "svg is onError")
            }

        }, null)
    }

    /**
     * 设置ui
     */
    fun setUi(videInfo: VideoRoomBean.VideoInfo?, isNeedRefresh: Boolean) {
        // Stored before the guard, so the click handler has the info even when drawing is skipped.
        currentVideInfo = videInfo
        if (context == null || videInfo == null) {
            return
        }
        val txt_attention = requireView().findViewById<TextView>(R.id.tv_attention)

        // 主播人数
        val data = FontUtil.formatUserCount(requireContext(), videInfo.live, videInfo.room_usercount.toString(), 0)
        val typeface: Typeface? = data.first
        val count: String = data.second ?: ""
        val suffix: String? = data.third
        if (typeface != null)
            requireView().findViewById<TextView>(R.id.anchor_count).typeface = typeface
        requireView().findViewById<TextView>(R.id.anchor_count).text = count
        // A null suffix still yields the trailing text, for example "人观看" alone.
        requireView().findViewById<TextView>(R.id.tvAnchorSuffix).text = suffix.let { it -> "${it ?: ""}人观看" }
        requireView().findViewById<TextView>(R.id.anchorName).text = videInfo.nickname
        requireView().findViewById<AnchorHeadView>(R.id.anchorHeadView).setAnchorInfo(videInfo.headimage)
        // The entity may still be null here if parsing has not finished.
        requireView().findViewById<AnchorHeadView>(R.id.anchorHeadView).startAnchorAnimation(svgaVideoEntity)
        GlideImageLoader.loadResIdNormal(requireContext(), R.drawable.gif_dynamic_liveing, requireView().findViewById(R.id.ivLiving))

        // Only isfollow == 1 hides the button; any other value shows it and attaches a new
        // listener for this info.
        if (videInfo.isfollow == 1) {
            txt_attention.visibility = View.GONE
        } else {
            txt_attention.visibility = View.VISIBLE
            txt_attention.setOnClickListener(AttentionClickListener(requireContext(), this, videInfo))
        }

    }


    internal fun doAttention(currentInfo: VideoRoomBean.VideoInfo?) {
        val client = HttpClient.getInstance()
        val params = NSRequestParams()
        // followuid is added only when the info is non-null.
        currentInfo?.let {
            params.put("followuid", it.uid)
        }
        client["https://api.showapp.example/dynamic/videoshort/followUser", params, object : JsonResponseHandler<BaseResultInfo?>() {
            override fun onSuccess(statusCode: Int, responseString: String?, message: String?, response: BaseResultInfo?) {
                // Acts only while the activity exists and is not finishing.
                if (null != activity && !requireActivity().isFinishing) {
                    // Success is judged by the HTTP status code, not by a code field in the body.
                    if (statusCode == 200) {
                        setViewVisibility(view?.findViewById(R.id.tv_attention), false)
                        ToastUtils2.showLong("感谢关注，精彩视频会第一时间分享给你哦~")

                        // 发送通知,更新关注状态
                        val bundle = Bundle()
                        bundle.putBoolean("is_attention", true)
                        bundle.putInt("position", currentPosition)
                        // Other screens learn from this event that the video at currentPosition is
                        // now followed.
                        EventManager.getInstance().sendActionWithType("action_attention_to_short_video_position", 1048581, bundle)
                    } else {
                        ToastUtils2.showLong(message)
                    }

                }
            }

            override fun onFailure(statusCode: Int, errorMsg: String?) {

            }
        }]
    }

    override fun onDestroyView() {
        // Cancels the in-flight detail request and drops the reference before the view is torn
        // down.
        lastRequest?.cancel()
        lastRequest = null
        super.onDestroyView()
    }

    /**
     * Registers exactly the two actions that onReceive handles.
     */
    override fun setBroadcastFilter(filter: IntentFilter) {
        filter.addAction("action_attention_success")
        filter.addAction("action_attention_cancel")
    }
}
