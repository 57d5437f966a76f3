/*
 * Sorts GuardEntity values built by guard(uid, online, level, wealth) with the shared
 * GuardComparator instance. It checks the resulting order and that a tie compares as 0.
 */
package app.util;

import static org.junit.Assert.assertEquals;

import com.ixvavel.sixninexiu.bean.GuardEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The order of a room's guard list: online first, then by level, then by wealth. */
public class GuardComparatorTest {

    private static GuardEntity guard(long uid, int online, int level, long wealth) {
        GuardEntity g = new GuardEntity(uid);
        g.setOnline(online);
        g.setLevel(level);
        g.setWealth(wealth);
        return g;
    }

    @Test
    public void onlineGuardsComeFirstThenHigherLevelThenMoreWealth() {
        // This guard has the highest level and wealth but an online value of 2, and it still sorts
        // last, so the online value outranks level and wealth.
        GuardEntity offlineTop = guard(1, 2, 9, 900);
        GuardEntity onlineLow = guard(2, 1, 1, 10);
        GuardEntity onlineHigh = guard(3, 1, 5, 10);
        GuardEntity onlineHighRich = guard(4, 1, 5, 500);
        List<GuardEntity> list = new ArrayList<>(Arrays.asList(offlineTop, onlineLow, onlineHigh, onlineHighRich));
        list.sort(GuardComparator.getInstance());
        assertEquals(Arrays.asList(onlineHighRich, onlineHigh, onlineLow, offlineTop), list);
    }

    @Test
    public void equalGuardsCompareEqual() {
        // The two guards differ only in uid and compare gives 0, so uid plays no part in the
        // order.
        assertEquals(0, GuardComparator.getInstance().compare(guard(1, 1, 3, 7), guard(2, 1, 3, 7)));
    }
}
