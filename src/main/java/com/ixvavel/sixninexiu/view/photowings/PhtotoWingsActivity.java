package com.ixvavel.sixninexiu.view.photowings;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.activity.BaseActivity;
import com.ixvavel.sixninexiu.common.util.ClickUtil;
import com.ixvavel.sixninexiu.common.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.event.EventManager;

/**
 * The in-app album (used when the system photo picker is not): the device's pictures in a grid,
 * newest first.
 * <p>
 * Opened with "potoType" {@link #PLAY_POTOTYPE_CARSUL} (picture live room) a tapped picture opens
 * the preview with its send button, which hands the picture back as "select_image_return".
 * Otherwise (the photo-share screen, which passes its current pictures as "selectPhoto") up to 9
 * pictures are picked here or in the preview, and the send button opens the share screen again
 * with them as "uploadPathList", closing the old one.
 * <p>
 * The preview reads and changes the picks through {@link #instansce}: {@link #mSelectedImage} and
 * {@link #mAdapter}'s {@link ImageAdapter#getImageList()}.
 */
public class PhtotoWingsActivity extends BaseActivity implements View.OnClickListener {

    /** "potoType" of the picture live room: one picture, sent from the preview. */
    public static final int PLAY_POTOTYPE_CARSUL = 1;
    private static final int MAX_SELECT = 9;

    /** The album on screen, for the preview it opens. */
    public static PhtotoWingsActivity instansce;

    /** The picked pictures (paths), in the order they were picked; at most 9. */
    public List<String> mSelectedImage = new ArrayList<>();
    public ImageAdapter mAdapter;

    private int potoType;
    private GridView gridView;
    private TextView btSendPic;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_photo_wings);
        instansce = this;
        Intent intent = getIntent();
        potoType = intent.getIntExtra("potoType", 0);
        ArrayList<String> selected = intent.getStringArrayListExtra("selectPhoto");
        if (selected != null) {
            for (String path : selected) {
                if (mSelectedImage.size() < MAX_SELECT && !mSelectedImage.contains(path)) {
                    mSelectedImage.add(path);
                }
            }
        }
        gridView = (GridView) findViewById(R.id.id_gridView);
        btSendPic = (TextView) findViewById(R.id.bt_send_pic);
        mAdapter = new ImageAdapter(this);
        gridView.setAdapter(mAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openPreview(position);
            }
        });
        findViewById(R.id.left_btn).setOnClickListener(this);
        findViewById(R.id.photo_title_cancel).setOnClickListener(this);
        btSendPic.setOnClickListener(this);
        findViewById(R.id.tv_preview).setOnClickListener(this);
        // One picture is sent from the preview in the live room, so there is nothing to pick here.
        if (potoType == PLAY_POTOTYPE_CARSUL) {
            btSendPic.setVisibility(View.GONE);
            findViewById(R.id.tv_preview).setVisibility(View.GONE);
        }
        loadImages();
    }

    @Override
    public boolean registerReceiver() {
        return true;
    }

    @Override
    public void setBroadcastFilter(IntentFilter filter) {
        filter.addAction("photo_share_activity");
        filter.addAction("select_image_return");
    }

    /** The picture was sent from the preview, or the share screen closed: the album closes too. */
    @Override
    public void onReceive(String action, int type, Bundle bundle) {
        if ("photo_share_activity".equals(action) || "select_image_return".equals(action)) {
            finish();
        }
    }

    /** The preview may have changed the picks. */
    @Override
    public void onResume() {
        super.onResume();
        mAdapter.notifyDataSetChanged();
        updateSendCount();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (instansce == this) {
            instansce = null;
        }
    }

    /** Reads the device's pictures off the main thread, newest first. */
    private void loadImages() {
        final Context context = getApplicationContext();
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final List<String> paths = new ArrayList<>();
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            new String[]{MediaStore.Images.Media.DATA}, null, null,
                            MediaStore.Images.Media.DATE_MODIFIED + " DESC");
                    if (cursor != null) {
                        while (cursor.moveToNext()) {
                            String path = cursor.getString(0);
                            if (path != null && new File(path).exists()) {
                                paths.add(path);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mAdapter.setImageList(paths);
                    }
                });
            }
        });
        executor.shutdown();
    }

    private void openPreview(int position) {
        List<String> images = mAdapter.getImageList();
        if (position < 0 || position >= images.size()) {
            return;
        }
        Intent intent = new Intent(this, ShowMorePicActivity.class);
        Bundle bundle = new Bundle();
        if (potoType == PLAY_POTOTYPE_CARSUL) {
            // The preview's send button hands back takePhotoPath.
            bundle.putString("takePhotoPath", images.get(position));
            bundle.putInt("picIndex", 0);
            bundle.putInt("selectType", 1);
        } else {
            bundle.putInt("picIndex", position);
            bundle.putInt("selectType", 2);
        }
        bundle.putInt("pototype", potoType);
        intent.putExtras(bundle);
        intent.putStringArrayListExtra("selectPhoto", new ArrayList<>(mSelectedImage));
        startActivity(intent);
    }

    /** Adds or removes a picture of the grid from the picks (at most 9). */
    void toggleSelect(String path) {
        if (mSelectedImage.contains(path)) {
            mSelectedImage.remove(path);
        } else if (mSelectedImage.size() < MAX_SELECT) {
            mSelectedImage.add(path);
        } else {
            ToastUtils.showToast(this, "最多选取9张图片");
        }
        mAdapter.notifyDataSetChanged();
        updateSendCount();
    }

    private void updateSendCount() {
        if (btSendPic != null) {
            btSendPic.setText(getString(android.R.string.ok) + "(" + mSelectedImage.size() + "/" + MAX_SELECT + ")");
        }
    }

    /** Back to a fresh share screen with the picks; the old share screen closes. */
    private void sendSelected() {
        if (mSelectedImage.isEmpty()) {
            return;
        }
        EventManager.getInstance().sendBroadcast("photo_share_activity");
        Intent intent = new Intent(this, PhotoShareActivity.class);
        intent.putStringArrayListExtra("uploadPathList", new ArrayList<>(mSelectedImage));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.left_btn || id == R.id.photo_title_cancel) {
            finish();
        } else if (id == R.id.bt_send_pic) {
            if (ClickUtil.isFastDoubleClick()) {
                return;
            }
            sendSelected();
        } else if (id == R.id.tv_preview) {
            if (!mSelectedImage.isEmpty()) {
                openPreview(mAdapter.getImageList().indexOf(mSelectedImage.get(0)));
            }
        }
    }

    /** The album grid: every picture with its picked mark (tapping the mark picks it). */
    public static class ImageAdapter extends BaseAdapter {
        private final PhtotoWingsActivity activity;
        private final List<String> imageList = new ArrayList<>();

        ImageAdapter(PhtotoWingsActivity activity) {
            this.activity = activity;
        }

        /** All pictures of the album, in grid order. */
        public List<String> getImageList() {
            return imageList;
        }

        void setImageList(List<String> images) {
            imageList.clear();
            imageList.addAll(images);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return imageList.size();
        }

        @Override
        public Object getItem(int position) {
            return imageList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.show_picture_grid_item, parent, false);
            }
            ImageView image = convertView.findViewById(R.id.id_item_image);
            ImageView select = convertView.findViewById(R.id.id_item_select);
            final String path = imageList.get(position);
            Glide.with(activity).load(new File(path)).into(image);
            if (activity.potoType == PLAY_POTOTYPE_CARSUL) {
                select.setVisibility(View.GONE);
            } else {
                select.setVisibility(View.VISIBLE);
                select.setImageResource(activity.mSelectedImage.contains(path) ? R.drawable.pictures_selected : R.drawable.picture_unselected);
                select.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.toggleSelect(path);
                    }
                });
            }
            return convertView;
        }
    }
}
