// Stand-in for android-gif-drawable (pl.droidsonroids.gif; served on Central, but it decodes in
// native code, which cannot run under Robolectric). The GIF is decoded with the platform decoder
// (BitmapFactory), which yields its first frame: that frame is drawn, scaled to the bounds;
// start()/stop() keep the running state.
package pl.droidsonroids.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class GifDrawable extends Drawable implements Animatable {
    private final Bitmap frame;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.DITHER_FLAG);
    private boolean running = true;

    public GifDrawable(File file) throws IOException {
        this(readAll(new FileInputStream(file), true));
    }

    public GifDrawable(InputStream stream) throws IOException {
        this(readAll(stream, false));
    }

    private GifDrawable(byte[] data) throws IOException {
        if (data.length < 6 || data[0] != 'G' || data[1] != 'I' || data[2] != 'F') throw new IOException("not a GIF");
        frame = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (frame == null) throw new IOException("GIF could not be decoded");
    }

    private static byte[] readAll(InputStream in, boolean close) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            if (close) in.close();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return frame.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return frame.getHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        if (!frame.isRecycled()) canvas.drawBitmap(frame, null, getBounds(), paint);
    }

    @Override
    public void start() {
        // Only the flag changes: the single decoded frame never advances, whereas the library's
        // drawable steps through every frame and keeps to the GIF's loop count.
        running = true;
        invalidateSelf();
    }

    @Override
    public void stop() {
        running = false;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
