package com.ixvavel.sixninexiu.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.ixvavel.sixninexiu.R;
import com.ixvavel.sixninexiu.bean.AnchorPhotoInfo;
import com.ixvavel.sixninexiu.common.util.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter for the photo albums (PhotoAlbumFragment, SecretPhotoAlbumFragment,
 * PersonalPhotoFragment): three photos a row. In edit mode (mode 1) a tap selects or unselects a
 * photo and the listener hears the new count; in view mode a secret photo (photoType 5) asks the
 * screen to open the secret album, and any other photo opens large in a full-screen preview.
 */
public class PhotoAdapter extends BaseAdapter {

    /** Photos a row. */
    private static final int COLUMNS = 3;
    /** photoType of a secret (blurred) photo. */
    private static final int TYPE_SECRET = 5;

    /**
     * Set when an album's photos were changed (deleted), so an album in view mode reloads when it
     * comes back. One flag for all albums, read under both of its names.
     */
    private static boolean needRefresh = false;

    /** What the albums hear of the selection; each album overrides the form it uses. */
    public interface PhotoSelectListener {
        /** The number of selected photos after a tap in edit mode. */
        default void onSelectedCountChanged(int selectedCount) {
        }

        /** Same as onSelectedCountChanged, the secret album's name for it. */
        default void onSelectCountChanged(int selectCount) {
        }

        /** The position of a photo tapped in view mode. */
        default void onPhotoSelected(int position) {
        }
    }

    /** What the albums do when a secret photo is tapped in view mode. */
    public interface PhotoAdapterCallback {
        /** A tap on a secret photo; by default it opens the secret album. */
        default void onAlbumClick() {
            openSecretAlbum();
        }

        default void openSecretAlbum() {
        }
    }

    private final Context context;
    private final List<AnchorPhotoInfo> photos;
    private final int mode;
    private final PhotoSelectListener selectListener;
    private final String uid;
    private final PhotoAdapterCallback callback;
    private final LayoutInflater inflater;
    private Dialog previewDialog;

    /**
     * The caller's list is kept by reference, so pages added to it and removals show after
     * notifyDataSetChanged. mode 1 is the edit (delete) mode, 0 the view mode.
     */
    public PhotoAdapter(Context context, List<AnchorPhotoInfo> photos, int mode, PhotoSelectListener selectListener, String uid, PhotoAdapterCallback callback) {
        this.context = context;
        this.photos = photos;
        this.mode = mode;
        this.selectListener = selectListener;
        this.uid = uid;
        this.callback = callback;
        this.inflater = LayoutInflater.from(context);
    }

    public static boolean isNeedRefresh() {
        return needRefresh;
    }

    public static void setNeedRefresh(boolean refresh) {
        needRefresh = refresh;
    }

    public static boolean isPendingRefresh() {
        return needRefresh;
    }

    public static void setPendingRefresh(boolean refresh) {
        needRefresh = refresh;
    }

    /** The ids of the selected photos, in list order. */
    public ArrayList<Long> getSelectedIds() {
        ArrayList<Long> ids = new ArrayList<>();
        if (photos != null) {
            for (AnchorPhotoInfo photo : photos) {
                if (photo.isSelect()) {
                    ids.add(photo.getId());
                }
            }
        }
        return ids;
    }

    /** Back on the album: closes the open preview, else leaves the screen. */
    public void onExit() {
        if (previewDialog != null && previewDialog.isShowing()) {
            previewDialog.dismiss();
        } else if (context instanceof Activity && !((Activity) context).isFinishing()) {
            ((Activity) context).finish();
        }
    }

    /** Same as onExit. */
    public void dismiss() {
        onExit();
    }

    @Override
    public int getCount() {
        int size = photos == null ? 0 : photos.size();
        return (size + COLUMNS - 1) / COLUMNS;
    }

    @Override
    public List<AnchorPhotoInfo> getItem(int position) {
        int from = position * COLUMNS;
        return photos.subList(from, Math.min(from + COLUMNS, photos.size()));
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_photo_row, parent, false);
        }
        int[] cellIds = {R.id.fl_photo_cell_0, R.id.fl_photo_cell_1, R.id.fl_photo_cell_2};
        int[] imageIds = {R.id.iv_photo_cell_0, R.id.iv_photo_cell_1, R.id.iv_photo_cell_2};
        int[] checkIds = {R.id.cb_photo_cell_0, R.id.cb_photo_cell_1, R.id.cb_photo_cell_2};
        for (int column = 0; column < COLUMNS; column++) {
            View cell = convertView.findViewById(cellIds[column]);
            final int index = position * COLUMNS + column;
            if (index >= photos.size()) {
                cell.setVisibility(View.INVISIBLE);
                cell.setOnClickListener(null);
                continue;
            }
            final AnchorPhotoInfo photo = photos.get(index);
            cell.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(context, photo.getPhotothumburl(), (ImageView) convertView.findViewById(imageIds[column]));
            CheckBox check = (CheckBox) convertView.findViewById(checkIds[column]);
            check.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
            check.setChecked(photo.isSelect());
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPhotoClick(photo, index);
                }
            });
        }
        return convertView;
    }

    private void onPhotoClick(AnchorPhotoInfo photo, int index) {
        if (mode == 1) {
            photo.setSelect(!photo.isSelect());
            notifyDataSetChanged();
            int count = getSelectedIds().size();
            if (selectListener != null) {
                selectListener.onSelectedCountChanged(count);
                selectListener.onSelectCountChanged(count);
            }
            return;
        }
        if (selectListener != null) {
            selectListener.onPhotoSelected(index);
        }
        if (photo.getPhotoType() == TYPE_SECRET) {
            if (callback != null) {
                callback.onAlbumClick();
            }
        } else {
            showPreview(photo);
        }
    }

    private void showPreview(AnchorPhotoInfo photo) {
        if (previewDialog != null && previewDialog.isShowing()) {
            previewDialog.dismiss();
        }
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        ImageLoader.loadImage(context, photo.getPhotothumburl(), image);
        previewDialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        previewDialog.setContentView(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                previewDialog.dismiss();
            }
        });
        previewDialog.show();
    }
}
