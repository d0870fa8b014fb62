package app.di

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CrashHandler : KoinComponent, Thread.UncaughtExceptionHandler {
    /**
     * Resolved lazily from Koin on first access, not at construction.
     */
    val adProviders: ProviderHolder by inject()

    /**
     * The handler in place when this one was created (App installs it right after): a crash still
     * ends the process as it would without this handler.
     */
    private val previous = Thread.getDefaultUncaughtExceptionHandler()

    override fun uncaughtException(t: Thread, e: Throwable) {
        previous?.uncaughtException(t, e)
    }
}
