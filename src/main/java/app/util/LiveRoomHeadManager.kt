/*
 * Coordinates the three live-room header views found under rootView, forwarding room data, follow
 * state, contribution users, hot values and banner commands to the matching header. bindRoomInfo
 * hands each header this manager, the chat fragment and the room data. addThirdHead can swap in a
 * third header created elsewhere. release tells each header to free its resources and then drops
 * the held references, after which the forwarding methods do nothing.
 */
package app.util

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ContributionTopUserList
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.RoomShortInfo
import com.ixvavel.sixninexiu.view.liveroom.LiveRoomHeadFirstView
import com.ixvavel.sixninexiu.view.liveroom.LiveRoomHeadSecondView
import com.ixvavel.sixninexiu.view.liveroom.LiveRoomHeadThirdView

class LiveRoomHeadManager(private var liveChatFragment: LiveBaseInterface?,
                          private var activity: FragmentActivity?,
                          private var rootView: View?,
                          private var isVideoRoom: Boolean = true,
                          private var isLand: Boolean = false) {

    /**
     * Looked up once at construction; it is null if rootView is null or has no view with this ID.
     */
    var firstHead: LiveRoomHeadFirstView? = rootView?.findViewById(R.id.lrh_head_first)
    var secondHead: LiveRoomHeadSecondView? = rootView?.findViewById(R.id.lrh_head_second)
    var thirdHead: LiveRoomHeadThirdView? = rootView?.findViewById(R.id.lrh_head_third)
    /**
     * Alias for secondHead, so it follows any later reassignment of that field.
     */
    val topView: LiveRoomHeadSecondView? get() = secondHead

    fun refreshFirstRecharge() {
        thirdHead?.refreshBanners()
    }

    /**
     * Returns null when the second header is absent or has been released.
     */
    fun getRunwayManager(): LiveRoomController? {
        return secondHead?.runwayManager
    }

    /**
     * The reference is replaced before attaching, so later calls target the new view even when
     * ll_mblive_head is missing and the view never gets attached. The view spans the parent width
     * and sits directly below lrh_head_second.
     */
    fun addThirdHead(thirdView: LiveRoomHeadThirdView) {
        this.thirdHead = thirdView
        val llMBLiveHead = rootView?.findViewById<ConstraintLayout>(R.id.ll_mblive_head)
        val layoutParams = ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.topToBottom = R.id.lrh_head_second
        llMBLiveHead?.addView(thirdView, layoutParams)
    }

    fun setRoomId(rid: Long){
        firstHead?.loadContributionUsers(rid)
    }

    /**
     * Each header's own cleanup runs before its field is nulled, because nulling first would skip
     * that cleanup.
     */
    fun release() {
        liveChatFragment = null
        activity = null
        rootView = null
        firstHead?.releaseAnimators()
        firstHead = null
        secondHead?.release()
        secondHead = null
        thirdHead?.releaseAll()
        thirdHead = null
        anchorInfoTextView = null
        anchorInfoTextViewAlt = null
    }

    fun setThirdHeadType(type: Int) {
        thirdHead?.refreshBannerType(type)
    }

    fun resetThirdHead() {
        thirdHead?.stopBanners()
    }

    fun setTopUsers(users: ContributionTopUserList) {
        firstHead?.updateContributionUsers(users)

    }

    /**
     * Any exception from refreshWishBanner is caught and discarded, so a failure here never
     * reaches the caller.
     */
    fun updateThirdHead(type: Int) {
        try {
            thirdHead?.refreshWishBanner(type)
        } catch (e: Exception) {
        }
    }

    /**
     * A null roomInfo leaves every header untouched, even when roomShortInfo is present. Each
     * header receives its managers before its room data.
     */
    fun bindRoomInfo(roomInfo: RoomInfo?, roomShortInfo: RoomShortInfo?) {
        roomInfo?.let {
            firstHead?.bindManagers(this, liveChatFragment)
            firstHead?.bindRoomInfo(it, isLand)
            secondHead?.setManagers(this, liveChatFragment)
            secondHead?.bind(it, roomShortInfo, isLand)
            thirdHead?.initHeadManager(this, liveChatFragment, rootView, isVideoRoom, isLand)
            thirdHead?.setRoomAndActivity(it, activity)
        }
    }

    fun refreshFirstHead() {
        firstHead?.resetHeadLayout()
    }

    fun updateFirstHead(roomInfo: RoomInfo?) {
        roomInfo?.let {
            firstHead?.updateFollowState(it)
        }
    }

    fun setFollowState(isFollow: Boolean) {
        firstHead?.setFollowChange(isFollow)
    }

    fun setUser(uid: String, name: String?) {
        firstHead?.updateContributionUser(uid, name)

    }

    fun clearFirstHead() {
        firstHead?.resetFlipInterval()
    }

    fun setFirstHeadValue(value: Long) {
        firstHead?.updateNewHotPrice(value)
    }

    fun setFirstHeadScore(value: Long) {
        firstHead?.updateHotPriceWithAnchor(value)
    }

    private var anchorInfoTextView: TextView? = null
    private var anchorInfoTextViewAlt: TextView? = null

    /**
     * Room type 8 or 10 writes the formatted user count into the alternate text view and any other
     * type into the primary one. Nothing is written unless that view and the activity are both
     * non-null.
     */
    fun updateAnchorInfo(userCount: Int, roomType: Int) {
        if(roomType==8||roomType==10) {
            anchorInfoTextViewAlt?.let {
                activity?.apply {
                    anchorInfoTextViewAlt?.text = resources?.getString(R.string.mb_liveroom_anchorinfo, "" + userCount.toString())
                }
            }
        }else{
            anchorInfoTextView?.let {
                activity?.apply {
                    anchorInfoTextView?.text = resources?.getString(R.string.mb_liveroom_anchorinfo, "" + userCount.toString())
                }
            }
        }
    }
}
