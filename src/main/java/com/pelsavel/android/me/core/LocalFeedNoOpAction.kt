/*
 * Empty no-argument action for callers that need nothing to happen.
 */
package com.pelsavel.android.me.core

internal val LocalFeedNoOpAction: () -> Unit = {}
