/*
 * Suppresses repeated taps: static fields shared by all callers hold the last accepted button id
 * and time, and a tap counts as repeated only with the same id inside the window, 1000 ms by
 * default.
 */
package app.util;

public class DoubleClickGuard {

    public static final int BUTTON_ID_1 = 100;
    public static final int BUTTON_ID_2 = 110;
    public static final int BUTTON_ID_3 = 120;
    public static final int BUTTON_ID_4 = 130;
    public static final int BUTTON_ID_5 = 140;
    public static final int BUTTON_ID_6 = 150;

    private static long lastClickTime;

    private static final long DIFF = 1000;
    private static int lastButtonId = -1;

    public static boolean isFastDoubleClick() {
        int buttonId = -1;
        return checkFastDoubleClick(buttonId, DIFF);
    }

    public static boolean isSameButtonFastClick(int buttonId) {
        return checkFastDoubleClick(buttonId, DIFF);
    }


    public static boolean checkFastDoubleClick(int buttonId, long diff) {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        String msg = String.format("isFastDoubleClick: lastButtonId = %s lastClickTime  =   %s   timeD =   %s   diff =  %s",
                lastButtonId, lastClickTime, timeD, diff);
        // A rejected tap keeps the old stamp, so the window runs from the last accepted tap:
        // accepted at 5000 ms, taps at 5400 and 5900 return true, and 6000 returns false since
        // timeD 1000 is not below 1000. The -1 from isFastDoubleClick matches the initial
        // lastButtonId.
        if (lastButtonId == buttonId && lastClickTime > 0 && timeD < diff) {
            LogUtil.logTagged("isFastDoubleClick", "短时间内按钮多次触发");
            return true;
        }
        lastClickTime = time;
        lastButtonId = buttonId;
        return false;
    }

}
