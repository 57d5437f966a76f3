/*
 * Appends a user's badges to a horizontal row in a fixed order: anchor tag, manager, guard, VIP,
 * level and true-love fan badge, each only when its condition holds, except the level badge. Every
 * badge gets a copy of contentLayoutParams. The firstAdd flag, kept across calls, makes the first
 * badge ever added start with no margin, and after that the template takes marginStart 6 px for
 * all later badges. addBadges only adds views, so calling it again without removing children
 * appends a second set.
 */
package com.ixvavel.sixninexiu.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import app.util.AppUtils
import app.util.Logger
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.RoomInfo
import com.ixvavel.sixninexiu.bean.UserBase

@SuppressLint("RestrictedApi")
class BadgeContainerLayout @JvmOverloads constructor(
    val mContext: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(mContext, attrs, defStyleAttr) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Each badge is given its own copy of this instance, taken when the badge is added, so a
     * later margin change applies only to badges added after it.
     */
    val contentLayoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    /**
     * True means no badge has been added yet; once false it stays false until setFirstAdd(true),
     * which changes only the flag and leaves marginStart 6 on contentLayoutParams.
     */
    private var firstAdd = true

    fun isFirstAdd(): Boolean {
        return firstAdd
    }

    fun setFirstAdd(firstAdd: Boolean) {
        this.firstAdd = firstAdd
    }

    fun addBadges(myData: UserBase, roomInfo: RoomInfo?) {
        roomInfo?.run {
            // A null roomInfo skips this badge and the guard badge; otherwise the tag shows when
            // the room's artistuid, as a Long, equals the user's uid.
            if (this.artistuid.toLong() == myData.uid) {
                addView(
                    ImageView(mContext).apply {
                        layoutParams = LayoutParams(contentLayoutParams)
                        setImageResource(R.drawable.ns_live_chat_anchor_tag)
                    }
                )
                // The copy for this badge was taken above, so the badge that clears firstAdd keeps
                // margin 0 and only the badges after it get 6.
                if (firstAdd) {
                    with(contentLayoutParams) {
                        marginStart = 6
                    }
                    firstAdd = false
                }
            }
        }
        if (myData.managerLevel > 0) {
            addView(
                ImageView(mContext).apply {
                    layoutParams = LayoutParams(contentLayoutParams)
                    setImageResource(R.drawable.ns_live_audience_user_manager)
                }
            )
            if (firstAdd) {
                with(contentLayoutParams) {
                    marginStart = 6
                }
                firstAdd = false
            }
        }
        roomInfo?.run {
            // The guard badge shows for a user who guards the room, by guard type and level.
            if (myData.guardLevel > 0) {
                addView(
                    ImageView(mContext).apply {
                        layoutParams = LayoutParams(contentLayoutParams)
                        setImageResource(
                            AppUtils.getGuardLevelDrawable(
                                myData.guardId,
                                myData.guardLevel
                            )
                        )
                    }
                )
                if (firstAdd) {
                    with(contentLayoutParams) {
                        marginStart = 6
                    }
                    firstAdd = false
                }
            }
        }
        // Only levels 1 to 4 get a badge, so the else branch below means level 4.
        if (1 <= myData.viplevel && 4 >= myData.viplevel) {
            addView(
                ImageView(mContext).apply {
                    layoutParams = LayoutParams(contentLayoutParams)
                    when (myData.viplevel) {
                        1 -> {
                            setImageResource(R.drawable.ns_live_audience_vip_one)
                        }
                        2 -> {
                            setImageResource(R.drawable.ns_live_audience_vip_two)
                        }
                        3 -> {
                            setImageResource(R.drawable.ns_live_audience_vip_three)
                        }
                        else -> {
                            setImageResource(R.drawable.ns_live_audience_vip_four)
                        }
                    }
                }
            )
            if (firstAdd) {
                with(contentLayoutParams) {
                    marginStart = 6
                }
                firstAdd = false
            }
        }
        // Added on every call: an anchor gets the host-level drawable for creditlevel, and anyone
        // else gets an ImageView with no image. So after any addBadges call firstAdd is false.
        addView(
            ImageView(mContext).apply {
                layoutParams = LayoutParams(contentLayoutParams)
                if (myData.is_anchor == 1) {
                    setImageResource(
                        AppUtils.getHostLevelDrawable(
                            myData.creditlevel
                        )
                    )
                    Logger.logDebug("用户等级徽章================================   loading")
                } else {
                    Logger.logDebug("用户等级徽章================================   request")
                }
            }
        )
        if (firstAdd) {
            with(contentLayoutParams) {
                marginStart = 6
            }
            firstAdd = false
        }
        // For example, on a fresh layout a user who is not the room's artist, with managerLevel 1,
        // viplevel 2 and loveLevel 3, gets manager (margin 0), VIP, level and love badges, the
        // last three each 6 px from the one before.
        if (myData.loveLevel > 0) {
            addView(
                TrueLoveFansBadgeLayout(mContext).apply {
                    layoutParams = LayoutParams(contentLayoutParams)
                    AppUtils.getLoveBadgeDrawable(
                        myData.loveLevel,
                        1,
                        false,
                        myData.loveTagStyle
                    ).let { setTrueLoveFansBadgeData(myData.loveLevel, myData.loveTitle, it) }
                }
            )
            if (firstAdd) {
                with(contentLayoutParams) {
                    marginStart = 6
                }
                firstAdd = false
            }
        }
    }
}
