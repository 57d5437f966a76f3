/*
 * Lists an anchor's open-screen photo submissions in a swipeable gallery banner, each page showing
 * its review status, and lets the anchor pick one new photo to upload. loadData fetches the
 * submissions through RecommendScreenOpenHelper, stores the pending-review flag in hasWait,
 * switches the empty-state group, and binds a new OpenScreenBannerAdapter. The same list is kept
 * in currentlyDisplayedData, so the look-all button can open whichever page is showing. The upload
 * button is refused while hasWait is 1. Otherwise it asks for storage permission and then opens a
 * single-photo album picker with REQUEST_CODE_PHOTO.
 */
package com.ixvavel.sixninexiu.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.activity.OpenScreenLookAllActivity
import com.ixvavel.sixninexiu.activity.RecommendScreenOpenActivity
import com.ixvavel.sixninexiu.bean.Recommend
import com.ixvavel.sixninexiu.common.util.RecommendScreenOpenHelper
import com.ixvavel.sixninexiu.databinding.FragmentOpenScreenImageBinding
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.ixvavel.sixninexiu.view.shape.RoundTextView
import com.tencent.qcloud.tim.uikit.utils.GlideEngine
import com.youth.banner.adapter.BannerAdapter
import app.banner.AppPreferences as AppCnfSpHelper
import app.util.GlideImageLoader
import app.util.ToastUtil2
import app.live.callback.PermissionHelper
import app.pass.view.AnchoredPopupWindow
import lib.photopicker.core.PictureSelector

class OpenScreenImageFragment :
    BaseBindingFragment<FragmentOpenScreenImageBinding>(FragmentOpenScreenImageBinding::inflate) {

    companion object {
        /**
         * The picker is started with this code, so whatever receives the picker's result must
         * match against 101.
         */
        const val REQUEST_CODE_PHOTO = 101
    }

    /**
     * Indexed by the banner's currentItem in the look-all click. It stays null until a load
     * returns items, and an empty later load leaves the old list in place because loadData returns
     * before assigning it.
     */
    private var currentlyDisplayedData: List<Recommend>? = null

    // 1 等待审核？0没有
    private var hasWait = 0

    override fun initView() {
        binding.tvUpdateImage.setOnClickListener {
            // hasWait stays 0 until loadData's callback runs, so uploads are allowed before the
            // first load finishes.
            if (hasWait == 1) {
                ToastUtil2.showToast("已经有开屏图片在审核中啦~")
            } else {
                startPhoto()
            }
        }
        binding.tvLookAll.setOnClickListener {
            val currentItem = binding.bannerOpenScreen.currentItem
            // The click does nothing unless the fragment is attached, a list is loaded and
            // non-empty, and the current page index is inside it.
            context?.takeIf { !currentlyDisplayedData.isNullOrEmpty() && currentItem < currentlyDisplayedData!!.size }
                ?.let {
                    // 启动新的Activity
                    val data = this.currentlyDisplayedData!![currentItem]
                    OpenScreenLookAllActivity.startActivity(requireContext(), data)
                }
        }
    }

    override fun loadData() {
        RecommendScreenOpenHelper.getAnchorOpenPhotos { openScreenPhoto ->
            this.hasWait = openScreenPhoto.hasWait
            // On an empty list only the empty group is shown; the banner, tvLookAll and
            // currentlyDisplayedData are left as they were.
            if (openScreenPhoto.recommendList.isNullOrEmpty()) {
                binding.gpEmpty.setVisibleOrHidden(true)
                return@getAnchorOpenPhotos
            } else {
                binding.gpEmpty.setVisibleOrHidden(false)
                binding.tvLookAll.setVisibleOrHidden(true)
            }
            context?.let {
                if (openScreenPhoto.recommendList.size>1){
                    // The swipe hint is shown at most once: only with two or more photos, while
                    // the stored flag is 0, and only when hosted by RecommendScreenOpenActivity.
                    // The flag is set only in that branch, so other hosts never use it up.
                    if (AppCnfSpHelper.getInstance().sideSlipGuidance==0){
                        // 显示侧滑提示
                        if(activity is RecommendScreenOpenActivity){
                            (activity as RecommendScreenOpenActivity).showGpSideSlip(true)
                            AppCnfSpHelper.getInstance().sideSlipGuidance=1
                        }
                    }
                }
                val banner = OpenScreenBannerAdapter(it, openScreenPhoto.recommendList, openScreenPhoto.tips)
                currentlyDisplayedData = openScreenPhoto.recommendList
                // The false passed to setAdapter turns off infinite looping, so banner positions
                // equal list indexes, which the look-all click depends on.
                binding.bannerOpenScreen.let { it2 ->
                    it2.addBannerLifecycleObserver(this)
                        .isAutoLoop(false)
                        .setBannerGalleryEffect(5, 5)
                        .setAdapter(banner, false)
                }
            }
        }

    }

    /**
     * tips is one text shared by every item and shown in the rejection popup next to each item's
     * own reason.
     */
    class OpenScreenBannerAdapter(
        val context: Context,
        data: List<Recommend>,
        val tips: String?
    ) : BannerAdapter<Recommend, OpenScreenBannerAdapter.ViewHolder>(data) {
        override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_banner_open_screen, parent, false)
            // Pages of the banner must fill it, so the inflated layout params are replaced with
            // MATCH_PARENT in both directions.
            view.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            return ViewHolder(view)
        }

        class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val ivCover: ImageView = view.findViewById(R.id.iv_cover)
            val tvStatus: RoundTextView = view.findViewById(R.id.tv_status)
            val ivStatus: ImageView = view.findViewById(R.id.iv_status)
            val tvStatusText: TextView = view.findViewById(R.id.tv_status_text)
        }

        @SuppressLint("SetTextI18n")
        override fun onBindView(
            holder: ViewHolder?,
            data: Recommend?,
            position: Int,
            size: Int
        ) {
            if (holder == null || data == null) return
            // Only the first photo is displayed, and an item with no photos returns before any
            // view is set.
            if (data.photos.isNullOrEmpty()) return
            GlideImageLoader.loadNormalImg(context, data.photos[0].photo_url, holder.ivCover)
            val viewDelegate = holder.tvStatus.delegate
            // Only "1", "2" and "3" are handled; any other status changes no text, color or icon.
            // The status icon is visible only for "3".
            when (data.apply_status) {
                "1" -> {
                    // 等待审核
                    holder.tvStatusText.text = "待审核"
                    holder.ivStatus.setVisibleOrHidden(false)
                    viewDelegate.setBackgroundColor(Color.parseColor("#F99743"))
                }

                "2" -> {
                    // 已通过
                    holder.tvStatusText.text = "已通过"
                    holder.ivStatus.setVisibleOrHidden(false)
                    viewDelegate.setBackgroundColor(Color.parseColor("#50B190"))
                }

                "3" -> {
                    // 未通过
                    holder.tvStatusText.text = "未通过"
                    holder.ivStatus.setVisibleOrHidden(true)
                    viewDelegate.setBackgroundColor(Color.parseColor("#FD4259"))
                }
            }
            // The listener is set on every page but acts only for status "3", showing the shared
            // tips with this item's reason_desc.
            holder.tvStatus.setOnClickListener {
                if (TextUtils.equals("3", data.apply_status)) {
                    // 未通过
                    showTipsPopup(holder.tvStatus, tips, data.reason_desc)
                }
            }
        }

        // 使用PopupWindow的showAsDropDown方法需要获取到View，这里用tv_status来做为锚点。
        private fun showTipsPopup(toView: View, tips: String?, hint: String?) {
            // It is inflated with a null root because the popup has no parent view.
            val view = LayoutInflater.from(context)
                .inflate(R.layout.popup_reason_for_failure, null)
            val tvHint = view.findViewById<TextView>(R.id.tv_hint1)
            val tvTips = view.findViewById<TextView>(R.id.tv_tips)
            tvTips.text = tips
            tvHint.text = hint

            // The popup drops down beneath the status badge that was tapped.
            AnchoredPopupWindow.Builder(context).setContentView(view).build().showAsDropDown(toView)
        }
    }

    // 启动照片选择器
    fun startPhoto() {
        // The picker opens only from allGranted, so nothing happens if any storage permission is
        // refused. setCount(1) limits the choice to one photo.
        PermissionHelper.getInstance()
            .requestStoragePermissionForFragment(this, object : PermissionHelper.AllGrantedListener {
                override fun allGranted() {
                    PictureSelector.createAlbum(activity, false, GlideEngine.getInstance())
                        .setFileProviderAuthority("com.ixvavel.sixninexiu.provider")
                        .setCount(1)
                        .start(REQUEST_CODE_PHOTO) // 设置请求码
                }
            })

    }
}
