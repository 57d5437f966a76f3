package lib.photopicker.core.selection;

import android.text.TextUtils;

import com.welretia.picture.entity.Photo;

import java.util.ArrayList;

/**
 * The photos selected so far in the picker, in the order they were picked. select() answers 0 when
 * the photo was added, -1 when the image cap of the mixed mode is reached and -2 for the video cap.
 */
public class PhotoSelectionManager {

    public static final int ADDED = 0;
    public static final int IMAGE_CAP_REACHED = -1;
    public static final int VIDEO_CAP_REACHED = -2;

    public static ArrayList<Photo> selectedPhotos = new ArrayList<>();

    public static int select(Photo photo) {
        if (photo == null) {
            return ADDED;
        }
        if (SelectorConfig.mixedMode) {
            boolean isVideo = isVideo(photo);
            if (isVideo && countVideos() >= SelectorConfig.maxVideoCount) {
                return VIDEO_CAP_REACHED;
            }
            if (!isVideo && countImages() >= SelectorConfig.maxImageCount) {
                return IMAGE_CAP_REACHED;
            }
        }
        photo.selected = true;
        photo.selectedOriginal = SelectorConfig.selectedOriginal;
        selectedPhotos.add(photo);
        return ADDED;
    }

    public static void removePhoto(Photo photo) {
        if (photo == null) {
            return;
        }
        photo.selected = false;
        for (int i = selectedPhotos.size() - 1; i >= 0; i--) {
            Photo p = selectedPhotos.get(i);
            if (p == photo || (p != null && !TextUtils.isEmpty(p.path) && TextUtils.equals(p.path, photo.path))) {
                p.selected = false;
                selectedPhotos.remove(i);
            }
        }
    }

    /** The photo was removed outside the picker (from the publish grid): it is no longer selected. */
    public static void refresh(Photo photo) {
        removePhoto(photo);
    }

    public static int count() {
        return selectedPhotos.size();
    }

    public static int getSelectedCount() {
        return selectedPhotos.size();
    }

    public static boolean isEmpty() {
        return selectedPhotos.isEmpty();
    }

    public static void clear() {
        for (Photo p : selectedPhotos) {
            if (p != null) {
                p.selected = false;
            }
        }
        selectedPhotos.clear();
    }

    private static boolean isVideo(Photo photo) {
        return photo.type != null && photo.type.startsWith("video");
    }

    private static int countVideos() {
        int n = 0;
        for (Photo p : selectedPhotos) {
            if (p != null && isVideo(p)) n++;
        }
        return n;
    }

    private static int countImages() {
        return selectedPhotos.size() - countVideos();
    }
}
