package lib.photopicker.core.selection;

import app.photos.lib.engine.ImageEngine;

/**
 * What the current photo selection allows. PictureSelector fills it when a picker is opened; the
 * picker screens (SystemPhotoPickerActivity, EasyPhotosFragment) read it.
 */
public class SelectorConfig {

    /** Most items that can be selected (count and maxCount hold the same value). */
    public static int count = 1;
    public static int maxCount = 1;
    /** When above 0, the most images that can be selected; overrides count for images. */
    public static int pictureCount = 0;
    /** Least items that must be selected before the selection can be confirmed. */
    public static int minCount = 0;
    /** Caps of the mixed (images and videos) mode. */
    public static int maxImageCount = 1;
    public static int maxVideoCount = 1;
    /** Images and videos may be selected together. */
    public static boolean mixedMode = false;
    /** Only videos are offered. */
    public static boolean videoOnly = false;
    /** GIFs are offered as well. */
    public static boolean showGif = false;
    /** Videos shorter than this (seconds) are not offered. */
    public static int videoMinSecond = 0;
    /** Videos longer than this (seconds) are not offered; 0 means no limit. */
    public static int videoMaxSecond = 0;
    /** Files larger than this (bytes) are not offered; 0 means no limit. */
    public static long sizeLimit = 0;
    /** Files smaller than this (bytes) are not offered. */
    public static long minFileSize = 0;
    /** The picker shows a take-photo cell. */
    public static boolean cameraEnabled = false;
    /** A single selected image is cropped before it is returned. */
    public static boolean enableCrop = false;
    /** 0: rectangle, 1: circle. */
    public static int cropMode = 0;
    public static int cropWidth = 0;
    public static int cropHeight = 0;
    /** How a tap selects: 0 picks at once, 1 opens the preview first. */
    public static int selectMode = 0;
    public static boolean enablePreview = false;
    /** The "original image" box was ticked. */
    public static boolean selectedOriginal = false;
    /** The in-app picker is used even where the system photo picker is available. */
    public static boolean forceCustomPicker = false;
    /** The in-app picker is used for images (not for video-only picks). */
    public static boolean forceCustomImagePicker = false;
    /** FileProvider authority for the camera's output file. */
    public static String fileProviderAuthority = null;
    public static ImageEngine imageEngine = null;
    /** Extra items shown in the album list and in the photo grid (none unless set). */
    public static Object albumCameraItem = null;
    public static Object photoCameraItem = null;

    public static boolean isVideoOnly() {
        return videoOnly;
    }

    public static boolean isSingleMode() {
        return maxCount == 1;
    }

    public static boolean hasAlbumCamera() {
        return albumCameraItem != null;
    }

    public static boolean hasPhotoCamera() {
        return photoCameraItem != null;
    }

    /** Back to the defaults, before a new picker is set up. */
    public static void clear() {
        count = 1;
        maxCount = 1;
        pictureCount = 0;
        minCount = 0;
        maxImageCount = 1;
        maxVideoCount = 1;
        mixedMode = false;
        videoOnly = false;
        showGif = false;
        videoMinSecond = 0;
        videoMaxSecond = 0;
        sizeLimit = 0;
        minFileSize = 0;
        cameraEnabled = false;
        enableCrop = false;
        cropMode = 0;
        cropWidth = 0;
        cropHeight = 0;
        selectMode = 0;
        enablePreview = false;
        selectedOriginal = false;
        forceCustomPicker = false;
        forceCustomImagePicker = false;
        fileProviderAuthority = null;
        imageEngine = null;
        albumCameraItem = null;
        photoCameraItem = null;
    }
}
