package com.ixvavel.sixninexiu.view.gestureimageview;

import android.content.Context;
import android.util.AttributeSet;

import com.ixvavel.sixninexiu.view.photoview.PhotoView;

/**
 * The zoomable picture of the photo preview page (view_photopreview): pinch and double tap zoom,
 * drag while zoomed. The gestures are those of the app's PhotoView.
 */
public class GestureImageView extends PhotoView {

    public GestureImageView(Context context) {
        super(context);
    }

    public GestureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GestureImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
