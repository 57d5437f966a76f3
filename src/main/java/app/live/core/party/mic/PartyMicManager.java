package app.live.core.party.mic;

/**
 * Mic state shared by the party (voice) room screens. The room's heart upload runs in a party room
 * only while heartEnabled is set.
 */
public final class PartyMicManager {
    private static final PartyMicManager INSTANCE = new PartyMicManager();

    /** Whether the room's heart upload runs in a party room; on until a screen turns it off. */
    public boolean heartEnabled = true;

    private PartyMicManager() {
    }

    public static PartyMicManager getInstance() {
        return INSTANCE;
    }
}
