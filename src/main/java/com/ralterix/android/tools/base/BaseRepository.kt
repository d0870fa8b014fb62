package com.ralterix.android.tools.base

import com.ralterix.android.tools.common.getClazz

import delegate.createUnsafeLazy

open class BaseRepository<D:BaseDao> {

    /**
     * Built on first access from the class getClazz(this) returns; that class needs an accessible
     * no-argument constructor.
     */
    val mDao: D by createUnsafeLazy<D> {
        getClazz(this).getDeclaredConstructor().newInstance()
    }
}
