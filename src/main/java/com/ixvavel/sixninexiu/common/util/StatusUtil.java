package com.ixvavel.sixninexiu.common.util;

/**
 * Reads the 0/1 status flags the server sends with a user.
 */
public final class StatusUtil {

    private StatusUtil() {
    }

    /** isDestroy is 1 for an account that was deleted (注销), 0 otherwise. */
    public static boolean isDestroyed(int isDestroy) {
        return isDestroy == 1;
    }
}
