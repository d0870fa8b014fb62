/*
 * Reads and writes the default MMKV instance, choosing the call from the runtime type of the
 * default or value. Boolean, Int, Long and Float use their typed calls; anything else is kept as
 * its toString text.
 */
package app.dialog

import com.tencent.mmkv.MMKV

/** App-wide key-value store (MMKV); a read returns the stored value in the default's type. */
object InteractionTypes {
    /**
     * Fetched on each use rather than held.
     */
    private val kv get() = MMKV.defaultMMKV()

    /**
     * Other types go through text, so a Double default of 1.5 comes back as the String "1.5".
     */
    fun get(key: String, default: Any): Any = when (default) {
        is Boolean -> kv.decodeBool(key, default)
        is Int -> kv.decodeInt(key, default)
        is Long -> kv.decodeLong(key, default)
        is Float -> kv.decodeFloat(key, default)
        else -> kv.decodeString(key, default.toString()) ?: default
    }

    fun put(key: String, value: Any) {
        when (value) {
            is Boolean -> kv.encode(key, value)
            is Int -> kv.encode(key, value)
            is Long -> kv.encode(key, value)
            is Float -> kv.encode(key, value)
            else -> kv.encode(key, value.toString())
        }
    }

    fun record(key: String, value: Any) = put(key, value)
}
