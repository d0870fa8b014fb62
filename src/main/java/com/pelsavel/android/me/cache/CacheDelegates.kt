package com.pelsavel.android.me.cache

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Properties kept in a cache under their own name; an empty entry counts as never written. The
 * cache is asked for on each access, so it may be created lazily.
 */
private fun <V> cached(
    cache: () -> Cache<String?>,
    read: (String?) -> V,
    onChange: (V) -> Unit = {},
) = object : ReadWriteProperty<Any?, V> {
    override fun getValue(thisRef: Any?, property: KProperty<*>): V = read(cache()[property.name]?.ifEmpty { null })

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: V) {
        cache()[property.name] = value?.toString()
        onChange(value)
    }
}

fun stringCache(cache: () -> Cache<String?>) = cached(cache, { it.orEmpty() })

fun nullableStringCache(cache: () -> Cache<String?>) = cached(cache, { it })

fun boolCache(cache: () -> Cache<String?>) = boolCacheWithDefault(false, cache)

fun boolCacheWithDefault(default: Boolean, cache: () -> Cache<String?>) = cached(cache, { it?.toBooleanStrictOrNull() ?: default })

fun intCache(cache: () -> Cache<String?>) = cached(cache, { it?.toIntOrNull() ?: 0 })

fun longCache(cache: () -> Cache<String?>) = cached(cache, { it?.toLongOrNull() ?: 0L })

fun observableStringCache(default: String, onChange: (String) -> Unit, cache: () -> Cache<String?>) =
    cached(cache, { it ?: default }, onChange)

fun observableBoolCache(default: Boolean, onChange: (Boolean) -> Unit, cache: () -> Cache<String?>) =
    cached(cache, { it?.toBooleanStrictOrNull() ?: default }, onChange)
