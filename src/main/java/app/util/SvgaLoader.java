/*
 * Loads SVGA animations from URLs into SVGAImageView widgets and starts them. playSvga decodes
 * directly through the shared parser with no caching. loadSvgaAsync first checks an LRU cache of
 * soft references keyed by the resolved URL; on a miss it submits a download to a thread pool,
 * cancelling any unfinished download for the same URL and view. The decode callback posts back to
 * the view, sets and starts the animation, then caches the entity. Views are held through soft
 * references, so a pending load does not keep a discarded view alive.
 */
package app.util;

import android.util.LruCache;
import android.view.View;

import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.jetbrains.annotations.NotNull;

public class SvgaLoader {
    private final static String TAG = "eg";
    private SVGAParser parser;
    /**
     * Created lazily on the first getInstance call; initialize sets up the parser, the task map
     * and the pool together.
     */
    private static SvgaLoader instance;
    private ThreadPoolExecutor executor;
    private Map<String, Future<?>> pendingTasks;

    /**
     * Holds at most 40 entries, and its values are soft references, so a lookup can still miss if
     * the entity was reclaimed.
     */
    private final LruCache<String, SoftReference<SVGAVideoEntity>> cache = new LruCache<>(40);

    public static SvgaLoader getInstance() {
        if (instance==null) {
            instance = new SvgaLoader().initialize();
        }
        return instance;
    }

    private SvgaLoader initialize() {
        parser = SVGAParser.Companion.shareParser();
        pendingTasks = new HashMap<>();
        // Because the work queue is unbounded, the pool stays at its two core threads and extra
        // downloads wait in the queue instead of growing the pool toward four.
        executor = new ThreadPoolExecutor(2, 4, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
        return this;
    }

    private void downloadSvga(final String url, final SoftReference svgaImageViewSoftReference) {
        try {
            // Cancelling the task during this pause interrupts the sleep; the exception is caught
            // below, so a superseded download never reaches the decoder.
            Thread.sleep(200);
            URL svgaUrl = new URL(url);
            parser.decodeFromURL(svgaUrl, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull final SVGAVideoEntity svgaVideoEntity) {
                    if (svgaVideoEntity == null) {
                        return;
                    }
                    // Skips the result when the view has been reclaimed, so a late download
                    // neither touches a view nor fills the cache.
                    if (svgaImageViewSoftReference==null||svgaImageViewSoftReference.get()==null) {
                        return;
                    }

                    ((SVGAImageView)svgaImageViewSoftReference.get()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Runs through the view's post, so setVideoItem and startAnimation
                            // happen on the view's thread rather than the pool thread.
                            setVideoOnView(svgaImageViewSoftReference,svgaVideoEntity,url);
                        }
                    });
                }

                private void setVideoOnView(SoftReference svgaImageViewSoftReference, SVGAVideoEntity svgaVideoEntity,String url) {
                    ((SVGAImageView)svgaImageViewSoftReference.get()).setVideoItem(svgaVideoEntity);
                    ((SVGAImageView)svgaImageViewSoftReference.get()).startAnimation();
                    // Only this path writes the cache, so results loaded through playSvga are
                    // never reused by loadSvgaAsync.
                    cache.put(url,new SoftReference<>(svgaVideoEntity));
                }

                @Override
                public void onError() {
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void loadInto(SoftReference<SVGAImageView> svgaImageViewSoftReference, String url) {
        if(svgaImageViewSoftReference != null && svgaImageViewSoftReference.get() != null) {
            // The view is made visible before decoding starts, so it shows even while the
            // animation is still loading.
            svgaImageViewSoftReference.get().setVisibility(View.VISIBLE);
        }
        try {
            // A value without http is treated as a bare name: ".svga" is appended and the resolved
            // head-resource base is put in front, so a name such as crown becomes that base
            // followed by crown.svga.
            if (!url.contains("http")) {
                url += ".svga";
                url = DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://cdn.example/resource/mobile/newSvga/head/") + url;
            }
            URL svgaUrl = new URL(url);
            // Unlike loadSvgaAsync, this path has no pool task, pause, cancellation or cache
            // lookup.
            parser.decodeFromURL(svgaUrl, new SVGAParser.ParseCompletion() {
                @Override
                public void onComplete(@NotNull final SVGAVideoEntity svgaVideoEntity) {
                    if (svgaVideoEntity == null) {
                        return;
                    }
                    if (svgaImageViewSoftReference == null || svgaImageViewSoftReference.get() == null) {
                        return;
                    }
                    ((SVGAImageView)svgaImageViewSoftReference.get()).setVideoItem(svgaVideoEntity);
                    ((SVGAImageView)svgaImageViewSoftReference.get()).startAnimation();
                }

                @Override
                public void onError() {
                }
            }, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playSvga(SVGAImageView svgaImageView, String headPartUrl) {
        LogUtil.logDebugTagged(TAG,"startAnimator");
        // Returns without loading if the parser is not set.
        if (parser==null) return;
        SoftReference<SVGAImageView> r = new SoftReference<>(svgaImageView);

        loadInto(r, headPartUrl);
    }

    public void loadSvgaAsync(SVGAImageView svgaImageView, String headPartUrl) {
        LogUtil.logDebugTagged(TAG,"startAsyncSvga");
        if (parser==null) return;

        final SoftReference r = new SoftReference<>(svgaImageView);
        if(r.get() != null) {
            ((SVGAImageView)r.get()).setVisibility(View.VISIBLE);
        }


        // Same name-to-URL resolution as loadInto, done before the cache lookup so cache keys and
        // task keys both use the full URL.
        if (!headPartUrl.contains("http")) {
            headPartUrl += ".svga";
            headPartUrl = DomainConfigManager.Companion.getInstance().resolveResourceUrl("https://cdn.example/resource/mobile/newSvga/head/") + headPartUrl;
        }
        final String url = headPartUrl;

        SoftReference<SVGAVideoEntity> cachedSvgaRef = cache.get(url);
        // A hit needs both the cached entity and the view to still be reachable; it plays straight
        // away on the calling thread and skips the download.
        if (cachedSvgaRef!=null&&cachedSvgaRef.get()!=null&&r.get()!=null) {
            ((SVGAImageView)r.get()).setVideoItem(cachedSvgaRef.get());
            ((SVGAImageView)r.get()).startAnimation();
            return;
        }

        // Keyed by the resolved url and the view. A newer request for the same url on the same
        // view cancels an unfinished one; other views keep their own downloads.
        final String taskKey = url + "@" + System.identityHashCode(svgaImageView);
        Future pendingTask = pendingTasks.get(taskKey);
        if (pendingTask!=null&&!pendingTask.isDone()) {
            // cancel(true) interrupts a task that is still in its 200 ms pause in downloadSvga, so
            // that download never decodes.
            pendingTask.cancel(true);
        }
        pendingTask = executor.submit(new Runnable() {
            @Override
            public void run() {
                downloadSvga(url,r);
            }
        });
        // Replaces any earlier entry for this key. The map is only touched from the calling
        // thread.
        pendingTasks.put(taskKey, pendingTask);
    }
}
