// Stand-in for the MSA OAID SDK (com.bun.miitmdid, vendor-only, native).
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
