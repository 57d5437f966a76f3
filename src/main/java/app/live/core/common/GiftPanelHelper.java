package app.live.core.common;

/**
 * Helper slot of the gift panels. MbLiveGiftNoFlowerManager creates one bound to itself;
 * MbLiveGiftManager only declares a field of this type. No member is called on it.
 */
public class GiftPanelHelper {

    /** The gift panel manager this helper belongs to, or null when created unbound. */
    private final Object panelManager;

    public GiftPanelHelper() {
        this(null);
    }

    public GiftPanelHelper(Object panelManager) {
        this.panelManager = panelManager;
    }
}
