/*
 * Lets the user crop one image at several aspect ratios and return the saved crops to the caller.
 * After the photo sizes arrive, an original-ratio entry is put in front, and one CropFragment is
 * built per size in the same order as the size list and the pager pages. Tapping a size switches
 * the page. Commit asks every fragment to crop and save. Each save callback adds a file name and a
 * key, and once the count equals the size list, result 202 carries both lists back. Back or the
 * back icon returns 203.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.activity.OnBackPressedCallback
import com.ixvavel.sixninexiu.bean.ImageSize
import com.ixvavel.sixninexiu.common.util.RecommendScreenOpenHelper
import com.ixvavel.sixninexiu.databinding.ActivityEditorImageBinding
import com.ixvavel.sixninexiu.fragment.CropFragment
import com.tencent.qcloud.tim.uikit.emoji.EmojiPagerAdapter
import java.io.File

class EditorImageActivity :
    BaseBindingActivity<ActivityEditorImageBinding>(ActivityEditorImageBinding::inflate) {

    val path: String? by lazy {
        intent?.getStringExtra("path")
    }

    private val mSizeAdapter by lazy {
        ImageSizeAdapter()
    }

    /**
     * Index i here is page i of the pager and entry i of the size list.
     */
    val fragments: ArrayList<CropFragment> by lazy { arrayListOf() }
    private val fileNames: ArrayList<String> by lazy { arrayListOf() }
    /**
     * Filled in the order saves complete, not page order, but each callback appends to fileNames
     * and keys together, so equal indexes stay paired.
     */
    val keys: ArrayList<String> by lazy {
        arrayListOf()
    }

    companion object {
        /**
         * The caller receives request code 201 in onActivityResult, with result 202 on success or
         * 203 on cancel.
         */
        fun startActivity(context: Activity, path: String) {
            context.startActivityForResult(
                Intent(context, EditorImageActivity::class.java).apply {
                    putExtra("path", path)
                }, 201
            )
        }
    }

    /**
     * Only starts saving; completion is reported per fragment through the setSaveSuccess callback
     * set in initViews.
     */
    private fun saveImages() {
        fragments.forEach { fragment ->
            fragment.cropAndSaveImage()
        }
    }

    override fun initViews() {
        super.initViews()
        binding.rcScreenRadio.adapter = mSizeAdapter
        // Pages, the pager adapter and the size list are all built only inside this callback, once
        // the sizes are available.
        RecommendScreenOpenHelper.getPhotoSizes { sizes ->
            val sizeList = sizes.toMutableList().apply {
                add(0, ImageSize("原始比例", 0F, 0F))
            }
            sizeList.forEachIndexed { index, imageSize ->
                val source = Uri.fromFile(File(path))
                val fileName = "${imageSize.desc}.png"
                // inJustDecodeBounds reads only the dimensions without allocating pixels, so a
                // 1080x1920 photo labels the first page "1080*1920".
                val options = BitmapFactory.Options().apply {
                    inJustDecodeBounds = true
                }
                BitmapFactory.decodeFile(path, options)
                val destination =
                    Uri.fromFile(File(cacheDir, fileName))
                val desc =
                    if (index != 0) imageSize.desc else "${options.outWidth}*${options.outHeight}"
                val fragment = CropFragment.newInstance(
                    source, destination, desc ?: "", if (
                        index == 0
                    ) {
                        0F
                    } else {
                        // Ratio is width over height, e.g. 3 by 4 gives 0.75; the original entry
                        // passes 0F instead.
                        imageSize.width / imageSize.height
                    }
                )
                fragment.setSaveSuccess { fileName, key ->
                    fileNames.add(fileName)
                    keys.add(key)
                    if (fileNames.size == sizeList.size) {
                        setResult(
                            202,
                            Intent().also {
                                it.putStringArrayListExtra("keys", keys)
                                it.putStringArrayListExtra("fileNames", fileNames)
                            })
                        finish()
                    }
                }
                fragments.add(fragment)
            }
            binding.viewPager.apply {
                // Keeps neighbouring crop pages alive instead of destroying them.
                offscreenPageLimit = 8
                adapter = EmojiPagerAdapter(this@EditorImageActivity, fragments)
                // Swiping is off, so pages change only through the size list below.
                isUserInputEnabled = false
            }
            mSizeAdapter.setNewData(sizeList)
            binding.ivRecommendBack.setOnClickListener {
                setResult(203)
                finish()
            }
        }
        mSizeAdapter.setOnItemClickListener { adapter, view, position ->
            if (adapter is ImageSizeAdapter) {
                val radio = adapter.data[position]
                adapter.setSelect(position)
                binding.viewPager.setCurrentItem(position)
            }
        }

        binding.tvCommit.setOnClickListener {
            // The dialog cannot be cancelled and is dismissed in onStop, after finish has taken
            // effect.
            showNotCancelProgressDialog("正在保存...")
            saveImages()
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    private val onBackPressedCallback by lazy {
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                setResult(203)
                finish()

            }
        }
    }

    override fun onStop() {
        super.onStop()
        dismissProgressDialog()
    }
}
