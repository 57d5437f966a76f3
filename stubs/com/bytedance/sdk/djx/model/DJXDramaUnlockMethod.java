// Stand-in for the Pangle short-drama SDK (com.bytedance.sdk.djx, vendor-only).
package com.bytedance.sdk.djx.model;

public enum DJXDramaUnlockMethod { METHOD_AD, METHOD_PAY }
