package com.ixvavel.sixninexiu.common.util;

import com.ixvavel.sixninexiu.bean.ZodiacPositionEntity;
import com.ixvavel.sixninexiu.common.callback.GameCallback;
import com.ixvavel.sixninexiu.lib.view.ZodiacView;

import java.util.List;

/**
 * Runs a zodiac round's draw on the zodiac board: the drawn outer and inner ids become board
 * positions (through the game's position tables), and start() runs the rings to them.
 */
public class ZodiacController {

    private final GameCallback host;
    private ZodiacView view;

    public ZodiacController(GameCallback host) {
        this.host = host;
    }

    /** Sets the draw: the board positions of outerId and innerId in the tables (0 when not listed). */
    public void setResult(ZodiacView view, List<ZodiacPositionEntity> outer, List<ZodiacPositionEntity> inner,
                          int outerId, int innerId) {
        this.view = view;
        if (view != null) {
            view.setSelection(positionOf(outer, outerId), positionOf(inner, innerId));
        }
    }

    /** Runs the board's rings to the draw set last. */
    public void start() {
        if (view != null) {
            view.resetSelection();
        }
    }

    private static int positionOf(List<ZodiacPositionEntity> table, int id) {
        if (table != null) {
            for (ZodiacPositionEntity entity : table) {
                if (entity.getId() == id) {
                    return entity.getPosition();
                }
            }
        }
        return 0;
    }
}
