/*
 * Callbacks that GiftDownloader runs on the main thread once a download ends.
 */
package app.file;

public interface GiftDownloadListener {
    void onSuccess();

    void onFailure(String msg);
}
