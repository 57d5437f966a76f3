// Stands in for the Qiniu upload SDK (com.qiniu.android, 8.x API; Maven Central serves only older
// releases, with another API). A region given by its upload domains; zone0 is East China.
package com.qiniu.android.common;

public class FixedZone extends Zone {
    public static final FixedZone zone0 = new FixedZone(new String[]{"upload.qiniup.com", "up.qiniup.com"});

    private final String[] upDomains;

    public FixedZone(String[] upDomains) {
        this.upDomains = upDomains.clone();
    }

    @Override
    public String toString() {
        return "FixedZone" + java.util.Arrays.toString(upDomains);
    }
}
