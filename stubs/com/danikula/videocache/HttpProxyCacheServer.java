// Stand-in for AndroidVideoCache (com.danikula.videocache): caches videos on disk. A URL whose
// file is fully cached is played from the file (file:// URI); otherwise the original URL is
// returned and the file is fetched into the cache in the background for later plays.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final FileNameGenerator nameGenerator;
    private final long maxCacheSize;
    private final int maxFilesCount;
    private final ExecutorService pool = Executors.newSingleThreadExecutor();
    private final Set<String> fetching = Collections.synchronizedSet(new HashSet<>());

    public HttpProxyCacheServer(Context context) {
        this(new Builder(context));
    }

    private HttpProxyCacheServer(Builder b) {
        this.cacheRoot = b.cacheRoot;
        this.nameGenerator = b.nameGenerator;
        this.maxCacheSize = b.maxCacheSize;
        this.maxFilesCount = b.maxFilesCount;
    }

    public String getProxyUrl(final String url) {
        if (url == null || !(url.startsWith("http://") || url.startsWith("https://"))) return url;
        final File file = new File(cacheRoot, nameGenerator.generate(url));
        if (file.isFile()) return Uri.fromFile(file).toString();
        if (fetching.add(url)) pool.execute(() -> fetch(url, file));
        return url;
    }

    private void fetch(String url, File file) {
        File tmp = new File(file.getPath() + ".download");
        try {
            if (!cacheRoot.exists() && !cacheRoot.mkdirs()) return;
            HttpURLConnection c = (HttpURLConnection) new URL(app.net2.HttpClient.toBackend(url)).openConnection();
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            if (c.getResponseCode() / 100 != 2) return;
            try (InputStream in = c.getInputStream(); FileOutputStream out = new FileOutputStream(tmp)) {
                byte[] buf = new byte[16384];
                int n;
                long total = 0;
                while ((n = in.read(buf)) > 0) {
                    total += n;
                    // maxCacheSize acts here as a per-file cap, and a longer download is thrown
                    // away. In the library it caps the total size of the cache by evicting the
                    // least recently used files.
                    if (total > maxCacheSize) throw new java.io.IOException("larger than the cache");
                    out.write(buf, 0, n);
                }
            }
            tmp.renameTo(file);
            trimToFilesCount();
        } catch (Exception e) {
            tmp.delete();
        } finally {
            fetching.remove(url);
        }
    }

    /** Deletes the least recently written cache files beyond the files-count limit. */
    private void trimToFilesCount() {
        File[] files = cacheRoot.listFiles(f -> f.isFile() && !f.getName().endsWith(".download"));
        if (files == null || files.length <= maxFilesCount) return;
        java.util.Arrays.sort(files, (a, b) -> Long.compare(a.lastModified(), b.lastModified()));
        for (int i = 0; i < files.length - maxFilesCount; i++) {
            files[i].delete();
        }
    }

    public static final class Builder {
        private File cacheRoot;
        private FileNameGenerator nameGenerator = url -> Integer.toHexString(url.hashCode()) + ".video";
        private long maxCacheSize = 512L * 1024 * 1024;
        private int maxFilesCount = Integer.MAX_VALUE;

        public Builder(Context context) {
            cacheRoot = new File(context.getCacheDir(), "video-cache");
        }

        public Builder cacheDirectory(File dir) {
            cacheRoot = dir;
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            nameGenerator = generator;
            return this;
        }

        public Builder maxFilesCount(int count) {
            maxFilesCount = count;
            return this;
        }

        public Builder maxCacheSize(long bytes) {
            maxCacheSize = bytes;
            return this;
        }

        public HttpProxyCacheServer build() {
            return new HttpProxyCacheServer(this);
        }
    }
}
