/*
 * Holds one mutable static counter, viewCount, that starts at zero and is shared process-wide.
 */
package app.util;

public class PlayState {
    public static int viewCount = 0;
}
