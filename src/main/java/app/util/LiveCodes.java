/*
 * Static integer constants, each named after its own value and grouped in small runs, such as 111
 * to 113 and 121 to 123. The class holds no state and no methods. A constant's name repeats its
 * number, so a changed value needs a new name as well.
 */
package app.util;

public class LiveCodes {

    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;

    public static final int CODE_81 = 81;
    public static final int CODE_82 = 82;

    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;

    public static final int CODE_91 = 91;
    public static final int CODE_92 = 92;

    public static final int CODE_111 = 111;
    public static final int CODE_112 = 112;
    public static final int CODE_113 = 113;

    public static final int CODE_121 = 121;
    public static final int CODE_122 = 122;
    public static final int CODE_123 = 123;

    public static final int CODE_124 = 124;
    public static final int CODE_1001 = 1001;

    public static final int CODE_1006 = 1006;
    public static final int CODE_1007 = 1007;

    public static final int CODE_1008 = 1008;
}
