package app.core

/**
 * Wrapper whose data field holds the retention payload; data is never null.
 */
data class RetentionBaseBean(val data: RetentionBean)
