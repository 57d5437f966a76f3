// Stands in for the Qiniu upload SDK (com.qiniu.android, 8.x API; Maven Central serves only older
// releases, with another API). Asked whether an upload should stop.
package com.qiniu.android.storage;

public interface UpCancellationSignal {
    boolean isCancelled();
}
