package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Counts on the ranking and anchor lists: ten thousand and up in 万, with one decimal. */
public class AnchorRankUtilsTest {

    @Test
    public void countsBelowTenThousandStayAsGiven() {
        assertEquals("9999", AnchorRankUtils.formatCount("9999"));
    }

    @Test
    public void largeCountsShowInWanWithOneDecimalWhenThereIsOne() {
        assertEquals("1万", AnchorRankUtils.formatCount("10000"));
        assertEquals("1.2万", AnchorRankUtils.formatCount("12345"));
        assertEquals("3万", AnchorRankUtils.formatCount("30999"));
    }

    @Test
    public void textThatIsNoNumberStaysAsGiven() {
        assertEquals("abc", AnchorRankUtils.formatCount("abc"));
    }
}
