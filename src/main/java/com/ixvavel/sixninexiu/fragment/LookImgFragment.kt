/*
 * Shows one image from a URL in the arguments, sized by the image's own aspect ratio. newInstance
 * stores the address and a size string in the fragment's arguments. loadData asks Glide for a
 * bitmap and, when the bitmap is ready, shows it and sets the view's dimension ratio from its
 * pixel width and height.
 */
package com.ixvavel.sixninexiu.fragment

import android.graphics.Bitmap
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.databinding.FragmentLookImgBinding
import com.ixvavel.sixninexiu.view.dpIntToPx

/**
 * Description 图片查看Fragment
 */
class LookImgFragment: BaseBindingFragment<FragmentLookImgBinding>(FragmentLookImgBinding ::inflate) {

    companion object {
        /**
         * 获取图片预览界面
         * @param img:图片Url
         * @param size:图片尺寸
         * @return LookImgFragment
         */
        fun newInstance(img: String, size: String): LookImgFragment {
            val args = Bundle()
            args.run {
                putString("img", img)
                putString("size", size)
            }
            val fragment = LookImgFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun loadData() {
        // The request is bound to this fragment, so Glide stops it with the fragment's lifecycle.
        Glide.with(this).asBitmap().load(arguments?.getString("img")).into(object: SimpleTarget<Bitmap>(){
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                binding.ivCover.setImageBitmap(resource)
                //动态调整图片展示
                binding.ivCover.layoutParams.run {
                    this as ConstraintLayout.LayoutParams
                    // For a 600×1200 bitmap, the ratio is 0.5 and dimensionRatio becomes
                    // "600:1200". Because 0.5 is below 0.6, the height is also fixed at 480 dp.
                    val ratio = resource.width.toFloat() / resource.height
                    dimensionRatio = resource.width.toString() + ":" + resource.height
                    if (ratio < 0.6) {
                        height = dpIntToPx(context, 480)
                    }
                    // The edited params are assigned back so the view lays itself out again with
                    // the new ratio.
                    binding.ivCover.layoutParams = this
                }
            }
        })
    }

    override fun initView() {

    }
}
