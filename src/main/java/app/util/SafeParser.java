/*
 * Parses strings into numbers, returning 0 instead of throwing when the text is not a valid
 * number.
 */
package app.util;

public class SafeParser {

    private SafeParser() {}

    public static double parseDouble(String data) {
        try {
            return Double.parseDouble(data);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * A null string throws NumberFormatException here, as in parseLong, so null also gives 0; so
     * do decimals like "1.5" and values outside int range. A real "0" cannot be told apart from a
     * failure.
     */
    public static int parseInt(String data) {
        try {
            return Integer.parseInt(data);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static long parseLong(String data) {
        try {
            return Long.parseLong(data);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static float parseFloat(String data) {
        try {
            return Float.parseFloat(data);
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
            return 0;
        }
    }

}
