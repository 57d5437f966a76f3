package lib.photopicker.core.album;

import android.net.Uri;

import com.welretia.picture.entity.Photo;

import java.util.ArrayList;

/** One album of the picker: a folder of the device (or the album of all media) and its photos. */
public class AlbumItem {
    public String name;
    public String folderPath;
    public String coverImagePath;
    public Uri coverImageUri;
    public final ArrayList<Photo> photos = new ArrayList<>();

    public AlbumItem(String name, String folderPath, String coverImagePath, Uri coverImageUri) {
        this.name = name;
        this.folderPath = folderPath;
        this.coverImagePath = coverImagePath;
        this.coverImageUri = coverImageUri;
    }

    public void add(Photo photo) {
        photos.add(photo);
    }

    /** Adds at the index; a photo put first also becomes the cover. */
    public void add(int index, Photo photo) {
        photos.add(index, photo);
        if (index == 0 && photo != null) {
            coverImagePath = photo.path;
            coverImageUri = photo.uri;
        }
    }
}
