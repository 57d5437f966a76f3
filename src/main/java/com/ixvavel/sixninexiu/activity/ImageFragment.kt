/*
 * Shows one zoomable image page inside the preview pager. newInstance stores the URL in the
 * arguments, and onCreateView reads it back to load the image. The view also closes the host on
 * tap and stops the pager from swiping while the image is zoomed.
 */
package com.ixvavel.sixninexiu.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import com.ixvavel.sixninexiu.view.photoview.PhotoView

class ImageFragment : Fragment() {

    companion object {
        private const val ARG_IMAGE_URL = "image_url"

        /**
         * Keeping the URL in the arguments Bundle means it is still there when the system
         * recreates the fragment.
         */
        fun newInstance(imageUrl: String): ImageFragment {
            return ImageFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_IMAGE_URL, imageUrl)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.item_image_preview, container, false)
        val photoView = view.findViewById<PhotoView>(R.id.iv_photo_photoview)

        // 点击关闭
        photoView.setOnClickListener {
            activity?.let {
                // The checks avoid calling finish on an activity that is already closing.
                if (!it.isFinishing && !it.isDestroyed) it.finish()
            }
        }

        // 缩放状态回调，控制 ViewPager2 是否可以滑动
        photoView.setOnScaleChangeListener { scaleFactor, focusX, focusY ->
            photoView.parent?.requestDisallowInterceptTouchEvent(scaleFactor > 1f)
        }
        // If the arguments or the key are missing, imageUrl is null and is still passed to the
        // loader.
        val imageUrl = arguments?.getString(ARG_IMAGE_URL)
        GlideImageLoader.loadImageView(activity, imageUrl, photoView)
        return view
    }
}
