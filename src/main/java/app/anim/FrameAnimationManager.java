/*
 * Holds one shared frame setup, an array resource of drawable ids and a frame rate, and builds
 * FrameAnimator objects that play those frames on an ImageView. createAnimator reads the id list
 * through loadFrameIds, and each animator shows one frame per tick of a Runnable that it reposts
 * on its Handler. Each frame is decoded into one reused bitmap when possible, falling back to
 * plain resource loading if a decode fails. Animators reach back into the shared instance:
 * setFrames reloads ids through it and release clears it.
 */
package app.anim;

import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.widget.ImageView;

import androidx.annotation.ArrayRes;

import app.core.AppGlobals;

import java.lang.ref.SoftReference;

public class FrameAnimationManager {

    private static FrameAnimationManager instance;

    @ArrayRes
    private int frameArrayResId;
    public int frameRate = 58;

    private FrameAnimationManager() {
    }


    public static int[] resolveFrames(FrameAnimationManager manager, int resId) {
        return manager.loadFrameIds(resId);
    }

    /**
     * Entries that are not resources come back as 0; the TypedArray is recycled once the ids are
     * copied.
     */
    private int[] loadFrameIds(@ArrayRes int arrayResId) {
        TypedArray ta = AppGlobals.appContext.getResources().obtainTypedArray(arrayResId);
        int n = ta.length();
        int[] frames = new int[ta.length()];
        for (int i = 0; i < n; ++i)
            frames[i] = ta.getResourceId(i, 0);
        ta.recycle();
        return frames;
    }

    public FrameAnimator createAnimator(ImageView imageView,boolean isAutoPlay) {
        return new FrameAnimator(imageView, loadFrameIds(frameArrayResId), frameRate,isAutoPlay);
    }
    public static FrameAnimationManager  getInstance() {
        return instance;
    }

    public static FrameAnimationManager setInstance(FrameAnimationManager manager) {
        instance = manager;
        return manager;
    }

    /**
     * Reuses any existing instance and overwrites its settings; animators built earlier keep the
     * ids and delay they were given.
     */
    public static FrameAnimationManager configure(int arrayRes, int frameRate) {
        if (instance == null) {
            instance = new FrameAnimationManager();
        }
        instance.setFrameConfig(arrayRes, frameRate);
        return  instance;
    }

    public void setFrameConfig(@ArrayRes int arrayRes, int frameRate) {
        this.frameArrayResId = arrayRes;
        this.frameRate = frameRate;
    }

    public interface AnimationListener {
        void onAnimationEnd();
    }

    public class FrameAnimator {

        private SoftReference<ImageView> imageViewRef;
        private int[] frames;
        private int frameIndex;
        private int frameDelay;
        private boolean autoPlay = true;
        private boolean finished;
        private boolean running;
        private boolean framesChanged = false;

        private AnimationListener listener;
        private Handler handler = new Handler();

        /**
         * frames must be non-empty and fps positive. The delay is whole milliseconds, so the
         * default 58 gives 1000 / 58 = 17. The first frame's drawable is cast to BitmapDrawable to
         * size the reusable bitmap. The Handler uses the constructing thread's looper, where every
         * tick runs.
         */
        public FrameAnimator(ImageView imageView, int[] frames, int fps,boolean isAutoPlay) {
            this.frames = frames;
            this.frameIndex = -1;
            imageViewRef = new SoftReference<ImageView>(imageView);
            this.running = false;
            this.finished = false;

            this.frameDelay = 1_000 / fps;
            this.autoPlay = isAutoPlay;


            imageView.setImageResource(this.frames[0]);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
                Bitmap bmp = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
                reusableBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), bmp.getConfig());
                decodeOptions = new BitmapFactory.Options();

                // Decode following frames into the memory of the reusable bitmap.
                decodeOptions.inBitmap = reusableBitmap;
                decodeOptions.inMutable = true;
                decodeOptions.inSampleSize = 1;
            }
        }

        /**
         * Wraps to the first frame when the index has run past the end or the list was replaced.
         */
        private int nextFrameId() {
            if (frameIndex >= frames.length || framesChanged) {
                frameIndex = 0;
                framesChanged = false;
            }
            return frames[frameIndex];
        }

        /**
         * Keeps the handler, but a later tick finds no view and returns without calling the
         * listener.
         */
        public void destroy(){
            pause();
            if(imageViewRef != null){
                imageViewRef.clear();
            }
            if(handler != null){
                handler.removeCallbacksAndMessages(null);
            }

        }

        /**
         * Clears the shared manager instance too, so getInstance returns null until configure runs
         * again. With the handler null, start and later ticks post nothing.
         */
        public void release() {
           if(FrameAnimationManager.getInstance()!=null){
               FrameAnimationManager.setInstance(null);
           }
            if (imageViewRef != null) {
                imageViewRef.clear();
                imageViewRef = null;
            }
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
                handler = null;
            }
            if (reusableBitmap != null &&!reusableBitmap.isRecycled()){
                reusableBitmap = null;
            }
        }

        public void setFrames(int arrayRes) {
            frames = FrameAnimationManager.resolveFrames(FrameAnimationManager.this, arrayRes);
            framesChanged = true;
        }

        public void setListener(AnimationListener listener) {
            this.listener = listener;
        }
        private Bitmap reusableBitmap = null;
        private BitmapFactory.Options decodeOptions;
        /**
         * With three frames and autoPlay, ticks after start show frames 1, 2, then 0, 1 and so on,
         * since the constructor already set frame 0. Without autoPlay, the tick where the index
         * reaches 3 resets it to 0, calls the listener and stops.
         */
        public Runnable frameTicker = new Runnable() {
            @Override
            public void run() {

                if (imageViewRef == null || imageViewRef.get() == null) {
                    return;
                }
                ImageView imageView = imageViewRef.get();
                // A paused animator ends here: finished goes back to false and no tick is posted.
                if (!running || imageView == null) {
                    finished = false;
                    if (listener != null) listener.onAnimationEnd();
                    return;
                }

                ++frameIndex;
                if (!autoPlay && frameIndex >= frames.length) {
                    frameIndex = 0;
                    finished = false;
                    if (listener != null) listener.onAnimationEnd();
                    return;
                } else if (autoPlay && framesChanged) {
                    frameIndex = 0;
                    framesChanged = false;
                }
                // Marks a tick as pending, so start called again while paused does not post a
                // second one.
                finished = true;

                if(handler != null) {
                    // Scheduled before decoding, so decode time does not add to the delay.
                    handler.postDelayed(this, frameDelay);
                }
                if (imageView.isShown()) {
                    final int frameId = nextFrameId();
                    if (reusableBitmap != null) {

                        Bitmap bitmap = null;

                        // Try to decode the next frame based on an existing bitmap.
                        try {
                            bitmap = BitmapFactory.decodeResource(imageView.getResources(), frameId, decodeOptions);
                        } catch(Exception e) {
                            e.printStackTrace();
                        }

                        // If not successful, then decode the next frame as a new bitmap.
                        if (bitmap != null) {
                            imageView.setImageBitmap(bitmap);
                        } else {
                            imageView.setImageResource(frameId);
                            reusableBitmap.recycle();
                            reusableBitmap = null;
                        }

                    } else {
                        // No reusable bitmap available.
                        imageView.setImageResource(frameId);
                    }
                }
            }
        };

        /**
         * If a tick is still pending from before a pause, only running is set and that tick
         * carries on; otherwise playback restarts from index 0.
         */
        public synchronized void start() {
            running = true;
            if (finished) return;

            frameIndex = 0;
            if(handler!=null){
                handler.post(frameTicker);
            }
        }

        public synchronized void pause() {
            running = false;
        }

    }

}
