/*
 * Mutable pair of a name and its download URL, built by DownloadRecordStore when it reads back
 * failed-download entries.
 */
package app.file;

public class DownloadRecord {
    public String animationId;
    public String downloadUrl;

    public DownloadRecord() {
    }

    public DownloadRecord(String animationId, String downloadUrl) {
        this.animationId = animationId;
        this.downloadUrl = downloadUrl;
    }
}
