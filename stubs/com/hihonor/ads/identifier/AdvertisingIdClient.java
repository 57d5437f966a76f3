// Stand-in for Honor ads identifier (com.hihonor.ads.identifier, vendor-only): the OAID comes from
// Honor's id service, which is not on this device, so asking for it fails as it does there.
package com.hihonor.ads.identifier;

import android.content.Context;

import java.io.IOException;

public final class AdvertisingIdClient {
    public static final class Info {
        public String id;
        public boolean isLimit;
    }

    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("Honor advertising id service is not available");
    }
}
