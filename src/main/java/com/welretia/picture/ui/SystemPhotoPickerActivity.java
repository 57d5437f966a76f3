/*
 * Runs one media selection through the platform photo picker or a fallback, copies each returned
 * content URI into a file under the app cache, wraps the files as Photo objects, optionally crops
 * a single image, and returns the list to the caller. In the activity, onCreate reads settings in
 * parseLaunchConfig, either from direct-mode extras or from the static SelectorConfig fields. It
 * then starts the picker, and onActivityResult hands the result to handlePickResult, then to
 * startCrop and handleCropResult when cropping, and finally to finishWithResult. These steps share
 * the config fields and resultPhotos, and only resultPhotos survives recreation. Static helpers
 * let callers build picker intents or read this activity's result extras without starting it.
 */
package com.welretia.picture.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.welretia.picture.crop.callback.IImage;
import com.welretia.picture.crop.entity.Photos;
import com.welretia.picture.entity.Photo;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;

import lib.photopicker.core.selection.SelectorConfig;

public class SystemPhotoPickerActivity extends AppCompatActivity {
    private static final String TAG = "Picker36Flow";
    private static final String ACTION_PICK_IMAGES = "android.provider.action.PICK_IMAGES";
    /**
     * The androidx fallback action is used only when a system app resolves it; see
     * createSystemFallbackPickerIntent.
     */
    private static final String ACTION_SYSTEM_FALLBACK_PICK_IMAGES = "androidx.activity.result.contract.action.PICK_IMAGES";
    private static final String EXTRA_PICK_IMAGES_MAX = "android.provider.extra.PICK_IMAGES_MAX";
    private static final String EXTRA_SYSTEM_FALLBACK_PICK_IMAGES_MAX = "androidx.activity.result.contract.extra.PICK_IMAGES_MAX";

    /**
     * Release builds need this SDK level for the platform picker; debuggable builds lower the
     * threshold to DEBUG_TEST_PICKER_API through resolveMinSystemPickerApi.
     */
    private static final int ANDROID_16_API = 36;
    private static final int DEBUG_TEST_PICKER_API = 34;

    private static final String MIME_TYPE_IMAGE = "image/*";
    private static final String MIME_TYPE_VIDEO = "video/*";
    /**
     * These keys are read back only in parseLaunchConfig, and only when EXTRA_DIRECT_MODE is true;
     * without it every setting comes from SelectorConfig instead.
     */
    private static final String EXTRA_DIRECT_MODE = "extra_direct_mode";
    private static final String EXTRA_MAX_COUNT = "extra_max_count";
    private static final String EXTRA_NEED_CROP = "extra_need_crop";
    private static final String EXTRA_CROP_WIDTH = "extra_crop_width";
    private static final String EXTRA_CROP_HEIGHT = "extra_crop_height";
    private static final String EXTRA_PREFER_DOCUMENT_PICKER = "extra_prefer_document_picker";
    private static final String EXTRA_MIME_TYPE = "extra_mime_type";
    /**
     * finishWithResult sets this on every RESULT_OK intent it builds, so isSystemPickerResult can
     * tell those results from others.
     */
    private static final String EXTRA_RESULT_FROM_SYSTEM_PICKER = "extra_result_from_system_picker";
    private static final String EXTRA_RESULT_CROP_PATH = "extra_result_crop_path";

    /**
     * The crop step uses request code 15 instead; onActivityResult dispatches on exactly these two
     * codes.
     */
    private static final int REQUEST_CODE_SYSTEM_PICKER = 5011;
    private static final String STATE_RESULT_PHOTOS = "state_result_photos";

    /**
     * Filled by handlePickResult and read by the crop step and finishWithResult; it is the only
     * state written to the saved bundle, so a crop result that arrives after recreation still
     * finds the photo to update.
     */
    private ArrayList<Photo> resultPhotos = new ArrayList<>();
    /**
     * Placeholders that parseLaunchConfig overwrites in onCreate before anything reads them.
     */
    private int maxCount = 1;
    private int cropWidth = 800;
    private int cropHeight = 800;
    /**
     * Both branches of parseLaunchConfig allow cropping only when maxCount is 1.
     */
    private boolean needCrop;
    private boolean selectedOriginal;
    /**
     * When true, createPickIntent skips the platform picker, ACTION_PICK and the androidx
     * fallback, and goes straight to ACTION_OPEN_DOCUMENT.
     */
    private boolean preferDocumentPicker;
    private String pickerMimeType = MIME_TYPE_IMAGE;

    /**
     * Without a context isDebuggableBuild is false, so the threshold is always ANDROID_16_API.
     * forceCustomPicker vetoes the system picker outright, and forceCustomImagePicker vetoes it
     * only when the selection is not video-only.
     */
    public static boolean shouldUseSystemPickerForCurrentSetting() {
        return shouldUseSystemPicker() && !SelectorConfig.forceCustomPicker
                && (SelectorConfig.isVideoOnly() || !SelectorConfig.forceCustomImagePicker);
    }

    /**
     * Same rules as the overload above, except that a null context gives false and a debuggable
     * build lowers the SDK threshold.
     */
    public static boolean shouldUseSystemPickerForCurrentSetting(@Nullable Context context) {
        return shouldUseSystemPicker(context) && !SelectorConfig.forceCustomPicker
                && (SelectorConfig.isVideoOnly() || !SelectorConfig.forceCustomImagePicker);
    }

    /**
     * Looks only at the SDK threshold and ignores the SelectorConfig force flags.
     */
    public static boolean shouldUseSystemPickerForCrop(@Nullable Context context) {
        return shouldUseSystemPicker(context);
    }

    public static boolean shouldUseSystemPicker() {
        return Build.VERSION.SDK_INT >= resolveMinSystemPickerApi(null);
    }

    /**
     * A null context gives false here, while the no-argument overload can still return true on a
     * new enough SDK.
     */
    public static boolean shouldUseSystemPicker(@Nullable Context context) {
        return context != null && Build.VERSION.SDK_INT >= resolveMinSystemPickerApi(context);
    }

    /**
     * Sends no extras, so parseLaunchConfig takes every setting from SelectorConfig; a null
     * activity makes this a silent no-op.
     */
    public static void start(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, SystemPhotoPickerActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The result is delivered to the fragment's own onActivityResult; a detached fragment, with no
     * context, starts nothing.
     */
    public static void start(Fragment fragment, int requestCode) {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getContext(), SystemPhotoPickerActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Platform fragments supply their host activity as the context, so a detached one starts
     * nothing.
     */
    public static void start(android.app.Fragment fragment, int requestCode) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        Intent intent = new Intent(fragment.getActivity(), SystemPhotoPickerActivity.class);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Direct mode with cropping off, image MIME type and no document-picker preference.
     */
    public static void startDirect(Fragment fragment, int requestCode, int maxCount) {
        if (fragment == null || fragment.getContext() == null) {
            return;
        }
        Intent intent = createDirectIntent(fragment.getContext(), maxCount, false, 0, 0);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startDirect(android.app.Fragment fragment, int requestCode, int maxCount) {
        if (fragment == null || fragment.getActivity() == null) {
            return;
        }
        Intent intent = createDirectIntent(fragment.getActivity(), maxCount, false, 0, 0);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * Defaults preferDocumentPicker to false and the MIME type to images.
     */
    public static Intent createDirectIntent(
            Context context,
            int maxCount,
            boolean needCrop,
            int cropWidth,
            int cropHeight
    ) {
        return createDirectIntent(context, maxCount, needCrop, cropWidth, cropHeight, false);
    }

    public static Intent createDirectIntent(
            Context context,
            int maxCount,
            boolean needCrop,
            int cropWidth,
            int cropHeight,
            boolean preferDocumentPicker
    ) {
        return createDirectIntent(context, maxCount, needCrop, cropWidth, cropHeight, preferDocumentPicker, MIME_TYPE_IMAGE);
    }

    /**
     * Builds an intent for this activity, not for the picker. maxCount is clamped here and again
     * in parseLaunchConfig, so 0 or -3 both become 1. Crop sizes are stored raw and raised to at
     * least 1 later, and cropping is kept only when the count is 1.
     */
    public static Intent createDirectIntent(
            Context context,
            int maxCount,
            boolean needCrop,
            int cropWidth,
            int cropHeight,
            boolean preferDocumentPicker,
            String mimeType
    ) {
        Intent intent = new Intent(context, SystemPhotoPickerActivity.class);
        intent.putExtra(EXTRA_DIRECT_MODE, true);
        intent.putExtra(EXTRA_MAX_COUNT, Math.max(1, maxCount));
        intent.putExtra(EXTRA_NEED_CROP, needCrop);
        intent.putExtra(EXTRA_CROP_WIDTH, cropWidth);
        intent.putExtra(EXTRA_CROP_HEIGHT, cropHeight);
        intent.putExtra(EXTRA_PREFER_DOCUMENT_PICKER, preferDocumentPicker);
        intent.putExtra(EXTRA_MIME_TYPE, sanitizeMimeType(mimeType));
        return intent;
    }

    /**
     * Returns a picker intent for the caller to launch itself, with no copying or cropping; read
     * its result with getSelectedUris or getFirstResultUri.
     */
    @Nullable
    public static Intent createDirectPickerIntent(Context context, int maxCount) {
        if (context == null) {
            return null;
        }
        return createPickIntent(context, Math.max(1, maxCount), false, MIME_TYPE_IMAGE);
    }

    /**
     * With a null context neither the platform picker nor the fallback applies, so a count of 1
     * falls to the ACTION_PICK intent.
     */
    public static Intent createSingleImagePickIntent(Context context) {
        return createPickIntent(context, 1, false, MIME_TYPE_IMAGE);
    }

    public static Intent createSingleVideoPickIntent(Context context) {
        return createPickIntent(context, 1, false, MIME_TYPE_VIDEO);
    }

    /**
     * With a null context and a count above 1, only ACTION_OPEN_DOCUMENT remains.
     */
    public static Intent createMultipleImagePickIntent(Context context, int maxCount) {
        return createPickIntent(context, Math.max(1, maxCount), false, MIME_TYPE_IMAGE);
    }

    /**
     * Tries, in order, the platform picker when the SDK meets the threshold, ACTION_PICK for a
     * single item, the androidx action if a system app resolves it, and finally
     * ACTION_OPEN_DOCUMENT. preferDocumentPicker skips the first three. For example, a release
     * build on SDK 33 asking for 3 items skips the first two steps and gets the androidx intent
     * only if a system app handles it, else the document picker.
     */
    private static Intent createPickIntent(
            Context context,
            int maxCount,
            boolean preferDocumentPicker,
            String mimeType
    ) {
        final String finalMimeType = sanitizeMimeType(mimeType);
        Intent intent = null;
        if (!preferDocumentPicker && shouldUseSystemPicker(context)) {
            intent = new Intent(ACTION_PICK_IMAGES);
            intent.setType(finalMimeType);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // The limit and the multiple flag go in only for counts above 1; a single pick comes
            // back through getData.
            if (maxCount > 1) {
                intent.putExtra(EXTRA_PICK_IMAGES_MAX, maxCount);
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }

        // ACTION_PICK has no count extra, so it is offered only for single selection.
        if (intent == null && !preferDocumentPicker && maxCount == 1) {
            intent = createLegacySinglePickIntent(finalMimeType);
        }

        if (intent == null && !preferDocumentPicker) {
            intent = createSystemFallbackPickerIntent(context, maxCount, finalMimeType);
        }

        // Last resort, and the only choice when preferDocumentPicker is set.
        if (intent == null) {
            intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType(finalMimeType);
            // Written even for a single item, where it is explicitly false.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount > 1);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    private static Intent createLegacySinglePickIntent(String mimeType) {
        Uri contentUri = MIME_TYPE_VIDEO.equals(mimeType)
                ? android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                : android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Intent intent = new Intent(Intent.ACTION_PICK, contentUri);
        intent.setType(mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    @Nullable
    private static Intent createSystemFallbackPickerIntent(Context context, int maxCount, String mimeType) {
        if (context == null) {
            return null;
        }
        Intent intent = new Intent(ACTION_SYSTEM_FALLBACK_PICK_IMAGES);
        intent.setType(mimeType);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (maxCount > 1) {
            intent.putExtra(EXTRA_SYSTEM_FALLBACK_PICK_IMAGES_MAX, maxCount);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        ResolveInfo resolveInfo = context.getPackageManager().resolveActivity(intent, 0);
        return isSystemResolver(resolveInfo) ? intent : null;
    }

    private static String sanitizeMimeType(@Nullable String mimeType) {
        return MIME_TYPE_VIDEO.equals(mimeType) ? MIME_TYPE_VIDEO : MIME_TYPE_IMAGE;
    }

    private static int resolveMinSystemPickerApi(@Nullable Context context) {
        return isDebuggableBuild(context) ? DEBUG_TEST_PICKER_API : ANDROID_16_API;
    }

    /**
     * A null context counts as a release build, so context-free checks use the stricter threshold.
     */
    private static boolean isDebuggableBuild(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        return applicationInfo != null && (applicationInfo.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Preinstalled apps and updates to them both count; a missing resolve result or missing app
     * info counts as not a system app.
     */
    private static boolean isSystemResolver(@Nullable ResolveInfo resolveInfo) {
        if (resolveInfo == null || resolveInfo.activityInfo == null || resolveInfo.activityInfo.applicationInfo == null) {
            return false;
        }
        int flags = resolveInfo.activityInfo.applicationInfo.flags;
        return (flags & ApplicationInfo.FLAG_SYSTEM) != 0 || (flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
    }

    /**
     * Cancelled results and raw picker intents lack the flag, so this is true only for intents
     * built by finishWithResult.
     */
    public static boolean isSystemPickerResult(@Nullable Intent data) {
        return data != null && data.getBooleanExtra(EXTRA_RESULT_FROM_SYSTEM_PICKER, false);
    }

    /**
     * For raw picker results: the list is deduplicated, getData comes first and then clip order
     * follows, and it is empty rather than null when nothing was picked.
     */
    @Nullable
    public static ArrayList<Uri> getSelectedUris(Intent data) {
        if (data == null) {
            return null;
        }
        return collectSelectedUris(data);
    }

    /**
     * Does not deduplicate and prefers getData; if the first clip item holds text instead of a
     * URI, this returns null.
     */
    @Nullable
    public static Uri getFirstResultUri(Intent data) {
        if (data == null) {
            return null;
        }
        if (data.getData() != null) {
            return data.getData();
        }
        if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
            return data.getClipData().getItemAt(0).getUri();
        }
        return null;
    }

    @Nullable
    public static ArrayList<Photo> getResultPhotos(Intent data) {
        if (data == null) {
            return null;
        }
        // The class loader must be set before the list is read, or the Photo parcelables cannot be
        // unmarshalled.
        ensurePhotoExtrasClassLoader(data);
        // Same key finishWithResult writes the photo list under.
        return data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
    }

    @Nullable
    public static String getResultCropPath(@Nullable Intent data) {
        if (data == null) {
            return null;
        }
        ensurePhotoExtrasClassLoader(data);
        // Present only when the crop step produced a path.
        return data.getStringExtra(EXTRA_RESULT_CROP_PATH);
    }

    /**
     * Copies the content into the cache first, so the Photo carries a real file path while keeping
     * the original URI. A failed copy, or a copy that is not a regular file, gives null, which
     * handlePickResult treats as skipping that URI.
     */
    @Nullable
    public static Photo buildPhotoFromUri(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        String localPath = copyUriToLocalPath(context, uri);
        if (TextUtils.isEmpty(localPath)) {
            return null;
        }
        File file = new File(localPath);
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        String mimeType = context.getContentResolver().getType(uri);
        // Falls back to the copied file's extension when the resolver reports no type.
        if (TextUtils.isEmpty(mimeType)) {
            mimeType = MimeUtils.getMimeTypeFromName(file.getName());
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only decoding reads the dimensions without allocating pixels; for videos or
        // undecodable files the outputs stay negative, and the clamps below turn them into 0.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);

        // lastModified is in milliseconds and is divided down to seconds, so 1700000000123 becomes
        // 1700000000.
        return new Photo(
                file.getName(),
                uri,
                file.getAbsolutePath(),
                file.lastModified() / 1000,
                Math.max(options.outWidth, 0),
                Math.max(options.outHeight, 0),
                file.length(),
                0,
                mimeType
        );
    }

    /**
     * Streams the URI into cacheDir/system_picker and returns the absolute path. The name comes
     * from the provider's display name, or a timestamp when none is given, and a timestamp suffix
     * is added if that name already exists. Any exception gives null.
     */
    @Nullable
    public static String copyUriToLocalPath(Context context, Uri uri) {
        if (context == null || uri == null) {
            return null;
        }
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            String mimeType = context.getContentResolver().getType(uri);
            String displayName = queryDisplayName(context, uri);
            File dir = new File(context.getCacheDir(), "system_picker");
            // A missing directory that cannot be created ends the copy with null.
            if (!dir.exists() && !dir.mkdirs()) {
                return null;
            }

            // The target is only named here; the output stream is opened after the input stream
            // proves non-null, so a null input creates no file.
            File file = buildTargetFile(dir, displayName, mimeType);
            inputStream = context.getContentResolver().openInputStream(uri);
            if (inputStream == null) {
                return null;
            }
            outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[8 * 1024];
            int length;
            // Copies in 8 KiB chunks until read returns -1.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            outputStream.flush();
            return file.getAbsolutePath();
        } catch (Exception e) {
            // Permission, I/O and resolver failures all collapse into null for the caller.
            return null;
        } finally {
            // Both streams are closed on every path, the output first so its buffered bytes are
            // written before the input is released.
            closeQuietly(outputStream);
            closeQuietly(inputStream);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Suppresses the open animation; finish does the same for closing.
        overridePendingTransition(0, 0);
        // Runs before the restore branch because only resultPhotos is saved, so the config fields
        // must be rebuilt on every creation.
        parseLaunchConfig();

        // A saved state means the picker, or with restored photos the crop step, is already open.
        // Neither is launched again, and its result arrives in onActivityResult.
        if (savedInstanceState != null) {
            ArrayList<Photo> savedPhotos = savedInstanceState.getParcelableArrayList(STATE_RESULT_PHOTOS);
            if (savedPhotos != null) {
                resultPhotos.clear();
                resultPhotos.addAll(savedPhotos);
            }
            return;
        }
        // A fresh start always launches the picker at once.
        launchSystemPicker();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is written on every save, so an in-progress crop can be matched with its photo
        // after recreation.
        outState.putParcelableArrayList(STATE_RESULT_PHOTOS, resultPhotos);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        log("onActivityResult requestCode=" + requestCode + ", resultCode=" + resultCode + ", dataNull=" + (data == null));
        // Any other request code is ignored, and nothing finishes the activity for it.
        if (requestCode == REQUEST_CODE_SYSTEM_PICKER) {
            handlePickResult(resultCode, data);
        } else if (requestCode == 15) {
            handleCropResult(resultCode, data);
        }
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    /**
     * Direct mode trusts only the intent extras, while the other path reads SelectorConfig; each
     * branch sets every config field.
     */
    private void parseLaunchConfig() {
        Intent intent = getIntent();
        if (intent != null && intent.getBooleanExtra(EXTRA_DIRECT_MODE, false)) {
            // A present extra of 0 is clamped to 1, not to the 800 default; startDirect passes
            // crop sizes of 0, which become 1.
            maxCount = Math.max(1, intent.getIntExtra(EXTRA_MAX_COUNT, 1));
            cropWidth = Math.max(1, intent.getIntExtra(EXTRA_CROP_WIDTH, 800));
            cropHeight = Math.max(1, intent.getIntExtra(EXTRA_CROP_HEIGHT, 800));
            // A crop request with a count above 1 is silently dropped.
            needCrop = intent.getBooleanExtra(EXTRA_NEED_CROP, false) && maxCount == 1;
            // Direct mode never marks photos as original.
            selectedOriginal = false;
            preferDocumentPicker = intent.getBooleanExtra(EXTRA_PREFER_DOCUMENT_PICKER, false);
            pickerMimeType = sanitizeMimeType(intent.getStringExtra(EXTRA_MIME_TYPE));
            return;
        }

        maxCount = resolveSettingMaxCount();
        // Non-positive settings fall back to 800, unlike the direct path's minimum of 1.
        cropWidth = SelectorConfig.cropWidth > 0 ? SelectorConfig.cropWidth : 800;
        cropHeight = SelectorConfig.cropHeight > 0 ? SelectorConfig.cropHeight : 800;
        pickerMimeType = SelectorConfig.isVideoOnly() ? MIME_TYPE_VIDEO : MIME_TYPE_IMAGE;
        // Video never crops, and cropping needs a single selection.
        needCrop = !MIME_TYPE_VIDEO.equals(pickerMimeType) && SelectorConfig.enableCrop && maxCount == 1;
        selectedOriginal = SelectorConfig.selectedOriginal;
        // In settings mode, cropping always routes the pick through the document picker.
        preferDocumentPicker = needCrop;
    }

    /**
     * A positive pictureCount overrides count: count 9 with pictureCount 0 gives 9, pictureCount 3
     * gives 3, and both 0 give 1.
     */
    private int resolveSettingMaxCount() {
        int maxCount = SelectorConfig.count;
        if (SelectorConfig.pictureCount > 0) {
            maxCount = SelectorConfig.pictureCount;
        }
        return Math.max(1, maxCount);
    }

    /**
     * If starting the picker throws, for example because no activity handles the intent, the
     * caller gets RESULT_CANCELED at once.
     */
    private void launchSystemPicker() {
        try {
            startActivityForResult(createPickIntent(this, maxCount, preferDocumentPicker, pickerMimeType), REQUEST_CODE_SYSTEM_PICKER);
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    /**
     * Turns the picker's URIs into local Photo copies, then crops the first one or returns them
     * all.
     */
    private void handlePickResult(int resultCode, Intent data) {
        log("handlePickResult resultCode=" + resultCode + ", dataNull=" + (data == null)
                + ", needCrop=" + needCrop
                + ", maxCount=" + maxCount
                + ", pickerMimeType=" + pickerMimeType);
        if (resultCode != Activity.RESULT_OK || data == null) {
            // The picker's code is passed through as is, so RESULT_OK with null data reaches the
            // caller as RESULT_OK with no intent.
            setResult(resultCode);
            finish();
            return;
        }

        ArrayList<Uri> uris = collectSelectedUris(data);
        if (uris.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // Cleared so a repeated result replaces the list rather than adding to it.
        resultPhotos.clear();
        // A photo that fails to copy is skipped and does not count toward the limit; with maxCount
        // 2 and three URIs whose first fails, the second and third are kept. Extra items beyond
        // maxCount are dropped.
        for (Uri uri : uris) {
            Photo photo = buildPhotoFromUri(this, uri);
            if (photo == null) {
                log("handlePickResult buildPhotoFromUri failed, uri=" + uri);
                continue;
            }
            photo.selectedOriginal = selectedOriginal;
            resultPhotos.add(photo);
            if (resultPhotos.size() >= maxCount) {
                break;
            }
        }

        // When every URI fails, the caller sees a cancel.
        if (resultPhotos.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // needCrop implies maxCount is 1, so only the first photo ever reaches the crop step.
        if (needCrop) {
            log("handlePickResult startCrop path=" + resultPhotos.get(0).getPath());
            startCrop(resultPhotos.get(0));
        } else {
            finishWithResult();
        }
    }

    /**
     * The resultPhotos check matters after recreation, when the list exists only because
     * onSaveInstanceState kept it.
     */
    private void handleCropResult(int resultCode, Intent data) {
        log("handleCropResult resultCode=" + resultCode + ", dataNull=" + (data == null)
                + ", resultPhotosSize=" + resultPhotos.size());
        if (resultCode != Activity.RESULT_OK || data == null || resultPhotos.isEmpty()) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }

        // The crop screen may return a plain path extra; only if that is empty is the "data" list
        // of IImage parcelables consulted.
        String cropPath = data.getStringExtra("extra_crop_path");
        // Set before the parcelable list is read so the crop entities can be unmarshalled.
        ensureCropExtrasClassLoader(data);
        if (TextUtils.isEmpty(cropPath)) {
            ArrayList<Parcelable> images = data.getParcelableArrayListExtra("data");
            log("handleCropResult fallback imagesNull=" + (images == null) + ", imagesSize=" + (images == null ? 0 : images.size()));
            if (images != null && !images.isEmpty() && images.get(0) != null) {
                // The first element is cast to IImage, so whatever the crop screen returns must
                // implement it.
                cropPath = ((IImage) images.get(0)).getPath();
            }
        }
        if (TextUtils.isEmpty(cropPath)) {
            log("handleCropResult cropPath is empty");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The crop path is added alongside the original path and URI, which stay unchanged.
        resultPhotos.get(0).setCropPath(cropPath);
        log("handleCropResult cropPath=" + cropPath);
        finishWithResult();
    }

    /**
     * Shapes the result like a raw picker result: getData holds the first URI and ClipData is
     * added only for two or more, so getSelectedUris and getFirstResultUri read it the same way.
     * Photos without a URI are skipped.
     */
    private void attachSelectedUris(Intent intent) {
        if (intent == null || resultPhotos == null || resultPhotos.isEmpty()) {
            return;
        }

        Uri primaryUri = null;
        ClipData clipData = null;
        for (Photo photo : resultPhotos) {
            if (photo == null || photo.getUri() == null) {
                continue;
            }
            Uri uri = photo.getUri();
            if (primaryUri == null) {
                primaryUri = uri;
                // Building from the content resolver lets ClipData record the URI's MIME types in
                // its description.
                clipData = ClipData.newUri(getContentResolver(), "selected", uri);
            } else if (clipData != null) {
                clipData.addItem(new ClipData.Item(uri));
            }
        }

        if (primaryUri != null) {
            intent.setData(primaryUri);
        }
        // A single URI travels only in getData.
        if (clipData != null && clipData.getItemCount() > 1) {
            intent.setClipData(clipData);
        }
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }

    /**
     * Returns every photo with the original flag and the system-picker marker, plus the first
     * photo's crop path when it has one.
     */
    private void finishWithResult() {
        Photo firstPhoto = resultPhotos.isEmpty() ? null : resultPhotos.get(0);
        log("finishWithResult size=" + resultPhotos.size()
                + ", firstPath=" + (firstPhoto == null ? "null" : firstPhoto.getPath())
                + ", firstCropPath=" + (firstPhoto == null ? "null" : firstPhoto.getCropPath()));
        Intent intent = new Intent();
        intent.putParcelableArrayListExtra("keyOfEasyPhotosResult", resultPhotos);
        intent.putExtra("keyOfEasyPhotosResultSelectedOriginal", selectedOriginal);
        intent.putExtra(EXTRA_RESULT_FROM_SYSTEM_PICKER, true);
        // Repeats the crop path as its own extra so getResultCropPath can read it without
        // unparcelling the photos.
        if (firstPhoto != null && !TextUtils.isEmpty(firstPhoto.getCropPath())) {
            intent.putExtra(EXTRA_RESULT_CROP_PATH, firstPhoto.getCropPath());
        }
        attachSelectedUris(intent);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Sends the crop sizes as the aspect ratio and the Photo itself; request code 15 is what
     * onActivityResult routes to handleCropResult.
     */
    private void startCrop(Photo photo) {
        Intent cropIntent = new Intent(this, CropPhotoActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("path", photo.getPath());
        bundle.putInt("aspectX", cropWidth);
        bundle.putInt("aspectY", cropHeight);
        bundle.putBoolean("circleCrop", false);
        bundle.putParcelable("photo", photo);
        cropIntent.putExtras(bundle);
        startActivityForResult(cropIntent, 15);
    }

    /**
     * Sets the loader on both the intent and its current extras bundle so later parcelable reads
     * find Photo.
     */
    private static void ensurePhotoExtrasClassLoader(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        intent.setExtrasClassLoader(Photo.class.getClassLoader());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            extras.setClassLoader(Photo.class.getClassLoader());
        }
    }

    /**
     * Same as above for results from the crop screen, using the crop entity's class loader.
     */
    private static void ensureCropExtrasClassLoader(@Nullable Intent intent) {
        if (intent == null) {
            return;
        }
        intent.setExtrasClassLoader(Photos.class.getClassLoader());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            extras.setClassLoader(Photos.class.getClassLoader());
        }
    }

    /**
     * Returns the provider's display name from the first row, or null on no row, a missing column
     * or any query failure; the cursor is always closed.
     */
    @Nullable
    private static String queryDisplayName(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndexOrThrow(OpenableColumns.DISPLAY_NAME);
                return cursor.getString(index);
            }
        } catch (Exception ignored) {
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * On a name clash, a millisecond timestamp goes before the extension, so an existing "cat.png"
     * leads to "cat_<millis>.png"; a name with no extension takes the suffix at its end.
     */
    private static File buildTargetFile(File dir, @Nullable String displayName, @Nullable String mimeType) {
        String fileName = buildFileName(displayName, mimeType);
        File file = new File(dir, fileName);
        if (!file.exists()) {
            return file;
        }
        int dotIndex = fileName.lastIndexOf('.');
        boolean hasExtension = hasFileExtension(fileName);
        String prefix = hasExtension ? fileName.substring(0, dotIndex) : fileName;
        String suffix = hasExtension ? fileName.substring(dotIndex) : "";
        return new File(dir, String.format(Locale.getDefault(), "%s_%d%s", prefix, System.currentTimeMillis(), suffix));
    }

    /**
     * A display name without an extension gets one from the MIME type, for example "IMG_1" with
     * "image/png" becomes "IMG_1.png"; a name that already has an extension keeps it. With no
     * name, an unknown type gives "picker_<millis>.jpg".
     */
    private static String buildFileName(@Nullable String displayName, @Nullable String mimeType) {
        String extension = MimeUtils.getExtensionFromMimeType(mimeType);
        if (TextUtils.isEmpty(displayName)) {
            return String.format(Locale.getDefault(), "picker_%d%s", System.currentTimeMillis(), extension);
        }
        // The display name comes from another app; keep it from escaping the target directory.
        displayName = displayName.replace('/', '_');
        if (!hasFileExtension(displayName)) {
            return displayName + extension;
        }
        return displayName;
    }

    /**
     * The dot must be neither first nor last: "a.jpg" counts, while ".hidden" and "photo." do not.
     */
    private static boolean hasFileExtension(String fileName) {
        int dotIndex = fileName.lastIndexOf('.');
        return dotIndex > 0 && dotIndex < fileName.length() - 1;
    }

    /**
     * Close failures are swallowed so they cannot replace an earlier return value or exception.
     */
    private static void closeQuietly(@Nullable Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Exception ignored) {
        }
    }

    /**
     * Deduplicates by string form while keeping order, with getData first and then clip items;
     * data A with clip [A, B] gives [A, B]. URI-less clip items are skipped, and the result is
     * never null.
     */
    private static ArrayList<Uri> collectSelectedUris(Intent data) {
        LinkedHashSet<String> uriStrings = new LinkedHashSet<>();
        ArrayList<Uri> uris = new ArrayList<>();
        Uri singleUri = data.getData();
        if (singleUri != null && uriStrings.add(singleUri.toString())) {
            uris.add(singleUri);
        }

        ClipData clipData = data.getClipData();
        if (clipData == null) {
            return uris;
        }

        for (int index = 0; index < clipData.getItemCount(); index++) {
            ClipData.Item item = clipData.getItemAt(index);
            if (item == null || item.getUri() == null) {
                continue;
            }
            Uri clipUri = item.getUri();
            if (uriStrings.add(clipUri.toString())) {
                uris.add(clipUri);
            }
        }
        return uris;
    }

    // Logging is disabled.
    private static void log(String message) {
    }

    /**
     * Two fixed lookup tables between a few image and video types and their file extensions,
     * defaulting to JPEG either way.
     */
    public static final class MimeUtils {
        private MimeUtils() {}

        public static String getMimeTypeFromName(String name) {
            return resolveMimeTypeFromName(name);
        }

        public static String getExtensionFromMimeType(String mimeType) {
            return resolveExtensionFromMimeType(mimeType);
        }

        /**
         * MIME matching ignores case; any type not listed, a video type included, gets ".jpg", so
         * "video/x-matroska" maps to ".jpg".
         */
        private static String resolveExtensionFromMimeType(@Nullable String mimeType) {
            if (TextUtils.isEmpty(mimeType)) {
                return ".jpg";
            }
            if ("image/png".equalsIgnoreCase(mimeType)) {
                return ".png";
            }
            if ("image/webp".equalsIgnoreCase(mimeType)) {
                return ".webp";
            }
            if ("image/gif".equalsIgnoreCase(mimeType)) {
                return ".gif";
            }
            if ("video/mp4".equalsIgnoreCase(mimeType)) {
                return ".mp4";
            }
            if ("video/quicktime".equalsIgnoreCase(mimeType)) {
                return ".mov";
            }
            if ("video/3gpp".equalsIgnoreCase(mimeType)) {
                return ".3gp";
            }
            if ("video/webm".equalsIgnoreCase(mimeType)) {
                return ".webm";
            }
            return ".jpg";
        }

        private static String resolveMimeTypeFromName(@Nullable String fileName) {
            if (TextUtils.isEmpty(fileName)) {
                return "image/jpeg";
            }
            // Lowercased so ".PNG" matches too; only the listed suffixes are recognised, and
            // everything else is treated as JPEG.
            String lowerCaseName = fileName.toLowerCase(Locale.getDefault());
            if (lowerCaseName.endsWith(".png")) {
                return "image/png";
            }
            if (lowerCaseName.endsWith(".webp")) {
                return "image/webp";
            }
            if (lowerCaseName.endsWith(".gif")) {
                return "image/gif";
            }
            if (lowerCaseName.endsWith(".mp4")) {
                return "video/mp4";
            }
            if (lowerCaseName.endsWith(".mov")) {
                return "video/quicktime";
            }
            if (lowerCaseName.endsWith(".3gp")) {
                return "video/3gpp";
            }
            if (lowerCaseName.endsWith(".webm")) {
                return "video/webm";
            }
            return "image/jpeg";
        }
    }
}
