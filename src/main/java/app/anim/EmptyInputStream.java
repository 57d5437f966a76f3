package app.anim;

import java.io.InputStream;

/**
 * Holds no state, so the single INSTANCE can be shared.
 */
public class EmptyInputStream extends InputStream {
    public static final EmptyInputStream INSTANCE = new EmptyInputStream();

    /**
     * This method always signals the end of the stream without error.
     *
     * @return -1
     */
    @Override
    public int read() {
        return -1;
    }
}
