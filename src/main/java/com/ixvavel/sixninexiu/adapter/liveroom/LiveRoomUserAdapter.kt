/*
 * Renders a live-room user list in several modes chosen by `type`, using two row kinds. When
 * `type` is 4, adapter position 0 is a podium header for the first three users, and each later row
 * shows `userList[position + 2]`; in every other mode positions map straight to list indices.
 * Binding a common row looks up its views with `findViewById`, sets every optional view to shown
 * or hidden so reused holders carry nothing over, and builds a span string of badge images for
 * `tv_badge_container`. Taps go to the `realLoveOnClick` and `showPersonInfoDialog` callbacks,
 * which do nothing until the host sets them. `onViewDetachedFromWindow` stops the hot-nickname
 * SVGA animation that binding may start.
 */
package com.ixvavel.sixninexiu.adapter.liveroom

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.AppGlobals
import app.pass.view.ScalableImageSpan
import app.util.AppUtils
import app.util.CommonUtils
import app.util.DensityUtil2
import app.util.DomainConfigManager
import app.util.GlideImageLoader
import app.util.InstanceHolder
import app.util.RoomInfoHolder
import app.util.ScreenUtil2
import app.util.ViewUtils2
import com.makeramen.roundedimageview.RoundedImageView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.common.party.SvgUtil
import com.ixvavel.sixninexiu.common.util.LiveFileManager
import com.ixvavel.sixninexiu.fragment.liveroom.LiveRoomUserFragment
import com.ixvavel.sixninexiu.view.HeadBoxView
import com.ixvavel.sixninexiu.view.TrueLoveFansBadgeLayout
import com.ixvavel.sixninexiu.view.appendNetworkImage
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.getDrawableId
import com.ixvavel.sixninexiu.view.playSvgVideo
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.opensource.svgaplayer.SVGAImageView

/**
 * `type` selects the layout rules in `getItemCount`, `getItemViewType` and `onBindViewHolder`; the
 * branches test the values 0, 1, 2, 4 and 5. `userList` is read again at each bind and, for the
 * podium, at tap time, so replacing it needs a notify call to keep the shown rows in step.
 */
class LiveRoomUserAdapter(
    val context: Context,
    val anchorId: Long,
    val type: Int,
    var userList: ArrayList<UserBase>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read only when deciding whether `ivWaitPay` shows; the icon can appear only while this is 0.
     */
    var isVoice = 0

    companion object {
        /**
         * View type of every row except the type-4 podium header.
         */
        const val TYPE_COMMON = 1
        /**
         * Returned only for position 0 when `type` is 4.
         */
        const val TYPE_RANK_HEAD = 2

        /**
         * Two spaces per badge. An image span covers the first character and the caller advances
         * `index` by 2, so the second space leaves a gap before the next badge.
         */
        const val badgeTag = "  "
    }
    /**
     * Invoked when `tv_reallove` is tapped; while null the tap does nothing.
     */
    var realLoveOnClick: (()->Unit)? = null
    /**
     * The `var` above already makes a JVM setter named `setRealLoveOnClick` that takes a function,
     * so this method needs another JVM name to avoid a signature clash.
     */
    @JvmName("setRealLoveOnClickBlock")
    fun setRealLoveOnClick(realLoveOnClick: ()->Unit) {
        this.realLoveOnClick = realLoveOnClick
    }
    /**
     * Receives the tapped user from a row click or a podium avatar tap; while null the tap does
     * nothing.
     */
    var showPersonInfoDialog: ((UserBase)->Unit)? = null
    /**
     * Renamed on the JVM for the same clash with the property setter as `setRealLoveOnClickBlock`.
     */
    @JvmName("setShowPersonInfoDialogBlock")
    fun setShowPersonInfoDialog(showPersonInfoDialog: (UserBase)->Unit) {
        this.showPersonInfoDialog = showPersonInfoDialog
    }
    /**
     * Null or blank ids give null. Ids of 1 to 7 characters get the fixed prefix, so "12345"
     * becomes the prefix plus "12345", and anything longer gives null. The result is shown only in
     * type-1 rows.
     */
    private fun getBeautifulNumber(accoundId: String?): String?{
        return if(accoundId.isNullOrBlank()) null else{
            if(accoundId.length in 1..7){
                "靓号$accoundId"
            }else{
                null
            }
        }

    }
     /**
      * Only a last row past adapter position 2 gets 80dp of bottom space; every other row is reset
      * to zero, because a reused container may still hold that padding. In type 4, `position` is
      * the adapter position, not the list index.
      */
     private fun setItemViewPadding(position: Int,lastView:View,isLast:Boolean){
        if(position>2 && isLast){
          lastView.setPadding(0,0,0,context.dpIntToPx(80))
        }
        else{
            lastView.setPadding(0,0,0,0)
        }
    }
    /**
     * In type 4 the header takes the first three users. An empty list gives 0 rows, one or two
     * users give 1 (header only), and n ≥ 3 users give n − 2, e.g. 10 users give 8 rows: the
     * header plus rows for indices 3 to 9.
     */
    override fun getItemCount(): Int {
        if(type== 4){
            return if(userList.isEmpty()) userList.size
              else{
                   if(userList.size < 3) 1
                    else userList.size - 3 + 1
              }
        }
        return userList.size
    }

    override fun getItemViewType(position: Int): Int {
        if(type== 4 && position == 0){
            return TYPE_RANK_HEAD
        }
        return TYPE_COMMON
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if(getItemViewType(position) == TYPE_RANK_HEAD){
            val rankHolder = holder as LiveRoomUserRankHeadHolder
            // On a flat display the header background takes half the screen width; otherwise -1,
            // which is `MATCH_PARENT`.
            if(AppUtils.isFlatDisplay(context as? Activity)){
                rankHolder.view.findViewById<ImageView>(R.id.iv_head_bg).layoutParams.width = ScreenUtil2.getScreenWidth(context)/2
            }
            else{
                rankHolder.view.findViewById<ImageView>(R.id.iv_head_bg).layoutParams.width = -1
            }
            //第一名
            if(userList.isNotEmpty()){
            // Each podium slot fills its avatar, nickname and score when the list is long enough,
            // and otherwise hides all five of its views, so a reused header keeps no stale
            // entries.
            GlideImageLoader.loadPicWithPlaceholder(
                context,
                userList[0].headimage120,
                rankHolder.view.findViewById(R.id.iv_rank_one), R.drawable.icon_head_default
            )
            rankHolder.view.findViewById<TextView>(R.id.tv_nickname_one).text = userList[0].nickname
            rankHolder.view.findViewById<ImageView>(R.id.iv_rank_one).setVisibleOrHidden(true)
            rankHolder.view.findViewById<ImageView>(R.id.iv_rank_one_bg).setVisibleOrHidden(true)
            rankHolder.view.findViewById<TextView>(R.id.tv_nickname_one).setVisibleOrHidden(true)
            // A `tab_type` of 0 shows the formatted `totalprice`; any other value hides the count
            // and shows the icon that `RoomInfoHolder.getContributionIcon` returns for that tab
            // type.
            if(userList[0].tab_type == 0){
                rankHolder.view.findViewById<ImageView>(R.id.contributionStatusOne).setVisibleOrHidden(false)
                rankHolder.view.findViewById<TextView>(R.id.tv_contribution_count_one).setVisibleOrHidden(true)
                rankHolder.view.findViewById<TextView>(R.id.tv_contribution_count_one).text = LiveRoomUserFragment.formatCount(userList[0].totalprice)
            }
            else{
                rankHolder.view.findViewById<ImageView>(R.id.contributionStatusOne).setVisibleOrHidden(true)
                rankHolder.view.findViewById<TextView>(R.id.tv_contribution_count_one).setVisibleOrHidden(false)
                rankHolder.view.findViewById<ImageView>(R.id.contributionStatusOne).setImageResource(RoomInfoHolder.getContributionIcon(userList[0].tab_type))
            }

            // The listener reads `userList[0]` when tapped, not at bind time, so it opens whoever
            // is first in the list at that moment. `isFastDoubleClick` drops rapid repeat taps.
            rankHolder.view.findViewById<ImageView>(R.id.iv_rank_one).setOnClickListener {
                if (CommonUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                showPersonInfoDialog?.invoke(userList[0])
            }
            }
            else{
                // Fewer than one user: every view of the first slot is hidden.
                rankHolder.view.findViewById<TextView>(R.id.tv_contribution_count_one).setVisibleOrHidden(false)
                rankHolder.view.findViewById<ImageView>(R.id.iv_rank_one).setVisibleOrHidden(false)
                rankHolder.view.findViewById<ImageView>(R.id.iv_rank_one_bg).setVisibleOrHidden(false)
                rankHolder.view.findViewById<TextView>(R.id.tv_nickname_one).setVisibleOrHidden(false)
                rankHolder.view.findViewById<ImageView>(R.id.contributionStatusOne).setVisibleOrHidden(false)
            }
            //第二名
            if(userList.size>1){
                // Second slot, filled only when at least two users exist, following the same rules
                // as the first.
                GlideImageLoader.loadPicWithPlaceholder(
                    context,
                    userList[1].headimage120,
                    rankHolder.view.findViewById(R.id.iv_rank_two), R.drawable.icon_head_default
                )
                rankHolder.view.findViewById<TextView>(R.id.tv_nickname_two).text = userList[1].nickname
                rankHolder.view.findViewById<ImageView>(R.id.iv_rank_two).setVisibleOrHidden(true)
                rankHolder.view.findViewById<ImageView>(R.id.iv_rank_two_bg).setVisibleOrHidden(true)
                rankHolder.view.findViewById<TextView>(R.id.tv_nickname_two).setVisibleOrHidden(true)
                if(userList[1].tab_type == 0){
                    rankHolder.view.findViewById<ImageView>(R.id.contributionStatusTwo).setVisibleOrHidden(false)
                    rankHolder.view.findViewById<TextView>(R.id.tv_contribution_count_two).setVisibleOrHidden(true)
                    rankHolder.view.findViewById<TextView>(R.id.tv_contribution_count_two).text = LiveRoomUserFragment.formatCount(userList[1].totalprice)
                }
                else{
                    rankHolder.view.findViewById<ImageView>(R.id.contributionStatusTwo).setVisibleOrHidden(true)
                    rankHolder.view.findViewById<TextView>(R.id.tv_contribution_count_two).setVisibleOrHidden(false)
                    rankHolder.view.findViewById<ImageView>(R.id.contributionStatusTwo).setImageResource(RoomInfoHolder.getContributionIcon(userList[1].tab_type))
                }

                // Reads `userList[1]` at tap time.
                rankHolder.view.findViewById<ImageView>(R.id.iv_rank_two).setOnClickListener {
                    if (CommonUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    showPersonInfoDialog?.invoke(userList[1])
                }
            }
            else{
                // Fewer than two users: the second slot is hidden.
                rankHolder.view.findViewById<TextView>(R.id.tv_contribution_count_two).setVisibleOrHidden(false)
                rankHolder.view.findViewById<ImageView>(R.id.iv_rank_two).setVisibleOrHidden(false)
                rankHolder.view.findViewById<ImageView>(R.id.iv_rank_two_bg).setVisibleOrHidden(false)
                rankHolder.view.findViewById<TextView>(R.id.tv_nickname_two).setVisibleOrHidden(false)
                rankHolder.view.findViewById<ImageView>(R.id.contributionStatusTwo).setVisibleOrHidden(false)
            }
            //第三名
            if(userList.size>2){
                // Third slot, filled only when at least three users exist.
                GlideImageLoader.loadPicWithPlaceholder(
                    context,
                    userList[2].headimage120,
                    rankHolder.view.findViewById(R.id.iv_rank_three), R.drawable.icon_head_default
                )
                rankHolder.view.findViewById<TextView>(R.id.tv_nickname_three).text = userList[2].nickname
                rankHolder.view.findViewById<ImageView>(R.id.iv_rank_three).setVisibleOrHidden(true)
                rankHolder.view.findViewById<ImageView>(R.id.iv_rank_three_bg).setVisibleOrHidden(true)
                rankHolder.view.findViewById<TextView>(R.id.tv_nickname_three).setVisibleOrHidden(true)
                if(userList[2].tab_type == 0){
                    rankHolder.view.findViewById<ImageView>(R.id.contributionStatusThree).setVisibleOrHidden(false)
                    rankHolder.view.findViewById<TextView>(R.id.tv_contribution_count_three).setVisibleOrHidden(true)
                    rankHolder.view.findViewById<TextView>(R.id.tv_contribution_count_three).text = LiveRoomUserFragment.formatCount(userList[2].totalprice)
                }
                else{
                    rankHolder.view.findViewById<ImageView>(R.id.contributionStatusThree).setVisibleOrHidden(true)
                    rankHolder.view.findViewById<TextView>(R.id.tv_contribution_count_three).setVisibleOrHidden(false)
                    rankHolder.view.findViewById<ImageView>(R.id.contributionStatusThree).setImageResource(RoomInfoHolder.getContributionIcon(userList[2].tab_type))
                }

                // Reads `userList[2]` at tap time.
                rankHolder.view.findViewById<ImageView>(R.id.iv_rank_three).setOnClickListener {
                    if (CommonUtils.isFastDoubleClick()) {
                        return@setOnClickListener
                    }
                    showPersonInfoDialog?.invoke(userList[2])
                }
            }
            else{
                // Fewer than three users: the third slot is hidden.
                rankHolder.view.findViewById<TextView>(R.id.tv_contribution_count_three).setVisibleOrHidden(false)
                rankHolder.view.findViewById<ImageView>(R.id.iv_rank_three).setVisibleOrHidden(false)
                rankHolder.view.findViewById<ImageView>(R.id.iv_rank_three_bg).setVisibleOrHidden(false)
                rankHolder.view.findViewById<TextView>(R.id.tv_nickname_three).setVisibleOrHidden(false)
                rankHolder.view.findViewById<ImageView>(R.id.contributionStatusThree).setVisibleOrHidden(false)
            }
        }
        else{
            // Common row: choose the user and the bottom padding first, then set every view for
            // that user.
            val userHolder = holder as LiveRoomUserHolder
            // The header shows indices 0 to 2, so in type 4 adapter position p maps to index p +
            // 2: position 1 is `userList[3]`, the fourth place. The last-row test compares that
            // mapped index with the last list index.
            val user = if(type== 4){
                //排名页做过滤
               val lastView = userHolder.view.findViewById<RoundConstraintLayout>(R.id.cl_user_container)
                setItemViewPadding(position,lastView,position+3-1 == userList.size-1)
                userList[position+3-1]
            }
            else{
                val lastView = userHolder.view.findViewById<RoundConstraintLayout>(R.id.cl_user_container)
                // Other types map position straight to index; the last row is the one at
                // `userList.size - 1`.
                setItemViewPadding(position,lastView,position == userList.size-1)
                userList[position] }
            // Type-5 names longer than 7 characters are cut to 6 characters plus "…": an
            // 8-character name shows 6 characters and the ellipsis, while a 7-character name shows
            // unchanged.
            if (type== 5) {
                val uservalue = if (user.nickname.length > 7) user.nickname
                    .substring(0,6) + "…" else user.nickname
                userHolder.view.findViewById<TextView>(R.id.tv_nickname).text = uservalue
            } else {
                userHolder.view.findViewById<TextView>(R.id.tv_nickname).text = user.nickname
                val chatNickLen = user.nickname.length
                // In type 1 with `love_hot_nick_status` 1, the animation width and asset follow
                // the nickname length: above 7 gives 150dp, 6–7 gives 120dp, 4–5 gives 82.5dp, and
                // up to 3 gives 65dp. A 6-character name therefore uses 120dp and "length_7.svga".
                if (type== 1 && user.love_hot_nick_status == 1) {
                    //热聊昵称评价
                    userHolder.view.findViewById<SVGAImageView>(R.id.iv_love_hot_nick).setVisibleOrHidden(true)
                    val (width, svgaName) = if (chatNickLen > 7) {
                        context.dpToPx(150f) to "length_9.svga"
                    } else if (chatNickLen > 5) {
                        context.dpToPx(120f) to "length_7.svga"
                    } else if (chatNickLen > 3) {
                        context.dpToPx(82.5f) to "length_5.svga"
                    } else {
                        context.dpToPx(65f) to "length_3.svga"
                    }
                    userHolder.view.findViewById<SVGAImageView>(R.id.iv_love_hot_nick).layoutParams.width = width
                    // The chosen asset name is appended to a fixed base path. The callback looks
                    // up the SVGA view again from the holder and plays the loaded item in it.
                    SvgUtil.playAssetCached(
                        "https://img.media.example/public/webImg/liveRoom/appUserHotSvga/$svgaName",
                        {
                            userHolder.view.findViewById<SVGAImageView>(R.id.iv_love_hot_nick).playSvgVideo(it)
                        }
                    )
                } else {
                    // Hidden in type 2, 0 and 4 rows, and in type-1 rows whose status is not 1;
                    // type-5 binds do not touch this view.
                    userHolder.view.findViewById<SVGAImageView>(R.id.iv_love_hot_nick).setVisibleOrHidden(false)
                }
            }
            val head = userHolder.view.findViewById<View>(R.id.headImg)
            val headContainer = userHolder.view.findViewById<View>(R.id.view_head_placehold)

            val iconUrlIv =userHolder.view.findViewById<View>(R.id.iv_end_img) as ImageView
            val badgeIv = userHolder.view.findViewById<View>(R.id.badgeIv) as ImageView
            // Clearing the drawable when the flag is off stops a reused row from showing the
            // previous user's icon.
            if (user.is_show_icon == 1) {
                GlideImageLoader.loadNormalPic(context, user.icon_url, iconUrlIv)
            } else {
                iconUrlIv.setImageDrawable(null)
            }
            // Same clearing rule for the title badge image.
            if (user.is_show_temp_badge == 1) {
                //显示头衔
                GlideImageLoader.loadNormalPic(context, user.temp_badge_url, badgeIv)
            } else {
                badgeIv.setImageDrawable(null)
            }
            // Type 5 with a signed-in user hides the avatar and its placeholder; no other branch
            // here sets them visible again.
            if (AppGlobals.currentUser != null) {
                if (type== 5) {
                    head.setVisibleOrHidden(false)
                    headContainer.setVisibleOrHidden(false)
                }
            }

            //更换HeadBoxView加载头像
            var headboxView:HeadBoxView? = null
            // The layout may supply the avatar as a plain `RoundedImageView` or as a
            // `HeadBoxView`. In the first case a new `HeadBoxView` is built on each bind, scaled
            // 1.4 and bound to that image. Any other view leaves `headboxView` null, and the
            // null-safe calls below then skip it.
            if (head is RoundedImageView) {
                headboxView = HeadBoxView(context)
                headboxView.setScale(1.4f)
                headboxView.bindHeadView(head as ImageView?)
            }
            else if (head is HeadBoxView) {
                headboxView = head
            }
            // The image tag records what the avatar last loaded. A 神秘人 row loads with the mystery
            // placeholder only when the tag is not already 神秘人, so rebinding the same row does not
            // reload it.
            if (TextUtils.equals(user.nickname, "神秘人")) {
                if (headboxView?.iv_head?.tag == null || headboxView?.iv_head?.tag != "神秘人") {
                    GlideImageLoader.loadPicWithPlaceholder(context, user.headimage120, headboxView?.iv_head,
                        R.drawable.sendgift_mystery_head_icon_new)

                    headboxView?.iv_head?.tag = "神秘人"
                }
                // 神秘人 rows never show the noble background.
                userHolder.view.findViewById<ImageView>(R.id.noble_user_bg)?.visibility = View.GONE
            } else {
                // Other users reload only when the tag differs from their `headimage120` URL, and
                // the tag is then set to that URL. The head frame is applied only on such a
                // reload.
                if (headboxView?.iv_head?.tag == null || headboxView?.iv_head?.tag != user.headimage120) {
                    GlideImageLoader.loadDiskImgWithError(context, user.headimage120, headboxView?.iv_head,
                        R.drawable.icon_head_default)

                    headboxView?.iv_head?.tag = user.headimage120
                    if (!TextUtils.isEmpty(user.headframe)) {
                        //设置头像框
                        headboxView?.setHeadFrame(user.headframe)
                        // A holder whose avatar got a head frame is taken out of recycling, so
                        // RecyclerView does not reuse that view for another position.
                        holder.setIsRecyclable(false)
                    }
                }

                // The noble background needs a URL and is never shown in type 5. The `?.` lookups
                // allow for layouts that lack `noble_user_bg`.
                if(!TextUtils.isEmpty(user.noble_bg_url)
                    && 5 != type) {
                    userHolder.view.findViewById<ImageView>(R.id.noble_user_bg)?.visibility = View.VISIBLE
                    GlideImageLoader.loadDiskImg(context, user.noble_bg_url,
                        userHolder.view.findViewById(R.id.noble_user_bg))
                } else {
                    userHolder.view.findViewById<ImageView>(R.id.noble_user_bg)?.visibility = View.GONE
                }
            }

            // In type 1, `tv_reallove` shows only on the row whose `uid` equals `anchorId`, and
            // the rank and contribution views stay hidden.
            if(type== 1){
                if(anchorId == user.uid){
                    userHolder.view.findViewById<TextView>(R.id.tv_reallove).setVisibleOrHidden(true)
                }
                else{
                    userHolder.view.findViewById<TextView>(R.id.tv_reallove).setVisibleOrHidden(false)
                }
                userHolder.view.findViewById<TextView>(R.id.tv_rank_count).setVisibleOrHidden(false)
                userHolder.view.findViewById<TextView>(R.id.tv_contribution_count).setVisibleOrHidden(false)
                userHolder.view.findViewById<TextView>(R.id.txt_contribution).setVisibleOrHidden(false)
                val tvBeautifulNumber = getBeautifulNumber(user.accountid)
               // The number text is hidden when there is no result from `getBeautifulNumber`, the
               // name is 神秘人, or `is_show_account` is 0.
               if (tvBeautifulNumber.isNullOrBlank() || TextUtils.equals(user.nickname, "神秘人") || user.is_show_account==0) {
                userHolder.view.findViewById<TextView>(R.id.tvBeautifulNumber).setVisibleOrHidden(false)
                } else {
                   userHolder.view.findViewById<TextView>(R.id.tvBeautifulNumber).setVisibleOrHidden(true)
                userHolder.view.findViewById<TextView>(R.id.tvBeautifulNumber).text = tvBeautifulNumber
                 }
            }
            else{
                // In every type except 1 the rank is shown, and the score shows either as a
                // formatted count or as the tab-type icon, the same rule the podium uses.
                userHolder.view.findViewById<TextView>(R.id.tv_rank_count).setVisibleOrHidden(true)
                userHolder.view.findViewById<TextView>(R.id.tv_reallove).setVisibleOrHidden(false)
                userHolder.view.findViewById<TextView>(R.id.tvBeautifulNumber).setVisibleOrHidden(false)
                if(user.tab_type == 0){
                    userHolder.view.findViewById<TextView>(R.id.tv_contribution_count).text = LiveRoomUserFragment.formatCount(user.totalprice)
                    userHolder.view.findViewById<TextView>(R.id.tv_contribution_count).setVisibleOrHidden(true)
                    userHolder.view.findViewById<TextView>(R.id.txt_contribution).setVisibleOrHidden(true)
                    userHolder.view.findViewById<ImageView>(R.id.contributionStatus).setVisibleOrHidden(false)
                }
                else{
                    userHolder.view.findViewById<TextView>(R.id.tv_contribution_count).setVisibleOrHidden(false)
                    userHolder.view.findViewById<TextView>(R.id.txt_contribution).setVisibleOrHidden(false)
                    userHolder.view.findViewById<ImageView>(R.id.contributionStatus).setVisibleOrHidden(true)
                    userHolder.view.findViewById<ImageView>(R.id.contributionStatus).setImageResource(RoomInfoHolder.getContributionIcon(user.tab_type))
                }
                // In types 0 and 2 the top three positions get a 2dp avatar border, a gradient
                // container and a medal background named from the position, so position 0 uses
                // `ic_contribute_1`. Later rows get no border, a white container and a plain
                // number, so position 5 shows "6".
                if(type== 2 ||type== 0){
                    if(position < 3){
                        (headboxView?.iv_head as RoundedImageView).borderWidth = context.dpIntToPx(2).toFloat()
                        userHolder.view.findViewById<RoundConstraintLayout>(R.id.cl_user_container).delegate.setGradientColors(ContextCompat.getColor(context,R.color.color_ffeaea), ContextCompat.getColor(context,R.color.white))
                        userHolder.view.findViewById<TextView>(R.id.tv_rank_count).text = ""
                        userHolder.view.findViewById<TextView>(R.id.tv_rank_count).setBackgroundResource(context.getDrawableId("ic_contribute_${position + 1}"))
                    }
                    else{
                        (headboxView?.iv_head as RoundedImageView).borderWidth = context.dpIntToPx(0).toFloat()
                        userHolder.view.findViewById<RoundConstraintLayout>(R.id.cl_user_container).delegate.setGradientColors(Color.WHITE, Color.WHITE)
                        userHolder.view.findViewById<TextView>(R.id.tv_rank_count).text = "${position+1}"
                        userHolder.view.findViewById<TextView>(R.id.tv_rank_count).background = null
                    }
                    // Border colours are set only for positions 0–2; from position 3 on the border
                    // width is 0, so the colour left on a reused view does not show.
                    when(position){
                        0->{
                        (headboxView?.iv_head as RoundedImageView).borderColor = ContextCompat.getColor(context,R.color.color_ffcc00)
                        }
                        1->{
                        (headboxView?.iv_head as RoundedImageView).borderColor = ContextCompat.getColor(context,R.color.color_93cfff)
                        }
                        2 ->{
                        (headboxView?.iv_head as RoundedImageView).borderColor = ContextCompat.getColor(context,R.color.color_ffae52)
                        }
                    }
                }
                else{
                    // Other types show position + 3. In type 4, position 1 holds `userList[3]` and
                    // shows 4. Type 5 hides this view further down.
                    userHolder.view.findViewById<TextView>(R.id.tv_rank_count).text = "${position + 3}"
                }
            }

            // Type 5 shows a gift record: the send time, the receiver's name cut by the same 7/6
            // rule, the count followed by the gift name, and an image URL built from the resolved
            // base path, the `gid`, ".png" and a version query from `InstanceHolder`. It then
            // hides the rank, score and number views that the branch above may have shown.
            if(type== 5){
                userHolder.view.findViewById<TextView>(R.id.sendGiftTime).setVisibility(View.VISIBLE)
                userHolder.view.findViewById<RoundConstraintLayout>(R.id.sendGiftInfo).setVisibility(View.VISIBLE)
                userHolder.view.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.sendGiftName).setVisibility(View.VISIBLE)
                userHolder.view.findViewById<TextView>(R.id.sendGiftTime).setText(AppUtils.formatClockTime(user.sendGiftTime))
                val uservalue = if (user.dstnickname.length > 7) user.dstnickname
                    .substring(0,6) + "…" else user.dstnickname
                userHolder.view.findViewById<TextView>(R.id.tv_dstnickname).text = uservalue
                userHolder.view.findViewById<RoundTextView>(R.id.giftCountTv).text = user.giftcount.toString() + "个 "+ user.giftname
                var giftUrl = DomainConfigManager.getInstance().resolveResourceUrl("https://img.media.example/resource/mobile/image/gift/mgift")+user.gid+".png?v="+InstanceHolder.getInstance().getResourcePath(user.gid.toString())
               GlideImageLoader.loadDiskImgWithError(context,giftUrl,userHolder.view.findViewById<ImageView>(R.id.giftIv),R.drawable.icon_gift_default)
                userHolder.view.findViewById<TextView>(R.id.tv_rank_count).setVisibility(View.GONE)
                userHolder.view.findViewById<TextView>(R.id.tv_contribution_count).setVisibility(View.GONE)
                userHolder.view.findViewById<TextView>(R.id.txt_contribution).setVisibility(View.GONE)
                userHolder.view.findViewById<TextView>(R.id.tvBeautifulNumber).setVisibleOrHidden(false)
            }
            else{
                // Every other type hides the three gift views, so a reused type-5 row shows none
                // of them.
                userHolder.view.findViewById<androidx.constraintlayout.widget.ConstraintLayout>(R.id.sendGiftName).setVisibility(View.GONE)
                userHolder.view.findViewById<TextView>(R.id.sendGiftTime).setVisibility(View.GONE)
                userHolder.view.findViewById<RoundConstraintLayout>(R.id.sendGiftInfo).setVisibility(View.GONE)
            }

            // `index` is the builder offset where the next badge's image span starts.
            var index = 0
            val builder = SpannableStringBuilder("")
            //适配神秘人：神秘人不显示徽标
            val isMysterious = TextUtils.equals(user.nickname,"神秘人")
            //主播标识
            if (!isMysterious && anchorId == user.uid) {
                // Each badge appends `badgeTag`, puts its image span on [index, index + 1), then
                // moves `index` past both characters. An anchor who is also a manager gives four
                // spaces with spans at 0 and 2, leaving `index` at 4.
                builder.append(badgeTag)
                val drawable = BitmapFactory.decodeResource(context.resources, R.drawable.ns_live_chat_anchor_tag)
                builder.setSpan(ScalableImageSpan(context, drawable), index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                ++index
                ++index
            }

            //房管理员标识
            if (!isMysterious && user.managerLevel > 0) {
                builder.append(badgeTag)
                val drawable = BitmapFactory.decodeResource(context.resources, R.drawable.ns_live_audience_user_manager)
                builder.setSpan(ScalableImageSpan(context, drawable), index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                ++index
                ++index
            }

            // 神秘人 rows hide the noble badge. For other users the null check allows for layouts
            // without `nobleImg`, and then the badge is left as it was.
            if (TextUtils.equals(user.nickname,"神秘人")) {
                //隐藏贵族标识
                ViewUtils2.setGone(userHolder.view.findViewById<ImageView>(R.id.nobleImg))
            } else if(userHolder.view.findViewById<ImageView>(R.id.nobleImg)!=null) {
                //贵族标识
                AppUtils.showNobleBadge(context, user.noble_badge, userHolder.view.findViewById(R.id.nobleImg))
            }
            // 神秘人 rows get only this mystery badge; every other badge branch needs `isMysterious`
            // to be false.
            if (isMysterious) {
                builder.append(badgeTag)
                val drawable = BitmapFactory.decodeResource(context.resources, R.drawable.mystery_level_icon)
                builder.setSpan(ScalableImageSpan(context, drawable), index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                ++index
                ++index
            }
            // A non-empty `guard_icon` is appended as a network image sized (16f, 16f). Its
            // appended length is not known here, so `index` is reset to the builder's end.
            if (!isMysterious
                && !TextUtils.isEmpty(user.guard_icon)) {
                //显示主播护航图标
                builder.appendNetworkImage(context, user.guard_icon, userHolder.view.findViewById(R.id.tv_badge_container), 16f, 16f)
                index = builder.length

            } else if (!isMysterious
                && user.guardLevel > 0 &&
                AppUtils.getGuardLevelDrawable(user.guardId, user.guardLevel) != -1) {
                //普通守护标识
                builder.append(badgeTag)
                val drawable = BitmapFactory
                    .decodeResource(context.resources,
                        AppUtils
                            .getGuardLevelDrawable(user.guardId, user.guardLevel))
                builder.setSpan(ScalableImageSpan(context, drawable),
                    index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                ++index
                ++index
            }

            // VIP levels 1, 2 and 3 map to their own drawables, and the `else` branch covers only
            // 4 because of the range check. Other values add no badge.
            if (!isMysterious
                && user.viplevel in 1..4) {
                //VIP标识
                builder.append(badgeTag)
                val drawable = when (user.viplevel) {
                    1 -> BitmapFactory.decodeResource(context.resources, R.drawable.ns_live_audience_vip_one)
                    2 -> BitmapFactory.decodeResource(context.resources,  R.drawable.ns_live_audience_vip_two)
                    3 -> BitmapFactory.decodeResource(context.resources, R.drawable.ns_live_audience_vip_three)
                    else -> BitmapFactory.decodeResource(context.resources, R.drawable.ns_live_audience_vip_four)
                }
                builder.setSpan(ScalableImageSpan(context, drawable), index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                ++index
                ++index
            }
            // Nickname colour is set in both branches because a reused row may still carry the
            // VIP-4 colour.
            if (!isMysterious
                && user.viplevel == 4) {
                userHolder.view.findViewById<TextView>(R.id.tv_nickname).setTextColor(ContextCompat.getColor(context,R.color.color_ff567b))
            }
            else{
                userHolder.view.findViewById<TextView>(R.id.tv_nickname).setTextColor(ContextCompat.getColor(context,R.color.color_333333))
            }

            // The last `badgeTag` holds the level image at `index`. An animated custom level is
            // used only when its URL contains ".gif" and neither `is_anchor` nor
            // `anchor_level_show` is 1; otherwise a static level image is used.
            if (!isMysterious) {
                builder.append(badgeTag)

                //加入特效(gif优先使用)
                val drawCustomerLevel = AppUtils.findCustomLevelByUid(user.uid.toString())
                if (drawCustomerLevel != null
                    && !TextUtils.isEmpty(drawCustomerLevel.levelUrl) &&
                    drawCustomerLevel.levelUrl.contains(".gif")
                    && user.is_anchor != 1 && user.anchor_level_show != 1) {
                    // 先检查缓存
                    val liveFileManager = LiveFileManager.getInstance()
                    val cachedGif = liveFileManager.getCachedGif(drawCustomerLevel.levelUrl)

                    // With a cached GIF, it is scaled to 52dp wide with height in proportion: a
                    // 200×50 GIF on a 3× screen becomes 156 px wide and (50 / 200 × 156) = 39 px
                    // high.
                    if (cachedGif != null) {
                        // 缓存命中，直接使用
                        try {
                            val w = cachedGif.intrinsicWidth
                            val h = cachedGif.intrinsicHeight
                            val finalW = DensityUtil2.dp2px(AppGlobals.appContext, 52f)
                            val finalH = (h.toFloat() / w * finalW).toInt()
                            cachedGif.setBounds(0, 0, finalW, finalH)
                            builder.setSpan(
                                ImageSpan(cachedGif, DynamicDrawableSpan.ALIGN_CENTER),
                                index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            builder.trim()
                            userHolder.view.findViewById<TextView>(R.id.tv_badge_container).text = builder
                        } catch (e: Exception) {
                        }
                    } else {
                        // 缓存未命中，加载后再显示
                        liveFileManager.loadGifIntoText(
                            userHolder.view.findViewById(R.id.tv_badge_container),
                            builder,
                            index,
                            index + 1,
                            drawCustomerLevel.levelUrl
                        ) { tv, builder, key, i, _, drawable ->
                            try {
                                val w = drawable.intrinsicWidth
                                val h = drawable.intrinsicHeight
                                val finalW = DensityUtil2.dp2px(AppGlobals.appContext, 52f)
                                val finalH = (h.toFloat() / w * finalW).toInt()
                                drawable.setBounds(0, 0, finalW, finalH)

                                LiveFileManager.getInstance().cacheGif(key, drawable)
                                builder.setSpan(
                                    ImageSpan(drawable, DynamicDrawableSpan.ALIGN_CENTER),
                                    i, i + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                builder.trim()
                                tv.text = builder
                            } catch (e: Exception) {
                            }
                        }
                    }
                } else {
                    // Anchors get a level image from `creditlevel`; other users get one from
                    // `getLevelBitmap`, which may give null, and `levelSpan` is then null.
                    val levelSpan = if (user.is_anchor == 1) {
                        val levelDrawable = AppUtils.getHostLevelDrawable(user.creditlevel)
                        ScalableImageSpan(context, BitmapFactory.decodeResource(context.resources, levelDrawable))
                    } else {
                        AppUtils.getLevelBitmap(context, user.wealthlevel, user.uid.toString())?.let {
                            ScalableImageSpan(context, it)
                        }
                    }
                    // The span is attached unless both `is_anchor` and `anchor_level_show` are 1.
                    if (user.is_anchor != 1||user.anchor_level_show!=1) {
                        builder.setSpan(levelSpan, index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    }
                }
                // Runs after the GIF and static branches alike, so the badge text is set here even
                // when the cache-hit branch already set it.
                builder.trim()
                userHolder.view.findViewById<TextView>(R.id.tv_badge_container).text = builder
                //加入特效end
            } else {
                // For 神秘人 the builder holds only the mystery badge.
                userHolder.view.findViewById<TextView>(R.id.tv_badge_container).text = builder
            }

            //加入真爱团徽标
            if(!isMysterious && user.loveLevel>0) {
                userHolder.view.findViewById<TrueLoveFansBadgeLayout>(R.id.true_love_fans_badge_rank).setVisibleOrHidden(true)
                val badgeBitmap = AppUtils.getLoveBadgeDrawable(user.loveLevel, 1, false, user.loveTagStyle)
                userHolder.view.findViewById<TrueLoveFansBadgeLayout>(R.id.true_love_fans_badge_rank).setTrueLoveFansBadgeData(user.loveLevel, user.loveTitle, badgeBitmap)
            }
            else{
                userHolder.view.findViewById<TrueLoveFansBadgeLayout>(R.id.true_love_fans_badge_rank).setVisibleOrHidden(false)
            }

            // `ivWaitPay` shows only when the row's `first_recharge` is 2, the signed-in user is
            // an anchor and `isVoice` is 0.
            val currentUser = AppGlobals.currentUser
            if(user.first_recharge == 2 &&currentUser!=null&&currentUser.is_anchor == 1&&isVoice==0) {
                userHolder.view.findViewById<ImageView>(R.id.ivWaitPay).setVisibleOrHidden(true)
            } else {
                userHolder.view.findViewById<ImageView>(R.id.ivWaitPay).setVisibleOrHidden(false)
            }

             // The listener is set on every bind, but the view is visible only on the anchor's
             // type-1 row.
             userHolder.view.findViewById<TextView>(R.id.tv_reallove).setOnClickListener {
                realLoveOnClick?.invoke()
             }
            // Type 0 gets its own score label; every other type shares the second one.
            if (type == 0) {
                userHolder.view.findViewById<TextView>(R.id.txt_contribution).setText("心动值")
            }else {
                userHolder.view.findViewById<TextView>(R.id.txt_contribution).setText("贡献值")
            }
            // The row listener captures the `user` chosen in this bind, so the tap opens that user
            // even in type 4, where the index is shifted.
            userHolder.view.setOnClickListener {
                if (CommonUtils.isFastDoubleClick()) {
                    return@setOnClickListener
                }
                showPersonInfoDialog?.invoke(user)
            }
        }

    }



    /**
     * Returns a podium holder only for `TYPE_RANK_HEAD` and a common row holder for every other
     * view type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        return if(viewType == TYPE_RANK_HEAD){
            val view = LayoutInflater.from(context).inflate(R.layout.item_liveroom_user_rank_head,parent,false)
            LiveRoomUserRankHeadHolder(view)
        }
        else{
            val view = LayoutInflater.from(context).inflate(R.layout.item_liveroom_user,parent,false)
            LiveRoomUserHolder(view)
        }
    }

    /**
     * Only common rows hold the hot-nickname SVGA view, so the header holder is skipped. Stopping
     * and clearing it on detach keeps the animation from running off screen.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        if(holder is LiveRoomUserHolder){
            holder.view.findViewById<SVGAImageView>(R.id.iv_love_hot_nick).stopAnimation()
            holder.view.findViewById<SVGAImageView>(R.id.iv_love_hot_nick).clear()
        }
    }

    /**
     * Keeps only the root view; every child view is found again with `findViewById` on each bind.
     */
    class LiveRoomUserHolder (val view : View): RecyclerView.ViewHolder(view)
    class LiveRoomUserRankHeadHolder (val view : View): RecyclerView.ViewHolder(view)
}
