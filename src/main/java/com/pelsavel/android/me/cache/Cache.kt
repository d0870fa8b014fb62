package com.pelsavel.android.me.cache

/**
 * A named store whose entries are kept as text; T is what reading an entry gives (an entry never
 * written reads as empty).
 */
interface Cache<out T : String?> {
    operator fun get(key: String): T

    /** A null value removes the entry. */
    operator fun set(key: String, value: String?)
}
