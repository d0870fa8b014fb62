/*
 * Pairs a storage total with its available amount, both as Longs.
 */
package app.device

data class StorageState(val total: Long, val available: Long)
