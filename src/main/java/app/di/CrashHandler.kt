package app.di

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CrashHandler : KoinComponent, Thread.UncaughtExceptionHandler {
    /**
     * Resolved lazily from Koin on first access, not at construction.
     */
    val appHolder: ProviderHolder by inject()

    override fun uncaughtException(t: Thread, e: Throwable) {
    }
}
