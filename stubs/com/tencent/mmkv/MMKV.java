// Stand-in for MMKV (com.tencent.mmkv; served on Central but its storage is native, so it cannot
// run under Robolectric): initialize() sets up the root folder its stores live in.
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {
    private static String rootDir;

    public static synchronized String initialize(Context context) {
        File dir = new File(context.getFilesDir(), "mmkv");
        if (!dir.exists() && !dir.mkdirs()) throw new IllegalStateException("cannot create " + dir);
        rootDir = dir.getAbsolutePath();
        return rootDir;
    }
}
