/*
 * Sets a prop card's cover area background from a drawable that Glide has loaded, as the target of
 * MyPropsAdapter's background request.
 */
package com.ixvavel.sixninexiu.adapter.store

import android.graphics.drawable.Drawable

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.ixvavel.sixninexiu.R

class CoverImageTarget(val holder: MyPropsAdapter.MyPropsHolder):CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        holder.view.findViewById<ConstraintLayout>(R.id.cl_prop_cover).background = resource
    }

    /**
     * Clearing leaves the last background in place.
     */
    override fun onLoadCleared(placeholder: Drawable?) {

    }
}
