// Stand-in for the Tencent IM SDK's older API (com.tencent.imsdk): the kinds of message element.
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid, Text, Image, Sound, Custom
}
