/*
 * Checks that parseJsonToList turns an empty JSON text into an empty list.
 */
package app.util;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class JsonViewUtilsTest {

    @Test
    public void anEmptyJsonGivesAnEmptyList() {
        assertTrue(JsonViewUtilsKt.parseJsonToList("", String.class).isEmpty());
    }
}
