// Stand-in for the Qiniu PLDroidPlayer (com.pili.pldroid.player, native): a player listener.
package com.pili.pldroid.player;

public interface PLOnErrorListener {
    boolean onError(int errorCode, Object extraData);
}
