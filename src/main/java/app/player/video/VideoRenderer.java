/*
 * Declares a renderer that exposes its Android view and reports readiness, video size changes and
 * new surfaces to a listener.
 */
package app.player.video;

import android.view.Surface;
import android.view.View;

/**
 * 视频渲染器接口
 */
public interface VideoRenderer {
    View getView();
    void setListener(RendererListener listener);
    
    /** 渲染事件监听器 */
    interface RendererListener {
        void onReady();
        void onSizeChanged(int videoWidth, int videoHeight);
        void onSurfaceAvailable(Surface surface);
    }
}
