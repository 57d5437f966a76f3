/*
 * Orders AnchorPhotoInfo items by id, largest first, through one lazily created shared instance.
 */
package app.util;

import com.ixvavel.sixninexiu.bean.AnchorPhotoInfo;

import java.util.Comparator;

public class AnchorPhotoIdComparator implements Comparator<AnchorPhotoInfo> {

    private static AnchorPhotoIdComparator instance;

    public static AnchorPhotoIdComparator getInstance() {
        if (instance == null) {
            instance = new AnchorPhotoIdComparator();
        }
        return instance;
    }

    private AnchorPhotoIdComparator() {

    }

    @Override
    public int compare(AnchorPhotoInfo o1, AnchorPhotoInfo o2) {
        // Returns -1 when o1 has the larger id, so sorting puts higher ids first; e.g. ids 3, 9, 5
        // sort as 9, 5, 3.
        if(o1.getId() > o2.getId()) {
            return -1;
        } else if(o1.getId() < o2.getId()) {
            return 1;
        } else {
            return 0;
        }
    }
}
