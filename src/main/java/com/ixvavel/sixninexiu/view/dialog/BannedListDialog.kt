/*
 * Shows a bottom dialog listing the users banned in the room `rid`, as fetched by HttpHelper for
 * the current user, and lets the viewer remove entries. initDatas attaches a BannedListAdapter to
 * the RecyclerView and then requests the list. The response is stored in `beans` and pushed to the
 * adapter. A click on a row's remove button opens BannedCommitDialog. Its confirm action calls the
 * removal endpoint, and on success drops that entry from `beans` and refreshes. Click positions
 * index straight into `beans`, so it must stay the same list the adapter shows.
 */
package com.ixvavel.sixninexiu.view.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.bean.BanListData
import com.ixvavel.sixninexiu.common.httphelp.HttpHelper
import com.ixvavel.sixninexiu.common.util.LiveFileManager
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import app.core.AppGlobals
import app.pass.view.ScalableImageSpan
import app.util.AppNavigator
import app.util.DensityUtil2
import app.util.GlideImageLoader
import app.util.ToastUtils2
import kotlinx.android.synthetic.main.dialog_banned_list.*

class BannedListDialog(context: Context, val rid: String?) : BaseDialog(context) {
    private var bannedListAdapter: BannedListAdapter? = null
    // Holds the list last shown by the adapter. It is null until the fetch returns, or if the
    // result is null.
    private var beans: MutableList<BanListData>? = null

    private fun getBanList() {
        HttpHelper.getInstance().getBanList(
            BannedListDialog::class.java,
            rid,
            AppGlobals.currentUser?.uid
        ) { result: List<BanListData>? ->
            beans = result?.toMutableList()
            // The empty-state group is only ever made visible, never hidden again. A null result
            // leaves it as it was.
            if (beans != null && beans?.size == 0) {
                gp_no_data.setVisibleOrHidden(true)
            }
            bannedListAdapter?.setNewData(beans)
        }
    }

    override fun initDatas() {
        super.initDatas()
        recycler_banned_list.layoutManager = LinearLayoutManager(context)
        bannedListAdapter = BannedListAdapter()
        recycler_banned_list.adapter = bannedListAdapter
        // The adapter is assigned before the request, so the callback's setNewData always has an
        // adapter to update.
        getBanList()
        bannedListAdapter?.onItemChildClickListener =
            BaseQuickAdapter.OnItemChildClickListener { _, _, position: Int ->
                val bean = beans?.get(position)
                BannedCommitDialog(
                    context,
                    "您确定将" + bean?.nickname + "移除封禁列表吗",
                    {
                        HttpHelper.getInstance().setRemoveBanList(BannedListDialog::class.java,
                            rid, bean?.uid, bean?.type ?: 0) {
                            ToastUtils2.showLong("移除封禁列表成功！")
                            // Removal by equality drops the first matching entry. The whole list
                            // is then re-sent to the adapter, and the empty state appears once the
                            // last entry is gone.
                            beans?.remove(bean)
                            bannedListAdapter?.setNewData(beans)
                            if (beans != null && beans?.size == 0) {
                                gp_no_data.setVisibleOrHidden(true)
                            }
                        }
                    }).show()
            }
    }

    override fun isBottom() = true

    override fun getContentView(): Int {
        return R.layout.dialog_banned_list
    }

    // Binds one banned user per row: a level badge, the name, the ban description, the join time
    // and a round avatar.
    class BannedListAdapter :
        BaseQuickAdapter<BanListData, BaseViewHolder>(R.layout.adapter_banned_list) {
        public override fun convert(
            helper: BaseViewHolder?,
            item: BanListData?,
        ) {
            helper?.apply {
                // First pass: a plain level bitmap is drawn as an image span. Later branches may
                // replace it with an animated badge.
                val stringBuilder = SpannableStringBuilder("")
                val textView = this.getView<TextView>(R.id.tv_level_banned_list)
                textView.text = ""
                val levelBitmap = AppNavigator.getLevelBitmap(
                    mContext,
                    item?.level ?: 0, item?.uid?.toString()
                )
                if (levelBitmap != null) {
                    val scalableImageSpan = ScalableImageSpan(mContext, levelBitmap)
                    // Two spaces are appended, and the span covers only index 0..1, so the image
                    // takes the place of the first space.
                    stringBuilder.append("  ")
                    stringBuilder.setSpan(scalableImageSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    stringBuilder.trim()
                    textView.text = stringBuilder
                }
                this.setText(R.id.tv_level_banned_name, item?.nickname)
                this.setText(R.id.tv_banned_desc, item?.setTimeDesc)
                this.setText(R.id.tv_banned_start_time, "加入时间：${item?.startTime}")
                GlideImageLoader.loadCircleImg(
                    mContext,
                    item?.headImage,
                    this.getView<ImageView>(R.id.iv_banned_list)
                )
                // Registers the remove button so its clicks reach the dialog's
                // onItemChildClickListener with this row's position.
                this.addOnClickListener(R.id.tv_remove_banned)
                // A custom level for this uid whose URL names a GIF gets an animated badge. Every
                // other user gets the bitmap badge again.
                val level = AppNavigator.findCustomLevelByUid(item?.uid?.toString())
                stringBuilder.clear()
                // The builder is emptied first, so each branch below appends its own two spaces
                // and sets its span on a fresh 0..1 range.
                if (level != null && !TextUtils.isEmpty(level?.levelUrl) && level?.levelUrl?.contains(
                        ".gif"
                    ) == true
                ) {
                    // A GIF already cached by an earlier bind is used directly, with no reload.
                    val cachedGif =
                        LiveFileManager.getInstance().getCachedGif(level.levelUrl)
                    if (cachedGif != null) {
                        try {
                            val w = cachedGif.intrinsicWidth
                            val h = cachedGif.intrinsicHeight
                            val width =
                                DensityUtil2.dpToPx(AppGlobals.appContext, 52f)
                            // The width is fixed at 52dp and the height keeps the aspect ratio.
                            // For example, a 100x40 GIF at 3x density gives width 156px and height
                            // 40/100*156 = 62.4, which becomes 62.
                            val height = h.toFloat() / w.toFloat() * width.toFloat()
                            cachedGif.setBounds(0, 0, width, height.toInt())
                            stringBuilder.append("  ")
                            stringBuilder.setSpan(
                                ImageSpan(
                                    cachedGif,
                                    DynamicDrawableSpan.ALIGN_CENTER
                                ),
                                0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            stringBuilder.trim()
                            // Any exception while sizing or spanning is swallowed, so the row
                            // keeps whatever badge text was set before.
                            textView.text = stringBuilder
                        } catch (e: Exception) {
                        }
                    } else {
                        // When the GIF is not cached, it is loaded with the 0..1 span range, and
                        // the callback builds the span once the drawable is ready.
                        LiveFileManager.getInstance().loadGifIntoText(
                            textView, stringBuilder, 0, 1,
                            level.levelUrl
                        ) { textView, spb, url, start, end, gifDrawable ->
                            try {
                                val w = gifDrawable.intrinsicWidth
                                val h = gifDrawable.intrinsicHeight
                                val width = DensityUtil2.dpToPx(
                                    AppGlobals.appContext,
                                    52f
                                )
                                val height =
                                    h.toFloat() / w.toFloat() * width.toFloat()
                                gifDrawable.setBounds(0, 0, width, height.toInt())
                                // The sized drawable is cached, so later binds of the same URL
                                // take the synchronous branch above.
                                LiveFileManager.getInstance().cacheGif(url, gifDrawable)
                                stringBuilder.append("  ")
                                // The span uses the start and end passed into loadGifIntoText,
                                // which here are 0 and 1.
                                spb.setSpan(
                                    ImageSpan(
                                        gifDrawable,
                                        DynamicDrawableSpan.ALIGN_CENTER
                                    ),
                                    start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                                )
                                spb.trim()
                                textView.text = spb
                            } catch (e: Exception) {
                            }
                        }
                    }
                } else {
                    // This fallback repeats the first pass on the now-empty builder, so non-GIF
                    // users still end with the bitmap badge.
                    val bitmap = AppNavigator.getLevelBitmap(
                        mContext,
                        item?.level ?: 0, item?.uid?.toString()
                    )
                    if (bitmap != null) {
                        val scalableImageSpan = ScalableImageSpan(mContext, bitmap)
                        stringBuilder.append("  ")
                        stringBuilder.setSpan(
                            scalableImageSpan,
                            0,
                            1,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                        stringBuilder.trim()
                        textView.text = stringBuilder
                    }
                }
            }
        }
    }
}
