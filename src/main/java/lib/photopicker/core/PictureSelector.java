package lib.photopicker.core;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.welretia.picture.ui.SystemPhotoPickerActivity;

import java.lang.ref.WeakReference;

import app.photos.lib.engine.ImageEngine;
import lib.photopicker.core.selection.PhotoSelectionManager;
import lib.photopicker.core.selection.SelectorConfig;

/**
 * Opens the photo picker. Each create call starts a fresh selection (SelectorConfig back to its
 * defaults, nothing selected); the setters fill SelectorConfig; start(requestCode) opens
 * SystemPhotoPickerActivity, which reads SelectorConfig and returns the chosen photos to the
 * caller's onActivityResult ("keyOfEasyPhotosResult").
 */
public class PictureSelector {

    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    private PictureSelector(Activity activity, Fragment fragment) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(fragment);
        SelectorConfig.clear();
        PhotoSelectionManager.clear();
    }

    private static PictureSelector album(Activity activity, Fragment fragment, boolean isShowCamera, ImageEngine imageEngine) {
        PictureSelector selector = new PictureSelector(activity, fragment);
        SelectorConfig.cameraEnabled = isShowCamera;
        SelectorConfig.imageEngine = imageEngine;
        return selector;
    }

    /** The album, with a take-photo cell when isShowCamera is true. */
    public static PictureSelector createAlbum(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return album(activity, null, isShowCamera, imageEngine);
    }

    public static PictureSelector createAlbum(Fragment fragment, boolean isShowCamera, ImageEngine imageEngine) {
        return album(null, fragment, isShowCamera, imageEngine);
    }

    /** Same as createAlbum. */
    public static PictureSelector create(Activity activity, boolean isShowCamera, ImageEngine imageEngine) {
        return album(activity, null, isShowCamera, imageEngine);
    }

    /**
     * A photo to be taken with the camera. The picker host has no capture screen of its own, so
     * this opens the same picker with the take-photo option switched on.
     */
    public static PictureSelector createCamera(Activity activity) {
        return album(activity, null, true, null);
    }

    public PictureSelector setFileProviderAuthority(String fileProviderAuthority) {
        SelectorConfig.fileProviderAuthority = fileProviderAuthority;
        return this;
    }

    public PictureSelector setProviderAuthority(String fileProviderAuthority) {
        return setFileProviderAuthority(fileProviderAuthority);
    }

    public PictureSelector setAuthority(String fileProviderAuthority) {
        return setFileProviderAuthority(fileProviderAuthority);
    }

    /** Most items that can be selected. */
    public PictureSelector setCount(int selectorMaxCount) {
        SelectorConfig.count = selectorMaxCount;
        SelectorConfig.maxCount = selectorMaxCount;
        return this;
    }

    public PictureSelector setMaxSelectNum(int selectorMaxCount) {
        return setCount(selectorMaxCount);
    }

    public PictureSelector setMinSelectNum(int minCount) {
        SelectorConfig.minCount = minCount;
        return this;
    }

    public PictureSelector setVideoMinSecond(int videoMinSecond) {
        SelectorConfig.videoMinSecond = videoMinSecond;
        return this;
    }

    public PictureSelector setVideoMaxSecond(int videoMaxSecond) {
        SelectorConfig.videoMaxSecond = videoMaxSecond;
        return this;
    }

    /** Files above this size (bytes) are left out; 0 means no limit. */
    public PictureSelector setSizeLimit(long sizeLimit) {
        SelectorConfig.sizeLimit = sizeLimit;
        return this;
    }

    public PictureSelector onlyVideo() {
        SelectorConfig.videoOnly = true;
        return this;
    }

    public PictureSelector setGif(boolean showGif) {
        SelectorConfig.showGif = showGif;
        return this;
    }

    public PictureSelector setGifEnabled(boolean showGif) {
        return setGif(showGif);
    }

    /** Files smaller than this (bytes) are not offered. */
    public PictureSelector setMinFileSize(long minFileSize) {
        SelectorConfig.minFileSize = minFileSize;
        return this;
    }

    /** A single selected image is cropped before it is returned. */
    public PictureSelector setCrop(boolean crop) {
        SelectorConfig.enableCrop = crop;
        return this;
    }

    public PictureSelector setCropEnabled(boolean crop) {
        return setCrop(crop);
    }

    /** 0: rectangle, 1: circle. */
    public PictureSelector setCropMode(int cropMode) {
        SelectorConfig.cropMode = cropMode;
        return this;
    }

    public PictureSelector setSelectMode(int selectMode) {
        SelectorConfig.selectMode = selectMode;
        return this;
    }

    public PictureSelector enablePreview() {
        SelectorConfig.enablePreview = true;
        return this;
    }

    /** Opens the picker; the result comes to onActivityResult with this request code. */
    public void start(int requestCode) {
        Activity a = activity.get();
        if (a != null) {
            SystemPhotoPickerActivity.start(a, requestCode);
            return;
        }
        Fragment f = fragment.get();
        if (f != null) {
            SystemPhotoPickerActivity.start(f, requestCode);
        }
    }

    public void forResult(int requestCode) {
        start(requestCode);
    }
}
