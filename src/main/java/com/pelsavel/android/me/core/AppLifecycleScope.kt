/*
 * Hands out the coroutine scope of the process-wide lifecycle owner, so launched work is not tied
 * to one activity.
 */
package com.pelsavel.android.me.core

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

internal object AppLifecycleScope: () -> LifecycleCoroutineScope {
    override fun invoke(): LifecycleCoroutineScope {
        return ProcessLifecycleOwner.get().lifecycleScope
    }
}
