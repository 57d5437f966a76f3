/*
 * Hides a photo page's placeholder image and progress spinner once a Glide image request ends,
 * whether the load succeeded or failed. The holder must be a PhotoAlbumPageAdapter.ViewHolder,
 * because both callbacks cast to it.
 */
package com.ixvavel.sixninexiu.adapter

import android.graphics.drawable.Drawable

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.ixvavel.sixninexiu.view.setVisibleOrInvisible
import com.ixvavel.sixninexiu.view.setViewVisibility

class GlideLoadListener(private val holder : RecyclerView.ViewHolder) : RequestListener<Drawable>{
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        setVisibleOrInvisible((holder as PhotoAlbumPageAdapter.ViewHolder).temporary, false)
        setViewVisibility(holder.itemProgress, false)
        // Returning false lets Glide go on and set the loaded drawable on the target itself.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        // A failed load hides the same views, so the spinner does not stay up.
        setVisibleOrInvisible((holder as PhotoAlbumPageAdapter.ViewHolder).temporary, false)
        setViewVisibility(holder.itemProgress, false)
        return false
    }

}
