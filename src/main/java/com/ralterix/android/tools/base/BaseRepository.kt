/*
 * Lazily creates the DAO of type D, resolved by getClazz, through its no-arg constructor, without
 * synchronization.
 */
package com.ralterix.android.tools.base

import com.ralterix.android.tools.common.getClazz

open class BaseRepository<D:BaseDao> {

    val mDao: D by lazy<D>(LazyThreadSafetyMode.NONE) {
        getClazz<D>(this).getDeclaredConstructor().newInstance()
    }
}
