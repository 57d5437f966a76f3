/*
 * Inflates view_photopreview into itself and keeps its GestureImageView and ProgressBar.
 * setImagePath shows the spinner, starts a Glide load of the local file into the image view, and
 * the request listener hides the spinner whether the load succeeds or fails. Glide is given this
 * view's context, so the load follows that context's lifecycle.
 */
package com.ixvavel.sixninexiu.view.photowings;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.view.gestureimageview.GestureImageView;

import java.io.File;

/**
 * One page of the photo preview pager (view_photopreview): the picture at a local path, zoomable,
 * with a spinner until it is decoded.
 */
public class PhotoPreview extends FrameLayout {

    /**
     * Found once in the constructor; setImagePath relies on the layout holding both ids.
     */
    private GestureImageView ivContent;
    private ProgressBar pbLoading;

    public PhotoPreview(@NonNull Context context) {
        this(context, null);
    }

    public PhotoPreview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_photopreview, this, true);
        ivContent = findViewById(R.id.iv_content_vpp);
        pbLoading = findViewById(R.id.pb_loading_vpp);
    }

    /** Shows the picture stored at path (a local file); the spinner goes once it loaded or failed. */
    public void setImagePath(String path) {
        // Shown again for each call, so a page that is reused for another path shows the spinner
        // while the new picture loads.
        pbLoading.setVisibility(View.VISIBLE);
        Glide.with(getContext())
                .load(path == null ? null : new File(path))
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        pbLoading.setVisibility(View.GONE);
                        // Returning false lets Glide go on to show its error or fallback drawable
                        // on the target itself.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        pbLoading.setVisibility(View.GONE);
                        // Returning false lets Glide put the decoded drawable into ivContent
                        // itself.
                        return false;
                    }
                })
                .into(ivContent);
    }
}
