// Stand-in for SudMGPWrapper (the Sud game SDK's source-only helper module, not served; here under
// tech.renlefen.mgp.SudMGPWrapper): the game configuration the app answers the game's config
// request with (sent as JSON): sound volume and, per part of the game's UI, whether the game hides
// it or leaves its handling to the app (custom).
package tech.renlefen.mgp.SudMGPWrapper.model;

import java.io.Serializable;

public class GameConfigModel implements Serializable {
    /** Game sound volume, 0 to 100. */
    public int gameSoundVolume = 100;
    public GameUi ui = new GameUi();

    public static class GameUi implements Serializable {
        /** The network delay indicator. */
        public GameUiItem ping = new GameUiItem();
        /** "Play again" on the settlement page. */
        public GameUiItem game_settle_again_btn = new GameUiItem();
        /** "Close" on the settlement page. */
        public GameUiItem game_settle_close_btn = new GameUiItem();
        /** The players' seats in the lobby. */
        public GameUiItem lobby_players = new GameUiItem();
        /** "Join" in the lobby. */
        public GameUiItem join_btn = new GameUiItem();
    }

    public static class GameUiItem implements Serializable {
        /** The game does not show this part. */
        public boolean hide;
        /** The game shows it but leaves what a click does to the app. */
        public boolean custom;
    }
}
