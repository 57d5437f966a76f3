// Stand-in for SudMGPWrapper (the Sud game SDK's source-only helper module, not served; here under
// tech.renlefen.mgp.SudMGPWrapper): the answer to the game's view info request (sent as
// JSON): the size of the game view and the rect inside it the game may draw in, as insets from
// each edge in pixels.
package tech.renlefen.mgp.SudMGPWrapper.model;

import java.io.Serializable;

public class GameViewInfoModel implements Serializable {
    public int ret_code;
    public String ret_msg = "success";
    public GameViewSizeModel view_size = new GameViewSizeModel();
    public GameViewRectModel view_game_rect = new GameViewRectModel();

    public static class GameViewSizeModel implements Serializable {
        public int width;
        public int height;
    }

    public static class GameViewRectModel implements Serializable {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }
}
