// Stand-in for SVGAPlayer-Android (com.opensource.svgaplayer, served only by JitPack):
// decodes an .svga animation from an asset, a URL or a stream into an SVGAVideoEntity on a
// worker thread and hands it to the ParseCompletion on the main thread (onError on failure).
// Kotlin's companion (SVGAParser.Companion / shareParser()) is kept for the callers.
// URLs are fetched by the parser's FileDownloader (replaceable, as in the library).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public class SVGAParser {

    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(List<File> file);
    }

    /**
     * Fetches the bytes of an .svga URL on a worker thread and hands them to complete (or the
     * exception to failure); the returned action cancels the fetch. Subclass to fetch otherwise.
     */
    public static class FileDownloader {
        private boolean noCache = false;

        public boolean getNoCache() {
            return noCache;
        }

        public void setNoCache(boolean noCache) {
            this.noCache = noCache;
        }

        public Function0<Unit> resume(final URL url, final Function1<? super InputStream, Unit> complete,
                                      final Function1<? super Exception, Unit> failure) {
            final AtomicBoolean cancelled = new AtomicBoolean(false);
            Companion.executor.execute(() -> {
                try {
                    // The URL goes through app.net2.HttpClient.toBackend before it is opened,
                    // unlike the library, which connects to the URL it is given.
                    URLConnection connection = new URL(app.net2.HttpClient.toBackend(url.toString())).openConnection();
                    connection.setConnectTimeout(20000);
                    connection.setReadTimeout(20000);
                    connection.setUseCaches(!noCache);
                    try (InputStream in = connection.getInputStream()) {
                        if (connection instanceof HttpURLConnection
                                && ((HttpURLConnection) connection).getResponseCode() / 100 != 2) {
                            throw new IOException("HTTP " + ((HttpURLConnection) connection).getResponseCode());
                        }
                        byte[] bytes = readAll(in);
                        if (!cancelled.get()) complete.invoke(new java.io.ByteArrayInputStream(bytes));
                    }
                } catch (IOException | RuntimeException e) {
                    if (!cancelled.get()) failure.invoke(e);
                }
            });
            return () -> {
                cancelled.set(true);
                return Unit.INSTANCE;
            };
        }
    }

    private FileDownloader fileDownloader = new FileDownloader();

    public FileDownloader getFileDownloader() {
        return fileDownloader;
    }

    public void setFileDownloader(FileDownloader fileDownloader) {
        this.fileDownloader = fileDownloader;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private final SVGAParser shared = new SVGAParser(null);
        private volatile Executor executor = Executors.newCachedThreadPool();

        public SVGAParser shareParser() {
            return shared;
        }

        public void setThreadPoolExecutor(ThreadPoolExecutor executor) {
            this.executor = executor;
        }
    }

    public static SVGAParser shareParser() {
        return Companion.shareParser();
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private volatile Context context;

    public SVGAParser(Context context) {
        this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public void decodeFromAssets(String name, ParseCompletion callback) {
        decodeFromAssets(name, callback, null);
    }

    public void decodeFromAssets(final String name, final ParseCompletion callback, final PlayCallback playCallback) {
        final Context ctx = context;
        if (ctx == null) {
            deliver(null, callback);
            return;
        }
        Companion.executor.execute(() -> {
            try (InputStream in = ctx.getAssets().open(name)) {
                deliver(SVGAVideoEntity.decode(readAll(in)), callback);
            } catch (IOException | RuntimeException e) {
                deliver(null, callback);
            }
        });
    }

    public Runnable decodeFromURL(URL url, ParseCompletion callback) {
        return decodeFromURL(url, callback, null);
    }

    /** Returns an action that cancels the download; the callback is then not called. */
    public Runnable decodeFromURL(final URL url, final ParseCompletion callback, final PlayCallback playCallback) {
        // Every call downloads and decodes anew, because this stub keeps no cache keyed by the
        // URL, whereas the library first looks for a cached copy of the animation and skips the
        // download when it finds one.
        final Function0<Unit> cancel = fileDownloader.resume(url, in -> {
            SVGAVideoEntity entity;
            try {
                entity = SVGAVideoEntity.decode(readAll(in));
            } catch (IOException | RuntimeException e) {
                entity = null;
            }
            deliver(entity, callback);
            return Unit.INSTANCE;
        }, e -> {
            deliver(null, callback);
            return Unit.INSTANCE;
        });
        return cancel::invoke;
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback) {
        decodeFromInputStream(inputStream, cacheKey, callback, false, null, null);
    }

    public void decodeFromInputStream(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        decodeFromInputStream(inputStream, cacheKey, callback, closeInputStream, null, null);
    }

    /**
     * cacheKey and alias are ignored in this stub, whereas the library files the decoded animation
     * under cacheKey for later loads.
     */
    public void decodeFromInputStream(final InputStream inputStream, final String cacheKey, final ParseCompletion callback,
                                      final boolean closeInputStream, final PlayCallback playCallback, final String alias) {
        Companion.executor.execute(() -> {
            SVGAVideoEntity entity;
            try {
                entity = SVGAVideoEntity.decode(readAll(inputStream));
            } catch (IOException | RuntimeException e) {
                entity = null;
            } finally {
                if (closeInputStream) {
                    try {
                        inputStream.close();
                    } catch (IOException ignored) {
                        // already read or failed: nothing left to release
                    }
                }
            }
            deliver(entity, callback);
        });
    }

    /** Older name of decodeFromAssets. */
    @Deprecated
    public void parse(String assetsName, ParseCompletion callback) {
        decodeFromAssets(assetsName, callback, null);
    }

    /** Older name of decodeFromURL. */
    @Deprecated
    public void parse(URL url, ParseCompletion callback) {
        decodeFromURL(url, callback, null);
    }

    /** Older name of decodeFromInputStream. */
    @Deprecated
    public void parse(InputStream inputStream, String cacheKey, ParseCompletion callback, boolean closeInputStream) {
        decodeFromInputStream(inputStream, cacheKey, callback, closeInputStream, null, null);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[16384];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void deliver(final SVGAVideoEntity entity, final ParseCompletion callback) {
        if (callback == null) return;
        MAIN.post(() -> {
            if (entity != null) callback.onComplete(entity);
            else callback.onError();
        });
    }
}
