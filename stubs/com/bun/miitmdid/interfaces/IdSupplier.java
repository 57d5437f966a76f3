// Stand-in for the MSA OAID SDK (com.bun.miitmdid, vendor-only, native): the ids a device offers.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    boolean isSupported();

    String getOAID();
}
