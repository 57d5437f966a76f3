// Stand-in for the Agora RTC SDK (io.agora.rtc2; native, cannot run under Robolectric): the view
// a local or remote video is rendered into, with its render mode and the user it belongs to.
package io.agora.rtc2.video;

import android.view.View;

public class VideoCanvas {
    /** Fills the view, cropping the video to the view's aspect ratio. */
    public static final int RENDER_MODE_HIDDEN = 1;
    /** Fits the whole video into the view, leaving bars. */
    public static final int RENDER_MODE_FIT = 2;

    public View view;
    public int renderMode;
    public int uid;

    public VideoCanvas(View view) {
        this(view, RENDER_MODE_HIDDEN, 0);
    }

    public VideoCanvas(View view, int renderMode, int uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
