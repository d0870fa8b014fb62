/*
 * Show callback with an empty body, so calling it does nothing.
 */
package com.pelsavel.android.me.core

internal val SplashNoOpShow: () -> Unit = {}
