/*
 * Declares one way to read a device MAC address as a string for a given Context; implementations
 * differ in what they return.
 */
package app.device.mac;

import android.content.Context;

/**
 * mac地址的提供者
 */

public interface AddressProvider {

    String getMacAddress(Context context);

}
