/*
 * Binds each LiaoLiaoBean into one item_liao_liao row: avatar with an optional head frame,
 * nickname, live and online indicators, a sex and age badge, a row of generated labels, a voice or
 * text signature, a horizontal strip of dynamic images, and greeting controls. convert does all
 * the binding. It clears the label LinearLayout, then calls addLabel, addVipLabel and
 * addUserLevellabel; each of these appends a view and sets isShowLabel on the bean at the holder's
 * adapter position. Many branches depend on AppGlobals.currentUser having is_anchor == 1. Audio
 * play state flows back through changeData into isPlayAudio, and image taps go through
 * onImageClick to PhotoAlbumActivity.
 */
package com.ixvavel.sixninexiu.adapter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.PhotoAlbumActivity
import com.ixvavel.sixninexiu.audio.AudioItemView
import com.ixvavel.sixninexiu.bean.LiaoLiaoBean
import com.ixvavel.sixninexiu.bean.LiaoLiaoDynamic
import com.ixvavel.sixninexiu.bean.UserBase
import com.ixvavel.sixninexiu.view.HeadBoxView
import com.ixvavel.sixninexiu.view.setViewVisibility
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import app.core.AppGlobals
import app.data.Analytics
import app.util.AppNavigator
import app.util.GlideImageLoader

/**
 * Glide loads and the child image adapter use the constructor's context, while resources and
 * activity starts use the base adapter's mContext. onImageClick casts mContext to Activity, so the
 * adapter needs an Activity context for image taps to open anything.
 */
class LiaoLiaoAdapter(
    val context: Context,
    data: ArrayList<LiaoLiaoBean>?
) : BaseQuickAdapter<LiaoLiaoBean, BaseViewHolder>(R.layout.item_liao_liao, data) {
    /**
     * If either the holder or the bean is null, nothing is bound. In BaseViewHolder, setGone(id,
     * true) makes a view VISIBLE and setGone(id, false) makes it GONE, which is the reverse of
     * what the name suggests.
     */
    override fun convert(viewHolder: BaseViewHolder?, b: LiaoLiaoBean?) {
        val item_liao_liao_hello_iv = R.id.item_liao_liao_hello_iv
        val item_liao_liao_line = R.id.item_liao_liao_line
        val item_liao_liao_image_rv = R.id.item_liao_liao_image_rv
        val item_liao_liao_user_head_iv = R.id.item_liao_liao_user_head_iv
        val item_liao_liao_labels = R.id.item_liaoliao_label_layout
        val item_liao_liao_age_tv = R.id.item_liao_liao_age_tv
        val item_liao_liao_sex_ll = R.id.item_liao_liao_sex_ll
        val item_liao_liao_content_tv = R.id.item_liao_liao_content_tv
        val item_liao_liao_vip_iv = R.id.item_liao_liao_vip_iv
        val item_liao_liao_content_audio = R.id.item_liao_liao_content_audio
        val item_liao_liao_user_head_iv_frame = R.id.item_liao_liao_user_head_iv_frame
        val item_liao_liao_nickname_tv = R.id.item_liao_liao_nickname_tv
        if (viewHolder != null && b != null) {
            // With no headframe and no headframeFullUrl, only the plain circular avatar is shown
            // and the frame view is hidden. Otherwise the frame view is shown and the plain avatar
            // view is hidden.
            if (TextUtils.isEmpty(b.headframe) && TextUtils.isEmpty(b.headframeFullUrl)) {
                viewHolder.setGone(item_liao_liao_user_head_iv, true)
                viewHolder.setGone(item_liao_liao_user_head_iv_frame, false)
                GlideImageLoader.loadCircleImg(
                    context,
                    b.headimage,
                    viewHolder.getView(item_liao_liao_user_head_iv)
                )
            } else {
                viewHolder.setGone(item_liao_liao_user_head_iv, false)
                viewHolder.setGone(item_liao_liao_user_head_iv_frame, true)
                // A new HeadBoxView is built on every bind and wraps the frame view from the
                // layout. When both frame fields are set, headframeFullUrl is used in preference
                // to headframe.
                val headBoxView = HeadBoxView(context)
                headBoxView.setFrameImageView(viewHolder.getView(item_liao_liao_user_head_iv_frame))
                GlideImageLoader.loadCircleImg(context, b.headimage, headBoxView.iv_head)
                headBoxView.setScale(1.4f)
                if (TextUtils.isEmpty(b.headframeFullUrl)) {
                    headBoxView.setHeadFrame(b.headframe)
                } else {
                    headBoxView.setHeadFrame(b.headframeFullUrl)
                }
                // This holder is kept out of RecyclerView's reuse pool while the flag is false, so
                // a framed row's views are not handed to another row.
                viewHolder.setIsRecyclable(false)
            }
            val name: String? = b.nickname
            // Names longer than 9 characters are cut with no ellipsis; for example, a 12-character
            // name shows only its first 9.
            name?.let { n ->
                if (n.length > 9) {
                    viewHolder.setText(item_liao_liao_nickname_tv, n.substring(0, 9))
                } else {
                    b.nickname?.let { viewHolder.setText(item_liao_liao_nickname_tv, it) }
                }
            }
            // The badge is shown only when headimgAuth is exactly 1. Any other value removes it
            // from the layout (GONE), not just hides it.
            if (b.headimgAuth == 1) {
                viewHolder.setVisible(item_liao_liao_vip_iv, true)
            } else {
                viewHolder.setGone(item_liao_liao_vip_iv, false)
            }
            val labels = viewHolder.getView<LinearLayout>(item_liao_liao_labels)
            // Holders are reused, so the previous row's labels must be removed here; otherwise
            // labels would pile up on every bind.
            labels.removeAllViews()
            // Because && binds tighter than ||, this reads isplay == 1 || (at_room > 0). For
            // example, isplay 0 with at_room 3 still shows the live gif and hides the plain online
            // text.
            if (b.isplay == 1 || b.at_room != null && b.at_room!! > 0) {
                GlideImageLoader.loadResIdNormal(
                    context,
                    R.drawable.gif_dynamic_liveing,
                    viewHolder.getView(R.id.item_liao_liao_liveing_gif_iv)
                )
                viewHolder.setVisible(R.id.tv_liao_liao_liveing, true)
                viewHolder.setVisible(R.id.item_liao_liao_liveing_gif_iv, true)
                viewHolder.setGone(R.id.item_liaoliao_online_tv, false)
            } else {
                // A null online_status counts as 0, so the online text is hidden.
                if ((b.online_status ?: 0) > 0) {
                    viewHolder.setGone(R.id.item_liaoliao_online_tv, true)
                } else {
                    viewHolder.setGone(R.id.item_liaoliao_online_tv, false)
                }
                viewHolder.setGone(R.id.tv_liao_liao_liveing, false)
                viewHolder.setGone(R.id.item_liao_liao_liveing_gif_iv, false)
            }
            val sex_ll = viewHolder.getView<LinearLayout>(item_liao_liao_sex_ll)
            val age = viewHolder.getView<TextView>(item_liao_liao_age_tv)
            val sex = viewHolder.getView<ImageView>(R.id.item_liao_liao_sex_iv)


            // A null age becomes -1, so both null and 0 hide the age text.
            if ((b.age ?: -1) > 0) {
                age.setViewVisibility(true)
                age.text = "" + (b.age ?: -1)
            } else {
                age.setViewVisibility(false)
            }

            // Only the string "2" selects the woman icon and gradient. Null and every other value
            // fall to the man style. The age text is white in both branches.
            if (TextUtils.equals(b.sex, "2")) {
                sex.setImageResource(R.drawable.icon_personal_woman)
                sex_ll.setBackgroundResource(R.drawable.shape_gradient_woman)
                age.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.white
                    )
                )
            } else {
                sex.setImageResource(R.drawable.icon_personal_man)
                sex_ll.setBackgroundResource(R.drawable.shape_gradient_man)
                age.setTextColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.white
                    )
                )
            }
            val address: String? = b.city
            // City gives label style 1. For an anchor viewer with a non-empty province, the text
            // becomes "province city"; for example, province "A" and city "B" give "A B".
            if (address!=null && !TextUtils.isEmpty(address)) {
                var content: String = address
                AppGlobals.currentUser?.let {
                    if (it.is_anchor == 1 && !TextUtils.isEmpty(b.province)) {
                        content = "${b.province} $address"
                    }
                }
                addLabel(1, content, labels, viewHolder.adapterPosition)
            }
            val constellat = b.constellat
            if (constellat!=null && !TextUtils.isEmpty(constellat)) {
                addLabel(2, constellat, labels, viewHolder.adapterPosition)
            }
            // Only the element at index 0 can produce a style-3 label. If that first name is null
            // or empty, no tag label is added at all, even if later names are filled.
            val tag = b.label
            if (tag!=null && tag.isNotEmpty()) {
                tag.forEachIndexed { index, d ->
                    if (d.name!=null && !TextUtils.isEmpty(d.name) && index == 0) {
                        addLabel(3, d.name!!, labels, viewHolder.adapterPosition)
                    }
                }
            }

            // Labels stay hidden only when none were added and the current user is not an anchor
            val currentUser: UserBase? = AppGlobals.currentUser
            if (!b.isShowLabel && (currentUser == null || currentUser.is_anchor != 1)) {
                labels.setViewVisibility(false)
            } else {
                // The label row has no start margin when the sex badge is not visible, and 4dp
                // otherwise. The badge's visibility is not set anywhere in convert, so it comes
                // from the layout.
                val params =
                    labels.layoutParams as ConstraintLayout.LayoutParams
                if (sex_ll.visibility != View.VISIBLE) {
                    params.marginStart = 0
                } else {
                    params.marginStart =
                        mContext.resources.getDimensionPixelOffset(R.dimen.dp_4)
                }
                labels.setViewVisibility(true)
            }

            // Voice signature when present, otherwise the text signature
            if (TextUtils.isEmpty(b.voice_signature_url)) {
                // With no voice URL, the audio view is hidden and the text view shown. An empty or
                // null signature gets a fixed placeholder text.
                viewHolder.setGone(item_liao_liao_content_audio, false)
                viewHolder.setGone(item_liao_liao_content_tv, true)
                (b.signature ?: "").let { s ->
                    if (TextUtils.isEmpty(s)) viewHolder.setText(
                        item_liao_liao_content_tv,
                        "\u9753\u5f97\u5fd8\u8bb0\u7b7e\u540d~"
                    ) else if (s.length > 20) {
                        // Only non-anchor viewers see long signatures cut to 20 characters plus
                        // "...". For example, a 25-character signature shows 20 characters and the
                        // ellipsis. Anchor viewers always get the full text.
                        if (AppGlobals.currentUser == null || AppGlobals.currentUser!!.is_anchor != 1) viewHolder.setText(
                            item_liao_liao_content_tv,
                            s.substring(0, 20) + "..."
                        ) else viewHolder.setText(item_liao_liao_content_tv, s)
                    } else {
                        viewHolder.setText(item_liao_liao_content_tv, s)
                    }
                }

            } else {

                viewHolder.setGone(item_liao_liao_content_tv, false)
                // Registers the audio view as a child-click target so the adapter's child click
                // listener also receives audio taps.
                viewHolder.addOnClickListener(item_liao_liao_content_audio)
                val audioView = viewHolder.getView<AudioItemView>(item_liao_liao_content_audio)
                // A null voice_duration becomes "0" and so 0. A non-numeric duration makes toInt
                // throw NumberFormatException during binding.
                audioView.setAudioItemSource(
                    b.voice_signature_url ?: "",
                    (b.voice_duration ?: "0").toInt()
                )
                audioView.setViewVisibility(true)
                audioView.setIsDynamic(false)
                // The callback reads adapterPosition when it fires, not when it is bound, so the
                // play state is stored on whichever bean the holder shows at that moment.
                audioView.audioPlayStatus = { isPlay ->
                    changeData(isPlay, viewHolder.adapterPosition)
                }
                // The player is reset only when the bean is not marked as playing. This way a row
                // rebound mid-playback, for example after scrolling, keeps its player state.
                if (!b.isPlayAudio) {
                    audioView.reset()
                }
            }
            // A null or empty dynamicImg hides the strip. A non-empty one gets a new horizontal
            // LinearLayoutManager and a new LiaoLiaoDynamicAdapter on every bind.
            if (b.dynamicImg != null) {
                if (b.dynamicImg!!.size > 0) {
                    val photoList = b.dynamicImg!!
                    viewHolder.setGone(item_liao_liao_image_rv, true)
                    val rv = viewHolder.getView<RecyclerView>(item_liao_liao_image_rv)
                    rv.layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
                    val adapter = LiaoLiaoDynamicAdapter(context, b.dynamicImg)
                    adapter.bindToRecyclerView(rv)
                    rv.adapter = adapter
                    // The tap passes the tapped position, the list captured at bind time and the
                    // child adapter to onImageClick.
                    adapter.setOnItemClickListener { a, _, p ->
                        onImageClick(p, photoList, a as LiaoLiaoDynamicAdapter)
                    }
                } else {
                    viewHolder.setGone(item_liao_liao_image_rv, false)
                }
            } else {
                viewHolder.setGone(item_liao_liao_image_rv, false)
            }

            val u: UserBase? = AppGlobals.currentUser
            // The current user's uid is turned into a string before being compared with the bean's
            // uid. With no logged-in user and a null bean uid, TextUtils.equals(null, null) is
            // true, so the greeting button is hidden.
            if (TextUtils.equals(
                    u?.uid?.toString(), b.uid
                )
            ) { // no greeting button on the user's own item
                viewHolder.setGone(item_liao_liao_hello_iv, false)
            } else {
                viewHolder.setGone(item_liao_liao_hello_iv, true)
            }
            // For example, with 5 items only position 4 loses its divider. The check uses the
            // position at bind time.
            if (viewHolder.adapterPosition == data.size - 1) { // no divider below the last item
                viewHolder.setGone(item_liao_liao_line, false)
            } else {
                viewHolder.setGone(item_liao_liao_line, true)
            }
            // Taps on these ids go to the adapter's child click listener, not to its item click
            // listener.
            viewHolder.addOnClickListener(
                R.id.item_liao_liao_hello_iv, R.id.item_liao_liao_hello_iv_anchor,
                R.id.tv_liao_liao_liveing, R.id.item_liao_liao_user_head_iv_layout,
                R.id.item_liao_liao_nickname_tv, R.id.item_liao_liao_sex_ll,
                R.id.item_liaoliao_label_layout, R.id.item_liao_liao_content_audio
            )
            val beautiful_number = viewHolder.getView<TextView>(R.id.beautifulnumber)
            // Anchor viewers get the VIP and level badges, the account-number text, the anchor
            // greeting button and the anchor online text. These badges are added after the
            // label-row visibility is decided above. That decision always shows the row for
            // anchors, so the badges are visible.
            if (u != null && u.is_anchor == 1) {
                addVipLabel(b.viplevel, labels, viewHolder.adapterPosition)
                // The level badge is added only when the bean has a uid, because setLevelIcon
                // needs one.
                b.uid?.let { addUserLevellabel(b.level, it, labels, viewHolder.adapterPosition) }
                val accountid = b.accountid
                // The account number is shown only when accountid is non-empty and not the string
                // "0", with a fixed prefix in front of it.
                if (!accountid.isNullOrEmpty() && !TextUtils.equals(accountid, "0")) {
                    beautiful_number.visibility = View.VISIBLE
                    beautiful_number.setText("\u9753\u53f7" + b.accountid)
                } else {
                    beautiful_number.visibility = View.GONE
                }

                // In this branch the plain greeting button is hidden whatever the uid check above
                // chose, and the anchor greeting button is shown instead.
                viewHolder.setGone(item_liao_liao_hello_iv, false)
                viewHolder.setGone(R.id.item_liao_liao_hello_iv_anchor, true)
                if (b.isOnline == 1) {
                    viewHolder.setGone(R.id.item_liaoliao_online_anchor_tv, true)
                } else {
                    viewHolder.setGone(R.id.item_liaoliao_online_anchor_tv, false)
                }
            } else {
                // Non-anchor viewers always get the plain greeting button here, and every
                // anchor-only view is hidden.
                viewHolder.setGone(item_liao_liao_hello_iv, true)
                viewHolder.setGone(R.id.item_liao_liao_hello_iv_anchor, false)
                viewHolder.setGone(R.id.item_liaoliao_online_anchor_tv, false)
                beautiful_number.visibility = View.GONE
            }
        }
    }

    /**
     * The tag selects the style: 0 to 3 each have their own background and text colours, and any
     * other value keeps RoundTextView's defaults. Every tag except 0 gets a 4dp start margin. The
     * position must be a valid index into mData, because it is used to index the list.
     */
    private fun addLabel(
        tag: Int,
        text: String,
        layout: LinearLayout,
        position: Int
    ) {
        val label = RoundTextView(mContext)
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        if (tag != 0) lp.marginStart =
            mContext.resources.getDimensionPixelOffset(R.dimen.dp_4)
        label.layoutParams = lp
        val h = mContext.resources.getDimensionPixelOffset(R.dimen.dp_8)
        val v = mContext.resources.getDimensionPixelOffset(R.dimen.dp_1)
        // The padding is 8dp on the sides and 1dp on top and bottom. Font padding is turned off so
        // the 12sp text sits tightly in the rounded background.
        label.setPadding(h, v, h, v)
        label.delegate.setCornerRadius(8)
        label.text = text
        label.textSize = 12f
        label.includeFontPadding = false
        when (tag) {
            0 -> {
                label.delegate.setBackgroundColor(
                    ContextCompat.getColor(mContext, R.color.color_CCF2F6FD))
                label.setTextColor(ContextCompat.getColor(mContext, R.color.color_7CA4EC))
            }
            1 -> {
                label.delegate.setBackgroundColor(
                    ContextCompat.getColor(mContext, R.color.color_CCEAF4FF))
                label.setTextColor(ContextCompat.getColor(mContext, R.color.color_4D9FFA))
            }
            2 -> {
                label.delegate.setBackgroundColor(
                    ContextCompat.getColor(mContext, R.color.color_CCF1F1FF))
                label.setTextColor(ContextCompat.getColor(mContext, R.color.color_A19FED))
            }
            3 -> {
                label.delegate.setBackgroundColor(
                    ContextCompat.getColor(mContext, R.color.color_CCF1FFFC))
                label.setTextColor(ContextCompat.getColor(mContext, R.color.color_8ADAC8))
            }
        }
        label.gravity = Gravity.CENTER
        layout.addView(label)
        // Marks the bean so that convert keeps the label row visible.
        mData[position].isShowLabel = true
    }


    /**
     * Adds the VIP badge for VIP levels 1 to 4.
     */
    fun addVipLabel(vipLevel: Int, layout: LinearLayout, position: Int) {
        // Level 0 returns before any view is created. Levels outside 1 to 4, such as 5 or -1,
        // build an ImageView but neither add it nor mark the bean.
        if (vipLevel == 0) return
        val label = ImageView(mContext)
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.marginStart = mContext.resources.getDimensionPixelOffset(R.dimen.dp_4)
        label.layoutParams = lp
        var visible = true
        when (vipLevel) {
            1 -> label.setImageResource(R.drawable.ns_live_audience_vip_one)
            2 -> label.setImageResource(R.drawable.ns_live_audience_vip_two)
            3 -> label.setImageResource(R.drawable.ns_live_audience_vip_three)
            4 -> label.setImageResource(R.drawable.ns_live_audience_vip_four)
            else -> visible = false
        }
        if (visible) {
            layout.addView(label)
            mData[position].isShowLabel = true
        }
    }

    /**
     * Adds the user level badge.
     */
    fun addUserLevellabel(
        userLevel: Int,
        uid: String,
        layout: LinearLayout,
        position: Int
    ) {
        // The level badge is always added and always marks the bean. The level is handed to
        // AppNavigator.setLevelIcon as a string, so level 12 becomes "12".
        val label = ImageView(mContext)
        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.marginStart = mContext.resources.getDimensionPixelOffset(R.dimen.dp_4)
        label.layoutParams = lp
        AppNavigator.setLevelIcon(
            "" + userLevel,
            label,
            uid,
            mContext
        )
        layout.addView(label)
        mData[position].isShowLabel = true
    }

    private fun changeData(isPlay: Boolean, pos: Int) { // remembers the audio play state of an item
        // Positions outside the list are ignored, for example -1 when the holder is no longer
        // attached, or an index past the end after the list shrank.
        data.takeIf { it.isNotEmpty() && pos in 0 until it.size }?.apply {
            get(pos).let { with(it) { isPlayAudio = isPlay } }
        }
    }

    private fun onImageClick(
        pos: Int,
        photoInfos: List<LiaoLiaoDynamic>,
        adapter: LiaoLiaoDynamicAdapter
    ) {
        // The analytics event is logged before navigation and outside runCatching, so it fires
        // even if the photo page fails to open.
        Analytics.onEventGlobal("999190")
        // runCatching swallows any failure, such as a bad position, a failed cast, a missing child
        // view or a non-Activity context. In those cases the tap does nothing.
        runCatching {
            val intent = Intent(mContext, PhotoAlbumActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("position", pos)
            // isTransition carries isvideo, with null sent as 0.
            bundle.putInt(
                "isTransition",
                photoInfos[pos].isvideo ?: 0
            )
            // The cast only succeeds when the list is really a java.util.ArrayList. Otherwise the
            // failure is swallowed by runCatching.
            bundle.putParcelableArrayList("photoInfos", photoInfos as java.util.ArrayList<LiaoLiaoDynamic>)
            intent.putExtras(bundle)
            // getViewByPosition only finds the image while that child row is on screen. Its view
            // gets the transition name that the photo page is expected to match.
            val img: ImageView =
                adapter.getViewByPosition(
                    pos,
                    R.id.img_personal_item_icon
                ) as ImageView
            img.transitionName = "to_photo"
            // Photos, meaning isvideo is null or not 1, open with a shared-element transition on
            // the tapped image. Videos start the page with no transition.
            if (photoInfos[pos].isvideo == null || photoInfos[pos].isvideo != 1) {
                val option = ActivityOptionsCompat.makeSceneTransitionAnimation(
                    mContext as Activity,
                    androidx.core.util.Pair<View, String>(img, "to_photo")
                )
                ContextCompat.startActivity(mContext, intent, option.toBundle())
            } else {
                mContext.startActivity(intent)
            }
        }
    }
}
