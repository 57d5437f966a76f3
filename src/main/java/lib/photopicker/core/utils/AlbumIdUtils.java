package lib.photopicker.core.utils;

import java.util.Locale;

/** The id of a folder's album: the media store's bucket id of that folder. */
public class AlbumIdUtils {

    /** MediaStore's BUCKET_ID: the hash of the lower-cased folder path. */
    public static String getAlbumId(String bucketDir) {
        if (bucketDir == null) {
            return "";
        }
        return String.valueOf(bucketDir.toLowerCase(Locale.ROOT).hashCode());
    }
}
