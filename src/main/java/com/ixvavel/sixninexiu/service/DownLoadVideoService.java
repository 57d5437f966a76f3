/*
 * Downloads videos in the background on a five-thread pool and reports their progress through a
 * shared cache and app events. Each start command carrying both a videoUrl and a videoId extra
 * queues one VideoDownloadThread. That thread streams the response into a file under the storage
 * root, named after the last URL path segment. Workers never touch ResourceCache or EventManager
 * themselves; they post start, progress, success and failure messages to mHandler. mHandler
 * updates ResourceCache.countMap and orderedKeys and sends the matching event keyed by videoId.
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
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.file.FileUtil2;
import app.util.Logger;
import app.db.ResourceCache;
import app.event.EventManager;
import app.storage.StorageDirs;

public class DownLoadVideoService extends Service {
    private static String TAG = "DownLoadVideoService";

    /**
     * Up to five downloads run at once; any further tasks wait in the pool's queue until a thread
     * is free.
     */
    public ExecutorService executorService= Executors.newFixedThreadPool(5);
    private static final int TIMEOUT = 10 * 1000;// 超时
    private static final int download_progress = 10;//下载进度
    private static final int download_success = 11;//下载成功
    private static final int download_failed = 12;//下载失败
    private static final int download_start = 13;//开始下载
    private static final int down_step_custom = 2;
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // Both extras must be non-empty; a start command with either one missing queues nothing
        // and is otherwise ignored.
        if(intent!=null){
            Bundle bundle = intent.getExtras();
            if(bundle!=null){
                if (!TextUtils.isEmpty(bundle.getString("videoUrl")) && !TextUtils.isEmpty(bundle.getString("videoId"))){
                    executorService.execute(new VideoDownloadThread(bundle.getString("videoUrl"), bundle.getString("videoId")));
                }
            }
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // shutdown refuses new tasks but lets running and already queued downloads finish, so
        // their messages can still reach mHandler after this point.
        executorService.shutdown();
        super.onDestroy();
    }

    /**
     * Extends Thread but is only handed to the executor as a Runnable, so run executes on a pool
     * thread, not on a thread of its own.
     */
    public class VideoDownloadThread extends Thread{

        private String videoUrl;
        private String videoId;

        public VideoDownloadThread(String url, String videoId){
            this.videoUrl = url;
            this.videoId = videoId;
        }

        /**
         * 文件下载
         *
         * @return 100 下载完成
         * @throws Exception 下载出错时抛出
         */
        public long downloadFile(String down_url, String filepath)
                throws Exception {
            // Returns 0 after posting a failure when the server answers 404, and 100 after posting
            // success. Any other error, including an I/O failure mid-stream, propagates to run,
            // which posts the failure there.
            Logger.logTagged(TAG, "开始下载" + "  下载地址 = " + down_url + "  保存文件路径  == " + filepath);

            URL url = new URL(app.net2.HttpClient.toBackend(down_url));
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(TIMEOUT);
            conn.setReadTimeout(TIMEOUT);
            // getContentLength yields -1 when the length is unknown; the progress check below then
            // reports only the first step.
            int totalSize = conn.getContentLength();
            // Only a 404 is handled here. The failure message carries videoId,filepath so the
            // handler can also delete the file at that path.
            if (conn.getResponseCode() == 404) {

                Message msg = mHandler.obtainMessage();
                msg.what = download_failed;
                msg.obj = videoId +","+filepath;
                mHandler.sendMessage(msg);
                return 0;
            }

            InputStream is = null;
            FileOutputStream fos = null;
            try {
            is = conn.getInputStream();

            FileUtil2.createFile(filepath);
            int totalProgress = 0;
            // Append is false, so an existing file with the same name is truncated and rewritten
            // from the start.
            fos = new FileOutputStream(filepath, false);
            byte[] buf = new byte[1024];
            int hasSize = 0;
            // 已通知的下载进度，每次增加down_step_custom
            int downloadProgress = 0;
            while ((totalProgress = is.read(buf)) != -1) {

                fos.write(buf, 0, totalProgress);
                hasSize += totalProgress;

                // The first chunk always reports. After that, a step is reported only while the
                // true percentage is at least 2 points ahead, and each report advances by just 2.
                // Example: totalSize 1000, downloadProgress 2, hasSize 400 gives 40 - 2 = 38 >= 2,
                // so 4 is reported; the count catches up 2 per chunk. The long cast stops hasSize
                // * 100 from overflowing int past about 21 MB.
                if (downloadProgress == 0 || totalSize > 0 && (long) hasSize * 100 / totalSize - down_step_custom >= downloadProgress) {

                    downloadProgress += down_step_custom ;
                    Message msg = mHandler.obtainMessage();
                    msg.what = download_progress;
                    msg.arg1 = downloadProgress  ;
                    msg.obj = videoId;
                    mHandler.sendMessage(msg);

                }

            }
            } finally {
                // Runs whether reading succeeded or threw; the nested finally still closes fos if
                // closing is throws.
                conn.disconnect();
                try {
                    if (is != null) is.close();
                } finally {
                    if (fos != null) fos.close();
                }
            }

            // Reached only when the stream ended without an exception.
            Message msg = mHandler.obtainMessage();
            msg.what = download_success;
            msg.obj = videoId;
            mHandler.sendMessage(msg);

            return 100;
        }

        @Override
        public void run() {

            String url = videoUrl;
            // Takes everything after the last slash, so a URL ending in /v/clip.mp4 saves as
            // clip.mp4; with no slash, lastIndexOf gives -1 and the whole string is used.
            String fileName = url.substring(url.lastIndexOf("/") + 1);//获取文件名称
            String savePath =  StorageDirs.getStorageRoot() + "/" + fileName;//文件保存路径

            try {
                // The start message is posted before the request so the handler first puts 0 into
                // countMap. Messages are handled in posting order, so later progress values
                // overwrite it.
                Message msg = mHandler.obtainMessage();
                msg.what = download_start;
                msg.obj = videoId;
                mHandler.sendMessage(msg);
                downloadFile(videoUrl, savePath);
            } catch (Exception e) {
                e.printStackTrace();
                // savePath travels with the id so the handler deletes the partial file.
                Message msg = mHandler.obtainMessage();
                msg.what = download_failed;
                msg.obj = videoId+","+savePath;
                mHandler.sendMessage(msg);
            }

            super.run();
        }
    }

    /**
     * Uses the looper of the thread that constructs the service. So every cache update and event
     * below runs on that one thread, a message at a time, whichever worker posted it.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            Bundle bundle = new Bundle();
            switch (msg.what){
                // Records the reported percentage per video and notifies listeners; start and
                // progress share this same event name.
                case download_progress://更新进度
                    Logger.logTagged(TAG, "更新下载进度 视频id = " + (String)msg.obj +"  下载进度 = "+msg.arg1);
                    ResourceCache.countMap.put((String) msg.obj, msg.arg1);
                    bundle.putString("videoId", (String) msg.obj);
                    EventManager.getInstance().sendActionWithType("short_video_download", 1048581, bundle);
                    break;
                case download_success:
                    Logger.logTagged(TAG,"下载成功  视频id = " + (String)msg.obj);
                    // Success drops the video from the in-progress map and appends its id to
                    // orderedKeys once, skipping duplicates.
                    ResourceCache.countMap.remove((String)msg.obj);
                    if (!ResourceCache.orderedKeys.contains((String)msg.obj)){
                        ResourceCache.orderedKeys.add((String)msg.obj);
                    }
                    bundle.putString("videoId", (String) msg.obj);
                    EventManager.getInstance().sendActionWithType("short_video_download_success", 1048581, bundle);
                    break;
                case download_failed:
                    Logger.logTagged(TAG,"下载失败 视频id = " + (String)msg.obj);
                    // obj is videoId,path. If either part holds a comma, split gives more than two
                    // pieces and this message does nothing, so the countMap entry stays.
                    String[] arrayResult = ((String) msg.obj).split(",");
                    if (arrayResult.length==2){
                        ResourceCache.countMap.remove(arrayResult[0]);
                        new File(arrayResult[1]).delete();
                        bundle.putString("videoId", arrayResult[0]);
                        EventManager.getInstance().sendActionWithType("short_video_download_failed", 1048581, bundle);
                    }
                    break;
                case download_start:
                    Logger.logTagged(TAG,"开始下载  视频id = " + (String)msg.obj);
                    // Resets the entry to 0 so a repeated download of the same video starts its
                    // progress from zero.
                    ResourceCache.countMap.put((String) msg.obj, 0);
                    bundle.putString("videoId", (String) msg.obj);
                    EventManager.getInstance().sendActionWithType("short_video_download", 1048581, bundle);
                    break;
            }
        }
    };
}
