package lib.photopicker.core.album;

import android.net.Uri;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The albums found on the device, in the order they were met (the album of all media first),
 * each kept under its id: the album of all media under its name, a folder under
 * AlbumIdUtils.getAlbumId(folder path).
 */
public class AlbumStore {
    public final ArrayList<AlbumItem> albumItems = new ArrayList<>();
    private final LinkedHashMap<String, AlbumItem> albumsById = new LinkedHashMap<>();

    public void clear() {
        albumItems.clear();
        albumsById.clear();
    }

    /** Adds the album unless one with this id is already there. */
    public void addAlbum(String albumId, AlbumItem item) {
        if (!albumsById.containsKey(albumId)) {
            albumsById.put(albumId, item);
            albumItems.add(item);
        }
    }

    /** Makes sure the folder has an album, named after the folder, with this cover. */
    public void addPhoto(String albumId, String folderPath, String coverImagePath, Uri coverImageUri) {
        if (albumsById.containsKey(albumId)) {
            return;
        }
        String name = folderPath == null ? "" : new File(folderPath).getName();
        addAlbum(albumId, new AlbumItem(name, folderPath, coverImagePath, coverImageUri));
    }

    public AlbumItem getAlbum(String albumId) {
        return albumsById.get(albumId);
    }

    public AlbumItem getAlbumItem(int index) {
        return albumItems.get(index);
    }
}
