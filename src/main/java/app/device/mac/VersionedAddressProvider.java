/*
 * Chooses a MAC provider by API level on each call: below Android M the empty provider gives "",
 * from M on the network-interface provider is used, and its result, possibly null, is returned
 * unchanged.
 */
package app.device.mac;

import android.content.Context;
import android.os.Build;

/**
 * 根据系统版本自动调整mac读取的方式
 */

public class VersionedAddressProvider implements AddressProvider {

    @Override
    public String getMacAddress(Context context) {
        int apiVersion = Build.VERSION.SDK_INT;
        AddressProvider addressProvider = null;

        if (apiVersion < Build.VERSION_CODES.M) {
            addressProvider = new EmptyMacProvider();
        } else if (apiVersion >= Build.VERSION_CODES.M) {
            addressProvider = new NetworkMacProvider();
        }

        if (addressProvider != null) {
            return addressProvider.getMacAddress(context);
        } else {
            return null;
        }
    }
}
