// Stand-in for VAP (com.tencent.qgame.animplayer): one replaceable source of a mix animation (an
// image or a text slot), identified by its tag.
package com.tencent.qgame.animplayer.mix;

import android.graphics.Bitmap;

public class Resource {
    private final String id;
    private final String tag;
    private final String type;
    /** The image the app fetched for an "img" slot; the app clears it when the resources are released. */
    private Bitmap bitmap;

    public Resource(String id, String tag, String type) {
        this.id = id;
        this.tag = tag;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getTag() {
        return tag;
    }

    /** "img" or "txt". */
    public String getType() {
        return type;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
