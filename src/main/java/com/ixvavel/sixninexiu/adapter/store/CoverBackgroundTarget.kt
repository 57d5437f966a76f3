/*
 * Glide target that sets the loaded drawable as the background of the holder's cl_dressup_cover
 * layout; clearing the load leaves that background unchanged.
 */
package com.ixvavel.sixninexiu.adapter.store

import android.graphics.drawable.Drawable
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.R

open class CoverBackgroundTarget( val holder: DressUpAdapter.DressUpHolder) : CustomTarget<Drawable>() {
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.view.findViewById<ConstraintLayout>(R.id.cl_dressup_cover).background=resource
    }
}
