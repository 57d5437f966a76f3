/*
 * Hosts two tabbed pages for recommended launch-screen images and the user's own recommendations,
 * and routes the results of picker, editor and upload flows back to the first page. initDatas
 * connects the pager and tabs and registers this activity as the click handler for the back, rule
 * and guidance views. onActivityResult chains several steps. A picked photo goes to the editor,
 * the editor's upload result opens an upload dialog that then reloads the image page, and a
 * "change photo" result restarts photo picking on that page.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.databinding.ActivityRecommendScreenOpenBinding
import com.ixvavel.sixninexiu.fragment.MyRecommendationFragment
import com.ixvavel.sixninexiu.fragment.OpenScreenImageFragment
import com.ixvavel.sixninexiu.view.dialog.ImgUpLoadDialog
import com.ixvavel.sixninexiu.view.setVisibleOrHidden
import com.welretia.picture.ui.SystemPhotoPickerActivity
import com.tencent.qcloud.tim.uikit.emoji.EmojiPagerAdapter

class RecommendScreenOpenActivity : BaseBindingActivity<ActivityRecommendScreenOpenBinding>(
    ActivityRecommendScreenOpenBinding::inflate
), View.OnClickListener {
    /**
     * Index order matters: titles uses the same index for tab labels, and the result handlers
     * expect index 0 to be the OpenScreenImageFragment.
     */
    val fragments: List<Fragment> by lazy { arrayListOf(OpenScreenImageFragment(), MyRecommendationFragment()) }
    val titles: Array<String> by lazy { arrayOf("开屏图片", "我的推荐") }

    companion object {
        fun startActivity(context: Context) {
            context.startActivity(Intent(context, RecommendScreenOpenActivity::class.java))
        }
    }

    override fun initDatas() {
        super.initDatas()
        binding.vpRecommendScreenOpen.run {
            // The adapter must be set before the mediator below attaches, since
            // TabLayoutMediator.attach requires the ViewPager2 to already have one.
            adapter = EmojiPagerAdapter(this@RecommendScreenOpenActivity, fragments)
        }
        TabLayoutMediator(
            binding.tlRecommendScreenOpen, binding.vpRecommendScreenOpen
        ) { tab, position ->
            tab.text = titles[position]
        }.attach()
        binding.ivRecommendScreenOpenRule.setOnClickListener(this)
        binding.ivRecommendScreenOpenBack.setOnClickListener(this)
        binding.ivSideSlipGuidance.setOnClickListener(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the low 16 bits are compared, so a request started from a hosted fragment still
        // matches. For example, a fragment request 101 can arrive as 0x10065, and masking gives
        // 101.
        if ((requestCode and 0xFFFF == 101)) {
            if (resultCode != RESULT_OK) {
                // A cancelled or failed pick returns early, so the 201 checks below are skipped
                // too. They could not match a 101 request anyway.
                return
            }
            var resultPhotos = SystemPhotoPickerActivity.getResultPhotos(data)
            if (resultPhotos == null) {
                // If the picker's own helper finds nothing, the result list is read from this
                // extra instead.
                resultPhotos = data?.getParcelableArrayListExtra("keyOfEasyPhotosResult")
            }
            if (resultPhotos == null || resultPhotos.size <= 0) {
                return
            }
            // Only the first selected photo is edited, even when several were returned.
            val path = resultPhotos[0].path
            EditorImageActivity.startActivity(this, path)
        }
        // Unlike 101, code 201 is compared without masking. Result code 202 carries parallel key
        // and file-name lists, and both must be present.
        if (requestCode == 201 && resultCode == 202) {
            val keys = data?.getStringArrayListExtra("keys")
            val fileName = data?.getStringArrayListExtra("fileNames")
            if (keys != null && fileName != null) {
                ImgUpLoadDialog(this, fileName, keys) {
                    val fragment = fragments[0]
                    if (fragment is OpenScreenImageFragment) {
                        // Runs once the upload dialog completes, so the image page shows the newly
                        // uploaded entries.
                        fragment.loadData()
                    }
                }.show()
            }
        } else if ((requestCode == 201 && resultCode == 203)) {
            // Result 203 sends the user back to picking a different photo on the first page.
            backChangePhotoPage()
        }
    }

    private fun backChangePhotoPage() {
        val fragment = fragments[0]
        if (fragment is OpenScreenImageFragment) {
            fragment.startPhoto()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_recommend_screen_open_back -> {
                finish()
            }
            R.id.iv_recommend_screen_open_rule -> {
                AdvertiseActivity.start(
                    this,
                    false,
                    "https://www.videoapp.example/room_module/recommendRule?isLive=false"
                )
            }
            R.id.iv_side_slip_guidance -> {
                // Tapping the guidance overlay dismisses it. showGpSideSlip is public so other
                // code can show it again.
                showGpSideSlip(false)
            }
        }
    }

    fun showGpSideSlip(isShow: Boolean) {
        binding.gpSideSlipGuidance.setVisibleOrHidden(isShow)
    }
}
