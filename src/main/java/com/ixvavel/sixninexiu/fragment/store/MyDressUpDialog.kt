/*
 * Shows a bottom dialog for one owned dress-up item, where initView fills in the name, expiry
 * text, background and a preview, and initDatas wires up the wear toggle, the buy button and the
 * outside area. Pressing the toggle calls setDressup with the opposite of isactive. setDressup
 * builds the id string for StoreApi.applyDressUp, which is one frame_id for tab id 1 or the
 * comma-joined worn badges for tab id 3. The badge list belongs to the caller and is changed in
 * place before the request is sent. On success, isactive, the onDressChange callback, the button
 * styling and dismissal follow in that order.
 */
package com.ixvavel.sixninexiu.fragment.store

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.topic.api.StoreApi
import app.util.ToastUtils3 as ToastUtil3

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.DressUpGoods
import com.ixvavel.sixninexiu.bean.DressUpTab
import com.ixvavel.sixninexiu.common.util.gift.LiveRoomGiftView
import com.ixvavel.sixninexiu.view.DressUpFrameView
import com.ixvavel.sixninexiu.view.dialog.BaseDialog
import com.ixvavel.sixninexiu.view.dpIntToPx as dp2px
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundTextView

import jp.wasabeef.glide.transformations.RoundedCornersTransformation

/**
 * The constructor is private, so instances come only from create; dressBadgeList is the caller's
 * own mutable list, so every add or remove made here is visible to the caller.
 */
class MyDressUpDialog
private constructor(
        val mContext: Context,
        val dressUpTab: DressUpTab,
        val dressUpGoods: DressUpGoods,
        val dressBadgeList: MutableList<DressUpGoods>,
        var onDressChange: ((dressUpTab: DressUpTab, dressUpGoods: DressUpGoods, isWear: Boolean) -> Unit)?
) : BaseDialog(mContext) {

    // Adds or removes the current badge from the worn list and joins the badge ids with commas
    private fun formatBadge(newState: Int): String {
        val badgeBuilder = StringBuilder()
        // A newState of 1 adds the current badge, and any other value takes it off.
        if (newState == 1) {
            var isExist = false
            // Matching is by badge_id, not object equality, so a different object with the same
            // badge_id already counts as present and blocks a second entry.
            for (badgeInfo in dressBadgeList) {
                if (TextUtils.equals(badgeInfo.badge_id, dressUpGoods.badge_id)) {
                    isExist = true
                }
            }
            if (!isExist) {
                dressBadgeList.add(dressUpGoods)
            }
        } else if (newState != 1) {
            val iterator = dressBadgeList.iterator()
            while (iterator.hasNext()) {
                val badgeInfo = iterator.next()
                if (TextUtils.equals(badgeInfo.badge_id, dressUpGoods.badge_id)) {
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that removing inside a for loop would raise, and it drops every entry with
                    // this badge_id, not only the first.
                    iterator.remove()
                }
            }
        }
        // A comma goes after each id except the last, found by comparing index with size - 1. For
        // example, ids a,b plus added c give "a,b,c", and removing the only badge gives an empty
        // string.
        var index = 0
        val iterator = dressBadgeList.iterator()
        while (iterator.hasNext()) {
            val badgeStr = iterator.next().badge_id
            badgeBuilder.append(badgeStr)
            if (index != dressBadgeList.size - 1) {
                badgeBuilder.append(",")
            }
            index++
        }
        return badgeBuilder.toString()
    }
    // Styles the description and the toggle from isactive: 1 gives a white button with a 1-width
    // pink stroke, and any other value gives a gradient fill with no stroke. Runs from
    // setupDressup and again after a successful change.
    private fun setupDressState() {
        if (dressUpGoods.isactive == 1) {
            findViewById<TextView>(R.id.tv_dressup_desc)
                ?.text = "穿戴中"
            findViewById<TextView>(R.id.tv_dressup_desc)
                ?.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff567b))
            findViewById<RoundTextView>(R.id.tv_dressup_state)
                ?.text = "取消穿戴"
            findViewById<RoundTextView>(R.id.tv_dressup_state)
                ?.setTextColor(ContextCompat.getColor(mContext, R.color.color_ff567b))
            findViewById<RoundTextView>(R.id.tv_dressup_state)
                ?.delegate
                ?.setStrokeColor(ContextCompat.getColor(mContext, R.color.color_ff567b))
            findViewById<RoundTextView>(R.id.tv_dressup_state)
                ?.delegate
                ?.setStrokeWidth(1)
            findViewById<RoundTextView>(R.id.tv_dressup_state)
                ?.delegate
                ?.setGradientColors(
                    ContextCompat.getColor(mContext, R.color.white),
                    ContextCompat.getColor(mContext, R.color.white)
                )
        } else {
            findViewById<TextView>(R.id.tv_dressup_desc)
                ?.text = "未穿戴"
            findViewById<TextView>(R.id.tv_dressup_desc)
                ?.setTextColor(ContextCompat.getColor(mContext, R.color.color_666666))
            // A non-empty deadLineDetail2 selects the alternate button label, the same check that
            // setupDressup uses to show the free-time line.
            if (!TextUtils.isEmpty(dressUpGoods.deadLineDetail2)) {
                findViewById<RoundTextView>(R.id.tv_dressup_state)
                    ?.text = "免费穿戴"
            } else {
                findViewById<RoundTextView>(R.id.tv_dressup_state)
                    ?.text = "穿戴"
            }
            findViewById<RoundTextView>(R.id.tv_dressup_state)
                ?.setTextColor(ContextCompat.getColor(mContext, R.color.white))

            // The width is set back to 0 because the same view may already carry the 1-width
            // stroke from the worn branch.
            findViewById<RoundTextView>(R.id.tv_dressup_state)
                ?.delegate
                ?.setStrokeWidth(0)
            findViewById<RoundTextView>(R.id.tv_dressup_state)
                ?.delegate
                ?.setGradientColors(
                    ContextCompat.getColor(mContext, R.color.color_ff567b),
                    ContextCompat.getColor(mContext, R.color.color_FFAD9B)
                )
        }
    }

    @SuppressLint("CheckResult")
    private fun setupDressup() {
        findViewById<TextView>(R.id.tv_dressup_name)
            .text = dressUpGoods.name
        setupDressState()
        // With deadLineDetail2 present, the free-time view shows it and the remaining-time view
        // shows deadLineDetail1; otherwise only deadLine is shown. These lookups have no ?. so the
        // layout must contain these ids.
        if (!TextUtils.isEmpty(dressUpGoods.deadLineDetail2)) {
            findViewById<TextView>(R.id.tv_dress_free_time_remain)
                .text = dressUpGoods.deadLineDetail2
            findViewById<TextView>(R.id.tv_dressup_time_remain)
                .text = dressUpGoods.deadLineDetail1
        } else {
            findViewById<TextView>(R.id.tv_dressup_time_remain)
                .text = dressUpGoods.deadLine
        }
        // The buy button is shown only when state is 4 or 5.
        findViewById<RoundTextView>(R.id.tv_dressup_buy)
                .setVisibleOrHidden(dressUpGoods.state == 4 || dressUpGoods.state == 5)

        // Fallback background chosen by tab type
        val defaultBg = if (TextUtils.equals(dressUpTab.name, "发言气泡") || dressUpTab.id == 4) {
            R.drawable.ic_dress_up_dialog_bg_bubble
        } else if (TextUtils.equals(dressUpTab.name, "座驾") || dressUpTab.id == 2) {
            R.drawable.ic_dress_up_dialog_bg_car
        } else {
            R.drawable.shape_e9eaeb_corner8
        }
        // Corners are rounded by 8 dp, converted to pixels, with zero margin, and the same options
        // also apply to the fallback request.
        val requestOptions = RequestOptions()
                .transform(RoundedCornersTransformation(dp2px(context, 8), 0))

        if (!TextUtils.isEmpty(dressUpGoods.background)) {
            // If the remote image fails, Glide's error request loads defaultBg with the same
            // rounding and delivers it to onResourceReady, so this target needs no onLoadFailed.
            Glide
                    .with(context)
                    .load(dressUpGoods.background)
                    .apply(requestOptions)
                    .error(Glide.with(context)
                            .load(defaultBg)
                            .apply(requestOptions))
                    .into(object : CustomTarget<Drawable>() {
                        // A CustomTarget is used so the drawable becomes the container's
                        // background instead of an image source; the ?. call does nothing when the
                        // container is not found.
                        override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                        ) {
                            findViewById<DressUpFrameView>(R.id.cl_dressup_container)
                                    ?.background = resource
                        }

                        // Leaves the current background in place when Glide clears the request.
                        override fun onLoadCleared(placeholder: Drawable?) {
                        }
                    })
        } else {
            Glide
                    .with(context)
                    .load(defaultBg)
                    .apply(requestOptions)
                    .error(defaultBg)
                    .into(object : CustomTarget<Drawable>() {
                        override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable>?
                        ) {
                            findViewById<DressUpFrameView>(R.id.cl_dressup_container)
                                    ?.background = resource
                        }

                        // Here the error fallback is a drawable resource, so a failure arrives as
                        // errorDrawable and is set on the container directly.
                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            super.onLoadFailed(errorDrawable)
                            findViewById<DressUpFrameView>(R.id.cl_dressup_container)
                                    ?.background = errorDrawable
                        }

                        override fun onLoadCleared(placeholder: Drawable?) {

                        }
                    })
        }

        // Starts the item preview in the container and hands it the animation view that onDismiss
        // later releases.
        findViewById<DressUpFrameView>(R.id.cl_dressup_container)
                ?.showDressUp(
                        dressUpTab,
                        dressUpGoods,
                        findViewById(R.id.video_dress_up_anim),
                        true
                )
    }


    override fun initDatas() {
        super.initDatas()
        // A worn item (isactive 1) sends 0, and any other isactive sends 1.
        findViewById<RoundTextView>(R.id.tv_dressup_state)
                .setOnClickListener {
                    if (dressUpGoods.isactive == 1) {
                        setDressup(0)
                    } else {
                        setDressup(1)
                    }
                }


        findViewById<RoundTextView>(R.id.tv_dressup_buy)
                .setOnClickListener {
                    // Copies gid into id on the shared goods object before the buy dialog receives
                    // it.
                    dressUpGoods.id = dressUpGoods.gid
                    DressUpBuyDialog.create(
                            context,
                            dressUpTab,
                            dressUpGoods,
                            false
                    ).apply {
                        show()
                        // Going back from the buy dialog reopens this one; this dialog is
                        // dismissed right after the buy dialog is shown, so the two are not open
                        // together.
                        setNeedBackCallBack {
                            this@MyDressUpDialog.show()
                        }
                    }
                    this@MyDressUpDialog.dismiss()
                }

        findViewById<View>(R.id.view_placeholder).setOnClickListener { dismiss() }
    }

    // Fills in the views from dressUpTab and dressUpGoods once the layout is set.
    override fun initView() {
        super.initView()
        setupDressup()
    }

    override fun onDismiss(dialog: DialogInterface?) {
        super.onDismiss(dialog)
        // Frees the preview animation whenever the dialog closes, including on the buy path and
        // after a successful change.
        findViewById<LiveRoomGiftView>(R.id.video_dress_up_anim)
            ?.release()
    }
    fun setDressup(newState: Int) {
        // For tab 1, wearing frame_id 12 sends "12" and taking it off sends an empty string. For
        // tab 3, formatBadge's list already includes or excludes this badge, and all other tabs
        // send an empty string.
        val frameId = when {
            dressUpTab.id == 1 -> {
                if (newState == 1 && dressUpGoods.frame_id != null) {
                    "${dressUpGoods.frame_id}"
                } else {
                    ""
                }
            }
            dressUpTab.id == 3 -> {
                // formatBadge edits dressBadgeList before the request, which is why the failure
                // callback below edits the list again.
                formatBadge(newState)
            }
            else -> {
                ""
            }
        }

        // frameId is already a String, so the template passes the same characters.
        StoreApi.applyDressUp(
                dressUpTab,
                dressUpGoods,
                "$frameId",
                newState,
                {
                    // isactive is updated first so that setupDressState styles the new state; the
                    // callback receives false only for 0 and true for any other value.
                    dressUpGoods.isactive = newState
                    if (newState == 0) {
                        onDressChange?.invoke(dressUpTab, dressUpGoods, false)
                    } else {
                        onDressChange?.invoke(dressUpTab, dressUpGoods, true)
                    }
                    setupDressState()
                    dismiss()
                },
                { code, message ->
                    ToastUtil3.show(message)
                    // The failure path removes this exact object from the list, by equality rather
                    // than badge_id. A badge removed by formatBadge is put back at the end.
                    if (dressBadgeList != null && dressBadgeList.contains(dressUpGoods)) {
                        // After a failed add, formatBadge had appended dressUpGoods itself, so
                        // this removal undoes that; isactive stays unchanged and the dialog stays
                        // open.
                        dressBadgeList.remove(dressUpGoods)
                    }
                    if (newState != 1 && dressUpTab.id == 3) {
                        dressBadgeList.add(dressUpGoods)
                    }

                }
        )
    }

    companion object {
        const val TENTHOUSAND = 10000L
        const val A_HUNDRED_MILLION = 100000000L

        /**
         * The only entry point for building the dialog, passing every argument straight to the
         * private constructor.
         */
        fun create(
                context: Context,
                dressUpTab: DressUpTab,
                dressUpGoods: DressUpGoods,
                dressBadgeList: MutableList<DressUpGoods>,
                onDressChange: ((dressUpTab: DressUpTab, dressUpGoods: DressUpGoods, isWear: Boolean) -> Unit)?
        ): MyDressUpDialog = MyDressUpDialog(context, dressUpTab, dressUpGoods, dressBadgeList, onDressChange)
    }


    // This layout must contain every view id looked up in this class.
    override fun getContentView(): Int = R.layout.dialog_my_dressup

    // Asks BaseDialog to show this dialog as a bottom pop.
    override fun isBottomPop(): Boolean = true

    // Width factor 1.0, which BaseDialog reads for the dialog width.
    override fun setDialogWith(): Float = 1.0f
}
