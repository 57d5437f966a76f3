// Stand-in for the Ocean Engine conversion SDK (com.bytedance.ads.convert, vendor-only).
package com.bytedance.ads.convert.depend;

public interface CustomAndroidIDCallback {
    String get();
}
