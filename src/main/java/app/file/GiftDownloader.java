/*
 * Downloads a gift file by name into a ".gift/" directory resolved once through the path manager,
 * handing the transfer to FileDownloader. Its callback keeps DownloadRecordStore in step: a
 * failure stores the URL and file name as a failed record, and a success removes that same pair.
 * Only after the record is updated is the optional GiftDownloadListener called, posted to the main
 * thread through a Handler. Progress updates are ignored.
 */
package app.file;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.normemex.zalvotia_base.utils.ZalvoTiaFilePathManager;

import java.io.File;

import app.download.FileDownloader;
import com.aldano.h5sdk.utils.LogUtil;

public class GiftDownloader {
    private Context context;
    private File giftDir;
    private String giftDirPath = ZalvoTiaFilePathManager.Companion.getLazyInstance().resolvePath(".gift/");
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whatever thread
     * FileDownloader reports on.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public GiftDownloader(Context context) {
        // Keeps the application context, so a downloader that outlives an Activity does not hold
        // on to that Activity.
        this.context = context.getApplicationContext();
        this.giftDir = createGiftDir();
    }

    private File createGiftDir() {
        // Only wraps the path; nothing here creates the directory on disk.
        File dir = new File(giftDirPath);
        return dir;
    }

    public void download(final String url, final String fileName, final GiftDownloadListener listener) {
        LogUtil.d("礼物下载了么==" + url);
        FileDownloader.getInstance().downloadFile(url, giftDirPath, fileName, new FileDownloader.DownloadListener2() {
            @Override
            public void onDownloading(long current, long total) {

            }

            @Override
            public void onDownloadFailed(Exception e) {
                DownloadRecordStore.addFailedRecord(context, url, fileName);
                if (listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // A missing exception or message is passed on as an empty string,
                            // never as null.
                            if (e != null && e.getMessage() != null) {
                                listener.onFailure(e.getMessage());
                            } else {
                                listener.onFailure("");
                            }
                        }
                    });
                }
            }

            @Override
            public void onDownloadSuccess(File file) {
                DownloadRecordStore.removeFailedRecord(context, url, fileName);
                if (listener != null) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onSuccess();
                        }
                    });
                }
            }
        });
    }
}
