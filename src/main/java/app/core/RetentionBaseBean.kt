package app.core

/**
 * Wrapper whose data field holds the retention payload; data is never null.
 */
data class RetentionBaseBean(val data: RetentionBean) {
    /** The retention payload; null when the server sent the wrapper without it. */
    val retentionData: RetentionBean?
        get() = data
}
