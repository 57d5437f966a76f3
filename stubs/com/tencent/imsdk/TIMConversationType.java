// Stand-in for the Tencent IM SDK's older API (com.tencent.imsdk): conversation kinds, still used
// by some callers of ChatInfo.setType.
package com.tencent.imsdk;

public enum TIMConversationType {
    Invalid, C2C, Group, System
}
