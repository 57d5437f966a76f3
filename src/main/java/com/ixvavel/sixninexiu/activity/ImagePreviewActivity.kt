/*
 * Pages full screen through a list of image URLs passed in the intent, starting at a chosen index.
 * onCreate hides the system bars and closes at once on an empty list. Otherwise it attaches
 * ImagePagerAdapter, jumps to the start page and keeps the "n/total" indicator in step through a
 * page callback. The callback also lets the pager take touches back while the current photo is
 * zoomed, working against the fragment's own scale listener.
 */
package com.ixvavel.sixninexiu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import com.gyf.immersionbar.ImmersionBar as ImmersionBarManager
import com.gyf.immersionbar.BarHide
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.photoview.PhotoView
import kotlinx.android.synthetic.main.activity_image_preview.*

class ImagePreviewActivity : AppCompatActivity() {
    companion object {
        private const val EXTRA_IMAGE_URLS = "extra_image_urls"
        private const val EXTRA_INITIAL_POSITION = "extra_initial_position"

        fun start(context: Context, imageUrls: List<String>, initialPosition: Int = 0) {
            val intent = Intent(context, ImagePreviewActivity::class.java).apply {
                // Intent extras need an ArrayList, so any List is copied into one.
                putStringArrayListExtra(EXTRA_IMAGE_URLS, ArrayList(imageUrls))
                putExtra(EXTRA_INITIAL_POSITION, initialPosition)
            }
            context.startActivity(intent)
        }
    }


    private val imageUrls by lazy {
        // A missing extra becomes an empty list, which onCreate treats as a reason to close.
        intent.getStringArrayListExtra(EXTRA_IMAGE_URLS) ?: arrayListOf<String>()
    }

    private val initialPosition by lazy {
        // Clamps to the last page; with 5 URLs, a requested 7 becomes 4. It is lazy and read only
        // after the empty check, because coerceIn(0, -1) on an empty list would throw.
        intent.getIntExtra(EXTRA_INITIAL_POSITION, 0).coerceIn(0, imageUrls.size - 1)
    }

    private fun getCurrentPhotoView(): PhotoView? {
        // Relies on FragmentStateAdapter tagging each page fragment "f" plus its item id, which by
        // default is the position.
        val currentFragment = supportFragmentManager.findFragmentByTag("f${viewPager.currentItem}")
        return currentFragment?.view?.findViewById(R.id.iv_photo_photoview)
    }

    private fun updatePositionIndicator(position: Int) {
        // For position 9 of 12 the text is "10/12", and the span below colours only "10".
        val text = "${position + 1}/${imageUrls.size}"

        val spanString = SpannableStringBuilder(text)
        //设置颜色
        val redSpan = ForegroundColorSpan(ContextCompat.getColor(this, R.color.public_selece_textcolor))
        //使用setSpan只给当前页码部分设置颜色
        spanString.setSpan(redSpan, 0, (position + 1).toString().length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tvPosition.text = spanString
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bars are made transparent and hidden before the layout is set.
        ImmersionBarManager.with(this).transparentBar().hideBar(BarHide.FLAG_HIDE_BAR).init()

        setContentView(R.layout.activity_image_preview)

        if (imageUrls.isEmpty()) {
            if (!isFinishing && !isDestroyed) finish()
            return
        }

        // 设置 Adapter
        viewPager.adapter = ImagePagerAdapter(this, imageUrls)

        // 设置初始页
        viewPager.setCurrentItem(initialPosition, false)
        updatePositionIndicator(initialPosition)

        // 页面切换监听
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // While the shown photo is zoomed past 1, this undoes the fragment's intercept block,
            // so the pager can page again during a scroll.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // 图片放大时允许父容器拦截触摸
                getCurrentPhotoView()
                    ?.takeIf { it.scale > 1f }
                    ?.parent?.requestDisallowInterceptTouchEvent(false)
            }

            override fun onPageSelected(position: Int) {
                updatePositionIndicator(position)
            }
        })

        // 关闭按钮
        photo_album_close_iv.setOnClickListener {
            if (!isFinishing && !isDestroyed) finish()
        }
    }
}
