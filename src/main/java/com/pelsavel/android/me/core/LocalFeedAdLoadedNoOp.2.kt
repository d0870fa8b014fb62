package com.pelsavel.android.me.core

/**
 * Ignores the loaded feed ad; pass it where no load notice is wanted.
 */
internal val LocalFeedAdLoadedNoOp: (Ad) -> Unit = {}
