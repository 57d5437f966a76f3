package payment.alipay;

/**
 * Static Base64 codec for the standard alphabet A-Z, a-z, 0-9, '+', '/' with '=' padding. decode
 * returns null on malformed input, and encode returns null for null input.
 */
public final class Base64Codec {
   // setup tables
    private static final byte[] DECODE_TABLE;
    private static final char[] ENCODE_TABLE;

    static {
        // fill decode table with all -1's == invalid values
        DECODE_TABLE = new byte[128];
        for (int i = 0; i < 128; i++) {
            DECODE_TABLE[i] = -1;
        }
        for (int i = 'Z'; i >= 'A'; i--) {
            // Example: 'C' maps to 2.
            DECODE_TABLE[i] = (byte) (i - 'A');
        }
        for (int i = 'z'; i >= 'a'; i--) {
            // Example: 'c' maps to 28.
            DECODE_TABLE[i] = (byte) (i - 'a' + 26);
        }
        for (int i = '9'; i >= '0'; i--) {
            // Example: '3' maps to 55.
            DECODE_TABLE[i] = (byte) (i - '0' + 52);
        }

        DECODE_TABLE['+'] = 62;

        DECODE_TABLE['/'] = 63;

        /*
         * Fill the encode table with valid values as defined in RFC
         */
        ENCODE_TABLE = new char[64];
        {
            char offset;
            int i;
            /* set for capital A through capital Z */
            for (i = 0, offset = 0; i <= 25; ++offset, ++i) {
                ENCODE_TABLE[i] = (char) ('A' + offset);
            }
            /* set for a through z */
            for (i = 26, offset = 0; i <= 51; ++offset, ++i) {
                ENCODE_TABLE[i] = (char) ('a' + offset);
            }
            /* set for 0 trhough 9 */
            for (i = 52, offset = 0; i <= 61; ++offset, ++i) {
                ENCODE_TABLE[i] = (char) ('0' + offset);
            }
        }

        ENCODE_TABLE[62] = '+';
        ENCODE_TABLE[63] = '/';

    }

    private static final int ENCODE_SIZE = 64;
    private static final int BITS_PER_GROUP = 24;
    private static final int BYTE_BITS = 8;
    private static final int BIT_SHIFT_16 = 16;
    private static final int QUAD_SIZE = 4;
    private static final int SIGN_MASK = -128;
    private static final int ASCII_SIZE = 128;
    private static final char PAD_CHAR = '=';
    private static final boolean URL_SAFE = false;
    /**
     * Decodes Base64 data into octects
     *
     * <p>
     * This method decodes only Base64 alphabet characters, so do not delete any non-Base64 alphabet characters before
     * calling this method.
     * </p>
     *
     * @param base64
     *            a System.String containing Base64 data
     * @return an array containing decoded data octets, or null if an illegal character is encountered in the Base64
     *         data
     *
     */
    public static byte[] decode(final java.lang.String base64) {

        byte[] decoded = null;

        if (base64 == null) {
            return null;
        }

        // stripWhitespace compacts this copy in place, so only the first len characters are
        // meaningful afterwards.
        final char[] base64Data = base64.toCharArray();
        // remove white spaces
        final int len = stripWhitespace(base64Data);

        // Length is counted after whitespace removal and must be a multiple of 4. Example: "QQ="
        // returns null.
        if (len % QUAD_SIZE != 0) {
            return null;// LENGTH_NOT_MUL_OF_4_ERR
        }

        final int numberQuadruple = len / QUAD_SIZE;

        // Empty or whitespace-only input yields an empty array, not null.
        if (numberQuadruple == 0) {
            return new byte[0];
        }

        // This is sized for full quads. Padding in the last quad can shorten the result, which is
        // why it is copied into an exact-size array below.
        final byte decodedData[] = new byte[numberQuadruple * 3];

        char d1, d2, d3, d4;

        int i = 0;
        int encodedIndex = 0;
        int dataIndex = 0;

        // Every quad except the last must be four alphabet characters, so an '=' here returns
        // null.
        for (i = 0; i < numberQuadruple - 1; i++) {

            if (!isValidBase64Char(d1 = base64Data[dataIndex++])
                    || !isValidBase64Char(d2 = base64Data[dataIndex++])
                    || !isValidBase64Char(d3 = base64Data[dataIndex++])
                    || !isValidBase64Char(d4 = base64Data[dataIndex++])) {
                return null;// INVALID_CHARACTOR_ERR
            }

            final byte data1 = DECODE_TABLE[d1];
            final byte data2 = DECODE_TABLE[d2];
            final byte data3 = DECODE_TABLE[d3];
            final byte data4 = DECODE_TABLE[d4];

            // Four 6-bit values make three bytes. Example: "TWFu" is 19, 22, 5, 46, which gives
            // 19<<2|22>>4 = 77, (22&0xf)<<4|5>>2 = 97, and (byte)(5<<6|46) = 110, i.e. "Man".
            // Table values are 0..63, so the shifts never see a sign bit.
            decodedData[encodedIndex++] = (byte) (data1 << 2 | data2 >> 4);
            decodedData[encodedIndex++] = (byte) ((data2 & 0xf) << 4 | data3 >> 2 & 0xf);
            decodedData[encodedIndex++] = (byte) (data3 << 6 | data4);
        }
        // In the last quad the first two characters must be from the alphabet, while the last two
        // may be '='.
        if (!isValidBase64Char(d1 = base64Data[dataIndex++])
                || !isValidBase64Char(d2 = base64Data[dataIndex++])) {
            return null;// INVALID_CHARACTOR_ERR
        }

        final byte data1 = DECODE_TABLE[d1];
        final byte data2 = DECODE_TABLE[d2];

        d3 = base64Data[dataIndex++];
        d4 = base64Data[dataIndex++];
        if (!isValidBase64Char(d3) || !isValidBase64Char(d4)) {// Check
                                                                // if
                                                                // they
                                                                // are
            // PAD characters
            if (isPadChar(d3) && isPadChar(d4)) {// Two PAD e.g.
                // 3c[Pad][Pad]
                if ((data2 & 0xf) != 0) {// init < 1111
                    return null;// INVALID_PADBITS_ERR
                }
                // After the loop i is numberQuadruple - 1 and encodedIndex is i * 3, so the tail
                // bytes land right after the copied full groups.
                decoded = new byte[i * 3 + 1];
                System.arraycopy(decodedData, 0, decoded, 0, i * 3);
                decoded[encodedIndex] = (byte) (data1 << 2 | data2 >> 4);

            } else if (!isPadChar(d3) && isPadChar(d4)) {// One PAD
                                                         // e.g. 3cQ[Pad]
                final byte data3 = DECODE_TABLE[d3];
                // With one pad 18 bits carry data, giving two bytes, and the low 2 bits of the
                // third character must be zero.
                if ((data3 & 3) != 0) {
                    return null;// INVALID_PADBITS_ERR
                }
                decoded = new byte[i * 3 + 2];
                System.arraycopy(decodedData, 0, decoded, 0, i * 3);
                decoded[encodedIndex] = (byte) (data1 << 2 | data2 >> 4);
                encodedIndex++;
                decoded[encodedIndex] = (byte) ((data2 & 0xf) << 4 | data3 >> 2 & 0xf);
            } else {// an error like "3c[Pad]r", "3cdX", "3cXd", "3cXX"
                    // where X is non-pad character
                return null;// INVALID_CHARACTOR_ERR
            }
        } else {
            // No PAD e.g 3cQl
            final byte data3 = DECODE_TABLE[d3];
            final byte data4 = DECODE_TABLE[d4];

            decoded = new byte[i * 3 + 3];
            System.arraycopy(decodedData, 0, decoded, 0, i * 3);
            decoded[encodedIndex++] = (byte) (data1 << 2 | data2 >> 4);
            decoded[encodedIndex++] = (byte) ((data2 & 0xf) << 4 | data3 >> 2 & 0xf);
            decoded[encodedIndex] = (byte) (data3 << 6 | data4);
        }

        return decoded;

    }

    /**
     * Encodes binaryData into Base64 data characters
     *
     * @param binaryData
     *            binary data to encode
     * @return string containing Base64 data (with no appended line separator)
     */
    public static String encode(final byte[] binaryData) {

        if (binaryData == null) {
            return null;
        }

        final int lengthDataBits = binaryData.length * BYTE_BITS;
        if (lengthDataBits == 0) {
            return "";
        }

        final int fewerThan24bits = lengthDataBits % BITS_PER_GROUP;
        // Each 3 bytes become 4 characters. Example: 5 bytes are 40 bits, which is 1 triplet plus
        // 16 leftover bits, giving 2 quartets and 8 characters.
        final int numberTriplets = lengthDataBits / BITS_PER_GROUP;
        final int numberQuartet = fewerThan24bits != 0 ? numberTriplets + 1 : numberTriplets;
        final char encodedData[] = new char[numberQuartet * QUAD_SIZE];

        byte k, l, b1, b2, b3;

        int encodedIndex = 0;
        int dataIndex = 0;

        for (int i = 0; i < numberTriplets; i++) {

            b1 = binaryData[dataIndex++];
            b2 = binaryData[dataIndex++];
            b3 = binaryData[dataIndex++];

            l = (byte) (b2 & 0xf);
            k = (byte) (b1 & 3);

            // Java bytes are signed and >> copies the sign bit, so for negative bytes the XOR
            // clears the copied bits and keeps the index in 0..63. Example: b1 = -1 gives -1 >> 2
            // ^ 0xc0 = 0x3F = 63.
            byte val1 = (b1 & SIGN_MASK) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 0xc0);
            byte val2 = (b2 & SIGN_MASK) == 0 ? (byte) (b2 >> 4) : (byte) (b2 >> 4 ^ 0xf0);
            byte val3 = (b3 & SIGN_MASK) == 0 ? (byte) (b3 >> 6) : (byte) (b3 >> 6 ^ 0xfc);

            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            // k << 4 moves the low 2 bits of b1 to the top of the second 6-bit group.
            encodedData[encodedIndex++] = ENCODE_TABLE[val2 | k << 4];
            encodedData[encodedIndex++] = ENCODE_TABLE[l << 2 | val3];
            // The int mask keeps the low 6 bits non-negative whatever the sign of b3.
            encodedData[encodedIndex++] = ENCODE_TABLE[b3 & 0x3f];
        }

        // form integral number of 6-bit groups
        if (fewerThan24bits == BYTE_BITS) {
            b1 = binaryData[dataIndex];
            k = (byte) (b1 & 0x03);
            byte val1 = (b1 & SIGN_MASK) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 0xc0);
            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            // The low 4 bits of this group stay zero, which decode requires for "==".
            encodedData[encodedIndex++] = ENCODE_TABLE[k << 4];
            encodedData[encodedIndex++] = PAD_CHAR;
            encodedData[encodedIndex++] = PAD_CHAR;
        } else if (fewerThan24bits == BIT_SHIFT_16) {
            b1 = binaryData[dataIndex];
            b2 = binaryData[dataIndex + 1];
            l = (byte) (b2 & 0x0f);
            k = (byte) (b1 & 0x03);

            byte val1 = (b1 & SIGN_MASK) == 0 ? (byte) (b1 >> 2) : (byte) (b1 >> 2 ^ 0xc0);
            byte val2 = (b2 & SIGN_MASK) == 0 ? (byte) (b2 >> 4) : (byte) (b2 >> 4 ^ 0xf0);

            encodedData[encodedIndex++] = ENCODE_TABLE[val1];
            encodedData[encodedIndex++] = ENCODE_TABLE[val2 | k << 4];
            encodedData[encodedIndex++] = ENCODE_TABLE[l << 2];
            encodedData[encodedIndex++] = PAD_CHAR;
        }

        return new java.lang.String(encodedData);
    }

    /**
     * Tests a given character to see if it is a valid character within the Base64 alphabet.
     *
     * @param octect
     *            the character to test
     * @return boolean <code>true</code> if the octect is a valid character in the Base64 alphabet.
     *
     */
    private static boolean isValidBase64Char(final char octect) {
        // Short-circuit evaluation keeps the table index below 128.
        return octect < ASCII_SIZE && DECODE_TABLE[octect] != -1;
    }

    /**
     * Removes space, CR, LF and tab by shifting kept characters left in the same array, and
     * returns the kept count.
     */
    private static int stripWhitespace(final char[] data) {

        if (data == null) {
            return 0;
        }

        int bytes = 0;
        final int length = data.length;
        for (int i = 0; i < length; i++) {
            if (!isWhitespace(data[i])) {
                data[bytes++] = data[i];
            }
        }

        return bytes;
    }

   /**
     * Tests a given character to see if it serves as padding.
     *
     * @param octect
     *            the character to test
     * @return boolean <code>true</code> if padding
     *
     */
    private static boolean isPadChar(final char octect) {
        return octect == PAD_CHAR;
    }

  /**
     * Tests a given character to see if it is whitespace.
     *
     * @param octect
     *            the character to test
     * @return boolean <code>true</code> if it is a space, tab, carriage return or line feed.
     *
     */
    private static boolean isWhitespace(final char octect) {
        return octect == ' ' || octect == '\r' || octect == '\n' || octect == '\t';
    }
}
