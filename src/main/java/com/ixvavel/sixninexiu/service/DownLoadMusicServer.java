/*
 * Downloads music files on a pool of five threads and reports progress through a Handler. That
 * Handler updates the shared ResourceCache and posts a "record_music_download" event carrying the
 * musicId. Each start command with a non-empty musicId and musicUrl queues one DownloadTask, which
 * sends a start message, progress messages, then success or failure. While a download runs,
 * ResourceCache.intMap holds its percent; keyList gathers the ids that finished. The pool is shut
 * down in onDestroy.
 */
package com.ixvavel.sixninexiu.service;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.file.FileUtil2;
import app.db.ResourceCache;
import app.event.EventManager;
import app.storage.StorageDirs;

public class DownLoadMusicServer extends Service {

    /**
     * Used for both the connect and the read timeout, in milliseconds.
     */
    private static final int TIMEOUT = 10 * 1000;// 超时


    /**
     * The "what" codes that mHandler switches on.
     */
    private static final int download_progress = 10, download_success = 11, download_failed = 12, download_start = 13;

    /**
     * Progress step in percent; a progress message is sent roughly every 2% of the file.
     */
    private static final int down_step_custom = 2;// 更新进度的回调间隔

    private static String TAG = "DownLoadMusicServer";

    /**
     * Tasks are passed to execute() as Runnables, so the pool's threads run them despite
     * DownloadTask extending Thread; at most five run at once and the rest queue.
     */
    public ExecutorService executorService = Executors.newFixedThreadPool(5);

    /**
     * The no-argument Handler binds to the creating thread's Looper, the main thread for a
     * Service, so all ResourceCache writes happen on that one thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Bundle bundle;
            switch (msg.what) {
                case download_progress:
                    // Stores the step value from arg1 as the id's current percent.
                    ResourceCache.intMap.put((String) msg.obj, msg.arg1);
                    bundle = new Bundle();
                    bundle.putString("musicId", (String) msg.obj);
                    EventManager.getInstance().sendActionWithType("record_music_download", 1048581, bundle);
                    break;
                case download_success:
                    ResourceCache.intMap.remove((String) msg.obj);
                    // keyList is kept free of duplicates, so an id downloaded twice is listed
                    // once.
                    if (!ResourceCache.keyList.contains(msg.obj)) {
                        ResourceCache.keyList.add((String) msg.obj);
                    }
                    bundle = new Bundle();
                    bundle.putString("musicId", (String) msg.obj);
                    EventManager.getInstance().sendActionWithType("record_music_download", 1048581, bundle);
                    break;
                case download_failed:
                    // The failure payload is "musicId,filePath"; the entry is cleared and the
                    // partial file deleted only when splitting yields exactly two parts.
                    String[] datas = ((String) msg.obj).split(",");
                    if (datas.length == 2) {
                        ResourceCache.intMap.remove((String) datas[0]);
                        File file = new File(datas[1]);
                        file.delete();
                        bundle = new Bundle();
                        bundle.putString("musicId", datas[0]);
                        EventManager.getInstance().sendActionWithType("record_music_download", 1048581, bundle);
                    }

                    break;
                case download_start:
                    // The id enters intMap at 0 before any bytes arrive, so listeners can show it
                    // as started.
                    ResourceCache.intMap.put((String) msg.obj, 0);
                    bundle = new Bundle();
                    bundle.putString("musicId", (String) msg.obj);
                    EventManager.getInstance().sendActionWithType("record_music_download", 1048581, bundle);
                    break;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        executorService.shutdown();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            // An intent missing either extra is ignored.
            if (bundle != null && !TextUtils.isEmpty(bundle.getString("musicId")) && !TextUtils.isEmpty(bundle.getString("musicUrl"))) {
                executorService.execute(new DownloadTask(bundle.getString("musicId"), bundle.getString("musicUrl")));
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 下载线程
     */
    public class DownloadTask extends Thread {
        private String musicId;
        private String musicUrl;

        public DownloadTask(String musicId, String url) {
            this.musicUrl = url;
            this.musicId = musicId;
        }

        /**
         * 下载音乐
         */
        public long downloadToFile(String url, String localPath) throws Exception {
            URL url2 = new URL(app.net2.HttpClient.toBackend(url));
            HttpURLConnection con = (HttpURLConnection) url2.openConnection();
            con.setConnectTimeout(TIMEOUT);
            con.setReadTimeout(TIMEOUT);
            // -1 when the server sends no length; then only the first progress message is sent.
            int lenghtOfFile = con.getContentLength();// 获取文件大小
            int responseCode = con.getResponseCode();
            // Only 404 is handled here as a failure; with other codes the stream is read, and any
            // exception it throws reaches run's catch.
            if (responseCode != 404) {
                InputStream is = null;
                OutputStream os = null;
                try {
                    is = con.getInputStream();// 获取文件流

                    FileUtil2.createFile(localPath);
                    // false truncates any existing file at this path.
                    os = new FileOutputStream(localPath, false);// 将文件流写入文件
                    int temp;
                    byte[] b = new byte[1024];
                    int lenghtCount = 0;// 已下载字节数
                    int time = 0;
                    while ((temp = is.read(b)) != -1) {
                        os.write(b, 0, temp);
                        lenghtCount += temp;
                        // time starts at 0, so the first chunk always reports 2. For a
                        // 1,000,000-byte file, the next report comes at 4% (40,000 bytes): 4 - 2
                        // >= 2. The long cast keeps lenghtCount * 100 from overflowing int on
                        // large files.
                        if (time == 0 || lenghtOfFile > 0 && (long) lenghtCount * 100 / lenghtOfFile - down_step_custom >= time) {// 每增加2%更新一次进度
                            time += down_step_custom;
                            // 更新进度
                            Message msg = mHandler.obtainMessage();
                            msg.what = download_progress;
                            msg.arg1 = time;// 当前进度
                            msg.obj = musicId;
                            mHandler.sendMessage(msg);
                        }
                    }
                } finally {
                    // The connection and streams are closed even when reading throws; the
                    // exception then skips the success message.
                    con.disconnect();
                    if (os != null) {
                        os.close();
                    }
                    if (is != null) {
                        is.close();
                    }
                }
                // 下载成功
                Message msg = mHandler.obtainMessage();
                msg.what = download_success;
                msg.obj = musicId;
                mHandler.sendMessage(msg);
                // run ignores the returned value.
                return 100;
            } else {
                // 失败
                Message msg = mHandler.obtainMessage();
                msg.what = download_failed;
                msg.obj = musicId + "," + localPath;
                mHandler.sendMessage(msg);
                throw new Exception("fail!");
            }
        }

        @Override
        public void run() {
            //命名规则：当前音乐id_线上文件名
            String fileName = musicId + "_" + musicUrl.substring(musicUrl.lastIndexOf("/") + 1);
            String filePath = StorageDirs.baseDir + "/" + fileName;

            try {
                // 开始下载
                Message msg = mHandler.obtainMessage();
                msg.what = download_start;
                msg.obj = musicId;
                mHandler.sendMessage(msg);
                downloadToFile(musicUrl, filePath);
            } catch (Exception e) {
                // 失败
                Message msg = mHandler.obtainMessage();
                msg.what = download_failed;
                msg.obj = musicId + "," + filePath;
                mHandler.sendMessage(msg);
                e.printStackTrace();
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
