/*
 * Looks up the network interface bound to a local address, reads its hardware address and formats
 * it as colon-separated uppercase hex; any exception leaves the result null.
 */
package app.device.mac;

import android.content.Context;

import java.net.InetAddress;
import java.net.NetworkInterface;

/**
 * 根据网络接口获取mac地址
 */

public class NetworkMacProvider implements AddressProvider {

    @Override
    public String getMacAddress(Context context) {
        String strMacAddr = null;

        try {
            // 获取网络接口的硬件地址
            byte[] mac = NetworkInterface.getByInetAddress(getLocalInetAddress())
                    .getHardwareAddress();

            // 格式化硬件地址
            StringBuffer buf = new StringBuffer();
            for (int i = 0; i < mac.length; i++) {
                if (i != 0) {
                    buf.append(':');
                }
                // Masking with 0xFF maps a signed byte to 0–255, so byte -86 gives "aa" rather
                // than a sign-extended value; single digits are zero-padded, so 0x0A becomes "0a"
                // before uppercasing.
                String str = Integer.toHexString(mac[i] & 0xFF);
                if (str.length() == 1) {
                    str = "0" + str;
                }
                buf.append(str);
            }
            strMacAddr = buf.toString().toUpperCase();
        } catch (Exception e) {
            // ignore
        }

        return strMacAddr;
    }

    /**
     * Returns null, which is passed straight to NetworkInterface.getByInetAddress.
     */
    private InetAddress getLocalInetAddress() {
        return null;
    }
}
