// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx, vendor-only): one drama.
package com.bytedance.sdk.djx.model;

public class DJXDrama {
    public long id;
}
