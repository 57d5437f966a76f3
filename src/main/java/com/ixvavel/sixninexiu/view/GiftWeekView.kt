/*
 * A card for one weekly gift entry that pairs an anchor with a user. setWeekInfo stores the item
 * and hides the whole card when the item is null. Otherwise it fills in the names and avatars, and
 * shows a live badge only when online is 1. Clicks read the stored item at click time. The anchor
 * avatar or name opens that anchor's room. The user avatar or name opens a profile page, or an
 * in-room personal dialog when a live fragment was given through setFragment.
 */
package com.ixvavel.sixninexiu.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.PersonalInforActivity
import com.ixvavel.sixninexiu.bean.AnchorInfo
import com.ixvavel.sixninexiu.bean.GiftWeekItem
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.bean.UserBean
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import app.config.LabelConstants
import app.event.EventManager
import app.util.AppUtils
import app.util.GlideImageLoader
import app.util.LiveBaseInterface
import app.util.LiveUserActionManager

class GiftWeekView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {
    /**
     * Holds the last item passed to setWeekInfo. While it is null, anchor clicks do nothing.
     */
    var info: GiftWeekItem? = null
    /**
     * When this is set, user clicks try the in-room personal dialog before falling back to the
     * profile page.
     */
    var liveFragment: LiveBaseInterface? = null

    init {
        // Inflates the layout into this view, so the findViewById calls below find its children.
        // The four listeners are set once, here.
        LayoutInflater.from(context).inflate(R.layout.include_gift_week, this)
        findViewById<CircleImageFrameView>(R.id.weekAnchorIV)?.setOnClickListener(this)
        findViewById<GradientTextView>(R.id.weekAnchorName)?.setOnClickListener(this)
        findViewById<GradientTextView>(R.id.weekUserName)?.setOnClickListener(this)
        findViewById<CircleImageFrameView>(R.id.weekUserIv)?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v == null) return
        when (v.id) {
            R.id.weekAnchorIV,
            R.id.weekAnchorName -> {
                try {
                    info?.let {
                        // A null, empty or "0" rid means there is no room to open, so the click
                        // does nothing.
                        if (!it.rid.isNullOrEmpty() && it.rid != "0") {
                            AppUtils.openRoom(context, AnchorInfo().apply {
                                rid = it.rid
                                status = 0
                                roomType = it.roomType
                                enterFrom = LabelConstants.ENTER_FROM_GIFT_WEEK
                            })
                            // A null roomType counts as 0. Only room type 19 also sends an event
                            // with status 1, after the room is opened.
                            if (info?.roomType ?: 0 == 19) {
                                val bundle = Bundle()
                                bundle.putInt("status", 1)
                                EventManager.getInstance().sendActionWithType("action_new_toclose_liveroom", 1048581, bundle)
                            }
                        }
                    }
                } catch (e: Exception) {

                }
            }
            R.id.weekUserName,
            R.id.weekUserIv -> {
                // With no fragment, the profile page opens. A userid that is missing or not
                // numeric becomes 0.
                if (liveFragment == null) {
                    PersonalInforActivity.start(
                        context,
                        false,
                        info?.userid?.toLongOrNull() ?: 0L
                    )
                } else {
                    // If the Activity cast or the dialog throws, the catch opens the same profile
                    // page as the no-fragment path.
                    try {
                        LiveUserActionManager.getInstance().showPersonalDialog(
                            context as Activity,
                            liveFragment,
                            UserBean(
                                null,
                                UserBase(
                                    AppUtils.parseLong(info?.userid),
                                    info?.usernick
                                ),
                                liveFragment?.roomInfo,
                                0,
                                5,
                                3
                            )
                        )
                    } catch (e: Exception) {
                        PersonalInforActivity.start(
                            context,
                            false,
                            info?.userid?.toLongOrNull() ?: 0L
                        )
                    }
                }
            }
        }
    }

    fun setFragment(liveFragment: LiveBaseInterface) {
        this.liveFragment = liveFragment
    }

    fun setWeekInfo(weekInfos: GiftWeekItem?) {
        info = weekInfos
        if (weekInfos != null) {
            setViewVisibility(this, true)
            findViewById<GradientTextView>(R.id.weekAnchorName)?.text = weekInfos.anchornick
            findViewById<GradientTextView>(R.id.weekUserName)?.text = weekInfos.usernick
            context?.let {
                GlideImageLoader.loadNormalPic(
                    it,
                    weekInfos.anchorHeadImage,
                    findViewById<CircleImageFrameView>(R.id.weekAnchorIV)
                )
                GlideImageLoader.loadNormalPic(
                    it,
                    weekInfos.userHeadImage,
                    findViewById<CircleImageFrameView>(R.id.weekUserIv)
                )
                // Any value other than 1 hides both badge views. This way a card that is set again
                // with an offline item does not keep an old badge.
                if (weekInfos.online == 1) {
                    setViewVisibility(findViewById<RoundTextView>(R.id.weekAnchorLiveBg), true)
                    setViewVisibility(findViewById<ImageView>(R.id.weekAnchorLiveIv), true)
                    GlideImageLoader.loadResIdCache(
                        it,
                        R.drawable.icon_week_start_live,
                        findViewById<ImageView>(R.id.weekAnchorLiveIv)
                    )
                } else {
                    setViewVisibility(findViewById<RoundTextView>(R.id.weekAnchorLiveBg), false)
                    setViewVisibility(findViewById<ImageView>(R.id.weekAnchorLiveIv), false)
                }
            }
        } else {
            // A null item hides the whole card, and info is left null.
            setViewVisibility(this, false)
        }

    }
}
