/*
 * Shows a screen where the user picks a replacement for the gift whose id arrives in the "gid"
 * argument, then confirms the swap. On view creation it chooses a background and window-inset mode
 * from the "isFull" argument, attaches the nested adapter to a three-column grid, and requests
 * data with replace id 0. Each tap on a grid cell marks that cell and requests again with the
 * tapped gift's id, so the header, level label, progress bar and list refresh from the server's
 * answer. The adapter records the gid of the highlighted row while binding it, and the complete
 * button sends that gid to setGiftReplace. Two animations, the progress fill and the level-label
 * pulse, are held in fields and cancelled in onStop.
 */
package com.ixvavel.sixninexiu.fragment

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.ReplaceGift
import com.ixvavel.sixninexiu.common.GiftPictorialRequest
import com.ixvavel.sixninexiu.view.RoundedCornerProgressBar
import com.ixvavel.sixninexiu.view.buildColoredSpan
import com.ixvavel.sixninexiu.view.dpIntToPx
import com.ixvavel.sixninexiu.view.dpToPx
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundConstraintLayout
import app.pass.view.PulseInterpolator
import app.util.GlideImageLoader
import app.util.ToastUtils3

class GiftPictorialBookReplaceFragment() : BaseFragment(), View.OnClickListener,
    BaseQuickAdapter.OnItemClickListener {
    /**
     * Nullable because arguments may be absent; onViewCreated treats null the same as any value
     * other than 1.
     */
    private val isScreen: Int? by lazy {
        arguments?.getInt("isFull", 0)
    }

    /**
     * Id of the gift being replaced; it is read once on first use and falls back to 0 when there
     * are no arguments.
     */
    private val gid: Int by lazy {
        arguments?.getInt("gid", 0) ?: 0
    }

    val mAdapter: GiftPictorialReplaceAdapter by lazy {
        GiftPictorialReplaceAdapter()
    }

    /**
     * Last level seen; startScaleBreathAnimation compares against it so the pulse plays only when
     * the level changes.
     */
    private var currentLevel: String = arguments?.getString("userLevel", "") ?: ""

    /**
     * replaceGid is 0 on the first load and the tapped gift's id afterwards. Both callbacks return
     * early once the view is gone, because requireView would throw.
     */
    private fun getTestData(replaceGid: Int = 0) {
        //礼物ID,替换礼物ID
        GiftPictorialRequest.fetchCustomReplaceData(gid, replaceGid, {
            if (view == null) return@fetchCustomReplaceData
            // The empty-state group is shown only when there are no candidates; the error callback
            // also shows it.
            if (it.replace_gift_list.isEmpty()) {
                requireView().findViewById<Group>(R.id.gp_no_data).setVisibleOrHidden(true)
            } else {
                requireView().findViewById<Group>(R.id.gp_no_data).setVisibleOrHidden(false)
            }
            requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_level).text = "图鉴等级${it.user_level}"

            // is_full 1 pins the bar at full (progress 1 of max 1) and hides the diff score.
            // Otherwise the bar shows new_score out of next_level_score, truncated to Int in
            // setProgress, so 37.9 of 100.0 becomes 37 of 100.
            if (it.is_full == 1) {
                //用户全满级
                requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_level_num).visibility = View.INVISIBLE
                setProgress(1f, 1f)
            } else if (it.is_upgrade == 0) {//-用户未升级
                setProgress(it.new_score, it.next_level_score)
            } else if (it.is_upgrade == 1) {
                setProgress(it.new_score, it.next_level_score)
            } else if (it.is_upgrade == 2) {
                setProgress(it.new_score, it.next_level_score)
            }
            // Runs after the progress update, and only animates when user_level differs from
            // currentLevel.
            startScaleBreathAnimation(it.user_level)
            requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_level_num).text = it.diff_score.toString()
            GlideImageLoader.loadNormalImg(context, it.gift_info.pic, requireView().findViewById(R.id.iv_gift_pictorial_replace_gift))
            requireView().findViewById<TextView>(R.id.tv_gift_pictorial_replace_gift_name).text = it.gift_info.name
            val s1 = "送出${it.gift_info.count}个"
            val s2 = "积分${it.gift_info.score}个"
            requireView().findViewById<TextView>(R.id.tv_gift_pictorial_replace_send_num).text =
                buildColoredSpan(s1, it.gift_info.count.toString(), "#FFD900")
            requireView().findViewById<TextView>(R.id.tv_gift_pictorial_replace_integral_num).text =
                buildColoredSpan(s2, it.gift_info.score.toString(), "#FFD900")

            requireView().findViewById<TextView>(R.id.tv_gift_pictorial_replace_num).text =
                "选择可替换礼物（${it.replace_gift_list.size}款）"
            //礼物状态为2或3时显示状态标签
            if (it.gift_info.gift_status == 2 || it.gift_info.gift_status == 3) {
                requireView().findViewById<TextView>(R.id.tv_gift_pictorial_status).setVisibleOrHidden(true)
                requireView().findViewById<TextView>(R.id.tv_gift_pictorial_replace_send_num).setVisibleOrHidden(false)
                requireView().findViewById<TextView>(R.id.tv_gift_pictorial_replace_integral_num).setVisibleOrHidden(false)
            } else {
                requireView().findViewById<TextView>(R.id.tv_gift_pictorial_status).setVisibleOrHidden(false)
                requireView().findViewById<TextView>(R.id.tv_gift_pictorial_replace_send_num).setVisibleOrHidden(true)
                requireView().findViewById<TextView>(R.id.tv_gift_pictorial_replace_integral_num).setVisibleOrHidden(true)
            }
            // selectPosition is not reset here, so the highlight stays at the same index in the
            // new list.
            mAdapter.setNewData(it.replace_gift_list)
        }, {
            if (view == null) return@fetchCustomReplaceData
            requireView().findViewById<Group>(R.id.gp_no_data).setVisibleOrHidden(true)
        })

    }

    /**
     * Sets the new max first, then animates from the bar's current progress to the target.
     */
    private fun setProgress(progress: Float, max: Float) {
        requireView().findViewById<RoundedCornerProgressBar>(R.id.progress_bar_gift_pictorial_detail).max = max.toInt()
        setProgressBarAnim(progress.toInt())
    }

    /**
     * 用于设置进度
     */
    private var animator: ValueAnimator? = null
    private fun setProgressBarAnim(nextProgress: Int)
    {
        val progress = nextProgress

        // Cancelling the running animator keeps two listeners from writing to the bar. The new one
        // starts from wherever the bar stopped: a bar at 40 with target 70 animates 40 to 70 over
        // 500 ms.
        if (animator != null) {
            animator!!.cancel()//进行动画干掉
        }
        animator = ValueAnimator.ofInt(
            requireView().findViewById<RoundedCornerProgressBar>(R.id.progress_bar_gift_pictorial_detail).getProgress(),
            progress
        ).setDuration(500)
        // Each frame looks the bar up through requireView; onStop cancels the animator so updates
        // stop when the fragment leaves the foreground.
        animator?.addUpdateListener { animation ->
            val value = animation.animatedValue as Int
            requireView().findViewById<RoundedCornerProgressBar>(R.id.progress_bar_gift_pictorial_detail).setProgress(value)
        }
        animator?.start()
    }

    //标签呼吸动画
    private val animatorSet: AnimatorSet by lazy {
        // Built on first use against the level label present at that moment, scaling both axes
        // from 1.0 to 1.2 over 500 ms.
        val animatorX = ObjectAnimator.ofFloat(requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_level), "scaleX", 1.0f, 1.2f)
        val animatorY = ObjectAnimator.ofFloat(requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_level), "scaleY", 1.0f, 1.2f)
        AnimatorSet().apply {
            playTogether(animatorX, animatorY)
            duration = 500
            interpolator = PulseInterpolator()
        }
    }

    private fun startScaleBreathAnimation(userLevel: String) {
        // TextUtils.equals accepts nulls. Cancelling a started set makes start replay it from the
        // beginning instead of being ignored.
        if (TextUtils.equals(currentLevel,userLevel))return
        currentLevel = userLevel
        if (animatorSet.isStarted)
            animatorSet.cancel()
        animatorSet.start()
    }

    override fun inflate(inflater: LayoutInflater?): View? {
        // Inflated with no parent; returns null when the inflater is null.
        return inflater?.inflate(R.layout.fragment_gift_pictorial_book_replace, null);
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Cancel just goes back.
            R.id.tv_gift_pictorial_book_cancel -> {//取消
                activity?.onBackPressed()
            }
            R.id.tv_gift_pictorial_book_complete -> {//完成
                // The request is sent only when the adapter has recorded a gid, and going back
                // happens only in the success callback.
                if (mAdapter.selectGid != -1)
                //礼物ID,替换礼物ID
                    GiftPictorialRequest.setGiftReplace(gid, mAdapter.selectGid, {
                        ToastUtils3.show("替换成功！")
                        activity?.onBackPressed()
                    })
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        // Highlights the tapped cell, then reloads with that gift's id so the header reflects the
        // chosen replacement.
        mAdapter.setSelect(position)
        val item = mAdapter.getItem(position)
        if (item is ReplaceGift) {
            getTestData(item.gid)
        }
    }

    /**
     * Stops both the progress fill and the label pulse.
     */
    override fun onStop() {
        super.onStop()
        if (animator != null) {
            animator!!.cancel()//进行动画干掉
        }
        animatorSet.cancel()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Any value other than isFull 1, including missing arguments, takes this branch: the
        // cancel button gets a 7 dp top margin, the parent does not fit system windows, and the
        // first background is loaded. The full-screen branch fits system windows and loads the
        // second background.
        if (isScreen == null || isScreen != 1) {

            requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_cancel).let { view ->
                val cons_gift_pictorial_book = view.layoutParams as ConstraintLayout.LayoutParams
                cons_gift_pictorial_book.topMargin = dpIntToPx(context, 7)
            }
            requireView().findViewById<ConstraintLayout>(R.id.consGiftPictorialParent).let { view ->
                view.fitsSystemWindows = false
            }
            GlideImageLoader.loadNormalImg(
                context,
                "https://cdn.example/a_res/ic_gift_pictorial_bg.webp",
                requireView().findViewById(R.id.iv_gift_pictorial_bg)
            )
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.consGiftPictorialParent).let { view ->
                view.fitsSystemWindows = true
            }
            GlideImageLoader.loadNormalImg(
                context,
                "https://cdn.example/a_res/ic_gift_pictorial_bg2.webp",
                requireView().findViewById(R.id.iv_gift_pictorial_bg)
            )

        }
        requireView().findViewById<RecyclerView>(R.id.rc_gift_pictorial_replace_list).apply {
            layoutManager = GridLayoutManager(context, 3)
            adapter = mAdapter
        }
        requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_cancel).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.tv_gift_pictorial_book_complete).setOnClickListener(this)
        mAdapter.setOnItemClickListener(this)
        // Reset from the arguments before the first load, so the pulse plays only if the server's
        // level differs from the level passed in.
        currentLevel = arguments?.getString("userLevel", "") ?: ""
        getTestData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Binds ReplaceGift rows, drawing a stroke and check mark on the row at selectPosition and
     * recording its gid in selectGid.
     */
    class GiftPictorialReplaceAdapter :
        BaseQuickAdapter<ReplaceGift, BaseViewHolder>(R.layout.item_gift_pictorial_replace) {
        /**
         * Stays -1 until the row at selectPosition is bound; convert then sets it, so it follows
         * the gid at the selected position as of its last bind.
         */
        var selectGid: Int = -1
        /**
         * Starts at 0, so the first row is highlighted before any tap.
         */
        private var selectPosition: Int = 0

        override fun convert(helper: BaseViewHolder?, item: ReplaceGift?) {
            if (helper == null || item == null) return
            // The tag holds the URL last loaded into this recycled ImageView, so a rebind with the
            // same pic skips the reload.
            helper.getView<ImageView>(R.id.iv_gift_pictorial_replace_gift).let { view ->
                if (view.tag == null || !TextUtils.equals(view.tag.toString(), item.pic)) {
                    GlideImageLoader.loadNormalImg(
                        mContext,
                        item.pic, view
                    )
                    view.tag = item.pic
                }
            }
            helper.setText(R.id.tv_gift_pictorial_replace_gift_name, item.name)

            val s1 = "送出${item.count}个"


            val s2 = "积分${item.score}个"
            helper.setText(
                R.id.tv_gift_pictorial_replace_send_num,
                buildColoredSpan(s1, item.count.toString(), "#FFD900")
            )

            helper.setText(
                R.id.tv_gift_pictorial_replace_integral_num,
                buildColoredSpan(s2, item.score.toString(), "#FFD900")
            )
            val view1 = helper.getView<ImageView>(R.id.iv_gift_pictorial_replace_select)
            val viewCs = helper.getView<RoundConstraintLayout>(R.id.cs_gift_pictorial_detail).delegate
            // Matched against the holder's layoutPosition, so only the row currently at the
            // selected index is highlighted.
            if (selectPosition == helper.layoutPosition) {
                view1.setVisibleOrHidden(true)
                viewCs.strokeWidth = dpToPx(mContext, 0.5f)
                viewCs.strokeColor = Color.parseColor("#FBBC87")
                selectGid = item.gid
            } else {
                view1.setVisibleOrHidden(false)
                // Unselected rows get a zero stroke width; the stroke color is left unchanged.
                viewCs.strokeWidth = dpIntToPx(mContext, 0)
            }
        }

        /**
         * Notifies both the old and the new position so each row rebinds. Moving from 0 to 4
         * redraws row 0 without the highlight and row 4 with it, and that rebind sets selectGid. A
         * -1 on either side skips its notification.
         */
        fun setSelect(position: Int) {
            val temp = selectPosition
            selectPosition = position
            if (temp != -1)
                notifyItemChanged(temp)
            if (position != -1)
                notifyItemChanged(selectPosition)
        }
    }
}
