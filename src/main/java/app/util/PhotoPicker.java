/*
 * Singleton that lets an activity choose, capture or crop one image, with results reported through
 * startActivityForResult under the REQUEST_* codes. pickImage records the activity and a base
 * path, asks for permissions, then opens either the system picker or the PictureSelector album
 * with cropping. onSourceSelected routes a chooser position to the camera or the gallery,
 * requesting permission first and re-entering itself once it is granted. The activity, the capture
 * and crop URIs and the source path are shared fields. pickImage must therefore run before the
 * methods that read them, and a later pickImage call replaces the earlier caller's activity.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.FragmentActivity;

import com.welretia.picture.ui.SystemPhotoPickerActivity;
import com.tencent.qcloud.tim.uikit.utils.GlideEngine;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.core.AppGlobals;
import app.live.callback.PermissionHelper;
import lib.photopicker.core.PictureSelector;

public class PhotoPicker {
	/**
	 * Set only by pickImage; openGallery returns while it is null, and the other launchers
	 * dereference it directly.
	 */
	private Activity activity;

	/**
	 * MediaStore entry created by openCamera for the camera to write into; read by the caller
	 * after REQUEST_CAPTURE.
	 */
	public Uri captureUri;

	/**
	 * Crop output target; createCropIntent passes whatever value it holds at that moment.
	 */
	public Uri cropUri;

	/**
	 * Base URL stored by pickImage and extended by buildUrl, which needs it to be non-null.
	 */
	public String sourcePath;

	/**
	 * Request codes for startActivityForResult, to be matched in the caller's onActivityResult.
	 */
	public static int REQUEST_PICK = 1;

	public static int REQUEST_CAPTURE = 2;

	public static int REQUEST_CROP = 3;

	/**
	 * Created eagerly; every caller shares this one instance and its fields.
	 */
	private static PhotoPicker instance =  new PhotoPicker();

	private PhotoPicker() {
	}

    /**
     * Asks for camera permission, then re-enters onSourceSelected, which can open the camera once
     * the permission check passes. The activity must be a FragmentActivity, or the cast throws.
     */
    private void requestCameraThenSelect(final AdapterView<?> parent,
                                         final View view,
                                         final int position,
                                         final long id) {
        PermissionHelper.getInstance().requestCameraPermission((FragmentActivity) activity, new PermissionHelper.AllGrantedListener() {
            @Override
            public void allGranted() {
                onSourceSelected(parent, view, position, id);
            }
        });
    }

    /**
     * Position 1 asks for storage permission; otherwise it asks for camera permission when the
     * system picker applies, and for storage with the shared dialog when it does not. A
     * non-FragmentActivity returns without asking, and a grant re-enters onSourceSelected.
     */
    private void requestPickerThenSelect(final AdapterView<?> parent,
                                         final View view,
                                         final int position,
                                         final long id) {
        if (!(activity instanceof FragmentActivity)) {
            return;
        }
        FragmentActivity pickerActivity = (FragmentActivity) activity;
        PermissionHelper.AllGrantedListener listener = new PermissionHelper.AllGrantedListener() {
            @Override
            public void allGranted() {
                onSourceSelected(parent, view, position, id);
            }
        };
        if (position == 1) {
            PermissionHelper.getInstance().requestStoragePermissionForActivity(pickerActivity, listener);
        } else if (SystemPhotoPickerActivity.shouldUseSystemPicker(pickerActivity)) {
            PermissionHelper.getInstance().requestCameraPermission(pickerActivity, listener);
        } else {
            PermissionHelper.getInstance().requestStoragePermissionWithSharedDialog(pickerActivity, listener);
        }
    }

    /**
     * Position 0 is the camera and 1 the gallery; any other position does nothing. Both need
     * mounted external storage and show a toast without it.
     */
    private void onSourceSelected(AdapterView<?> parent, View view, int position, long id) {
        if (position == 0) {
            if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                ToastUtils2.showLong("未检测到sd卡");
                return;
            }
            if (!PermissionHelper.getInstance().hasCameraPermission(activity)) {
                // The permission request is posted to the UI thread; once granted,
                // requestCameraThenSelect calls back into this method.
                activity.runOnUiThread(new Runnable() {
                    public void run() {
                        requestCameraThenSelect(parent, view, position, id);
                    }
                });
            } else {
                openCamera();
            }
        } else if (position == 1) {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                openGallery();
            } else {
                ToastUtils2.showLong("未检测到sd卡");
            }
        }
    }

	/**
	 * cropUri is read while the intent is built, so it has to be set before this call; the result
	 * arrives under REQUEST_CROP.
	 */
	public void startCrop(Uri savedUri) {
		Intent cropIntent = createCropIntent(savedUri);
		// With no crop activity installed, the user is told and no result arrives.
		try {
			activity.startActivityForResult(cropIntent, REQUEST_CROP);
		} catch (ActivityNotFoundException localActivityNotFoundException) {
			ToastUtils2.showLong("未找到可用的裁剪应用");
		}
	}

	private Intent createCropIntent(Uri savedUri) {
		Intent cropIntent = new Intent("com.android.camera.action.CROP");
		cropIntent.setDataAndType(savedUri, "image/*");
		// return-data false with an output URI asks the crop activity to write the image to
		// cropUri rather than returning it in the result intent.
		cropIntent.putExtra("return-data", false);
		cropIntent.putExtra("output", cropUri);
		cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
		cropIntent.putExtra("noFaceDetection", true);
		return cropIntent;
	}

	public static PhotoPicker getInstance() {
		return instance;
	}

	/**
	 * 打开相册
	 */
	public void openGallery() {
		if (activity == null)
			return;
		// When the system picker applies, its direct intent is started with REQUEST_PICK and the
		// ACTION_PICK path is skipped.
		if (SystemPhotoPickerActivity.shouldUseSystemPickerForCrop(activity)) {
			activity.startActivityForResult(
					SystemPhotoPickerActivity.createDirectIntent(activity,
							1, true,
							1, 1),
					REQUEST_PICK);
			return;
		}
		Intent intent = new Intent(Intent.ACTION_PICK, null);
		/*
		 * 这个参数的意思是：从资源库中取示多媒体资源，过滤出所有的媒体资源，在调用 setType() 时可以使用如下类型过滤器
		 * audio/*：音频资源 * image/*：图片资源 * video/*：视频资源 事实上，这里android不是做了真正的
		 * 过滤，而是去找出所有关联内容提供者，并取出所有内容提供者所支持的数据类型，这些数据就表示可以过滤出来。所以这个type就直接决定了过滤的内容。
		 */
		intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		try {
			// With no app to handle ACTION_PICK, nothing happens and no result arrives.
			activity.startActivityForResult(intent, REQUEST_PICK);
		} catch (ActivityNotFoundException e) {
		}
	}

	/**
	 * 打开相机
	 */
	public void openCamera() {
		// Inserts a MediaStore row titled with the current time as
		// year_month_day_hour_minute_second and passes its URI as EXTRA_OUTPUT, so the camera
		// writes the full image there. The activity must already be set.
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
		String name = simpleDateFormat.format(new Date());
		ContentValues contentValues = new ContentValues();
		contentValues.put(MediaStore.Images.Media.TITLE, name);
		captureUri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,contentValues);
		intent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
		activity.startActivityForResult(intent, REQUEST_CAPTURE);
	}

	/**
	 * Appends os=1, the cached imei text and a request id to sourcePath, starting with '?' or '&'
	 * depending on whether a query already exists. Guests get ncode as generateKey of cachedText +
	 * '1' + reqtime; with a token, the token is added and ncode uses token + cachedText + '1' +
	 * reqtime. The path '/up' becomes '/up?os=1&imei=...&reqtime=...&ncode=...'.
	 */
	public String buildUrl() {
		String requestTime = AppNavigator.generateRequestId();
		StringBuffer strBuffer = new StringBuffer(sourcePath);
		int tag = sourcePath.indexOf("?");
		if (tag == -1) {
			strBuffer.append("?os=1&imei=" + AppGlobals.cachedText);
		} else {
			strBuffer.append("&os=1&imei=" + AppGlobals.cachedText);
		}
		strBuffer.append("&reqtime=" + requestTime);
		if (AppGlobals.currentUser == null || TextUtils.isEmpty(AppGlobals.currentUser.getToken())) {
			strBuffer.append("&ncode=" + AppNavigator.generateKey(AppGlobals.cachedText + "1" + requestTime));
		} else {
			strBuffer.append("&token=" + AppGlobals.currentUser.getToken() + "&ncode="
					+ AppNavigator.generateKey(AppGlobals.currentUser.getToken() + AppGlobals.cachedText + "1" + requestTime));
		}
		return strBuffer.toString();
	}

	/**
	 * Both branches start only after permissions are granted and report back with REQUEST_PICK.
	 * The album branch allows one image, with crop enabled in crop mode 0. The provider authority
	 * has to match a FileProvider declared by the app.
	 */
	public void pickImage(String path,FragmentActivity activity) {
		this.activity = activity;
		this.sourcePath = path;
		if (SystemPhotoPickerActivity.shouldUseSystemPickerForCrop(activity)) {
			PermissionHelper.getInstance().requestStoragePermissionForActivity(activity, () ->
					activity.startActivityForResult(
							SystemPhotoPickerActivity.createDirectIntent(activity,
									1, true,
									1, 1),
							REQUEST_PICK));
			return;
		}
		PermissionHelper.getInstance().requestCameraAndStoragePermission(activity, () -> PictureSelector.createAlbum(activity, true, GlideEngine.getInstance())
				.setFileProviderAuthority("com.ixvavel.sixninexiu.provider")
				.setCount(1)
				.setCrop(true)
				.setCropMode(0)
				.start(REQUEST_PICK)
		);
	}
}
