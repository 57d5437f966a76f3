package app.crypto;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Bytes as hex text: two digits a byte, which fromHex reads back. */
public class DesCipherTest {

    @Test
    public void aByteBelowSixteenKeepsItsLeadingZero() {
        assertEquals("051a", DesCipher.toHex(new byte[]{5, 0x1a}));
    }
}
