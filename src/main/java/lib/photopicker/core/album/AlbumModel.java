/*
 * A single shared instance reads the media store on a new thread per query call. It drops rows
 * that fail the SelectorConfig size, gif and duration rules, merges pictures and videos newest
 * first, and refills albumStore. The all-media album comes first, then one album per parent
 * folder. The volatile canRun flag lets release stop the row loops and suppress the callback. The
 * callback runs on the worker thread, so UI work must be posted. Readers use getAlbumItems or
 * getPhotos after it fires.
 */
package lib.photopicker.core.album;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.welretia.picture.entity.Photo;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.photopicker.core.selection.SelectorConfig;
import lib.photopicker.core.utils.AlbumIdUtils;

/**
 * Reads the device's pictures (and videos, when the selection takes videos) from the media
 * store, newest first, into albums: the album of all media first, then one per folder. The
 * query runs on a worker thread; the callback is told when it is done.
 */
public class AlbumModel {

    private static AlbumModel instance;

    /**
     * Cleared and refilled by each query. The getters hand out its live lists.
     */
    public final AlbumStore albumStore = new AlbumStore();
    /**
     * volatile so the worker thread sees the write made by release on another thread.
     */
    private volatile boolean canRun = true;

    public interface AlbumWorkCallback {
        void onWorked();
    }

    private AlbumModel() {
    }

    public static synchronized AlbumModel getInstance() {
        if (instance == null) {
            instance = new AlbumModel();
        }
        return instance;
    }

    public void query(final Context context, final AlbumWorkCallback callback) {
        if (context == null) {
            return;
        }
        // The thread keeps only the application context, never an activity.
        final Context appContext = context.getApplicationContext();
        // Reset so a query made after release runs normally.
        canRun = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                initAlbums(appContext);
                if (canRun && callback != null) {
                    callback.onWorked();
                }
            }
        }, "AlbumModel").start();
    }

    /** Stops a query still running; its result is dropped. */
    public void release() {
        canRun = false;
    }

    /** The name of the album of all media, where a photo just taken goes first. */
    public String getCameraAlbumName(Context context) {
        if (SelectorConfig.isVideoOnly()) {
            // The name also serves as the all-media album's key in albumStore.
            return "所有视频";
        }
        return SelectorConfig.mixedMode ? "图片和视频" : "所有图片";
    }

    public ArrayList<AlbumItem> getAlbumItems() {
        return albumStore.albumItems;
    }

    public ArrayList<Photo> getPhotos(int albumIndex) {
        // An out-of-range index gives a new empty list instead of throwing.
        if (albumIndex < 0 || albumIndex >= albumStore.albumItems.size()) {
            return new ArrayList<>();
        }
        return albumStore.getAlbumItem(albumIndex).photos;
    }

    /**
     * synchronized so two queries cannot interleave clearing and filling the shared store.
     */
    private synchronized void initAlbums(Context context) {
        albumStore.clear();
        List<Photo> media = new ArrayList<>();
        if (!SelectorConfig.isVideoOnly()) {
            media.addAll(queryMedia(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false));
        }
        if (SelectorConfig.isVideoOnly() || SelectorConfig.mixedMode) {
            media.addAll(queryMedia(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true));
        }
        // Newest first across pictures and videos.
        Collections.sort(media, (a, b) -> Long.compare(b.time, a.time));
        // When nothing is found, the store stays cleared; the callback still fires if the query
        // was not released.
        if (media.isEmpty() || !canRun) {
            return;
        }
        String allName = getCameraAlbumName(context);
        // The newest item becomes the all-media album's cover.
        Photo first = media.get(0);
        albumStore.addAlbum(allName, new AlbumItem(allName, "", first.path, first.uri));
        AlbumItem all = albumStore.getAlbum(allName);
        for (Photo photo : media) {
            all.add(photo);
            // An item with no path or no parent folder stays only in the all-media album.
            File parent = photo.path == null ? null : new File(photo.path).getParentFile();
            if (parent == null) {
                continue;
            }
            String folder = parent.getAbsolutePath();
            // Folder albums are keyed by the id AlbumIdUtils derives from the absolute folder
            // path. Because media is already sorted, each folder's photos stay newest first.
            String albumId = AlbumIdUtils.getAlbumId(folder);
            albumStore.addPhoto(albumId, folder, photo.path, photo.uri);
            albumStore.getAlbum(albumId).add(photo);
        }
    }

    private List<Photo> queryMedia(Context context, Uri contentUri, boolean video) {
        List<Photo> result = new ArrayList<>();
        ContentResolver resolver = context.getContentResolver();
        // The reads below go by column index, so this order must match them. Videos add DURATION
        // as column 8.
        String[] projection = video
                ? new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT, MediaStore.Video.VideoColumns.DURATION}
                : new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT};
        Cursor cursor = null;
        try {
            cursor = resolver.query(contentUri, projection, null, null,
                    MediaStore.MediaColumns.DATE_MODIFIED + " DESC");
            if (cursor == null) {
                return result;
            }
            // canRun is checked per row so release can cut a long scan short.
            while (cursor.moveToNext() && canRun) {
                long id = cursor.getLong(0);
                String path = cursor.getString(1);
                String name = cursor.getString(2);
                long time = cursor.getLong(3);
                String type = cursor.getString(4);
                long size = cursor.getLong(5);
                int width = cursor.getInt(6);
                int height = cursor.getInt(7);
                long duration = video ? cursor.getLong(8) : 0;
                if (TextUtils.isEmpty(path) || size <= 0) {
                    continue;
                }
                // For example, with minFileSize 10240 and sizeLimit 0, any file of at least 10240
                // bytes is kept, with no upper bound.
                if (size < SelectorConfig.minFileSize || (SelectorConfig.sizeLimit > 0 && size > SelectorConfig.sizeLimit)) {
                    continue;
                }
                if (!video && !SelectorConfig.showGif && type != null && type.contains("gif")) {
                    continue;
                }
                // The limits are in seconds and durations in milliseconds. For example,
                // videoMinSecond 3 drops videos under 3000 ms, and videoMaxSecond 0 sets no upper
                // bound.
                if (video && duration < SelectorConfig.videoMinSecond * 1000L) {
                    continue;
                }
                if (video && SelectorConfig.videoMaxSecond > 0 && duration > SelectorConfig.videoMaxSecond * 1000L) {
                    continue;
                }
                // The content uri is built from the row id under the table queried.
                Uri uri = ContentUris.withAppendedId(contentUri, id);
                result.add(new Photo(name, uri, path, time, width, height, size, duration, type));
            }
        } catch (Exception e) {
            // A failed query is logged, and the rows read before the failure are still returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
