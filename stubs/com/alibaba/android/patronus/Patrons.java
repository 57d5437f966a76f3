// Stand-in for Alibaba Patrons (com.alibaba.android.patronus, native): it shrinks the Java heap's
// reserved address space on 32-bit processes. There is no 32-bit address space to manage on this
// JVM, so init has nothing to change and reports success (0).
package com.alibaba.android.patronus;

import android.content.Context;

public final class Patrons {
    private static boolean initialized;

    private Patrons() {
    }

    public static synchronized int init(Context context, Object config) {
        initialized = true;
        return 0;
    }
}
