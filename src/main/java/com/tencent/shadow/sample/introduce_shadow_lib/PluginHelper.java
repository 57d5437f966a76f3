/*
 * Singleton that copies the bundled asset shadow-plugin-manager.apk into the app's files directory
 * on a background thread and reports whether that copy is present. init must run first: it sets
 * the target file and application context, then queues preparePlugin on singlePool. preparePlugin
 * opens the asset and passes the stream to copyToFileOrThrow, which skips the copy when the file
 * already exists. isPluginManagerInstall can be polled afterwards and returns false before init or
 * while the file is missing or empty.
 */
package com.tencent.shadow.sample.introduce_shadow_lib;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class PluginHelper {
    private static PluginHelper sInstance = new PluginHelper();

    public static final String sPluginManagerName = "shadow-plugin-manager.apk";
    public File pluginManagerFile;
    public ExecutorService singlePool = Executors.newSingleThreadExecutor();
    private Context mContext;

    private PluginHelper() {
    }

    public static PluginHelper getInstance() {
        return sInstance;
    }

    private void preparePlugin() {
        // Existence is captured before copying so that, on IOException, only a file this call may
        // have created is deleted and an earlier file is kept.
        boolean existed = pluginManagerFile.exists();
        try {
            InputStream is = mContext.getAssets().open(sPluginManagerName);
            try {
                String message = "preparePlugin is " + is;
                String messgge1 = "pluginManagerFile " + pluginManagerFile.getPath();

                copyToFileOrThrow(is, pluginManagerFile);
            } finally {
                is.close();
            }

        } catch (IOException e) {
            if (!existed) {
                pluginManagerFile.delete();
            }
        }
    }

    /**
     * The caller keeps ownership of inputStream and closes it. An existing target is never
     * overwritten, even when it is empty.
     */
    public void copyToFileOrThrow(InputStream inputStream, File file) throws IOException {
        if (file.exists()) {
            return;
        }
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        FileOutputStream fileOutputStream = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[4096];
            int size;
            // read returns -1 at end of stream, so the loop stops only there; each chunk is at
            // most 4096 bytes.
            while ((size = inputStream.read(buffer)) >= 0) {
                fileOutputStream.write(buffer, 0, size);
            }
        } finally {
            // Runs even when a write throws: it flushes, tries fsync (whose failure is ignored)
            // and closes, and the original IOException still reaches preparePlugin.
            fileOutputStream.flush();
            try {
                fileOutputStream.getFD().sync();
            } catch (IOException e) {
            }
            fileOutputStream.close();
        }
    }

    public void init(Context context) {
        pluginManagerFile = new File(context.getFilesDir(), sPluginManagerName);
        mContext = context.getApplicationContext();

        // singlePool has one thread, so copies from repeated init calls run one after another,
        // never at the same time.
        singlePool.execute(new Runnable() {
            @Override
            public void run() {
                preparePlugin();
            }
        });
    }

    public boolean isPluginManagerInstall() {
        return pluginManagerFile != null && pluginManagerFile.exists() && pluginManagerFile.length() > 0;
    }
}
