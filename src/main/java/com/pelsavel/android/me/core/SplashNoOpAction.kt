/*
 * No-argument action with an empty body; calling it does nothing.
 */
package com.pelsavel.android.me.core

internal val SplashNoOpAction: () -> Unit = {}
