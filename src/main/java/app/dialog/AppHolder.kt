/*
 * Exposes one Application under many names. Each getter on ContextAccess reads AppHolder.app, and
 * init on any ContextAccess object writes that same field, so every nested holder shares one
 * value. Reading before init throws, since app is lateinit.
 */
package app.dialog

import android.app.Application
import android.content.Context

/**
 * The application context under every name its callers use; all of them read the one Application
 * that App.onCreate hands to AppContextProvider.init.
 */
open class ContextAccess {
    /**
     * The JVM name keeps this property's getter from clashing with the appContext() function
     * below.
     */
    @get:JvmName("appContextValue")
    val appContext: Context get() = AppHolder.app
    fun appContext(): Context = AppHolder.app
    fun getAppContext(): Context = AppHolder.app
    fun getContext(): Context = AppHolder.app
    fun requireContext(): Context = AppHolder.app
    fun context(): Context = AppHolder.app
    fun get(): Context = AppHolder.app
    fun provide(): Context = AppHolder.app
    fun getApplication(): Application = AppHolder.app

    fun init(application: Application) {
        AppHolder.app = application
    }
}

object AppHolder : ContextAccess() {
    lateinit var app: Application
    val contextHolder: ContextAccess get() = this
    val contextProvider: ContextAccess get() = this

    /**
     * These nested objects keep no context of their own; they read AppHolder.app.
     */
    object AppContextProvider : ContextAccess()
    object ContextHolder : ContextAccess()
    object ContextProvider : ContextAccess()
    object Holder : ContextAccess()
}

object AppContextProvider : ContextAccess() {
    object Holder : ContextAccess()
}
