/*
 * Failure callback taking a string and an int, ignoring both.
 */
package com.pelsavel.android.me.core

internal val SplashAdFailNoOp: (String, Int) -> Unit = { _, _ -> }
