package core.base.app.support.util;

/**
 * Holder of the live state the application object keeps a slot for
 * ({@code ZalvoTiaApplication.liveStateHolder}); nothing in the app fills or reads it.
 */
public class LiveStateHolder {
}
