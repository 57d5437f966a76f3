/*
 * Runs on the player's Handler thread and writes a downloaded circular bitmap into the slot named
 * by its download task; a null bitmap changes nothing.
 */
package app.util;

import android.graphics.Bitmap;

public class BitmapPostTask implements Runnable {
    public final Bitmap bitmap;
    public final BitmapDownloadTask downloadTask;

    public BitmapPostTask(BitmapDownloadTask downloadTask, Bitmap bitmap) {
        this.downloadTask = downloadTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (bitmap != null) {
            downloadTask.dynamicItem.setDynamicImage(bitmap, downloadTask.bitmapString);
        }
    }
}
