package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Process;

/**
 * The processor architecture the app runs on, sent to the server and used to pick 32-bit-only
 * workarounds.
 */
public class ArchUtils {

    /** The ABI the app runs with, such as "arm64-v8a" or "armeabi-v7a". */
    public static String getArchType(Context context) {
        String[] abis = Process.is64Bit() ? Build.SUPPORTED_64_BIT_ABIS : Build.SUPPORTED_32_BIT_ABIS;
        if (abis != null && abis.length > 0) {
            return abis[0];
        }
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    /** "64" when the app process is 64-bit, else "32". */
    public static String getArchBits(Context context) {
        return Process.is64Bit() ? "64" : "32";
    }
}
