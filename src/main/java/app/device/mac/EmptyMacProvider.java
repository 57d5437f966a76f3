/*
 * Returns an empty MAC string on every call, never null, ignoring the context.
 */
package app.device.mac;

import android.content.Context;

/**
 * mac地址提供者的空实现
 */

public class EmptyMacProvider implements AddressProvider {

    @Override
    public String getMacAddress(Context context) {
        return "";
    }
}
