/*
 * Opens one image with a shared-element transition from the tapped thumbnail. startActivity builds
 * the transition bundle from the source view, and setContentView loads the "bigImg" path into
 * imageview.
 */
package com.ixvavel.sixninexiu.activity

import android.app.Activity
import android.content.Intent
import android.widget.ImageView
import androidx.core.app.ActivityOptionsCompat
import app.util.GlideImageLoader
import com.ixvavel.sixninexiu.R
import kotlinx.android.synthetic.main.activity_content_image.*

class ImageContentActivity : BaseActivity() {
    companion object {
        fun startActivity(context: Activity, path: String?, view: ImageView) {
            val intent = Intent(context, ImageContentActivity::class.java)
            // The transition name "bigImg" pairs the thumbnail with the view of the same
            // transition name in the target layout; without a match, no shared animation runs.
            val activityOptions =
                ActivityOptionsCompat.makeSceneTransitionAnimation(context, view, "bigImg")
                    .toBundle()
            intent.putExtra("bigImg", path)
            context.startActivity(intent, activityOptions)
        }
    }

    override fun setContentView() {
        setContentView(R.layout.activity_content_image)

        GlideImageLoader.loadImageView(this, intent.getStringExtra("bigImg"), imageview)
        // Going back rather than calling finish lets the back path handle closing.
        imageview.setOnClickListener { onBackPressed() }
    }
}
