package com.pelsavel.android.me.repository

import app.dialog.lazyUnsafe
import com.pelsavel.android.me.repository.impl.AdRepositoryImpl

object Repositories {
    val adRepository by lazyUnsafe<AdRepository> { AdRepositoryImpl() }
}
