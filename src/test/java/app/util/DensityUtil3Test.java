package app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The MD5 text of a string: 32 hex digits, as md5Hex gives. */
public class DensityUtil3Test {

    @Test
    public void aDigestStartingWithZeroKeepsItsLeadingZero() {
        assertEquals("0cc175b9c0f1b6a831c399e269772661", DensityUtil3.md5("a"));
    }
}
