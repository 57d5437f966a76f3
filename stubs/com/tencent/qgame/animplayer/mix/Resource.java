// Stand-in for VAP (com.tencent.qgame.animplayer): one replaceable source of a mix animation (an
// image or a text slot), identified by its tag.
package com.tencent.qgame.animplayer.mix;

public class Resource {
    private final String id;
    private final String tag;
    private final String type;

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
}
