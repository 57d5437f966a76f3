/*
 * Glide target that sets a loaded drawable as the background of the holder's cl_dressup_cover
 * layout, not as an image view's content.
 */
package com.ixvavel.sixninexiu.adapter.store

import android.graphics.drawable.Drawable
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.R

class MyDressUpCoverBackgroundTarget(private val holder: MyDressUpAdapter.DressUpHolder): CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.view.findViewById<ConstraintLayout>(R.id.cl_dressup_cover).background = resource
    }

    /**
     * Nothing is undone on clear, so the last background stays on the view.
     */
    override fun onLoadCleared(placeholder: Drawable?) {
    }

}
