/*
 * Exposes one AdRepositoryImpl, created lazily on first access.
 */
package com.pelsavel.android.me.repository

import com.pelsavel.android.me.repository.impl.AdRepositoryImpl

object Repositories {
    val adRepository by lazy<AdRepository>(LazyThreadSafetyMode.NONE) { AdRepositoryImpl() }
}
