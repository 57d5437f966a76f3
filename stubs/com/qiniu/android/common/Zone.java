// Stands in for the Qiniu upload SDK (com.qiniu.android, 8.x API; Maven Central serves only older
// releases, with another API). The region whose upload hosts an UploadManager sends to.
package com.qiniu.android.common;

public abstract class Zone {
}
