/*
 * Runs a photo picker screen: it loads albums from a shared AlbumModel once storage permission is
 * held, shows one album's photos in a four-column grid, and lets the user switch albums through an
 * animated drop-down list. It also takes new pictures with the system camera, writing to a
 * MediaStore row on API 29 and above or to a temp file through a FileProvider below that, then
 * adds the result to the albums and tries to select it. Request code 11 marks a capture and 14 a
 * return from app settings; onActivityResult routes on both. Selection goes through
 * PhotoSelectionManager and SelectorConfig, and the host hears of changes through
 * OnClickSelectCallBack.
 */
package com.welretia.picture.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.welretia.picture.R;
import com.welretia.picture.entity.Photo;
import com.welretia.picture.ui.adapter.AlbumItemsAdapter;
import com.welretia.picture.ui.adapter.PhotosAdapter;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

import app.storage.StorageDirs;
import lib.photopicker.core.album.AlbumModel;
import lib.photopicker.core.selection.PhotoSelectionManager;
import lib.photopicker.core.selection.SelectorConfig;
import lib.photopicker.core.utils.AlbumIdUtils;
import lib.photopicker.core.utils.FileUriUtils;
import lib.photopicker.core.utils.PermissionUtils;
import lib.photopicker.core.utils.SettingsUtils;
import lib.photopicker.core.utils.media.FileInfoUtils;
import lib.photopicker.core.utils.media.MediaScanUtils;

/**
 * Acts as listener for album rows, photo cells and its own title and backdrop clicks, so every
 * callback lands in this one object and shares its fields.
 */
public class EasyPhotosFragment extends Fragment implements AlbumItemsAdapter.OnAlbumItemClickListener, 
PhotosAdapter.OnPhotoClickListener,View.OnClickListener {
    private String TAG = EasyPhotosFragment.class.getSimpleName();
    /**
     * Inflated once and kept, so a second onCreateView returns the same tree without reloading
     * albums.
     */
    private View mRootView;
    private RecyclerView rvAlbumItems, rvPhotos;
    private TextView tvAlbumItems;
    private LinearLayout llTitleItems, rootViewAlbumItems;
    private ImageView ivArrow;
    //底部bar
    private View mBottomBar;
    //动画
    private AnimatorSet setShow, setHide;

    //管理资源
    private AlbumModel albumModel;

    private PhotosAdapter photosAdapter;

    /**
     * Holds Object rather than Photo because updatePhotos may put a camera item and a null
     * placeholder in front of the photos; it is handed to PhotosAdapter and then cleared and
     * refilled in place, never replaced.
     */
    private ArrayList<Object> photoList = new ArrayList<>();
    /**
     * Album rows plus, when enabled, the album camera item; rebuilt in place by initAlbumItems and
     * addNewPhoto.
     */
    private ArrayList<Object> albumItemList = new ArrayList<>();
    private AlbumItemsAdapter albumItemsAdapter;
    //记录当前相册的position
    private int currAlbumItemIndex = 0;
    /**
     * Storage pair checked before loading albums; cameraPermission adds CAMERA and is checked
     * before any capture.
     */
    private String[] sdPermission = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE};
    private String[] cameraPermission = new String[]{
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.CAMERA};

    //data
    //记录调用系统相机拍抓的照片，赋值如果为空，则表示拍照失败或取消了拍照
    private File mTempImageFile;
    /**
     * Set only on API 29 and above, to the MediaStore row the camera writes into; read back in
     * onCameraResultForQ and deleted if the capture is cancelled.
     */
    private Uri photoUri = null;//适配android 10.0 通用Uri
    /**
     * Optional; when null, selection and album changes are simply not reported.
     */
    private OnClickSelectCallBack mOnClickSelectCallBack;

    public static EasyPhotosFragment newInstance() {
        EasyPhotosFragment fragment = new EasyPhotosFragment();
        return fragment;
    }

    /**
     * 拍照后的回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Keeps only the low 16 bits, so a code that arrives with extra bits above it still
        // matches 11, 13 or 14.
        int code = requestCode & 0xffff;
        switch (code) {
            // 14 is the return from the app settings screen opened by the permission dialog;
            // storage is checked again because the user may have granted it there.
            case 14:
                if (PermissionUtils.hasPermissions(getActivity(), sdPermission)) {
                    hasPermissions();
                }
                break;
            default:
                // Any other code with RESULT_OK, not only 11, reaches the camera branches below.
                if (resultCode == Activity.RESULT_OK) {
                    if (13 == code) {
                        photosAdapter.change();
                        if (mOnClickSelectCallBack != null) {
                            mOnClickSelectCallBack.onClick();
                        }
                    } else if (Build.VERSION.SDK_INT > 28) {//android Q的处理方式
                        onCameraResultForQ();
                    } else {
                        // Below API 29 the camera must have written the temp file; a missing file
                        // throws instead of adding a broken entry.
                        if (mTempImageFile == null || !mTempImageFile.exists()) {
                            throw new RuntimeException("EasyPhotos拍照保存的图片不存在");
                        }
                        onCameraResult();
                    }
                } else if (11 == code) {
                    // A cancelled capture leaves an empty row or temp file behind, so it is
                    // removed.
                    if (Build.VERSION.SDK_INT > 28) {
                        if (photoUri != null && getActivity() != null) {
                            getActivity().getContentResolver().delete(photoUri, null, null);
                        }
                        // Cleared even when the delete is skipped, so a later capture never reuses
                        // an old row.
                        photoUri = null;
                    } else if (mTempImageFile != null) {
                        mTempImageFile.delete();
                        mTempImageFile = null;
                    }
                }
                break;
        }
    }


    /**
     * 选择结果之后的处理
     *
     */
    private void onCameraResult() {
        // The pattern gives names like IMG_ followed by eight date digits, then hour, minute and
        // second separated by underscores, then .jpg.
        String time = new SimpleDateFormat("yyyyMMdd_HH_mm_ss", Locale.getDefault())
                .format(new Date());
        String photoName = String.format("IMG_%s.jpg", time);
        //create a new file name according to photoName
        File photoFile = new File(mTempImageFile.getParentFile(), photoName);
        // Renaming happens only when no file already has that name; if the rename fails or is
        // skipped, the random temp name is kept and everything below reads that file.
        if ((!photoFile.exists()) && mTempImageFile.renameTo(photoFile)) {
            mTempImageFile = photoFile;
        }
        //compute bitmap's width and height
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header, so outWidth, outHeight and outMimeType get filled without
        // decoding the whole image into memory.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mTempImageFile.getAbsolutePath(), options);
        MediaScanUtils.scanFile(getActivity(), mTempImageFile);
        // The file is scanned first in any case, but it is added to the on-screen albums only when
        // albums were loaded.
        if (albumModel == null
                || albumModel.getAlbumItems().isEmpty()) {
            return;
        }
        Uri uri = FileUriUtils.getUriForFile(getActivity(), mTempImageFile);
        // lastModified is in milliseconds and is divided by 1000 to get seconds, the unit getPhoto
        // reads from DATE_MODIFIED; for example 5,250 ms becomes 5.
        Photo photo = new Photo(mTempImageFile.getName(),
                uri,
                mTempImageFile.getAbsolutePath(),
                mTempImageFile.lastModified() / 1000
                , options.outWidth,
                options.outHeight,
                mTempImageFile.length(),
                FileInfoUtils.getDuration(mTempImageFile.getAbsolutePath()),
                options.outMimeType);
        addNewPhoto(photo);
    }

    /**
     *  回调用android q的uri拿到file
     */
    private void onCameraResultForQ() {
        // Null when photoUri was never set, the query fails or the row is empty; then nothing is
        // scanned or added.
        Photo photo = getPhoto(photoUri);
        if (photo == null) {
            return;
        }
        MediaScanUtils.scanFile(getActivity(), new File(photo.path));
        if (albumModel == null
                || albumModel.getAlbumItems().isEmpty()) {
            return;
        }
        addNewPhoto(photo);
    }


    /**
     * Puts a freshly taken photo at the head of the camera album and of the album for its own
     * folder, rebuilds the album list, then tries to select the photo under the count rules.
     */
    private void addNewPhoto(Photo photo) {
        MediaScanUtils.scanPath(getActivity(), photo.path);
        // Copies the global original-quality choice so the new photo matches the current setting.
        photo.selectedOriginal = SelectorConfig.selectedOriginal;
        if (albumModel != null) {
            String res = albumModel.getCameraAlbumName(getActivity());
            albumModel.albumStore.getAlbum(res).add(0, photo);
            File file = new File(photo.path);
            String bucketDir = file.getParentFile().getAbsolutePath();
            // The folder path of the file gives the album id, so the photo joins whichever album
            // already groups that folder, and addPhoto registers it there before it is inserted at
            // index 0.
            String albumId = AlbumIdUtils.getAlbumId(bucketDir);
            //add to AlbumStore
            albumModel.albumStore.addPhoto(albumId, bucketDir, photo.path, photo.uri);
            albumModel.albumStore.getAlbum(albumId).add(0, photo);
            //notify adapter data changed
            albumItemList.clear();
            albumItemList.addAll(albumModel.getAlbumItems());
        }
        //是否展示相机
        if (SelectorConfig.hasAlbumCamera()) {
            // The camera item goes into the third slot, or into the last-but-one slot when there
            // are fewer than three albums; for example five albums put it at index 2, two albums
            // put it at index 1, between them.
            int albumCameraPosition;
            if (albumItemList.size() < 3) {
                albumCameraPosition = albumItemList.size() - 1;
            } else {
                albumCameraPosition = 2;
            }
            albumItemList.add(albumCameraPosition, SelectorConfig.albumCameraItem);
        }
        albumItemsAdapter.notifyDataSetChanged();

        // In single-select mode the old pick is dropped first, so the new photo replaces it
        // instead of being refused for reaching the limit.
        if (SelectorConfig.maxCount == 1) {
            //If it is single select, the previous selection is cleared before selecting the new photo.
            PhotoSelectionManager.clear();
            onSelectorOutOfMax(PhotoSelectionManager.select(photo));
        } else {//检测是否达到最大数 ，达到最大数不能在选择
            // Once the count reaches maxCount, passing null makes onSelectorOutOfMax show the
            // limit toast; otherwise the code from select is passed on and only -1 or -2 show a
            // toast.
            if ((PhotoSelectionManager.count() >= SelectorConfig.maxCount)) {
                onSelectorOutOfMax(null);
            } else {
                onSelectorOutOfMax(PhotoSelectionManager.select(photo));
            }
        }
        // Scrolls the album list back to its first row and marks that row selected; the photo grid
        // itself is not reloaded here.
        rvAlbumItems.scrollToPosition(0);
        albumItemsAdapter.setSelectedPosition(0);

    }

    /**
     * Builds a Photo from the first row that the content URI returns, using the MediaStore file
     * path, name, size, dimensions and modified time in seconds; duration is always 0 here.
     */
    private Photo getPhoto(Uri uri) {
        if (uri == null) {
            return null;
        }
        ContentResolver resolver = getActivity().getContentResolver();
        Photo photo = null;
        Cursor cursor = resolver.query(uri, null, null, null, null);
        if (cursor == null) {
            return null;
        }
        //we only have to resolve a single image
        if (cursor.moveToFirst()) {
            final int pathIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            String path = cursor.getString(pathIndex);
            final int nameIndex = cursor.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME);
            String name = cursor.getString(nameIndex);
            final int dateIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATE_MODIFIED);
            long dateTime = cursor.getLong(dateIndex);
            final int mimeTypeIndex = cursor.getColumnIndex(MediaStore.Images.Media.MIME_TYPE);
            String mimeType = cursor.getString(mimeTypeIndex);
            final int sizeIndex = cursor.getColumnIndex(MediaStore.Images.Media.SIZE);
            long size = cursor.getLong(sizeIndex);
            final int widthIndex = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH);
            int width = cursor.getInt(widthIndex);
            final int heightIndex = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT);
            int height = cursor.getInt(heightIndex);
            photo = new Photo(name, uri, path, dateTime, width, height,
                    size, 0, mimeType);
        }
        // Closed on both paths, whether or not a row was found.
        cursor.close();
        return photo;
    }


    /**
     * Registers this fragment as the click listener, so every view passed in is handled by
     * onClick.
     */
    private void setClick(View... views) {
        for (View view : views) {
            view.setOnClickListener(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            // Inflated with no parent, so the layout is not attached here and the fragment manager
            // adds the returned view.
            mRootView = inflater.inflate(R.layout.fragment_easy_photos, null);
            initSomeViews();
            // Without storage permission nothing loads now; loading starts later from
            // onRequestPermissionsResult or from the code-14 return in onActivityResult.
            if (PermissionUtils.hasPermissions(getActivity(), sdPermission)) {
                hasPermissions();
            }
        }
        return mRootView;
    }

    /**
     * Only the two views the animators need are looked up here; the rest are found in initView
     * after albums load.
     */
    private void initSomeViews() {
        mBottomBar = mRootView.findViewById(R.id.m_bottom_bar);
        rootViewAlbumItems = (LinearLayout) mRootView.findViewById(R.id.root_view_album_items);
    }

    /**
     * Starts the album query on the shared AlbumModel; despite its name it checks nothing and
     * assumes permission is already held.
     */
    private void hasPermissions() {
        AlbumModel.AlbumWorkCallback albumWorkCallback = new AlbumModel.AlbumWorkCallback() {
            @Override
            public void onWorked() {
                // Skips the UI update once the fragment is detached from its activity; otherwise
                // the result is posted to the UI thread because views are touched next.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onAlbumWorkedDo();
                    }
                });
            }
        };
        albumModel = AlbumModel.getInstance();
        albumModel.query(getActivity(), albumWorkCallback);
    }


    private void onAlbumWorkedDo() {
        initView();
    }

    /**
     * Needs at least one loaded album; with none it shows a toast and returns, leaving the grid,
     * title and list views unset.
     */
    private void initView() {
        if (albumModel == null || albumModel.getAlbumItems().isEmpty()) {
            if (getActivity() != null && !getActivity().isFinishing()) {
                Toast.makeText(getActivity(),R.string.no_photos_easy_photos,Toast.LENGTH_LONG).show();
            }
            return;
        }
        tvAlbumItems = (TextView) mRootView.findViewById(R.id.tv_album_items);
        llTitleItems = (LinearLayout) mRootView.findViewById(R.id.ll_title_items);
        ivArrow = (ImageView) mRootView.findViewById(R.id.iv_arrow);
        // Always opens on the first album, which matches currAlbumItemIndex starting at 0.
        tvAlbumItems.setText(albumModel.getAlbumItems().get(0).name);
        //初始化矩阵数据
        rvPhotos = (RecyclerView) mRootView.findViewById(R.id.rv_photos);
        ((SimpleItemAnimator) rvPhotos.getItemAnimator()).setSupportsChangeAnimations(false);
        photoList.clear();
        // Unlike updatePhotos, this first fill adds no camera item or null placeholder.
        photoList.addAll(albumModel.getPhotos(0));
        if (getActivity() != null && !getActivity().isFinishing()) {
            photosAdapter = new PhotosAdapter(getActivity(), photoList, this);
        }
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(getActivity(), 4);
        rvPhotos.setLayoutManager(mGridLayoutManager);
        rvPhotos.setAdapter(photosAdapter);
        //初始化相册数据
        initAlbumItems();
        // Click handlers are attached only after the list views exist, so the title does nothing
        // until albums have loaded.
        setClick(llTitleItems, rootViewAlbumItems);
    }

    /**
     * Fills albumItemList from the model, inserts the camera item by the same index rule as
     * addNewPhoto, and binds a fresh adapter with row 0 selected.
     */
    private void initAlbumItems() {
        rvAlbumItems = (RecyclerView) mRootView.findViewById(R.id.rv_album_items);
        //处理相册数据
        albumItemList.clear();
        if (albumModel != null) {
            albumItemList.addAll(albumModel.getAlbumItems());
        }
        //是否展示相机
        if (SelectorConfig.hasAlbumCamera()) {
            int albumCameraPosition;
            if (albumItemList.size() < 3) {
                albumCameraPosition = albumItemList.size() - 1;
            } else {
                albumCameraPosition = 2;
            }
            albumItemList.add(albumCameraPosition, SelectorConfig.albumCameraItem);
        }
        albumItemsAdapter = new AlbumItemsAdapter(albumItemList, 0, this);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());
        rvAlbumItems.setLayoutManager(mLinearLayoutManager);
        rvAlbumItems.setAdapter(albumItemsAdapter);
    }

    /**
     * Public entry uses request code 11, which lets onActivityResult delete the empty output when
     * the capture is cancelled.
     */
    public void launchCamera() {
        launchCamera(11);
    }

    private void launchCamera(int code) {
        // Returns silently without camera and storage permissions; this method does not request
        // them.
        if (!PermissionUtils.hasPermissions(getActivity(), cameraPermission)) {
            return;
        }
        //判断是否设置了FileProvider的authority
        if (TextUtils.isEmpty(SelectorConfig.fileProviderAuthority)) {
            throw new RuntimeException("AlbumBuilder : 请执行 setFileProviderAuthority()方法");
        }
        // Opening the camera is tried first; if that fails, a toast appears and the app settings
        // screen opens instead of the capture.
        if (!cameraIsCanUse()) {
            Toast.makeText(getActivity(), R.string.permissions_die_easy_photos, Toast.LENGTH_SHORT).show();
            SettingsUtils.openAppSettings(getActivity(), getActivity().getPackageName());
            return;
        }
        toAndroidCamera(code);
    }

    private void toAndroidCamera(int code) {
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The no-camera toast shows only when no app handles the capture intent and the device
            // also reports no camera; if either is present, the launch is tried.
            if (intent.resolveActivity(getActivity().getPackageManager()) == null
                    && !getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
                Toast.makeText(getActivity(), R.string.msg_no_camera_easy_photos, Toast.LENGTH_SHORT)
                        .show();
            } else {
                if (Build.VERSION.SDK_INT > 28) {
                    // Inserts an empty MediaStore row and passes its URI as the output; it is kept
                    // in photoUri for the result and for cleanup.
                    Uri uritempFile = createImageUri();
                    photoUri = uritempFile;
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
                    // The grants let the camera app write to and read from the URI it was given.
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    startActivityForResult(intent, code);
                } else {
                    // Below API 29 a temp file is created first and handed out through a
                    // FileProvider URI; if it could not be made, a toast is shown and no camera
                    // starts.
                    createCameraTempImageFile();
                    if (mTempImageFile != null && mTempImageFile.isFile()) {
                        Uri fileUri = FileUriUtils.getUriForFile(getActivity(), mTempImageFile);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                        startActivityForResult(intent, code);
                    } else {
                        Toast.makeText(getActivity(),
                                R.string.camera_temp_file_error_easy_photos, Toast.LENGTH_SHORT).show();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure while starting the camera is printed and swallowed, so the user just
            // sees no camera open.
            e.printStackTrace();
        }
    }

    /**
     * Picks a writable folder by falling back step by step: the public Pictures folder, then
     * DCIM/Camera under the storage root, then the app's external files folder, then its internal
     * files folder, then its data cache path; then creates an IMG*.jpg temp file there.
     */
    private void createCameraTempImageFile() {
        File cameraPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (cameraPath == null) {
            //如果拿不到公共照片目录
            cameraPath = new File(StorageDirs.getStorageRoot(), File.separator + "DCIM" + File.separator + "Camera" + File.separator);
        }
        // The fallbacks run only when the chosen folder neither exists nor can be created.
        if (!cameraPath.exists() || !cameraPath.isDirectory()) {
            if (!cameraPath.mkdirs()) {
                //目录都没有创建成功
                //UDisk、内置内存的sd卡、手机内部存储、cache目录
                cameraPath = getActivity().getExternalFilesDir(null);//sd卡内部存储
                if (cameraPath == null || !cameraPath.exists()) {
                    cameraPath = getActivity().getFilesDir();//手机内部存储
                    if (cameraPath == null || !cameraPath.exists()) {
                        cameraPath = new File(File.separator + "data" + File.separator + "data" +
                                File.separator + getActivity().getPackageName() + File.separator + "cache" + File.separator);
                        if (!cameraPath.exists()) {
                            cameraPath.mkdirs();
                        }
                    }

                }
            }
        }
        try {
            mTempImageFile = File.createTempFile("IMG", ".jpg",
                    cameraPath);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed create leaves mTempImageFile null, which toAndroidCamera turns into the
            // temp-file error toast.
            mTempImageFile = null;
        }

    }

    /**
     * Uses the external image collection when storage is mounted and the internal one otherwise;
     * the empty ContentValues leave every column to MediaStore defaults, and insert may return
     * null.
     */
    private Uri createImageUri() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        } else {
            return getActivity().getContentResolver().insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, new ContentValues());
        }
    }


    /**
     * Tests the camera by opening it and setting its own parameters back; any exception there
     * means it cannot be used.
     */
    public boolean cameraIsCanUse() {
        boolean isCanUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();// 打开摄像头
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            isCanUse = false;
        }
        // Released in every case where it opened, so the camera app launched next can open it.
        if (mCamera != null) {
            try {
                mCamera.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isCanUse;
    }


    /**
     * The realPosition index is the one used for the model, so the camera row in the list does not
     * shift which album is loaded.
     */
    @Override
    public void onAlbumItemClick(int position, int realPosition) {
        updatePhotos(realPosition);
        showAlbumItems(false);
        if (albumModel != null) {
            tvAlbumItems.setText(albumModel.getAlbumItems().get(realPosition).name);
        }
    }

    /**
     * Loads the album at position into the grid, remembers it for preview, and inserts camera
     * entries in front of the photos.
     */
    private void updatePhotos(int position) {
        currAlbumItemIndex = position;
        photoList.clear();
        if (albumModel != null) {
            photoList.addAll(albumModel.getPhotos(position));
        }
        //设置相机功能
        if (SelectorConfig.hasPhotoCamera()) {
            // With both options on and multi-select, the list starts as photo camera item, null
            // placeholder, then the photos; with only the second option on, it starts with null at
            // index 0.
            photoList.add(0, SelectorConfig.photoCameraItem);
        }
        if (SelectorConfig.cameraEnabled && !SelectorConfig.isSingleMode()) {
            int positionCamera = SelectorConfig.hasPhotoCamera() ? 1 : 0;
            photoList.add(positionCamera, null);
        }
        // Tells the host, since the visible photos and so the selection context have changed.
        photosAdapter.change();
        rvPhotos.scrollToPosition(0);
        if (mOnClickSelectCallBack != null) {
            mOnClickSelectCallBack.onClick();
        }
    }

    /**
     * Shows a custom dialog saying which permission to turn on by hand; its "去设置" button opens app
     * settings with request code 14 so onActivityResult can check storage again on return.
     */
    private void showPermissionDialog(String permissionName) {
        AlertDialog alertDialog = new AlertDialog.Builder(getActivity(), R.style.CustomBgTransparentDialog).create();
        // Shown before its window content is set; the content view is swapped in afterwards on the
        // live window.
        alertDialog.show();
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(true);
        Window window = alertDialog.getWindow();
        View contentView = View.inflate(getActivity(), R.layout.remind_user_pop, null);
        window.setContentView(contentView);
        // Clearing this flag lets views inside the dialog interact with the input method.
        window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        TextView textView01 = (TextView) contentView.findViewById(R.id.tv_remind_user_info);
        TextView remind_user_bt_01 = (TextView) contentView.findViewById(R.id.remind_user_bt_01);
        TextView remind_user_bt_02 = (TextView) contentView.findViewById(R.id.remind_user_bt_02);
        textView01.setText("为了能正常使用该功能，需要手动打开：「" + permissionName + "权限」");
        remind_user_bt_01.setText("去设置");
        remind_user_bt_02.setText("取消");
        remind_user_bt_02.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alertDialog != null && alertDialog.isShowing())
                    alertDialog.dismiss();
            }
        });
        remind_user_bt_01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SettingsUtils.openAppSettingsForResult(getActivity(), getActivity().getPackageName(), 14);
                if (alertDialog != null && alertDialog.isShowing())
                    alertDialog.dismiss();
            }
        });
    }

    /**
     * 展示隐藏调整
     *
     * @param isShow
     */
    private void showAlbumItems(boolean isShow) {
        // Animators are built at first use because they read the bottom bar's position, which is
        // set only after layout.
        if (setShow == null) {
            newAnimators();
        }
        if (isShow) {
            // Made visible before the show animation starts so the fade-in can be seen; hiding
            // sets it back to GONE only when the hide animation ends.
            rootViewAlbumItems.setVisibility(View.VISIBLE);
            setShow.start();
            ivArrow.setImageResource(R.drawable.icon_personal_red_arrow_bottom);
        } else {
            setHide.start();
            ivArrow.setImageResource(R.drawable.icon_personal_red_arrow_top);
        }
    }

    /**
     * 创建动画
     */
    private void newAnimators() {
        newHideAnim();
        newShowAnim();
    }

    /**
     * 隐藏动画
     */
    private void newHideAnim() {
        // Slides the album list from its place down by the bottom bar's top offset while fading
        // the whole container out; the offset is read once, when the animator is built.
        ObjectAnimator translationY = ObjectAnimator.ofFloat(rvAlbumItems, "translationY", 0f, mBottomBar.getTop());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(rootViewAlbumItems, "alpha", 1f, 0f);
        // Only the slide gets 200 ms; the fade keeps the animator's default duration.
        translationY.setDuration(200);
        setHide = new AnimatorSet();
        setHide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Turning it GONE at the end lets onClick treat the list as closed and lets taps
                // reach the grid again.
                rootViewAlbumItems.setVisibility(View.GONE);
            }
        });
        setHide.setInterpolator(new AccelerateInterpolator());
        setHide.play(translationY).with(alpha);
    }

    /**
     * 展示动画
     */
    private void newShowAnim() {
        // The mirror of the hide animation: slides up from the bottom bar offset to 0 while fading
        // in, with no end listener because visibility was already set.
        ObjectAnimator translationY = ObjectAnimator
                .ofFloat(rvAlbumItems, "translationY", mBottomBar.getTop(), 0);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(rootViewAlbumItems, "alpha", 0f, 1f);
        translationY.setDuration(200);
        setShow = new AnimatorSet();
        setShow.setInterpolator(new AccelerateDecelerateInterpolator());
        setShow.play(translationY).with(alpha);
    }

    @Override
    public void onClick(View v) {
        if (R.id.ll_title_items == v.getId()) {
            // 8 is View.GONE, so a tap on the title opens the list when it is hidden and closes it
            // otherwise.
            showAlbumItems(8 == rootViewAlbumItems.getVisibility());
        } else if (R.id.root_view_album_items == v.getId()) {
            //点击空白处隐藏
            showAlbumItems(false);
        }
    }

    @Override
    public void onDestroy() {
        // Releases the shared model's resources only if a query was started.
        if (albumModel != null) albumModel.release();
        super.onDestroy();
    }

    @Override
    public void onPhotoClick(int position, int realPosition) {
        // Passes the current album index and the photo's real position so the preview opens on the
        // same photo.
        PreviewActivity.start(getActivity(), currAlbumItemIndex, realPosition);
    }

    @Override
    public void onCameraClick() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // When the granted or denied set includes CAMERA, the capture flow is taken; any other
        // request is treated as storage and reloads albums.
        PermissionUtils.handlePermissionResult(getActivity(), permissions, grantResults, new PermissionUtils.PermissionCallback() {
            @Override
            public void onSuccess() {
                if (permissions == null || permissions.length == 0) {
                    return;
                }
                // Checked first, so a request for camera and storage together resumes the capture,
                // not just the album load.
                if (Arrays.asList(permissions).contains(android.Manifest.permission.CAMERA)) {
                    launchCamera();
                } else {
                    hasPermissions();
                }
            }

            @Override
            public void onDenied() {
                // Denial and never-ask-again are handled the same way: a dialog pointing to
                // settings, chosen by which permission was in the request.
                if (permissions == null || permissions.length == 0) {
                    return;
                }
                //用户拒绝权限
                if (Arrays.asList(permissions).contains(android.Manifest.permission.CAMERA)) {
                    showPermissionDialog("相机");
                } else if (Arrays.asList(permissions).contains(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        || Arrays.asList(permissions).contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showPermissionDialog("存储");
                }
            }

            @Override
            public void onNeverAskAgain() {
                if (permissions == null || permissions.length == 0) {
                    return;
                }
                //用户拒绝权限
                if (Arrays.asList(permissions).contains(android.Manifest.permission.CAMERA)) {
                    showPermissionDialog("相机");
                } else if (Arrays.asList(permissions).contains(android.Manifest.permission.READ_EXTERNAL_STORAGE)
                        || Arrays.asList(permissions).contains(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    showPermissionDialog("存储");
                }
            }
        });

    }


    /**
     * 刷新数据
     *
     * @param photo
     */
    public void refreshDatas(Photo photo) {
        // Does nothing before the grid exists, which is the case until albums have loaded.
        if (photosAdapter == null) return;
        //Restore data
        PhotoSelectionManager.refresh(photo);
        if (photosAdapter.unable) {
            photosAdapter.unable = false;
        }
        photosAdapter.notifyDataSetChanged();
    }


    @Override
    public void onSelectorOutOfMax(@Nullable Integer maxType) {
        if (maxType == null) {
            if (SelectorConfig.isVideoOnly()) {
                Toast.makeText(getActivity(), getString(R.string.selector_reach_max_video_hint_easy_photos, SelectorConfig.maxCount), Toast.LENGTH_SHORT).show();
            } else if (SelectorConfig.mixedMode) {
                Toast.makeText(getActivity(), getString(R.string.selector_reach_max_hint_easy_photos, SelectorConfig.maxCount), Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(getActivity(), getString(R.string.selector_reach_max_image_hint_easy_photos, SelectorConfig.maxCount), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        switch (maxType) {
            case -2:
                //达到最大视频数量
                Toast.makeText(getActivity(), getString(R.string.selector_reach_max_video_hint_easy_photos, SelectorConfig.maxVideoCount), Toast.LENGTH_SHORT).show();
                break;
            case -1:
                //达到最大图片数量
                Toast.makeText(getActivity(), getString(R.string.selector_reach_max_image_hint_easy_photos, SelectorConfig.maxImageCount), Toast.LENGTH_SHORT).show();
                break;
            default:
        }
    }

    /**
     * Implemented by the host to hear when the selection or the shown album changes.
     */
    public interface OnClickSelectCallBack {
        void onClick();
    }

    @Override
    public void onSelectorChanged() {
        if (mOnClickSelectCallBack != null) {
            mOnClickSelectCallBack.onClick();
        }
    }

    public void setOnClickSelectCallBack(OnClickSelectCallBack onClickSelectCallBack) {
        mOnClickSelectCallBack = onClickSelectCallBack;
    }

}
