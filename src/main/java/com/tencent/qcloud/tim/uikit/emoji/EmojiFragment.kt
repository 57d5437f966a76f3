/*
 * Shows one tab of emojis in a grid, with id, lock, identifier and lock text read lazily from the
 * arguments set by newInstance. The id picks the adapter, the grid width and which repository call
 * fills it, and every load ends in emojiLisEvent, which replaces the adapter data. Id 6 needs a
 * VIP user and id 8 is blocked while lock is 1, and each shows a dialog instead. Tab count changes
 * and resuming both re-run that prompt logic in showVip.
 */
package com.tencent.qcloud.tim.uikit.emoji

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.AppGlobals
import app.event.EventManager
import app.net2.EmojiRepository
import app.util.DensityUtil3
import app.util.LiveRoomData
import app.util.logEmojiMessage
import com.ixvavel.sixninexiu.view.setViewVisible
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.bean.EmojiListData
import com.ixvavel.sixninexiu.bean.Emojis
import com.ixvavel.sixninexiu.common.dialog.BuyVipDialog
import com.ixvavel.sixninexiu.common.dialog.CommonDialog
import com.tencent.qcloud.tim.uikit.R

class EmojiFragment(var myClick: ((Emojis) -> Unit)? = null) : LazyFragment(),
    BaseQuickAdapter.OnItemClickListener {
    /**
     * Chosen on first access, so it depends on id: 5 gives ExpressGengAdapter, 6 gives
     * TempAdapter, and any other value or missing arguments gives ExpressTempAdapter.
     */
    private val expressTempAdapter: BaseQuickAdapter<Emojis, BaseViewHolder> by lazy {
        when (id) {
            5 -> {
                ExpressGengAdapter()
            }
            6 -> {
                TempAdapter()

            }
            else -> {
                ExpressTempAdapter()
            }
        }
    }
    val id by lazy {
        arguments?.getInt("id", 0)
    }
    val lockDesc by lazy {
        arguments?.getString("lock_desc", "")
    }
    val showType  by lazy {
        arguments?.getInt("showType",-1)
    }
    val identifier  by lazy {
        arguments?.getString("identifier")
    }
    private val lock by lazy {
        arguments?.getInt("lock",0) ?: 0
    }
    /**
     * Copied onto each emoji passed to the click callback; nothing here changes it from 0.
     */
    var collect: Int = 0
    var commonDialog: CommonDialog? = null
    /**
     * Any update of the repository tab count re-runs the prompt logic, whatever the value.
     */
    private val tabCountObserver = Observer<Any?> { showVip() }
    private val emojiLisEvent: (data: EmojiListData?) -> Unit = {
        it?.run {
            expressTempAdapter.setNewData(list)
        }
    }

    override fun getContentViewId(): Int {
        return R.layout.fragment_emoji
    }

    var uid: Int = 0

    /**
     * Built once and reused; its right button sets the live room counter to 1 and sends the
     * show_true_love event, and the text is set again after each show.
     */
    private fun showCommonDialog(activity: Activity) {
        if (commonDialog == null) {
            commonDialog = CommonDialog(activity)
            commonDialog?.rightButtonClick = {
                LiveRoomData.instance.secondCountLiveData.value = 1
                EventManager.getInstance().send("show_true_love")
            }
        }
        commonDialog?.show()
        commonDialog?.setContent(lockDesc)
    }

    /**
     * Only ids 6 and 8 react. For 6, a user with vipId 0 gets a new purchase dialog on every call,
     * and TempAdapter is given the lock again and redrawn; for 8 the common dialog opens only
     * while lock is 1.
     */
    private fun showVip() {
        when (id) {
            6 -> {
                if (AppGlobals.currentUser?.vipId == 0) {
                    activity?.let {
                        if (!it.isFinishing) {
                            BuyVipDialog(it).show()
                        }
                    }
                }
                (expressTempAdapter as? TempAdapter)?.run {
                    setLock(this@EmojiFragment.lock)
                    notifyDataSetChanged()
                }
            }
            8 -> {
                if (lock == 1) {
                    activity?.let { showCommonDialog(it) }
                }
            }
        }
    }
    var mDialog: BuyVipDialog? = null
    var level: Int = 0
    override fun initData() {
        super.initData()
        activity?.let {
            // Observed with the activity as owner, so the observation outlives this view and has
            // to be removed by hand in onDestroyView.
            EmojiRepository.tabCount.observe(it, tabCountObserver)
        }
        when (id) {
            6 -> {
                EmojiRepository.fetchAllEmojis(id = id ?: 0, success = emojiLisEvent)
            }
            4 -> {
                // With level at its default 0 any wealth level passes, and a missing user also
                // passes, since a null is_anchor is not equal to 0. The fetch still needs a
                // non-null identifier.
                if ((AppGlobals.currentUser?.wealthlevel ?: 0) >= level || AppGlobals.currentUser?.is_anchor != 0) {
                    if (identifier != null){
                        EmojiRepository.fetchHotEmojis(
                            integer = showType,
                            success = emojiLisEvent, identifier = identifier!!)
                    }
                }
            }
            else -> {
                // Other ids load page 1 for uid, which stays 0 unless it is set from outside.
                EmojiRepository.fetchEmojiList(
                    id ?: 0,
                    1,
                    uid,
                    emojiLisEvent
                )
            }
        }
    }


    override fun initView() {
        // Grid width follows the id: 7 columns for 6, 3 for 5 and 4 otherwise. Only id 6 also gets
        // a 12 dp top margin and a visible delete button.
        when (id) {
            6 -> {
                (requireView().findViewById<RecyclerView>(R.id.recycler_emoji).layoutParams as ConstraintLayout.LayoutParams).topMargin =
                    DensityUtil3.dpToPx(context, 12.0f)
                requireView().findViewById<RecyclerView>(R.id.recycler_emoji).layoutManager =
                    GridLayoutManager(context, 7)
                requireView().findViewById<ImageView>(R.id.iv_emoji_delete).setViewVisible(true)
            }
            5 -> {
                requireView().findViewById<RecyclerView>(R.id.recycler_emoji).layoutManager =
                    GridLayoutManager(context, 3)
            }
            else -> {
                requireView().findViewById<RecyclerView>(R.id.recycler_emoji).layoutManager =
                    GridLayoutManager(context, 4)
            }
        }
        requireView().findViewById<ImageView>(R.id.iv_emoji_delete).setOnClickListener {
            // Placeholder emoji that signals a delete
            myClick?.invoke(Emojis(0, "", "", 0, "", "", -1, "", 0))
        }
        requireView().findViewById<RecyclerView>(R.id.recycler_emoji).adapter =
            expressTempAdapter
        expressTempAdapter.setOnItemClickListener(this)
        if (expressTempAdapter is ExpressTempAdapter) {
            (expressTempAdapter as ExpressTempAdapter).setId(id ?: 0)
            (expressTempAdapter as ExpressTempAdapter).setLock(lock)
        }
        if (expressTempAdapter is TempAdapter) {
            (expressTempAdapter as TempAdapter).setLock(lock)
        }

    }


    override fun onDestroyView() {
        super.onDestroyView()
        activity?.let {
            // Only this fragment's tab-count observer is removed.
            EmojiRepository.tabCount.removeObserver(tabCountObserver)
        }
    }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
        logEmojiMessage("click")
        if (adapter == null) return
        // Gated taps return after showing a dialog, so the callback is never reached for them;
        // other ids go straight to delivery.
        when (id) {
            6 -> {
                if (AppGlobals.currentUser?.vipId == 0) {
                    val activity = activity ?: return
                    // Created once, and not while the activity is finishing; if that leaves it
                    // null, nothing is shown.
                    if (mDialog == null && !activity.isFinishing) {
                        mDialog = BuyVipDialog(activity)
                    }
                    mDialog?.show()
                    return
                }
            }
            8 -> {
                if (lock == 1) {
                    activity?.let { showCommonDialog(it) }
                    return
                }
            }
        }
        // Writes identifier, id and collect into the adapter's own item before passing it on, so
        // the stored item keeps those values afterwards.
        var emojis = adapter.data[position] as Emojis?
        emojis?.identifier = this.identifier
        emojis?.id = this.id
        emojis?.collect = collect
        if (emojis != null)
            myClick?.invoke(emojis)
    }

    override fun onResume() {
        super.onResume()
        // A tab position of 6 or 8 is reset to 0 and the prompt is skipped for this resume; on any
        // other position showVip runs.
        if (EmojiRepository.tabPosition == 6 || EmojiRepository.tabPosition == 8) {
            EmojiRepository.tabPosition = 0
        } else {
            showVip()
        }
    }


    companion object {
        /**
         * Only the callback goes through the constructor; the other values go into the arguments
         * that the lazy properties read.
         */
        fun newInstance(
            showType: Int,
            id: Int,
            lock: Int ,
            identifier: String,
            lockDesc:String?,
            click: ((Emojis) -> Unit)?
        ): EmojiFragment {
            val fragment = EmojiFragment(click)
            val args = Bundle().apply {
                putInt("showType", showType)
                putInt("id", id)
                putInt("lock", lock)
                putString("identifier", identifier)
                putString("lock_desc", lockDesc)
            }
            fragment.arguments = args
            return fragment
        }
    }

}
